/*
 * Holds one delivery mode: an int dmode_id plus code, name, description and status strings, each
 * with a plain getter and setter. The same field name and int type appear in CourseContnet,
 * CourseParticipants, CoursePreReadingMeterial and CourseQuiz.
 */
package com.melraro.ahl.model;

public class CourseDeliveryMode {
    private int dmode_id;
    private String dmode_code;
    private String dmode_name;
    private String dmode_desc;
    /**
     * dmode_status is free text; no set of allowed values is enforced here.
     */
    private String dmode_status;

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getDmode_code() {
        return dmode_code;
    }

    public void setDmode_code(String dmode_code) {
        this.dmode_code = dmode_code;
    }

    public String getDmode_name() {
        return dmode_name;
    }

    public void setDmode_name(String dmode_name) {
        this.dmode_name = dmode_name;
    }

    public String getDmode_desc() {
        return dmode_desc;
    }

    public void setDmode_desc(String dmode_desc) {
        this.dmode_desc = dmode_desc;
    }

    public String getDmode_status() {
        return dmode_status;
    }

    public void setDmode_status(String dmode_status) {
        this.dmode_status = dmode_status;
    }
}
