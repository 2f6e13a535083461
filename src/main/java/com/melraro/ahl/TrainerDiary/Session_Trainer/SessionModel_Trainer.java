/*
 * Plain data record for one trainer session: its name, status text, participant count, the ids of
 * the session, its scheduled course, course and dmode, and the scheduled course title. The adapter
 * reads these fields to draw each row and to filter by name, count or status. When a row is
 * tapped, the adapter passes the session, schedule, dmode and title values on as string extras.
 */
package com.melraro.ahl.TrainerDiary.Session_Trainer;

public class
SessionModel_Trainer {

    private int course_id;
    private String session_name;
    private String status;


    private int schedule_course_id;
    /**
     * Shown in the row and also matched as decimal text by the adapter's filter, so a search for
     * "1" matches 1, 10 or 21.
     */
    private int no_of_participant;
    private int dmode_id;


    private int session_id;


    private String schedule_course_title;

    public String getSchedule_course_title() {
        return schedule_course_title;
    }

    public void setSchedule_course_title(String schedule_course_title) {
        this.schedule_course_title = schedule_course_title;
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

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public int getNo_of_participant() {
        return no_of_participant;
    }

    public void setNo_of_participant(int no_of_participant) {
        this.no_of_participant = no_of_participant;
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

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }
}
