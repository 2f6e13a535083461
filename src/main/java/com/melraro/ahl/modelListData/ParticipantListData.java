/*
 * Wraps a list of CourseParticipants records in one result field, read and replaced whole through
 * its getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.CourseParticipants;

import java.util.ArrayList;

public class ParticipantListData {
    private ArrayList<CourseParticipants> result;

    public ArrayList<CourseParticipants> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseParticipants> result) {
        this.result = result;
    }
}
