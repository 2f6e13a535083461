/*
 * Carries one form field through the entry screen. KpiAdapter reads the label, the data type that
 * picks the widget and, for radio fields, the option list, and its listeners write the user's
 * answer into inputValue. For image fields the chosen Bitmap is kept here and turned into a string
 * answer when the row is bound again. KpiDBHandler then uses each field_name as a column and
 * inputValue as its value when it creates and fills the answer table.
 */
package com.melraro.ahl.utilityTools;

import android.graphics.Bitmap;

import java.util.List;

public class FormShow {
    private String label_name;
    private int is_manadtory;
    private String data_type;
    private List<Type> types = null;
    /**
     * Stays null until a listener in KpiAdapter sets it, so an untouched field is passed on as
     * null.
     */
    private String inputValue = null;
    private String form_name;
    private String field_name;

    private Bitmap bitmap = null;


/**
 * Leaves form_name, field_name and types null, so an object built this way has no column name for
 * the answer table and no radio options.
 */
public FormShow(String label_name, int is_manadtory, String data_type){
    this.label_name= label_name;
    this.is_manadtory = is_manadtory;
    this.data_type = data_type;
}
    public FormShow(String form_name, String field_name, String label_name, int is_manadtory, String data_type, List<Type> types) {
        this.form_name = form_name;
        this.field_name = field_name;
        this.label_name = label_name;
        this.is_manadtory = is_manadtory;
        this.data_type = data_type;
        this.types = types;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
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

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public int getIs_manadtory() {
        return is_manadtory;
    }

    public void setIs_manadtory(int is_manadtory) {
        this.is_manadtory = is_manadtory;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
