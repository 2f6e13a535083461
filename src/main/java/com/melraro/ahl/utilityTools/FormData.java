package com.melraro.ahl.utilityTools;

import java.util.ArrayList;

/**
 * One form field with its options: the form_genarator columns of FormNames plus the types list
 * (rows of the types table, keyed by this field's id). Gson fills it from module=getKpimodel and
 * KpiDBHandler.getformlist from form.db.
 */
public class FormData extends FormNames {
    private ArrayList<Type> types;

    public ArrayList<Type> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<Type> types) {
        this.types = types;
    }
}
