/*
 * Holds a list of offline session models behind a getter and setter; the list is null until set.
 */
package com.melraro.ahl.Offline.Session;

import java.util.ArrayList;

public class Offline_Session_Data {

    private ArrayList<Offline_Session_Model> result;

    public ArrayList<Offline_Session_Model> getResult() {
        return result;
    }

    public void setResult(ArrayList<Offline_Session_Model> result) {
        this.result = result;
    }
}
