/*
 * Holds the list of scheduled courses under a single result property, with a plain getter and
 * setter that store and return the same list.
 */
package com.melraro.ahl.TrainerDiary;

import java.util.ArrayList;

public class ScheduleData_Trainer {
    private ArrayList<ScheduledCoursesModel_Trainer> result;

    public ArrayList<ScheduledCoursesModel_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<ScheduledCoursesModel_Trainer> result) {
        this.result = result;
    }
}
