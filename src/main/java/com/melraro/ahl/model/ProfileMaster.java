/*
 * Plain holder for one profile record: an int profile_id plus code, status and name strings, each
 * set and read through its own getter and setter with no checks. The int id reads 0 and the
 * strings read null until they are set.
 */
package com.melraro.ahl.model;

public class ProfileMaster {
    private int profile_id;
    private String profile_code;
    private String profile_status;
    private String profile_name;

    public int getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(int profile_id) {
        this.profile_id = profile_id;
    }

    public String getProfile_code() {
        return profile_code;
    }

    public void setProfile_code(String profile_code) {
        this.profile_code = profile_code;
    }

    public String getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(String profile_status) {
        this.profile_status = profile_status;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

}
