/*
 * Carries a list of CourseSessionProperties under result; the getter returns the stored list
 * itself, which is null until setResult is called.
 */
package com.melraro.ahl.sessionPropertyList;

import java.util.ArrayList;

public class CourseSessionPropertiesData {
    private ArrayList<CourseSessionProperties> result;

    public ArrayList<CourseSessionProperties> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseSessionProperties> result) {
        this.result = result;
    }
}
