/*
 * Data holder describing one piece of course content shown as a thumbnail, tying content and file
 * details to the user, session and course ids it belongs to. A single constructor stores its
 * thirteen arguments in order, unchanged. Getters and setters then read or replace each field.
 * thumbnail_image has no constructor parameter, so it stays null until setThumbnail_image is
 * called.
 */
package com.melraro.ahl.crtStaticModel;

public class CourseThumnailDisplay {

    /**
     * Not set by the constructor; only the setter fills it.
     */
    private String thumbnail_image;
    private String subject_name;
    private String content_id;
    private String content_name;
    private String thumbnail_image_path;
    private String file_name;
    private String file_type;
    private String file_path;
    /**
     * These fields have package access, so classes in this package can bypass the setters and
     * write them directly.
     */
    String user_id;
    int dmode_id;
    /**
     * Held as a String here, while CRT stores a field of the same name as an int; converting
     * between the two needs explicit parsing.
     */
    String schedule_course_id;
    int course_id;
    int session_id;
    String content_status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(String schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getThumbnail_image_path() {
        return thumbnail_image_path;
    }

    public void setThumbnail_image_path(String thumbnail_image_path) {
        this.thumbnail_image_path = thumbnail_image_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    /**
     * Argument order differs from field declaration order and mixes Strings with ints. For
     * example, user_id comes after file_path and before dmode_id, so a swapped pair of adjacent
     * Strings is not caught by the compiler.
     */
    public CourseThumnailDisplay(String subject_name, String content_id, String content_name, String thumbnail_image_path, String file_name, String file_type, String file_path,String user_id , int dmode_id , String schedule_course_id , int course_id , int session_id , String content_status) {
        this.subject_name = subject_name;
        this.content_id = content_id;
        this.content_name = content_name;
        this.thumbnail_image_path = thumbnail_image_path;
        this.file_name = file_name;
        this.file_type = file_type;
        this.file_path = file_path;
        this.user_id = user_id;
        this.dmode_id = dmode_id;
        this.schedule_course_id = schedule_course_id;
        this.course_id = course_id;
        this.session_id = session_id;
        this.content_status = content_status;
    }
}
