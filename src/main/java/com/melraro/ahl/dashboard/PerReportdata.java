package com.melraro.ahl.dashboard;

/**
 * One row of the performance report list: a user name, a role line and the user id whose detail
 * list is shown on a tap.
 */
public class PerReportdata {
    private String username;
    private String role;
    private int user_id;

    public PerReportdata(String username, String role, int user_id) {
        this.username = username;
        this.role = role;
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
