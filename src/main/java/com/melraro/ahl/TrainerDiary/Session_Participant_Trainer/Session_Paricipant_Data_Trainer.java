/*
 * Wraps a list of session participant models in a result field. getResult returns the same list,
 * which is null until setResult is called.
 */
package com.melraro.ahl.TrainerDiary.Session_Participant_Trainer;

import java.util.ArrayList;

public class Session_Paricipant_Data_Trainer {
    private ArrayList<Session_Participant_Model_Trainer> result;

    public ArrayList<Session_Participant_Model_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<Session_Participant_Model_Trainer> result) {
        this.result = result;
    }
}
