/*
 * Wraps a list of MainMenu entries in one result field, read and replaced whole through its getter
 * and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.MainMenu;

import java.util.ArrayList;

public class MainMenuListData {
    private ArrayList<MainMenu> result;

    public ArrayList<MainMenu> getResult() {
        return result;
    }

    public void setResult(ArrayList<MainMenu> result) {
        this.result = result;
    }
}
