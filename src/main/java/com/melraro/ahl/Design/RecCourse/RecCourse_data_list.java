/*
 * Holds one list of RecCourse_data under the property name result, read and written through its
 * getter and setter.
 */
package com.melraro.ahl.Design.RecCourse;

import java.util.ArrayList;

public class RecCourse_data_list {
    private ArrayList<RecCourse_data> result;

    public ArrayList<RecCourse_data> getResult() {
        return result;
    }

    public void setResult(ArrayList<RecCourse_data> result) {
        this.result = result;
    }

}
