/*
 * Maps rows of course_session_properties to and from CourseSessionProperties objects, and answers
 * two questions about the course_quiz rows of one session property: how many are not yet answered,
 * and what percentage of the maximum marks was gained. Writes go through
 * insertCourseSessionProperties, which replaces rows one at a time, and through
 * clearCourseSessionTable, which empties the table. Reads go through
 * getCourseSessionPropertiesList, filtered by user_id, dmode_id, schedule and course, and
 * optionally by session. Each method takes its database from the MelraroDb helper built in the
 * constructor and closes any cursor it opens before returning.
 */
package com.melraro.ahl.sessionPropertyList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;

/**
 * Reads and writes the course_session_properties table and reads course_quiz, all through
 * MelraroDb. Every method reassigns the shared database field before using it.
 */
public class CourseSessionProperties_Sqlfile {


    Context context;
    SQLiteDatabase database;
    MelraroDb melraroDb;
    public ArrayList<ScheduledCourses> scheduledCourses;
    public ArrayList<UserLogin> userLoginArrayList;

    /**
     * The helper is created once here and reused by every method, so one instance can serve many
     * calls.
     */
    public CourseSessionProperties_Sqlfile(Context context) {
        this.context = context;
        melraroDb = new MelraroDb(context);
    }


    /**
     * A null where clause matches every row, so this removes all stored properties for every user
     * and course; course_quiz is left as it is.
     */
    public void clearCourseSessionTable() {
        database = melraroDb.getWritableDatabase();
        database.delete("course_session_properties", null, null);
    }


