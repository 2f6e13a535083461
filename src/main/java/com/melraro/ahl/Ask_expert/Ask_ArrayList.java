/*
 * Mutable row object that Ask_Sqlfile.getAllMessage fills, one for each row of the ask_expert
 * table.
 */
package com.melraro.ahl.Ask_expert;

public class Ask_ArrayList {

    private int ask_id;
    private int user_id;
    private int type_id;
    private String message;
    /**
     * Already reformatted by the query to dd/MM/yyyy HH:mm, not the stored yyyy-MM-dd HH:mm:ss
     * form.
     */
    private String created_date;

    public void setAsk_id(int ask_id) {
        this.ask_id = ask_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getAsk_id() {
        return ask_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_date() {
        return created_date;
    }
}
