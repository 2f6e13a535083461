/*
 * Holds a list of trainer menu entries under a single result property; the getter returns the
 * stored list itself.
 */
package com.melraro.ahl.TrainerDiary;

import java.util.ArrayList;

public class MenuData_Trainer {

    private ArrayList<Menu_Trainer> result;

    public ArrayList<Menu_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<Menu_Trainer> result) {
        this.result = result;
    }
}
