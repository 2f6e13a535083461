package com.melraro.ahl.Notification;

import android.content.Context;

/**
 * One notification. Gson fills id, user_id, text, delivery_time and read_status from
 * module=getNotifymodel (DBHandler.insertNotify stores id as p_id); Notify_sql.getAllMessage builds
 * it from a notify row with its local mobile_id. read_status is "0" while unread. The Context
 * constructor arguments are not kept, so Gson never sees a Context field.
 */
public class Notify_data {
    private int id;
    private int user_id;
    private int mobile_id;
    private String text;
    private String delivery_time;
    private String read_status;
    private String unread;

    public Notify_data() {

    }

    public Notify_data(Context context) {

    }

    public Notify_data(Context context, int mobile_id, String text, String delivery_time, String read_status) {
        this.mobile_id = mobile_id;
        this.text = text;
        this.delivery_time = delivery_time;
        this.read_status = read_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(int mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
