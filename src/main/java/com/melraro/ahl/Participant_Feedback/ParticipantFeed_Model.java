/*
 * Plain holder filled through setters. It checks nothing, so each field stays 0 or null until it
 * is set.
 */
package com.melraro.ahl.Participant_Feedback;

/**
 * One course awaiting the participant's feedback, from module=getParticipantFeedback. ccp_id and
 * plan_id are sent back with the feedback.
 */
public class ParticipantFeed_Model {
    /**
     * An unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int ccp_id;
    private int plan_id;
    private String title;
    /**
     * Dates stay the text the response gave; nothing here parses, checks or orders them.
     */
    private String start_date;
    private String end_date;

    public int getCcp_id() {
        return ccp_id;
    }

    public void setCcp_id(int ccp_id) {
        this.ccp_id = ccp_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
