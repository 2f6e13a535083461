/*
 * Holds one subject content entry as plain fields, each with an unchecked getter and setter. The
 * adapter reads the thumbnail path, file path, file type and subject name. Unset strings stay null
 * and unset numbers stay zero. A null path turns into the text null when the adapter adds it to
 * its base address.
 */
package com.melraro.ahl.Online.Subject;

public class Online_Subject_Model {

    private int course_id;
    private int content_id;
    /**
     * Relative path that the adapter adds to its base address to load the row thumbnail.
     */
    private String content_thumbnail_image;
    private int dmode_id;
    private String file_name;
    /**
     * Relative path added to the same base address and opened when the row or its button is
     * tapped.
     */
    private String  file_path;
    /**
     * The adapter only logs this on a tap; it does not affect which app opens the file.
     */
    private String  file_type;
    private String status;
    private int subject_id;
    /**
     * Shown as the button text of each row.
     */
    private String  subject_name;
    private int schedule_course_id;
    private int session_id;
    private String  schedule_course_title;
    private String  session_name;
    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
    public int getCourse_id(){
        return course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public void setContent_thumbnail_image(String content_thumbnail_image) {
        this.content_thumbnail_image = content_thumbnail_image;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public int getContent_id() {
        return content_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getContent_thumbnail_image() {
        return content_thumbnail_image;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject_name() {
        return subject_name;
    }

    /**
     * Declared after the methods but treated like any other field, with 0 as its default until
     * setEmp_id is called.
     */
    private int emp_id;

}
