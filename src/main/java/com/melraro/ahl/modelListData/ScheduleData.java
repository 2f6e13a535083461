/*
 * Wraps a list of ScheduledCourses records in one result field, read and replaced whole through
 * its getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.ScheduledCourses;

import java.util.ArrayList;

public class ScheduleData {
    private ArrayList<ScheduledCourses> result;

    public ArrayList<ScheduledCourses> getResult() {
        return result;
    }

    public void setResult(ArrayList<ScheduledCourses> result) {
        this.result = result;
    }
}
