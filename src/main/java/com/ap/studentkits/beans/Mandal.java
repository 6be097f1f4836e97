/*
 * Plain mandal record with an ID, a name and an optional delivery point. The two-argument
 * constructor leaves delivery_point null.
 */
package com.ap.studentkits.beans;

public class Mandal {
    private String mandalID;
    private String mandalName;
    private String delivery_point;

    public Mandal(String mandalID, String mandalName) {
        this.mandalID = mandalID;
        this.mandalName = mandalName;
    }

    public Mandal(String mandalID, String mandalName,String delivery_point) {
        this.mandalID = mandalID;
        this.mandalName = mandalName;
        this.delivery_point = delivery_point;
    }

    public Mandal() {

    }

    public String getMandalID() {
        return mandalID;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getDelivery_point() {
        return delivery_point;
    }

    public void setDelivery_point(String delivery_point) {
        this.delivery_point = delivery_point;
    }

    public void setMandalID(String mandalID) {
        this.mandalID = mandalID;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    /**
     * Returning only the name means any code that calls toString on a Mandal shows the mandal
     * name, and a null name yields a null result.
     */
    @Override
    public String toString() {
        return mandalName;
    }
}
