/*
 * Wraps a list of UserLogin records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;

public class UserData {

    private ArrayList<UserLogin> result;

    public ArrayList<UserLogin> getResult() {
        return result;
    }

    public void setResult(ArrayList<UserLogin> result) {
        this.result = result;
    }

}
