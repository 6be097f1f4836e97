/*
 * Holds one selectable option, with its id and display name, under a component id and
 * sub-component id. The class only stores and returns these strings through its getters and
 * setters.
 */
package com.ap.studentkits.beans;

public class ItemsOptionsModel {
    /**
     * No constructor is declared, so every field starts as null until its setter runs.
     */
    private String ComponentId;
    private String Sub_ComponentId;
    private String OptionId;
    private String OptionName;

    public String getComponentId() {
        return ComponentId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public String getSub_ComponentId() {
        return Sub_ComponentId;
    }

    public void setComponentId(String componentId) {
        ComponentId = componentId;
    }

    public void setOptionId(String optionId) {
        OptionId = optionId;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    public void setSub_ComponentId(String sub_ComponentId) {
        Sub_ComponentId = sub_ComponentId;
    }
}
