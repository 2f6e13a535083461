/*
 * Gson target for the data part of the form-download reply; result holds the field definitions
 * that KpiDBHandler.insertFormData stores.
 */
package com.melraro.ahl.utilityTools;

import java.util.ArrayList;

public class KPFormModuleData {
    private ArrayList<FormData> result;

    public ArrayList<FormData> getResult() {
        return result;
    }

    public void setResult(ArrayList<FormData> result) {
        this.result = result;
    }
}
