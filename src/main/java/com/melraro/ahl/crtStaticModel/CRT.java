/*
 * Plain data holder for one course entry, with public fields plus matching getters and setters.
 * Three constructors each fill a different subset of fields. Any field a constructor does not take
 * keeps the Java default, 0 for ints and null for Strings. Because the fields are public, callers
 * may read them directly or through the getters; both paths see the same state. No field is
 * validated or converted.
 */
package com.melraro.ahl.crtStaticModel;

public class CRT {

    public int next_screen_id;
    public int schedule_course_id;
    public String course_image_path;
    public String cname;

    //crt_content
    public int Image;
    public String title;
    /**
     * Dates and statuses are stored as given; nothing here parses or compares them.
     */
    public String start_date;
    public String end_date;
    public String status;
    public String el_status;
    public int pre_reading_enable;
    public int dmode_id;

    /**
     * Only the eight-argument constructor sets this; the other two leave it null.
     */
    public String course_type;

    /**
     * Sets every field except course_type, which stays null. Arguments are positional and several
     * are adjacent Strings, such as title then cname then start_date, so swapping two still
     * compiles but stores the values in the wrong fields.
     */
    public CRT(int next_screen_id, int schedule_course_id, String course_image_path, int image, String title, String cname, String start_date, String end_date, String status, int pre_reading_enable, int dmode_id, String el_status) {
        this.next_screen_id = next_screen_id;
        this.schedule_course_id = schedule_course_id;
        this.course_image_path = course_image_path;
        Image = image;
        this.title = title;
        this.start_date = start_date;
        this.end_date = end_date;
        this.status = status;
        this.cname = cname;
        this.dmode_id = dmode_id;
        this.el_status = el_status;
        this.pre_reading_enable = pre_reading_enable;
    }

    /**
     * Leaves next_screen_id and schedule_course_id at 0 and course_image_path, cname and el_status
     * null. It is the only constructor that sets course_type.
     */
    public CRT(int image, String title, String start_date, String end_date, String status, int pre_reading_enable, int dmode_id, String course_type) {
        Image = image;
        this.title = title;
        this.dmode_id = dmode_id;
        this.start_date = start_date;
        this.end_date = end_date;
        this.status = status;
        this.course_type = course_type;
        this.pre_reading_enable = pre_reading_enable;
    }

    public int getNext_screen_id() {
        return next_screen_id;
    }

    public void setNext_screen_id(int next_screen_id) {
        this.next_screen_id = next_screen_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public String getCourse_image_path() {
        return course_image_path;
    }

    public void setCourse_image_path(String course_image_path) {
        this.course_image_path = course_image_path;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEl_status() {
        return el_status;
    }

    public void setEl_status(String el_status) {
        this.el_status = el_status;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPre_reading_enable() {
        return pre_reading_enable;
    }

    public void setPre_reading_enable(int pre_reading_enable) {
        this.pre_reading_enable = pre_reading_enable;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    /**
     * Sets neither dmode_id nor the two ids, so all three read 0, while course_image_path,
     * el_status and course_type stay null. Unlike the eight-argument form, cname sits here between
     * title and start_date.
     */
    public CRT(int image, String title, String cname, String start_date, String end_date, String status, int pre_reading_enable) {
        Image = image;
        this.title = title;
        this.start_date = start_date;
        this.end_date = end_date;
        this.status = status;
        this.cname = cname;
        this.pre_reading_enable = pre_reading_enable;
    }


}
