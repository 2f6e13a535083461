/*
 * Plain data holder for one online session, with a getter and setter per field and no checks on
 * the values stored. The adapter reads the ids, names, course details and image path from it to
 * build the image URL and the extras for the subject screen. Unset int fields stay 0 and unset
 * String fields stay null, which the adapter then sends on as "0" and "null".
 */
package com.melraro.ahl.Online.Session;

public class Online_Session_Model
{
    private String status;
    private int dmode_id;
    private int schedule_course_id;
    private int course_id;
    /**
     * Relative path joined to the adapter's base URL to load the session image.
     */
    private String session_image_path;
    private String course_description;
    private String course_name;
    private String author_name;
    private String schedule_course_title;
    /**
     * Travels to the subject screen as text and is parsed back to an int there before it is passed
     * to Quiz.
     */
    private int session_id;

    private String session_name;

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_description() {
        return course_description;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public String getSession_image_path() {
        return session_image_path;
    }

    public void setSession_image_path(String session_image_path) {
        this.session_image_path = session_image_path;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getStatus() { return status;
    }

    public void setStatus(String status) { this.status = status; }

    public String getSession_name() { return session_name;
    }

    public void setSession_name(String session_name) { this.session_name = session_name; }

    public int getDmode_id() { return dmode_id;
    }

    public void setDmode_id(int dmode_id) { this.dmode_id = dmode_id; }

    public int getSchedule_course_id() { return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) { this.schedule_course_id = schedule_course_id; }

    public int getSession_id() { return session_id;
    }

    public void setSession_id(int session_id) { this.session_id = session_id; }
}
