/*
 * Lists the user's scheduled courses for the dmode passed in the launching intent, lets the user
 * search them, and routes a tapped course to a pre-reading, session, property, subject, content or
 * participant screen. The route depends on the course's start and end dates, its local quiz rows
 * and its next_screen_id. If the target screen has no cached rows, getScheduleData starts a chain
 * of form POSTs to the webservice. Each link stores its reply through the database helpers and
 * starts the next link, carrying the intent for the target screen unchanged. The chain ends in
 * downloadThumnailImages, which queues incomplete thumbnail files on a thread pool, or opens the
 * screen itself when nothing needs fetching. A quiz upload runs beside the chain, and the quiz
 * link also fires drop-down, evolution and certificate requests that open nothing.
 */
package com.melraro.ahl.Design.Training;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Notification.AlarmReceiver;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_data;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtAdapter.MyCrtViewAdapter_new;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.Certificate;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.model.CoursePreReadingMeterial;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeleteContents;
import com.melraro.ahl.model.DeleteContentsData;
import com.melraro.ahl.model.DeleteSessionsData;
import com.melraro.ahl.model.Evolution;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.NotificationListData;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.QuizDropDown;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.CertificateListData;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.EvolutionListData;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizDropDownListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionList.CourseSessions;
import com.melraro.ahl.sessionList.CourseSessionsData;
import com.melraro.ahl.sessionList.CourseSessions_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertiesData;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsData;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects_Sqlfile;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThread;
import com.melraro.ahl.utils.LongThreadQuiz;
import com.melraro.ahl.utils.LongThread_Training;
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Drawer, which supplies frameLayout for this screen's layout and header_menu_title for
 * menu_title. As a Handler.Callback it only counts the messages it receives, in handleMessage.
 */
public class ScheduledCoursesActivity extends Drawer implements Handler.Callback, View.OnClickListener {

    /**
     * Base for every request and file URL in this class. Requests post to this base plus
     * webservice.php. Thumbnail, session-image and content URLs are this base followed by a path
     * read from the database, so stored paths are joined to it without any separator being added.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://portal.example/lms/web/";
    /**
     * Timeout given to every DefaultRetryPolicy here, with one retry and a backoff multiplier of
     * 1.0. Volley waits 5000 ms, then adds 5000 × 1.0 to the timeout and retries once with 10000
     * ms. Only after that does it call the request's error listener.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Preferences file "loginData". getScheduleData reads "username" from it to find the UserLogin
     * rows, and onBackPressed reads "main_screen_id" to choose where Back leads.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    /**
     * Schedule rows behind the list. Every getCRTdata call reloads this field from the database,
     * and getScheduleDataFromServer replaces it when the server returns rows. The click handler
     * reads it by adapter position, so it has to match the rows the adapter was built from.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<CourseContnet> course_contentlist;
    ArrayList<Evolution> evolution_list;
    ArrayList<QuizDropDown> quiz_dropdown_list;
    ArrayList<CourseQuiz> quiz_list;
    ArrayList<CourseSessions> courseSessionArrayList;
    ArrayList<SessionSubjects> sessionSubjetsArrayList;
    ArrayList<CourseSessionProperties> courseSessionPropertyArrayList;
    ArrayList<Certificate> certificate_list;
    ArrayList<Last_sync> lastSyncDataArrayList;
    ArrayList<Courses_Deleted> courses_deleteds;
    ArrayList<Notify_data> notify_dataArrayList;
    ArrayList<CourseParticipants> courseParticipant_list;
    ArrayList<CoursePreReadingMeterial> coursePreReadingMeterials_list;
    RecyclerView crtRecyclerView;
    /**
     * Notification messages from notify_sql. They are reloaded together with the unread count in
     * download and in getNotifytext.
     */
    ArrayList<String> msg;

    CourseSessionProperties_Sqlfile csp_dbhandler;
    /**
     * current_screen_id is passed as "1" to every screen opened from this list. The click handler
     * declares a local user_id that hides this field inside the handler.
     */
    String user_id, rating = "0", current_screen_id = "1";
    /**
     * dmode comes from the launching intent and selects which schedule rows getCRTdata loads.
     * dmode_id, schedule_course_id and course_id are copied from the tapped row, and
     * totalFileCount reads them from these fields.
     */
    String dmode, schedule_course_id, where, dmode_id, course_id, subject_id, session_id, session_pro_id;
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    MyCrtViewAdapter_new myCrtViewAdapter;
    SQLiteDatabase sqliteDatabase;
    /**
     * curCount counts the messages seen by handleMessage, and totalCount is its divisor. The click
     * handler sets totalCount to totalFileCount() - 1 for the tapped course, replacing the
     * starting value of 100.
     */
    int curCount = 0;
    float totalCount = 100;
    String Screen_id = "1";
    /**
     * Built in onCreate with the my_progress_loadingicon drawable. It is shown by the first link
     * of the refresh chain. It is also handed to each LongThread_Training task, so those tasks
     * receive the same dialog the chain showed.
     */
    private customProgressDialog customProgressDialog;
    ContentEncryption contentEncryption;
    private ProgressDialog mProgressDialog;
    private ProgressDialog dialog;
    private Handler progressBarHandler = new Handler();
    private int progressBarStatus = 0;
    private long fileSize = 0;
    /**
     * Scratch names shared by deleteCourseContentData, downloadThumnailImages and its numbered
     * variants. Each processed entry overwrites them, so a value holds only for the entry
     * currently being handled. They are fields, not locals, so the last entry's values stay behind
     * after a loop ends.
     */
    String fileName = "", fileName_encrptd = "", fileNameext_encrptd = "", fileName_decryptd = "", fileNameext_decryptd = "", fileName_encdecryptd = "";
    int deleted_schedule_id;

    Context ctx;
    /**
     * Helper built on the application context, used for most inserts and lookups. The separate
     * dbhandler field is built on the activity in onCreate and serves the Session, Property,
     * Subject, Content and Participant counts and deleteContents.
     */
    DBHandler dbHandler;
    String unread;
    String download_flag1, download_flag2, download_flag3, download_flag4, download_flag5;
    /**
     * Display rows built by getCRTdata, one CRT for each schedule row. They are handed to
     * MyCrtViewAdapter_new together with scheduledCoursesArrayList.
     */
    private List<CRT> data;


    LinearLayoutManager recyview;
    NextActivity nextActivity;
    MelraroDb melraroDb;
    TextView noListData, comment_count;
    Notify_sql notify_sql;
    Quiz_Sqlfile sqlfile;
    DBHandler dbhandler;
    EditText search_list_view;
    RelativeLayout search_rl;
    CourseSessions_Sqlfile cs_dbhandler;
    SessionSubjects_Sqlfile ss_dbhandler;
    BackPressed bp;
    Toolbar toolbar;
    ImageView action_home;
    ProgressBar progressBar;
    ImageView action_sync, action_notify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout belongs to the Drawer base. This screen's layout is inflated into it, so the
        // views that init looks up exist only after this line has run.
        getLayoutInflater().inflate(R.layout.activity_class_room_trainer, frameLayout);
        ctx = ScheduledCoursesActivity.this;

        notify_sql = new Notify_sql(ScheduledCoursesActivity.this);
        customProgressDialog = new customProgressDialog(ctx, R.drawable.my_progress_loadingicon);
        sqlfile = new Quiz_Sqlfile(ScheduledCoursesActivity.this);
        dbhandler = new DBHandler(ScheduledCoursesActivity.this);
        melraroDb = new MelraroDb(ScheduledCoursesActivity.this);


        // These three helpers receive the application context rather than the activity. They serve
        // the session, property and subject inserts made by the refresh chain.
        cs_dbhandler = new CourseSessions_Sqlfile(getApplicationContext());
        csp_dbhandler = new CourseSessionProperties_Sqlfile(getApplicationContext());
        ss_dbhandler = new SessionSubjects_Sqlfile(getApplicationContext());

