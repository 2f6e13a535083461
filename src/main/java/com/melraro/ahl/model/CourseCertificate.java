/*
 * Holds one certificate row: grade and badge strings alongside a min_score and max_score pair and
 * two integer ids. Only the default constructor exists, so every value starts at 0 or null and
 * comes in through its setter.
 */
package com.melraro.ahl.model;

public class CourseCertificate {
    private int certificate_id;
    private int schedule_course_;
    private String grade;
    /**
     * Setters store both bounds unchecked, so a min_score above max_score is kept as given.
     */
    private int min_score;
    private int max_score;
    private String badge;

    public int getCertificate_id() {
        return certificate_id;
    }

    public void setCertificate_id(int certificate_id) {
        this.certificate_id = certificate_id;
    }

    public int getSchedule_course_() {
        return schedule_course_;
    }

    public void setSchedule_course_(int schedule_course_) {
        this.schedule_course_ = schedule_course_;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getMin_score() {
        return min_score;
    }

    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
