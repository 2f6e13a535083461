/*
 * Holds the details of one scheduled course as a mutable bean of private fields. Each field is
 * read and written only through its own getter and setter pair. There is no validation, no derived
 * value and no link between fields.
 */
package com.melraro.ahl.TrainerDiary;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance whose strings
 * are null and whose numbers are 0 until setters run.
 */
public class ScheduledCoursesModel_Trainer {


    /**
     * Getters return exactly what was stored, so each String field, this one included, is still
     * null if its setter was never called.
     */
    private String batch_image;
    private int course_id;
    private String status;
    /**
     * These counts are plain ints with no bounds check, so negative values are kept as given.
     */
    private int no_of_participant;
    private int no_of_attachment;
    private int no_of_session;
    /**
     * Dates are kept as unparsed strings, so no format is enforced and nothing checks that the
     * start comes before the end.
     */
    private String schedule_end_date;
    private String schedule_start_date;
    private String schedule_course_title;
    private int dmode_id;
    private int schedule_course_id;

    public String getBatch_image() {
        return batch_image;
    }

    public void setBatch_image(String batch_image) {
        this.batch_image = batch_image;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNo_of_participant() {
        return no_of_participant;
    }

    public void setNo_of_participant(int no_of_participant) {
        this.no_of_participant = no_of_participant;
    }

    public int getNo_of_attachment() {
        return no_of_attachment;
    }

    public void setNo_of_attachment(int no_of_attachment) {
        this.no_of_attachment = no_of_attachment;
    }

    public int getNo_of_session() {
        return no_of_session;
    }

    public void setNo_of_session(int no_of_session) {
        this.no_of_session = no_of_session;
    }

    public String getSchedule_end_date() {
        return schedule_end_date;
    }

    public void setSchedule_end_date(String schedule_end_date) {
        this.schedule_end_date = schedule_end_date;
    }

    public String getSchedule_start_date() {
        return schedule_start_date;
    }

    public void setSchedule_start_date(String schedule_start_date) {
        this.schedule_start_date = schedule_start_date;
    }

    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    /**
     * This overwrites any earlier value and is independent of course_id; setting one never changes
     * the other.
     */
    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }
}
