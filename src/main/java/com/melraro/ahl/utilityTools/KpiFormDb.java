/*
 * Defines the local SQLite database form.db with two tables, form_genarator for form field
 * definitions and types for option rows; SQLiteOpenHelper runs onCreate on first open. Raising
 * DATABASE_VERSION runs onUpgrade, which drops both tables and rebuilds them, so every stored row
 * is lost.
 */
package com.melraro.ahl.utilityTools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KpiFormDb extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "form.db";
    String FORM_DESIGN = "CREATE TABLE IF NOT EXISTS form_genarator(id INTEGER PRIMARY KEY," +
            "form_id INTEGER," +
            "form_name VARCHAR(50)," +
            "filed_id VARCHAR(50)," +
            "field_name VARCHAR(50)," +
            "label_name VARCHAR(50)," +
            "data_type VARCHAR(50)," +
            "is_manadtory VARCHAR(200))";

    String FORM_TYPES = "CREATE TABLE IF NOT EXISTS types(option_id INTEGER PRIMARY KEY," +
            "option_name VARCHAR(50)," +
            "id INTEGER" +
            ")";

    public Context m_context;

    public KpiFormDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
       db.execSQL(FORM_DESIGN);
       db.execSQL(FORM_TYPES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping must come before onCreate: both CREATE statements use IF NOT EXISTS, so on
        // their own they would leave the old tables and schema in place.
        db.execSQL("DROP TABLE IF  EXISTS "+"form_genarator");
        db.execSQL("DROP TABLE IF  EXISTS "+"types");
        onCreate(db);
    }
}
