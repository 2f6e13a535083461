package com.melraro.ahl.Notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;

import java.util.ArrayList;

/**
 * Queries and updates the notify table. Each call gets its database from MelraroDb.
 */
public class Notify_sql {
    MelraroDb melraroDb;
    Context dcontext;
    SQLiteDatabase db;


    public Notify_sql(Context dcontext) {
        this.dcontext = dcontext;
        melraroDb = new MelraroDb(dcontext);
    }


    public void UpdateMessage(
                              int mobile_id
    ) {
        db = this.melraroDb.getReadableDatabase();
        ContentValues cv = new ContentValues();
        db = this.melraroDb.getWritableDatabase();
        db.isOpen();
        // read_status is written as the string "1". Every row with this mobile_id is updated, and
        // a missing id changes nothing.
        cv.put("read_status", "1");
        db.update(
                "notify",
                cv,
                "mobile_id=" + mobile_id,
                null
        );

    }

    public ArrayList<Notify_data> getAllMessage( String user) {
        db = melraroDb.getReadableDatabase();
        ArrayList<Notify_data> notify_datArrayList = new ArrayList<Notify_data>();

        // Unread rows ("0") come first, newest mobile_id first within each group. For example:
        // (0,5), (0,3), (1,9), (1,2).
        String selectQuery = "SELECT mobile_id,text,delivery_time,read_status from notify where user_id=?" + " order by read_status,mobile_id desc";
        Log.i("certify ", "certific query :- " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user)});
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is parsed as an int, so a null or non-numeric mobile_id throws.
                Notify_data notify_data = new Notify_data(dcontext,
                        Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                notify_datArrayList.add(notify_data);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return notify_datArrayList;


    }
    public String getCount() {
        String countQuery = null;
        this.db = this.melraroDb.getReadableDatabase();
        // The comparison gives 1 or 0 per row, so the sum counts unread rows. For example,
        // statuses 0, 1, 0 give "2". Over an empty table the sum is NULL.
        String selectQuery = "SELECT sum(read_status==0) as unread from notify";
        Log.i("Unread ", "Unread Status " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The aggregate returns one row, and the loop keeps the value from the last row.
        if (cursor.moveToFirst()) {
            do {
                countQuery = cursor.getString(0);
            } while (cursor.moveToNext());

        }
        cursor.close();
        Log.i("Unread ", "123c " + countQuery);

        return countQuery;
    }

    public ArrayList<String> getMsg() {

        db = melraroDb.getReadableDatabase();
        ArrayList<String> msgLIst = new ArrayList<String>();
        // Unread texts from all users, in table order. These become the notification's inbox
        // lines.
        String selectQuery = "SELECT text  from notify where read_status = '0'";
        Log.i("Unread ", "Unread Status " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Log.i("", "Notification msg: in query: " +cursor.getString(0));
                msgLIst.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();


        return msgLIst;
    }
}
