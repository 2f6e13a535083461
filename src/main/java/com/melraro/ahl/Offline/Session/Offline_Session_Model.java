/*
 * Plain data holder for one offline session: ids, schedule and course links, text fields, dates
 * kept as strings, enable and lock flags, and quiz limits. Every field except user_id is public,
 * so callers can read or write them directly and skip the accessors. None of the accessors
 * validates, converts or copies anything; each getter returns the field and each setter stores its
 * argument as given. Until set, the int fields are 0, session_gain_score is 0.0 and the strings
 * are null.
 */
package com.melraro.ahl.Offline.Session;

public class Offline_Session_Model {

    /**
     * Identifiers and a pass status held as plain ints. Nothing here checks that they are positive
     * or that they refer to existing rows.
     */
    public int cs_id,dmode_id,schedule_course_id,course_id,session_id,session_type_pass_status;
    /**
     * The only floating-point field, so a fractional score is kept as given, unlike cutoff_score,
     * which is an int. Comparing the two is left to callers.
     */
    public double session_gain_score;
    /**
     * Start and end dates are kept as text with no parsing or format check. Ordering or comparing
     * them needs parsing by the caller. password_text is stored and returned as supplied.
     */
    public String session_code,session_name,session_start_date,session_end_date,session_description,
            password_text,content_visibility,status,course_sessions,session_image_path;
    /**
     * Flags, limits and an ordering value stored as ints with no range enforced. The names spell
     * contnet as it stands, and callers must use that spelling in the accessors.
     */
    public int session_seq_enable,
            pass_lock,cutoff_score,session_property_enable,session_subject_enable,
            session_contnet_quiz_enable,session_seq_order,enable_nextscreen_sequence,next_screen_id,max_attempts,quiz_time;

    /**
     * Returns the stored image path unchanged. Any reduction to a bare file name happens in the
     * caller.
     */
    public String getSession_image_path() {
        return session_image_path;
    }

    public void setSession_image_path(String session_image_path) {
        this.session_image_path = session_image_path;
    }

    /**
     * The one private field, so user_id can only be reached through getUser_id and setUser_id,
     * unlike the public fields beside it.
     */
    private int user_id;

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

    public int getSession_seq_order() {
        return session_seq_order;
    }

    public void setSession_seq_order(int session_seq_order) {
        this.session_seq_order = session_seq_order;
    }

    /**
     * Returns the raw screen id. No set of allowed values is enforced in this class.
     */
    public int getNext_screen_id() {
        return next_screen_id;
    }

    public void setNext_screen_id(int next_screen_id) {
        this.next_screen_id = next_screen_id;
    }

    /**
     * Holds a single int per session, not an array of sequence values.
     */
    public int getEnable_nextscreen_sequence() {
        return enable_nextscreen_sequence;
    }

    public void setEnable_nextscreen_sequence(int enable_nextscreen_sequence) {
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
    }

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public int getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public int getSession_type_pass_status() {
        return session_type_pass_status;
    }

    public void setSession_type_pass_status(int session_type_pass_status) {
        this.session_type_pass_status = session_type_pass_status;
    }

    public String getSession_description() {
        return session_description;
    }

    public void setSession_description(String session_description) {
        this.session_description = session_description;
    }

    public String getCourse_sessions() {
        return course_sessions;
    }

    public void setCourse_sessions(String course_sessions) {
        this.course_sessions = course_sessions;
    }

    public int getCs_id() {
        return cs_id;
    }

    public void setCs_id(int cs_id) {
        this.cs_id = cs_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public String getSession_code() {
        return session_code;
    }

    public void setSession_code(String session_code) {
        this.session_code = session_code;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getSession_start_date() {
        return session_start_date;
    }

    public void setSession_start_date(String session_start_date) {
        this.session_start_date = session_start_date;
    }

    public String getSession_end_date() {
        return session_end_date;
    }

    public void setSession_end_date(String session_end_date) {
        this.session_end_date = session_end_date;
    }

    public int getSession_seq_enable() {
        return session_seq_enable;
    }

    public void setSession_seq_enable(int session_seq_enable) {
        this.session_seq_enable = session_seq_enable;
    }

    public int getPass_lock() {
        return pass_lock;
    }

    public void setPass_lock(int pass_lock) {
        this.pass_lock = pass_lock;
    }

    public String getPassword_text() {
        return password_text;
    }

    public void setPassword_text(String password_text) {
        this.password_text = password_text;
    }

    public int getCutoff_score() {
        return cutoff_score;
    }

    public void setCutoff_score(int cutoff_score) {
        this.cutoff_score = cutoff_score;
    }

    /**
     * Returns the score as a double, with no rounding applied.
     */
    public double getSession_gain_score() {
        return session_gain_score;
    }

    public void setSession_gain_score(double session_gain_score) {
        this.session_gain_score = session_gain_score;
    }

    public int getSession_property_enable() {
        return session_property_enable;
    }

    public void setSession_property_enable(int session_property_enable) {
        this.session_property_enable = session_property_enable;
    }

    public int getSession_subject_enable() {
        return session_subject_enable;
    }

    public void setSession_subject_enable(int session_subject_enable) {
        this.session_subject_enable = session_subject_enable;
    }

    public int getSession_contnet_quiz_enable() {
        return session_contnet_quiz_enable;
    }

    public void setSession_contnet_quiz_enable(int session_contnet_quiz_enable) {
        this.session_contnet_quiz_enable = session_contnet_quiz_enable;
    }

    public String getContent_visibility() {
        return content_visibility;
    }

    public void setContent_visibility(String content_visibility) {
        this.content_visibility = content_visibility;
    }

    /**
     * Status text is stored as given, with no check on case or allowed values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
