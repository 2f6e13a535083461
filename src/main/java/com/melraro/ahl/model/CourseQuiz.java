/*
 * Holds one quiz question together with response fields. It has ids for course, session,
 * session_pro, subject, scheduled course, user and delivery mode, plus the question text, image
 * path and eight option strings. It also carries scoring limits and the response with its marks,
 * score and rating gains. Each field is read and written only through its own getter and setter,
 * with no derived values or checks. Only the default constructor exists, so numbers start at 0 and
 * strings at null.
 */
package com.melraro.ahl.model;

public class CourseQuiz {


    /**
     * sync_mode and comments are plain Strings stored as given; no parsing or formatting happens
     * here.
     */
    private String sync_mode;
    public String getSync_mode() {
        return sync_mode;
    }
    public void setSync_mode(String sync_mode) {
        this.sync_mode = sync_mode;
    }

    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * quiz_time is an int while question_end_time and user_response_time are Strings, so any time
     * arithmetic between them needs parsing outside this class.
     */
    private int quiz_time;

    public int getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    private String question_end_time;

    public String getQuestion_end_time() {
        return question_end_time;
    }

    public void setQuestion_end_time(String question_end_time) {
        this.question_end_time = question_end_time;
    }

    private String user_response_time;

    public String getUser_response_time() {
        return user_response_time;
    }

    public void setUser_response_time(String user_response_time) {
        this.user_response_time = user_response_time;
    }

    /**
     * no_of_attempts is not compared with any limit here, and attempt_status does not change when
     * it does.
     */
    private int no_of_attempts;
    private String attempt_status;

    public int getNo_of_attempts() {
        return no_of_attempts;
    }

    public void setNo_of_attempts(int no_of_attempts) {
        this.no_of_attempts = no_of_attempts;
    }

    public String getAttempt_status() {
        return attempt_status;
    }

    public void setAttempt_status(String attempt_status) {
        this.attempt_status = attempt_status;
    }

    /**
     * upload_file_enable is an int flag and upload_file a String. Setting one does not change the
     * other, so a file name can be held while the flag is 0.
     */
    public int getUpload_file_enable() {
        return upload_file_enable;
    }

    public void setUpload_file_enable(int upload_file_enable) {
        this.upload_file_enable = upload_file_enable;
    }

