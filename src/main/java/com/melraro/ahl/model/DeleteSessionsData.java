/*
 * Wraps a list of DeleteSessions entries. getDeleted returns null until setDeleted runs, and after
 * that returns the same list object.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class DeleteSessionsData {
    private ArrayList<DeleteSessions> deleted;

    public ArrayList<DeleteSessions> getDeleted() {
        return deleted;
    }

    public void setDeleted(ArrayList<DeleteSessions> deleted) {
        this.deleted = deleted;
    }
}
