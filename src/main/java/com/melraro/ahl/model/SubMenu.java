/*
 * Holds one sub menu entry: int sub_menu_id and main_menu_id, plus code, title, description, icon
 * path, status, delivery type and delivery link as Strings. Values are read and written through
 * the getters and setters, which store exactly what they are given with no checks. An unset id
 * reads 0 and an unset String reads null.
 */
package com.melraro.ahl.model;

public class SubMenu {
    /**
     * Both ids are ints, so a stored 0 cannot be told apart from an id that was never set.
     */
    private int sub_menu_id;
    private int main_menu_id;
    private String sub_menu_code;
    private String sub_menu_title;
    private String sub_menu_description;
    /**
     * The icon path is kept as a plain String; it is not resolved or checked to exist.
     */
    private String sub_name_icon_path;
    private String sub_menu_status;
    /**
     * Delivery type and delivery link are two independent Strings; nothing here checks that a link
     * is present when a type is set.
     */
    private String sub_menu_delivery_type;
    private String sub_menu_delivery_link;

    public SubMenu(int sub_menu_id, int main_menu_id, String sub_menu_code, String sub_menu_title, String sub_menu_description, String sub_name_icon_path, String sub_menu_status, String sub_menu_delivery_type, String sub_menu_delivery_link) {

    }

    public String getSub_menu_delivery_type() {
        return sub_menu_delivery_type;
    }

    public void setSub_menu_delivery_type(String sub_menu_delivery_type) {
        this.sub_menu_delivery_type = sub_menu_delivery_type;
    }

    public String getSub_menu_delivery_link() {
        return sub_menu_delivery_link;
    }

    public void setSub_menu_delivery_link(String sub_menu_delivery_link) {
        this.sub_menu_delivery_link = sub_menu_delivery_link;
    }

    public int getSub_menu_id() {
        return sub_menu_id;
    }

    public void setSub_menu_id(int sub_menu_id) {
        this.sub_menu_id = sub_menu_id;
    }

    public int getMain_menu_id() {
        return main_menu_id;
    }

    public void setMain_menu_id(int main_menu_id) {
        this.main_menu_id = main_menu_id;
    }

    public String getSub_menu_code() {
        return sub_menu_code;
    }

    public void setSub_menu_code(String sub_menu_code) {
        this.sub_menu_code = sub_menu_code;
    }

    public String getSub_menu_title() {
        return sub_menu_title;
    }

    public void setSub_menu_title(String sub_menu_title) {
        this.sub_menu_title = sub_menu_title;
    }

    public String getSub_menu_description() {
        return sub_menu_description;
    }

    public void setSub_menu_description(String sub_menu_description) {
        this.sub_menu_description = sub_menu_description;
    }

    public String getSub_name_icon_path() {
        return sub_name_icon_path;
    }

    public void setSub_name_icon_path(String sub_name_icon_path) {
        this.sub_name_icon_path = sub_name_icon_path;
    }

    public String getSub_menu_status() {
        return sub_menu_status;
    }

    public void setSub_menu_status(String sub_menu_status) {
        this.sub_menu_status = sub_menu_status;
    }

    public SubMenu() {
        this.sub_menu_id = sub_menu_id;
        this.main_menu_id = main_menu_id;
        this.sub_menu_code = sub_menu_code;
        this.sub_menu_title = sub_menu_title;
        this.sub_menu_description = sub_menu_description;
        this.sub_name_icon_path = sub_name_icon_path;
        this.sub_menu_status = sub_menu_status;
    }
}
