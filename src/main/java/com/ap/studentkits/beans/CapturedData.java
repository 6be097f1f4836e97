package com.ap.studentkits.beans;

import s7.b_2;

public class CapturedData {

    /**
     * The field is spelled schookId and its accessors follow that spelling. Renaming it means
     * renaming getSchookId and setSchookId too.
     */
    @b_2("SCHOOL_ID")
    private String schookId;

    @b_2("COMPONENT_ID")
    private String componentId;

    @b_2("SIZE_ID")
    private String sizeId;

    /**
     * The quantity and kit count are strings, so arithmetic on them needs parsing first.
     */
    @b_2("TRANSFER_QUANTITY")
    private String transferQuantity;

    /**
     * NoOfKits starts with a capital letter. setNoOfKits can assign it without this because its
     * parameter differs in case.
     */
    @b_2("NO_OF_KITS")
    private String NoOfKits;

    @b_2("TRANSPORTER_ID")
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
