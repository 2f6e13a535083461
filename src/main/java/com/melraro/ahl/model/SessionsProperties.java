/*
 * Holds one property entry keyed by csp_id and linked through schedule_course_id, course_id, cs_id
 * and property_id, along with code, name, pass text and score fields. Every member is a plain
 * getter or setter with no checks, so unset ints read 0 and unset Strings read null.
 */
package com.melraro.ahl.model;

public class SessionsProperties
{
    private int csp_id;
    private int schedule_course_id;
    private int course_id;
    private int cs_id ;
    private int property_id ;
    private String property_code ;
    private String property_name ;
    /**
     * property_seq_enable and property_lock_enable are ints, not booleans; the code that reads
     * them decides what each value means.
     */
    private int property_seq_enable ;
    private int property_lock_enable ;
    /**
     * property_pass_text is free text, and nothing in this class ties it to the cutoff or gain
     * score.
     */
    private String property_pass_text ;
    /**
     * The cutoff and gain scores are independent ints; nothing here compares them, so a gain below
     * the cutoff, or a negative score, is stored as given.
     */
    private int property_cutoff_score ;
    private int property_gain_score ;
    private String content_visibility ;
    /**
     * quiz_time is a String here but an int in ScheduledCourses, so moving the value between the
     * two needs parsing in one direction and formatting in the other.
     */
    private String quiz_time ;
    private String status ;

    public int getCsp_id() {
        return csp_id;
    }

    public void setCsp_id(int csp_id) {
        this.csp_id = csp_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getCs_id() {
        return cs_id;
    }

    public void setCs_id(int cs_id) {
        this.cs_id = cs_id;
    }

    public int getProperty_id() {
        return property_id;
    }

    public void setProperty_id(int property_id) {
        this.property_id = property_id;
    }

    public String getProperty_code() {
        return property_code;
    }

    public void setProperty_code(String property_code) {
        this.property_code = property_code;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public int getProperty_seq_enable() {
        return property_seq_enable;
    }

    public void setProperty_seq_enable(int property_seq_enable) {
        this.property_seq_enable = property_seq_enable;
    }

    public int getProperty_lock_enable() {
        return property_lock_enable;
    }

    public void setProperty_lock_enable(int property_lock_enable) {
        this.property_lock_enable = property_lock_enable;
    }

    public String getProperty_pass_text() {
        return property_pass_text;
    }

    public void setProperty_pass_text(String property_pass_text) {
        this.property_pass_text = property_pass_text;
    }

    public int getProperty_cutoff_score() {
        return property_cutoff_score;
    }

    public void setProperty_cutoff_score(int property_cutoff_score) {
        this.property_cutoff_score = property_cutoff_score;
    }

    public int getProperty_gain_score() {
        return property_gain_score;
    }

    public void setProperty_gain_score(int property_gain_score) {
        this.property_gain_score = property_gain_score;
    }

    public String getContent_visibility() {
        return content_visibility;
    }

    public void setContent_visibility(String content_visibility) {
        this.content_visibility = content_visibility;
    }

    public String getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(String quiz_time) {
        this.quiz_time = quiz_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
