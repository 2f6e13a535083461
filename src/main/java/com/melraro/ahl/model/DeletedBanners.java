/*
 * Wraps a list of Banners_Deleted entries, each holding one mb_id; the list is null until
 * setDeleted runs.
 */
package com.melraro.ahl.model;

import java.util.ArrayList;

public class DeletedBanners {
    private ArrayList<Banners_Deleted> deleted;

    public ArrayList<Banners_Deleted> getDeleted() {
        return deleted;
    }

    public void setDeleted(ArrayList<Banners_Deleted> deleted) {
        this.deleted = deleted;
    }
}
