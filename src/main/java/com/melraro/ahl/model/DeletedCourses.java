/*
 * Wraps a list of Courses_Deleted entries, each holding one schedule_course_id; getDeleted hands
 * back the stored list, not a copy.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class DeletedCourses {

    private ArrayList<Courses_Deleted> deleted;

    public ArrayList<Courses_Deleted> getDeleted() {
        return deleted;
    }

    public void setDeleted(ArrayList<Courses_Deleted> deleted) {
        this.deleted = deleted;
    }
}
