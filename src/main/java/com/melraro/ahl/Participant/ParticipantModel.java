/*
 * Carries one participant's record as a plain mutable bean: numeric identifiers, a name, a status
 * string and an int image value. The constructor fills only image, participant_id and
 * participant_name, so the other int fields read 0 and status reads null until their setters are
 * called.
 */
package com.melraro.ahl.Participant;

public class ParticipantModel {
    /**
     * Any int not set through the constructor or a setter stays 0, so a 0 from a getter can mean
     * either an unset field or a real zero value.
     */
    private int image,mobile_p_id,schedule_course_id,user_id,dmode_id,course_id,participant_id,next_screen_id,enable_nextscreen_sequence;

    private String participant_name,status;

    /**
     * Sets just the three values needed to show a participant; the screen, course and user
     * identifiers must be filled through setters afterwards.
     */
    public ParticipantModel(int image,int participant_id, String participant_name) {
        this.image = image;
        this.participant_id = participant_id;
        this.participant_name = participant_name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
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

    public String getParticipant_name() {
        return participant_name;
    }

    public void setParticipant_name(String participant_name) {
        this.participant_name = participant_name;
    }

    /**
     * Returns null unless setStatus has been called, because the constructor leaves status
     * untouched.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
