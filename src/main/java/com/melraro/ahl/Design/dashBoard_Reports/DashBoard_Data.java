/*
 * Gson target for the "data" object of the reports response; it holds the "result" array as
 * DashBoard_Model entries.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

import java.util.ArrayList;

public class DashBoard_Data {
    private ArrayList<DashBoard_Model> result;

    public ArrayList<DashBoard_Model> getResult() {
        return result;
    }

    public void setResult(ArrayList<DashBoard_Model> result) {
        this.result = result;
    }

}
