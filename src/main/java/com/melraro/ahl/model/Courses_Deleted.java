/*
 * Carries just one schedule_course_id, which stays 0 until it is set.
 */
package com.melraro.ahl.model;

public class Courses_Deleted {

    private int schedule_course_id;

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }
}
