/*
 * Lists the scheduled courses of one delivery mode from the local database and opens the right
 * follow-up screen when one is tapped. The mode code comes from the launching intent. It drives
 * the database query and the screen titles. init() builds the display rows in the same order as
 * scheduledCoursesArrayList, so the adapter position can index both lists. A tap is checked
 * against the schedule's start and end dates and the locally stored quiz rows. The result is a
 * message, the pre-reading screen, or one of five screens chosen by the course's next_screen_id.
 * Before that screen opens, thumbnail files that are missing from external storage, or whose size
 * differs from the database, are queued on a thread pool under encrypted names. Quiz files are
 * queued in the background at the same time.
 */
package com.melraro.ahl.Design.Training;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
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

import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.R;
import com.melraro.ahl.crtAdapter.MyCrtViewAdapter;
import com.melraro.ahl.crtAdapter.MyCrtViewAdapter_new;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThreadQuiz;
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Handler.Callback supplies handleMessage, which counts finished messages against totalCount.
 * View.OnClickListener routes the notify, home, sync and logout icons.
 */
public class ScheduledCoursesActivity_Old extends Drawer implements Handler.Callback, View.OnClickListener {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Base URL for downloads; each content record's relative thumbnail, file or quiz path is
     * appended to it to build the request address.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://lms-host.example/learn/web/";
    RecyclerView crtRecyclerView;
    /**
     * Display rows built by getCRTdata(), one per entry of scheduledCoursesArrayList and in the
     * same order.
     */
    private List<CRT> data;
    MyCrtViewAdapter myCrtViewAdapter;
    MyCrtViewAdapter_new myCrtViewAdapter_old;
    /**
     * dmode_id, course_id and schedule_course_id are overwritten on each accepted tap so that
     * totalFileCount() can query the tapped course; dmode holds the raw mode code from the intent.
     */
    String dmode_id, course_id, session_id, session_pro_id, schedule_course_id, dmode, subject_id;
    TextView noListData;
    ProgressBar progressBar;
    MelraroDb melraroDb;
    private ProgressDialog mProgressDialog;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String rating = "0";
    /**
     * Passed unchanged as the "current_screen_id" extra to every screen this activity launches.
     */
    String current_screen_id = "1";
    DBHandler dbHandler;
    Context ctx;
    LinearLayoutManager recyview;
    NextActivity nextActivity;
    Quiz_Sqlfile sqlfile;
    /**
     * courseContnetsArrayList is reassigned by both getCourseContents() and
     * getCourseContentsThumbnailImg(), so it holds whichever query ran last.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    /**
     * Filled by getCRTdata(); the click handler reads the tapped course from it by adapter
     * position, so it must stay parallel to data.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    /**
     * curCount is raised once per handled message, and totalCount is the denominator for the
     * logged percentage; totalCount is a float so curCount / totalCount is not integer division.
     */
    int curCount = 0;
    float totalCount = 100;
    EditText search_list_view;
    RelativeLayout search_rl;
    Toolbar toolbar;
    ImageView action_home, action_sync, action_notify;
    DBHandler dbhandler;
    TextView comment_count;
    SQLiteDatabase sqliteDatabase;
    String unread, user_id, where;
    Notify_sql notify_sql;
    BackPressed backPressed;
    ContentEncryption contentEncryption;
    /**
     * Screen id reported to BackPressed when the user leaves this screen.
     */
    String Screen_id = "1";

