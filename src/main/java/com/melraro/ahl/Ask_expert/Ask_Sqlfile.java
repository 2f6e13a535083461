/*
 * Reads and writes the local ask_expert table through MelraroDb. InsertData stamps each message
 * with the current device time and inserts it. getAllMessage returns every row, oldest first, with
 * the date reformatted for display.
 */
package com.melraro.ahl.Ask_expert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Ask_Sqlfile {

    Context dcontext;
    SQLiteDatabase db;
    MelraroDb melraroDb;

    public Ask_Sqlfile(Context context) {

        this.dcontext = context;
        melraroDb = new MelraroDb(context);
    }


    /**
     * ask_id is not written here, so its value comes from the table itself.
     */
    public void InsertData(int user_id, String message, int type_id) {

        // yyyy-MM-dd HH:mm:ss with Locale.US keeps ASCII digits; SQLite's strftime parses this
        // form, and as text it sorts in time order.
        String created_date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(new Date());
        ContentValues cv = new ContentValues();

        db = melraroDb.getWritableDatabase();

        db.isOpen();
        cv.put("user_id", user_id);
        cv.put("type_id", type_id);
        cv.put("message", message);
        cv.put("created_date", created_date);

        db.insert("ask_expert", null, cv);
        Log.i("", "insert into ask_expert" + cv);

    }

    public ArrayList<Ask_ArrayList> getAllMessage() {

        db = melraroDb.getReadableDatabase();

        // The strftime expression is aliased back to created_date so the lookup by that name below
        // finds the display value in dd/MM/yyyy HH:mm form.
        String[] column = {"ask_id", "user_id", "type_id", "message",
                "strftime('%d/%m/%Y %H:%M',created_date) as created_date"};

        // Ordering by the table-qualified column uses the stored ISO text, not the dd/MM alias, so
        // rows come back in time order rather than by day of month.
        Cursor cursor = db.query("ask_expert", column, null, null
                , null, null, "ask_expert.created_date");

        ArrayList<Ask_ArrayList> message_desc = new ArrayList<>();

        // An empty table gives an empty list, never null.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    Ask_ArrayList ask_arrayList = new Ask_ArrayList();

                    ask_arrayList.setAsk_id(cursor.getInt(cursor.getColumnIndex("ask_id")));
                    ask_arrayList.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    ask_arrayList.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
                    ask_arrayList.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    ask_arrayList.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));

                    message_desc.add(ask_arrayList);

                } while (cursor.moveToNext());

            }
        }

        cursor.close();
        return message_desc;

    }

}
