/*
 * Plain holder for one session property row: int ids for the session property, participant,
 * session, course, schedule course and dmode, plus strings for the property name, status, course
 * title, session name and participant name. The adapter shows the property name and status,
 * filters on both, and sends or forwards the ids and remaining strings when a row is tapped. Int
 * fields read 0 until set and strings read null; the adapter calls endsWith and toLowerCase on
 * status and name, so those two must be set before display or filtering.
 */
package com.melraro.ahl.TrainerDiary.Session_Prop_Trainer;

public class Session_Prop_Model_Trainer {
    private int session_pro_id, participant_id, session_id;
    private String propertise_name, status;
    private int course_id;
    private String schedule_course_title, session_name, participant_name;


    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getParticipant_name() {
        return participant_name;
    }

    public void setParticipant_name(String participant_name) {
        this.participant_name = participant_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    /**
     * Read by suffix in the adapter to pick the badge, so its exact ending matters.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    /**
     * Declared below its accessors; Java field order does not affect access.
     */
    private int dmode_id;

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    private int schedule_course_id;

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public int getSession_pro_id() {
        return session_pro_id;
    }

    public void setSession_pro_id(int session_pro_id) {
        this.session_pro_id = session_pro_id;
    }

    public int getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
    }

    public String getPropertise_name() {
        return propertise_name;
    }

    public void setPropertise_name(String propertise_name) {
        this.propertise_name = propertise_name;
    }
}
