/*
 * Holds one quiz question together with one user's answer and its scoring as plain fields, each
 * with a setter and a getter. Values are stored and returned exactly as given: nothing is
 * validated, parsed or converted. No method reads or writes more than one field, so related fields
 * never update each other.
 */
package com.melraro.ahl.quiz;

public class Question_model {

    /**
     * Numeric ids and the question type, each 0 until set; question_id and question_type are
     * reached through the Quiz_id and Quiz_type accessors rather than accessors named after the
     * fields.
     */
    private int mobile_p_id = 0, question_id = 0, subject_id = 0, session_pro_id = 0, session_id = 0, course_id = 0, schedule_course_id = 0, dmode_id = 0, user_id = 0, question_type = 0;
    private String question_type_code = "";
    private String quiz_text = "", quiz_image = "";
    private int option_type = 0;
    private String option_type_code = "";
    private int comment_enable = 0,no_of_option = 0, quiz_time = 0, no_of_attempt = 0;
    /**
     * Answer texts for options A to H; A to F start as the empty string, but G and H have no
     * initializer and stay null until set.
     */
    private String option_a = "", option_b = "", option_c = "", option_d = "", option_e = "", option_f = "", option_g, option_h;
    private int no_of_ans= 0;
    private String correct_ans = "";
    private int min_score = 0, max_score = 0, max_rating = 0, max_mark = 0;
    private String user_response = "";
    private int mark_gain = 0, score_gain = 0, rating_gain = 0;
    private String comments = "";
    /**
     * Status, end time, response time and sync mode are kept as raw strings in whatever format the
     * caller stores.
     */
    private String status="",quiz_end_time="",user_response_time="",sync_mode="";

    public String getQuestion_type_code() {
        return question_type_code;
    }

    public void setQuestion_type_code(String question_type_code) {
        this.question_type_code = question_type_code;
    }

    public String getOption_type_code() {
        return option_type_code;
    }

