/*
 * Holds one school's district, mandal and school ids and names, plus a load id, as plain mutable
 * strings. Its first six fields line up with the SCHOOL table's columns after UserName.
 */
package com.ap.studentkits.beans;

public class SchoolDetail {
    private String DID;
    private String DNAME;
    private String MID;
    private String MANME;
    private String SCHOOL_ID;
    private String SCHOOL_NAME;
    /**
     * Not stored in the SCHOOL table. It is set only through the constructor or setLoad_ID.
     */
    private String Load_ID;

    /**
     * All seven parameters are Strings matched by position, so arguments passed in the wrong order
     * still compile and are stored silently.
     */
    public SchoolDetail(String DID, String DNAME, String MID, String MANME, String SCHOOL_ID,String SCHOOL_NAME,String Load_ID) {
        this.DID=DID;
        this.DNAME=DNAME;
        this.MID=MID;
        this.MANME=MANME;
        this.SCHOOL_ID=SCHOOL_ID;
        this.SCHOOL_NAME=SCHOOL_NAME;
        this.Load_ID=Load_ID;
    }

    public String getDID() {
        return DID;
    }

    public String getDNAME() {
        return DNAME;
    }

    public String getLoad_ID() {
        return Load_ID;
    }

    public String getMANME() {
        return MANME;
    }

    public String getMID() {
        return MID;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public String getSCHOOL_NAME() {
        return SCHOOL_NAME;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public void setDNAME(String DNAME) {
        this.DNAME = DNAME;
    }

    public void setLoad_ID(String load_ID) {
        Load_ID = load_ID;
    }

    public void setMANME(String MANME) {
        this.MANME = MANME;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public void setSCHOOL_NAME(String SCHOOL_NAME) {
        this.SCHOOL_NAME = SCHOOL_NAME;
    }
}
