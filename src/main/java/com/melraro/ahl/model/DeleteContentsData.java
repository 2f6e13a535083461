/*
 * Wraps a list of DeleteContents under deleted; the getter returns the stored list itself, not a
 * copy.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class DeleteContentsData {
    private ArrayList<DeleteContents> deleted;

    public ArrayList<DeleteContents> getDeleted() {
        return deleted;
    }

    public void setDeleted(ArrayList<DeleteContents> deleted) {
        this.deleted = deleted;
    }
}
