/*
 * Wraps a list of CoursePreReadingMeterial records in one result field, read and replaced whole
 * through its getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.CoursePreReadingMeterial;

import java.util.ArrayList;

public class PreReadingListData {
    private ArrayList<CoursePreReadingMeterial> result;

    public ArrayList<CoursePreReadingMeterial> getResult() {
        return result;
    }

    public void setResult(ArrayList<CoursePreReadingMeterial> result) {
        this.result = result;
    }
}
