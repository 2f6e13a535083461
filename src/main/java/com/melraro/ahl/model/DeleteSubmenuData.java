/*
 * Wraps a list of DeleteSubMenu entries; changes made to the list returned by getDeleted show up
 * in this object.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class DeleteSubmenuData {

    private ArrayList<DeleteSubMenu> deleted;

    public ArrayList<DeleteSubMenu> getDeleted() {
        return deleted;
    }

    public void setDeleted(ArrayList<DeleteSubMenu> deleted) {
        this.deleted = deleted;
    }
}
