/*
 * Carries just the mb_id of a banner, and its only constructor requires that id.
 */
package com.melraro.ahl.model;

public class Banners_Deleted {
    private int mb_id;

    public int getMb_id() {
        return mb_id;
    }

    public void setMb_id(int mb_id) {
        this.mb_id = mb_id;
    }

    public Banners_Deleted(int mb_id) {
        this.mb_id = mb_id;
    }
}