    /**
     * Returns matching rows ordered by property_seq_order, so list position follows the configured
     * sequence. The result is an empty list, never null, when nothing matches.
     */
    public ArrayList<CourseSessionProperties> getCourseSessionPropertiesList(int user_id, int dmode_id, int schedule_course_id, int course_id,int session_id) {
        Log.i("", " Pro::- getCourseSessionsList start");
        CourseSessionProperties courseSessionProperties;
        database = melraroDb.getReadableDatabase();
        Cursor cursor;
        String[] columns = new String[]{"user_id", "dmode_id", "schedule_course_id", "course_id", "session_id"};
        String[] values;
        // A session id of 0 means the properties of all sessions of the course are wanted
        boolean isAllValuesLessThanUpdateSession = String.valueOf(session_id).equals("0");
        if (isAllValuesLessThanUpdateSession) {
            values = new String[]{String.valueOf(user_id), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id)};
        } else {
            values = new String[]{String.valueOf(user_id), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id),String.valueOf(session_id)};

        }
        // Tests the same condition as isAllValuesLessThanUpdateSession, so the selection and its
        // bind array always have the same number of placeholders and values.
        if (String.valueOf(session_id).equals("0")) {
            cursor = database.query("course_session_properties", null, "user_id=? AND dmode_id=? AND schedule_course_id=? AND course_id=? ", values, null, null, "property_seq_order ASC");
        } else {

            cursor = database.query("course_session_properties", null, "user_id=? AND dmode_id=? AND schedule_course_id=? AND course_id=? AND session_id=?", values, null, null, "property_seq_order ASC");
        }
        Log.i("", " Pro::- getCourseSessionsList cursor length: " + cursor.getCount());
        ArrayList<CourseSessionProperties> courseSessionPropertiesArrayList = new ArrayList<>();
        // With no rows the loop is skipped and the empty list is returned; moveToFirst then
        // positions on the first sorted row.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    courseSessionProperties = new CourseSessionProperties();
                    // Numeric columns are read as strings and parsed, so a NULL or non-numeric
                    // value in any of them makes Integer.parseInt throw NumberFormatException, and
                    // the whole call fails rather than skipping that row.
                    courseSessionProperties.setCsp_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("csp_id"))));
                    courseSessionProperties.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
                    courseSessionProperties.setDmode_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("dmode_id"))));
                    courseSessionProperties.setSchedule_course_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("schedule_course_id"))));
                    courseSessionProperties.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    courseSessionProperties.setSession_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_id"))));
                    courseSessionProperties.setProperty_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_id"))));
                    courseSessionProperties.setProperty_code(cursor.getString(cursor.getColumnIndex("property_code")));
                    courseSessionProperties.setProperty_name(cursor.getString(cursor.getColumnIndex("property_name")));
                    courseSessionProperties.setProperty_seq_order(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_seq_order"))));
                    courseSessionProperties.setProperty_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_lock_enable"))));
                    courseSessionProperties.setProperty_pass_text(cursor.getString(cursor.getColumnIndex("property_pass_text")));
                    courseSessionProperties.setProperty_cutoff_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_cutoff_score"))));
                    courseSessionProperties.setProperty_gain_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_gain_score"))));
                    courseSessionProperties.setNext_screen_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("next_screen_id"))));
                    courseSessionProperties.setEnable_nextscreen_sequence(Integer.parseInt(cursor.getString(cursor.getColumnIndex("enable_nextscreen_sequence"))));
                    courseSessionProperties.setContent_visibility(cursor.getString(cursor.getColumnIndex("content_visibility")));
                    courseSessionProperties.setMax_attempts(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_attempts"))));
                    courseSessionProperties.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    courseSessionProperties.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                    courseSessionPropertiesArrayList.add(courseSessionProperties);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        Log.i("", " Pro::- getCourseSessionPropertiesList courseSessionPropertiesArrayList: " + courseSessionPropertiesArrayList);
        Log.i("", " Pro::- getCourseSessionPropertiesList end");

        return courseSessionPropertiesArrayList;
    }

    /**
     * Counts this property's course_quiz rows whose attempt_status is anything but 'ANS'; the
     * adapter reads 0 as fully answered. In SQL a NULL attempt_status fails the != test, so such
     * rows are not counted. A property with no quiz rows at all also returns 0. The ids are ints
     * and are concatenated straight into the SQL text.
     */
    public int getAns_new(int user_id, int dmode_id, int schedule_course_id, int course_id, int session_id,int session_property_id){
        System.out.println(" Pro::- getGainScore start ");
        Log.i("", " Pro::- getGainScore start");
        database = melraroDb.getReadableDatabase();
        String query = "SELECT *  from  course_quiz where attempt_status != 'ANS' AND user_id =" + user_id + " AND dmode_id =" + dmode_id + " AND schedule_course_id =" + schedule_course_id + " AND course_id =" + course_id + " AND session_id =" + session_id + " AND session_pro_id =" + session_property_id+ " ";
        Log.i("", " Pro::- getGainScore query:  " + query);
        System.out.println(" Pro::- getGainScore query " + query);
        Cursor cursor = database.rawQuery(query, null);
        // Only the row count is needed, so the cursor is closed right after reading it.
        int count = cursor.getCount();
        cursor.close();
        System.out.println(" Pro::- getAns_new "+count);
        return count;
    }
    /**
     * Returns the percentage gained over all quiz rows of one property, as SUM(marks_gain) * 100 /
     * SUM(max_marks). Example: marks 3 and 4 out of 5 and 5 give 700 / 10 = 70. When both sums are
     * integers, SQLite divides as integers, so 6 out of 9 gives 600 / 9 = 66.
     */
    public int getGainScore_new(int user_id, int dmode_id, int schedule_course_id, int course_id, int session_id,int session_property_id) {
        System.out.println(" Pro::- getGainScore start ");
        Log.i("", " Pro::- getGainScore start");
        database = melraroDb.getReadableDatabase();
        String query = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain  from  course_quiz where user_id =" + user_id + " AND dmode_id =" + dmode_id + " AND schedule_course_id =" + schedule_course_id + " AND course_id =" + course_id + " AND session_id =" + session_id + " AND session_pro_id =" + session_property_id+ " ";
        Log.i("", " Pro::- getGainScore query:  " + query);
        System.out.println(" Pro::- getGainScore query " + query);
        Cursor cursor = database.rawQuery(query, null);
        Log.i("", " Pro::- getGainScore cursor length: " + cursor.getCount());
        System.out.println(" Pro::- getGainScore cursor length: " + cursor.getCount());
        int mark_gain = 0;
        // An aggregate query with no GROUP BY yields one row even when nothing matches. Its value
        // is then NULL, as it also is when SUM(max_marks) is 0.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                mark_gain = cursor.getInt(cursor.getColumnIndex("marks_gain"));
            }
        } else {
            mark_gain = 0;
        }
        cursor.close();
        Log.i("", " Pro::- getGainScore " + mark_gain);
        System.out.println(" Pro::- getGainScore " + mark_gain);
        return mark_gain;
    }

    /**
     * Each property goes through replace, which inserts the row, or deletes any row it conflicts
     * with on a uniqueness constraint and inserts this one. Re-importing the same data then
     * overwrites rather than duplicates, as far as the table declares such keys. There is no
     * transaction, so each row is committed separately, and a failure partway leaves the earlier
     * rows written. An empty result list writes nothing.
     */
    public void insertCourseSessionProperties(CourseSessionPropertiesData courseSessionProperties) {
        database = melraroDb.getWritableDatabase();
        ArrayList<CourseSessionProperties> coursesessionPropertiesArrayList = courseSessionProperties.getResult();
        if (coursesessionPropertiesArrayList.size() > 0) {
            for (CourseSessionProperties cp : coursesessionPropertiesArrayList) {
                ContentValues values = new ContentValues();
                values.put("csp_id", cp.getCsp_id());
                values.put("user_id", cp.getUser_id());
                values.put("cs_id", cp.getCs_id());
                values.put("dmode_id", cp.getDmode_id());
                values.put("schedule_course_id", cp.getSchedule_course_id());
                values.put("course_id", cp.getCourse_id());
                values.put("session_id", cp.getSession_id());
                values.put("property_id", cp.getProperty_id());
                values.put("property_code", cp.getProperty_code());
                values.put("property_name", cp.getProperty_name());
                values.put("property_seq_order", cp.getProperty_seq_order());
                values.put("property_lock_enable", cp.getProperty_lock_enable());
                values.put("property_pass_text", cp.getProperty_pass_text());
                values.put("property_cutoff_score", cp.getProperty_cutoff_score());
                values.put("property_gain_score", cp.getProperty_gain_score());
                values.put("next_screen_id", cp.getNext_screen_id());
                values.put("enable_nextscreen_sequence", cp.getEnable_nextscreen_sequence());
                values.put("content_visibility", cp.getContent_visibility());
                values.put("quiz_time", cp.getQuiz_time());
                values.put("max_attempts", cp.getMax_attempts());
                values.put("status", cp.getStatus());
                Log.e("", " Pro::- insertcourseSessionProperties values: " + values.toString());
                database.replace("course_session_properties", null, values);
            }

        }
    }


}
