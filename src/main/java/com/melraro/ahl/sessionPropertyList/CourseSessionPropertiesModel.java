/*
 * Holds one session property row together with an image value, and its constructor fills the
 * image, ids, name, lock flag, sequence order and cutoff score in one call. Every other field
 * starts at its Java default and changes only through its setter or, for the public Strings, by
 * direct writes. Its fields match CourseSessionProperties except for image and property_pass_text,
 * which is an int here.
 */
package com.melraro.ahl.sessionPropertyList;

public class CourseSessionPropertiesModel {


    private int image;
    /**
     * csp_id and cs_id aren't taken by the constructor, so they read 0 until their setters are
     * called.
     */
    private int csp_id,user_id,cs_id,dmode_id,schedule_course_id,course_id,session_id,property_id,property_seq_order,property_lock_enable,property_cutoff_score;
    /**
     * These three also start at 0; property_pass_text is an int here, although
     * CourseSessionProperties holds it as a String.
     */
    private int property_pass_text,property_gain_score, next_screen_id;
    private int enable_nextscreen_sequence;
    /**
     * These are public, as in CourseSessionProperties; the constructor sets only property_name, so
     * property_code and status stay null until set.
     */
    public String property_code,property_name,status;
    /**
     * content_visibility is null until setContent_visibility is called.
     */
    private String content_visibility;
    private int quiz_time,max_attempts;

    /**
     * Argument order differs from field order: property_name sits between the ids and the ints,
     * and property_lock_enable comes before property_seq_order, so two swapped int arguments
     * compile without complaint. Example: passing 3 then 1, meant as sequence order 3 and lock 1,
     * stores lock 3 and order 1.
     */
    public CourseSessionPropertiesModel(int image, int user_id, int dmode_id, int schedule_course_id, int course_id, int session_id, int property_id, String property_name, int property_lock_enable, int property_seq_order, int property_cutoff_score) {
        this.image = image;
        this.user_id = user_id;
        this.dmode_id = dmode_id;
        this.schedule_course_id = schedule_course_id;
        this.course_id = course_id;
        this.session_id = session_id;
        this.property_id = property_id;
        this.property_name = property_name;
        this.property_lock_enable = property_lock_enable;
        this.property_seq_order = property_seq_order;
        this.property_cutoff_score = property_cutoff_score;
    }



    /**
     * Returns the image value exactly as it was passed in; nothing here checks that it is a valid
     * resource.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getCsp_id() {
        return csp_id;
    }

    public void setCsp_id(int csp_id) {
        this.csp_id = csp_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCs_id() {
        return cs_id;
    }

    public void setCs_id(int cs_id) {
        this.cs_id = cs_id;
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

    public int getProperty_id() {
        return property_id;
    }

    public void setProperty_id(int property_id) {
        this.property_id = property_id;
    }

    public String getProperty_code() {
        return property_code;
    }

    public void setProperty_code(String property_code) {
        this.property_code = property_code;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public int getProperty_seq_order() {
        return property_seq_order;
    }

    public void setProperty_seq_order(int property_seq_order) {
        this.property_seq_order = property_seq_order;
    }

    public int getProperty_lock_enable() {
        return property_lock_enable;
    }

    public void setProperty_lock_enable(int property_lock_enable) {
        this.property_lock_enable = property_lock_enable;
    }

    /**
     * Returns an int, unlike CourseSessionProperties.getProperty_pass_text, which returns a
     * String.
     */
    public int getProperty_pass_text() {
        return property_pass_text;
    }

    public void setProperty_pass_text(int property_pass_text) {
        this.property_pass_text = property_pass_text;
    }

    public int getProperty_cutoff_score() {
        return property_cutoff_score;
    }

    public void setProperty_cutoff_score(int property_cutoff_score) {
        this.property_cutoff_score = property_cutoff_score;
    }

    public int getProperty_gain_score() {
        return property_gain_score;
    }

    public void setProperty_gain_score(int property_gain_score) {
        this.property_gain_score = property_gain_score;
    }

    public int getNext_screen_id() {
        return next_screen_id;
    }

    public void setNext_screen_id(int next_screen_id) {
        this.next_screen_id = next_screen_id;
    }

    /**
     * Returns 0 unless setEnable_nextscreen_sequence has been called, since the constructor leaves
     * it unset.
     */
    public int getEnable_nextscreen_sequence() {
        return enable_nextscreen_sequence;
    }

    public void setEnable_nextscreen_sequence(int enable_nextscreen_sequence) {
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
    }

    public String getContent_visibility() {
        return content_visibility;
    }

    public void setContent_visibility(String content_visibility) {
        this.content_visibility = content_visibility;
    }

    public int getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public int getMax_attempts() {
        return max_attempts;
    }

    public void setMax_attempts(int max_attempts) {
        this.max_attempts = max_attempts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