    public void setOption_type_code(String option_type_code) {
        this.option_type_code = option_type_code;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into mobile_p_id.
     */
    public void setMobile_p_id(int mobile_p) {
        this.mobile_p_id = mobile_p;
    }

    /**
     * Writes question_id, the same field getQuiz_id returns.
     */
    public void setQuiz_id(int quiz_id) {
        this.question_id = quiz_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSchedule_course_id(int sc_id){ this.schedule_course_id=sc_id;}

    public void setSession_pro_id(int sp_id){ this.session_pro_id=sp_id;}

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Writes question_type; it is separate from question_type_code, and setting one leaves the
     * other unchanged.
     */
    public void setQuiz_type(int quiz_type) {
        this.question_type = quiz_type;
    }

    /**
     * option_type and option_type_code are likewise independent, with nothing keeping them in
     * step.
     */
    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public void setComment_enable(int comment_enable) {
        this.comment_enable = comment_enable;
    }

    /**
     * no_of_option and no_of_ans are not checked against each other or against how many option
     * texts are set.
     */
    public void setNo_of_option(int no_of_option) {
        this.no_of_option = no_of_option;
    }

    public void setNo_of_ans(int no_of_ans) {
        this.no_of_ans = no_of_ans;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public void setNo_of_attempt(int no_of_attempt) {
        this.no_of_attempt = no_of_attempt;
    }

    /**
     * The min and max fields are limits only by name: the gain setters do not compare against
     * them, so a stored gain may exceed its max.
     */
    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public void setMax_rating(int max_rating) {
        this.max_rating = max_rating;
    }

    public void setMax_mark(int max_mark) {
        this.max_mark = max_mark;
    }

    public void setMark_gain(int mark_gain) {
        this.mark_gain = mark_gain;
    }

    public void setScore_gain(int score_gain) {
        this.score_gain = score_gain;
    }

    public void setRating_gain(int rating_gain) {
        this.rating_gain = rating_gain;
    }

    public void setQuiz_text(String quiz_text) {
        this.quiz_text = quiz_text;
    }

    public void setQuiz_image(String quiz_image) {
        this.quiz_image = quiz_image;
    }

    /**
     * The option setters write the option_a to option_h fields; a null argument is stored as null,
     * replacing the empty default.
     */
    public void setOption_a_text(String option_a_text) {
        this.option_a = option_a_text;
    }

    public void setOption_b_text(String option_b_text) {
        this.option_b = option_b_text;
    }

    public void setOption_c_text(String option_c_text) {
        this.option_c = option_c_text;
    }

    public void setOption_d_text(String option_d_text) {
        this.option_d = option_d_text;
    }

    public void setOption_e_text(String option_e_text) {
        this.option_e = option_e_text;
    }

    public void setOption_f_text(String option_f_text) {
        this.option_f = option_f_text;
    }

    public void setOption_g_text(String option_g_text) {
        this.option_g = option_g_text;
    }

    public void setOption_h_text(String option_h_text) {
        this.option_h = option_h_text;
    }

    /**
     * correct_ans and user_response are independent strings; nothing here compares them or derives
     * mark_gain, score_gain or rating_gain from them.
     */
    public void setCorrect_ans(String correct_ans) {
        this.correct_ans = correct_ans;
    }

    public void setUser_response(String user_response) {
        this.user_response = user_response;
    }

    public void setComments(String comment){
        this.comments=comment;
    }

    public void setStatus(String status){
        this.status=status;
    }

    public void setQuiz_end_time(String quizEndDatetime){
        this.quiz_end_time=quizEndDatetime;
    }

    public void setUser_response_time(String user_res_datetime){
        this.user_response_time=user_res_datetime;
    }

    public void setSync_mode(String sync_mode){
        this.sync_mode=sync_mode;
    }


    //Getters start here

    public int getMobile_p_id() { return mobile_p_id; }

    /**
     * Returns question_id, the field set by setQuiz_id.
     */
    public int getQuiz_id() { return question_id; }

    public int getSchedule_course_id(){ return schedule_course_id; }

    public int getSubject_id() { return subject_id; }

    public int getSession_pro_id(){ return session_pro_id; }

    public int getSession_id() { return session_id; }

    public int getCourse_id() { return course_id; }

    public int getDmode_id() { return dmode_id; }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Returns question_type, the field set by setQuiz_type.
     */
    public int getQuiz_type() {
        return question_type;
    }

    public int getOption_type() {
        return option_type;
    }

    public int getComment_enable() {
        return comment_enable;
    }

    public int getNo_of_option() { return no_of_option; }

    public int getQuiz_time() {
        return quiz_time;
    }

    public int getNo_of_attempt() {
        return no_of_attempt;
    }

    public int getNo_of_ans() { return no_of_ans; }

    public int getMin_score() {
        return min_score;
    }

    public int getMax_score() {
        return max_score;
    }

    public int getMax_rating() {
        return max_rating;
    }

    public int getMax_mark() { return max_mark; }

    public int getMark_gain() {
        return mark_gain;
    }

    public int getScore_gain() {
        return score_gain;
    }

    public int getRating_gain() {
        return rating_gain;
    }

    public String getQuiz_text() {
        return quiz_text;
    }

    public String getQuiz_image() {
        return quiz_image;
    }

    public String getOption_a_text() {
        return option_a;
    }

    public String getOption_b_text() {
        return option_b;
    }

    public String getOption_c_text() {
        return option_c;
    }

    public String getOption_d_text() {
        return option_d;
    }

    public String getOption_e_text() {
        return option_e;
    }

    public String getOption_f_text(){return option_f;}

    /**
     * Returns null unless setOption_g_text has been called, unlike options A to F, which default
     * to the empty string.
     */
    public String getOption_g_text(){return option_g;}

    /**
     * Like option G, returns null until setOption_h_text is called.
     */
    public String getOption_h_text(){return option_h;}

    public String getCorrect_ans() {
        return correct_ans;
    }

    public String getUser_response() {
        return user_response;
    }

    public String getComments(){return comments;}

    public String getStatus(){return status;}

    public String getQuiz_end_time(){return quiz_end_time;}

    public String getUser_response_time(){ return user_response_time; }

    public String getSync_mode(){return sync_mode;}


}
