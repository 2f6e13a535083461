/*
 * Plain holder for one main menu entry: an int id plus code, title, description, icon path and
 * status as strings, all set through setters after the default constructor.
 */
package com.melraro.ahl.model;

/**
 * Main menu entry from module=getPrimaryMenu and the main_menu table. DBHandler.getMainMenu also
 * fills it from sub_menu rows of delivery type MM.
 */
public class MainMenu {
    /**
     * Defaults to 0 until a setter runs.
     */
    private int main_menu_id;
    private String menu_code;
    private String menu_title;
    private String menu_description;
    /**
     * A path string; nothing here loads or checks it.
     */
    private String menu_icon_path;
    /**
     * Status is text, not a boolean, so checks must compare its string value.
     */
    private String menu_status;

    public int getMain_menu_id() {
        return main_menu_id;
    }

    public void setMain_menu_id(int main_menu_id) {
        this.main_menu_id = main_menu_id;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public void setMenu_code(String menu_code) {
        this.menu_code = menu_code;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_description() {
        return menu_description;
    }

    public void setMenu_description(String menu_description) {
        this.menu_description = menu_description;
    }

    public String getMenu_icon_path() {
        return menu_icon_path;
    }

    public void setMenu_icon_path(String menu_icon_path) {
        this.menu_icon_path = menu_icon_path;
    }

    public String getMenu_status() {
        return menu_status;
    }

    public void setMenu_status(String menu_status) {
        this.menu_status = menu_status;
    }
}
