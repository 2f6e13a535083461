/*
 * Holds one banner record as plain fields, with one getter and one setter per field and no checks
 * or derived values. An instance is either built empty, with ints at 0 and strings at null, or
 * filled at once through the seven-argument constructor.
 */
package com.melraro.ahl.model;

public class Banners {

    private int mb_id;
    /**
     * mb_order is stored exactly as passed; nothing here sorts banners by it or rejects duplicate
     * or negative values.
     */
    private int mb_order;
    private String mb_code;
    private String mb_title;
    private String mb_description;
    private String mb_icon_path;
    private String mb_url;

    /**
     * Arguments are assigned in declaration order. Swapping two neighbouring String arguments,
     * such as mb_title and mb_description, still compiles but puts each value in the wrong field.
     */
    public Banners(int mb_id, int mb_order, String mb_code, String mb_title, String mb_description, String mb_icon_path, String mb_url) {
        this.mb_id = mb_id;
        this.mb_order = mb_order;
        this.mb_code = mb_code;
        this.mb_title = mb_title;
        this.mb_description = mb_description;
        this.mb_icon_path = mb_icon_path;
        this.mb_url = mb_url;
    }

    public Banners() {
    }

    public int getMb_id() {
        return mb_id;
    }

    public void setMb_id(int mb_id) {
        this.mb_id = mb_id;
    }

    public int getMb_order() {
        return mb_order;
    }

    public void setMb_order(int mb_order) {
        this.mb_order = mb_order;
    }

    public String getMb_code() {
        return mb_code;
    }

    public void setMb_code(String mb_code) {
        this.mb_code = mb_code;
    }

    public String getMb_title() {
        return mb_title;
    }

    public void setMb_title(String mb_title) {
        this.mb_title = mb_title;
    }

    public String getMb_description() {
        return mb_description;
    }

    public void setMb_description(String mb_description) {
        this.mb_description = mb_description;
    }

    public String getMb_icon_path() {
        return mb_icon_path;
    }

    public void setMb_icon_path(String mb_icon_path) {
        this.mb_icon_path = mb_icon_path;
    }

    public String getMb_url() {
        return mb_url;
    }

    public void setMb_url(String mb_url) {
        this.mb_url = mb_url;
    }
}
