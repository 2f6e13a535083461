/*
 * Public-field model for one chat message shown by AskAdapter, which reads type_id, the two image
 * resource ids, the message and created_date.
 */
package com.melraro.ahl.Ask_expert;

public class Ask_Model {

    public int ask_id;
    /**
     * AskAdapter treats 2 as the pot side and every other value as the user side.
     */
    public int type_id;
    public String message;
    public String created_date;
    public int user_id;
    /**
     * Drawable resource ids; AskAdapter passes the one for the visible side to setImageResource.
     */
    public int pot_image;
    public int user_image;

    /**
     * Leaves ask_id and user_id at 0; set them through their setters when needed.
     */
    public Ask_Model(int pot_image, int user_image, String message, int type_id,String created_date) {
        this.pot_image = pot_image;
        this.user_image = user_image;
        this.message = message;
        this.type_id = type_id;
        this.created_date= created_date;
    }

    public int getPotImage() {
        return pot_image;
    }

    public void setPotImage(int pot_image) {
        this.pot_image = pot_image;
    }

    public int getUserImage() {
        return user_image;
    }

    public void setUserImage(int user_image) {
        this.user_image = user_image;
    }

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
