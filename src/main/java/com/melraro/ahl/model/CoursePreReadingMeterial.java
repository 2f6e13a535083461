/*
 * Holds one record with a String pre_reading_id, code, title and description strings, int ids for
 * the scheduled course, user, delivery mode, course and subject, and a max_attempts count. Fields
 * are scattered between their accessors, but each has exactly one getter and one setter that read
 * or write it directly. Only the default constructor exists, so every field starts at null or 0.
 */
package com.melraro.ahl.model;

public class CoursePreReadingMeterial {

    /**
     * pre_reading_id is a String while every other id in this class is an int, so comparing it
     * with them needs a conversion.
     */
    private String pre_reading_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    private int schedule_course_id;
    private int user_id;
    private int dmode_id;
    /**
     * max_attempts is stored unchecked, so a value of 0 or below is kept as given.
     */
    private int max_attempts;

    public int getCourse_id() {
        return course_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    private int course_id;

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    private int subject_id;
    private String pre_read_code;
    private String pre_read_title;
    private String pre_read_desc;

    public String getPre_read_code() {
        return pre_read_code;
    }

    public void setPre_read_code(String pre_read_code) {
        this.pre_read_code = pre_read_code;
    }

    public String getPre_read_title() {
        return pre_read_title;
    }

    public void setPre_read_title(String pre_read_title) {
        this.pre_read_title = pre_read_title;
    }

    public String getPre_read_desc() {
        return pre_read_desc;
    }

    public void setPre_read_desc(String pre_read_desc) {
        this.pre_read_desc = pre_read_desc;
    }

    public String getPre_reading_id() {
        return pre_reading_id;
    }

    public void setPre_reading_id(String pre_reading_id) {
        this.pre_reading_id = pre_reading_id;
    }
}
