/*
 * Holds one pre-reading row as returned by the database handler's pre-reading query. The activity
 * turns each row into a list model using only its title. On a tap it reads the schedule course,
 * course, subject, title and max attempts by position to fill the next screen's intent. The fields
 * are public and also have plain getters and setters.
 */
package com.melraro.ahl.PreReading;

public class PreReadingArraylist {
    public int user_id;
    public int sechedule_course_id;
    public int course_id;
    public int dmode_id;
    public int subject_id;
    /**
     * Kept as text, unlike the numeric ids.
     */
    public String pre_reading_id;
    public String pre_read_code;
    /**
     * The only field copied into the list model, where it drives both display and search.
     */
    public String pre_read_title;
    public String pre_read_desc;
    /**
     * Forwarded as the max_attempt extra when the row is tapped.
     */
    public int max_attempts;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSechedule_course_id() {
        return sechedule_course_id;
    }

    public void setSechedule_course_id(int sechedule_course_id) {
        this.sechedule_course_id = sechedule_course_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getPre_reading_id() {
        return pre_reading_id;
    }

    public void setPre_reading_id(String pre_reading_id) {
        this.pre_reading_id = pre_reading_id;
    }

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

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }
}
