/*
 * Holds one participant's attendance row: name, picture path, participant and scheduled course
 * ids, delivery mode id and an attendance flag, each with a plain getter and setter.
 */
package com.melraro.ahl.TrainerDiary.Attendance_Trainer;

public class AttendanceModel_Trainer {
    private String participant_name,profile_image_url;
    private int participant_id;
    /**
     * The adapter reads attendance 1 as present and anything else as absent. It matches rows on
     * participant_id with schedule_course_id when rolling back a failed post.
     */
    private int schedule_course_id,attendance,dmode_id;

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getParticipant_name() {
        return participant_name;
    }

    public void setParticipant_name(String participant_name) {
        this.participant_name = participant_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public int getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }
}
