/*
 * Builds menu data for an expandable list from the main menus that DBHandler returns. getData and
 * getData1 each return an insertion-ordered map with one key per main menu and a null child list:
 * getData keys by title, getData1 by menu code. getData_code instead gathers the sub-menus of
 * every main menu into one flat list. Each call opens its own DBHandler from the given context,
 * and no state is kept between calls.
 */
package com.melraro.ahl.common;

import android.content.Context;
import android.util.Log;

import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.SubMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListDataSource {

    public static Map<String, List<String>> getData(Context context) {

        // LinkedHashMap keeps keys in the order getMainMenu returned them. Two menus with the same
        // title share one key, which stays at the position of its first insertion.
        Map<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        DBHandler dbHandler = new DBHandler(context);
        List<MainMenu> mainMenuList = dbHandler.getMainMenu();
        ArrayList<String> first = new ArrayList<>();

        if (mainMenuList.size() > 0) {
            for (MainMenu menu : mainMenuList) {
                first.add(menu.getMenu_title());
                Log.e("mainMenuList", menu.getMenu_title());
                // The child value is null, not an empty list, so callers that read children must
                // handle null.
                expandableListDetail.put(menu.getMenu_title(), null);
            }
        }

        return expandableListDetail;
    }

    public static Map<String, List<String>> getData1(Context context) {

        Map<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        DBHandler dbHandler = new DBHandler(context);
        List<MainMenu> mainMenuList = dbHandler.getMainMenu();
        ArrayList<String> first = new ArrayList<>();

        if (mainMenuList.size() > 0) {
            for (MainMenu menu : mainMenuList) {
                first.add(menu.getMenu_title());
                Log.e("mainMenuList", menu.getMenu_title());
                // Keyed by menu code instead of title, so menus that share a code collapse into
                // one entry.
                expandableListDetail.put(menu.getMenu_code(), null);
            }
        }

        return expandableListDetail;
    }

    /**
     * Returns the sub-menus fetched by main-menu id for every main menu, or an empty list when
     * there are no main menus.
     */
    public static ArrayList<SubMenu> getData_code(Context context) {

        Map<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        ArrayList<SubMenu> menu_code = new ArrayList<>();

        DBHandler dbHandler = new DBHandler(context);
        List<MainMenu> mainMenuList = dbHandler.getMainMenu();
        ArrayList<String> first = new ArrayList<>();

        if (mainMenuList.size() > 0) {
            for (MainMenu menu : mainMenuList) {
                first.add(menu.getMenu_title());
                Log.e("mainMenuList", menu.getMenu_title());
                // Sub-menus are appended in main-menu order, so each main menu's sub-menus sit
                // together in the result.
                menu_code.addAll(dbHandler.getSubMenu_code(menu.getMain_menu_id()));
            }
        }

        return menu_code;
    }
}
