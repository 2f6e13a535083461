/*
 * Wraps a list of Banners in one result field, read and replaced whole through its getter and
 * setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.Banners;

import java.util.ArrayList;

public class BannerData {
    private ArrayList<Banners> result;

    public ArrayList<Banners> getResult() {
        return result;
    }

    public void setResult(ArrayList<Banners> result) {
        this.result = result;
    }
}
