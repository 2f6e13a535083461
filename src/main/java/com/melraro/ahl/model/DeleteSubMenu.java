/*
 * Carries one sub_menu_id, which stays 0 until setSub_menu_id runs.
 */
package com.melraro.ahl.model;

public class DeleteSubMenu {
    private int sub_menu_id;

    public int getSub_menu_id() {
        return sub_menu_id;
    }

    public void setSub_menu_id(int sub_menu_id) {
        this.sub_menu_id = sub_menu_id;
    }
}
