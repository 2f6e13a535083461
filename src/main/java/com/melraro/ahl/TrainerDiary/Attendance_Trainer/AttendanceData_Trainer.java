/*
 * Wraps a list of attendance rows in a result field. getResult gives back the same list, which is
 * null until setResult runs.
 */
package com.melraro.ahl.TrainerDiary.Attendance_Trainer;

import java.util.ArrayList;

public class AttendanceData_Trainer {

    private ArrayList<AttendanceModel_Trainer> result;

    public ArrayList<AttendanceModel_Trainer> getResult() {
        return result;
    }

    public void setResult(ArrayList<AttendanceModel_Trainer> result) {
        this.result = result;
    }

}
