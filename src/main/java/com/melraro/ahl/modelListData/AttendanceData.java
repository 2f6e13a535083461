/*
 * Wraps a list of Attendance records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.Attendance;

import java.util.ArrayList;

public class AttendanceData {
    private ArrayList<Attendance> result;

    public ArrayList<Attendance> getResult() {
        return result;
    }

    public void setResult(ArrayList<Attendance> result) {
        this.result = result;
    }
}
