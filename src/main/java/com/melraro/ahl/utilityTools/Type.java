package com.melraro.ahl.utilityTools;

/**
 * One option of a KPI form field. id is the owning field's id; optionId and optionName are stored
 * in the option_id and option_name columns of the types table.
 */
public class Type {
    private int id;
    private int optionId;
    private String optionName;

    public Type(int id, int optionId, String optionName) {
        this.id = id;
        this.optionId = optionId;
        this.optionName = optionName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
