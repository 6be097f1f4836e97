package com.ap.studentkits.beans;

import s7.b_2;

public class ClassesBean {
    /**
     * The setter uses this. because its parameter has the same name as the field.
     */
    @b_2("CLASS")
    private String CLASS;

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }
}
