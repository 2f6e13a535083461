/*
 * Wraps a list of CourseContnet records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.CourseContnet;

import java.util.ArrayList;

public class CourseContentData {
    private ArrayList<CourseContnet> result;

    public ArrayList<CourseContnet> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseContnet> result) {
        this.result = result;
    }
}
