/*
 * Wraps a list of QuizDropDown entries in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.QuizDropDown;

import java.util.ArrayList;

public class QuizDropDownListData {
    private ArrayList<QuizDropDown> result;

    public ArrayList<QuizDropDown> getResult() {
        return result;
    }

    public void setResult(ArrayList<QuizDropDown> result) {
        this.result = result;
    }
}
