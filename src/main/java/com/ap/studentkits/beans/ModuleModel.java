/*
 * Holds one module entry as an id, a name and an int image id. It is built through its constructor
 * rather than from JSON, since there are no Gson annotations, and all three values can be changed
 * later through setters.
 */
package com.ap.studentkits.beans;

public class ModuleModel {
    private String id;
    private String module_name;

    /**
     * A plain int, so it is 0 unless the constructor or setImgid gives it another value.
     */
    private int imgid;

    public ModuleModel(String id, String module_name, int imgid) {
        this.id = id;
        this.module_name = module_name;
        this.imgid = imgid;
    }

    public String getId() {
        return id;
    }

    public int getImgid() {
        return imgid;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }
}
