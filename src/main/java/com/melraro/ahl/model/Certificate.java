/*
 * Plain holder for one certificate record, with ids as ints and names and status as strings; it
 * has only the default constructor, so every value comes from a setter.
 */
package com.melraro.ahl.model;

/**
 * One course certificate from module=getCourseCertificate, stored by DBHandler.insertCertificate
 * in the certificate table. Types follow that table's columns.
 */
public class Certificate {
    /**
     * Int ids default to 0 until set, so an unset id cannot be told apart from a real 0.
     */
    private int schedule_course_id;
    private String schedule_course_title;
    /**
     * An int here, while UserLogin keeps userid as a string.
     */
    private int user_id;
    private String user_name;
    /**
     * dmode_id and dmode_name form an id and name pair, like course_id and course_name.
     */
    private int dmode_id;
    private String dmode_name;
    private int course_id;
    private String course_name;
    private String status;

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getDmode_name() {
        return dmode_name;
    }

    public void setDmode_name(String dmode_name) {
        this.dmode_name = dmode_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
