/*
 * Holds the data of one scheduled online course as plain fields, each with a getter and setter,
 * and checks no value. Online_Course_Upcoming_Adapter reads one instance per list row. The name
 * and image path fill the row, and the ids, title, description and author become extras for the
 * session screen. Dates, status and visibility stay as raw strings and are never parsed here.
 */
package com.melraro.ahl.Online.Course;

public class Online_Course_Model {
	/**
	 * author_name and course_description are not constructor parameters, so an object built
	 * through the constructor keeps them null until their setters run. The adapter then passes
	 * them through String.valueOf, which turns null into the text "null".
	 */
	private String author_name;
	private String course_description;
	/**
	 * Sent to the session screen as a string extra, and from there as the schedule_course_id
	 * request parameter.
	 */
	private int schedule_course_id;
	private int user_id;
	/**
	 * Takes the same path as schedule_course_id and reaches the server as dmode_id.
	 */
	private int dmode_id;
	private int course_id;
	private String course_name;
	private String schedule_course_code;
	private int session_seq_order;
	private String schedule_course_title;
	/**
	 * Both schedule dates are kept as the text they were given in; no format is checked or
	 * applied.
	 */
	private String schedule_start_date;
	private String schedule_end_date;
	/**
	 * Kept as an int, not a boolean, so any integer is accepted; nothing here limits it to
	 * particular values.
	 */
	private int pre_reading_enable;
	private int next_screen_id;
	private String enable_nextscreen_sequence;
	private String content_visibility;
	private int quiz_time;
	private int max_attempts;
	private String status;
	/**
	 * The adapter uses only the part after the last slash. A value of img/a.png is looked up as
	 * a.png in the local course folder.
	 */
	private String course_image_path;

	public String getAuthor_name() {
		return author_name;
	}
	public String getCourse_description() {
		return course_description;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public void setCourse_description(String course_description) {
		this.course_description = course_description;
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

	public String getCourse_name() {
		return course_name;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getSchedule_course_code() {
		return schedule_course_code;
	}

	public void setSchedule_course_code(String schedule_course_code) {
		this.schedule_course_code = schedule_course_code;
	}

	public int getSession_seq_order() {
		return session_seq_order;
	}

	public void setSession_seq_order(int session_seq_order) {
		this.session_seq_order = session_seq_order;
	}

	public String getSchedule_course_title() {
		return schedule_course_title;
	}

	public void setSchedule_course_title(String schedule_course_title) {
		this.schedule_course_title = schedule_course_title;
	}

	public String getSchedule_start_date() {
		return schedule_start_date;
	}

	public void setSchedule_start_date(String schedule_start_date) {
		this.schedule_start_date = schedule_start_date;
	}

	public String getSchedule_end_date() {
		return schedule_end_date;
	}

	public void setSchedule_end_date(String schedule_end_date) {
		this.schedule_end_date = schedule_end_date;
	}

	public int getPre_reading_enable() {
		return pre_reading_enable;
	}

	public void setPre_reading_enable(int pre_reading_enable) {
		this.pre_reading_enable = pre_reading_enable;
	}

	public int getNext_screen_id() {
		return next_screen_id;
	}

	public void setNext_screen_id(int next_screen_id) {
		this.next_screen_id = next_screen_id;
	}

	public String getEnable_nextscreen_sequence() {
		return enable_nextscreen_sequence;
	}

	public void setEnable_nextscreen_sequence(String enable_nextscreen_sequence) {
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

	public String getCourse_image_path() {
		return course_image_path;
	}

	public void setCourse_image_path(String course_image_path) {
		this.course_image_path = course_image_path;
	}

	/**
	 * Takes 18 of the 20 fields in declaration order, skipping the two leading ones. Declaring it
	 * removes Java's implicit no-argument constructor, so every direct construction must supply
	 * all 18 values.
	 */
	public Online_Course_Model(int schedule_course_id, int user_id, int dmode_id, int course_id, String course_name, String schedule_course_code, int session_seq_order, String schedule_course_title, String schedule_start_date, String schedule_end_date, int pre_reading_enable, int next_screen_id, String enable_nextscreen_sequence, String content_visibility, int quiz_time, int max_attempts, String status, String course_image_path) {
		this.schedule_course_id = schedule_course_id;
		this.user_id = user_id;
		this.dmode_id = dmode_id;
		this.course_id = course_id;
		this.course_name = course_name;
		this.schedule_course_code = schedule_course_code;
		this.session_seq_order = session_seq_order;
		this.schedule_course_title = schedule_course_title;
		this.schedule_start_date = schedule_start_date;
		this.schedule_end_date = schedule_end_date;
		this.pre_reading_enable = pre_reading_enable;
		this.next_screen_id = next_screen_id;
		this.enable_nextscreen_sequence = enable_nextscreen_sequence;
		this.content_visibility = content_visibility;
		this.quiz_time = quiz_time;
		this.max_attempts = max_attempts;
		this.status = status;
		this.course_image_path = course_image_path;
	}
}
