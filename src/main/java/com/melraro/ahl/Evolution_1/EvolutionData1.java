/*
 * Gson target for the "data" object of the module-list reply, holding its "result" array as a
 * list.
 */
package com.melraro.ahl.Evolution_1;

import java.util.ArrayList;

public class EvolutionData1 {
    private ArrayList<Evolution_Model> result;

    public ArrayList<Evolution_Model> getResult() {
        return result;
    }

    public void setResult(ArrayList<Evolution_Model> result) {
        this.result = result;
    }
}
