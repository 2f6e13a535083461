/*
 * Wraps a list of session property rows in one result field, stored and returned as given.
 */
package com.melraro.ahl.TrainerDiary.Session_Prop_Trainer;

import java.util.ArrayList;

public class Session_Prop_Data_Trainer {
    private ArrayList<Session_Prop_Model_Trainer> result;

    public ArrayList<Session_Prop_Model_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<Session_Prop_Model_Trainer> result) {
        this.result = result;
    }
}
