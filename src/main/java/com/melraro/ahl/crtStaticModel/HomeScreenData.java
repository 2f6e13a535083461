/*
 * Data holder for one menu entry: ids, a code, a title and an image URL, plus an optional delivery
 * type and link. Five constructors accept different subsets, so which fields are null depends on
 * which one built the object. The two delivery fields are private and reachable only through their
 * accessors, while the other fields are public.
 */
package com.melraro.ahl.crtStaticModel;

public class HomeScreenData {

    public String sub_menu_id;
    public String sub_menu_code;
    public String main_menu_id;
    public String menuTitle;
    public String imageURL;
    /**
     * Only the seven-argument constructor or the setter fills these two fields; objects built any
     * other way return null from their getters.
     */
    private String sub_menu_delivery_type;
    private String sub_menu_delivery_link;

    public HomeScreenData(String sub_menu_id, String sub_menu_code, String main_menu_id, String menuTitle, String imageURL, String sub_menu_delivery_type, String sub_menu_delivery_link) {
        this.sub_menu_id = sub_menu_id;
        this.sub_menu_code = sub_menu_code;
        this.main_menu_id = main_menu_id;
        this.menuTitle = menuTitle;
        this.imageURL = imageURL;
        this.sub_menu_delivery_type = sub_menu_delivery_type;
        this.sub_menu_delivery_link = sub_menu_delivery_link;
    }

    /**
     * Leaves both delivery fields null.
     */
    public HomeScreenData(String sub_menu_id, String sub_menu_code, String main_menu_id, String menuTitle, String imageURL) {
        this.sub_menu_id = sub_menu_id;
        this.sub_menu_code = sub_menu_code;
        this.main_menu_id = main_menu_id;
        this.menuTitle = menuTitle;
        this.imageURL = imageURL;
    }

    /**
     * sub_menu_code is the last parameter here, but the second in the five- and seven-argument
     * forms. Both ids stay null.
     */
    public HomeScreenData(String menuTitle, String imageURL, String sub_menu_code) {
        this.sub_menu_code = sub_menu_code;
        this.menuTitle = menuTitle;
        this.imageURL = imageURL;
    }

    /**
     * Only title and image are set; both ids, the code and both delivery fields are null.
     */
    public HomeScreenData(String menuTitle, String imageURL) {
        this.menuTitle = menuTitle;
        this.imageURL = imageURL;
    }

    /**
     * Sets both ids but not sub_menu_code. Its four Strings could be confused with the
     * five-argument form minus the code.
     */
    public HomeScreenData(String sub_menu_id, String main_menu_id, String menuTitle, String imageURL) {
        this.sub_menu_id = sub_menu_id;
        this.main_menu_id = main_menu_id;
        this.menuTitle = menuTitle;
        this.imageURL = imageURL;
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMain_menu_id() {
        return main_menu_id;
    }

    public void setMain_menu_id(String main_menu_id) {
        this.main_menu_id = main_menu_id;
    }

    public String getSub_menu_id() {
        return sub_menu_id;
    }

    public void setSub_menu_id(String sub_menu_id) {
        this.sub_menu_id = sub_menu_id;
    }

    public String getSub_menu_code() {
        return sub_menu_code;
    }

    public void setSub_menu_code(String sub_menu_code) {
        this.sub_menu_code = sub_menu_code;
    }
}