        // The launching intent's "dmode" extra, which may be absent. When it is null, getCRTdata
        // passes null to the schedule query and menu_title shows "AH-Learning".
        dmode = getIntent().getStringExtra("dmode");
        bp = new BackPressed(ScheduledCoursesActivity.this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Content list loading...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);
        // A null number format hides the "current/max" text next to the horizontal bar, leaving
        // only the percentage. The dialog is not cancelable, so the user cannot dismiss it by
        // pressing Back.
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setCancelable(false);
        progressBarStatus = 0;
        fileSize = 0;

        // init has to follow the inflate above, because it looks up the search box, list and
        // empty-text views and builds the adapter from the database.
        init();
        // The unread count is read once here. download and getNotifytext read it again later, and
        // initToolbars shows it on the counter badge.
        unread = notify_sql.getCount();
        action_home = (ImageView) findViewById(R.id.action_home);
        action_sync = (ImageView) findViewById(R.id.action_sync);
        action_notify = (ImageView) findViewById(R.id.action_notify);
        // The sync dialog is built last and kept in the dialog field. Nothing in onCreate shows
        // it.
        progressdialog();
    }

    public void progressdialog() {
        // The first dialog is replaced straight away by one that uses ProgressDialogStyle. Only
        // the styled instance is configured and kept.
        dialog = new ProgressDialog(ctx);
        dialog = new ProgressDialog(ctx, R.style.ProgressDialogStyle);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("sync in progress...");
        dialog.setCancelable(false);
    }

    public void download() {
        // Schedules the repeating alarm first, then reloads the unread count and the messages from
        // notify_sql.
        handleNotification();
        unread = notify_sql.getCount();

        Log.i("urrr", "urrr" + unread);
        msg = notify_sql.getMsg();
        // comment_count is bound only here, and getNotifytext writes the badge through it. This
        // method therefore has to run before a getNotifytext reply arrives.
        comment_count = (TextView) findViewById(R.id.count);

    }

    private void handleNotification() {
        // Alarm starts at 00:15 and repeats every 5 minutes
        Calendar calendar = Calendar.getInstance();
        // Only the time fields are changed, so the date stays today. When 00:15 has already
        // passed, the first trigger time lies in the past.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);

        Intent intent_1 = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call.
        // AlarmManager therefore replaces the earlier alarm for AlarmReceiver instead of adding a
        // second one when this runs again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent_1, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm fires. The
        // repeat interval is 5 × 60 × 1000 = 300000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 5 * 60 * 1000, pendingIntent);
    }


    /**
     * Binds the list views and opens the login preferences. It builds the adapter and the search
     * box only when getCRTdata returns at least one row. When there are none, the list stays
     * hidden and the empty text stays visible.
     */
    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        // Setup Context
        ctx = ScheduledCoursesActivity.this;

        //DB handler
        dbHandler = new DBHandler(getApplicationContext());

        // SharePreferences (Login page preferences)
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // getCRTdata runs twice in this check and a third time for data. Each run queries the
        // database, reloads scheduledCoursesArrayList and sets the visibility of the list and the
        // empty text. The adapter therefore gets the rows from the last run. With no rows the
        // method ends here.
        if (getCRTdata() != null && getCRTdata().size() > 0) {
            data = getCRTdata();
            // Declares that adapter changes do not change the RecyclerView's own size, so item
            // updates do not force a layout pass of the whole view.
            crtRecyclerView.setHasFixedSize(true);
            Log.i("crt data", "  crt data: 1 " + data);
            Log.i("crt data", "  scheduledCoursesArrayList data: 1 " + scheduledCoursesArrayList);
            // The adapter receives both the CRT display rows and the schedule rows, plus the click
            // listener below. That listener does all the routing.
            myCrtViewAdapter = new MyCrtViewAdapter_new(ctx, data, scheduledCoursesArrayList, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View view, int position) {
                    // Routes a tapped course using its dates, the local quiz rows and
                    // next_screen_id. position indexes scheduledCoursesArrayList, which getCRTdata
                    // filled in the same order as the adapter's unfiltered rows.
                    Log.d("Position", "Session" + position);
                    // The ids are turned into strings for the where clauses, the request
                    // parameters and the "17" comparison further down. These locals hide the
                    // fields of the same names, which are set separately below.
                    String dmode_id = String.valueOf(scheduledCoursesArrayList.get(position).getDmode_id());
                    String schedule_course_id = String.valueOf(scheduledCoursesArrayList.get(position).getSchedule_course_id());
                    String course_id = String.valueOf(scheduledCoursesArrayList.get(position).getCourse_id());
                    String user_id = String.valueOf(scheduledCoursesArrayList.get(position).getUser_id());

                    Log.i("", "Pro::-" + " ScheduledCoursesActivity intent values \n user_id: " + user_id + " \n dmode_id: " + dmode_id + " \n schedule_course_id: " + schedule_course_id + " \n course_id: " + course_id);

                    // Formatting the current time and parsing it back with the same pattern drops
                    // the milliseconds. The current time is therefore compared at second precision
                    // with the stored yyyy-MM-dd HH:mm:ss start and end dates.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    Date currentDate = new Date();
                    Date m_start_Date = new Date();
                    Date m_end_Date = new Date();
                    // If a stored date fails to parse, the stack trace is printed and that bound
                    // keeps the new Date() assigned above, which is roughly the moment of the
                    // click.
                    try {
                        currentDate = sdf.parse(currentDateandTime);
                        m_start_Date = sdf.parse(scheduledCoursesArrayList.get(position).getSchedule_start_date());
                        m_end_Date = sdf.parse(scheduledCoursesArrayList.get(position).getSchedule_end_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A course stays open up to and including its end time. Only a current time
                    // after the end falls through to the "Course Expired" message at the bottom.
                    if (!currentDate.after(m_end_Date)) {
                        // These fields have to be set before totalFileCount runs, because it reads
                        // dmode_id, schedule_course_id and course_id from them to query the course
                        // content.
                        ScheduledCoursesActivity.this.dmode_id = dmode_id;
                        ScheduledCoursesActivity.this.schedule_course_id = schedule_course_id;
                        ScheduledCoursesActivity.this.course_id = course_id;
                        // Example: if five of the course's content files are missing from
                        // .audiContent, totalFileCount returns 5 and totalCount becomes 4.0, the
                        // divisor that handleMessage uses.
                        totalCount = totalFileCount() - 1;
                        // Quiz rows for the tapped course are matched on dmode_id,
                        // schedule_course_id and course_id. The checks below reuse this clause,
                        // sometimes extended with an attempt_status condition.
                        String where = "dmode_id=" + scheduledCoursesArrayList.get(position).getDmode_id() + " and schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id() + " and course_id=" + scheduledCoursesArrayList.get(position).getCourse_id();
                        Log.i("", " Crt ans where: " + where);
                        Log.i("", " Crt ans Count: " + sqlfile.Quiz_Count(where + " and attempt_status=='ANS'"));
                        // Before the start time only pre-reading can open, and only when the row
                        // has pre_reading_enable set to 1. Otherwise the user sees that the course
                        // has not started.
                        if (!currentDate.after(m_start_Date)) {
                            if (scheduledCoursesArrayList.get(position).getPre_reading_enable() == 1) {
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity pre reading user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + ScheduledCoursesActivity.this.schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(ScheduledCoursesActivity.this, PreReading.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                // PreReading receives the id under the key sechedule_course_id,
                                // spelled as here. The other screens receive it as
                                // schedule_course_id.
                                intent.putExtra("sechedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("current_screen_id", current_screen_id);

                                // The pre-reading path always calls getScheduleData, with no local
                                // count or network check of its own. getScheduleData opens
                                // PreReading directly when it finds no network.
                                getScheduleData(intent, dmode_id, schedule_course_id, course_id);
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }
                        } else if (sqlfile.Quiz_Count(where) == 0) {
                            if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                // The count clause filters only by schedule_course_id, not by the
                                // three ids used in the quiz clause above.
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Session where: " + where1);
                                Log.i("", " Session Count: " + dbhandler.Session_Count(where1));
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + ScheduledCoursesActivity.this.schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(ScheduledCoursesActivity.this, CourseSessionListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                // With no cached sessions, the refresh chain fetches them, and
                                // this needs a network. With cached sessions, the screen opens
                                // after the thumbnail check, or at once when dmode_id is "17".
                                if (dbhandler.Session_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (!dmode_id.equals("17")) {
                                        downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else {
                                        startActivity(intent);
                                    }

                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Property where: " + where1);
                                Log.i("", " Property Count: " + dbhandler.Property_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, CourseSessionPropertyListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("prev_enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                // The server fetch runs when Property_Count finds no rows for
                                // this schedule. Otherwise thumbnails are checked before the
                                // property list opens.
                                if (dbhandler.Property_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Subject where: " + where1);
                                Log.i("", " Subject Count: " + dbhandler.Subject_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, SessionSubjectsListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("property_id", 0);
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Subject_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Content where: " + where1);
                                Log.i("", " Content Count: " + dbhandler.Content_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, ContentsListActivity.class);
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("ques_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("quiz_time", scheduledCoursesArrayList.get(position).getQuiz_time());
                                intent.putExtra("course_end_time", scheduledCoursesArrayList.get(position).getSchedule_end_date());
                                intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Content_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Participant where: " + where1);
                                Log.i("", " Participant Count: " + dbhandler.Participant_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, Participant.class);
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Participant_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            }

                        } else if (sqlfile.Quiz_Count(where + " and attempt_status!='ANS'") == 0 && scheduledCoursesArrayList.get(position).getDmode_id() != 19 && scheduledCoursesArrayList.get(position).getDmode_id() != 6) {
                            Toast.makeText(getApplicationContext(), "Course Completed", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + scheduledCoursesArrayList.get(position).getSchedule_course_id());
                            if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Session where: " + where1);
                                Log.i("", " Session Count: " + dbhandler.Session_Count(where1));
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + ScheduledCoursesActivity.this.schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(ScheduledCoursesActivity.this, CourseSessionListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Session_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (!dmode_id.equals("17")) {
                                        downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else {
                                        startActivity(intent);
                                    }

                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Property where: " + where1);
                                Log.i("", " Property Count: " + dbhandler.Property_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, CourseSessionPropertyListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("prev_enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Property_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Subject where: " + where1);
                                Log.i("", " Subject Count: " + dbhandler.Subject_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, SessionSubjectsListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("property_id", 0);
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Subject_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Content where: " + where1);
                                Log.i("", " Content Count: " + dbhandler.Content_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, ContentsListActivity.class);
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("session_id", 0);
                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("ques_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("quiz_time", scheduledCoursesArrayList.get(position).getQuiz_time());
                                intent.putExtra("course_end_time", scheduledCoursesArrayList.get(position).getSchedule_end_date());
                                intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Content_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                String where1 = "schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id();
                                Log.i("", " Participant where: " + where1);
                                Log.i("", " Participant Count: " + dbhandler.Participant_Count(where1));
                                Intent intent = new Intent(ScheduledCoursesActivity.this, Participant.class);
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("current_screen_id", current_screen_id);

                                if (dbhandler.Participant_Count(where1) == 0) {
                                    if (isInternetOn()) {
                                        getScheduleData(intent, dmode_id, schedule_course_id, course_id);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now  ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    }


                }

            });

            // A new vertical, non-reversed LinearLayoutManager is attached here. The recyview
            // instance created at the start of init is not the one used.
            crtRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            crtRecyclerView.setAdapter(myCrtViewAdapter);
            // The search box is wired only when rows exist. The enclosing check has already
            // ensured this, so the condition is always true at this point.
            if (data.size() > 0) {
                search_list_view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // After every edit the whole current text is lowercased with the default
                        // locale and passed to the adapter's filter. A cleared box passes an empty
                        // string.
                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                        myCrtViewAdapter.filter(text);
                    }
                });
            }

        }


    }

    /**
     * Finds the UserLogin rows for the stored username. For each row it starts the quiz upload and
     * the refresh chain when online, or opens the target screen at once when offline. The upload
     * and the chain are queued together, so their replies can arrive in either order. With several
     * rows the chain starts once per row; a null or empty result does nothing.
     */
    private void getScheduleData(Intent intent, String dmode_id, String schedule_course_id, String course_id) {
        String user_name = loginPreferences.getString("username", null);
        Log.i("UserName", user_name);
        ArrayList<UserLogin> arrayList = new ArrayList<>();
        arrayList = dbHandler.getUserLoginArrayList(user_name);
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                Log.i("User Id", arrayList.get(i).getUserid());
                if (isInternetOn()) {
                    syncCourseQuiz_course(intent, arrayList.get(i).getUserid(), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                    getCourseSessionDataFromServer(intent, arrayList.get(i).getUserid(), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                } else {
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Collects the p_id of every notify row whose read_status is '1' into a JSON array of
     * {portal_id} objects and posts it as module putNotify. A successful reply is parsed into
     * NotificationListData, but only its size is logged. With no matching rows the data sent is
     * "[]".
     */
    private void putnotify(final String user_id) {
        final JSONArray notify_quiz_arr = new JSONArray();
        Cursor cursor = null;
        try {
            sqliteDatabase = melraroDb.getReadableDatabase();
            String query_select = "select * from notify where read_status='1'";
            cursor = sqliteDatabase.rawQuery(query_select, null);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getNotifylist query: " + query_select);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getNotifylist cursor: " + cursor.getCount());
            List<Notify_data> notifyData = new ArrayList<>();
            Notify_data notify_data = new Notify_data(ScheduledCoursesActivity.this);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        JSONObject notify_quiz_obj = new JSONObject();
                        notify_quiz_obj.put("portal_id", cursor.getInt(cursor.getColumnIndex("p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler Notify MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_id")));
                        notify_quiz_arr.put(notify_quiz_obj);
                        Log.i("Pro::- ", "Pro::- " + "DBHandler notifycourse inside notifycourse_quiz_arr: " + notify_quiz_arr);
                    } while (cursor.moveToNext());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String not_val = notify_quiz_arr.toString();
        Log.i("", "Pro::- Uploading notify Json " + not_val);
        // Volley StringRequest using POST. getParams below supplies the form fields, and the
        // listener receives the raw reply body on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            // success is compared as text, so both a JSON true and the string
                            // "true" pass. Any other value skips the parse without raising an
                            // error.
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("quzData: ", j_quizsync.getString("data").toString());
                                NotificationListData notificationListData = gson.fromJson(j_quizsync.getString("data").toString(), NotificationListData.class);
                                if (notificationListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + notificationListData.getResult().size());
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> notify = new HashMap<String, String>();
                notify.put("module", "putNotify");
                // data carries the whole JSON array as one text field. module picks the webservice
                // handler.
                notify.put("data", not_val);
                return notify;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches notifications for userid with module getNotifymodel and stores them with
     * insertNotify. It then reloads the unread count and messages and updates the badge through
     * comment_count.
     */
    private void getNotifytext(final String userid) {
        Log.e("123userid", userid);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("notify url", url);
        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify Participant response", "notify;-" + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Notify: ", j_quizsync.getString("data").toString());
                                NotificationListData notificationListData = gson.fromJson(j_quizsync.getString("data").toString(), NotificationListData.class);
                                if (notificationListData.getResult().size() > 0) {
                                    Log.e("Notify Participant: ", "" + notificationListData.getResult().size());
                                    notify_dataArrayList = notificationListData.getResult();

                                }

                                dbHandler.insertNotify(notificationListData);

                                unread = notify_sql.getCount();
                                Log.i("urrr", "urrr" + unread);
                                msg = notify_sql.getMsg();
                                // Badge rules: a count of "0" hides the badge, any other count is
                                // shown as text, and counts above 9 are drawn at 10sp. For
                                // example, "12" is shown at 10sp.
                                if (unread != null) {
                                    if (unread.equals("0")) {
                                        comment_count.setVisibility(View.GONE);
                                    } else {
                                        comment_count.setText(unread);
                                    }
                                    if (Integer.parseInt(unread) > 9) {
                                        comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                    }
                                    int count = Integer.parseInt(unread);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> pre_reading = new HashMap<String, String>();
                pre_reading.put("module", "getNotifymodel");
                pre_reading.put("userid", userid);

                return pre_reading;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches getEvolutionModule rows for user_id and stores them with insertEv_Module. It runs
     * beside the refresh chain and starts nothing afterwards. Its error listener is empty, so a
     * failed request goes unnoticed.
     */
    private void getEvolution(final Intent intent, final String user_id, final String dmode_id) {
        Log.e("evuserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("qus url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Evolution response", "Prm" + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("EvData: ", j_quizsync.getString("data").toString());
                                EvolutionListData evolutionListData = gson.fromJson(j_quizsync.getString("data").toString(), EvolutionListData.class);
                                if (evolutionListData.getResult().size() > 0) {
                                    Log.e("Evolution list: ", "" + evolutionListData.getResult().size());
                                    evolution_list = evolutionListData.getResult();

                                }

                                dbHandler.insertEv_Module(evolutionListData);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getEvolutionModule");
                coursequiz.put("userid", user_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Third link of the chain. It stores the schedule's getSessionSubjects rows through
     * ss_dbhandler, then calls getCourseContentData. That call sits inside the try, so a reply
     * that is not valid JSON ends the chain here with the dialog still showing. A reply whose
     * success is not true still continues.
     */
    private void getSessionSubjectsDataFromServer(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("userid", user_id);
        StringRequest jsonObjectRequest = null;

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionSubjectList response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Data: ", j_quizsync.getString("data").toString());
                                SessionSubjectsData sessionSubjectsData = gson.fromJson(j_quizsync.getString("data").toString(), SessionSubjectsData.class);
                                if (sessionSubjectsData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getSessionSubjectsDataFromServer" + " sessionSubjectsArrayList: " + sessionSubjectsData.getResult().size());
                                    sessionSubjetsArrayList = sessionSubjectsData.getResult();
                                }
                                ss_dbhandler.insertsessionSubjects(sessionSubjectsData);
                            }
                            getCourseContentData(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getSessionSubjects");
                coursequiz.put("userid", user_id);
                coursequiz.put("schedule_course_id", schedule_course_id);
                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Second link of the chain. It stores the schedule's getCourseSessionProperties rows through
     * csp_dbhandler. The call to getSessionSubjectsDataFromServer sits outside the try, so the
     * chain continues even when the reply is not valid JSON.
     */
    private void getCourseSessionPropertyDataFromServer(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("userid", user_id);
        StringRequest jsonObjectRequest = null;


        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionPropertyList response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Data: ", j_quizsync.getString("data").toString());
                                CourseSessionPropertiesData courseSessionPropertiesData = gson.fromJson(j_quizsync.getString("data").toString(), CourseSessionPropertiesData.class);
                                if (courseSessionPropertiesData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer" + " courseSessionArrayList: " + courseSessionPropertiesData.getResult().size());
                                    courseSessionPropertyArrayList = courseSessionPropertiesData.getResult();

                                }
                                csp_dbhandler.insertCourseSessionProperties(courseSessionPropertiesData);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getSessionSubjectsDataFromServer(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getCourseSessionProperties");
                coursequiz.put("userid", user_id);
                coursequiz.put("schedule_course_id", schedule_course_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * First link of the refresh chain. The order is sessions, session properties, subjects,
     * content, quiz, participants, then pre-reading material, and each link is started from the
     * previous response. The dialog shown here is dismissed at the end of the chain, in
     * getPreReadMat or downloadThumnailImages, or by the error listener of a link that fails.
     */
    private void getCourseSessionDataFromServer(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {

        // Shown before the request is queued, so the dialog stays up across every link of the
        // chain until a link dismisses it.
        customProgressDialog.show();
        Log.e("userid", user_id);
        StringRequest jsonObjectRequest = null;


        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d(" getCourseSessionDataFromServer SessionList response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Data: ", j_quizsync.getString("data").toString());
                                // The same data text is parsed twice: once as CourseSessionsData
                                // for the inserts, and again as DeleteSessionsData, whose entries
                                // deleteSessions removes.
                                CourseSessionsData courseSessionsData = gson.fromJson(j_quizsync.getString("data").toString(), CourseSessionsData.class);
                                if (courseSessionsData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer" + " courseSessionArrayList: " + courseSessionsData.getResult().size());
                                    courseSessionArrayList = courseSessionsData.getResult();

                                }
                                cs_dbhandler.insertCourseSessions(courseSessionsData);

                                DeleteSessionsData deleteSessionsData = gson.fromJson(j_quizsync.getString("data").toString(), DeleteSessionsData.class);
                                cs_dbhandler.deleteSessions(deleteSessionsData);

                                // This loop only logs whether each session image file exists; it
                                // queues no download. It reads the courseSessionArrayList field,
                                // which keeps an earlier reply's rows when this reply's result is
                                // empty.
                                for (int i = 0; courseSessionArrayList != null && i < courseSessionArrayList.size(); i++) {
                                    try {
                                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseSessionArrayList.get(i).getSession_image_path();
                                        Log.i("Session image", "Session image imageUrl " + imageUrl);
                                        String filename = courseSessionArrayList.get(i).getSession_image_path().trim();
                                        // Keeps the text after the last slash, so "img/s1.png"
                                        // gives "s1.png". A path with no slash is kept whole,
                                        // because lastIndexOf returns -1 and -1 + 1 is 0.
                                        filename = filename.substring(filename.lastIndexOf("/") + 1);
                                        File ex_storage = Environment.getExternalStorageDirectory();
                                        // Id of file you want to  check
                                        File file = new File(ex_storage.getAbsolutePath().toString() + "/.audiContent/" + imageUrl);
                                        boolean isAvaibale = file.exists();
                                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audiContent/" + filename + "  " + isAvaibale);
                                        if (isAvaibale) {
                                            Log.i("Thumbnail_image", "This file has already been downloaded " + filename);
                                        } else {
                                            Log.i("Session image", "This file is downloading " + filename);
                                        }

                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }

                            }
                            // The next link is reached for any reply that parses as JSON,
                            // including one whose success is not true.
                            getCourseSessionPropertyDataFromServer(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getCourseSessions");
                coursequiz.put("userid", user_id);
                coursequiz.put("schedule_course_id", schedule_course_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Queues LongThread tasks for thumbnails across all stored content, with no dialog and no
     * intent. The outer index loop repeats the inner pass over the whole list once per entry. Each
     * queued task receives the outer index i, and a task is queued whenever its check file is
     * absent.
     */
    private void downloadThumnailImages() {
        // getCourseContentsThumbnailImg queries the database on every call, three times here.
        // isEmpty and size() > 0 test the same condition.
        if (!getCourseContentsThumbnailImg().isEmpty() && getCourseContentsThumbnailImg().size() > 0) {
            List<CourseContnet> list = getCourseContentsThumbnailImg();
            int coreNumbers = Runtime.getRuntime().availableProcessors();
            // The pool has twice as many threads as there are processors; for example, 4
            // processors give 8 core and 8 maximum threads. Further tasks wait in the unbounded
            // LinkedBlockingQueue, so the pool never grows past its core size.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumbers * 2, coreNumbers * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

            // Loop through each index
            for (int i = 0; i < list.size(); i++) {
                for (CourseContnet scheduledCourses : list) {
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getThumbnail_image_path();
                        String filename = scheduledCourses.getThumbnail_image().trim();
                        File ex_storage = Environment.getExternalStorageDirectory();
                        // Id of file you want to  check
                        File file = new File(ex_storage.getAbsolutePath().toString() + "/.audi/" + imageUrl);
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audi/" + filename + "  " + isAvaibale);
                        if (isAvaibale) {
                            Log.i("Thumbnail_image", "This file has already been downloaded " + filename);
                        } else {
                            Log.i("Thumbnail_image", "This file is downloading " + filename);

                            threadPoolExecutor.execute(new LongThread(i, imageUrl, filename, new android.os.Handler(), false));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }

        }
    }


    /**
     * Copies the database's thumbnail rows for all content into a new list and returns it. As a
     * side effect it replaces the courseContnetsArrayList field. An empty result gives an empty
     * list.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg() {
        List<CourseContnet> courseContnets_list = new ArrayList<CourseContnet>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath();
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet cc : courseContnetsArrayList) {
                courseContnets_list.add(cc);
            }
        }
        return courseContnets_list;
    }


    /**
     * Fetches the scheduled courses of user_id, sending programid as schedule_course_id. It
     * replaces scheduledCoursesArrayList when rows come back and stores them with
     * insertScheduledCourses. The flag is set to "false" before the request is queued, and the
     * listener sets it to "true" later, after any reply that parses, whether or not success was
     * true.
     */
    private String getScheduleDataFromServer(final String user_id, final String programid) {

        download_flag1 = "false";
        Log.e("userid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("ScheduleCourse url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Dataschedule: ", j_quizsync.getString("data").toString());
                                Log.i("dataschedulecours", "dataschedulecours" + j_quizsync.getString("data").toString());
                                ScheduleData courses = gson.fromJson(j_quizsync.getString("data").toString(), ScheduleData.class);
                                if (courses.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + courses.getResult().size());

                                    scheduledCoursesArrayList = courses.getResult();
                                }
                                // The insert runs even when the result list is empty. In that case
                                // scheduledCoursesArrayList keeps its earlier rows.
                                dbHandler.insertScheduledCourses(courses);
                            }
                            download_flag1 = "true";

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> schedulemodule = new HashMap<String, String>();
                schedulemodule.put("module", "getScheduledCourses_coursera");
                schedulemodule.put("userid", user_id);
                schedulemodule.put("schedule_course_id", programid);

                return schedulemodule;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
        return download_flag1;

    }

    /**
     * Uploads every course_quiz row whose sync_mode is 'RS', across all courses, as one JSON array
     * with module putCourseQuiz_FLD and userid. The quiz list in the reply is applied with
     * updateQuiz. With no pending rows, "[]" is sent.
     */
    private void syncCourseQuiz_course(Intent intent, String userid, String dmode_id, String schedule_course_id, String course_id) {
        Log.i("Pro::- ", "Pro::- " + "ProgressActivity syncCourseQuiz user_id: " + user_id);
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        Cursor cursor = null;
        try {
            // The cursor is closed in finally once the array has been built, whether or not a
            // JSONException stops the loop early.
            sqliteDatabase = melraroDb.getReadableDatabase();
            String query_select = "select * from  course_quiz where sync_mode='RS'";
            cursor = sqliteDatabase.rawQuery(query_select, null);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getQuestionList query: " + query_select);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getQuestionList cursor: " + cursor.getCount());
            List<CourseQuiz> questionList = new ArrayList<CourseQuiz>();
            Question_model questionModel = new Question_model();
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row becomes one JSON object keyed by its column names. Columns read
                        // with getString go in as text, and the others go in as ints.
                        JSONObject add_sync_course_quiz_obj = new JSONObject();
                        add_sync_course_quiz_obj.put("dmode_id", cursor.getInt(cursor.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor.getInt(cursor.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", cursor.getInt(cursor.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor.getInt(cursor.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor.getInt(cursor.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor.getInt(cursor.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor.getInt(cursor.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor.getInt(cursor.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor.getString(cursor.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor.getInt(cursor.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor.getInt(cursor.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor.getInt(cursor.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor.getString(cursor.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor.getString(cursor.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor.getString(cursor.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", cursor.getInt(cursor.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file_enable", cursor.getString(cursor.getColumnIndex("upload_file_enable")));
                        add_sync_course_quiz_obj.put("upload_file", cursor.getString(cursor.getColumnIndex("upload_file")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor.getInt(cursor.getColumnIndex("question_id")));
                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);
                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);
                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
                    } while (cursor.moveToNext());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Copied into final locals because the anonymous request reads them in getParams, which
        // Volley calls only after this method has returned.
        final String upload_userid = userid;
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("quzData: ", j_quizsync.getString("data").toString());
                                QuizListData quiz = gson.fromJson(j_quizsync.getString("data").toString(), QuizListData.class);
                                if (quiz.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quiz.getResult().size());
                                    quiz_list = quiz.getResult();

                                }
                                // The reply is applied with updateQuiz, whereas getCourseQuiz
                                // applies its reply with insertQuiz.
                                dbHandler.updateQuiz(quiz);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> add_sync_course_quiz = new HashMap<String, String>();
                add_sync_course_quiz.put("module", "putCourseQuiz_FLD");
                add_sync_course_quiz.put("data", add_sync_course_quiz_val);
                add_sync_course_quiz.put("userid", upload_userid);

                return add_sync_course_quiz;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fifth link of the chain. It stores the schedule's getCourseQuiz rows with insertQuiz, then
     * queues the drop-down, evolution and certificate requests and the participant link one after
     * another.
     */
    private void getCourseQuiz(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("qus url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("quiz_res", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("quzData: ", j_quizsync.getString("data").toString());
                                QuizListData quiz = gson.fromJson(j_quizsync.getString("data").toString(), QuizListData.class);
                                if (quiz.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quiz.getResult().size());
                                    quiz_list = quiz.getResult();

                                }

                                dbHandler.insertQuiz(quiz);


                            }
                            // The drop-down questions' values, evaluation modules and certificates
                            // come beside the chain, as in the Training list's refresh.
                            getQuizDropDown(intent, user_id, String.valueOf(dmode_id));
                            getEvolution(intent, user_id, String.valueOf(dmode_id));
                            getCertificate(intent, user_id, String.valueOf(dmode_id));
                            // Of the four requests queued above, only the participant request
                            // carries the chain on to the next link.
                            getCourseParticipant(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getCourseQuiz");
                coursequiz.put("userid", user_id);
                coursequiz.put("schedule_course_id", schedule_course_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Stores the quiz drop-down options for user_id. It runs beside the refresh chain (from
     * getCourseQuiz) and opens nothing.
     */
    private void getQuizDropDown(final Intent intent, final String user_id, final String dmode_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("qus url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("quiz_res_dd", response);
                        Log.i("", " QuizDropDown response : " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.i("", " QuizDropDown quzData : " + j_quizsync.getString("data").toString());
                                QuizDropDownListData quiz = gson.fromJson(j_quizsync.getString("data").toString(), QuizDropDownListData.class);
                                if (quiz.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quiz.getResult().size());
                                    quiz_dropdown_list = quiz.getResult();

                                }

                                dbHandler.insertQuizDropDown(quiz);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> quizdropdown = new HashMap<String, String>();
                quizdropdown.put("module", "getQuizDropDown");
                quizdropdown.put("userid", user_id);

                return quizdropdown;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Last server link. It stores getCoursePreReadingMaterial rows for user_id with insertPrm,
     * then ends the chain. When dmode_id is "17" it dismisses the dialog and opens the screen
     * directly. Any other value goes through downloadThumnailImages, which dismisses the dialog
     * and opens the screen itself when nothing needs fetching.
     */
    private void getPreReadMat(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("qus url", url);


        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("PreReading response", "Prm" + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("quzData: ", j_quizsync.getString("data").toString());
                                PreReadingListData preReadingListData = gson.fromJson(j_quizsync.getString("data").toString(), PreReadingListData.class);
                                if (preReadingListData.getResult().size() > 0) {
                                    Log.e("PreReadinglist: ", "" + preReadingListData.getResult().size());
                                    coursePreReadingMeterials_list = preReadingListData.getResult();

                                }

                                dbHandler.insertPrm(preReadingListData);

                            }
                            if (!dmode_id.equals("17")) {
                                downloadThumnailImages(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                            } else {
                                customProgressDialog.dismiss();
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> pre_reading = new HashMap<String, String>();
                pre_reading.put("module", "getCoursePreReadingMaterial");
                pre_reading.put("userid", user_id);

                return pre_reading;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sixth link of the chain. It stores getParticipant rows for user_id with insertParticipant,
     * then calls getPreReadMat, including when success was not true. A reply that is not valid
     * JSON stops the chain here.
     */
    private void getCourseParticipant(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("participant url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Course Participant response", "participant;-" + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("Participant: ", j_quizsync.getString("data").toString());
                                ParticipantListData participantListData = gson.fromJson(j_quizsync.getString("data").toString(), ParticipantListData.class);
                                if (participantListData.getResult().size() > 0) {
                                    Log.e("Course Participant: ", "" + participantListData.getResult().size());
                                    courseParticipant_list = participantListData.getResult();

                                }

                                dbHandler.insertParticipant(participantListData);

                            }
                            getPreReadMat(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getParticipant");
                coursequiz.put("userid", user_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Side request queued by getCourseQuiz. It stores getCourseCertificate rows for user_id with
     * insertCertificate. Failures are ignored and nothing opens afterwards.
     */
    private void getCertificate(final Intent intent, final String user_id, final String dmode_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("qus url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Certificate response", "Prm" + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("quzData: ", j_quizsync.getString("data").toString());
                                CertificateListData certificateListData = gson.fromJson(j_quizsync.getString("data").toString(), CertificateListData.class);
                                if (certificateListData.getResult().size() > 0) {
                                    Log.e("Certificatelist: ", "" + certificateListData.getResult().size());
                                    certificate_list = certificateListData.getResult();

                                }

                                dbHandler.insertCertificate(certificateListData);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getCourseCertificate");
                coursequiz.put("userid", user_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Fourth link of the chain. Only userid is sent, so the reply is not limited to the tapped
     * schedule. The content rows are stored first. The same data is then read as
     * DeleteContentsData, whose rows dbhandler removes and whose files deleteCourseContentData
     * deletes. Finally getCourseQuiz is called.
     */
    private void getCourseContentData(final Intent intent, final String user_id, final String dmode_id, final String schedule_course_id, final String course_id) {
        Log.e("dquserid", user_id);
        String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php";
        StringRequest jsonObjectRequest = null;
        Log.e("content url", url);

        jsonObjectRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("data response", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject j_quizsync = jObj.getJSONObject("message");
                            if (j_quizsync.get("success").toString().equals("true")) {
                                // Parsing the json response
                                Gson gson = new Gson();
                                Log.e("contenDta: ", j_quizsync.getString("data").toString());
                                CourseContentData courseContentData = gson.fromJson(j_quizsync.getString("data").toString(), CourseContentData.class);
                                if (courseContentData.getResult().size() > 0) {
                                    Log.e("content: ", "" + courseContentData.getResult().size());
                                    course_contentlist = courseContentData.getResult();

                                }

                                dbHandler.insertCourseContentData(courseContentData);
                                Log.e("insertContentData", courseContentData.toString());
                                DeleteContentsData delete_contentdata = gson.fromJson(j_quizsync.getString("data").toString(), DeleteContentsData.class);
                                // The database rows are removed first, then
                                // deleteCourseContentData deletes the files those entries name.
                                dbhandler.deleteContents(delete_contentdata);
                                deleteCourseContentData(delete_contentdata);

                            }
                            getCourseQuiz(intent, user_id, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> coursequiz = new HashMap<String, String>();
                coursequiz.put("module", "getCourseContent");
                coursequiz.put("userid", user_id);

                return coursequiz;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * For each deleted entry, rebuilds the stored file name from file_name and deletes that file
     * from /.audiContent/ if it exists. A failed delete is only printed. An empty list does
     * nothing.
     */
    private void deleteCourseContentData(DeleteContentsData delete_contentdata) {
        contentEncryption = new ContentEncryption();
        ArrayList<DeleteContents> delete_list = delete_contentdata.getDeleted();
        Log.i("deletecontents", "deletecontents " + delete_list.size());
        if (delete_list.size() > 0) {
            for (DeleteContents scheduledCourses : delete_list) {
                try {
                    String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getFile_name();
                    try {
                        fileName = scheduledCourses.getFile_name().trim();
                        String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                        // Here the whole trimmed file_name is encrypted, including any path. The
                        // thumbnail code encrypts only the part after the last slash.
                        fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                        fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                        // Stored names are the encrypted text with digits 1 to 9 mapped to a to i,
                        // 0 mapped to j, and '/' and ''' removed. For example, x10/y' becomes
                        // xajy. The thumbnail methods apply the same mapping, so both sides have
                        // to stay identical for these files to be found.
                        fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                        // The name with its encrypted extension is built only for the log. The
                        // lookup below uses fileName_encrptd alone.
                        fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                        Log.i("", " ProgressActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    File ex_storage = Environment.getExternalStorageDirectory();
                    // Id of file you want to  check
                    File file = new File(ex_storage.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                    if (file.exists()) {
                        if (file.delete()) {
                            System.out.println("file Deleted : " + fileName_encrptd);
                        } else {
                            System.out.println("file not Deleted : " + fileName_encrptd);
                        }
                    }


                } catch (Exception e) {
                    e.getMessage();
                }

            }


        }


    }

    /**
     * Loads the course's content rows with the four remaining filters set to "0" and copies them
     * into a new list. This also replaces courseContnetsArrayList. totalFileCount calls it up to
     * three times.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String schedule_course_id, String course_id) {
        List<CourseContnet> courseContnets_list = new ArrayList<CourseContnet>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id, course_id, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet cc : courseContnetsArrayList) {
                courseContnets_list.add(cc);
            }
        }
        return courseContnets_list;
    }


    /**
     * Final step before a screen opens. It finds the tapped course's thumbnails that are missing
     * or whose length differs from the size stored for them, and queues each as a
     * LongThread_Training task. When nothing needs fetching, it dismisses the dialog and starts
     * the intent itself. When tasks are queued it does neither; the dialog and intent go to every
     * task. j and totalCount are only counted and logged.
     */
    private void downloadThumnailImages(Intent intent, String user_id, String dmode_id, String schedule_course_id, String course_id) {
        Log.d("ScheduleCourse response", " downloadThumnailImages response: " + " " + intent + " \n customProgressDialog: " + customProgressDialog + " \n dmode_id: " + dmode_id + " \n schedule_course_id: " + schedule_course_id + " \n course_id: " + course_id);
        boolean isDownload = false;
        int j = 0, totalCount = 0;
        contentEncryption = new ContentEncryption();
        final List<CourseContnet> courseContnets_list = new ArrayList<CourseContnet>();
        // A course with no thumbnail rows takes the final else and opens at once. The helper runs
        // its database query on each of the three calls made here.
        if (!getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).size() > 0) {
            List<CourseContnet> courseContnets_arr = getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id);

            int coreNumbers = Runtime.getRuntime().availableProcessors();

            // Same sizing as getThreadPoolExecutor: twice the processor count, with an unbounded
            // queue for any further tasks.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumbers * 2, coreNumbers * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

            if (courseContnets_arr.size() > 0) {

                // First pass: collect the thumbnails that are missing or incomplete on the SD card
                for (CourseContnet scheduledCourses : courseContnets_arr) {
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getThumbnail_image_path();
                        j = j + 1;
                        totalCount = totalCount + 1;
                        try {
                            // The name is the last path segment, and the extension is the text
                            // after its last dot. For example, "thumbs/a1.jpg" gives "a1.jpg" and
                            // "jpg". With no dot, the whole name becomes the extension.
                            fileName = String.valueOf(scheduledCourses.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                            fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }
                        // The folder is created from the literal /sdcard/.audi/ path. The lookups
                        // below build their path from getExternalStorageDirectory() plus /.audi/.
                        String strdirectory = "/sdcard/.audi/";
                        File ex_storage = new File(strdirectory);
                        if (!ex_storage.exists()) {
                            ex_storage.mkdirs();
                        }
                        // Id of file you want to  check
                        File ex_storage2 = Environment.getExternalStorageDirectory();
                        File file = new File(ex_storage2.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        long fileLength = 0;
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage2.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        // A file counts as complete only when it exists and its length equals the
                        // size stored under its encrypted name. For example, a stored size of
                        // 20480 with 10240 bytes on disk marks a partial file, which is collected
                        // again. A missing file keeps fileLength 0 and is collected as well.
                        long fileSize = dbHandler.getFileSize(fileName_encrptd);
                        if (isAvaibale) {
                            fileLength = (int) file.length();
                        }
                        Log.i("isAvaibale ", " " + ex_storage2.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + fileLength);
                        if (!(isAvaibale && fileLength == fileSize)) {
                            CourseContnet courseContnet = new CourseContnet();
                            // The new entry keeps only the full URL. The second pass rebuilds the
                            // file name from that URL.
                            courseContnet.setThumbnail_image_path(imageUrl);
                            courseContnets_list.add(courseContnet);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            Log.i("", " Download thumbnail images courseContnets_arr : " + courseContnets_list.size());
            // k is the 1-based position in the collected list. It is passed to each
            // LongThread_Training task and decides when the last entry has been handled.
            int k = 0;
            if (courseContnets_list.size() > 0) {
                for (CourseContnet scheduledCourses : courseContnets_list) {
                    try {
                        // The collected entries already hold the full URL
                        String imageUrl = scheduledCourses.getThumbnail_image_path();
                        j = j + 1;
                        k = k + 1;
                        totalCount = totalCount + 1;
                        try {
                            // The last segment of the full URL is the same as the one taken from
                            // the stored path in the first pass, so the same encrypted name
                            // results.
                            fileName = String.valueOf(scheduledCourses.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                            fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }
                        // Id of file you want to  check
                        File ex_storage2 = Environment.getExternalStorageDirectory();
                        File file = new File(ex_storage2.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        long fileLength = 0;
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage2.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        long fileSize = dbHandler.getFileSize(fileName_encrptd);
                        if (isAvaibale) {
                            fileLength = (int) file.length();
                        }
                        Log.i("isAvaibale ", " " + ex_storage2.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + fileLength);
                        // Entries reach this point only after failing this check once, so they
                        // normally fail it again and are queued.
                        if (isAvaibale && fileLength == fileSize) {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                        } else {
                            Log.i("Content file :", imageUrl);
                            fileName_encrptd = fileName_encrptd.replace("/", "");
                            // When offline, nothing is queued and a toast appears. isDownload is
                            // still set below, so the end-of-list check does not open the intent
                            // in that case.
                            if (isInternetOn()) {
                                threadPoolExecutor.execute(new LongThread_Training(ctx, customProgressDialog, intent, courseContnets_list, k, imageUrl, fileName_encrptd, new android.os.Handler(), false));
                            } else {
                                Toast.makeText(ctx, "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                            }
                            isDownload = true;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // After the last collected entry, this method dismisses the dialog and opens
                    // the screen itself only if every entry turned out complete when rechecked.
                    if (k == courseContnets_list.size()) {
                        Log.d("ScheduleCourse response", " downloadThumnailImages isDownload:  " + isDownload + " \n intent: " + intent + " \n customProgressDialog: " + customProgressDialog);
                        Log.i("courseContnets.size ", "" + totalCount);
                        if (!isDownload) {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
            // shutdown lets the queued tasks run to completion but accepts no new ones. The pool's
            // threads end once the queue is empty.
            threadPoolExecutor.shutdown();
        } else {
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Checks the thumbnails of all stored content, not just one course, using the same naming and
     * size rule. It queues a LongThread for each incomplete file when online. It shows no dialog
     * and opens nothing. j is the 1-based index passed to each task.
     */
    private void downloadThumnailImages1() {
        int j = 0, totalCount = 0;
        contentEncryption = new ContentEncryption();
        if (!getCourseContentsThumbnailImg().isEmpty() && getCourseContentsThumbnailImg().size() > 0) {
            List<CourseContnet> courseContnets_arr1 = getCourseContentsThumbnailImg();

            int coreNumbers = Runtime.getRuntime().availableProcessors();

            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumbers * 2, coreNumbers * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

            if (courseContnets_arr1.size() > 0) {

                for (CourseContnet scheduledCourses : courseContnets_arr1) {
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getThumbnail_image_path();
                        j = j + 1;
                        totalCount = totalCount + 1;
                        try {
                            fileName = String.valueOf(scheduledCourses.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                            fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }
                        File ex_storage = Environment.getExternalStorageDirectory();
                        // Id of file you want to  check
                        File file = new File(ex_storage.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        long fileLength = 0;
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        long fileSize = dbHandler.getFileSize(fileName_encrptd);
                        if (isAvaibale) {
                            fileLength = (int) file.length();
                        }
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + fileLength);
                        if (isAvaibale && fileLength == fileSize) {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                        } else {
                            Log.i("Content file :", imageUrl);
                            fileName_encrptd = fileName_encrptd.replace("/", "");
                            if (isInternetOn()) {
                                threadPoolExecutor.execute(new LongThread(j, imageUrl, fileName_encrptd, new android.os.Handler(), false));
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    if (j == courseContnets_arr1.size()) {
                        Log.i("courseContnets.size ", "" + totalCount);
                    }
                }
            }
        }

    }

    /**
     * Per-course variant that uses the same naming and size rule. It queues LongThread_content
     * tasks carrying the intent and ctx for incomplete thumbnails. It neither dismisses a dialog
     * nor starts the intent itself, and it queues nothing when offline.
     */
    private void downloadThumnailImages2(Intent intent, String dmode_id, String schedule_course_id, String course_id) {
        contentEncryption = new ContentEncryption();

        if (!getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).size() > 0) {
            List<CourseContnet> courseContnets_arr1 = getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id);

            int coreNumbers = Runtime.getRuntime().availableProcessors();

            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumbers * 2, coreNumbers * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            int j = 0;
            if (courseContnets_arr1.size() > 0) {

                for (CourseContnet scheduledCourses : courseContnets_arr1) {
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getThumbnail_image_path();

                        j = j + 1;
                        try {
                            fileName = String.valueOf(scheduledCourses.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                            fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }
                        File ex_storage = Environment.getExternalStorageDirectory();
                        // Id of file you want to  check
                        File file = new File(ex_storage.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        long fileLength = 0;
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        long fileSize = dbHandler.getFileSize(fileName_encrptd);
                        if (isAvaibale) {
                            fileLength = (int) file.length();
                        }
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + fileLength);
                        if (isAvaibale && fileLength == fileSize) {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                        } else {
                            Log.i("Content file :", imageUrl);
                            fileName_encrptd = fileName_encrptd.replace("/", "");
                            if (isInternetOn()) {
                                threadPoolExecutor.execute(new LongThread_content(intent, j, imageUrl, fileName_encrptd, new android.os.Handler(), false, ctx));
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    if (j == courseContnets_arr1.size()) {
                        Log.i("courseContnets.size ", "" + j);
                    }
                }
            }
        }

    }


    /**
     * Loads the course's thumbnail rows with "0" as the last filter, replacing
     * courseContnetsArrayList, and returns them in a new list. The list is empty when there are
     * none.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg(String dmode_id, String schedule_course_id, String course_id) {
        List<CourseContnet> courseContnets_list = new ArrayList<CourseContnet>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath(dmode_id, schedule_course_id, course_id, "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet cc : courseContnetsArrayList) {
                courseContnets_list.add(cc);
            }
        }
        return courseContnets_list;
    }

    /**
     * Loads the course's quiz content rows into quizContnetsArrayList and returns a copy of them
     * in a new list.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String schedule_course_id, String course_id) {
        List<QuizContent> quizContnets_list = new ArrayList<QuizContent>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, schedule_course_id, course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent cc : quizContnetsArrayList) {
                quizContnets_list.add(cc);
            }
        }
        return quizContnets_list;
    }

    /**
     * Queues a LongThreadQuiz for each quiz file of the course that is not yet in
     * /.audiQuizContent/. Existence alone decides; there is no size check. The last constructor
     * flag is true here, while the thumbnail tasks pass false.
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id, String course_id) {
        if (!getQuizContents(dmode_id, schedule_course_id, course_id).isEmpty() && getQuizContents(dmode_id, schedule_course_id, course_id).size() > 0) {
            List<QuizContent> courseContnets_arr1 = getQuizContents(dmode_id, schedule_course_id, course_id);

            ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
            int j = 0;
            if (courseContnets_arr1.size() > 0) {

                for (QuizContent scheduledCourses : courseContnets_arr1) {
                    j = j + 1;
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getFile_path();

                        // substring keeps the slash, so "quiz/q1.png" gives "/q1.png"; the doubled
                        // slash in the check path is collapsed by java.io.File. A path without a
                        // slash makes substring(-1) throw, and the catch skips that entry.
                        String filename = scheduledCourses.getFile_path().substring(scheduledCourses.getFile_path().lastIndexOf("/"));
                        File ex_storage = Environment.getExternalStorageDirectory();
                        // Id of file you want to  check
                        File file = new File(ex_storage.getAbsolutePath().toString() + "/.audiQuizContent/" + filename);
                        boolean isAvaibale = file.exists();
                        Log.i("isAvaibale ", " " + ex_storage.getAbsolutePath() + "/.audiQuizContent/" + filename + "  " + isAvaibale);
                        if (isAvaibale) {
                            Log.i("Content file", "This file has already been downloaded " + filename);
                        } else {
                            Log.i("Content file :", imageUrl);
                            threadPoolExecutor.execute(new LongThreadQuiz(j, imageUrl, filename, new android.os.Handler(), true));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }

    }

    /**
     * Counts the tapped course's content files missing from /.audiContent/, looking them up by the
     * plain trimmed file_name rather than the encrypted one. It reads the dmode_id,
     * schedule_course_id and course_id fields, which the click handler sets first. An entry that
     * throws, for example because file_name is null, is skipped and not counted.
     */
    private int totalFileCount() {
        int totalCount = 0;
        // getCourseContents runs its database query on each of the three calls here.
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
            // Each content entry is checked
            for (CourseContnet scheduledCourses : getCourseContents(dmode_id, schedule_course_id, course_id)) {
                try {
                    String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCourses.getFile_path();
                    String filename = scheduledCourses.getFile_name().trim();
                    File ex_storage = Environment.getExternalStorageDirectory();
                    File file = new File(ex_storage.getAbsolutePath().toString() + "/.audiContent/" + filename);
                    if (!file.exists()) {
                        totalCount = totalCount + 1;
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
            Log.i("totalCount ", "totalCount " + totalCount);
        }
        return totalCount;
    }

    /**
     * Builds a new pool on every call, with twice the processor count as core and maximum size and
     * an unbounded queue. For example, 4 processors give 8 threads.
     */
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int coreNumbers1 = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumbers1 * 2, coreNumbers1 * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        return threadPoolExecutor;
    }

    /**
     * Loads the schedule rows for dmode, with "0" as the second filter, into
     * scheduledCoursesArrayList. It maps each row to a CRT holding the image, title, course name,
     * short start and end dates, a status and the pre-reading flag. It also switches between the
     * list and the empty text, so each call changes the screen even when its result is discarded.
     */
    private List<CRT> getCRTdata() {
        List<CRT> crtData_List = new ArrayList<CRT>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        if (scheduledCoursesArrayList.size() > 0) {

            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses cc : scheduledCoursesArrayList) {
                int courseimage = cc.getImg();
                String course = cc.getSchedule_course_title();
                String access = cc.getCourse_name();
                String cstartdate = DateFormatchange(cc.getSchedule_start_date());
                String cenddate = DateFormatchange(cc.getSchedule_end_date());
                // The status comes from DateUtils, which is given the raw stored dates, not the
                // shortened ones shown in the row.
                String dm_mode = new DateUtils().getStatus(cc.getSchedule_start_date(), cc.getSchedule_end_date());
                int pre_reading = cc.getPre_reading_enable();

                CRT land = new CRT(courseimage, course, access, cstartdate, cenddate, dm_mode, pre_reading);
                crtData_List.add(land);
            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);

        }
        return crtData_List;
    }


    /**
     * Turns a stored yyyy-MM-dd HH:mm:ss value into the day, a short month name and a trailing
     * space. For example, day 05 of March gives "05 Mar " in an English locale. Text that cannot
     * be parsed gives "". For parsing, "yyy" still reads a four-digit year.
     */
    private String DateFormatchange(String date) {
        SimpleDateFormat form = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM ");
        String newDateStr = null;
        try {
            Date parsed = form.parse(date);
            newDateStr = postFormater.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            newDateStr = "";
        }


        return newDateStr;
    }

    /**
     * Wires the bottom toolbar. The news item and its counter view open Notify, back opens
     * MainActivity without finishing this screen, and save only shows a toast. The counter badge
     * follows the same rules as in getNotifytext.
     */
    private void initToolbars() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_news:

                        Intent news = new Intent(ScheduledCoursesActivity.this, Notify.class);
                        startActivity(news);
                        break;
                    case R.id.action_back:

                        Intent back = new Intent(ScheduledCoursesActivity.this, MainActivity.class);
                        startActivity(back);

                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                        break;
                }
                return true;
            }
        });
        toolbar.inflateMenu(R.menu.main);
        MenuItem item = toolbar.getMenu()
                .findItem(R.id.action_news);
        // counter_menuitem_layout becomes the news item's action view. Its count TextView shows
        // unread, and the view gets its own click listener because an action view takes over the
        // item's clicks.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View notifyCount = MenuItemCompat.getActionView(item);

        notifyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tst = new Intent(ScheduledCoursesActivity.this, Notify.class);
                startActivity(tst);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView Count = (TextView) notifyCount.findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                Count.setVisibility(View.GONE);
            } else {
                Count.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                Count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }

        }

    }

    /**
     * Sets the drawer header title from dmode. A null dmode gives "AH-Learning", each listed text
     * or numeric string gets its own title, and any other value leaves the header unchanged.
     */
    @Override
    public void menu_title() {
        Log.i("dmoe", "dmode: " + dmode);
        if (dmode == null) {
            header_menu_title.setText("AH-Learning");
        } else {
            if (dmode.equals("AH-Learning")) {
                header_menu_title.setText("AH-Learning");
            } else if (dmode.equals("Training")) {
                header_menu_title.setText("Training");
            } else if (dmode.equals("Dashboard")) {
                header_menu_title.setText("Dashboard");
            } else if (dmode.equals("Leaderboard")) {
                header_menu_title.setText("Leaderboard");
            } else if (dmode.equals("KPI Trend")) {
                header_menu_title.setText("KPI Trend");
            } else if (dmode.equals("Communication Centre")) {
                header_menu_title.setText("Communication Centre");
            } else if (dmode.equals("My Upload")) {
                header_menu_title.setText("My Upload");
            } else if (dmode.equals("We Speak")) {
                header_menu_title.setText("We Speak");
            } else if (dmode.equals("Leader Speak")) {
                header_menu_title.setText("Leader Speak");
            } else if (dmode.equals("Ask Expert")) {
                header_menu_title.setText("Ask Expert");
            } else if (dmode.equals("5")) {
                header_menu_title.setText("E-Learning");
            } else if (dmode.equals("8")) {
                header_menu_title.setText("VCRT");
            } else if (dmode.equals("2")) {
                header_menu_title.setText("CRT");
            } else if (dmode.equals("11")) {
                header_menu_title.setText("ADPL");
            } else if (dmode.equals("3")) {
                header_menu_title.setText("OJT");
            } else if (dmode.equals("4")) {
                header_menu_title.setText("Contents");
            } else if (dmode.equals("6")) {
                header_menu_title.setText("Survey");
            } else if (dmode.equals("9")) {
                header_menu_title.setText("Open Course");
            } else if (dmode.equals("10")) {
                header_menu_title.setText("Action Learning");
            } else if (dmode.equals("17")) {
                header_menu_title.setText("Knowledge Centre");
            }


        }
    }

    /**
     * Counts each message and logs curCount / totalCount × 100. For example, the third message
     * with totalCount 4 logs 75.0. The division is done in float, so a totalCount of zero logs
     * Infinity instead of throwing. Returning true tells the Handler that the message has been
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        curCount++;
        Log.i("Count ", "mcount " + curCount);
        Log.i("Count per ", "per " + ((float) curCount / totalCount) * 100);
        return true;
    }

    public void newdesign() {
    }

    /**
     * Chooses where Back leads from the "main_screen_id" preference. "mm" opens the main menu
     * screen and "mm_cc" opens Communication_Centre_Activity, and both finish this screen. super
     * is not called, so for any other non-null value Back does nothing.
     */
    @Override
    public void onBackPressed() {
        String main_screen_id = loginPreferences.getString("main_screen_id", null);
        if (main_screen_id.equals("mm")) {
            Intent i = new Intent(this, Vodafone_MainMenu.class);
            startActivity(i);
            finish();
        } else if (main_screen_id.equals("mm_cc")) {
            Intent i = new Intent(this, Communication_Centre_Activity.class);
            startActivity(i);
            finish();
        }

    }
}