    @Override
    protected void onCreate(Bundle savedIntaceState) {
        super.onCreate(savedIntaceState);
        getLayoutInflater().inflate(R.layout.activity_class_room_trainer, frameLayout);
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);
        // dmode must be read before init() runs, because getCRTdata() queries the schedule list by
        // this value.
        dmode = getIntent().getStringExtra("dmode");
        backPressed = new BackPressed(ctx);
        // Horizontal dialog running 0 to 100 with the "x/y" number text hidden, and it cannot be
        // dismissed by the user.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Content list loading...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setCancelable(false);
        // Resetting fileSize to 0 makes the first progressloading() call start in its lowest band.
        progressBarStatus = 0;
        fileSize = 0;
        init();
        // Unread count is a string from the notification table; "0" hides the badge, any other
        // value is shown, and null leaves the badge as the layout defines it.
        unread = notify_sql.getCount();
        action_home = findViewById(R.id.action_home);
        action_sync = findViewById(R.id.action_sync);
        action_notify = findViewById(R.id.action_notify);
        comment_count = findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility(View.GONE);
            } else {
                comment_count.setText(unread);
            }
        }
    }

    /**
     * Binds the list views, opens the database handler and, only when there is at least one
     * scheduled course, attaches the adapter, the tap routing and the search filter.
     */
    private void init() {
        search_list_view = findViewById(R.id.search_list_view);
        search_rl = findViewById(R.id.rel_my_search);
        crtRecyclerView = findViewById(R.id.recyclerview);
        noListData = findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        // Mode 0 is Context.MODE_PRIVATE.
        loginPreferences = getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        // getCRTdata() is evaluated up to three times here; each call re-queries the database,
        // reassigns scheduledCoursesArrayList and toggles the list and empty-text visibility.
        if (getCRTdata() != null && getCRTdata().size() > 0) {
            data = getCRTdata();
            crtRecyclerView.setHasFixedSize(true);
            crtRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            Log.i("crt data", "  crt data: 1 " + data);
            Log.i("crt data", "  scheduledCoursesArrayList data: 1 " + scheduledCoursesArrayList);
            // The adapter receives both the display rows and the raw course list so it can show
            // and filter them together.
            myCrtViewAdapter_old = new MyCrtViewAdapter_new(ctx, data, scheduledCoursesArrayList, new RecyclerViewClickListener() {

                @Override
                public void onRecycleViewClick(View v, int position) {
                    Log.d("Position", "Session" + position);
                    final String dmode_id1 = String.valueOf(scheduledCoursesArrayList.get(position).getDmode_id());
                    final String schedule_course_id1 = String.valueOf(scheduledCoursesArrayList.get(position).getSchedule_course_id());
                    final String course_id1 = String.valueOf(scheduledCoursesArrayList.get(position).getCourse_id());
                    Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: " + String.valueOf(scheduledCoursesArrayList.get(position).getUser_id()) + " \n dmode_id: " + dmode_id1 + " \n schedule_course_id: " + schedule_course_id1 + " \n course_id: " + course_id1);
                    // Schedule dates in the database are expected in this pattern; the current
                    // time is formatted and parsed back with it so that all three values have
                    // whole-second precision.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String adate = dateFormat.format(date);
                    Date dateCurrentTime = new Date();
                    Date dateCourseStartTime = new Date();
                    Date dateCourseEndTime = new Date();
                    // If any parse fails, the dates that were not parsed keep the values given by
                    // new Date() above.
                    try {
                        dateCurrentTime = dateFormat.parse(adate);
                        dateCourseStartTime = dateFormat.parse(scheduledCoursesArrayList.get(position).getSchedule_start_date());
                        dateCourseEndTime = dateFormat.parse(scheduledCoursesArrayList.get(position).getSchedule_end_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A course whose end time has passed is refused before any field is changed.
                    if (dateCurrentTime.after(dateCourseEndTime)) {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    } else {
                        // These fields are set before totalFileCount(), which reads them rather
                        // than taking parameters.
                        dmode_id = dmode_id1;
                        schedule_course_id = schedule_course_id1;
                        course_id = course_id1;
                        // totalFileCount() counts contents whose file is absent, and one is
                        // subtracted; for example, 3 missing files give a totalCount of 2.
                        totalCount = totalFileCount() - 1;
                        // SQL condition over the three ids, for example dmode_id=2 and
                        // schedule_course_id=14 and course_id=7; the checks below append an
                        // attempt_status test to it.
                        String where = "dmode_id=" + scheduledCoursesArrayList.get(position).getDmode_id() + " and schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id() + " and course_id=" + scheduledCoursesArrayList.get(position).getCourse_id();
                        Log.i("", " Crt ans where: " + where);
                        Log.i("", " Crt ans Count: " + sqlfile.Quiz_Count(where + " and attempt_status=='ANS'"));
                        // A course that has started; the quiz-row checks below choose between
                        // first entry, completed and resumed.
                        if (dateCurrentTime.after(dateCourseStartTime)) {
                            // No quiz row exists for this course yet, so the tap is routed
                            // straight by next_screen_id. Values outside 2 to 6 do nothing in this
                            // branch.
                            if (sqlfile.Quiz_Count(where) == 0) {
                                // Screen 2 lists the course's sessions.
                                if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                    Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity" + " user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id()
                                            + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, CourseSessionListActivity.class);

                                    intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                    intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                    intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                    intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                    intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                    intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    // For mode "17" the session list opens at once and no
                                    // thumbnails are checked; other modes go through
                                    // downloadThumnailImages, which may hand the launch to
                                    // download tasks.
                                    if (dmode_id1.equals("17")) {
                                        startActivity(intent);
                                    } else {
                                        downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    }
                                    // Quiz files are queued independently of whether the next
                                    // screen has opened yet.
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, CourseSessionPropertyListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, SessionSubjectsListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, ContentsListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, Participant.class);
                                    intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                    intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                    intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                    intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                }
                            } else if (sqlfile.Quiz_Count(where + " and attempt_status!='ANS'") == 0 && scheduledCoursesArrayList.get(position).getDmode_id() != 19 && scheduledCoursesArrayList.get(position).getDmode_id() != 6) {
                                Toast.makeText(getApplicationContext(), "Course Completed", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                    Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity" + " user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id()
                                            + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, CourseSessionListActivity.class);

                                    intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                    intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                    intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                    intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                    intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                    intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    if (dmode_id1.equals("17")) {
                                        startActivity(intent);
                                    } else {
                                        downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    }
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, CourseSessionPropertyListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, SessionSubjectsListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, ContentsListActivity.class);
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
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                    Intent intent = new Intent(ScheduledCoursesActivity_Old.this, Participant.class);
                                    intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                    intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                    intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                    intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                    downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Before the start time, only courses with pre-reading enabled (value
                            // 1) open anything.
                            if (scheduledCoursesArrayList.get(position).getPre_reading_enable() == 1) {
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity pre reading" + " user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id()
                                        + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(ScheduledCoursesActivity_Old.this, PreReading.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                // The key is spelled "sechedule_course_id" here, unlike the other
                                // screens; the receiving screen must read it under this exact
                                // spelling.
                                intent.putExtra("sechedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("current_screen_id", current_screen_id);
                                downloadThumnailImages(intent, String.valueOf(dmode_id1), String.valueOf(schedule_course_id1), String.valueOf(course_id1));
                                downloadQuizContent(dmode_id1, schedule_course_id1, course_id1);
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });
            // The recycler view gets its own vertical manager here; the recyview field created
            // above is not the one attached.
            crtRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            crtRecyclerView.setAdapter(myCrtViewAdapter_old);
            // Search is wired only when there are rows; each edit lowercases the whole query with
            // the default locale and hands it to the adapter's filter.
            if (data.size() > 0) {
                search_list_view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                        myCrtViewAdapter_old.filter(text);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }
                });
            }

        }
    }

    /**
     * Copies the database's content rows for a course into a new list and also leaves them in
     * courseContnetsArrayList. An empty result gives an empty list.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String schedule_course_id, String course_id) {
        List<CourseContnet> courseContnets = new ArrayList<>();
        // The four "0" arguments ask for the course-level rows, with no session, property or
        // subject set.
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id, course_id, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                courseContnets.add(courseContnet);
            }
        }
        return courseContnets;
    }

    /**
     * Name fields shared by both download loops: each item overwrites them, so within one
     * iteration they describe the current file, and after a failed encryption they still hold the
     * previous file's names.
     */
    String fileName = "", fileName_encrptd = "", fileNameext_encrptd = "", fileName_decryptd = "", fileNameext_decryptd = "", fileName_encdecryptd = "";

    /**
     * Makes sure each thumbnail of the course is on external storage before the next screen opens.
     * If nothing needs fetching, the intent is started here after the last item; otherwise the
     * intent goes with each download task and is not started here.
     */
    private void downloadThumnailImages(Intent intent, String dmode_id, String schedule_course_id, String course_id) {
        contentEncryption = new ContentEncryption();
        // The content query runs up to three times here; an empty result skips straight to
        // starting the intent.
        if (!getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<CourseContnet> courseContnets = getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id);
                // once a file has to be downloaded, the activity is not started directly here
                boolean isDownloadPending = false;
                // Pool of twice the processor count, both as core and maximum size; for example, 4
                // cores give 8 worker threads. Extra tasks wait in an unbounded queue.
                int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                final int KEEP_ALIVE_TIME = 60;
                final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
                final int CORE_POOL_SIZE = NUMBER_OF_CORES * 2;
                final int MAX_POOL_SIZE = NUMBER_OF_CORES * 2;
                final BlockingQueue<Runnable> taskQueue =
                        new LinkedBlockingQueue<Runnable>();
                ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        KEEP_ALIVE_TIME,
                        KEEP_ALIVE_TIME_UNIT,
                        taskQueue);
                // Lets idle worker threads, core ones included, end after the 60-second keep-alive
                // so the pool does not hold threads once its tasks are done.
                threadPool.allowCoreThreadTimeOut(true);
                int count = 0;
                if (courseContnets.size() > 0) {
                    for (CourseContnet courseContnet : courseContnets) {
                        count++;
                        try {
                            // The stored thumbnail path is relative and is appended to the base
                            // URL.
                            String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseContnet.getThumbnail_image_path();
                            try {
                                fileName = String.valueOf(courseContnet.getThumbnail_image_path());
                                // Keeps the last path segment and its extension, for example
                                // img/c/pic.png gives pic.png and png; a name with no dot yields
                                // the whole name as the extension, because lastIndexOf returns -1.
                                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                                String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                                // Both the name and the extension are encrypted with the
                                // ContentEncryption key, so the local file name does not show the
                                // real name.
                                fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                                fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                                // Each digit is swapped for a letter (1 to a through 9 to i, 0 to
                                // j) and slashes and apostrophes are removed, so the result is a
                                // single path segment; for example, Ab3/0' becomes Abcj.
                                fileName_encrptd = fileName_encrptd
                                        .replaceAll("1", "a")
                                        .replaceAll("2", "b")
                                        .replaceAll("3", "c")
                                        .replaceAll("4", "d")
                                        .replaceAll("5", "e")
                                        .replaceAll("6", "f")
                                        .replaceAll("7", "g")
                                        .replaceAll("8", "h")
                                        .replaceAll("9", "i")
                                        .replaceAll("0", "j")
                                        .replaceAll("/", "")
                                        .replaceAll("'", "");
                                // Encrypted name plus encrypted extension; only logged, while the
                                // on-disk file uses fileName_encrptd alone.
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
                            File sdDir = null;
                            sdDir = Environment.getExternalStorageDirectory();
                            // Thumbnails are stored under the hidden ".audi" folder on external
                            // storage, keyed by the encrypted name.
                            File file = new File(sdDir.getAbsolutePath().toString() + "/." + "audi/" + fileName_encrptd);
                            boolean isAvaibale = file.exists();
                            Log.i("isAvaibale ", " " + sdDir.getAbsolutePath() + "/." + "audi/" + fileName_encrptd + "  " + isAvaibale);
                            // The expected byte size is looked up in the database by the same
                            // encrypted name; the download is considered complete only when the
                            // file length equals it.
                            int fileSizeInDB = dbHandler.getFileSize(fileName_encrptd);
                            int file_size = 0;
                            if (isAvaibale) {
                                // The length is cast to int, so the comparison assumes files under
                                // 2 GB.
                                file_size = (int) file.length();
                            }
                            Log.i("isAvaibale ", " " + sdDir.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSizeInDB + " \n file length in SDcard " + file_size);
                            // A missing file or a size mismatch counts as pending, even when no
                            // network is available and nothing is queued.
                            if (!isAvaibale || file_size != fileSizeInDB) {
                                isDownloadPending = true;
                                Log.i("Content file :", imageUrl);
                                fileName_encrptd = fileName_encrptd.replace("/", "");
                                // With no connection a message is shown, the item stays pending,
                                // and the intent is therefore not started for this tap.
                                if (!isInternetOn()) {
                                    Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Each task receives the intent, the 1-based item number, the
                                    // URL and target name, a Handler on this thread, and false,
                                    // where downloadContent passes true.
                                    threadPool.execute(new LongThread_content(intent, count, imageUrl, fileName_encrptd,
                                            new Handler(), false, ctx));
                                }
                            } else if (isAvaibale && file_size == fileSizeInDB) {
                                Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                            }
                        } catch (Exception e) {
                            // Any other failure for this item is swallowed, so the loop still
                            // reaches the last-item check below.
                            e.getMessage();
                        }
                        // After the last item, the intent starts here only if every file was
                        // already present with the expected size.
                        if (count == courseContnets.size()) {
                            Log.i("courseContnets.size ", "" + count);
                            if (!isDownloadPending) {
                                startActivity(intent);
                            }
                        }
                    }

                } else {
                    // The empty-list fallbacks all open the next screen directly.
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Same copy pattern as getCourseContents, but over the course's thumbnail image paths, again
     * course level via "0".
     */
    private List<CourseContnet> getCourseContentsThumbnailImg(String dmode_id, String schedule_course_id, String course_id) {
        List<CourseContnet> courseContnets = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath(dmode_id, schedule_course_id, course_id, "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                courseContnets.add(courseContnet);
            }
        }
        return courseContnets;
    }

    /**
     * Content-file counterpart of downloadThumnailImages: same naming, checks and launch rule, but
     * it uses the file name from the record, stores under ".audiContent", and takes its pool from
     * getThreadPoolExecutor(). startCount is not read.
     */
    private void downloadContent(Intent intent, int startCount, String dmode_id, String schedule_course_id, String course_id) {
        contentEncryption = new ContentEncryption();
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<CourseContnet> courseContnets = getCourseContents(dmode_id, schedule_course_id, course_id);
                // once a file has to be downloaded, the activity is not started directly here
                boolean isDownloadPending = false;
                ThreadPoolExecutor threadPool = getThreadPoolExecutor();
                if (courseContnets.size() > 0) {
                    int count = 0;
                    for (CourseContnet courseContnet : courseContnets) {
                        count++;
                        try {
                            String imageUrl = ScheduledCoursesActivity_Old.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseContnet.getFile_path();
                            try {
                                // The content name comes from the record's file name, trimmed, not
                                // from the last segment of its path.
                                fileName = courseContnet.getFile_name().trim();
                                String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                                fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));
                                fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                                fileName_encrptd = fileName_encrptd
                                        .replaceAll("1", "a")
                                        .replaceAll("2", "b")
                                        .replaceAll("3", "c")
                                        .replaceAll("4", "d")
                                        .replaceAll("5", "e")
                                        .replaceAll("6", "f")
                                        .replaceAll("7", "g")
                                        .replaceAll("8", "h")
                                        .replaceAll("9", "i")
                                        .replaceAll("0", "j")
                                        .replaceAll("/", "")
                                        .replaceAll("'", "");
                                fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                                Log.i("", " Offline_Course File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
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
                            File sdDir = null;
                            sdDir = Environment.getExternalStorageDirectory();
                            // Content files live in the hidden ".audiContent" folder, separate
                            // from the thumbnails.
                            File file = new File(sdDir.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                            boolean isAvaibale = file.exists();
                            int fileSizeInDB = dbHandler.getFileSize(fileName_encrptd);
                            int file_size = 0;
                            if (isAvaibale) {
                                file_size = (int) file.length();
                            }
                            Log.i("isAvaibale ", " " + sdDir.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSizeInDB + " \n file length in SDcard " + file_size);
                            if (!isAvaibale || file_size != fileSizeInDB) {
                                isDownloadPending = true;
                                Log.i("Content file :", imageUrl);
                                fileName_encrptd = fileName_encrptd.replace("/", "");
                                if (!isInternetOn()) {
                                    Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Same task type as for thumbnails, with the flag set to true
                                    // for content files.
                                    threadPool.execute(new LongThread_content(intent, count, imageUrl, fileName_encrptd,
                                            new Handler(), true, ctx));
                                }
                            } else if (isAvaibale && file_size == fileSizeInDB) {
                                Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        if (count == courseContnets.size()) {
                            Log.i("courseContnets.size ", "" + count);
                            if (!isDownloadPending) {
                                startActivity(intent);
                            }
                        }
                    }

                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    private Handler progressBarHandler = new Handler();
    private int progressBarStatus = 0;
    private long fileSize = 0;

    /**
     * Returns a simulated progress value that climbs by one band per call, driven by fileSize.
     * Calls 1 to 9 return random values in 0–8, 11–19, 21–29 and so on up to 81–89. The tenth call
     * returns 100.
     */
    public int progressloading() {
        // Each call adds 4500, and the return inside the matching branch ends the loop at once, so
        // one call covers one step; for example, the second call sees 9000 and returns 11 plus a
        // value from 0 to 8.
        while (fileSize <= 45000) {
            fileSize += 4500;
            Random rand = new Random();
            if (fileSize == 4500) {
                int progress = rand.nextInt(9);
                return progress;
            } else if (fileSize == 9000) {
                int progress = rand.nextInt(9) + 11;
                return progress;
            } else if (fileSize == 13500) {
                int progress = rand.nextInt(9) + 21;
                return progress;
            } else if (fileSize == 18000) {
                int progress = rand.nextInt(9) + 31;
                return progress;
            } else if (fileSize == 22500) {
                int progress = rand.nextInt(9) + 41;
                return progress;
            } else if (fileSize == 27000) {
                int progress = rand.nextInt(9) + 51;
                return progress;
            } else if (fileSize == 31500) {
                int progress = rand.nextInt(9) + 61;
                return progress;
            } else if (fileSize == 36000) {
                int progress = rand.nextInt(9) + 71;
                return progress;
            } else if (fileSize == 40500) {
                int progress = rand.nextInt(9) + 81;
                return progress;
            } else if (fileSize == 45000) {
                int progress = 100;
                return progress;
            }
        }
        // Once fileSize has passed 45000 the loop body no longer runs, so every later call returns
        // 100 until onCreate resets fileSize.
        int progress = 100;
        return progress;
    }

    /**
     * Copies the course's quiz content rows into a new list and leaves them in
     * quizContnetsArrayList; an empty result gives an empty list.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String schedule_course_id, String course_id) {
        List<QuizContent> quizContents = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, schedule_course_id, course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent quizContent : quizContnetsArrayList) {
                quizContents.add(quizContent);
            }
        }
        return quizContents;
    }

    /**
     * Queues a download for every quiz file not yet on external storage. It never starts an
     * activity and does not check the network first.
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id, String course_id) {
        if (!getQuizContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getQuizContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<QuizContent> quizContents = getQuizContents(dmode_id, schedule_course_id, course_id);
                // A new pool per call, with idle core threads allowed to time out after 60
                // seconds.
                ThreadPoolExecutor threadPool = getThreadPoolExecutor();
                threadPool.allowCoreThreadTimeOut(true);
                int count = 0;
                if (quizContents.size() > 0) {
                    for (QuizContent quizContent : quizContents) {
                        count++;
                        try {
                            String Url = ScheduledCoursesActivity_Old.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + quizContent.getFile_path();
                            String path = quizContent.getFile_path();
                            // The slice starts at the last slash, so the name keeps a leading "/",
                            // for example quiz/a.pdf gives /a.pdf. A path with no slash makes
                            // substring(-1) throw, and the catch below skips that item.
                            final String fileName = path.substring(path.lastIndexOf("/"));
                            File sdDir = null;
                            sdDir = Environment.getExternalStorageDirectory();
                            File file = new File(sdDir.getAbsolutePath().toString() + "/." + "audiQuizContent/" + fileName);
                            boolean isAvaibale = file.exists();
                            Log.i("isAvaibale ", " " + sdDir.getAbsolutePath() + "/." + "audiQuizContent/" + fileName + "  " + isAvaibale);
                            // Only existence is checked here; unlike content files, a partial quiz
                            // file is not detected by size.
                            if (!isAvaibale) {
                                Log.i("Content file :", Url);
                                // Quiz files keep their plain names and go through LongThreadQuiz,
                                // with no intent attached.
                                threadPool.execute(new LongThreadQuiz(count, Url, fileName,
                                        new Handler(), true));
                            } else {
                                Log.i("Content file", "This file has already been downloaded " + fileName);
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        final int KEEP_ALIVE_TIME = 60;
        final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
        final int CORE_POOL_SIZE = NUMBER_OF_CORES * 2;
        final int MAX_POOL_SIZE = NUMBER_OF_CORES * 2;
        final BlockingQueue<Runnable> taskQueue =
                new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT,
                taskQueue);
    }

    /**
     * Counts the course's content files that are absent under ".audiContent", using the dmode_id,
     * schedule_course_id and course_id fields. It returns 0 when the course has no content rows.
     */
    private int totalFileCount() {
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
            int totalCount = 0;
            for (CourseContnet courseContnet : getCourseContents(dmode_id, schedule_course_id, course_id)) {
                String Url = null;
                try {
                    Url = ScheduledCoursesActivity_Old.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseContnet.getFile_path();
                    String fileName = courseContnet.getFile_name().trim();
                    File sdDir = null;
                    sdDir = Environment.getExternalStorageDirectory();
                    // This check uses the plain file name, while downloadContent stores files
                    // under the encrypted name.
                    File file = new File(sdDir.getAbsolutePath().toString() + "/.audiContent/" + fileName);
                    boolean isAvaibale = file.exists();
                    if (!isAvaibale) {
                        totalCount++;
                    }
                } catch (Exception e) {

                }
            }
            Log.i("totalCount ", "totalCount " + totalCount);
            return totalCount;
        }
        return 0;
    }

    /**
     * Loads the scheduled courses for the current mode, keeps them in scheduledCoursesArrayList
     * and turns each into a display row. It also switches between the list and the empty message.
     */
    private List<CRT> getCRTdata() {
        List<CRT> crt = new ArrayList<>();
        // The second argument "0" is passed unchanged to the database query.
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses scheduledCourses : scheduledCoursesArrayList) {
                // Each row carries the image, titles, both dates shortened by DateFormatchange, a
                // status from DateUtils derived from the raw start and end strings, and the
                // pre-reading flag.
                crt.add(new CRT(scheduledCourses.getImg(),
                        scheduledCourses.getSchedule_course_title(),
                        scheduledCourses.getCourse_name(),
                        DateFormatchange(scheduledCourses.getSchedule_start_date()),
                        DateFormatchange((scheduledCourses.getSchedule_end_date())),
                        new DateUtils().getStatus(scheduledCourses.getSchedule_start_date(), scheduledCourses.getSchedule_end_date()),
                        scheduledCourses.getPre_reading_enable()
                ));
            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return crt;
    }

    /**
     * Converts a stored "year-month-day hour:minute:second" string into a two-digit day and
     * abbreviated month name in the default locale, followed by a trailing space.
     */
    private String DateFormatchange(String dateString) {
        String givenDateString = dateString;
        // The three-letter year pattern still parses a four-digit year, because SimpleDateFormat
        // reads the year number in full when parsing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM ");
        String time = "";
        try {
            Date mDate = sdf.parse(givenDateString);
            time = sdf1.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that fails to parse gives an empty string.
        return time;
    }

    /**
     * Wires the bottom toolbar's back, refresh and news items and puts an unread-count badge on
     * the news item.
     */
    private void initToolbars() {
        Toolbar toolbarFooter = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbarFooter.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem Item) {
                switch (Item.getItemId()) {
                    case R.id.action_back:
                        Intent set = new Intent(ScheduledCoursesActivity_Old.this, MainActivity.class);
                        startActivity(set);
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(ScheduledCoursesActivity_Old.this, Notify.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
        toolbarFooter.inflateMenu(R.menu.main);
        // The news item uses a custom action view, so its own click listener is set too; menu-item
        // clicks do not reach a custom action view.
        MenuItem menuItem_fiter = toolbarFooter.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(menuItem_fiter, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(menuItem_fiter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduledCoursesActivity_Old.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView countText = (TextView) view.findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                countText.setVisibility(View.GONE);
            } else {
                countText.setText(unread);
            }
            // unread must be numeric here, or parseInt throws; counts above 9 are drawn at 10sp so
            // two digits fit the badge.
            if (Integer.parseInt(unread) > 9) {
                countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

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

    @Override
    public void menu_title1() {
        if (dmode.equals("5")) {
            getSupportActionBar().setTitle("E Learning Contents");
        }
        if (dmode.equals("8")) {
            getSupportActionBar().setTitle("VCRT");
        }
        if (dmode.equals("2")) {
            getSupportActionBar().setTitle("Classroom Training");
        }
        if (dmode.equals("11")) {
            getSupportActionBar().setTitle("ADPL");
        }
        if (dmode.equals("3")) {
            getSupportActionBar().setTitle("OJT");
        }
        if (dmode.equals("4")) {
            getSupportActionBar().setTitle("E-Learning");
        }
        if (dmode.equals("6")) {
            getSupportActionBar().setTitle("Survey");
        }
        if (dmode.equals("9")) {
            getSupportActionBar().setTitle("Open Courses");
        }
        if (dmode.equals("10")) {
            getSupportActionBar().setTitle("Action Learning");
        }
        if (dmode.equals("16")) {
            getSupportActionBar().setTitle("FCQ");
        }
        if (dmode.equals("17")) {
            getSupportActionBar().setTitle("Knowledge Centre");
        }
        if (dmode.equals("19")) {
            getSupportActionBar().setTitle("KPI");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        curCount++;
        Log.i("Count ", "mcount " + curCount);
        // curCount is divided by the float totalCount, so the result is not truncated to an
        // integer.
        Log.i("Count per ", "per " + ((curCount / totalCount) * 100));
        return true;
    }

    @Override
    public void onBackPressed() {
        backPressed.backPressed(Screen_id, Integer.parseInt(dmode), "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_notify:
                startActivity(new Intent(ScheduledCoursesActivity_Old.this, Notify.class));
                break;
            case R.id.action_home:
                startActivity(new Intent(ScheduledCoursesActivity_Old.this, MainActivity.class));
                break;
            case R.id.action_sync:
                try {
                    Toast.makeText(getApplicationContext(), "Go to Home Page to Sync", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e("getScheduleData Error", "" + e.getMessage());
                }
                break;
            case R.id.logout:
                startActivity(new Intent(ScheduledCoursesActivity_Old.this, Login.class));
                break;
        }
    }
}
