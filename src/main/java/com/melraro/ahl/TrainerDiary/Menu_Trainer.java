/*
 * Plain value holder for one trainer menu entry: icon path, display name, code and numeric id. The
 * adapter uses the last segment of the icon path as a local file name, shows the name, and passes
 * the id and code to the next screen.
 */
package com.melraro.ahl.TrainerDiary;

public class Menu_Trainer {
    private String dmode_icon;

    private String dmode_name;

    private String dmode_code;

    private int dmode_id;

    public String getDmode_icon() {
        return dmode_icon;
    }

    public void setDmode_icon(String dmode_icon) {
        this.dmode_icon = dmode_icon;
    }

    public String getDmode_name() {
        return dmode_name;
    }

    public void setDmode_name(String dmode_name) {
        this.dmode_name = dmode_name;
    }

    public String getDmode_code() {
        return dmode_code;
    }

    public void setDmode_code(String dmode_code) {
        this.dmode_code = dmode_code;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }
}
