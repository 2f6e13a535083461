/*
 * Wraps a list of Evolution records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.Evolution;

import java.util.ArrayList;

public class EvolutionListData {
    private ArrayList<Evolution> result;

    public ArrayList<Evolution> getResult() {
        return result;
    }

    public void setResult(ArrayList<Evolution> result) {
        this.result = result;
    }
}
