/*
 * Holds one screen record that ties a user_id and a dmode_id to a screen's mode, name, list id and
 * extra text. The six-argument constructor fills every field except sr_id, which stays 0 until
 * setSr_id is called. The no-argument constructor leaves all Strings null and both ints 0. Unlike
 * in LastSyncTime and ScheduledCourses, dmode_id is a String here, so values moved between these
 * types need converting.
 */
package com.melraro.ahl.model;

public class ScreenRecord {
    private int sr_id;
    private int user_id;
    private String dmode_id;
    private String screen_mode;
    private String screen_name;
    private String screen_list_id;
    private String screen_others;


    /**
     * Arguments must follow the parameter order exactly: five of the six are Strings, so a swapped
     * pair still compiles and silently lands in the wrong fields.
     */
    public ScreenRecord(int user_id, String dmode_id, String screen_mode, String screen_name, String screen_list_id,
                        String screen_others) {
        this.user_id = user_id;
        this.dmode_id = dmode_id;
        this.screen_mode = screen_mode;
        this.screen_name = screen_name;
        this.screen_list_id = screen_list_id;
        this.screen_others = screen_others;
    }

    public ScreenRecord() {
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getScreen_mode() {
        return screen_mode;
    }

    public void setScreen_mode(String screen_mode) {
        this.screen_mode = screen_mode;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getScreen_list_id() {
        return screen_list_id;
    }

    public void setScreen_list_id(String screen_list_id) {
        this.screen_list_id = screen_list_id;
    }

    public String getScreen_others() {
        return screen_others;
    }

    public void setScreen_others(String screen_others) {
        this.screen_others = screen_others;
    }

    public int getSr_id() {
        return sr_id;
    }

    public void setSr_id(int sr_id) {
        this.sr_id = sr_id;
    }

    public String getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(String dmode_id) {
        this.dmode_id = dmode_id;
    }
}
