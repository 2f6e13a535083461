/*
 * Reads the module list from the local ev_module table and shapes it into id/name maps for a
 * spinner. Each call opens a readable database from the helper, queries every row, and closes both
 * the cursor and the database before returning.
 */
package com.melraro.ahl.Evolution;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melraro.ahl.database.MelraroDb;

import java.util.ArrayList;
import java.util.HashMap;

public class Ev_Sqlfile {

    Context dcontext;
    MelraroDb melraroDb;
    SQLiteDatabase db;

    public Ev_Sqlfile(Context context) {
        this.dcontext = context;
        melraroDb = new MelraroDb(context);
    }

// Fetch Evolution Course Module Details from DB.
    public ArrayList<HashMap<String, String>> getEvModule(String user_id) {
        // Index 0 is always a placeholder with id "0" and the prompt text, because both branches
        // below add it. A table with 2 modules yields 3 entries, and an empty table yields only
        // the placeholder.
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        String[] columns = {"ev_module_id",
                "ev_module_name"};

        db = melraroDb.getReadableDatabase();

        Cursor cursor = db.query("ev_module",
                columns,
                null,
                null, null, null, null);
        HashMap<String, String> hashMap;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                hashMap = new HashMap<String, String>();
                hashMap.put("ev_module_id", "0");
                hashMap.put("ev_module_name", "Select Module Name");
                arrayList.add(hashMap);
                do {
                    hashMap = new HashMap<String, String>();
                    // Indices 0 and 1 follow the columns array: module id first, then module name.
                    hashMap.put("ev_module_id", cursor.getString(0));
                    hashMap.put("ev_module_name", cursor.getString(1));
                    arrayList.add(hashMap);
                } while (cursor.moveToNext());
            }
        } else {
            hashMap = new HashMap<String, String>();
            hashMap.put("ev_module_id", "0");
            hashMap.put("ev_module_name", "Select Module Name");
            arrayList.add(hashMap);
        }
        cursor.close();
        db.close();
        return arrayList;
    }
}
