/*
 * Holds a list of trainer session records as one result, with a getter and a setter.
 */
package com.melraro.ahl.TrainerDiary.Session_Trainer;

import java.util.ArrayList;

public class SessionData_Trainer {
    private ArrayList<SessionModel_Trainer> result;

    public ArrayList<SessionModel_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<SessionModel_Trainer> result) {
        this.result = result;
    }
}
