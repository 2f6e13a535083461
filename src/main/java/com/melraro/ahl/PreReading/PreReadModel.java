/*
 * Holds one row of the pre-reading list. The only constructor sets just an icon resource and a
 * title, and those are the two values the adapter binds to each row. The other fields are copies
 * of the database row's ids and text, with getters and setters for all but dmode_id. On the
 * construction path shown, they stay at their defaults.
 */
package com.melraro.ahl.PreReading;

public class PreReadModel {
    /**
     * Drawable resource id. The activity passes the same manual icon for every row.
     */
    public int image;
    /**
     * Used both for display and as the text matched by the adapter's search filter.
     */
    public String pre_read_title;
    public int user_id;
    public int sechedule_course_id;
    public int course_id;
    public int dmode_id;
    public int subject_id;
    public String pre_reading_id;
    public String pre_read_code;
    public String pre_read_desc;
    public int mac_attempts;


    /**
     * Leaves every other field at 0 or null. The title must be non-null, because the adapter's
     * filter lowercases it without a check.
     */
    public PreReadModel(int image, String title) {
        this.image = image;
        this.pre_read_title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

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

    public int getMac_attempts() {
        return mac_attempts;
    }

    public void setMac_attempts(int mac_attempts) {
        this.mac_attempts = mac_attempts;
    }
}