    private String upload_file;
    private int upload_file_enable;

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }

    /**
     * question_type_code and option_type_code are String codes kept alongside the int
     * question_type and option_type. Each pair is set independently, so the code and the int can
     * disagree.
     */
    private String question_type_code;

    public String getQuestion_type_code() {
        return question_type_code;
    }

    public void setQuestion_type_code(String question_type_code) {
        this.question_type_code = question_type_code;
    }

    private String option_type_code;

    public String getOption_type_code() {
        return option_type_code;
    }

    public void setOption_type_code(String option_type_code) {
        this.option_type_code = option_type_code;
    }

    /**
     * schedule_course_id and user_id are ints here, unlike the String versions of both in
     * CourseContnet.
     */
    private int schedule_course_id;

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    private int dmode_id;

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    private int question_id;
    private int course_id;
    private int session_id;
    private int session_pro_id;
    private int subject_id;
    private int question_type;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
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

    public int getSession_pro_id() {
        return session_pro_id;
    }

    public void setSession_pro_id(int session_pro_id) {
        this.session_pro_id = session_pro_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    private String quiz_code;
    private String quiz_text;
    private String quiz_image_filepath;
    private int option_type;
    /**
     * comment_enable is an int that is not tied to the comments field, so comments can be set
     * whatever its value.
     */
    private int comment_enable;

    public String getQuiz_code() {
        return quiz_code;
    }
    public void setQuiz_code(String quiz_code) {
        this.quiz_code = quiz_code;
    }
    public String getQuiz_text() {
        return quiz_text;
    }
    public void setQuiz_text(String quiz_text) {
        this.quiz_text = quiz_text;
    }
    public String getQuiz_image_filepath() {
        return quiz_image_filepath;
    }
    public void setQuiz_image_filepath(String quiz_image_filepath) {
        this.quiz_image_filepath = quiz_image_filepath;
    }
    public int getOption_type() {
        return option_type;
    }
    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }
    public int getComment_enable() {
        return comment_enable;
    }
    public void setComment_enable(int comment_enable) {
        this.comment_enable = comment_enable;
    }

    /**
     * Eight option slots, option_a to option_h, are stored as separate fields rather than a list.
     * Their accessors use an upper-case letter suffix, so option_a is read by getOption_A and
     * written by setOption_A.
     */
    private String option_a;
    private String option_b;
    private String option_c;
    private String option_d;
    private String option_e;
    private String option_f;
    private String option_g;
    private String option_h;

    public String getOption_A() {
        return option_a;
    }
    public void setOption_A(String option_A) {
        this.option_a = option_A;
    }

    public String getOption_B() {
        return option_b;
    }
    public void setOption_B(String option_B) {
        this.option_b = option_B;
    }

    public String getOption_C() {
        return option_c;
    }
    public void setOption_C(String option_C) {
        this.option_c = option_C;
    }

    public String getOption_D() {
        return option_d;
    }
    public void setOption_D(String option_D) {
        this.option_d = option_D;
    }

    public String getOption_E() {
        return option_e;
    }
    public void setOption_E(String option_E) {
        this.option_e = option_E;
    }

    public String getOption_F() {
        return option_f;
    }

    public String getOption_G() {
        return option_g;
    }

    public String getOption_H() {
        return option_h;
    }

    /**
     * setOption_F, setOption_G and setOption_H come after the three getters instead of beside
     * them, but each still writes only its own lower-case field.
     */
    public void setOption_F(String option_f) {
        this.option_f = option_f;
    }

    public void setOption_G(String option_g) {
        this.option_g = option_g;
    }

    public void setOption_H(String option_h) {
        this.option_h = option_h;
    }

    /**
     * The four limits are independent ints; for example, a min_score of 8 with a max_score of 5 is
     * stored unchanged.
     */
    private int max_score;
    private int min_score;
    private int max_rating;
    private int max_marks;

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public int getMin_score() {
        return min_score;
    }

    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public int getMax_rating() {
        return max_rating;
    }

    public void setMax_rating(int max_rating) {
        this.max_rating = max_rating;
    }

    public int getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(int max_marks) {
        this.max_marks = max_marks;
    }

    /**
     * no_of_option is not checked against how many option fields are set. For example,
     * no_of_option 4 with option_e also set keeps both values as given.
     */
    private int no_of_option;
    /**
     * correct_answer and user_response are both Strings; nothing here compares them or sets
     * marks_gain from the result.
     */
    private String correct_answer;
    private String user_response;
    /**
     * marks_gain, score_gain and rating_gain are Strings while max_marks, max_score and max_rating
     * are ints. Checking a gain against its limit, such as "7" against max_marks 10, therefore
     * needs Integer.parseInt or similar first.
     */
    private String marks_gain;
    private String score_gain;
    private String rating_gain;

    public int getNo_of_option() {
        return no_of_option;
    }

    public void setNo_of_option(int no_of_option) {
        this.no_of_option = no_of_option;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public String getUser_response() {
        return user_response;
    }

    public void setUser_response(String user_response) {
        this.user_response = user_response;
    }

    public String getMarks_gain() {
        return marks_gain;
    }

    public void setMarks_gain(String marks_gain) {
        this.marks_gain = marks_gain;
    }

    public String getScore_gain() {
        return score_gain;
    }

    public void setScore_gain(String score_gain) {
        this.score_gain = score_gain;
    }

    public String getRating_gain() {
        return rating_gain;
    }

    public void setRating_gain(String rating_gain) {
        this.rating_gain = rating_gain;
    }
}
