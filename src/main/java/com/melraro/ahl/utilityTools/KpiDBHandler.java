/*
 * Stores and reads form definitions and answers through the KpiFormDb helper. insertFormData saves
 * downloaded fields into form_genarator and their radio options into types, keyed by the field's
 * id. getFormNamesArrayList returns one row per form name, and getformlist returns a form's fields
 * with options filled in by getTypes. createDynamicTableUsingFormData creates an answer table
 * whose columns are the form's field names, and insertDynamicTableUsingFormData adds one row of
 * answers to it. Each method fetches a fresh readable or writable handle into the shared sb field
 * before use.
 */
package com.melraro.ahl.utilityTools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class KpiDBHandler {
    Context context;
    /**
     * Shared handle that every method reassigns. insertDynamicTableUsingFormData closes it, and
     * the next getWritableDatabase or getReadableDatabase call on the helper opens it again.
     */
    SQLiteDatabase sb;
    KpiFormDb melraroDb;

    public KpiDBHandler(Context context) {
        this.context = context;
        melraroDb = new KpiFormDb(context);
        sb = melraroDb.getWritableDatabase();
    }
    public void insertFormData(KPFormModuleData data){
        sb = melraroDb.getWritableDatabase();
        ArrayList<FormData> arrayList = data.getResult();
        // An empty result list stores nothing.
        if(arrayList.size()>0){
            for(FormData dt : arrayList){
                ContentValues cv = new ContentValues();
                cv.put(KpiDbColumn.ID,dt.getId());
                cv.put(KpiDbColumn.FORMID,dt.getForm_id());
                cv.put(KpiDbColumn.FORM_NAME,dt.getForm_name());
                cv.put(KpiDbColumn.FIELD_ID,dt.getFiled_id());
                cv.put(KpiDbColumn.FIELD_NAME,dt.getField_name());
                cv.put(KpiDbColumn.LABEL_NAME,dt.getLabel_name());
                cv.put(KpiDbColumn.FIELD_DATA_TYPE,dt.getData_type());
                cv.put(KpiDbColumn.REQUIRED,dt.getIs_manadtory());
                if(dt.getTypes()!=null && dt.getTypes().size()>0){

                    for(Type ty : dt.getTypes()){
                        ContentValues cvTemp = new ContentValues();
                        // Option rows reuse the field's id as their key, which is how getTypes(id)
                        // finds them later.
                        cvTemp.put(KpiDbColumn.ID,dt.getId());
                        cvTemp.put(KpiDbColumn.FIELD_OPTION_ID,ty.getOptionId());
                        cvTemp.put(KpiDbColumn.FIELD_OPTION_NAME,ty.getOptionName());
                        // replace is SQLite INSERT OR REPLACE: a row clashing with a unique
                        // constraint replaces the old row instead of being rejected. A failure
                        // returns -1, which is only logged.
                        long trans = sb.replace(KpiDbColumn.TABLE_TYPES,null,cvTemp);
                        Log.d("row types",""+trans);
                    }
                }
                long rowID = sb.replace(KpiDbColumn.TABLE_FORM_GENARATOR, null, cv);
                Log.d("row",""+rowID);
            }
        }
    }

    public ArrayList<Type> getTypes(int id){
        ArrayList<Type> typesList;
        sb = melraroDb.getReadableDatabase();
        // There is no ORDER BY, so options come back in SQLite's order, and that order decides
        // which option gets which radio id in KpiAdapter.
        String selectquery = "select  * from " + KpiDbColumn.TABLE_TYPES+ " where "+ KpiDbColumn.ID + "='" + Integer.valueOf(id) + "'";
        Cursor cursor = sb.rawQuery(selectquery, null);
        Log.i("Types", "query" + cursor.toString());
        typesList = new ArrayList<>();
        // No rows gives an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    typesList.add(new Type(
                            cursor.getInt(cursor.getColumnIndex(KpiDbColumn.ID)),
                            cursor.getInt(cursor.getColumnIndex(KpiDbColumn.FIELD_OPTION_ID)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_OPTION_NAME))));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return typesList;
    }

    public ArrayList<FormNames> getFormNamesArrayList(){
        ArrayList<FormNames> formNamesArrayList;
        sb = melraroDb.getReadableDatabase();
        // GROUP BY form_name yields one row per form. The other columns come from one of that
        // form's rows, so id and the field values describe a single field of it.
        String selectquery = "select  * from " + KpiDbColumn.TABLE_FORM_GENARATOR + " group by "+ KpiDbColumn.FORM_NAME;
        Cursor cursor = sb.rawQuery(selectquery, null);
        Log.i("FormNames", "query" + cursor.toString());
        formNamesArrayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    formNamesArrayList.add(new FormNames(cursor.getInt(cursor.getColumnIndex(KpiDbColumn.ID)),
                            cursor.getInt(cursor.getColumnIndex(KpiDbColumn.FORMID)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.FORM_NAME)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_ID)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_NAME)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.LABEL_NAME)),
                            cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_DATA_TYPE)),
                            cursor.getInt(cursor.getColumnIndex(KpiDbColumn.REQUIRED))));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return formNamesArrayList;
    }

    public void createDynamicTableUsingFormData(String tablename, ArrayList<FormShow> crtFormList) {
        sb = melraroDb.getWritableDatabase();
        String createTable;
        try {
            // Columns are built as first, middle loop, last. For fields a, b and c, the loop adds
            // only b (i runs while i < 2) and the last step adds c, giving "a VARCHAR(250),b
            // VARCHAR(250),c VARCHAR(250)".
            String columnlist = crtFormList.get(0).getField_name() + " VARCHAR(250),";
            Log.d("**createDynamic", "in oncreate");
            int i = 1;
            for (; i < crtFormList.size() - 1; i++) {
                columnlist += crtFormList.get(i).getField_name();
                columnlist += " VARCHAR(250)";
                columnlist += ",";
            }
            columnlist += crtFormList.get(i).getField_name();
            columnlist += " VARCHAR(250)";
            // Table and column names are pasted in unquoted, so they must be valid SQLite
            // identifiers. IF NOT EXISTS leaves an existing table's columns as they were, even if
            // the form's fields changed.
            createTable = "CREATE TABLE IF NOT EXISTS " + tablename + "(" + columnlist + ");";

            System.out.println("Create Table Stmt : " + createTable);
            sb.execSQL(createTable);
        } catch (SQLException e) {
            Log.i("CreateDB Exception ", e.getMessage());
        }
    }


    public void insertDynamicTableUsingFormData(String tablename, ArrayList<FormShow> crtFormShowsRadioTypesList) {
        sb = melraroDb.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // Uses the same first, middle, last pattern as the create method, mapping each
            // field_name to its inputValue. A null answer is stored as NULL, and a repeated field
            // name keeps only the later value.
            values.put(crtFormShowsRadioTypesList.get(0).getField_name(), crtFormShowsRadioTypesList.get(0).getInputValue());
            Log.d("**InsertDynamic", "in insert");
            int i = 1;
            for (; i < crtFormShowsRadioTypesList.size() - 1; i++) {
                values.put(crtFormShowsRadioTypesList.get(i).getField_name(), crtFormShowsRadioTypesList.get(i).getInputValue());
            }
            values.put(crtFormShowsRadioTypesList.get(i).getField_name(), crtFormShowsRadioTypesList.get(i).getInputValue());
            // insert reports failure by returning -1 rather than throwing, so a failed insert does
            // not reach the catch below.
            sb.insert(tablename, null, values);
            sb.close();
        } catch (SQLException e) {
            Log.i("InsertDB Exception ", e.getMessage());
        }
    }

    public ArrayList<FormData> getformlist(String formname){
        ArrayList<FormData> formlistList;
        sb = melraroDb.getReadableDatabase();
        // form_name is bound as a parameter and matched exactly.
        String selectquery = "select *  from "+ KpiDbColumn.TABLE_FORM_GENARATOR + " where "+KpiDbColumn.FORM_NAME + "=?";
        Log.i("selectqueryprm", " selectqueryprm "+ selectquery);
        Cursor cursor = sb.rawQuery(selectquery, new String[]{String.valueOf(formname)});
        formlistList = new ArrayList();
        Log.i("checkit", " selectqueryprm length "+ cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                FormData formdata = new FormData();
                // The id is read first so that getTypes can fetch the field's options with a
                // second query while this cursor is still open.
                int id = cursor.getInt(cursor.getColumnIndex(KpiDbColumn.ID));
                formdata.setId(cursor.getInt(cursor.getColumnIndex(KpiDbColumn.ID)));
                formdata.setForm_id(cursor.getInt(cursor.getColumnIndex(KpiDbColumn.FORMID)));
                formdata.setForm_name(cursor.getString(cursor.getColumnIndex(KpiDbColumn.FORM_NAME)));
                formdata.setFiled_id(cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_ID)));
                formdata.setField_name(cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_NAME)));
                formdata.setField_name(cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_NAME)));
                formdata.setLabel_name(cursor.getString(cursor.getColumnIndex(KpiDbColumn.LABEL_NAME)));
                formdata.setData_type(cursor.getString(cursor.getColumnIndex(KpiDbColumn.FIELD_DATA_TYPE)));
                formdata.setTypes(getTypes(id));
                formdata.setIs_manadtory(cursor.getInt(cursor.getColumnIndex(KpiDbColumn.REQUIRED)));
                formlistList.add(formdata);
                Log.i("checkit", " selectqueryprm insert data "+ cursor.getCount());
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.i("checkit", " selectqueryprm insert datas "+ formlistList);
        return formlistList;
    }

}
