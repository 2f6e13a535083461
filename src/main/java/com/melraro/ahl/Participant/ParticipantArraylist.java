/*
 * Plain data holder for one participant row loaded from the local database by
 * DBHandler.getParticipantdata. Participant reads only its id and name to build ParticipantModel
 * entries. The other fields only carry values through the getters and setters.
 */
package com.melraro.ahl.Participant;

public class ParticipantArraylist {

    /**
     * Unset int fields read as 0, the Java default.
     */
    private int  user_id,dmode_id,course_id,participant_id,next_screen_id,enable_nextscreen_sequence,schedule_course_id,mobile_p_id;
    /**
     * Unset string fields read as null, so callers comparing names or status must allow for that.
     */
    private String participant_name,status,user_image;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public int getMobile_p_id() {
        return mobile_p_id;
    }

    public void setMobile_p_id(int mobile_p_id) {
        this.mobile_p_id = mobile_p_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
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
     * Participant.getParticipantdata copies this value, with getParticipant_id, into each
     * ParticipantModel it builds.
     */
    public String getParticipant_name() {
        return participant_name;
    }

    public void setParticipant_name(String participant_name) {
        this.participant_name = participant_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
