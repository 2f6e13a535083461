package com.melraro.ahl.model;

/**
 * One drop-down answer value of a quiz question, from module=getQuizDropDown, stored in
 * course_quiz_dd.
 */
public class QuizDropDown {
    private int question_id;
    private String value;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
