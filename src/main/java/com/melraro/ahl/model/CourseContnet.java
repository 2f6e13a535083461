/*
 * Holds one record of file, thumbnail, status and id fields, each with a plain getter and setter
 * and no checks or derived values. Fields are declared between their accessors rather than grouped
 * at the top. schedule_course_id has two accessor pairs that differ only in case, and both pairs
 * read and write the same field. A new instance has null in every String field and 0 in every int
 * field until setters run.
 */
package com.melraro.ahl.model;

public class CourseContnet {

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    private String content_status;
    private String subject_name;
    /**
     * schedule_course_id is a String here, but it is an int in CourseParticipants and CourseQuiz.
     * Moving the value between these classes therefore needs a parse or a toString.
     */
    private String schedule_course_id;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(String schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    /**
     * next_screen_id and enable_nextscreen_sequence are stored independently, with no link between
     * them here; the same pair of int fields also appears in CourseParticipants.
     */
    private int next_screen_id;
    public int getNext_screen_id() {
        return next_screen_id;
    }

    public void setNext_screen_id(int next_screen_id) {
        this.next_screen_id = next_screen_id;
    }

    private int enable_nextscreen_sequence;
    public int getEnable_nextscreen_sequence() {
        return enable_nextscreen_sequence;
    }

    public void setEnable_nextscreen_sequence(int enable_nextscreen_sequence) {
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
    }


    /**
     * This pair reads and writes the same field as getSchedule_course_id and
     * setSchedule_course_id, so changing the field's type means updating both pairs.
     */
    public String getschedule_course_id() {
        return schedule_course_id;
    }

    public void setschedule_course_id(String schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    /**
     * user_id and content_id are Strings here, whereas user_id is an int in CourseParticipants,
     * CourseQuiz and CoursePreReadingMeterial.
     */
    private String user_id;
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String content_id;
    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    private int course_id;
    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    private int session_id;
    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    private int subject_id;
    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    private int dmode_id;
    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    private int session_pro_id;
    public int getSession_pro_id() {
        return session_pro_id;
    }

    public void setSession_pro_id(int session_pro_id) {
        this.session_pro_id = session_pro_id;
    }

    private String content_name;
    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    private String file_name;
    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    private String file_type;
    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    /**
     * file_name, file_type and file_path are independent strings; nothing here joins the path to
     * the name or checks the type against either of them.
     */
    private String file_path;
    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    private String thumbnail_image;
    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    private String thumbnail_image_path;
    public String getThumbnail_image_path() {
        return thumbnail_image_path;
    }

    public void setThumbnail_image_path(String thumbnail_image_path) {
        this.thumbnail_image_path = thumbnail_image_path;
    }

    /**
     * download_status has no named constants here, so any int, including a negative one, is stored
     * as passed.
     */
    private int download_status;
    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Takes no arguments, and after it runs every field still holds its Java default.
     */
    public CourseContnet() {
        this.user_id = user_id;
        this.content_id = content_id;
        this.course_id = course_id;
        this.session_id = session_id;
        this.subject_id = subject_id;
        this.dmode_id = dmode_id;
        this.session_pro_id = session_pro_id;
        this.content_name = content_name;
        this.file_name = file_name;
        this.file_type = file_type;
        this.file_path = file_path;
        this.thumbnail_image = thumbnail_image;
        this.thumbnail_image_path = thumbnail_image_path;
        this.download_status = download_status;
        this.ssid = ssid;
    }

}
