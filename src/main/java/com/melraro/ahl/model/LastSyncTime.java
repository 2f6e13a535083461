/*
 * Plain holder that pairs an int sync_id and an int dmode_id with a last_sync_time kept as a
 * String, so no date parsing or format check happens here.
 */
package com.melraro.ahl.model;

public class LastSyncTime {
    private int sync_id;
    private int dmode_id;
    private String last_sync_time;

    public int getSync_id() {
        return sync_id;
    }

    public void setSync_id(int sync_id) {
        this.sync_id = sync_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(String last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

}
