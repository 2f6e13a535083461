/*
 * Holds one module record: an int ev_module_id with name and status strings, each with a plain
 * getter and setter and no checks.
 */
package com.melraro.ahl.model;

public class Evolution {
    private int ev_module_id;
    private String ev_module_name;
    /**
     * ev_module_status is free text, so any string, including null or empty, is stored as given.
     */
    private String ev_module_status;

    public int getEv_module_id() {
        return ev_module_id;
    }

    public void setEv_module_id(int ev_module_id) {
        this.ev_module_id = ev_module_id;
    }

    public String getEv_module_name() {
        return ev_module_name;
    }

    public void setEv_module_name(String ev_module_name) {
        this.ev_module_name = ev_module_name;
    }

    public String getEv_module_status() {
        return ev_module_status;
    }

    public void setEv_module_status(String ev_module_status) {
        this.ev_module_status = ev_module_status;
    }

}
