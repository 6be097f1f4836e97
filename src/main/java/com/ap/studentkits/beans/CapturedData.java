/*
 * Holds one transfer row for a school, component and size, with transfer quantity, kit count and
 * transporter. Every value is a string that Gson binds from an upper-case JSON key.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class CapturedData {

    /**
     * The JSON key SCHOOL_ID decides binding, not the Java field name, so renaming this field
     * leaves the wire format unchanged.
     */
    @SerializedName("SCHOOL_ID")
    private String schookId;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("SIZE_ID")
    private String sizeId;

    /**
     * Quantity and kit count are kept as text, so callers must parse them and handle null or
     * non-numeric values.
     */
    @SerializedName("TRANSFER_QUANTITY")
    private String transferQuantity;

    @SerializedName("NO_OF_KITS")
    private String NoOfKits;

    @SerializedName("TRANSPORTER_ID")
    private String transporterId;

    public String getComponentId() {
        return componentId;
    }

    public String getNoOfKits() {
        return NoOfKits;
    }

    public String getSchookId() {
        return schookId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getTransferQuantity() {
        return transferQuantity;
    }

    public String getTransporterId() {
        return transporterId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setNoOfKits(String noOfKits) {
        NoOfKits = noOfKits;
    }

    public void setSchookId(String schookId) {
        this.schookId = schookId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    public void setTransporterId(String transporterId) {
        this.transporterId = transporterId;
    }
}
