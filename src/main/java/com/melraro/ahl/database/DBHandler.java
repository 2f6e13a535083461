/*
 * Keeps the app's local SQLite copy of server data and reads it back for the screens. Insert
 * methods take a parsed wrapper whose getResult or getDeleted list supplies the rows; they mostly
 * write with replace, and the delete methods remove rows by the ids those lists carry. Getter
 * methods run a query and copy each cursor row onto a model object, returning an empty list when
 * nothing matches. Every database call goes through the one helper built in the constructor and
 * leaves its handle in the shared database field, and insertDataUserProfile also copies profile
 * fields into the loginData preferences. Offline visit records go to the server in a chain of
 * three uploads (visits, then visit details, then slide records), each started from inside the
 * previous request's success callback, so server visit ids are stored locally before the details
 * that refer to them are sent.
 */
package com.melraro.ahl.database;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.Certificate.CertificateArraylist;
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Data;
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Model;
import com.melraro.ahl.EdetailContentActivity;
import com.melraro.ahl.Notification.Notify_data;
import com.melraro.ahl.Offline.Course.Offline_Course_Model_Completed;
import com.melraro.ahl.Offline.Course.Offline_Course_Model_Upcoming;
import com.melraro.ahl.Participant.ParticipantArraylist;
import com.melraro.ahl.PreReading.PreReadingArraylist;
import com.melraro.ahl.R;
import com.melraro.ahl.RestClient.ApiRequest;
import com.melraro.ahl.RestClient.OnErrorCallBack;
import com.melraro.ahl.RestClient.OnSuccessCallBack;
import com.melraro.ahl.RestClient.RequestMethod;
import com.melraro.ahl.RestClient.RestApiClient;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.model.Attendance;
import com.melraro.ahl.model.Banners;
import com.melraro.ahl.model.Banners_Deleted;
import com.melraro.ahl.model.Certificate;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.model.CoursePreReadingMeterial;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeleteContents;
import com.melraro.ahl.model.DeleteContentsData;
import com.melraro.ahl.model.DeleteSubMenu;
import com.melraro.ahl.model.DeleteSubmenuData;
import com.melraro.ahl.model.DeletedBanners;
import com.melraro.ahl.model.DeletedCourses;
import com.melraro.ahl.model.Evolution;
import com.melraro.ahl.model.LastSyncData;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.NotificationListData;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.QuizDropDown;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.ScreenRecord;
import com.melraro.ahl.model.SubMenu;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.AttendanceData;
import com.melraro.ahl.modelListData.BannerData;
import com.melraro.ahl.modelListData.CertificateListData;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.EvolutionListData;
import com.melraro.ahl.modelListData.MainMenuListData;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizDropDownListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.modelListData.ScreenRecListData;
import com.melraro.ahl.modelListData.SubMenuListData;
import com.melraro.ahl.modelListData.UserData;
import com.melraro.ahl.quiz.Question_model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBHandler {
    /**
     * Helper that opens the database. Methods ask it for a readable or writable handle at the
     * start of each call instead of relying on one opened earlier.
     */
    MelraroDb melraroDb;
    /**
     * Shared handle that almost every method and the upload callbacks overwrite. getLast_id and
     * the upload callbacks close it after use, so a reference kept from one call may be closed by
     * another.
     */
    SQLiteDatabase database;
    /**
     * Used to build the helper and the preferences, and by insertHcpVisit to start an activity.
     */
    Context context;
    public ArrayList<ScheduledCourses> scheduledCourses;
    public ArrayList<UserLogin> userLoginArrayList;
    /**
     * Preferences file "loginData", opened in private mode; insertDataUserProfile fills it with
     * the signed-in user's profile fields through the editor below.
     */
    private SharedPreferences loginPreferences;
    /**
     * Editor obtained once in the constructor and reused for every profile write; its commit
     * writes synchronously and returns once the file is saved.
     */
    private SharedPreferences.Editor loginPrefsEditor;



    /**
     * No database is opened here. The helper is only created, and each method later obtains the
     * handle it needs from it.
     */
    public DBHandler(Context context) {
        this.context = context;
        melraroDb = new MelraroDb(context);
        loginPreferences = context
                .getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
    }

    /**
     * Empties twenty-five local tables with one DELETE each, run in sequence with no transaction
     * around them, so an exception part way leaves the earlier tables cleared and the later ones
     * untouched. banners, mobilereport, course_quiz_dd, info_visit, info_visit_detail,
     * ed_local_storage and screen_record are not in the list and keep their rows, and the
     * loginData preferences are left as they are.
     */
    public  void Reset_Table(){
        database  = melraroDb.getWritableDatabase();
        database.execSQL("delete from mobile_registration");
        database.execSQL("Delete from user_login");
        database.execSQL("Delete from user_attend");
        database.execSQL("Delete from profile_master");
        database.execSQL("Delete from main_menu");
        database.execSQL("Delete from sub_menu");
        database.execSQL("Delete from home_menus");
        database.execSQL("Delete from menu_access");
        database.execSQL("Delete from course_delivery_mode ");
        database.execSQL("Delete from last_sync_time ");
        database.execSQL("Delete from lastsync");
        database.execSQL("Delete from scheduled_courses");
        database.execSQL("Delete from course_certificate");
        database.execSQL("Delete from course_pre_reading_meterial");
        database.execSQL("Delete from course_sessions");
        database.execSQL("Delete from course_session_properties");
        database.execSQL("Delete from session_subjects");
        database.execSQL("Delete from  course_quiz");
        database.execSQL("Delete from  course_contnet ");
        database.execSQL("Delete from content_file");
        database.execSQL("Delete from participant_view");
        database.execSQL("Delete from ask_expert");
        database.execSQL("Delete from ev_module");
        database.execSQL("Delete from notify");
        database.execSQL("Delete from certificate");

    }

    /**
     * Stores the device identifier under user_name with status "New". userMobileReg counts only
     * "Verified" rows, so a "New" row on its own keeps that check false until
     * insertDataUserMobileRegPinno writes a "Verified" row. Whether the later row replaces this
     * one depends on the unique columns of mobile_registration.
     */
    public boolean insertDataUserMobileReg(String imei) {

        boolean createSuccessful = false;

        database = melraroDb.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("user_name", imei);
        initialValues.put("status", "New");

        Log.e("keyvalue", "Pro::- DBHandler insertDataUserMobileReg: "+ initialValues.toString());
        // Insert new row, or replace existing
        long rowId = database.replace("mobile_registration", null,
                initialValues);
        Log.d("row", rowId + "");
        // replace returns the new row id, or -1 when the write fails, so a positive id is the
        // success test. On a unique-key conflict SQLite deletes the old row before inserting the
        // new one.
        if (rowId > 0) {
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: " + rowId);
            createSuccessful = true;
        }
        else {
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: "+rowId);

        }

        return createSuccessful;
    }

    /**
     * Reads the dashboard reports that insertReports stored. Only rows marked 'Active' are
     * returned; rows with any other status stay in mobilereport but are skipped.
     */
    public ArrayList<DashBoard_Model> getReport() {
        database = melraroDb.getReadableDatabase();
        Cursor cursors = database.rawQuery("select * from mobilereport where status='Active'", null);
        Log.i("sub_menu", cursors.getCount() + "");
        ArrayList<DashBoard_Model> reportslist = new ArrayList<>();
        // moveToFirst is false on an empty result, so the do-while body runs only when at least
        // one row exists; otherwise the method returns an empty list. The getters below use the
        // same pattern.
        if (cursors != null && cursors.getCount() > 0 && cursors.moveToFirst()) {
            do {
                // Columns are looked up by name, so their order in the table does not matter. A
                // name that is not in the result makes getColumnIndex return -1, and reading that
                // index fails.
                reportslist.add(new DashBoard_Model(cursors.getInt(cursors.getColumnIndex("mr_id")), cursors.getString(cursors.getColumnIndex("title")), cursors.getString(cursors.getColumnIndex("desc")), cursors.getString(cursors.getColumnIndex("url_link")), cursors.getString(cursors.getColumnIndex("status"))));

            } while (cursors.moveToNext());

        }
        cursors.close();
        return reportslist;
    }
    /**
     * Same write as insertDataUserMobileReg but with status "Verified", which is the value
     * userMobileReg looks for.
     */
    public boolean insertDataUserMobileRegPinno(String imei) {

        boolean createSuccessful = false;

        database = melraroDb.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("user_name", imei);
        initialValues.put("status", "Verified");
        Log.e("keyvalue", "Pro::- DBHandler insertDataUserMobileReg: "+ initialValues.toString());
        // Insert new row, or replace existing
        long rowId = database.replace("mobile_registration", null,
                initialValues);
        Log.d("row", rowId + "");
        if (rowId > 0) {
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: " + rowId);
            createSuccessful = true;
        }
        else {
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: "+rowId);

        }

        return createSuccessful;
    }
    /**
     * Records one attendance mark taken on the device, with its coordinates and status "Active";
     * returns true when replace produced a positive row id.
     */
    public boolean insertAttendanceUpdate(String userId, String attendanceStatus, String attendance_type, String attend_date,Double latitude,Double longitude) {
        database = melraroDb.getWritableDatabase();
        database.isOpen();

        boolean createSuccessful = false;
        ContentValues initialValues = new ContentValues();
        initialValues.put("userid", userId);
        initialValues.put("attend_date", attend_date);
        initialValues.put("attend_status", attendanceStatus);
        initialValues.put("attend_type", attendance_type);
        // Boxed Double values: a null latitude or longitude is stored as SQL NULL rather than 0.
        initialValues.put("latitude", latitude);
        initialValues.put("longitude", longitude);
        // The file columns get empty strings, not NULL, so rows written here carry no attached
        // file. Rows from insertAttendance keep whatever file fields the server sent.
        initialValues.put("file_path", "");
        initialValues.put("file_name", "");
        initialValues.put("file_type", "");
        initialValues.put("status", "Active");


        // Insert new row, or replace existing
        long rowId = database.replace("user_attend", null,
                initialValues);
        if (rowId > 0) {
            Log.i("HNI", "Pro::- DBHandler insertAttendanceUpdate rowId: " + rowId);
            createSuccessful = true;
        }
        else {
            Log.i("HNI", "Pro::- DBHandler insertAttendanceUpdate rowId: "+rowId);

        }

        return createSuccessful;
    }
    /**
     * Looks up the attendance stored for one date string and returns at most one Attendance.
     */
    public ArrayList<Attendance> getAttendanceList(String attend_date) {
        database = melraroDb.getReadableDatabase();
        Log.i("attendancedate","attendancedate :- "+attend_date);
        // The WHERE fixes attend_date and the rows are grouped by that same column, so at most one
        // row comes back and SQLite takes attend_type and attend_status from one of that date's
        // rows. Example: three stored rows for the same date produce a single Attendance.
        String attendance_query = "select * from user_attend  where attend_date=?  group by attend_date order by attend_date desc";

        Log.i("course_query", " attendance_query :- " + attendance_query);
        // The date is bound as a parameter and compared as text, so it must match the stored value
        // exactly, format included.
        Cursor cursors = database.rawQuery(attendance_query, new String[]{attend_date});
        ArrayList<Attendance> classDataList = new ArrayList<>();
        if (cursors != null && cursors.getCount() > 0 && cursors.moveToFirst()) {
            do {
                String attend_date1 = cursors.getString(cursors.getColumnIndex("attend_date"));
                String attend_type = cursors.getString(cursors.getColumnIndex("attend_type"));
                String attend_status = cursors.getString(cursors.getColumnIndex("attend_status"));
                classDataList.add(new Attendance(attend_date1,attend_type,attend_status));
            } while (cursors.moveToNext());
        }
        cursors.close();
        return classDataList;

    }


    /*********  Check whether the mobile registration is verified ********/
    public boolean userMobileReg() {

        // True when at least one mobile_registration row has status 'Verified'. In this class only
        // insertDataUserMobileRegPinno writes that status; rows with status 'New' do not count.
        boolean isAlreadyReged = false;
        database = melraroDb.getWritableDatabase();
        String selection = "status = ? ";
        Log.i("where clause query", selection);

        String[] selectionArgs = {"Verified"};

        Cursor c = database.query("mobile_registration", null, selection,
                selectionArgs, null, null, null);
        Log.i("User Logged", "userAlreadyLogged count " + c.getCount());
        if (c != null && c.getCount() > 0) {
            isAlreadyReged = true;
        }
        c.close();
        return isAlreadyReged;
    }


    /*********  Check whether the user has already logged in ********/
    public boolean userAlreadyLogged(String username) {
        // True when user_login holds a row whose user_name equals the argument. The SQL already
        // filters by name, and the loop compares again in Java with case-sensitive equals; rows
        // with a NULL user_name never reach that comparison because the WHERE excludes them.
        boolean isLogged = false;
        database = melraroDb.getWritableDatabase();
        // String.valueOf turns a null username into the text "null", so a null argument matches
        // only a row stored with that literal name.
        Cursor c = database.rawQuery("select * from user_login where user_name = ?", new String[]{String.valueOf(username)});
        Log.i("User Logged", "userAlreadyLogged count " + c.getCount());
        Log.i("usernew", "select * from user_login where user_name = '" + username + "'");

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    Log.i("usernew", c.getString(c.getColumnIndex("user_name"))+" = "+ username);
                    if (c.getString(c.getColumnIndex("user_name")).equals(username)) {
                        Log.i("User Logged", c.getString(c.getColumnIndex("user_name")));
                        isLogged = true;
                        Log.i("User isLogged", isLogged + "");

                    }
                } while (c.moveToNext());
            }
        }
        c.close();
        return isLogged;
    }


    /**
     * Deletes every row of the named table, because a null WHERE clause passed to delete removes
     * all rows. The name is placed into the statement as given, so it must be an existing table
     * name.
     */
    public void clearTable(String tablename) {
        database = melraroDb.getWritableDatabase();
        database.delete(tablename, null,
                null);
    }



    /**
     * Lists the scheduled courses of one dmode whose end time has not passed, sorted by a computed
     * status_flag and then by newest schedule_course_id. A course_type of "0" drops the type
     * filter; any other value is compared as quoted text. dmodeID is inserted without quotes, so
     * it must be numeric text.
     */
    public ArrayList<ScheduledCourses> getScheduleCourseList(String dmodeID,String course_type) {

        database = melraroDb.getReadableDatabase();
        // Current device time in the same pattern as the stored dates, so the strftime comparisons
        // line up. SimpleDateFormat uses the default time zone, so the cut-off is local time.
        Date visitdates = new Date();
        SimpleDateFormat formats = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String visitdate = formats.format(visitdates);
        Log.i("visitdate","visitdate :- "+visitdate);
        String sqlQuery = "select * from scheduled_courses where dmode_id=" + dmodeID +
                " and strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','" + visitdate + "') order by schedule_course_id desc";

        Log.i("visitdata","visitQuery:- "+ sqlQuery);
        String course_query;
        if(!course_type.equals("0"))
        {
             // status_flag ranks each course. It is 1 while the start time is still ahead. For a
             // started course it is 2 when the distinct attempt_status values of its joined
             // course_quiz rows concatenate to exactly 'ANS', and 0 otherwise. Example: statuses
             // 'ANS' and 'ANS' give 'ANS' and flag 2; 'ANS' plus another value give a comma-joined
             // string and flag 0; no quiz rows give NULL, which fails the equality, so flag 0.
             // Ascending order lists flag 0, then 1, then 2.
             course_query = "select a.*,\n\n"+
                     "case when strftime('%Y-%m-%d %H:%M:%S',schedule_start_date)<=strftime('%Y-%m-%d %H:%M:%S','"+ visitdate+"') then \n\n"+
                    "case when group_concat(distinct b.attempt_status)='ANS' then 2 else 0 end \n\n" +
                    "else 1 end as status_flag\n\n"+
                    "from scheduled_courses as a left join course_quiz as b on a.dmode_id=b.dmode_id and a.schedule_course_id=b.schedule_course_id\n\n"+
                    "where a.dmode_id="+dmodeID+" \n and course_type='"+course_type+"' and strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','"+visitdate+"')\n\n"+
                    "group by a.schedule_course_id order by status_flag,schedule_course_id desc";
        }
        else
        {
            // Same query without the course_type condition. strftime turns both sides into
            // 'YYYY-MM-DD HH:MM:SS' text, whose string order matches time order, and an end date
            // that strftime cannot parse becomes NULL and drops the row. The left join plus group
            // by a.schedule_course_id yields one row per schedule course, even when it has many
            // quiz rows.
            course_query = "select a.*,\n\n"+
                    "case when strftime('%Y-%m-%d %H:%M:%S',schedule_start_date)<=strftime('%Y-%m-%d %H:%M:%S','"+ visitdate+"') then \n\n"+
                    "case when group_concat(distinct b.attempt_status)='ANS' then 2 else 0 end \n\n" +
                    "else 1 end as status_flag\n\n"+
                    "from scheduled_courses as a left join course_quiz as b on a.dmode_id=b.dmode_id and a.schedule_course_id=b.schedule_course_id\n\n"+
                    "where a.dmode_id="+dmodeID+" \nand strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','"+visitdate+"')\n\n"+
                    "group by a.schedule_course_id order by status_flag,schedule_course_id desc";
        }

        Log.i("course_query", " course_query :- " + course_query);
        // No bind arguments, because every value is already concatenated into the SQL text.
        Cursor cursors = database.rawQuery(course_query, null);
        ArrayList<ScheduledCourses> classDataList = new ArrayList<>();
        if (cursors != null && cursors.getCount() > 0 && cursors.moveToFirst()) {
            do {
                ScheduledCourses classdatatitle = new ScheduledCourses();
                // Integer.parseInt on getString: a NULL column gives null, and a non-numeric value
                // throws NumberFormatException, which aborts the whole listing. Every matching row
                // must therefore hold numbers in these columns.
                classdatatitle.setSchedule_course_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(cursors.getString(cursors.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(cursors.getString(cursors.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_course_title(cursors.getString(cursors.getColumnIndex("schedule_course_title")));
                classdatatitle.setSchedule_start_date(cursors.getString(cursors.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(cursors.getString(cursors.getColumnIndex("schedule_end_date")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(cursors.getString(cursors.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE",classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: "+cursors.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(cursors.getString(cursors.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(cursors.getString(cursors.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(cursors.getString(cursors.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(cursors.getString(cursors.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(cursors.getString(cursors.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(cursors.getString(cursors.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(cursors.getString(cursors.getColumnIndex("status")));

                for(int i=0;i<cursors.getCount();i++)
                {
                    classdatatitle.setCourse_image_path(cursors.getString(cursors.getColumnIndex("course_image_path")));
                    if(i==0)
                        classdatatitle.setImg(R.drawable.crt1);

                    if(i==0)
                        classdatatitle.setImg(R.drawable.crt1);
                }
                classDataList.add(classdatatitle);


            } while (cursors.moveToNext());
        }
        cursors.close();
        return classDataList;

    }



    /**
     * Returns every main_menu row as a MainMenu, with no status filter and no ORDER BY, so rows
     * come back in whatever order SQLite returns them.
     */
    public ArrayList<MainMenu> getMainMenuList() {

        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from main_menu", null);
        ArrayList<MainMenu> classDataList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                MainMenu classdatatitle = new MainMenu();
                // The id is read as text and parsed, so a NULL main_menu_id throws
                // NumberFormatException.
                classdatatitle.setMain_menu_id(Integer.parseInt(c.getString(c.getColumnIndex("main_menu_id"))));
                classdatatitle.setMenu_code(c.getString(c.getColumnIndex("menu_code")));
                classdatatitle.setMenu_title(c.getString(c.getColumnIndex("menu_title")));
                classdatatitle.setMenu_description(c.getString(c.getColumnIndex("menu_description")));
                classdatatitle.setMenu_icon_path(c.getString(c.getColumnIndex("menu_icon_path")));
                classdatatitle.setMenu_status(c.getString(c.getColumnIndex("menu_status")));
                classDataList.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return classDataList;
    }


    /*********  Getting user information from user_login table ********/
    public ArrayList<UserLogin> getUserLoginArrayList(String username) {
        // Reads every user_login row and keeps those whose user_name equals the argument,
        // comparing in Java. Only name, userid and akey are copied into each UserLogin; the
        // model's other fields keep their defaults. The list is empty when no row matches.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from user_login", null);
        ArrayList<UserLogin> selectedCourse = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                if (c.getString(c.getColumnIndex("user_name")).equals(username)) {
                    UserLogin userLogin = new UserLogin();
                    userLogin.setUser_name(c.getString(c.getColumnIndex("user_name")));
                    Log.i("User Logged", c.getString(c.getColumnIndex("user_name")));
                    userLogin.setUserid(c.getString(c.getColumnIndex("userid")));
                    userLogin.setAkey(c.getString(c.getColumnIndex("akey")));
                    selectedCourse.add(userLogin);
                }
            } while (c.moveToNext());
        }
        c.close();
        return selectedCourse;

    }


    // ContentValues text for logging, with the account key left out
    private static String withoutAkey(ContentValues values) {
        // Builds log text from a copy, so removing akey does not change the values about to be
        // written. The copy constructor duplicates the key-value map, and remove on the copy does
        // nothing when akey is absent.
        ContentValues copy = new ContentValues(values);
        copy.remove("akey");
        return copy.toString();
    }


    /**
     * For each UserLogin in the server result, first copies profile fields into the loginData
     * preferences and commits, then writes a user_login row with replace. With several users in
     * the list, each commit overwrites the same keys, so the preferences end with the last user's
     * values. An empty list writes nothing and leaves the earlier preferences in place.
     */
    public void insertDataUserProfile(UserData UserData_Model) {

        database = melraroDb.getWritableDatabase();
        ArrayList<UserLogin> userLoginArrayList = UserData_Model.getResult();

        if (userLoginArrayList.size() > 0) {
            for (UserLogin userLogin : userLoginArrayList) {
                Log.e("keyvalue", "insertDataUserProfile ==> userid: " + userLogin.getUserid());
                // The account key is logged only as "<hidden>" or "null", and both logs of the row
                // go through withoutAkey, so the key's value does not reach the log from this
                // method.
                Log.e("keyvalue", "insertDataUserProfile ==> AKEY: " + (userLogin.getAkey() != null ? "<hidden>" : "null"));
                Log.e("keyvalue", "insertDataUserProfile ==> NAME: " + userLogin.getName());
                Log.e("keyvalue", "insertDataUserProfile ==> User display name: " + userLogin.getUser_display_name());
                Log.e("keyvalue", "insertDataUserProfile ==> MOBILE: " + userLogin.getMobile());
                Log.e("keyvalue", "insertDataUserProfile ==> USER_NAME: " + userLogin.getUser_name());
                Log.e("keyvalue", "insertDataUserProfile ==> IMEI: " + userLogin.getImei());
                Log.e("keyvalue", "insertDataUserProfile ==> EMP_CODE: " + userLogin.getEmp_code());
                Log.e("keyvalue", "insertDataUserProfile ==> VERSION: " + userLogin.getVersion());
                Log.e("keyvalue", "insertDataUserProfile ==> StoreURL: " + userLogin.getStoreurl());
                Log.e("keyvalue", "insertDataUserProfile ==> STATUS: " + userLogin.getStatus());
                Log.e("keyvalue", "insertDataUserProfile ==> IS_TRAINER: " + userLogin.getIstrainer());
                Log.e("keyvalue", "insertDataUserProfile ==> PROFILE_IMG_URL: " + userLogin.getProfile_img_path());
                Log.e("keyvalue", "insertDataUserProfile ==> Country: " + userLogin.getCountry());
                Log.e("keyvalue", "insertDataUserProfile ==> City: " + userLogin.getCity());

                // putString with a null value removes that key from the preferences rather than
                // storing null, so a missing server field clears the previously saved value.
                loginPrefsEditor.putString("user_id", userLogin.getUserid());
                loginPrefsEditor.putString("user_display_name", userLogin.getUser_display_name());
                loginPrefsEditor.putString("profile_image_path", userLogin.getProfile_img_path());
                loginPrefsEditor.putString("version", userLogin.getVersion());
                loginPrefsEditor.putString("storeurl", userLogin.getStoreurl());
                loginPrefsEditor.putString("user_role", userLogin.getUser_role());
                loginPrefsEditor.putString("country", userLogin.getCountry());
                loginPrefsEditor.putString("city", userLogin.getCity());
                loginPrefsEditor.putString("leader", userLogin.getLeader());
                loginPrefsEditor.putString("rank", userLogin.getRank());
                loginPrefsEditor.putString("point", userLogin.getPoint());
                loginPrefsEditor.putString("first_name", userLogin.getFirst_name());
                loginPrefsEditor.putString("last_name", userLogin.getLast_name());
                // commit runs once per user inside the loop and blocks until the file is written;
                // its boolean result is not checked.
                loginPrefsEditor.commit();

                // replace resolves a unique-key conflict by deleting the old user_login row and
                // inserting this one, so any column not put here is reset to its default on that
                // row.
                ContentValues initialValues = new ContentValues();
                initialValues.put("userid", userLogin.getUserid());
                initialValues.put("akey", userLogin.getAkey());
                initialValues.put("user_display_name", userLogin.getUser_display_name());
                initialValues.put("mobile", userLogin.getMobile());
                initialValues.put("role_id", userLogin.getRole_id());
                initialValues.put("user_name", userLogin.getUser_name());
                // Logged before imei and the later columns are added, so this line shows only the
                // first five values (akey excluded); the second log shows the full row.
                Log.e("keyvalue", withoutAkey(initialValues));
                initialValues.put("imei", userLogin.getImei());
                initialValues.put("emp_code", userLogin.getEmp_code());
                initialValues.put("version", userLogin.getVersion());
                initialValues.put("status", userLogin.getStatus());
                initialValues.put("istrainer", userLogin.getIstrainer());
                initialValues.put("profile_image_url", userLogin.getProfile_img_path());
                Log.e("keyvalue", withoutAkey(initialValues));


                long createSuccessful = database.replace("user_login", null, initialValues);
                Log.d("row", createSuccessful + "");


            }
        }
    }

    /**
     * Writes each attendance record from the server into user_attend with replace, file fields
     * included; an empty list writes nothing.
     */
    public void insertAttendance(AttendanceData attendanceListData) {

        database = melraroDb.getWritableDatabase();
        ArrayList<Attendance> attendanceArrayList = attendanceListData.getResult();
        if (attendanceArrayList.size() > 0) {
            for (Attendance attendance : attendanceArrayList) {

                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getAttend_type());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getAttend_status());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getAttend_date());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getLatitude());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getLongitude());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getFile_path());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getFile_name());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getFile_type());
                Log.e("keyvalue", "insertAttendance ==> : " + attendance.getStatus());

                ContentValues initialValues = new ContentValues();
                try {
                    initialValues.put("userid", attendance.getUser_id());
                    initialValues.put("attend_type",  attendance.getAttend_type());
                    initialValues.put("attend_status", attendance.getAttend_status());
                    initialValues.put("attend_date", attendance.getAttend_date());
                    initialValues.put("latitude", attendance.getLatitude());
                    initialValues.put("longitude", attendance.getLongitude());
                    initialValues.put("file_path", attendance.getFile_path());
                    initialValues.put("file_name", attendance.getFile_name());
                    initialValues.put("file_type", attendance.getFile_type());
                    initialValues.put("status", attendance.getStatus());
                    Log.e("keyvalue", initialValues.toString());

                } finally {

                }
                long createSuccessful = database.replace("user_attend", null, initialValues);
                Log.d("row", createSuccessful + "");
            }
        }


    }

    /**
     * For each deleted id, removes the course from scheduled_courses and its course_quiz rows with
     * the same schedule_course_id. The two deletes run separately with no transaction. Content,
     * pre-reading, participant and certificate rows for that id are not touched here.
     */
    public void deleteScheduledCourses(DeletedCourses deletedCourses) {
        database = melraroDb.getWritableDatabase();
        ArrayList<Courses_Deleted> deletelist = deletedCourses.getDeleted();
        Log.i("course_dele", "course_dele123" + deletelist.size());
        if (deletelist.size() > 0) {
            for (Courses_Deleted deletedData : deletelist) {
                String deleteQuery = "DELETE FROM scheduled_courses WHERE schedule_course_id = ?";
                String deleteQuiz = "DELETE FROM  course_quiz WHERE schedule_course_id = ?";
                // The id is passed as a bind argument, so it needs no quoting.
                Object[] deleteArgs = {deletedData.getSchedule_course_id()};
                Log.i("deletequery", "delete " + deleteQuery + " " + deletedData.getSchedule_course_id());
                Log.i("deletequery", "delete1 " + deleteQuiz + " " + deletedData.getSchedule_course_id());
                database.execSQL(deleteQuery, deleteArgs);
                database.execSQL(deleteQuiz, deleteArgs);


            }
        }
    }


    /**
     * Writes every server schedule row into scheduled_courses with replace. If schedule_course_id
     * is a unique column, a repeated id overwrites the stored course instead of duplicating it.
     * course_type stored here is the value that getScheduleCourseList, getMandatoryCourses and
     * getSelectedCourses filter on.
     */
    public void insertScheduledCourses(ScheduleData scheduleData) {

        database = melraroDb.getWritableDatabase();
        ArrayList<ScheduledCourses> scheduleCourses = scheduleData.getResult();

        if (scheduleCourses.size() > 0) {
            for (ScheduledCourses scheduledCourses : scheduleCourses) {

                ContentValues initialValues = new ContentValues();
                try {
                    initialValues.put("user_id", scheduledCourses.getUser_id());
                    initialValues.put("schedule_course_id", scheduledCourses.getSchedule_course_id());
                    initialValues.put("dmode_id",  scheduledCourses.getDmode_id());
                    initialValues.put("course_id", scheduledCourses.getCourse_id());
                    initialValues.put("course_name", scheduledCourses.getCourse_name());
                    initialValues.put("schedule_course_code", scheduledCourses.getSchedule_course_code());
                    initialValues.put("schedule_course_title", scheduledCourses.getSchedule_course_title());
                    initialValues.put("schedule_start_date", scheduledCourses.getSchedule_start_date());
                    initialValues.put("schedule_end_date", scheduledCourses.getSchedule_end_date());
                    initialValues.put("enable_nextscreen_sequence", scheduledCourses.getEnable_nextscreen_sequence());
                    // Logged part way through, before pre_reading_enable and the later columns are
                    // added.
                    Log.e("SHEDULE_TITLE",initialValues.toString());
                    initialValues.put("pre_reading_enable", scheduledCourses.getPre_reading_enable());
                    initialValues.put("next_screen_id", scheduledCourses.getNext_screen_id());
                    initialValues.put("content_visibility", scheduledCourses.getContent_visibility());
                    initialValues.put("quiz_time", scheduledCourses.getQuiz_time());
                    initialValues.put("max_attempts", scheduledCourses.getMax_attempts());
                    initialValues.put("meeting_url", scheduledCourses.getMeeting_url());
                    initialValues.put("status", scheduledCourses.getStatus());
                    initialValues.put("course_image_path", scheduledCourses.getCourse_image_path());
                    initialValues.put("course_description", scheduledCourses.getCourse_description());
                    initialValues.put("author_name", scheduledCourses.getAuthor_name());
                    initialValues.put("meeting_url", scheduledCourses.getMeeting_url());
                    initialValues.put("course_type", scheduledCourses.getCourse_type());

                }  finally {

                }
                long createSuccessful = database.replace("scheduled_courses", null, initialValues);

            }
        }


    }


    /***************** Get Question List ******************/
    public ArrayList<Question_model> getQuestionList(String user_id)
    {
        // Returns one user's course_quiz rows whose sync_mode is 'RS'. updateQuiz switches
        // matching rows to 'RU', which drops them from this list. question_id is stored as the
        // model's quiz id and question_type as its quiz type. getInt reads a NULL column as 0, so
        // missing numbers appear as 0 rather than failing.
        database = melraroDb.getReadableDatabase();
        // The leading space is whitespace in the generated SQL and does not change the table name.
        String getQuizList = " course_quiz";
        String where_cls = "user_id=? AND sync_mode=?";

        Cursor c = database.query(getQuizList, null, where_cls, new String[] {user_id, "RS"}, null, null, null);
        ArrayList<Question_model> getQuestionList = new ArrayList<>();

        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {

                Question_model questionListModel = new Question_model();
                questionListModel.setMobile_p_id(c.getInt(c.getColumnIndex("mobile_p_id")));
                questionListModel.setQuiz_id(c.getInt(c.getColumnIndex("question_id")));
                questionListModel.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                questionListModel.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                questionListModel.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                questionListModel.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                questionListModel.setSchedule_course_id(c.getInt(c.getColumnIndex("schedule_course_id")));
                questionListModel.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                questionListModel.setUser_id(c.getInt(c.getColumnIndex("user_id")));
                questionListModel.setQuiz_type(c.getInt(c.getColumnIndex("question_type")));
                questionListModel.setQuiz_text(c.getString(c.getColumnIndex("quiz_text")));
                questionListModel.setQuiz_image(c.getString(c.getColumnIndex("quiz_image_filepath")));
                questionListModel.setOption_type(c.getInt(c.getColumnIndex("option_type")));
                questionListModel.setComment_enable(c.getInt(c.getColumnIndex("comment_enable")));
                questionListModel.setNo_of_option(c.getInt(c.getColumnIndex("no_of_option")));
                questionListModel.setOption_a_text(c.getString(c.getColumnIndex("option_A")));
                questionListModel.setOption_b_text(c.getString(c.getColumnIndex("option_B")));
                questionListModel.setOption_c_text(c.getString(c.getColumnIndex("option_C")));
                questionListModel.setOption_d_text(c.getString(c.getColumnIndex("option_D")));
                questionListModel.setOption_e_text(c.getString(c.getColumnIndex("option_E")));
                questionListModel.setOption_f_text(c.getString(c.getColumnIndex("option_F")));
                questionListModel.setOption_g_text(c.getString(c.getColumnIndex("option_G")));
                questionListModel.setOption_h_text(c.getString(c.getColumnIndex("option_H")));
                questionListModel.setCorrect_ans(c.getString(c.getColumnIndex("correct_answer")));
                questionListModel.setMin_score(c.getInt(c.getColumnIndex("min_score")));
                questionListModel.setMax_score(c.getInt(c.getColumnIndex("max_score")));
                questionListModel.setMax_rating(c.getInt(c.getColumnIndex("max_rating")));
                questionListModel.setMax_mark(c.getInt(c.getColumnIndex("max_marks")));
                questionListModel.setUser_response(c.getString(c.getColumnIndex("user_response")));
                questionListModel.setMark_gain(c.getInt(c.getColumnIndex("marks_gain")));
                questionListModel.setScore_gain(c.getInt(c.getColumnIndex("score_gain")));
                questionListModel.setRating_gain(c.getInt(c.getColumnIndex("rating_gain")));
                questionListModel.setComments(c.getString(c.getColumnIndex("comments")));
                questionListModel.setStatus(c.getString(c.getColumnIndex("attempt_status")));
                questionListModel.setQuiz_time(c.getInt(c.getColumnIndex("quiz_time")));
                questionListModel.setQuiz_end_time(c.getString(c.getColumnIndex("quiz_end_time")));
                questionListModel.setNo_of_attempt(c.getInt(c.getColumnIndex("no_of_attempts")));
                questionListModel.setUser_response_time(c.getString(c.getColumnIndex("user_response_time")));
                questionListModel.setSync_mode(c.getString(c.getColumnIndex("sync_mode")));
                getQuestionList.add(questionListModel);
            } while (c.moveToNext());
        }
        c.close();
        return getQuestionList;
    }

    /************************ update quiz ******************/
    public void updateQuiz(QuizListData quizListData)
    {
        // For each CourseQuiz, sets sync_mode to 'RU' on the rows matching its user, dmode,
        // schedule course, course, session, session property, subject and attempt_status; other
        // columns are left as they are. question_id is not part of the match, so one entry can
        // update several rows, and an entry with no matching row changes nothing.
        database = melraroDb.getWritableDatabase();

        ArrayList<CourseQuiz> quisList = quizListData.getResult();

        if (quisList.size() > 0) {

            for (CourseQuiz courseQuiz : quisList) {
                ContentValues initialValues = new ContentValues();
                // Only sync_mode is in the values, so the update changes that single column.
                initialValues.put("sync_mode", "RU");
                String where_cond = "user_id = ? AND dmode_id = ? AND schedule_course_id" +
                        " = ? AND course_id = ? AND session_id" +
                        " = ? AND session_pro_id = ? AND subject_id" +
                        " = ? AND attempt_status = ?";
                // The eight values are bound as strings through String.valueOf, in the same order
                // as the placeholders. SQLite applies the column's affinity to the bound text, so
                // numeric columns still compare equal.
                database.update
                        (" course_quiz", initialValues, where_cond,
                                new String[]{String.valueOf(courseQuiz.getUser_id()), String.valueOf(courseQuiz.getDmode_id())
                                        , String.valueOf(courseQuiz.getSchedule_course_id()), String.valueOf(courseQuiz.getCourse_id())
                                        , String.valueOf(courseQuiz.getSession_id()), String.valueOf(courseQuiz.getSession_pro_id())
                                        , String.valueOf(courseQuiz.getSubject_id()), String.valueOf(courseQuiz.getAttempt_status())});

            }
        }
    }

    /**
     * Gathers the media paths a course's quiz refers to. It takes the question image where
     * question_type_code is 'MDI', 'TMDI' or 'INRT', and the text of options A to F where
     * option_type_code is 'IMG', 'VDI' or 'MDI'. UNION removes duplicates, so a file used by
     * several questions appears once. Each branch repeats the same three id filters, concatenated
     * unquoted, so the ids must be numeric text.
     */
    public ArrayList<QuizContent> getQuizContent(String dmode_id, String scheduleCourseId, String courseId)
    {
        database = melraroDb.getReadableDatabase();

        // The result column takes its name from the first SELECT's alias, so option values are
        // also read under file_path below. A NULL value fails the != '' test too and is left out.
        String sql =  "select quiz_image_filepath as file_path from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and question_type_code in('MDI','TMDI','INRT') and quiz_image_filepath!=''"//question image
                + " union select option_A from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_A!=''" //option a
                + " union select option_B from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_B!=''" //option b
                + " union select option_C from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_C!=''" //option c
                + " union select option_D from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_D!=''" //option d
                + " union select option_E from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_E!=''" //option e
                + " union select option_F from course_quiz where dmode_id="+dmode_id
                +" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId
                +" and option_type_code in('IMG','VDI','MDI') and option_F!=''"; //option f
        Log.i("Quiz Content Query", sql);
        Cursor c = database.rawQuery(sql, null);
        Log.i("course_contnet", c.getCount() + "");
        ArrayList<QuizContent> quizContents = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                QuizContent quizContent = new QuizContent();
                quizContent.setFile_path(c.getString(c.getColumnIndex("file_path")));

                quizContents.add(quizContent);
            }
            while (c.moveToNext());
        }
        c.close();
        return quizContents;
    }




    /***************** Add Quiz List ********************/
    public void insertQuiz(QuizListData quizListData)
    {
        // Copies every CourseQuiz field into course_quiz with replace, one statement per question
        // and no surrounding transaction. The server's question end time goes into quiz_end_time,
        // which getQuestionList reads back. replace overwrites a conflicting row, local answer
        // columns included; insertQuiz_Trainer is the variant that keeps rows already stored.
        Log.i("lernix","Quiz data");
        database = melraroDb.getWritableDatabase();

        ArrayList<CourseQuiz> quisList = quizListData.getResult();

        if (quisList.size() > 0) {
            int cunt=0;
            Log.i("quizListData","quizListData :- "+quisList.size());

            for (CourseQuiz courseQuiz : quisList) {


                cunt +=1;
                Log.i("quizListData","quizListData :- "+quisList.size()+"\n cunt :- "+cunt);

                ContentValues initialValues = new ContentValues();
                initialValues.put("user_id", courseQuiz.getUser_id());
                initialValues.put("dmode_id",courseQuiz.getDmode_id());
                initialValues.put("schedule_course_id",courseQuiz.getSchedule_course_id());
                initialValues.put("question_id",courseQuiz.getQuestion_id());
                initialValues.put("course_id",courseQuiz.getCourse_id());
                initialValues.put("session_id",courseQuiz.getSession_id());
                initialValues.put("session_pro_id",courseQuiz.getSession_pro_id());
                initialValues.put("subject_id",courseQuiz.getSubject_id());
                initialValues.put("question_type",courseQuiz.getQuestion_type());
                initialValues.put("question_type_code",courseQuiz.getQuestion_type_code());
                initialValues.put("quiz_code",courseQuiz.getQuiz_code());
                initialValues.put("quiz_text",courseQuiz.getQuiz_text());
                initialValues.put("quiz_image_filepath",courseQuiz.getQuiz_image_filepath());
                initialValues.put("option_type",courseQuiz.getOption_type());
                initialValues.put("option_type_code",courseQuiz.getOption_type_code());
                initialValues.put("comment_enable",courseQuiz.getComment_enable());
                initialValues.put("option_A",courseQuiz.getOption_A());
                initialValues.put("option_B",courseQuiz.getOption_B());
                initialValues.put("option_C",courseQuiz.getOption_C());
                initialValues.put("option_D",courseQuiz.getOption_D());
                initialValues.put("option_E",courseQuiz.getOption_E());
                initialValues.put("option_F",courseQuiz.getOption_F());
                initialValues.put("option_G",courseQuiz.getOption_G());
                initialValues.put("option_H",courseQuiz.getOption_H());
                initialValues.put("min_score",courseQuiz.getMin_score());
                initialValues.put("max_score",courseQuiz.getMax_score());
                initialValues.put("max_rating",courseQuiz.getMax_rating());
                initialValues.put("max_marks",courseQuiz.getMax_marks());
                initialValues.put("no_of_option",courseQuiz.getNo_of_option());
                initialValues.put("correct_answer",courseQuiz.getCorrect_answer());
                initialValues.put("user_response",courseQuiz.getUser_response());
                initialValues.put("marks_gain",courseQuiz.getMarks_gain());
                initialValues.put("score_gain",courseQuiz.getScore_gain());
                initialValues.put("rating_gain",courseQuiz.getRating_gain());
                initialValues.put("comments",courseQuiz.getComments());
                initialValues.put("user_response_time",courseQuiz.getUser_response_time());
                initialValues.put("sync_mode",courseQuiz.getSync_mode());
                initialValues.put("quiz_time",courseQuiz.getQuiz_time());
                initialValues.put("quiz_end_time",courseQuiz.getQuestion_end_time());
                initialValues.put("no_of_attempts",courseQuiz.getNo_of_attempts());
                initialValues.put("attempt_status",courseQuiz.getAttempt_status());
                initialValues.put("upload_file_enable",courseQuiz.getUpload_file_enable());
                initialValues.put("upload_file",courseQuiz.getUpload_file());
                database.replace
                        (" course_quiz", null,
                                initialValues);

            }


        }
    }

    /***************** Add Quiz List, reporting progress on the dialog ********************/
    public void insertQuizdialog(QuizListData quizListData, ProgressDialog prgDialog)
    {
        // Same row mapping as insertQuiz, and also reports progress on the dialog after each
        // question. The dialog is dismissed after the loop only when the list was non-empty, so an
        // empty list leaves it showing.
        Log.i("lernix","Quiz data");
        database = melraroDb.getWritableDatabase();

        ArrayList<CourseQuiz> quisList = quizListData.getResult();

        if (quisList.size() > 0)
        {
            int cunt=0;
            Log.i("quizListData","quizListData :- "+quisList.size());

            for (CourseQuiz courseQuiz : quisList) {


                cunt +=1;
                Log.i("quizListData","quizListData :- "+quisList.size()+"\n cunt :- "+cunt);

                // Multiplying before dividing keeps the percentage from truncating to 0. Example
                // with 3 questions: 100/3 = 33, 200/3 = 66, 300/3 = 100, whereas 1/3*100 would
                // give 0 in integer arithmetic.
                int per= cunt*100;
                Log.i("quizListData","cunt*100)/quisList.size() :- "+per/quisList.size());

                prgDialog.setProgress(per/quisList.size());
                ContentValues initialValues = new ContentValues();
                initialValues.put("user_id", courseQuiz.getUser_id());
                initialValues.put("dmode_id",courseQuiz.getDmode_id());
                initialValues.put("schedule_course_id",courseQuiz.getSchedule_course_id());
                initialValues.put("question_id",courseQuiz.getQuestion_id());
                initialValues.put("course_id",courseQuiz.getCourse_id());
                initialValues.put("session_id",courseQuiz.getSession_id());
                initialValues.put("session_pro_id",courseQuiz.getSession_pro_id());
                initialValues.put("subject_id",courseQuiz.getSubject_id());
                initialValues.put("question_type",courseQuiz.getQuestion_type());
                initialValues.put("question_type_code",courseQuiz.getQuestion_type_code());
                initialValues.put("quiz_code",courseQuiz.getQuiz_code());
                initialValues.put("quiz_text",courseQuiz.getQuiz_text());
                initialValues.put("quiz_image_filepath",courseQuiz.getQuiz_image_filepath());
                initialValues.put("option_type",courseQuiz.getOption_type());
                initialValues.put("option_type_code",courseQuiz.getOption_type_code());
                initialValues.put("comment_enable",courseQuiz.getComment_enable());
                initialValues.put("option_A",courseQuiz.getOption_A());
                initialValues.put("option_B",courseQuiz.getOption_B());
                initialValues.put("option_C",courseQuiz.getOption_C());
                initialValues.put("option_D",courseQuiz.getOption_D());
                initialValues.put("option_E",courseQuiz.getOption_E());
                initialValues.put("option_F",courseQuiz.getOption_F());
                initialValues.put("option_G",courseQuiz.getOption_G());
                initialValues.put("option_H",courseQuiz.getOption_H());
                initialValues.put("min_score",courseQuiz.getMin_score());
                initialValues.put("max_score",courseQuiz.getMax_score());
                initialValues.put("max_rating",courseQuiz.getMax_rating());
                initialValues.put("max_marks",courseQuiz.getMax_marks());
                initialValues.put("no_of_option",courseQuiz.getNo_of_option());
                initialValues.put("correct_answer",courseQuiz.getCorrect_answer());
                initialValues.put("user_response",courseQuiz.getUser_response());
                initialValues.put("marks_gain",courseQuiz.getMarks_gain());
                initialValues.put("score_gain",courseQuiz.getScore_gain());
                initialValues.put("rating_gain",courseQuiz.getRating_gain());
                initialValues.put("comments",courseQuiz.getComments());
                initialValues.put("user_response_time",courseQuiz.getUser_response_time());
                initialValues.put("sync_mode",courseQuiz.getSync_mode());
                initialValues.put("quiz_time",courseQuiz.getQuiz_time());
                initialValues.put("quiz_end_time",courseQuiz.getQuestion_end_time());
                initialValues.put("no_of_attempts",courseQuiz.getNo_of_attempts());
                initialValues.put("attempt_status",courseQuiz.getAttempt_status());
                initialValues.put("upload_file_enable",courseQuiz.getUpload_file_enable());
                initialValues.put("upload_file",courseQuiz.getUpload_file());
                database.replace
                        (" course_quiz", null,
                                initialValues);

            }
            prgDialog.dismiss();

        }

    }


    /**
     * Stores each QuizDropDown's question_id and value in course_quiz_dd with replace. Reset_Table
     * does not clear this table, so its rows survive a reset.
     */
    public void insertQuizDropDown(QuizDropDownListData quizDataListDropDown)
    {
        database = melraroDb.getWritableDatabase();

        ArrayList<QuizDropDown> quizDropDownArrayList = quizDataListDropDown.getResult();

        if (quizDropDownArrayList.size() > 0) {
            for (QuizDropDown quizDropDown : quizDropDownArrayList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("question_id", quizDropDown.getQuestion_id());
                initialValues.put("value", quizDropDown.getValue());

                Log.i("", " QuizDropDown contentValues: " + initialValues);
                // Insert new Data
                database.replace
                        (" course_quiz_dd", null,
                                initialValues);

            }

        }

    }

    /**
     * Like insertQuiz, but writes a question only when course_quiz has no row yet for the same
     * dmode, schedule course, course, session property, session, question and user. Rows already
     * stored therefore keep their local values, such as responses and sync_mode. The lookup and
     * the write are separate statements, one lookup per question.
     */
    public void insertQuiz_Trainer(QuizListData quizListData)
    {
        database = melraroDb.getWritableDatabase();

        ArrayList<CourseQuiz> quisList = quizListData.getResult();

        if (quisList.size() > 0)
        {
            for (CourseQuiz courseQuiz : quisList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("user_id", courseQuiz.getUser_id());
                initialValues.put("dmode_id",courseQuiz.getDmode_id());
                initialValues.put("schedule_course_id",courseQuiz.getSchedule_course_id());
                initialValues.put("question_id",courseQuiz.getQuestion_id());
                initialValues.put("course_id",courseQuiz.getCourse_id());
                initialValues.put("session_id",courseQuiz.getSession_id());
                initialValues.put("session_pro_id",courseQuiz.getSession_pro_id());
                initialValues.put("subject_id",courseQuiz.getSubject_id());
                initialValues.put("question_type",courseQuiz.getQuestion_type());
                initialValues.put("question_type_code",courseQuiz.getQuestion_type_code());
                initialValues.put("quiz_code",courseQuiz.getQuiz_code());
                initialValues.put("quiz_text",courseQuiz.getQuiz_text());
                initialValues.put("quiz_image_filepath",courseQuiz.getQuiz_image_filepath());
                initialValues.put("option_type",courseQuiz.getOption_type());
                initialValues.put("option_type_code",courseQuiz.getOption_type_code());
                initialValues.put("comment_enable",courseQuiz.getComment_enable());
                initialValues.put("option_A",courseQuiz.getOption_A());
                initialValues.put("option_B",courseQuiz.getOption_B());
                initialValues.put("option_C",courseQuiz.getOption_C());
                initialValues.put("option_D",courseQuiz.getOption_D());
                initialValues.put("option_E",courseQuiz.getOption_E());
                initialValues.put("option_F",courseQuiz.getOption_F());
                initialValues.put("option_G",courseQuiz.getOption_G());
                initialValues.put("option_H",courseQuiz.getOption_H());
                initialValues.put("min_score",courseQuiz.getMin_score());
                initialValues.put("max_score",courseQuiz.getMax_score());
                initialValues.put("max_rating",courseQuiz.getMax_rating());
                initialValues.put("max_marks",courseQuiz.getMax_marks());
                initialValues.put("no_of_option",courseQuiz.getNo_of_option());
                initialValues.put("correct_answer",courseQuiz.getCorrect_answer());
                initialValues.put("user_response",courseQuiz.getUser_response());
                initialValues.put("marks_gain",courseQuiz.getMarks_gain());
                initialValues.put("score_gain",courseQuiz.getScore_gain());
                initialValues.put("rating_gain",courseQuiz.getRating_gain());
                initialValues.put("comments",courseQuiz.getComments());
                initialValues.put("user_response_time",courseQuiz.getUser_response_time());
                initialValues.put("sync_mode",courseQuiz.getSync_mode());
                initialValues.put("quiz_time",courseQuiz.getQuiz_time());
                initialValues.put("quiz_end_time",courseQuiz.getQuestion_end_time());
                initialValues.put("no_of_attempts",courseQuiz.getNo_of_attempts());
                initialValues.put("attempt_status",courseQuiz.getAttempt_status());
                initialValues.put("upload_file_enable",courseQuiz.getUpload_file_enable());
                initialValues.put("upload_file",courseQuiz.getUpload_file());

                String where_cond = "select * from course_quiz where dmode_id=? and "
                        + "schedule_course_id=?"
                        + " and course_id=?"
                        + " and session_pro_id=?"
                        + " and session_id=?"
                        + " and question_id=?"
                        + " and user_id=?";
                // The seven values follow the placeholder order above. Reordering one list without
                // the other would compare the wrong columns.
                String[] where_args = new String[]{String.valueOf(courseQuiz.getDmode_id()),
                        String.valueOf(courseQuiz.getSchedule_course_id()),
                        String.valueOf(courseQuiz.getCourse_id()),
                        String.valueOf(courseQuiz.getSession_pro_id()),
                        String.valueOf(courseQuiz.getSession_id()),
                        String.valueOf(courseQuiz.getQuestion_id()),
                        String.valueOf(courseQuiz.getUser_id())};
                Log.i("","getCourseQuiz_Trainer Quiz trainer Query "+ where_cond);
                // The cursor is used only for its count and is closed at the end of each pass, so
                // one cursor is open at a time.
                Cursor getInfoDetail = database.rawQuery(where_cond, where_args);
                Log.i("getCourseQuiz_Trainer","getCourseQuiz_Trainer count"+getInfoDetail.getCount());
                ArrayList<Question_model> getQuestionList = new ArrayList<>();


                if(getInfoDetail.getCount() == 0)
                {
                    // Insert only quizzes not stored yet
                    database.replace
                            (" course_quiz", null,
                                    initialValues);

                }else
                {
                    Log.i("","Quiz downloaded exist");
                }
                getInfoDetail.close();
            }

        }

    }




    /**
     * Writes each CourseContnet into course_contnet with replace; the spaces around the table name
     * are only whitespace. The getters below read these rows back, filtered by the same id
     * columns.
     */
    public void insertCourseContentData(CourseContentData courseContentData) {
        Log.i("lernix","insertCourseContentData");

        database = melraroDb.getWritableDatabase();
        ArrayList<CourseContnet> courseContnetArrayList = courseContentData.getResult();

        if (courseContnetArrayList.size() > 0) {
            for (CourseContnet courseContnet : courseContnetArrayList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("content_id", courseContnet.getContent_id());
                initialValues.put("user_id", courseContnet.getUser_id());
                initialValues.put("course_id", courseContnet.getCourse_id());
                initialValues.put("session_id", courseContnet.getSession_id());
                initialValues.put("dmode_id", courseContnet.getDmode_id());
                initialValues.put("session_pro_id", courseContnet.getSession_pro_id());
                initialValues.put("subject_id", courseContnet.getSubject_id());
                initialValues.put("schedule_course_id", courseContnet.getschedule_course_id());
                initialValues.put("content_name", courseContnet.getContent_name());
                initialValues.put("file_name", courseContnet.getFile_name());
                initialValues.put("content_status", courseContnet.getContent_status());
                initialValues.put("file_type", courseContnet.getFile_type());
                initialValues.put("file_path", courseContnet.getFile_path());
                initialValues.put("thumbnail_image", courseContnet.getThumbnail_image());
                initialValues.put("thumbnail_image_path", courseContnet.getThumbnail_image_path());
                initialValues.put("download_status", courseContnet.getDownload_status());
                initialValues.put("ssid", courseContnet.getSsid());
                initialValues.put("next_screen_id", courseContnet.getNext_screen_id());
                initialValues.put("enable_nextscreen_sequence", courseContnet.getEnable_nextscreen_sequence());
                Log.e("insertCourseContentData",initialValues.toString());
                // Insert new row
                long rowId = database.replace(" course_contnet ", null,
                        initialValues);

            }

        }

    }

    /**** extract thumbnail image path ****/
    public ArrayList<CourseContnet> getThumbnaiImagePath() {

        // Returns one row per distinct thumbnail_image across all stored content; the other
        // columns come from one row of each group, as SQLite picks it. Rows with a NULL
        // thumbnail_image fall into a single group of their own.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from course_contnet group by thumbnail_image", null);
        Log.i("course_contnet", c.getCount() + "");
        ArrayList<CourseContnet> contentImage = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i("dmode", "" + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                CourseContnet classdatatitle = new CourseContnet();
                classdatatitle.setUser_id(c.getString(c.getColumnIndex("user_id")));
                classdatatitle.setContent_id(c.getString(c.getColumnIndex("content_id")));
                // Numeric columns go through getInt, so a NULL there reads as 0.
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setContent_name(c.getString(c.getColumnIndex("content_name")));
                classdatatitle.setschedule_course_id(c.getString(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                classdatatitle.setFile_name(c.getString(c.getColumnIndex("file_name")));
                classdatatitle.setContent_status(c.getString(c.getColumnIndex("content_status")));
                classdatatitle.setFile_type(c.getString(c.getColumnIndex("file_type")));
                classdatatitle.setFile_path(c.getString(c.getColumnIndex("file_path")));
                classdatatitle.setThumbnail_image(c.getString(c.getColumnIndex("thumbnail_image")));
                classdatatitle.setThumbnail_image_path(c.getString(c.getColumnIndex("thumbnail_image_path")));
                classdatatitle.setDownload_status(c.getInt(c.getColumnIndex("download_status")));
                classdatatitle.setSsid(c.getString(c.getColumnIndex("ssid")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                contentImage.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return contentImage;
    }


    /**** extract thumbnail image path ****/
    public ArrayList<CourseContnet> getThumbnaiImagePath(String dmodeID, String scheduleCourseID, String courseID,String sessionID) {

        // Same grouping as the no-argument version, restricted to one dmode, schedule course and
        // course. A sessionID of "0" means every session. Example: ("5","12","7","0") gives
        // "dmode_id=5 and schedule_course_id=12 and course_id=7". The ids are concatenated
        // unquoted, so they must be numeric text.
        database = melraroDb.getReadableDatabase();

        String where = "dmode_id=" + dmodeID+" and schedule_course_id="+scheduleCourseID+" and course_id="+courseID;
        if(!sessionID.equals("0"))
            where +=" and session_id="+sessionID;
        String sql =  "select * from course_contnet where "+where+" group by thumbnail_image";

        Cursor c = database
                .rawQuery(sql, null);
        Log.i("course_contnet", c.getCount() + "");
        ArrayList<CourseContnet> contentImage = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i("dmode", "" + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                CourseContnet classdatatitle = new CourseContnet();
                classdatatitle.setUser_id(c.getString(c.getColumnIndex("user_id")));
                classdatatitle.setContent_id(c.getString(c.getColumnIndex("content_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setContent_name(c.getString(c.getColumnIndex("content_name")));
                classdatatitle.setschedule_course_id(c.getString(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                classdatatitle.setFile_name(c.getString(c.getColumnIndex("file_name")));
                classdatatitle.setContent_status(c.getString(c.getColumnIndex("content_status")));
                classdatatitle.setFile_type(c.getString(c.getColumnIndex("file_type")));
                classdatatitle.setFile_path(c.getString(c.getColumnIndex("file_path")));
                classdatatitle.setThumbnail_image(c.getString(c.getColumnIndex("thumbnail_image")));
                classdatatitle.setThumbnail_image_path(c.getString(c.getColumnIndex("thumbnail_image_path")));
                classdatatitle.setDownload_status(c.getInt(c.getColumnIndex("download_status")));
                classdatatitle.setSsid(c.getString(c.getColumnIndex("ssid")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                contentImage.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return contentImage;
    }


    /**** extract thumbnail image name ****/
    public ArrayList<CourseContnet> getThumbnaiImageName(int dmodId,int userId, int schedule_course_id, int course_id,int session_id,int session_pro_id,int subject_id) {
        // Lists content rows with a non-empty file_type for one user and dmode, narrowing by each
        // remaining id only when it is non-zero. Example: user 4, dmode 2, schedule_course_id 12
        // and the rest 0 give "a.user_id=4 and a.dmode_id=2 and a.schedule_course_id=12". The join
        // keeps only content whose schedule_course_id exists in scheduled_courses, and a schedule
        // course stored in several rows there repeats its content rows.
        database = melraroDb.getReadableDatabase();
        String where = "a.user_id=" + userId+" and a.dmode_id="+dmodId;
        if(schedule_course_id!=0)
            where +=" and a.schedule_course_id="+schedule_course_id;
        if(course_id!=0)
            where +=" and a.course_id="+course_id;
        if(session_id!=0)
            where +=" and a.session_id="+session_id;
        if(session_pro_id!=0)
            where +=" and a.session_pro_id="+session_pro_id;
        if(subject_id!=0)
            where +=" and a.subject_id="+subject_id;

        String sql =  "select a.* from course_contnet as a ,scheduled_courses as b where b.schedule_course_id=a.schedule_course_id and "+ where+" and a.file_type!=''";

        Cursor c = database
                .rawQuery(sql, null);
        Log.i("course_contnet", " getThumbnaiImageName size old: " + c.getCount() + " , userid: " + userId + " , schedule_course_id: " + schedule_course_id + " , course_id: " + course_id + " , dmode: " + dmodId);
        Log.i("course_contnet", " getThumbnaiImageName size old: " + c.getCount() + " , userid: " + userId + " , schedule_course_id: " + schedule_course_id + " , course_id: " + course_id + " , dmode: " + dmodId+" , where: "+where);

        Log.i("course_contnet", c.getCount() + "");
        ArrayList<CourseContnet> ImageName = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i("dmode", "" + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                CourseContnet classdatatitle = new CourseContnet();
                classdatatitle.setUser_id(c.getString(c.getColumnIndex("user_id")));
                classdatatitle.setContent_id(c.getString(c.getColumnIndex("content_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setContent_name(c.getString(c.getColumnIndex("content_name")));
                classdatatitle.setschedule_course_id(c.getString(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                classdatatitle.setFile_name(c.getString(c.getColumnIndex("file_name")));
                classdatatitle.setContent_status(c.getString(c.getColumnIndex("content_status")));
                classdatatitle.setFile_type(c.getString(c.getColumnIndex("file_type")));
                classdatatitle.setFile_path(c.getString(c.getColumnIndex("file_path")));
                classdatatitle.setThumbnail_image(c.getString(c.getColumnIndex("thumbnail_image")));
                classdatatitle.setThumbnail_image_path(c.getString(c.getColumnIndex("thumbnail_image_path")));
                classdatatitle.setDownload_status(c.getInt(c.getColumnIndex("download_status")));
                classdatatitle.setSsid(c.getString(c.getColumnIndex("ssid")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                ImageName.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return ImageName;

    }


    /**
     * Variant that always filters by schedule course and course, adds session, session property
     * and subject only when non-zero, and joins session_subjects to add subject_name. group by
     * content_id returns one row per content even when several session_subjects rows share its
     * subject_id.
     */
    public ArrayList<CourseContnet> getThumbnaiImageName_coursera(int dmodId,int userId, int schedule_course_id, int course_id,int session_id,int session_pro_id,int subject_id) {

        database = melraroDb.getReadableDatabase();

        String where ="a. user_id=" + userId+" and a.dmode_id="+dmodId+" and a.schedule_course_id="+schedule_course_id+" and a.course_id="+course_id;

        if(session_id !=0)
            where +=" and a.session_id="+session_id;
        if(session_pro_id !=0)
            where +=" and a.session_pro_id="+session_pro_id;
        if(subject_id!=0)
            where +=" and a.subject_id="+subject_id;


        // Columns are listed in a fixed order because the loop below reads them by position 0 to
        // 19; adding or moving a column here must be matched there.
        String sql =
                "select a.user_id"+
                        ", a.content_id"+
                        ", a.course_id"+
                        ", a.session_id"+
                        ", a.subject_id"+
                        ", a.content_name"+
                        ", a.schedule_course_id"+
                        ", a.dmode_id"+
                        ", a.session_pro_id"+
                        ", a.file_name"+
                        ", a.content_status"+
                        ", a.file_type"+
                        ", a.file_path"+
                        ", a.thumbnail_image"+
                        ", a.thumbnail_image_path"+
                        ", a.download_status"+
                        ", a.ssid"+
                        ", a.next_screen_id"+
                        ", a.enable_nextscreen_sequence"+
                        ", b.subject_name" +
                        " from  course_contnet  a," +
                        "session_subjects b " +
                        "where " + where + " and " +
                        "a.subject_id = b.subject_id "+
                        "and file_type!='' "+
                        "group by content_id ";


        Log.i("course_contnet", " getThumbnaiImageName_coursera query: " + sql);
        Cursor c = database
                .rawQuery(sql, null);
        Log.i("course_contnet", " getThumbnaiImageName size new: " + c.getCount() + " , userid: " + userId + " , schedule_course_id: " + schedule_course_id + " , course_id: " + course_id + " , dmode: " + dmodId);
        Log.i("course_contnet", " getThumbnaiImageName size new: " + c.getCount() + " , userid: " + userId + " , schedule_course_id: " + schedule_course_id + " , course_id: " + course_id + " , dmode: " + dmodId+" , where: "+where);

        Log.i("course_contnet", c.getCount() + "");
        ArrayList<CourseContnet> ImageName = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i(" dmode ", "  " + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                Log.i("", " Direct dmode: \n" + c.getInt(c.getColumnIndex("dmode_id"))
                        + " \n table dmode: " + c.getInt(7));

                CourseContnet classdatatitle = new CourseContnet();
                // Positional reads follow the select list: index 7 is a.dmode_id and 19 is
                // b.subject_name.
                classdatatitle.setUser_id(c.getString(0));
                classdatatitle.setContent_id(c.getString(1));
                classdatatitle.setCourse_id(c.getInt(2));
                classdatatitle.setSession_id(c.getInt(3));
                classdatatitle.setSubject_id(c.getInt(4));
                classdatatitle.setContent_name(c.getString(5));
                classdatatitle.setschedule_course_id(c.getString(6));
                classdatatitle.setDmode_id(c.getInt(7));
                classdatatitle.setSession_pro_id(c.getInt(8));
                classdatatitle.setFile_name(c.getString(9));
                classdatatitle.setContent_status(c.getString(10));
                classdatatitle.setFile_type(c.getString(11));
                classdatatitle.setFile_path(c.getString(12));
                classdatatitle.setThumbnail_image(c.getString(13));
                classdatatitle.setThumbnail_image_path(c.getString(14));
                classdatatitle.setDownload_status(c.getInt(15));
                classdatatitle.setSsid(c.getString(16));
                classdatatitle.setNext_screen_id(c.getInt(17));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(18));
                classdatatitle.setSubject_name(c.getString(19));

                ImageName.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return ImageName;

    }


    /**** get content Details ****/
    public ArrayList<CourseContnet> getCourseContent(String dmodeId, String scheduleCourseId, String courseId,String sessionId,String sessionProId,String subjectId,String contentId) {

        // A value of "0" for session, session property, subject or content means no filter on that
        // column. Rows whose file_type is 'url', '' or 'zip' are left out, and group by file_name
        // returns one row per file name. Example: sessionId "3" with the other optional ids "0"
        // adds only "and session_id=3". A NULL file_type makes NOT IN yield NULL, so such rows are
        // dropped too.
        database = melraroDb.getReadableDatabase();
        String where = "dmode_id="+dmodeId+" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId;
        if(!sessionId.equals("0"))
            where +=" and session_id="+sessionId;
        if(!sessionProId.equals("0"))
            where +=" and session_pro_id="+sessionProId;
        if(!subjectId.equals("0"))
            where +=" and subject_id="+subjectId;
        if(!contentId.equals("0"))
            where +=" and content_id="+contentId;

        String sql =  "select * from course_contnet where "+where+" and file_type not in('url','','zip') group by file_name";


        Cursor c = database
                .rawQuery(sql, null);
        Log.i("course_contnet", c.getCount() + "");
        Log.i("course_contnet", " getCourseContent size: " + c.getCount() + " dmode_id: " + dmodeId + " , schedule_course_id: " + scheduleCourseId + " , course_id: " + courseId + " , session_id: " + sessionId+" , sql: "+sql);
        ArrayList<CourseContnet> contentImage = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i("dmode", "" + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                CourseContnet classdatatitle = new CourseContnet();
                classdatatitle.setUser_id(c.getString(c.getColumnIndex("user_id")));
                classdatatitle.setContent_id(c.getString(c.getColumnIndex("content_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setContent_name(c.getString(c.getColumnIndex("content_name")));
                classdatatitle.setschedule_course_id(c.getString(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                classdatatitle.setFile_name(c.getString(c.getColumnIndex("file_name")));
                classdatatitle.setContent_status(c.getString(c.getColumnIndex("content_status")));
                classdatatitle.setFile_type(c.getString(c.getColumnIndex("file_type")));
                classdatatitle.setFile_path(c.getString(c.getColumnIndex("file_path")));
                classdatatitle.setThumbnail_image(c.getString(c.getColumnIndex("thumbnail_image")));
                classdatatitle.setThumbnail_image_path(c.getString(c.getColumnIndex("thumbnail_image_path")));
                classdatatitle.setDownload_status(c.getInt(c.getColumnIndex("download_status")));
                classdatatitle.setSsid(c.getString(c.getColumnIndex("ssid")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                contentImage.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return contentImage;

    }


    /**** get content Details ****/
    public ArrayList<CourseContnet> getSessionContent(String dmodeId, String scheduleCourseId, String courseId,String sessionId) {

        // Same as getCourseContent, with session_id required and no further optional filters; one
        // row per file_name.
        database = melraroDb.getReadableDatabase();

        String sql =  "select * from course_contnet where dmode_id="+dmodeId+" and schedule_course_id="+scheduleCourseId+" and course_id="+courseId+" and session_id="+sessionId+" and file_type not in('url','','zip') group by file_name";


        Cursor c = database
                .rawQuery(sql, null);
        Log.i("course_contnet", c.getCount() + "");
        Log.i("course_contnet", " getCourseContent size: " + c.getCount() + " , dmode_id: " + dmodeId + " , schedule_course_id: " + scheduleCourseId + " , course_id: " + courseId);
        ArrayList<CourseContnet> contentImage = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Log.i("dmode", "" + c.getCount() + c.getInt(c.getColumnIndex("dmode_id")));
                CourseContnet classdatatitle = new CourseContnet();
                classdatatitle.setUser_id(c.getString(c.getColumnIndex("user_id")));
                classdatatitle.setContent_id(c.getString(c.getColumnIndex("content_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSession_id(c.getInt(c.getColumnIndex("session_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setContent_name(c.getString(c.getColumnIndex("content_name")));
                classdatatitle.setschedule_course_id(c.getString(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
                classdatatitle.setFile_name(c.getString(c.getColumnIndex("file_name")));
                classdatatitle.setContent_status(c.getString(c.getColumnIndex("content_status")));
                classdatatitle.setFile_type(c.getString(c.getColumnIndex("file_type")));
                classdatatitle.setFile_path(c.getString(c.getColumnIndex("file_path")));
                classdatatitle.setThumbnail_image(c.getString(c.getColumnIndex("thumbnail_image")));
                classdatatitle.setThumbnail_image_path(c.getString(c.getColumnIndex("thumbnail_image_path")));
                classdatatitle.setDownload_status(c.getInt(c.getColumnIndex("download_status")));
                classdatatitle.setSsid(c.getString(c.getColumnIndex("ssid")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                contentImage.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return contentImage;

    }


    /**
     * Removes course_contnet rows by content_id for each id in the deleted list, binding the id as
     * text. The content_file size rows written by insertFileSize are not touched.
     */
    public void deleteContents(DeleteContentsData deleteContentsData) {
        database = melraroDb.getWritableDatabase();
        ArrayList<DeleteContents> deletelist = deleteContentsData.getDeleted();
        Log.i("deletecontents", "deletecontents " + deletelist.size());


        if (deletelist.size() > 0) {
            for (DeleteContents deletedContents : deletelist) {

                String deleteQuery = "DELETE FROM  course_contnet " + " WHERE content_id = ?";
                Log.i("deletequery", " deleteContents delete " + deleteQuery + " " + deletedContents.getContent_id());
                database.execSQL(deleteQuery, new Object[]{String.valueOf(deletedContents.getContent_id())});


            }
        }
    }

    /**
     * Records a file's byte size against its name in content_file with replace. Writing the same
     * name twice keeps a single row only if content_file_name is a unique column.
     */
    public void insertFileSize(String contentFileName,long contentFileSize) {
        Log.i("lernix","fileSize :- "+contentFileSize);
        database = melraroDb.getWritableDatabase();

        ContentValues initialValues = new ContentValues();

        initialValues.put("content_file_name", contentFileName);
        initialValues.put("content_file_size", contentFileSize);


        long rowid = database.replace
                ("content_file", null,
                        initialValues);


    }


    /**
     * Returns the recorded size for a file name, or 0 when the name has no row; with several rows,
     * the first one returned is used.
     */
    public int getFileSize(String contentFileName) {
        int contentFileSize = 0;
        database = melraroDb.getReadableDatabase();

        Cursor cursor = database.query("content_file", null, "content_file_name=?" ,
                new String[]{contentFileName}, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                contentFileSize = cursor.getInt(cursor.getColumnIndex("content_file_size"));
            }

        }
        cursor.close();
        return contentFileSize;
    }


    /**
     * Writes each pre-reading entry into course_pre_reading_meterial with replace;
     * getPreReadingdata reads them back.
     */
    public void insertPrm(PreReadingListData preReadingListData)
    {
        database = melraroDb.getWritableDatabase();

        ArrayList<CoursePreReadingMeterial> coursePreReadingMeterialArrayList = preReadingListData.getResult();

        if (coursePreReadingMeterialArrayList.size() > 0) {
            for (CoursePreReadingMeterial coursePreReadingMeterial : coursePreReadingMeterialArrayList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("pre_reading_id", coursePreReadingMeterial.getPre_reading_id());
                initialValues.put("schedule_course_id",coursePreReadingMeterial.getSchedule_course_id());
                initialValues.put("course_id",coursePreReadingMeterial.getCourse_id());
                initialValues.put("subject_id",coursePreReadingMeterial.getSubject_id());
                initialValues.put("user_id",coursePreReadingMeterial.getUser_id());
                initialValues.put("dmode_id", coursePreReadingMeterial.getDmode_id());
                initialValues.put("pre_read_code",coursePreReadingMeterial.getPre_read_code());
                initialValues.put("pre_read_desc",coursePreReadingMeterial.getPre_read_desc());
                initialValues.put("pre_read_title",coursePreReadingMeterial.getPre_read_title());
                initialValues.put("max_attempts",coursePreReadingMeterial.getMax_attempts());

                database.replace
                        ("course_pre_reading_meterial", null,
                                initialValues);


            }

        }

    }

    /**
     * Writes each certificate row with replace; getCertificatedata returns only the ones whose
     * status is 'Active'.
     */
    public void insertCertificate(CertificateListData certificateListData)
    {
        database = melraroDb.getWritableDatabase();

        ArrayList<Certificate> stuCertificateArrayList = certificateListData.getResult();

        if (stuCertificateArrayList.size() > 0) {
            for (Certificate certificate : stuCertificateArrayList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("schedule_course_id", certificate.getSchedule_course_id());
                initialValues.put("schedule_course_title",certificate.getSchedule_course_title());
                initialValues.put("user_id",certificate.getUser_id());
                initialValues.put("user_name",certificate.getUser_name());
                initialValues.put("dmode_id",certificate.getDmode_id());
                initialValues.put("dmode_name", certificate.getDmode_name());
                initialValues.put("course_id",certificate.getCourse_id());
                initialValues.put("course_name",certificate.getCourse_name());
                initialValues.put("status",certificate.getStatus());

                database.replace
                        ("certificate", null,
                                initialValues);




            }

        }

    }



    /********** Extract PRE_READING Data from table ********/
    public ArrayList<PreReadingArraylist> getPreReadingdata(String user_id,String dmode,String schedule_course_id,String course_id)
    {
        // Returns the pre-reading rows for one user, dmode, schedule course and course, with the
        // four values bound as parameters. Grouping by pre_reading_id turns a duplicated id into a
        // single entry.
        database = melraroDb.getReadableDatabase();
        String getpre = "course_pre_reading_meterial";
        String where_cond = "user_id=? and dmode_id=? and schedule_course_id=? and course_id=?";
        Cursor c = database.query(getpre, null, where_cond, new String[]{user_id , dmode,schedule_course_id,course_id}, "pre_reading_id", null, null);
        String pre_query ="select * from course_pre_reading_meterial where user_id=" + user_id + " and dmode_id=" + dmode +" andcourse_id=" + course_id;
        Log.i("Lernix", "Pro::- DBHandler getPreReadingdata sql " + pre_query);
        Log.i("Lernix", "Pro::- DBHandler getPreReadingdata count " + c.getCount());
        ArrayList<PreReadingArraylist> PreReadinglist = new ArrayList<>();
        if (c.getCount() > 0 && c.moveToFirst()) {
            do {
                PreReadingArraylist classdatatitle = new PreReadingArraylist();
                classdatatitle.setPre_reading_id(c.getString(c.getColumnIndex("pre_reading_id")));
                classdatatitle.setUser_id(c.getInt(c.getColumnIndex("user_id")));
                classdatatitle.setSechedule_course_id(c.getInt(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setPre_read_code(c.getString(c.getColumnIndex("pre_read_code")));
                classdatatitle.setPre_read_title(c.getString(c.getColumnIndex("pre_read_title")));
                classdatatitle.setPre_read_desc(c.getString(c.getColumnIndex("pre_read_desc")));
                classdatatitle.setMax_attempts(c.getInt(c.getColumnIndex("max_attempts")));
                PreReadinglist.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return PreReadinglist;

    }


    /********** Extract Certificate Data from table ********/
    public ArrayList<CertificateArraylist> getCertificatedata(int user_id)
    {
        // Returns one user's 'Active' certificates, one per schedule_course_id, newest id first.
        // The int user id is turned into text for binding.
        database = melraroDb.getReadableDatabase();
        String getpre = "certificate";
        String where_cond = "user_id=? and status=? ";
        Cursor c = database.query(getpre, null, where_cond, new String[]{String.valueOf(user_id),"Active"}, "schedule_course_id", null, "schedule_course_id DESC");

        Log.i("Lernix", "Pro::- DBHandler getCertificateData count " + c.getCount());
        ArrayList<CertificateArraylist> Certificatelist = new ArrayList<>();
        if (c.getCount() > 0 && c.moveToFirst()) {
            do {
                CertificateArraylist classdatatitle = new CertificateArraylist();
                classdatatitle.setSchedule_course_id(c.getInt(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setUser_id(c.getInt(c.getColumnIndex("user_id")));
                classdatatitle.setUser_name(c.getString(c.getColumnIndex("user_name")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setDmode_name(c.getString(c.getColumnIndex("dmode_name")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                Certificatelist.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return Certificatelist;

    }


    /***************** Add Participants ********************/
    public void insertParticipant(ParticipantListData participantListData)
    {
        // Writes each participant into participant_view with replace; getParticipantdata groups
        // them by participant_id on the way out.
        database = melraroDb.getWritableDatabase();

        ArrayList<CourseParticipants> participantArrayList = participantListData.getResult();

        if (participantArrayList.size() > 0) {
            for (CourseParticipants courseParticipants : participantArrayList) {

                ContentValues initialValues = new ContentValues();
                initialValues.put("user_id", courseParticipants.getUser_id());
                initialValues.put("dmode_id",courseParticipants.getDmode_id());
                initialValues.put("schedule_course_id",courseParticipants.getSchedule_course_id());
                initialValues.put("course_id",courseParticipants.getCourse_id());
                initialValues.put("participant_id",courseParticipants.getParticipant_id());
                initialValues.put("participant_name",courseParticipants.getParticipant_name());
                initialValues.put("next_screen_id",courseParticipants.getNext_screen_id());
                initialValues.put("enable_nextscreen_sequence",courseParticipants.getEnable_nextscreen_sequence());
                initialValues.put("status",courseParticipants.getStatus());

                database.replace
                        ("participant_view", null,
                                initialValues);

            }

        }

    }




    /**
     * Replaces the whole notify table with the server list. The table is emptied first and each
     * notification is then written, so notifications missing from the latest list disappear
     * locally, and an empty list leaves the table empty.
     */
    public void insertNotify(NotificationListData notificationListData)
    {
        database = melraroDb.getWritableDatabase();
        database.delete("notify", null,null);
        ArrayList<Notify_data> scheduledCoursesArrayList = notificationListData.getResult();

        if (scheduledCoursesArrayList.size() > 0) {
            for (Notify_data notify_data : scheduledCoursesArrayList) {

                ContentValues initialValues = new ContentValues();
                // The server's notification id is stored in p_id.
                initialValues.put("p_id", notify_data.getId());
                initialValues.put("user_id",notify_data.getUser_id());
                initialValues.put("text",notify_data.getText());
                initialValues.put("delivery_time",notify_data.getDelivery_time());
                initialValues.put("read_status",notify_data.getRead_status());
                database.replace
                        ("notify", null,
                                initialValues);
                Log.i("notifytab","notifytab"+initialValues);



            }

        }

    }


    /**
     * Compares the server's last_sync value with the largest one stored and writes it when it
     * differs. Returns true when a value was written or nothing was stored yet, and false when the
     * server value equals the stored one. Example: stored 'A' with server 'A' gives false; server
     * 'B' is written and gives true. The stored value is read once before the loop, so with
     * several entries the last one decides the result, and an empty list returns true without
     * writing.
     */
    public boolean insertLastSync(LastSyncData lastSyncData)
    {
        database = melraroDb.getWritableDatabase();
        // An aggregate without GROUP BY yields exactly one row, so on an empty table last_sync
        // comes back NULL and lastsync stays null, taking the else branch below.
        Cursor classDataCursor = database
                .rawQuery(
                        "select max(last_sync) as last_sync from lastsync", null);
        String lastsync = null;

        Log.i("main_menu", " insertLastSync size: " + classDataCursor.getCount());
        if (classDataCursor != null && classDataCursor.getCount() > 0 && classDataCursor.moveToFirst()) {
            do {
                lastsync = classDataCursor.getString(0);
            } while (classDataCursor.moveToNext());
        }
        classDataCursor.close();
        boolean flag = true;
        ArrayList<Last_sync> lastSyncArrayList = lastSyncData.getResult();

        if (lastSyncArrayList.size() > 0) {
            for (Last_sync last_sync : lastSyncArrayList) {


                ContentValues initialValues = new ContentValues();
                initialValues.put("last_sync", last_sync.getLast_sync());
                Log.i("main_menu", " insertLastSync size: last_sync " + lastsync);
                Log.i("main_menu", " insertLastSync size: last_sync server " + last_sync.getLast_sync());

                if (lastsync != null) {

                    // Plain string equality, so the same moment written in a different format
                    // counts as a change.
                    if (lastsync.equals(last_sync.getLast_sync())) {
                        flag = false;

                    } else {
                        database.replace
                                ("lastsync", null,
                                        initialValues);
                        flag = true;
                    }
                } else {
                    database.replace
                            ("lastsync", null,
                                    initialValues);
                    flag = true;
                }
                Log.i("notifytab", "notifytab" + initialValues);


            }

        }
        return flag;


    }



    /****Insert MainMenu Data****/
    public void insertMainMenu(MainMenuListData mainMenuListData)
    {
        // Writes each MainMenu with replace, prefixing the stored icon path with the fixed portal
        // address. A null icon path becomes the text "null" after the prefix.
        database = melraroDb.getWritableDatabase();


        ArrayList<MainMenu> mainMenuArrayList = mainMenuListData.getResult();

        if (mainMenuArrayList.size() > 0) {
            for (MainMenu mainMenu : mainMenuArrayList) {
                ContentValues initialValues = new ContentValues();
                initialValues.put("main_menu_id", mainMenu.getMain_menu_id());
                initialValues.put("menu_code",mainMenu.getMenu_code());
                initialValues.put("menu_title",mainMenu.getMenu_title());
                initialValues.put("menu_description",mainMenu.getMenu_description());
                initialValues.put("menu_icon_path", "https://portal.example/lms/web/"+mainMenu.getMenu_icon_path());
                initialValues.put("menu_status",mainMenu.getMenu_status());
                Log.e("insertMainmenuData",initialValues.toString());
                // Insert new rows
                long createSuccessful = database.replace("main_menu",
                        null, initialValues);

            }



        }



    }



    /****Insert SubMenu Data****/
    public void insertSubMenu(SubMenuListData subMenuListData)
    {
        // Stores only sub menus whose delivery type is 'D' or 'MM' and drops the rest, with the
        // same portal prefix on the icon path. getHomeScreenMenu and getMainMenu later separate
        // the rows by these two types.
        database = melraroDb.getWritableDatabase();

        ArrayList<SubMenu> subMenuArrayList= subMenuListData.getResult();

        if (subMenuArrayList.size() > 0) {
            for (SubMenu subMenu : subMenuArrayList) {
                // equals is called on the delivery type, so the server value must be non-null.
                if(subMenu.getSub_menu_delivery_type().equals("D") || subMenu.getSub_menu_delivery_type().equals("MM")){



                    ContentValues initialValues = new ContentValues();
                    initialValues.put("sub_menu_id", subMenu.getSub_menu_id());
                    initialValues.put("main_menu_id",subMenu.getMain_menu_id());
                    initialValues.put("sub_menu_code",subMenu.getSub_menu_code());
                    initialValues.put("sub_menu_title",subMenu.getSub_menu_title());
                    initialValues.put("sub_menu_description",subMenu.getSub_menu_description());
                    initialValues.put("sub_name_icon_path", "https://portal.example/lms/web/"+subMenu.getSub_name_icon_path());
                    initialValues.put("sub_menu_status",subMenu.getSub_menu_status());
                    initialValues.put("sub_menu_delivery_type",subMenu.getSub_menu_delivery_type());
                    initialValues.put("sub_menu_delivery_link", subMenu.getSub_menu_delivery_link());
                    Log.e("insertSubmenuData",initialValues.toString());
                    // Insert new rows
                    long createSuccessful = database.replace("sub_menu",
                            null, initialValues);

                }

            }



        }



    }



    /**
     * Stores one home_menus row linking a sub menu to its main menu, with the image reference in
     * sub_name_icon_data. Both ids arrive as strings and are parsed, so a non-numeric id throws
     * NumberFormatException before anything is written.
     */
    public void insertMenuImages(HomeScreenData userLogin) {

        database = melraroDb.getWritableDatabase();

        // Create table content values

        ContentValues initialValues = new ContentValues();
        initialValues.put("sub_menu_id",Integer.parseInt(userLogin.getSub_menu_id()));
        initialValues.put("main_menu_id",Integer.parseInt(userLogin.getMain_menu_id()));
        initialValues.put("sub_menu_title",userLogin.getMenuTitle());
        initialValues.put("sub_name_icon_data",userLogin.getImageURL());
        Log.e("insertMenuImages",initialValues.toString());
        // Insert new row
        long rowId = database.replace("home_menus", null,
                initialValues);

    }


    /** extract the sub menus delivered as main menus ('MM') */
    public List<MainMenu> getMainMenu() {

        // Copies sub_menu fields onto MainMenu: sub_menu_id fills the main menu id, and both title
        // and description carry sub_menu_description.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from sub_menu where sub_menu_delivery_type='MM'", null);
        Log.i("main_menu", c.getCount() + "");
        ArrayList<MainMenu> classDataList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                MainMenu classdatatitle = new MainMenu();
                classdatatitle.setMain_menu_id(c.getInt(c.getColumnIndex("sub_menu_id")));
                classdatatitle.setMenu_code(c.getString(c.getColumnIndex("sub_menu_code")));
                classdatatitle.setMenu_title(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setMenu_description(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setMenu_icon_path(c.getString(c.getColumnIndex("sub_name_icon_path")));
                classdatatitle.setMenu_status(c.getString(c.getColumnIndex("sub_menu_status")));
                classDataList.add(classdatatitle);

            } while (c.moveToNext());
        }
        c.close();
        return classDataList;

    }

    /** extract the sub menu descriptions of a main menu */
    public ArrayList<String> getSubMenu(int pHID) {

        // Returns the sub_menu_description of each sub menu under the given main menu id. The id
        // is an int, so the concatenated SQL holds a plain number.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from sub_menu where main_menu_id=" + pHID, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<String> SubMenuListTitle = new ArrayList<>();
        ArrayList<String> SubMenuListCode = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                SubMenu classdatatitle = new SubMenu(c.getInt(c.getColumnIndex("sub_menu_id")),
                        c.getInt(c.getColumnIndex("main_menu_id")),
                        c.getString(c.getColumnIndex("sub_menu_code")),
                        c.getString(c.getColumnIndex("sub_menu_title")),
                        c.getString(c.getColumnIndex("sub_menu_description")),
                        c.getString(c.getColumnIndex("sub_name_icon_path")),
                        c.getString(c.getColumnIndex("sub_menu_status")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_type")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                classdatatitle.setSub_menu_id(c.getInt(c.getColumnIndex("sub_menu_id")));
                classdatatitle.setMain_menu_id(c.getInt(c.getColumnIndex("main_menu_id")));
                classdatatitle.setSub_menu_code(c.getString(c.getColumnIndex("sub_menu_code")));
                classdatatitle.setSub_menu_title(c.getString(c.getColumnIndex("sub_menu_title")));
                classdatatitle.setSub_menu_description(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setSub_name_icon_path(c.getString(c.getColumnIndex("sub_name_icon_path")));
                classdatatitle.setSub_menu_status(c.getString(c.getColumnIndex("sub_menu_status")));
                classdatatitle.setSub_menu_delivery_type(c.getString(c.getColumnIndex("sub_menu_delivery_type")));
                classdatatitle.setSub_menu_delivery_link(c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                SubMenuListTitle.add(classdatatitle.getSub_menu_description());
                SubMenuListCode.add(classdatatitle.getSub_menu_code());

            } while (c.moveToNext());
        }
        c.close();
        return SubMenuListTitle;

    }

    /** extract the sub menu codes of a main menu */
    public ArrayList<String> getSubMenu1(int pHID) {

        // Same query as getSubMenu but returns the sub_menu_code values, in the same row order.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from sub_menu where main_menu_id=" + pHID, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<String> SubMenuListTitle = new ArrayList<>();
        ArrayList<String> SubMenuListCode = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                SubMenu classdatatitle = new SubMenu(c.getInt(c.getColumnIndex("sub_menu_id")),
                        c.getInt(c.getColumnIndex("main_menu_id")),
                        c.getString(c.getColumnIndex("sub_menu_code")),
                        c.getString(c.getColumnIndex("sub_menu_title")),
                        c.getString(c.getColumnIndex("sub_menu_description")),
                        c.getString(c.getColumnIndex("sub_name_icon_path")),
                        c.getString(c.getColumnIndex("sub_menu_status")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_type")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                classdatatitle.setSub_menu_id(c.getInt(c.getColumnIndex("sub_menu_id")));
                classdatatitle.setMain_menu_id(c.getInt(c.getColumnIndex("main_menu_id")));
                classdatatitle.setSub_menu_code(c.getString(c.getColumnIndex("sub_menu_code")));
                classdatatitle.setSub_menu_title(c.getString(c.getColumnIndex("sub_menu_title")));
                classdatatitle.setSub_menu_description(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setSub_name_icon_path(c.getString(c.getColumnIndex("sub_name_icon_path")));
                classdatatitle.setSub_menu_status(c.getString(c.getColumnIndex("sub_menu_status")));
                classdatatitle.setSub_menu_delivery_type(c.getString(c.getColumnIndex("sub_menu_delivery_type")));
                classdatatitle.setSub_menu_delivery_link(c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                SubMenuListTitle.add(classdatatitle.getSub_menu_code());
                SubMenuListCode.add(classdatatitle.getSub_menu_code());

            } while (c.moveToNext());
        }
        c.close();
        return SubMenuListTitle;

    }



    /** extract the sub menus of a main menu */
    public ArrayList<SubMenu> getSubMenu_code(int pHID) {

        // Same query as getSubMenu, returning full SubMenu objects with delivery type and link.
        database = melraroDb.getReadableDatabase();
        Cursor c = database
                .rawQuery(
                        "select * from sub_menu where main_menu_id=" + pHID, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<SubMenu> subMenuArrayList = new ArrayList<>();
        ArrayList<String> SubMenuListCode = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                SubMenu classdatatitle = new SubMenu(c.getInt(c.getColumnIndex("sub_menu_id")),
                        c.getInt(c.getColumnIndex("main_menu_id")),
                        c.getString(c.getColumnIndex("sub_menu_code")),
                        c.getString(c.getColumnIndex("sub_menu_title")),
                        c.getString(c.getColumnIndex("sub_menu_description")),
                        c.getString(c.getColumnIndex("sub_name_icon_path")),
                        c.getString(c.getColumnIndex("sub_menu_status")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_type")),
                        c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                classdatatitle.setSub_menu_id(c.getInt(c.getColumnIndex("sub_menu_id")));
                classdatatitle.setMain_menu_id(c.getInt(c.getColumnIndex("main_menu_id")));
                classdatatitle.setSub_menu_code(c.getString(c.getColumnIndex("sub_menu_code")));
                classdatatitle.setSub_menu_title(c.getString(c.getColumnIndex("sub_menu_title")));
                classdatatitle.setSub_menu_description(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setSub_name_icon_path(c.getString(c.getColumnIndex("sub_name_icon_path")));
                classdatatitle.setSub_menu_status(c.getString(c.getColumnIndex("sub_menu_status")));
                classdatatitle.setSub_menu_delivery_type(c.getString(c.getColumnIndex("sub_menu_delivery_type")));
                classdatatitle.setSub_menu_delivery_link(c.getString(c.getColumnIndex("sub_menu_delivery_link")));
                subMenuArrayList.add(classdatatitle);
                SubMenuListCode.add(classdatatitle.getSub_menu_code());

            } while (c.moveToNext());
        }
        c.close();
        return subMenuArrayList;

    }


    /*********  Home screen menu entries ********/
    public ArrayList<HomeScreenData> getHomeScreenMenu(String mainMenuCode) {
        // The code "main_menu" returns every stored sub menu; any other code returns only type
        // 'D'. insertSubMenu stores only 'D' and 'MM', so the first case yields both types. A null
        // code throws on equals.
        String homemenuQuery;
        database = melraroDb.getReadableDatabase();
        if(mainMenuCode.equals("main_menu"))
            homemenuQuery = "select * from sub_menu ";
        else
            homemenuQuery = "select * from sub_menu where sub_menu_delivery_type = 'D'";

        Cursor c = database.rawQuery(homemenuQuery, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<HomeScreenData> getMenuList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                // Ids are turned into strings by concatenation with "" because HomeScreenData
                // takes them as text.
                getMenuList.add(new HomeScreenData(c.getInt(c.getColumnIndex("sub_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_code")), c.getInt(c.getColumnIndex("main_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_title")),c.getString(c.getColumnIndex("sub_name_icon_path")),c.getString(c.getColumnIndex("sub_menu_delivery_type")),c.getString(c.getColumnIndex("sub_menu_delivery_link"))));

            } while (c.moveToNext());

        }
        c.close();
        return getMenuList;
    }


    /** extract the home menu images of a main menu */
    public ArrayList<HomeScreenData> getCommunicationMenusData(int mainMenuid) {

        // Joins home_menus to sub_menu on sub_menu_id for one main menu, taking the code from
        // sub_menu and the title and image data from home_menus. A home_menus row whose sub menu
        // is gone does not appear. Uses the five-argument HomeScreenData constructor, without
        // delivery type and link.
        database = melraroDb.getReadableDatabase();
        String query = "select a.sub_menu_id,b.sub_menu_code,a.main_menu_id,a.sub_menu_title,a.sub_name_icon_data from " +
                "home_menus a, sub_menu b where a.main_menu_id=" + mainMenuid +" and a.sub_menu_id = b.sub_menu_id";
        Log.i("sub_menu", "Pro::- query: " + query);
        Cursor c = database
                .rawQuery(
                        query, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<HomeScreenData> getMenuList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                getMenuList.add(new HomeScreenData(c.getInt(c.getColumnIndex("sub_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_code")), c.getInt(c.getColumnIndex("main_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_title")), c.getString(c.getColumnIndex("sub_name_icon_data"))));

            } while (c.moveToNext());
        }
        c.close();
        return getMenuList;

    }


    /** extract all home menu images with their delivery details */
    public ArrayList<HomeScreenData> getCommunicationMenusData() {

        // Same join for all main menus, adding the delivery type and link from sub_menu.
        database = melraroDb.getReadableDatabase();
        String query = "select a.sub_menu_id,b.sub_menu_code,a.main_menu_id,a.sub_menu_title,a.sub_name_icon_data,b.sub_menu_delivery_type,b.sub_menu_delivery_link"
                + " from " +
                "home_menus a, sub_menu b where a.sub_menu_id = b.sub_menu_id ";
        Log.i("sub_menu", "Pro::- query: " + query);
        Cursor c = database
                .rawQuery(query, null);
        Log.i("sub_menu", c.getCount() + "");
        ArrayList<HomeScreenData> getMenuList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                getMenuList.add(new HomeScreenData(c.getInt(c.getColumnIndex("sub_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_code")), c.getInt(c.getColumnIndex("main_menu_id")) + "", c.getString(c.getColumnIndex("sub_menu_title")), c.getString(c.getColumnIndex("sub_name_icon_data")), c.getString(c.getColumnIndex("sub_menu_delivery_type")), c.getString(c.getColumnIndex("sub_menu_delivery_link"))));

            } while (c.moveToNext());
        }
        c.close();
        return getMenuList;

    }


    /********** Extract Participant Data from table ********/
    public ArrayList<ParticipantArraylist> getParticipantdata(String user_id,String dmode,String schedule_course_id)
    {
        // Returns the participants of one user, dmode and schedule course, one per participant_id,
        // with the values bound as parameters.
        database = melraroDb.getReadableDatabase();
        String getparticipant = "participant_view";
        String where_cond = "user_id=? and dmode_id=? and schedule_course_id=?";
        Cursor c = database.query(getparticipant, null, where_cond, new String[]{user_id , dmode,schedule_course_id}, "participant_id", null, null);
        Log.i("Lernix", "user_id" + user_id + "dmode" + dmode + "schedule_course_id" + schedule_course_id);
        ArrayList<ParticipantArraylist> participantArraylist = new ArrayList<>();
        if (c.getCount() > 0 && c.moveToFirst()) {
            do {
                ParticipantArraylist classdatatitle = new ParticipantArraylist();
                classdatatitle.setMobile_p_id(c.getInt(c.getColumnIndex("mobile_p_id")));
                classdatatitle.setUser_id(c.getInt(c.getColumnIndex("user_id")));
                classdatatitle.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
                classdatatitle.setSchedule_course_id(c.getInt(c.getColumnIndex("schedule_course_id")));
                classdatatitle.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
                classdatatitle.setParticipant_id(c.getInt(c.getColumnIndex("participant_id")));
                classdatatitle.setParticipant_name(c.getString(c.getColumnIndex("participant_name")));
                classdatatitle.setNext_screen_id(c.getInt(c.getColumnIndex("next_screen_id")));
                classdatatitle.setEnable_nextscreen_sequence(c.getInt(c.getColumnIndex("enable_nextscreen_sequence")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));

                participantArraylist.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return participantArraylist;

    }



    /****Insert Evolution Data****/
    public void insertEv_Module(EvolutionListData evolutionListData)
    {
        // Writes each ev_module entry with replace, keeping only its id, name and status.
        database = melraroDb.getWritableDatabase();

        ArrayList<Evolution> evList = evolutionListData.getResult();

        if (evList.size() > 0) {
            for (Evolution evModule : evList) {



                ContentValues initialValues = new ContentValues();
                initialValues.put("ev_module_id", evModule.getEv_module_id());
                initialValues.put("ev_module_name",evModule.getEv_module_name());
                initialValues.put("ev_module_status",evModule.getEv_module_status());

                database.replace
                        ("ev_module", null,
                                initialValues);

            }

        }

    }






    /*********  Getting of schedule_course - course information  ****/
    public ArrayList<ScheduledCourses> getScheduleCourseList_Inprocess(String dmode_id) {
        // Reads the courses of one dmode whose stored status is exactly 'InProcess', with no date
        // check. Unlike getScheduleCourseList, it also fills description and author name.
        database = melraroDb.getReadableDatabase();
        Cursor c = database.rawQuery("select * from scheduled_courses where dmode_id=" + dmode_id + " and status='InProcess'", null);
        Log.i("scdule_rsm", c.getCount() + "");
        ArrayList<ScheduledCourses> getCoursesList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                ScheduledCourses classdatatitle = new ScheduledCourses();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE",classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: "+c.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(c.getString(c.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));
                classdatatitle.setCourse_description(c.getString(c.getColumnIndex("course_description")));
                classdatatitle.setAuthor_name(c.getString(c.getColumnIndex("author_name")));

                getCoursesList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return getCoursesList;
    }



    /*********  Getting of schedule_course - course information  ****/
    public ArrayList<Offline_Course_Model_Upcoming> getScheduleCourseList_Upcoming(String dmode_id) {
        // Same mapping for status 'UpComing'; the comparison is case-sensitive text, so the stored
        // value must match this spelling.
        database = melraroDb.getReadableDatabase();
        Cursor c = database.rawQuery("select * from scheduled_courses where dmode_id=" + dmode_id + " and status='UpComing'", null);
        Log.i("scdule_rsm", c.getCount() + "");
        ArrayList<Offline_Course_Model_Upcoming> getCoursesList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Offline_Course_Model_Upcoming classdatatitle = new Offline_Course_Model_Upcoming();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE",classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: "+c.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(c.getString(c.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));
                classdatatitle.setCourse_description(c.getString(c.getColumnIndex("course_description")));
                classdatatitle.setAuthor_name(c.getString(c.getColumnIndex("author_name")));

                getCoursesList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return getCoursesList;
    }



    /*********  Getting of schedule_course - course information  ****/
    public ArrayList<Offline_Course_Model_Completed> getScheduleCourseList_Completed(String dmode_id) {
        // Same mapping for status 'Completed'.
        database = melraroDb.getReadableDatabase();
        Cursor c = database.rawQuery("select * from scheduled_courses where dmode_id=" + dmode_id + " and status='Completed'", null);
        Log.i("scdule_rsm", c.getCount() + "");
        ArrayList<Offline_Course_Model_Completed> getCoursesList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Offline_Course_Model_Completed classdatatitle = new Offline_Course_Model_Completed();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE",classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: "+c.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));
                classdatatitle.setCourse_description(c.getString(c.getColumnIndex("course_description")));
                classdatatitle.setAuthor_name(c.getString(c.getColumnIndex("author_name")));

                getCoursesList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return getCoursesList;
    }





    /**
     * For each deleted id, removes the sub_menu row and the home_menus rows with the same
     * sub_menu_id, binding one id for both statements.
     */
    public void deleteSubmenu(DeleteSubmenuData DeleteSubmenuData) {
        database = melraroDb.getWritableDatabase();
        ArrayList<DeleteSubMenu> deletelist = DeleteSubmenuData.getDeleted();
        Log.i("deletecontents", "deletecontents " + deletelist.size());


        if (deletelist.size() > 0) {
            for (DeleteSubMenu deletedSubmenu : deletelist) {

                Object[] subMenuArgs = {String.valueOf(deletedSubmenu.getSub_menu_id())};
                String deleteQuery = "DELETE FROM sub_menu WHERE sub_menu_id = ?";
                Log.i("deletequery", " deleteContents delete " + deleteQuery + " " + deletedSubmenu.getSub_menu_id());
                database.execSQL(deleteQuery, subMenuArgs);

                String deleteQuery2 = "DELETE FROM home_menus WHERE sub_menu_id = ?";
                Log.i("deletequery", " deleteContents delete " + deleteQuery + " " + deletedSubmenu.getSub_menu_id());
                database.execSQL(deleteQuery2, subMenuArgs);


            }
        }
    }

    /** extract the active sub menus of a main menu */
    public List<SubMenu> getSubMenu_New(int pHID) {

        // Returns the 'Active' sub menus of one main menu in ascending sub_menu_id order; delivery
        // type and link are not copied.
        database = melraroDb.getReadableDatabase();
        String where_cond = "main_menu_id=? and sub_menu_status=? ";
        Cursor c = database.query("sub_menu", null, where_cond, new String[]{String.valueOf(pHID),"Active"}, null, null,"sub_menu_id ASC");
        ArrayList<SubMenu> subMenuArrayList = new ArrayList<>();
        ArrayList<String> SubMenuListCode = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                SubMenu classdatatitle = new SubMenu();

                classdatatitle.setSub_menu_id(c.getInt(c.getColumnIndex("sub_menu_id")));
                classdatatitle.setMain_menu_id(c.getInt(c.getColumnIndex("main_menu_id")));
                classdatatitle.setSub_menu_code(c.getString(c.getColumnIndex("sub_menu_code")));
                classdatatitle.setSub_menu_title(c.getString(c.getColumnIndex("sub_menu_title")));
                classdatatitle.setSub_menu_description(c.getString(c.getColumnIndex("sub_menu_description")));
                classdatatitle.setSub_name_icon_path(c.getString(c.getColumnIndex("sub_name_icon_path")));
                classdatatitle.setSub_menu_status(c.getString(c.getColumnIndex("sub_menu_status")));
                subMenuArrayList.add(classdatatitle);
                SubMenuListCode.add(classdatatitle.getSub_menu_code());

            } while (c.moveToNext());
        }
        c.close();
        return subMenuArrayList;

    }




    /**** count rows matching the where clause ****/
    public int Session_Count(String where) {

        // Counts course_sessions rows matching a raw WHERE text; null counts the whole table. The
        // clause is used as given, so the caller must quote any text values in it.
        int Count = 0;
        database = melraroDb.getReadableDatabase();

        Cursor c = database.query("course_sessions", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /**** count rows matching the where clause ****/
    public int Property_Count(String where) {

        // Same row count for course_session_properties.
        int Count = 0;
        database = melraroDb.getReadableDatabase();


        Cursor c = database.query("course_session_properties", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /**** count rows matching the where clause ****/
    public int Subject_Count(String where) {

        // Same row count for session_subjects.
        int Count = 0;
        database = melraroDb.getReadableDatabase();


        Cursor c = database.query("session_subjects", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /**** count rows matching the where clause ****/
    public int Content_Count(String where) {

        // Same row count for course_contnet; the spaces in the name are only whitespace.
        int Count = 0;
        database = melraroDb.getReadableDatabase();


        Cursor c = database.query(" course_contnet ", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /**** count rows matching the where clause ****/
    public int Participant_Count(String where) {

        // Same row count for participant_view.
        int Count = 0;
        database = melraroDb.getReadableDatabase();


        Cursor c = database.query("participant_view", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /**** count rows matching the where clause ****/
    public int Prereading_Count(String where) {

        // Same row count for course_pre_reading_meterial.
        int Count = 0;
        database = melraroDb.getReadableDatabase();


        Cursor c = database.query("course_pre_reading_meterial", null, where, null, null, null, null);

        Count = c.getCount();
        c.close();
        Log.i("RowCount " , Count + "");
        return Count;
    }

    /******** insert reports data ********/
    public void insertReports(DashBoard_Data DashBoardData) {
        // Writes dashboard reports into mobilereport with replace; getReport reads back the ones
        // marked 'Active'. The writable handle replaces the readable one opened just before.
        database  = melraroDb.getReadableDatabase();
        database  = melraroDb.getWritableDatabase();

        ArrayList<DashBoard_Model> reportslist = DashBoardData.getResult();

        if (reportslist.size() > 0) {

            for (DashBoard_Model model : reportslist) {

                // Create table content values
                ContentValues initialValues = new ContentValues();
                initialValues.put("mr_id", model.getMr_id());
                initialValues.put("title", model.getTitle());
                initialValues.put("desc", model.getDesc());
                initialValues.put("url_link", model.getUrl_link());
                initialValues.put("status",model.getStatus());

                database.replace("mobilereport", null,
                        initialValues);



            }
        }
    }

    /**
     * Copies the Banners mb_* fields onto the banner_* columns with replace; getBannersList
     * returns them in banner_order.
     */
    public void insertBanners(BannerData bannerData) {

        database = melraroDb.getWritableDatabase();
        ArrayList<Banners> bannersArrayList = bannerData.getResult();
        if (bannersArrayList.size() > 0) {
            for (Banners banners : bannersArrayList) {


                ContentValues initialValues = new ContentValues();
                initialValues.put("banner_id", banners.getMb_id());
                initialValues.put("banner_code", banners.getMb_code());
                initialValues.put("banner_order", banners.getMb_order());
                initialValues.put("banner_title", banners.getMb_title());
                initialValues.put("banner_desc", banners.getMb_description());
                initialValues.put("banner_icon_path", banners.getMb_icon_path());
                initialValues.put("banner_url", banners.getMb_url());
                database.replace
                        ("banners", null,
                                initialValues);

            }
        }
    }

    /**
     * Removes the banners whose id appears in the deleted list, binding each id.
     */
    public void deleteBanners(DeletedBanners deletedBannerData) {
        database = melraroDb.getWritableDatabase();
        ArrayList<Banners_Deleted> deletedBanners = deletedBannerData.getDeleted();
        Log.i("banners_deleteds", "banners_deleteds"+deletedBanners.size());
        if (deletedBanners.size() > 0) {
            for (Banners_Deleted deletedBanner : deletedBanners) {
                String deleteQuery = "DELETE FROM banners WHERE banner_id = ?";
                Log.i("deletequery", "delete " + deleteQuery + " " + deletedBanner.getMb_id());
                database.execSQL(deleteQuery, new Object[]{deletedBanner.getMb_id()});

            }
        }
    }

    /***************** Get Banners  List ********************/
    public ArrayList<Banners> getBannersList()
    {
        // Returns every banner ordered by banner_order. Id and order are parsed from text, so a
        // NULL in either throws NumberFormatException.
        database = melraroDb.getReadableDatabase();
        String getQuizList = "banners";


        Cursor c = database.query(getQuizList, null, null, null, null, null,"banner_order");
        Log.i("course_contnet", c.getCount() + "");
        ArrayList<Banners> getBannerList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                Banners banners = new Banners();
                banners.setMb_id(Integer.parseInt(c.getString(c.getColumnIndex("banner_id"))));
                banners.setMb_order(Integer.parseInt(c.getString(c.getColumnIndex("banner_order"))));
                banners.setMb_code(c.getString(c.getColumnIndex("banner_code")));
                banners.setMb_title(c.getString(c.getColumnIndex("banner_title")));
                banners.setMb_description(c.getString(c.getColumnIndex("banner_desc")));
                banners.setMb_icon_path(c.getString(c.getColumnIndex("banner_icon_path")));
                banners.setMb_url(c.getString(c.getColumnIndex("banner_url")));
                getBannerList.add(banners);


            } while (c.moveToNext());

        }
        c.close();
        return getBannerList;
    }

    /*********  insert Hcp visit data ********/
    public void insertHcpVisit(String location_id,String hcp_id, Double latitude, Double longitude, String currentDate,String flag,String userId) {
        // Records one visit in info_visit with sync_status "1" so uploadOfflineInfoVisit picks it
        // up, then opens EdetailContentActivity with dmode 26 and the user id. flag chooses
        // hcp_id: "S" stores the user id, and "DU" or any other flag stores hcp_id. Example: flag
        // "DU" with hcp_id "7" stores hcp_id 7 and flag "D".
        Log.i("Loc_id","Loc_id "+location_id+hcp_id+latitude+longitude+currentDate+flag);
        ContentValues initialValues = new ContentValues();



        Log.i("fli123","fli "+flag);
        database = melraroDb.getWritableDatabase();
        Log.i("fli1234","fli "+flag);



        initialValues.put("location_id", location_id);
        initialValues.put("user_id", userId);
        if(flag.equals("S"))
            initialValues.put("hcp_id", userId);
        else if(flag.equals("DU"))
            initialValues.put("hcp_id", hcp_id);
        else
            initialValues.put("hcp_id", hcp_id);
        initialValues.put("latitude", latitude);
        initialValues.put("longitude", longitude);
        initialValues.put("current_date", currentDate);
        // "DU" is rewritten only after hcp_id has been chosen, so the rewrite does not affect that
        // choice.
        if(flag.equals("DU"))
            flag="D";
        initialValues.put("flag", flag);
        initialValues.put("sync_status","1");

        // insert rather than replace, so each call adds a separate row.
        database.insert("info_visit", null,
                initialValues);
        Intent intent = new Intent(context, EdetailContentActivity.class);
        intent.putExtra("dmode",26);
        // The id is parsed after the row is written, so a non-numeric userId throws only once the
        // visit is already stored.
        intent.putExtra("user_id",Integer.parseInt(userId));
        context.startActivity(intent);
    }


    /**
     * Reads the AUTOINCREMENT counter that SQLite keeps for the named table in sqlite_sequence and
     * returns it as text. Returns "0" when the table has no entry there. The shared handle is
     * closed before returning.
     */
    public String getLast_id(String tablename) {
        String  Count= "0";
        database = melraroDb.getReadableDatabase();

        String col []={"seq"};
        Cursor c = database.query("SQLITE_SEQUENCE", col, "name =?" , new String[]{tablename},null,null,null);
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {

                Count = c.getString(0);

            } while (c.moveToNext());
        }


        c.close();
        database.close();
        return Count;
    }


    /*********  upload unsynced info visits to the server ******/
    public void uploadOfflineInfoVisit(final String userid) {

        // Sends one user's info_visit rows whose sync_status is not "0" as a JSON array under
        // module "info_visit". On a response whose success is "true", it stores each returned
        // server id against the local row, marks that row synced and then starts the detail
        // upload.
        String where_condt = "user_id=? and sync_status!=?";
        database = melraroDb.getReadableDatabase();
        Cursor cursor = database
                .query("info_visit", null, where_condt, new String[]{userid,"0"
                }, null, null, null);
        JSONArray mArray = new JSONArray();

        if (cursor.moveToFirst()) {
            do {

                JSONObject obj = new JSONObject();
                try {
                    // Columns are read by position, so the JSON keys depend on info_visit's column
                    // order: position 0 goes out as mob_p_id and position 1 as pro_p_id, the two
                    // ids the server returns per visit.
                    obj.put("mob_p_id", cursor.getString(0));
                    obj.put("pro_p_id", "" + cursor.getString(1));
                    obj.put("user_id", cursor.getString(2));
                    obj.put("location_id", cursor.getString(3));
                    obj.put("hcp_id", cursor.getString(4));
                    obj.put("latitude", cursor.getString(5));
                    obj.put("longitude", cursor.getString(6));
                    obj.put("current_date", cursor.getString(7));
                    obj.put("flag", cursor.getString(8));
                    obj.put("sync_status", cursor.getString(9));
                    mArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With no unsynced rows the request still posts "[]".
        String mJsonData = mArray.toString();

        Log.i("Sam","Uploading Info Visit Json "+mJsonData);
        // Form fields: module names the target on the server and data carries the JSON array text.
        ArrayList male = new ArrayList<>();
        male.add(new BasicNameValuePair("module", "info_visit"));
        male.add(new BasicNameValuePair("data", mJsonData));
        ApiRequest mApiRequest;
        mApiRequest = new ApiRequest(male, RequestMethod.POST);
        mApiRequest.setOnSuccessCallBack(new OnSuccessCallBack() {
            @Override
            public void OnSuccess(ApiRequest out, String response) {
                try {
                    JSONObject jsonParam = new JSONObject(response);
                    JSONObject message = jsonParam.getJSONObject("message");
                    // Android's getString turns a JSON boolean into "true" or "false", so both a
                    // boolean and a string success value pass the check below.
                    String suc = message.getString("success");
                    Log.i("Server Response ","Info Visit"+ jsonParam);

                    if (suc.equals("true")) {
                        JSONArray subjectArr = message.getJSONObject("data").getJSONArray("result");
                        ContentValues initialValues = new ContentValues();
                        ContentValues initialValuesDetail = new ContentValues();
                        database = melraroDb.getWritableDatabase();
                        database.isOpen();

                        Log.i("subArray.length()", "subArray.length()" + subjectArr.length());
                        for(int i=0; i<subjectArr.length();i++) {
                            String mob_id = subjectArr.getJSONObject(i).getString("mob_p_id").toString();
                            String ed_id = subjectArr.getJSONObject(i).getString("pro_p_id").toString();

                            // Store the server id and mark the visit as synced
                            initialValues.put("p_id", ed_id);
                            initialValues.put("sync_status", "0");
                            // Rows are matched on the local id column against the returned
                            // mob_p_id, so a result entry whose id is not found changes nothing.
                            database.update("info_visit",
                                    initialValues, "id = ?", new String[]{mob_id});

                            // Detail rows that point at this visit through ed_visit_mob_id receive
                            // the server visit id; this must happen before
                            // uploadOfflineInfoVisitDetail sends them.
                            initialValuesDetail.put("ed_visit_id",ed_id);
                            database.update("info_visit_detail",
                                    initialValuesDetail,"ed_visit_mob_id = ?",new String[]{mob_id});

                        }
                        // Closed here, before the detail upload opens its own handle.
                        database.close();


                        // Runs only after a successful visit response. On a failure response or a
                        // JSON error the chain stops, and the rows keep a non-zero sync_status, so
                        // the next call sends them again.
                        uploadOfflineInfoVisitDetail(userid);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The error callback does nothing, so a failed request leaves every row unsynced for the
        // next attempt.
        mApiRequest.setOnErrorCallBack(new OnErrorCallBack() {
            @Override
            public void OnError(ApiRequest out) {

            }
        });
        RestApiClient mApiClient = new RestApiClient();
        mApiClient.execute(mApiRequest);
    }
    
    
    
    /*********  upload unsynced info visit details to the server ******/
    public void uploadOfflineInfoVisitDetail(final String userid) {

        // Sends one user's unsynced info_visit_detail rows under module "info_visit_detail". On
        // success it stores each returned server id in infopid and marks the row synced, then
        // starts uploadHcpVisit.
        String where_condt = "user_id=? and sync_status!=?";
        database = melraroDb.getReadableDatabase();
        Cursor cursor = database
                .query("info_visit_detail", null, where_condt, new String[]{userid,"0"
                }, null, null, null);
        JSONArray mArray = new JSONArray();

        if (cursor.moveToFirst()) {
            do {

                JSONObject obj = new JSONObject();
                try {
                    // Positional reads again: column 2 is the local visit id link and column 3 the
                    // server visit id written by the visit upload.
                    obj.put("mob_p_id", cursor.getString(0));
                    obj.put("pro_p_id", "" + cursor.getString(1));
                    obj.put("ed_visit_mob_id", cursor.getString(2));
                    obj.put("ed_visit_p_id", cursor.getString(3));
                    obj.put("user_id", cursor.getString(4));
                    obj.put("info_id", cursor.getString(5));
                    obj.put("sync_status", cursor.getString(6));
                    obj.put("current_date", cursor.getString(7));

                    mArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        String mJsonData = mArray.toString();
        Log.i("Sam","Uploading Info Visit Detail Json "+mJsonData);
        ArrayList male = new ArrayList<>();
        male.add(new BasicNameValuePair("module", "info_visit_detail"));
        male.add(new BasicNameValuePair("data", mJsonData));
        ApiRequest mApiRequest;
        mApiRequest = new ApiRequest(male, RequestMethod.POST);
        mApiRequest.setOnSuccessCallBack(new OnSuccessCallBack() {
            @Override
            public void OnSuccess(ApiRequest out, String response) {
                try {
                    JSONObject jsonParam = new JSONObject(response);
                    JSONObject message = jsonParam.getJSONObject("message");
                    String suc = message.getString("success");

                    Log.i("Server Response ","Info Detail Visit"+ jsonParam);
                    if (suc.equals("true")) {

                        JSONArray subjectArr = message.getJSONObject("data").getJSONArray("result");
                        ContentValues initialValues = new ContentValues();
                        database = melraroDb.getWritableDatabase();
                        database.isOpen();

                        Log.i("subArray.length()", "subArray.length()" + subjectArr.length());
                        for(int i=0; i<subjectArr.length();i++) {
                            String mob_id = subjectArr.getJSONObject(i).getString("mob_p_id").toString();
                            String ed_id = subjectArr.getJSONObject(i).getString("pro_p_id").toString();

                            // infopid receives the server id, and sync_status "0" keeps the row
                            // out of the next upload's query.
                            initialValues.put("infopid", ed_id);
                            initialValues.put("sync_status", "0");
                            database.update("info_visit_detail",
                                    initialValues, "id = ?", new String[]{mob_id});


                        }
                        database.close();

                    }
                    // Called outside the success check, so the slide upload starts after any
                    // response that parses as JSON, whether or not success was "true".
                    uploadHcpVisit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mApiRequest.setOnErrorCallBack(new OnErrorCallBack() {
            @Override
            public void OnError(ApiRequest out) {

            }
        });
        RestApiClient mApiClient = new RestApiClient();
        mApiClient.execute(mApiRequest);
    }


    /*********  upload unsynced slide play records to the server ******/
    public void uploadHcpVisit() {

        // Sends every ed_local_storage row with sync_status other than 0 under module "ed_info",
        // across all users since there is no user filter. On success it sets sync_status to "0" on
        // the rows whose id the server returns. Last step of the upload chain; it starts no
        // further upload.
        database = melraroDb.getWritableDatabase();
        Cursor cursor = database
                .rawQuery("SELECT * FROM ed_local_storage where sync_status!=0", null);
        JSONArray mArray = new JSONArray();

        if (cursor.moveToFirst()) {
            do {

                JSONObject obj = new JSONObject();
                try {
                    // Columns are read by position 0 to 7 and sent under these keys, so the order
                    // of ed_local_storage's columns defines the payload.
                    obj.put("mob_id", cursor.getString(0));
                    obj.put("user_id", cursor.getString(1));
                    obj.put("hcp_id", cursor.getString(2));
                    obj.put("slidecount", cursor.getString(3));
                    obj.put("timespent", cursor.getString(4));
                    obj.put("currentdate", cursor.getString(5));
                    obj.put("infoid", cursor.getString(6));
                    obj.put("syncstatus", cursor.getString(7));
                    Log.i("user_id","user_ids "+cursor.getString(1));
                    Log.i("hcp_id","hcp_ids "+cursor.getString(2));
                    Log.i("firstword","firstwords s"+cursor.getString(3));
                    Log.i("lastWord","lastWords "+cursor.getString(4));
                    Log.i("infoid","infoid "+cursor.getString(5));
                    Log.i("syncstatus","syncstatus "+cursor.getString(6));

                    mArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        String mJsonData = mArray.toString();
        Log.i("Sam","Uploading Slide Json "+mJsonData);
        ArrayList male = new ArrayList<>();
        male.add(new BasicNameValuePair("module", "ed_info"));
        male.add(new BasicNameValuePair("data", mJsonData));
        ApiRequest mApiRequest;
        mApiRequest = new ApiRequest(male, RequestMethod.POST);
        mApiRequest.setOnSuccessCallBack(new OnSuccessCallBack() {
            @Override
            public void OnSuccess(ApiRequest out, String response) {
                try {
                    JSONObject jsonParam = new JSONObject(response);
                    JSONObject message = jsonParam.getJSONObject("message");
                    String suc = message.getString("success");

                    Log.i("Server Response ","Slide Play"+ jsonParam);
                    if (suc.equals("true")) {

                        JSONArray subjectArr = message.getJSONObject("data").getJSONArray("result");
                        ContentValues initialValues = new ContentValues();
                        database = melraroDb.getWritableDatabase();
                        database.isOpen();

                        Log.i("subArray.length()", "subArray.length()" + subjectArr.length());
                        for(int i=0; i<subjectArr.length();i++) {
                            String mob_id = subjectArr.getJSONObject(i).getString("mob_p_id").toString();
                            String ed_id = subjectArr.getJSONObject(i).getString("pro_p_id").toString();
                            Log.i("mob_p_id","mob_p_id "+mob_id);

                            initialValues.put("sync_status", "0");

                            database.update("ed_local_storage",
                                    initialValues, "id = ?", new String[]{mob_id});


                        }
                        database.close();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mApiRequest.setOnErrorCallBack(new OnErrorCallBack() {
            @Override
            public void OnError(ApiRequest out) {

            }
        });
        RestApiClient mApiClient = new RestApiClient();
        mApiClient.execute(mApiRequest);
    }

    /**
     * Returns every stored course with course_type '1' outside dmode 10, newest schedule_course_id
     * first, with no date filter.
     */
    public ArrayList<ScheduledCourses> getMandatoryCourses(String currentdate, String role_name) {
        database = melraroDb.getReadableDatabase();
        Log.i("getMandatoryCoursewhere", "" + currentdate);
        Log.i("userflag", "" + role_name);
        String sql = "select * from scheduled_courses where course_type='1'"
                + " and ( dmode_id!='10'" +" ) "
                + " order by schedule_course_id desc ";
        Log.i("nominationsql", "" + sql);

        Cursor c = database.rawQuery(sql, null);
        Log.d("querydetails", "" + c);
        ArrayList<ScheduledCourses> nominationList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                ScheduledCourses classdatatitle = new ScheduledCourses();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE", classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: " + Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(c.getString(c.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));
                classdatatitle.setCourse_type(c.getString(c.getColumnIndex("course_type")));
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList Schedule Status: " + c.getColumnIndex("status"));

                nominationList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return nominationList;
    }

    /**
     * Returns every stored course outside dmodes 3 and 10, whatever its course_type, newest first.
     */
    public ArrayList<ScheduledCourses> getRecomendedCourse(String currentdate, String role_name) {
        database = melraroDb.getReadableDatabase();
        Log.i("getSelectedCourses", "" + currentdate);

        Log.i("", " getRecomendedCourse sql: " +  "select * from scheduled_courses"
                + " where ( dmode_id!='3'"+
                " and dmode_id!='10' )" +"  order by schedule_course_id desc ");

        Cursor c = database.rawQuery("select * from scheduled_courses"
                + " where ( dmode_id!='3'" +
                " and dmode_id!='10' )" +"  order by schedule_course_id desc ", null);
        ArrayList<ScheduledCourses> nominationList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                int dmode_id =  Integer.parseInt(c.getString(c.getColumnIndex("dmode_id")));
                // continue in a do-while still evaluates moveToNext, so skipping a row advances
                // the cursor instead of looping on it.
                if (dmode_id == 3 || dmode_id == 10) continue;
                ScheduledCourses classdatatitle = new ScheduledCourses();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE", classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: " + c.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(c.getString(c.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));

                nominationList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return nominationList;
    }

    /**
     * Returns the stored courses with course_type '2' outside dmodes 3 and 10, newest first, with
     * no date filter.
     */
    public ArrayList<ScheduledCourses> getSelectedCourses(String currentdate, String role_name) {
        database = melraroDb.getReadableDatabase();
        Log.i("getSelectedCourses", "" + currentdate);

        String sql = "select * from scheduled_courses where course_type='2'"
                + " and ( dmode_id!='3' and dmode_id!='10' )"
                + "  order by schedule_course_id desc ";
        Log.i("nominationsql", "" + sql);

        Cursor c = database.rawQuery(sql, null);
        ArrayList<ScheduledCourses> nominationList = new ArrayList<>();
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            do {
                ScheduledCourses classdatatitle = new ScheduledCourses();
                classdatatitle.setSchedule_course_id(Integer.parseInt(c.getString(c.getColumnIndex("schedule_course_id"))));
                classdatatitle.setUser_id(Integer.parseInt(c.getString(c.getColumnIndex("user_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setDmode_id(Integer.parseInt(c.getString(c.getColumnIndex("dmode_id"))));
                classdatatitle.setCourse_id(Integer.parseInt(c.getString(c.getColumnIndex("course_id"))));
                classdatatitle.setCourse_name(c.getString(c.getColumnIndex("course_name")));
                classdatatitle.setSchedule_course_code(c.getString(c.getColumnIndex("schedule_course_code")));
                classdatatitle.setSchedule_start_date(c.getString(c.getColumnIndex("schedule_start_date")));
                classdatatitle.setSchedule_end_date(c.getString(c.getColumnIndex("schedule_end_date")));
                classdatatitle.setSchedule_course_title(c.getString(c.getColumnIndex("schedule_course_title")));
                classdatatitle.setEnable_nextscreen_sequence(Integer.parseInt(c.getString(c.getColumnIndex("enable_nextscreen_sequence"))));
                Log.e("SHEDULE_TITLE", classdatatitle.toString());
                Log.i("Pro::-", "Pro::- DBHandler getScheduleCourseList SCHEDULE_COURSE_ID: " + c.getColumnIndex("schedule_course_id"));
                classdatatitle.setPre_reading_enable(Integer.parseInt(c.getString(c.getColumnIndex("pre_reading_enable"))));
                classdatatitle.setNext_screen_id(Integer.parseInt(c.getString(c.getColumnIndex("next_screen_id"))));
                classdatatitle.setContent_visibility(c.getString(c.getColumnIndex("content_visibility")));
                classdatatitle.setQuiz_time(Integer.parseInt(c.getString(c.getColumnIndex("quiz_time"))));
                classdatatitle.setMax_attempts(Integer.parseInt(c.getString(c.getColumnIndex("max_attempts"))));
                classdatatitle.setMeeting_url(c.getString(c.getColumnIndex("meeting_url")));
                classdatatitle.setStatus(c.getString(c.getColumnIndex("status")));
                classdatatitle.setCourse_image_path(c.getString(c.getColumnIndex("course_image_path")));
                classdatatitle.setCourse_type(c.getString(c.getColumnIndex("course_type")));

                nominationList.add(classdatatitle);

            } while (c.moveToNext());

        }
        c.close();
        return nominationList;
    }


    /*****Insert screen record data***/
    public void insertScreenRecord(int userID,String dmodeID,String screen_mode,String screen_name,String screen_list_id) {
        // Builds a single ScreenRecord from the arguments and inserts it into screen_record,
        // storing dmodeID in the mode_id column. insert rather than replace, so each call adds a
        // row; DeleteScreenRecord later removes rows by sr_id.
        ArrayList<ScreenRecord> screenRecList=new ArrayList<>();
        ScreenRecord screenRecord =  new ScreenRecord();
        screenRecord.setUser_id(userID);
        screenRecord.setDmode_id(dmodeID);
        screenRecord.setScreen_mode(screen_mode);
        screenRecord.setScreen_name(screen_name);
        screenRecord.setScreen_list_id(screen_list_id);
        Log.i("", " screen record : " + screenRecord.toString());
        screenRecList.add(screenRecord);

        database = melraroDb.getWritableDatabase();
        if (screenRecList.size() > 0) {
            for (ScreenRecord screenRecs : screenRecList) {

                ContentValues initialValues = new ContentValues();
                try {
                    initialValues.put("userid", screenRecs.getUser_id());
                    initialValues.put("mode_id",  screenRecs.getDmode_id());
                    initialValues.put("screen_mode",  screenRecs.getScreen_mode());
                    initialValues.put("screen_name", screenRecs.getScreen_name());
                    initialValues.put("screen_list_id",screenRecs.getScreen_list_id());

                    // Insert new rows
                    long createSuccessful = database.insert("screen_record",
                            null, initialValues);

                    Log.i("", "screen record"+initialValues);

                }  finally {

                }

            }
        }

    }


    /**
     * Deletes the screen_record rows whose sr_id appears in the list, binding each id as text; ids
     * that are not present are skipped without error.
     */
    public void DeleteScreenRecord(ScreenRecListData screenRecListData) {
        database = melraroDb.getWritableDatabase();

        ArrayList<ScreenRecord> screenRecordArrayList = screenRecListData.getResult();

        if (screenRecordArrayList.size() > 0) {
            for (ScreenRecord screenRecord : screenRecordArrayList) {

                String rowid[] = {String.valueOf(screenRecord.getSr_id())};


                ContentValues initialValues = new ContentValues();
                initialValues.put("sync_mode", "RU");
                database.delete("screen_record", "sr_id=?", rowid);

            }

        }

    }






}
