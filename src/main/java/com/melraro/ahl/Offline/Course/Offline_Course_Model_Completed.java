/*
 * Holds one completed-course record as twenty-one private fields. The no-argument constructor sets
 * nothing, so each value is filled by its setter afterwards. Dates and status stay strings and
 * flags and counters stay ints, with no checks or conversion. Each getter returns what its setter
 * last stored, or the Java default if it was never called. It has the same fields as
 * Offline_Course_Model_Upcoming, and one more than Offline_Course_Model_Inprocess, which lacks
 * meeting_url.
 */
package com.melraro.ahl.Offline.Course;

public class Offline_Course_Model_Completed {


    /**
     * These three read back as null until their setters, placed after the getters further down,
     * are called.
     */
    private String course_image_path;
    private String course_description;
    private String author_name;


    /**
     * Int ids default to 0, so a 0 from a getter looks the same as an id that was never set.
     */
    private int schedule_course_id;
    private int dmode_id;
    private int course_id;
    /**
     * The field is spelled coursename but is reached through getCourse_name and setCourse_name,
     * matching the accessor names in the in-process and upcoming classes.
     */
    private String coursename;
    private String schedule_course_code;
    private String schedule_course_title;
    /**
     * Start and end dates are plain strings and are never parsed, so nothing here makes sure the
     * end date comes after the start date.
     */
    private String schedule_start_date;
    private String schedule_end_date;

    /**
     * These flags and counters are ints, not booleans; any value is accepted, and each is 0 until
     * it is set.
     */
    private int pre_reading_enable;
    /**
     * Named max_attempts here, while Offline_Course_Model uses max_attempt, so the accessor names
     * differ when values are copied between the two classes.
     */
    private int max_attempts;
    private int next_screen_id;
    private int enable_nextscreen_sequence;
    /**
     * meeting_url is kept in this class and in Offline_Course_Model_Upcoming but not in
     * Offline_Course_Model_Inprocess, so copying a record into the in-process class drops it.
     */
    private String meeting_url;
    private String content_visibility;
    private String status;
    private int quiz_time;
    private int session_seq_order;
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
     * The accessor name differs from the field name, so renaming the field does not change what
     * callers use.
     */
    public String getCourse_name() {
        return coursename;
    }

    public void setCourse_name(String coursename) {
        this.coursename = coursename;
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

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public String getMeeting_url() {
        return meeting_url;
    }

    public void setMeeting_url(String meeting_url) {
        this.meeting_url = meeting_url;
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
     * Leaves every String null and every int 0; callers must set each value they later read,
     * because no getter supplies a fallback.
     */
    public Offline_Course_Model_Completed() {
    }

}
