/*
 * Holds a result list of Last_sync entries; the list is null until setResult stores one.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class LastSyncData {
    private ArrayList<Last_sync> result;

    public ArrayList<Last_sync> getResult() {
        return result;
    }

    public void setResult(ArrayList<Last_sync> result) {
        this.result = result;
    }
}
