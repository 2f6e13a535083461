/*
 * Wraps a list of SubMenu entries in one result field, read and replaced whole through its getter
 * and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.SubMenu;

import java.util.ArrayList;

public class SubMenuListData {
    private ArrayList<SubMenu> result;

    public ArrayList<SubMenu> getResult() {
        return result;
    }

    public void setResult(ArrayList<SubMenu> result) {
        this.result = result;
    }
}
