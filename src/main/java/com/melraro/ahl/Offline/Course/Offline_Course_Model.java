/*
 * Holds one course record whose ten values are all set at once by the constructor and can later be
 * read or replaced through getter and setter pairs. Nothing here checks, parses or derives
 * anything, so each getter returns exactly what was last stored.
 */
package com.melraro.ahl.Offline.Course;

public class Offline_Course_Model  {

    /**
     * Image is an int and is kept apart from the String course_image_path; nothing links them, so
     * changing one leaves the other as it was.
     */
    public int Image;


    public String title;


    /**
     * Dates and status are stored as the strings given, never parsed or compared, so any format or
     * order the caller passes is kept unchanged.
     */
    public String start_date;
    public String end_date;
    public String status;
    /**
     * Int flag with no range check; zero, negative or any other value is stored and returned as
     * is.
     */
    public int pre_reading_enable;


    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPre_reading_enable() {
        return pre_reading_enable;
    }

    public void setPre_reading_enable(int pre_reading_enable) {
        this.pre_reading_enable = pre_reading_enable;
    }

    /**
     * These three are private, while the fields above are public and can be assigned directly by
     * any class, bypassing the setters.
     */
    private  String course_image_path;
  private  String course_description;
    private String author_name;
    /**
     * Package-private, so classes in com.melraro.ahl.Offline.Course can write it without
     * setMax_attempt, while code outside the package reaches it only through the accessors.
     */
    int max_attempt;
    public String getCourse_image_path() {
        return course_image_path;
    }

    public void setCourse_image_path(String course_image_path) {
        this.course_image_path = course_image_path;
    }

    public String getCourse_description() {
        return course_description;
    }

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getMax_attempt() {
        return max_attempt;
    }

    public void setMax_attempt(int max_attempt) {
        this.max_attempt = max_attempt;
    }

    /**
     * Arguments must come in this exact order; several are adjacent Strings, so swapping two of
     * them still compiles and silently stores values in the wrong fields.
     */
    public Offline_Course_Model(int image, String title,   String start_date, String end_date, String status,  int pre_reading_enable, String course_image_path, String course_description, String author_name, int max_attempt) {
        Image = image;
        this.title = title;

        this.start_date = start_date;
        this.end_date = end_date;
        this.status = status;
        this.pre_reading_enable = pre_reading_enable;
        this.course_image_path = course_image_path;
        this.course_description = course_description;
        this.author_name = author_name;
        this.max_attempt = max_attempt;
    }

}
