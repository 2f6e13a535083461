/*
 * Carries one cs_id, which stays 0 until it is set.
 */
package com.melraro.ahl.model;

public class DeleteSessions {
    private int cs_id;

    public int getCs_id() {
        return cs_id;
    }

    public void setCs_id(int cs_id) {
        this.cs_id = cs_id;
    }
}
