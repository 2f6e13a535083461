/*
 * Wraps a list of CourseQuiz records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.CourseQuiz;

import java.util.ArrayList;

public class QuizListData {
    private ArrayList<CourseQuiz> result;

    public ArrayList<CourseQuiz> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseQuiz> result) {
        this.result = result;
    }
}
