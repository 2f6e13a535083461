/*
 * Wraps a list of ScreenRecord entries in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.ScreenRecord;

import java.util.ArrayList;

public class ScreenRecListData {
    private ArrayList<ScreenRecord> result;

    public ArrayList<ScreenRecord> getResult() {
        return result;
    }

    public void setResult(ArrayList<ScreenRecord> result) {
        this.result = result;
    }
}
