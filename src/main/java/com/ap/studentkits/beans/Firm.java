/*
 * Selectable firm with an ID and a name, whose text form is its name.
 */
package com.ap.studentkits.beans;

public class Firm {

    private String firmID;
    private String firmName;

    public Firm(String firmID, String firmName) {
        this.firmID = firmID;
        this.firmName = firmName;
    }

    public Firm() {
    }

    public String getFirmID() {
        return firmID;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmID(String firmID) {
        this.firmID = firmID;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    /**
     * Returns firmName, which stays null on a no-argument instance until setFirmName is called.
     */
    @Override
    public String toString() {
        return firmName;
    }
}
