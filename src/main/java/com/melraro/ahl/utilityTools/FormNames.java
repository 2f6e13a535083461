/*
 * Holds one stored form-definition row as KpiDBHandler.getFormNamesArrayList reads it from
 * form_genarator, with one value per column. KpiFormActivity copies these into the list that its
 * form picker shows. The class has no behaviour of its own beyond the constructor and the
 * accessors.
 */
package com.melraro.ahl.utilityTools;

public class FormNames {
    private int id;
    private int form_id;
    private String form_name;
    private String filed_id;
    private String field_name;
    private String label_name;
    private String data_type;
    /**
     * Kept as an int because the REQUIRED column is read with Cursor.getInt.
     */
    private int is_manadtory;

    public FormNames(){

    }

    /**
     * Arguments are positional, in the order the cursor columns are read in getFormNamesArrayList.
     * Five of them are Strings, so swapping two of those still compiles and silently mixes up
     * columns.
     */
    public FormNames(int id, int form_id, String form_name, String filed_id, String field_name, String label_name, String data_type, int is_manadtory) {
        this.id = id;
        this.form_id = form_id;
        this.form_name = form_name;
        this.filed_id = filed_id;
        this.field_name = field_name;
        this.label_name = label_name;
        this.data_type = data_type;
        this.is_manadtory = is_manadtory;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getForm_id() {
        return form_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getFiled_id() {
        return filed_id;
    }

    public void setFiled_id(String filed_id) {
        this.filed_id = filed_id;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public int getIs_manadtory() {
        return is_manadtory;
    }

    public void setIs_manadtory(int is_manadtory) {
        this.is_manadtory = is_manadtory;
    }
}
