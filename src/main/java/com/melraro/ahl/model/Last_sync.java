/*
 * Holds one last_sync value as a String, null until setLast_sync is called.
 */
package com.melraro.ahl.model;

public class Last_sync {
    private String last_sync;

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }
}
