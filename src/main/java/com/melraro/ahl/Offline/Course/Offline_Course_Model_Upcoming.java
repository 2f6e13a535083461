/*
 * Holds one upcoming-course record as twenty-one private fields, the same set as
 * Offline_Course_Model_Completed. The no-argument constructor leaves every value at its Java
 * default, and each value is set through its setter and read back unchanged. The meeting_url
 * accessors sit among the field declarations, which Java allows because the order of fields and
 * methods does not affect access. No value is parsed, checked or derived, so dates and status are
 * strings exactly as supplied.
 */
package com.melraro.ahl.Offline.Course;

public class Offline_Course_Model_Upcoming {

    /**
     * Null until setCourse_image_path is called.
     */
    private String course_image_path;

    /**
     * One declaration makes three private Strings; meeting_url is included here, and its accessors
     * follow immediately, before the remaining fields are declared.
     */
    private String course_description, author_name,meeting_url;


    public String getMeeting_url() {
        return meeting_url;
    }

    public void setMeeting_url(String meeting_url) {
        this.meeting_url = meeting_url;
    }
    /**
     * Ids default to 0, so an unset id reads back the same as an id of 0.
     */
    private int schedule_course_id,
            dmode_id, course_id;
    /**
     * This declaration spans lines with a blank line inside it and makes all five names private
     * Strings; the two dates are never parsed, so their order is not checked.
     */
    private String course_name,

            schedule_course_code, schedule_course_title, schedule_start_date, schedule_end_date;

    /**
     * Four int flags and counters in one declaration; each starts at 0 and takes any value without
     * a range check.
     */
    private int  pre_reading_enable, max_attempts, next_screen_id, enable_nextscreen_sequence;
    /**
     * Both are free strings with no fixed set of values enforced here.
     */
    private String  content_visibility;
    private String  status;
    /**
     * quiz_time, session_seq_order and user_id are stored as given and are 0 until set.
     */
    private int quiz_time;
    private int  session_seq_order;
    private int user_id;

    public String getCourse_image_path() {
        return course_image_path;
    }

    public String getCourse_description() {
        return course_description;
    }
    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public void setCourse_image_path(String course_image_path) {
        this.course_image_path = course_image_path;
    }

    public int getSession_seq_order() {
        return session_seq_order;
    }

    public void setSession_seq_order(int session_seq_order) {
        this.session_seq_order = session_seq_order;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    /**
     * Backed by a field named course_name, whereas the same accessor in
     * Offline_Course_Model_Completed reads a field named coursename.
     */
    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getSchedule_course_code() {
        return schedule_course_code;
    }

    public void setSchedule_course_code(String schedule_course_code) {
        this.schedule_course_code = schedule_course_code;
    }

    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public String getSchedule_start_date() {
        return schedule_start_date;
    }

    public void setSchedule_start_date(String schedule_start_date) {
        this.schedule_start_date = schedule_start_date;
    }

    public String getSchedule_end_date() {
        return schedule_end_date;
    }

    public void setSchedule_end_date(String schedule_end_date) {
        this.schedule_end_date = schedule_end_date;
    }

    public int getPre_reading_enable() {
        return pre_reading_enable;
    }

    public void setPre_reading_enable(int pre_reading_enable) {
        this.pre_reading_enable = pre_reading_enable;
    }



    public int getNext_screen_id() {
        return next_screen_id;
    }

    public void setNext_screen_id(int next_screen_id) {
        this.next_screen_id = next_screen_id;
    }

    public int getEnable_nextscreen_sequence() {
        return enable_nextscreen_sequence;
    }

    public void setEnable_nextscreen_sequence(int enable_nextscreen_sequence) {
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
    }

    /**
     * Named max_attempts, as in the completed and in-process classes, while Offline_Course_Model
     * names its field max_attempt.
     */
    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public String getContent_visibility() {
        return content_visibility;
    }

    public void setContent_visibility(String content_visibility) {
        this.content_visibility = content_visibility;
    }

    public int getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets nothing, so every String stays null and every int stays 0 until its setter runs.
     */
    public Offline_Course_Model_Upcoming() {
    }

}
