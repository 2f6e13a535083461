/*
 * Wraps a result list of Notify_data items; getResult returns the stored list itself, not a copy,
 * and the list is null before setResult is called.
 */
package com.melraro.ahl.model;

import com.melraro.ahl.Notification.Notify_data;

import java.util.ArrayList;

public class NotificationListData {
    private ArrayList<Notify_data> result;

    public ArrayList<Notify_data> getResult() {
        return result;
    }

    public void setResult(ArrayList<Notify_data> result) {
        this.result = result;
    }
}
