/*
 * Plain holder for one brand entry: an integer ask_brand_id and a String ask_brand_name, read and
 * written through getters and setters.
 */
package com.melraro.ahl.Ask_expert;

public class AskBrandModel {
    private int ask_brand_id;

    public int getAsk_brand_id() {
        return ask_brand_id;
    }

    public void setAsk_brand_id(int ask_brand_id) {
        this.ask_brand_id = ask_brand_id;
    }

    public String getAsk_brand_name() {
        return ask_brand_name;
    }

    public void setAsk_brand_name(String ask_brand_name) {
        this.ask_brand_name = ask_brand_name;
    }

    private String ask_brand_name;
}
