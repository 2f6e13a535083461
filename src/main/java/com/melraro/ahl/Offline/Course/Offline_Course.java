/*
 * Shows the offline courses of one delivery mode, chosen by the "dmode" intent extra, in three
 * horizontal lists filled from the local database: upcoming, in-process and completed. A tap on a
 * row compares the current time with the row's schedule dates. It then picks a destination screen
 * from the row's next screen id and fills an intent with the row's ids and details.
 * downloadContent queues a background download for each course file absent from external storage
 * and decides when that intent opens, and downloadQuizContent does the same for quiz files.
 * Download tasks report back through handleMessage, and the *_val fields, totalCount and curCount
 * carry state between the tap, the file check and the progress updates.
 */
package com.melraro.ahl.Offline.Course;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.Offline.Participant.Offline_Participant;
import com.melraro.ahl.Offline.Session.Offline_Session;
import com.melraro.ahl.Offline.Survey.Offline_Survey;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThread;
import com.melraro.ahl.utils.LongThreadQuiz;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the Handler.Callback for every Handler built in the two download methods, so any message
 * a download task sends through such a Handler is delivered to handleMessage on the thread that
 * created the Handler, which is the UI thread when a row tap started the work.
 */
public class Offline_Course extends DrawerActivity implements Handler.Callback {
    /**
     * recyclerview shows in-process rows, and the other two show upcoming and completed rows. Each
     * is made visible or hidden by its matching getter, depending on whether that section's query
     * returned any rows.
     */
    RecyclerView recyclerview, recyclerview_upcoming, recyclerview_completed;
    Toolbar toolbar;
    /**
     * Receives this screen's id and the parsed dmode when the user presses back.
     */
    BackPressed bp;
    /**
     * Used once in onCreate to read the unread count for the news badge.
     */
    Notify_sql notify_sql;
    /**
     * Must be assigned before initToolbars runs, because that method turns it into the badge text;
     * a null value leaves the badge as it was inflated.
     */
    String unread;

    /**
     * Empty-state texts, each shown in place of its list when the matching query returns no rows.
     */
    TextView noListData_inprocess, noListData_upcoming, noListData_completed;
    /**
     * Prefix joined to each content or quiz file path to form the download URL handed to the
     * download tasks. The local file name is taken separately, so the URL and the storage path do
     * not have to match.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = " https://content.example/lms/web/";

    /**
     * dmode is this activity's delivery mode from the intent. It picks the toolbar title, filters
     * all three database queries, chooses the destination for next screen id 5 and is parsed to an
     * int on back press.
     */
    String user_id, dmode, session_id, course_id, schedule_course_id, where;
    /**
     * Ids of the last tapped row; the upcoming and completed handlers set all four, the in-process
     * handler sets the first three. totalFileCount reads them, and the upcoming and completed
     * navigation methods pass them to both download methods, so a click handler has to set them
     * before either runs.
     */
    String user_id_val, dmode_id_val, course_id_val, schedule_course_id_val;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    Context ctx;

    /**
     * Raw row models from the latest upcoming and completed queries. Click handlers index them
     * with the adapter position, and the indexes line up because the same getter call fills the
     * field and builds the display list handed to the adapter.
     */
    ArrayList<Offline_Course_Model_Upcoming> offline_course_model_upcoming;
    ArrayList<Offline_Course_Model_Completed> offline_course_model_completed;
    /**
     * Raw in-process rows from the latest in-process query, indexed by position in the in-process
     * click handler and navigation method.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;

    NextActivity nextActivity;
    //adapter for upcoming course
    Offline_Course_Adapter_Upcoming offline_Course_Adapter_Upcoming;
    //adapter for inprocess course
    Offline_Course_Adapter offline_Course_Adapter;
    //adapter for completed course
    Offline_Course_Adapter_Completed offline_Course_Adapter_Completed;
    DrawerActivity dr;
    /**
     * One dialog shared by the content download, the quiz download, the timed progress thread and
     * handleMessage; any of them can show, update or dismiss it.
     */
    private ProgressDialog mProgressDialog;

    LinearLayoutManager recyview;

    //dbHandler
    DBHandler dbHandler;
    DBHandler dbhandler;
    ProgressBar progressBar;
    SQLiteDatabase sb;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");

    /**
     * Display list built in init. Each non-empty section reassigns it just before creating its
     * adapter, so after init it holds the list of the last non-empty section.
     */
    private List<Offline_Course_Model> data;

    MelraroDb melraroDb;
    String session_pro_id, subject_id, dmode_id;

    String rating = "0";
    /**
     * Sent as the "current_screen_id" extra on every intent the navigation methods build.
     */
    String current_screen_id = "offline1";

    /**
     * Raw results kept from the latest getCourseContents and getQuizContents calls; each call
     * replaces the previous value.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    /**
     * curCount only ever grows, by one per message handled. totalCount is the divisor for the
     * progress percentage; it starts at 100 and is set again on each tap that passes the expiry
     * check.
     */
    int curCount = 0;
    float totalCount = 100;

    /**
     * Created with the activity on the main thread, so runnables posted to it from the progress
     * thread update the dialog on the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * progressBarStatus and fileSize drive progressloading and the progress thread. Both are reset
     * in onCreate and before each progress thread starts.
     */
    private int progressBarStatus = 0;
    private long fileSize = 0;

    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Passed as the first argument to BackPressed when leaving this screen; it holds the same
     * value as current_screen_id.
     */
    String Screen_id= "offline1";



    /**
     * Order matters here: the progress dialog must be ready before init installs the click
     * handlers that show it, and unread must be read before initToolbars builds the badge from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this screen's layout into frameLayout, a container from DrawerActivity, rather than
        // replacing the whole content view.
        getLayoutInflater().inflate(R.layout.offline_crt_main, frameLayout);
        // Marks the drawer entry at position as checked; both mExpandableListView and position
        // come from DrawerActivity.
        mExpandableListView.setItemChecked(position, true);

        ctx = this;

        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        mProgressDialog = new ProgressDialog(Offline_Course.this);
        mProgressDialog.setMessage("Content list loading...");
        // The horizontal style with a maximum of 100 lets every caller pass a percentage straight
        // to setProgress, and the null number format hides the count text under the bar.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);

        mProgressDialog.setMax(100);
        mProgressDialog.setProgressNumberFormat(null);
        // Back presses and outside touches do not close it. The skip button only dismisses the
        // dialog: queued downloads and the timed progress thread keep running, and that thread
        // still opens the next screen when it finishes.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "skip",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mProgressDialog.dismiss();
                    }
                });
        progressBarStatus = 0;
        fileSize = 0;
        // init reads dmode from the intent and creates dbHandler before any query, so nothing that
        // touches the database may run ahead of it.
        init();


        // Read before initToolbars, which turns this string into the badge text.
        unread = notify_sql.getCount();

        initToolbars();
    }

    @Override
    public void menu_title() {
        // Each known dmode code sets its own title, and codes not listed leave the action bar
        // title unchanged. Codes "5" and "4" both give e-learning titles with different spelling.
        // dmode has to be non-null by now, because each test calls equals on it.
        if (dmode.equals("5")) {
            getSupportActionBar().setTitle("E-Learning");
        }
        if (dmode.equals("8")) {
            getSupportActionBar().setTitle("VCRT");
        }
        if (dmode.equals("2")) {
            getSupportActionBar().setTitle("CRT");
        }
        if (dmode.equals("11")) {
            getSupportActionBar().setTitle("ADPL");
        }
        if (dmode.equals("3")) {
            getSupportActionBar().setTitle("OJT");
        }
        if (dmode.equals("4")) {
            getSupportActionBar().setTitle("E Learning");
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

    }

    /**
     * Reads dmode and binds the views, then builds the upcoming, in-process and completed sections
     * in that order. A section gets a layout manager and an adapter only when its query returns
     * rows; otherwise only its empty-state text shows. Every section's click handler applies the
     * same schedule checks before calling that section's navigation method.
     */
    private void init() {
        // getStringExtra returns null when the extra is absent, and every query, title and
        // back-press step below depends on this value.
        dmode = getIntent().getStringExtra("dmode");
        Log.i("dmode", "dmode: " + dmode);

        //assign values
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview_upcoming = (RecyclerView) findViewById(R.id.recyclerview_upcoming);
        recyclerview_completed = (RecyclerView) findViewById(R.id.recyclerview_completed);

        recyclerview_completed.setClickable(false);

        noListData_upcoming = (TextView) findViewById(R.id.noListData_upcoming);
        noListData_inprocess = (TextView) findViewById(R.id.noListData_inprocess);
        noListData_completed = (TextView) findViewById(R.id.noListData_completed);
        recyview = new LinearLayoutManager(Offline_Course.this);

        ctx = Offline_Course.this;
        // Every getter and download helper queries through this handler, so it has to exist before
        // the section builders below run.
        dbHandler = new DBHandler(getApplicationContext());

        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();


        // Each getter call runs a fresh query, replaces its model list field and toggles the
        // section's views, so this condition already sets visibility. The getter never returns
        // null, so the size test decides; the third call supplies the list given to the adapter.
        if (getCRTupcomingdata() != null && getCRTupcomingdata().size() > 0) {
            data = getCRTupcomingdata();
            // Tells the RecyclerView that adapter changes never change its own size, so it can
            // skip measuring itself again on updates.
            recyclerview_upcoming.setHasFixedSize(true);
            Log.i("crt data", "  crt data: 1 " + data);
            Log.i("crt data", "  offline_course_model_upcoming data: 1 " + offline_course_model_upcoming);
            // The adapter receives both the display rows and the raw models. The position given to
            // the listener indexes offline_course_model_upcoming.
            offline_Course_Adapter_Upcoming = new Offline_Course_Adapter_Upcoming(ctx, data, offline_course_model_upcoming, new RecyclerViewClickListener() {
                // Runs on each tap in the upcoming list: it stores the row ids in the *_val
                // fields, compares now with the row's start and end, then either navigates or
                // shows a toast.
                @Override
                public void onRecycleViewClick(View view, int position) {
                    Log.d("Position", "Session" + position);
                    // The ids must be copied before totalFileCount and the navigation method read
                    // the *_val fields; doing it later would check the files of the previously
                    // tapped row.
                    dmode_id_val = String.valueOf(offline_course_model_upcoming.get(position).getDmode_id());
                    schedule_course_id_val = String.valueOf(offline_course_model_upcoming.get(position).getSchedule_course_id());
                    course_id_val = String.valueOf(offline_course_model_upcoming.get(position).getCourse_id());
                    user_id_val = String.valueOf(offline_course_model_upcoming.get(position).getUser_id());
                    Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: "
                            + user_id_val + " \n dmode_id: " + dmode_id_val + " \n schedule_course_id: " + schedule_course_id_val +
                            " \n course_id: " + course_id_val);



                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Formatting now and parsing it back drops the milliseconds, so the current
                    // time compares on whole seconds, like the stored schedule strings in the same
                    // pattern.
                    String Current_date_String = format.format(new java.util.Date());

                    // Fallbacks if parsing throws. Any date not yet parsed keeps its
                    // construction-time value, which is never earlier than the truncated current
                    // time. A bad end date therefore counts as not expired, and a bad start date
                    // also leaves the end at its fallback and sends the tap down the not-started
                    // branch.
                    java.util.Date Current_date = new java.util.Date();
                    java.util.Date Course_Start_date = new java.util.Date();
                    java.util.Date Course_End_date = new java.util.Date();
                    try {

                        //String to Date
                        Current_date = format.parse(Current_date_String);
                        //getSchedule_start_date
                        Course_Start_date = format.parse(offline_course_model_upcoming.get(position).getSchedule_start_date());

                        //getSchedule_end_date
                        Course_End_date = format.parse(offline_course_model_upcoming.get(position).getSchedule_end_date());


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.i(" Pro::- ", " Pro::- Offline_course Current_date: " + Current_date + " , Course_Start_date:" + Course_Start_date + " ,Course_End_date: " + Course_End_date);
                    // "Not after the end" keeps the course open up to and including its end
                    // second. Example: with an end time of 17:00:00, a tap at 17:00:00 goes on,
                    // and one at 17:00:01 shows "Course Expired".
                    if (!Current_date.after(Course_End_date)) {
                        // totalFileCount returns 0 or 1, so Math.max makes totalCount 1 either
                        // way. handleMessage then reaches 100 percent on its first message: 1 / 1
                        // * 100 = 100.
                        totalCount = Math.max(1, totalFileCount());

                        // Now at or before the start time means the course has not begun; only a
                        // row whose pre-reading flag is exactly 1 may navigate early, and any
                        // other value shows the not-started toast.
                        if (!Current_date.after(Course_Start_date)) {

                            if (offline_course_model_upcoming.get(position).getPre_reading_enable() == 1) {
                                nextscreennavigation_upcoming(position);
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }


                        } else {


                            Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + offline_course_model_upcoming.get(position).getSchedule_course_id());
                            Log.i("Pro::-", "Pro::- offline_course next screen id: " + offline_course_model_upcoming.get(position).getNext_screen_id());

                            // Started and not expired: navigation goes ahead without checking the
                            // pre-reading flag.
                            nextscreennavigation_upcoming(position);


                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Horizontal layout, so each section scrolls sideways as one row of cards.
            recyclerview_upcoming.setLayoutManager(new LinearLayoutManager(Offline_Course.this, LinearLayoutManager.HORIZONTAL, false));
            recyclerview_upcoming.setAdapter(offline_Course_Adapter_Upcoming);
        }



        //In-process courses


        if (getCRTinprocessdata() != null && getCRTinprocessdata().size() > 0) {
            data = getCRTinprocessdata();
            recyclerview.setHasFixedSize(true);
            Log.i("crt data", "  crt data: 1 " + data);
            Log.i("crt data", "  scheduledCoursesArrayList data: 1 " + scheduledCoursesArrayList);
            // Positions reported to this listener index scheduledCoursesArrayList, which the same
            // getter call that built data has just filled.
            offline_Course_Adapter = new Offline_Course_Adapter(ctx, data, scheduledCoursesArrayList, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View view, int position) {
                    Log.d("Position", "Session" + position);
                    // The in-process handler uses local ids from the tapped row and passes them to
                    // navigation explicitly. It also copies them to the *_val fields read by
                    // totalFileCount.
                    String dmode_id = String.valueOf(scheduledCoursesArrayList.get(position).getDmode_id());
                    String schedule_course_id = String.valueOf(scheduledCoursesArrayList.get(position).getSchedule_course_id());
                    String course_id = String.valueOf(scheduledCoursesArrayList.get(position).getCourse_id());
                    String user_id = String.valueOf(scheduledCoursesArrayList.get(position).getUser_id());
                    dmode_id_val = dmode_id;
                    schedule_course_id_val = schedule_course_id;
                    course_id_val = course_id;
                    Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: "
                            + user_id + " \n dmode_id: " + dmode_id + " \n schedule_course_id: " + schedule_course_id +
                            " \n course_id: " + course_id);



                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String Current_date_String = format.format(new java.util.Date());

                    java.util.Date Current_date = new java.util.Date();
                    java.util.Date Course_Start_date = new java.util.Date();
                    java.util.Date Course_End_date = new java.util.Date();
                    try {

                        //String to Date
                        Current_date = format.parse(Current_date_String);
                        //getSchedule_start_date
                        Course_Start_date = format.parse(scheduledCoursesArrayList.get(position).getSchedule_start_date());

                        //getSchedule_end_date
                        Course_End_date = format.parse(scheduledCoursesArrayList.get(position).getSchedule_end_date());


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.i(" Pro::- ", " Pro::- Offline_course Current_date: " + Current_date + " , Course_Start_date:" + Course_Start_date + " ,Course_End_date: " + Course_End_date);
                    // Same expiry rule as the upcoming handler: a tap at or before the end second
                    // continues, a later one shows "Course Expired".
                    if (!Current_date.after(Course_End_date)) {
                        // Reads the *_val fields assigned a few lines above from the tapped
                        // in-process row.
                        totalCount = Math.max(1, totalFileCount());

                        if (!Current_date.after(Course_Start_date)) {

                            // Before the start, only a pre-reading flag of exactly 1 lets the
                            // in-process row navigate.
                            if (scheduledCoursesArrayList.get(position).getPre_reading_enable() == 1) {
                                nextscreennavigation_inprocess(position, dmode_id, schedule_course_id, course_id);
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }


                        } else {

                            // Started and not expired: the local ids are handed to navigation
                            // directly instead of going through the *_val fields.
                            nextscreennavigation_inprocess(position, dmode_id, schedule_course_id, course_id);


                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            recyclerview.setLayoutManager(new LinearLayoutManager(Offline_Course.this, LinearLayoutManager.HORIZONTAL, false));
            recyclerview.setAdapter(offline_Course_Adapter);
        }

        //Completed courses
        if (getCRTcompleteddata() != null && getCRTcompleteddata().size() > 0) {
            data = getCRTcompleteddata();
            recyclerview_completed.setHasFixedSize(true);
            Log.i("crt data", "  crt data: 1 " + data);
            Log.i("crt data", "  offline_course_model_completed data: 1 " + offline_course_model_completed);
            // Same date checks as the upcoming handler against offline_course_model_completed, so
            // a completed row still navigates only while its end date has not passed.
            offline_Course_Adapter_Completed = new Offline_Course_Adapter_Completed(ctx, data, offline_course_model_completed, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View view, int position) {
                    Log.d("Position", "Session" + position);
                    // Sets all four *_val fields, including user_id_val, before totalFileCount and
                    // nextscreennavigation_completed read them.
                    dmode_id_val = String.valueOf(offline_course_model_completed.get(position).getDmode_id());
                    schedule_course_id_val = String.valueOf(offline_course_model_completed.get(position).getSchedule_course_id());
                    course_id_val = String.valueOf(offline_course_model_completed.get(position).getCourse_id());
                    user_id_val = String.valueOf(offline_course_model_completed.get(position).getUser_id());
                    Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: "
                            + user_id_val + " \n dmode_id: " + dmode_id_val + " \n schedule_course_id: " + schedule_course_id_val +
                            " \n course_id: " + course_id_val);



                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String Current_date_String = format.format(new java.util.Date());

                    java.util.Date Current_date = new java.util.Date();
                    java.util.Date Course_Start_date = new java.util.Date();
                    java.util.Date Course_End_date = new java.util.Date();
                    try {

                        //String to Date
                        Current_date = format.parse(Current_date_String);
                        //getSchedule_start_date
                        Course_Start_date = format.parse(offline_course_model_completed.get(position).getSchedule_start_date());

                        //getSchedule_end_date
                        Course_End_date = format.parse(offline_course_model_completed.get(position).getSchedule_end_date());


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.i(" Pro::- ", " Pro::- Offline_course Current_date: " + Current_date + " , Course_Start_date:" + Course_Start_date + " ,Course_End_date: " + Course_End_date);
                    if (!Current_date.after(Course_End_date)) {
                        totalCount = Math.max(1, totalFileCount());

                        if (!Current_date.after(Course_Start_date)) {

                            // A completed row whose start is still in the future navigates only
                            // when its pre-reading flag is 1.
                            if (offline_course_model_completed.get(position).getPre_reading_enable() == 1) {
                                nextscreennavigation_completed(position);
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }


                        } else {


                            Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + offline_course_model_completed.get(position).getSchedule_course_id());
                            Log.i("Pro::-", "Pro::- offline_course next screen id: " + offline_course_model_completed.get(position).getNext_screen_id());

                            nextscreennavigation_completed(position);


                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            recyclerview_completed.setLayoutManager(new LinearLayoutManager(Offline_Course.this, LinearLayoutManager.HORIZONTAL, false));
            recyclerview_completed.setAdapter(offline_Course_Adapter_Completed);
        }

    }

    /**
     * Queries the content rows of one scheduled course and copies them into a new list; as a side
     * effect courseContnetsArrayList keeps the raw result. Each call hits the database, and
     * downloadContent and totalFileCount each call it three times per use.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String schedule_course_id, String course_id) {

        List<CourseContnet> courseContnets = new ArrayList<>();

        // The client, state, speciality and client name filters are all passed as "0" to the
        // content query.
        String Route_id = "0";
        String Period = "0";
        String Client_name = "0";
        String Speciality_id = "0";
        String Client_id = "0";
        String state = "0";
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id,
                course_id,Client_id,state,Speciality_id,Client_name);


        // An empty query result gives back an empty list, not null.
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet cnt : courseContnetsArrayList) {
                courseContnets.add(cnt);
            }
        }
        return courseContnets;
    }

    /**
     * Checks every content file of the course against external storage and queues a LongThread
     * download for each one not found. It opens intent at once when the list is empty or nothing
     * had to be queued. Otherwise a timed progress thread opens it after the loop finishes.
     */
    private void downloadContent(Intent intent, int position, String dmode_id, String schedule_course_id, String course_id) {

        // The three nested tests all check the same query result; when it is empty, execution
        // falls through to opening intent directly.
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                boolean isAvaibale = false;
                List<CourseContnet> courseContnets = getCourseContents(dmode_id, schedule_course_id, course_id);
                // A new pool for this call only; the shutdown after the loop stops new submissions
                // but lets the queued downloads finish.
                ThreadPoolExecutor mDecodeThreadPool = getThreadPoolExecutor();
                if (courseContnets.size() > 0) {

                    int count = 0;
                    boolean isDowloadFromServerStarted = false;
                    for (CourseContnet cnt : courseContnets) {
                        // count is 1-based; it is passed to LongThread with each queued file and
                        // also marks the last element for the check below.
                        count += 1;

                        try {
                            String pathUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + cnt.getFile_path();
                            //  trim extra spaces to file name
                            String path = cnt.getFile_name().trim();

                            // A file counts as present when <external
                            // storage>/.audiContent/<trimmed name> exists, whatever its size or
                            // contents.
                            File dir = Environment.getExternalStorageDirectory();
                            isAvaibale = new File(dir.getAbsolutePath().toString() +  "/.audiContent/"+path).exists();
                            Log.i("isAvaibale ", " " + dir.getAbsolutePath() +  "/.audiContent/" + path + "  " + isAvaibale);


                            if (!isAvaibale) {
                                // Remembered so that the last element decides between the timed
                                // progress loop and opening intent straight away.
                                isDowloadFromServerStarted = true;
                                // download the file
                                {
                                    // Shown only when a file has to be fetched; when every file is
                                    // already present the dialog never appears.
                                    mProgressDialog.show();
                                    Log.i("Content file :", pathUrl);

                                    // new Handler(this) binds to the calling thread's looper, the
                                    // UI thread when reached from a tap, with this activity as
                                    // callback, so any message the task sends through it arrives
                                    // in handleMessage.
                                    mDecodeThreadPool.execute(new LongThread(count, pathUrl, path, new Handler(this), true));
                                }
                            } else {

                                Log.i("Content file", "This file has already been downloaded " + path);
                            }


                        } catch (Exception e) {

                            // An exception for one file is swallowed and the loop goes on to the
                            // next; the last-element check below still runs because it sits
                            // outside the try.
                            e.getMessage();
                        }

                        // Fires once, on the final element, even if that element's check threw.
                        if (count == courseContnets.size()) {
                            Log.i("courseContnets.size ", "" + count);
                            if (isDowloadFromServerStarted) {
                                // Runs on the last item, and only if at least one file was queued
                                // for download. The loop calls progressloading and sleeps 4500 ms
                                // per step. Ten steps are needed to reach 100, so the next screen
                                // opens roughly 46 seconds after the tap, whatever the real
                                // download state. progressBarStatus and fileSize are reset here
                                // before each run, so every tap walks the full progress loop.
                                progressBarStatus = 0;
                                fileSize = 0;
                                Thread t = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each pass stores the next stepped value from
                                        // progressloading. The 4500 ms pause comes before the UI
                                        // post, so each new value appears on the dialog about 4.5
                                        // s after it was computed.
                                        while (progressBarStatus < 100) {
                                            progressBarStatus = progressloading();

                                            try {
                                                Thread.sleep(4500);

                                            } catch (InterruptedException e) {
                                                // An interrupt only cuts the current pause short;
                                                // the loop still keeps going until it reaches 100.
                                                e.printStackTrace();
                                            }

                                            // Updating the progress bar
                                            progressBarHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs on the UI thread through progressBarHandler
                                                    // and reads progressBarStatus when it runs, not when
                                                    // it was posted.
                                                    mProgressDialog.setProgress(progressBarStatus);
                                                }
                                            });
                                        }

                                        // Progress complete: open the next screen
                                        if (progressBarStatus >= 100) {
                                            // Always reached once the loop exits. The last post
                                            // carried 100, and this one-second pause gives it time
                                            // to appear before the next screen starts.
                                            try {
                                                Thread.sleep(1000);

                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            // Opens the next screen from this background thread,
                                            // whether or not the user pressed skip while waiting.
                                            startActivity(intent);
                                            mProgressDialog.dismiss();

                                        }
                                    }
                                });
                                t.start();
                            } else {
                                // Nothing had to be fetched, so the next screen opens at once; the
                                // dismiss acts on a dialog that was never shown.
                                startActivity(intent);
                                mProgressDialog.dismiss();
                            }
                        }


                    }
                    mDecodeThreadPool.shutdown();
                } else {
                    startActivity(intent);
                    mProgressDialog.dismiss();
                }

            } else {
                startActivity(intent);
                mProgressDialog.dismiss();
            }

        } else {
            // No content rows for the course: the next screen opens immediately with no download
            // or progress step.
            startActivity(intent);
            mProgressDialog.dismiss();
        }
    }

    // Method to increase progress


    public int progressloading() {
        // Each call adds 4500 to fileSize and returns a value from the band for that step, since
        // nextInt(9) yields 0 to 8: step 1 gives 0 to 8, step 2 gives 11 to 19, and so on up to
        // step 9 with 81 to 89. Step 10, at fileSize 45000, returns 100. Every branch returns, so
        // the loop body runs at most once per call.
        while (fileSize <= 45000) {
            fileSize += 4500;
            if (fileSize == 4500) {
                Random rand = new Random();
                return rand.nextInt(9);
            } else if (fileSize == 9000) {
                Random rand = new Random();
                int s = 11;
                return s + rand.nextInt(9);
            } else if (fileSize == 13500) {
                Random rand = new Random();
                int s = 21;
                return s + rand.nextInt(9);
            } else if (fileSize == 18000) {
                Random rand = new Random();
                int s = 31;
                return s + rand.nextInt(9);
            } else if (fileSize == 22500) {
                Random rand = new Random();
                int s = 41;
                return s + rand.nextInt(9);
            } else if (fileSize == 27000) {
                Random rand = new Random();
                int s = 51;
                return s + rand.nextInt(9);
            } else if (fileSize == 31500) {
                Random rand = new Random();
                int s = 61;
                return s + rand.nextInt(9);
            } else if (fileSize == 36000) {
                Random rand = new Random();
                int s = 71;
                return s + rand.nextInt(9);
            } else if (fileSize == 40500) {
                Random rand = new Random();
                int s = 81;
                return s + rand.nextInt(9);
            } else if (fileSize == 45000) {
                return 100;
            }
        }
        // Reached once fileSize has passed 45000; from then on every call returns 100 until
        // fileSize is set back to 0.
        return 100;
    }

    /**
     * Same pattern as getCourseContents for quiz rows: queries the database, keeps the raw result
     * in quizContnetsArrayList and returns a copy, which is empty rather than null when nothing
     * matches.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String schedule_course_id, String course_id) {

        List<QuizContent> quizContents = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, schedule_course_id,
                course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent cnt : quizContnetsArrayList) {
                quizContents.add(cnt);
            }
        }
        return quizContents;
    }

    /**
     * Checks each quiz file against external storage and queues a LongThreadQuiz download for each
     * one not found. Unlike downloadContent it never opens a screen or runs the timed loop. The
     * navigation methods call it after downloadContent, so when no course file had to be fetched
     * the next screen may already be starting while quiz files are checked.
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id, String course_id) {

        if (!getQuizContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getQuizContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                boolean isAvaibale = false;
                List<QuizContent> quizContents = getQuizContents(dmode_id, schedule_course_id, course_id);
                ThreadPoolExecutor mDecodeThreadPool = getThreadPoolExecutor();
                if (quizContents.size() > 0) {

                    int count = 0;
                    for (QuizContent cnt : quizContents) {

                        // count is 1-based and passed to each LongThreadQuiz task, as in
                        // downloadContent.
                        count += 1;

                        try {
                            String pathUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + cnt.getFile_path();
                            // Keeps the last path segment with its leading slash, for example
                            // "a/b/q1.json" gives "/q1.json". A path with no slash makes
                            // substring(-1) throw, and the catch below then skips that file.
                            String path = cnt.getFile_path().substring(cnt.getFile_path().lastIndexOf("/"));

                            File dir = Environment.getExternalStorageDirectory();
                            // java.io.File normalises the doubled separator that comes from the
                            // piece above, so the check looks for <external
                            // storage>/.audiQuizContent/q1.json.
                            isAvaibale = new File(dir.getAbsolutePath().toString() + "/.audiQuizContent/" + path).exists();
                            Log.i("isAvaibale ", " " + dir.getAbsolutePath() +  "/.audiQuizContent/" + path + "  " + isAvaibale);


                            if (!isAvaibale) {
                                // May show the dialog again after downloadContent has dismissed
                                // it, when a quiz file is not found.
                                mProgressDialog.show();
                                Log.i("Content file :", pathUrl);

                                // Quiz task messages reach the same handleMessage as content task
                                // messages and add to the same curCount.
                                mDecodeThreadPool.execute(new LongThreadQuiz(count, pathUrl, path, new Handler(this), true));
                            } else {

                                Log.i("Content file", "This file has already been downloaded " + path);
                            }


                        } catch (Exception e) {

                            // An exception for one quiz file, including the no-slash case above,
                            // is swallowed and the loop moves on.
                            e.getMessage();
                        }

                    }
                    // Stops new submissions while letting the quiz downloads already queued run to
                    // the end.
                    mDecodeThreadPool.shutdown();
                }
            }
        }
    }

    /**
     * Returns 1 when the first content file of the course is not yet under "/.audiContent/" on
     * external storage. Otherwise it returns 0. Later files are never counted, and an exception
     * during the check also yields 0. The query uses the dmode_id_val, schedule_course_id_val and
     * course_id_val fields, which each tap sets from the tapped row.
     */
    private int totalFileCount() {

        // Which course is checked depends on the *_val fields, so the click handler has to set
        // them before calling this.
        int count = 0;
        if (!getCourseContents(dmode_id_val, schedule_course_id_val, course_id_val).isEmpty()) {
            if (getCourseContents(dmode_id_val, schedule_course_id_val, course_id_val).size() > 0) {
                Iterator<CourseContnet> iterator = getCourseContents(dmode_id_val, schedule_course_id_val, course_id_val).iterator();
                // only the first content file is checked
                if (iterator.hasNext()) {
                    CourseContnet cnt = iterator.next();
                    try {
                        String pathUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + cnt.getFile_path();
                        //  trim extra spaces to file name
                        String path = cnt.getFile_name().trim();

                        File dir = Environment.getExternalStorageDirectory();
                        boolean isAvaibale = new File(dir.getAbsolutePath().toString() +  "/.audiContent/"+path).exists();

                        // Example: if the first file is absent the result is 1, if present it is
                        // 0; either way the caller's Math.max makes totalCount 1.
                        if (!isAvaibale) {
                            count += 1;
                        }


                    } catch (Exception e) {
                    }
                    return count;
                }
                Log.i("totalCount ", "totalCount " + 0);
            }
        }
        return 0;
    }

    /**
     * Both core and maximum size are twice the processor count, so 4 processors give 8 threads,
     * and with an unbounded LinkedBlockingQueue extra tasks wait in the queue instead of adding
     * threads. Core threads do not time out by default, so the 60 s keep-alive does not shrink the
     * pool; each call builds a fresh pool that its caller shuts down.
     */
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        int maxPoolSize = corePoolSize * 2;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                maxPoolSize,
                maxPoolSize,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        return executor;
    }

    //gets completed courses
    private List<Offline_Course_Model> getCRTcompleteddata() {
        // Re-queries completed courses for the current dmode, stores the raw rows in
        // offline_course_model_completed and maps each to a display model. It also toggles the
        // completed list and its empty-state text, so calling it changes the screen as well as
        // returning data.
        List<Offline_Course_Model> crt = new ArrayList<>();
        offline_course_model_completed = dbHandler.getScheduleCourseList_Completed(dmode);
        Log.i("scheduledCoursessize", "" + offline_course_model_completed.size());
        if (offline_course_model_completed.size() > 0) {
            recyclerview_completed.setVisibility(View.VISIBLE);
            noListData_completed.setVisibility(View.GONE);

            Log.i("scheduledCoursessize>", "" + offline_course_model_completed.size());
            for (Offline_Course_Model_Completed model : offline_course_model_completed) {
                // The raw schedule strings go to DateUtils for the status, while the display
                // fields get the short form from DateFormatchange.
                crt.add(new Offline_Course_Model(R.drawable.manual, model.getSchedule_course_title(),
                        DateFormatchange(model.getSchedule_start_date()),
                        DateFormatchange(model.getSchedule_end_date()), new DateUtils().getStatus(model.getSchedule_start_date(), model.getSchedule_end_date()),
                        model.getPre_reading_enable(), model.getCourse_image_path(), model.getCourse_description(), model.getAuthor_name(),model.getMax_attempts()));
            }
        } else {
            recyclerview_completed.setVisibility(View.GONE);
            noListData_completed.setVisibility(View.VISIBLE);
        }
        return crt;
    }

    //gets upcoming courses
    private List<Offline_Course_Model> getCRTupcomingdata() {
        // Same mapping as the completed getter; the raw rows replace
        // offline_course_model_upcoming, which the upcoming click handler and navigation method
        // index by position.
        List<Offline_Course_Model> crt = new ArrayList<>();
        offline_course_model_upcoming = dbHandler.getScheduleCourseList_Upcoming(dmode);
        Log.i("scheduledCoursessize", "" + offline_course_model_upcoming.size());
        if (offline_course_model_upcoming.size() > 0) {
            recyclerview_upcoming.setVisibility(View.VISIBLE);
            noListData_upcoming.setVisibility(View.GONE);
            Log.i("scheduledCoursessize>", "" + offline_course_model_upcoming.size());
            for (Offline_Course_Model_Upcoming model : offline_course_model_upcoming) {
                crt.add(new Offline_Course_Model(R.drawable.manual, model.getSchedule_course_title(),
                        DateFormatchange(model.getSchedule_start_date()),
                        DateFormatchange(model.getSchedule_end_date()), new DateUtils().getStatus(model.getSchedule_start_date(), model.getSchedule_end_date()),
                        model.getPre_reading_enable(), model.getCourse_image_path(), model.getCourse_description(), model.getAuthor_name(),model.getMax_attempts()));
            }
        } else {
            recyclerview_upcoming.setVisibility(View.GONE);
            noListData_upcoming.setVisibility(View.VISIBLE);
        }
        return crt;
    }

    //gets in-process courses
    private List<Offline_Course_Model> getCRTinprocessdata() {
        // In-process rows are ScheduledCourses objects, stored in scheduledCoursesArrayList for
        // the in-process click handler and mapped into display models with the same fields as the
        // other two sections.
        List<Offline_Course_Model> crt = new ArrayList<>();

        scheduledCoursesArrayList = dbHandler.getScheduleCourseList_Inprocess(dmode);
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        // A non-empty result shows the in-process list and hides its empty-state text; an empty
        // one does the reverse.
        if (scheduledCoursesArrayList.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            noListData_inprocess.setVisibility(View.GONE);
            Log.i("scheduledCoursessize>", "scheduledCoursessize in process" + scheduledCoursesArrayList.size());
            for (ScheduledCourses quizCreations : scheduledCoursesArrayList) {
                crt.add(new Offline_Course_Model(R.drawable.manual, quizCreations.getSchedule_course_title(),
                        DateFormatchange(quizCreations.getSchedule_start_date()),
                        DateFormatchange(quizCreations.getSchedule_end_date()),
                        new DateUtils().getStatus(quizCreations.getSchedule_start_date(), quizCreations.getSchedule_end_date()),
                        quizCreations.getPre_reading_enable(), quizCreations.getCourse_image_path(),
                        quizCreations.getCourse_description(), quizCreations.getAuthor_name(),quizCreations.getMax_attempts()));
            }
        } else {
            recyclerview.setVisibility(View.GONE);
            noListData_inprocess.setVisibility(View.VISIBLE);
        }
        return crt;
    }

    /**
     * Turns a stored "year-month-day hour:minute:second" string into the two-digit day, the
     * abbreviated month name in the default locale and a trailing space. The three-letter year
     * pattern still parses full years, because SimpleDateFormat reads any year pattern other than
     * two letters literally. A string that fails to parse gives an empty string instead of an
     * exception.
     */
    private String DateFormatchange(String inputdate) {
        Date date;
        String formattedDate = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM ");
        try {
            date = sdf1.parse(inputdate);
            formattedDate = sdf.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;

    }

    //methods related to toolbar
    private void initToolbars() {
        // Sets up the bottom toolbar: the back item opens MainActivity, and the save item and a
        // menu-dispatched news click only show toasts. The news item also gets a custom view with
        // an unread badge that opens Notify.
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);

        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_back:
                        Intent intent;
                        // Starts MainActivity without finishing this one, so this screen stays on
                        // the back stack.
                        intent = new Intent(Offline_Course.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.action_news:
                        Toast.makeText(getApplicationContext(), "under construction ", Toast.LENGTH_LONG).show();

                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                        break;
                }

                // Every item, including ids with no case above, is reported as handled.
                return true;
            }
        });
        // Custom counter layout for the news menu item
        bottomToolbar.inflateMenu(R.menu.main);
        MenuItem counter = bottomToolbar.getMenu().findItem(R.id.action_news);
        // With a custom action view, taps on the news item land on that view, so the click
        // listener set below opens Notify.
        MenuItemCompat.setActionView(counter, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(counter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(Offline_Course.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        // The badge text view lives inside the custom action view, not in this activity's layout.
        final TextView menuItemView = (TextView) view.findViewById(R.id.count);
        // Badge rules: null leaves the badge as inflated, "0" hides it and any other value is
        // shown. unread must be a decimal integer string, because the size check below parses it.
        if (unread != null) {
            if (unread.equals("0")) {
                menuItemView.setVisibility(View.GONE);
            } else {
                menuItemView.setText(unread);
            }

            // Values above 9 shrink the badge text to 10 sp; for example "12" is shown at 10 sp,
            // while "7" keeps the layout's size.
            if (Integer.parseInt(unread) > 9)
                menuItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }


    }

    /**
     * Reopens this activity for another delivery mode. Each shortcode maps to the dmode value that
     * menu_title turns back into a title, for example "VCRT" to "8". "AL" and "OC" only show a
     * toast, and another shortcode goes on to NextActivity.
     */
    public void nextActivity(String shortcode) {
        if (shortcode.equals("CRT")) {
            Intent crt = new Intent(Offline_Course.this, Offline_Course.class);
            crt.putExtra("dmode", "2");
            startActivity(crt);
        } else if (shortcode.equals("VCRT")) {
            Intent vcrt = new Intent(Offline_Course.this, Offline_Course.class);
            vcrt.putExtra("dmode", "8");
            startActivity(vcrt);
        } else if (shortcode.equals("INGT")) {
            Intent ingt = new Intent(Offline_Course.this, Offline_Course.class);
            ingt.putExtra("dmode", "5");
            startActivity(ingt);
        } else if (shortcode.equals("ADPL")) {
            Intent adpl = new Intent(Offline_Course.this, Offline_Course.class);
            adpl.putExtra("dmode", "11");
            startActivity(adpl);
        } else if (shortcode.equals("OJT")) {
            Intent ojt = new Intent(Offline_Course.this, Offline_Course.class);
            ojt.putExtra("dmode", "3");
            startActivity(ojt);
        } else if (shortcode.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (shortcode.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (shortcode.equals("AE")) {
            Intent ae = new Intent(Offline_Course.this, Ask_expert.class);
            // The expert screen receives the logged-in user's id, read by DrawerActivity. This
            // class's own user_id field hides it and is never assigned.
            ae.putExtra("user_id", super.user_id);
            startActivity(ae);
        } else {
            // Any other shortcode goes to the DrawerActivity implementation of nextActivity.
            super.nextActivity(shortcode);
        }
    }


    /**
     * Called for each message sent to a Handler built with this activity as callback, from content
     * and quiz tasks alike. The message itself is not read; each one just adds one to curCount.
     * curCount keeps growing for the life of the activity, so with totalCount 1 the messages give
     * 100, 200, 300 percent and so on, and each one dismisses the dialog.
     */
    @Override
    public boolean handleMessage(Message msg) {

        curCount += 1;
        Log.i("Count ", "mcount " + curCount);
        // Example before any tap has reset totalCount from 100: the third message gives 3 / 100 *
        // 100 = 3 percent.
        float per = (float) curCount / totalCount * 100;

        Log.i("Count per ", "per " + per);

        mProgressDialog.setProgress((int) per);
        // Below 100 the dialog stays up; at 100 or more it is dismissed, while a running timed
        // progress thread keeps posting progress and still opens the next screen.
        if (per < 100)
            mProgressDialog.setProgress((int) per);
        else
            mProgressDialog.dismiss();
        // Returning true tells the Handler the message was handled.
        return true;
    }


    /**
     * Hands BackPressed this screen's id, dmode parsed as an int and a fixed run of "1" strings,
     * then finishes without calling the base back handling. dmode must hold a decimal number, or
     * parseInt throws before finish runs.
     */
    @Override
    public void onBackPressed() {
        bp.backPressed(Screen_id,Integer.parseInt(dmode),"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1",
                "1","1","1","1","1","1","1","1","1");
        finish();
    }


    /**
     * Maps the upcoming row's next screen id to a destination: 2 goes to Offline_Session, 3 to
     * CourseSessionPropertyListActivity, 4 to SessionSubjectsListActivity, 5 depends on this
     * activity's dmode and 6 goes to Offline_Participant. Any other id only shows a toast. Each
     * branch fills an intent from the row and passes it to downloadContent, which decides when it
     * opens, then checks quiz files with the *_val ids.
     */
    public void nextscreennavigation_upcoming(int position) {


        if (offline_course_model_upcoming.get(position).getNext_screen_id() == 2) {
            Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + offline_course_model_upcoming.get(position).getUser_id() + " , dmode_id:" + offline_course_model_upcoming.get(position).getDmode_id() +
                    " ,course_id: " + offline_course_model_upcoming.get(position).getCourse_id() + " ,pre_reading: " + offline_course_model_upcoming.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + offline_course_model_upcoming.get(position).getEnable_nextscreen_sequence() +
                    " ,schedule_course_title: ** " + offline_course_model_upcoming.get(position).getSchedule_course_title());
            Intent intent = new Intent(Offline_Course.this, Offline_Session.class);
            intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
            intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
            intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
            // Upcoming rows pass their own pre-reading flag here, unlike the in-process method,
            // which always sends 0.
            intent.putExtra("pre_reading", offline_course_model_upcoming.get(position).getPre_reading_enable());
            intent.putExtra("enable_nextscreen_sequence", offline_course_model_upcoming.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("cname", offline_course_model_upcoming.get(position).getCourse_name());
            intent.putExtra("course_description", offline_course_model_upcoming.get(position).getCourse_description());
            intent.putExtra("author_name", offline_course_model_upcoming.get(position).getAuthor_name());
            intent.putExtra("status", offline_course_model_upcoming.get(position).getStatus());

            // downloadContent may start the next screen before it returns; quiz files are checked
            // after that, and their downloads run in their own pool.
            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

        } else if (offline_course_model_upcoming.get(position).getNext_screen_id() == 3) {
            Intent intent = new Intent(Offline_Course.this, CourseSessionPropertyListActivity.class);
            intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
            intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
            // session_id is always 0 for this destination when reached from this screen.
            intent.putExtra("session_id", 0);
            intent.putExtra("pre_reading", offline_course_model_upcoming.get(position).getPre_reading_enable());
            intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());


            intent.putExtra("enable_nextscreen_sequence", offline_course_model_upcoming.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("prev_enable_nextscreen_sequence", offline_course_model_upcoming.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);


        } else if (offline_course_model_upcoming.get(position).getNext_screen_id() == 4) {
            Intent intent = new Intent(Offline_Course.this, SessionSubjectsListActivity.class);
            intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
            intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
            intent.putExtra("session_id", 0);
            intent.putExtra("property_id", 0);
            intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
            intent.putExtra("pre_reading", offline_course_model_upcoming.get(position).getPre_reading_enable());
            intent.putExtra("enable_nextscreen_sequence", offline_course_model_upcoming.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);


        } else if (offline_course_model_upcoming.get(position).getNext_screen_id() == 5) {

            // Branch 5 goes by this activity's dmode, not the row's dmode_id: "3" goes to
            // Offline_Participant, "6" or "5" to Offline_Survey, and any other value to
            // Offline_Content.
            if (dmode.equals("3")) {

                Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
                intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
                intent.putExtra("cname", offline_course_model_upcoming.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_upcoming.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_upcoming.get(position).getAuthor_name());
                intent.putExtra("status",offline_course_model_upcoming.get(position).getStatus());
                intent.putExtra("current_screen_id", current_screen_id);
                // pre_reading is forced to 0 on this participant intent, while the survey and
                // content branches below pass the row's own flag.
                intent.putExtra("pre_reading", 0);
                intent.putExtra("max_attempt",offline_course_model_upcoming.get(position).getMax_attempts());



                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);
            } else if (dmode.equals("6") || dmode.equals("5")) {
                // The survey intent also carries quiz_time and the row's schedule end string as
                // course_end_time, with session, property and subject ids set to 0.
                Intent intent = new Intent(Offline_Course.this, Offline_Survey.class);
                intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
                intent.putExtra("session_id", 0);
                intent.putExtra("session_pro_id", 0);
                intent.putExtra("subject_id", 0);
                intent.putExtra("ques_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
                intent.putExtra("quiz_time", offline_course_model_upcoming.get(position).getQuiz_time());
                intent.putExtra("course_end_time", offline_course_model_upcoming.get(position).getSchedule_end_date());
                intent.putExtra("max_attempt", offline_course_model_upcoming.get(position).getMax_attempts());
                intent.putExtra("pre_reading", offline_course_model_upcoming.get(position).getPre_reading_enable());
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", offline_course_model_upcoming.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_upcoming.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_upcoming.get(position).getAuthor_name());
                intent.putExtra("status", offline_course_model_upcoming.get(position).getStatus());

                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

            } else {
                Intent intent = new Intent(Offline_Course.this, Offline_Content.class);
                intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
                intent.putExtra("session_id", 0);
                intent.putExtra("session_pro_id", 0);
                intent.putExtra("subject_id", 0);
                intent.putExtra("ques_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
                intent.putExtra("quiz_time", offline_course_model_upcoming.get(position).getQuiz_time());
                intent.putExtra("course_end_time", offline_course_model_upcoming.get(position).getSchedule_end_date());
                intent.putExtra("max_attempt", offline_course_model_upcoming.get(position).getMax_attempts());
                intent.putExtra("pre_reading", offline_course_model_upcoming.get(position).getPre_reading_enable());
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", offline_course_model_upcoming.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_upcoming.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_upcoming.get(position).getAuthor_name());
                intent.putExtra("status", offline_course_model_upcoming.get(position).getStatus());

                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

            }
        } else if (offline_course_model_upcoming.get(position).getNext_screen_id() == 6) {
            Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
            intent.putExtra("schedule_course_id", offline_course_model_upcoming.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_upcoming.get(position).getSchedule_course_title());
            intent.putExtra("dmode", offline_course_model_upcoming.get(position).getDmode_id());
            intent.putExtra("user_id", offline_course_model_upcoming.get(position).getUser_id());
            intent.putExtra("course_id", offline_course_model_upcoming.get(position).getCourse_id());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("status", offline_course_model_upcoming.get(position).getStatus());

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

        } else {
            // An unknown next screen id only toasts; no file check, download or navigation
            // happens.
            Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same routing as the upcoming method, but the download ids arrive as parameters from the
     * in-process click handler, so this path does not depend on the *_val fields. Each branch that
     * builds an intent sends pre_reading as 0 and also sends max_attempt.
     */
    public void nextscreennavigation_inprocess(int position, String dmode_id, String schedule_course_id, String course_id) {

        Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + scheduledCoursesArrayList.get(position).getSchedule_course_id());
        Log.i("Pro::-", "Pro::- offline_course next screen id: " + scheduledCoursesArrayList.get(position).getNext_screen_id());

        // Next screen 2 opens Offline_Session with the row's ids, title, course details and
        // status.
        if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
            Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() +
                    " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() +
                    " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
            Intent intent = new Intent(Offline_Course.this, Offline_Session.class);
            intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
            intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
            intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());


            intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
            intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
            intent.putExtra("pre_reading", 0);
            intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("cname", scheduledCoursesArrayList.get(position).getCourse_name());
            intent.putExtra("course_description", scheduledCoursesArrayList.get(position).getCourse_description());
            intent.putExtra("author_name", scheduledCoursesArrayList.get(position).getAuthor_name());
            intent.putExtra("status", scheduledCoursesArrayList.get(position).getStatus());


            // Uses the parameters, which the click handler took from the same row as position.
            downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
            downloadQuizContent(dmode_id, schedule_course_id, course_id);

        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
            Intent intent = new Intent(Offline_Course.this, CourseSessionPropertyListActivity.class);
            intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
            intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
            intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
            intent.putExtra("session_id", 0);
            intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
            intent.putExtra("pre_reading", 0);
            intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());


            intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("prev_enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
            downloadQuizContent(dmode_id, schedule_course_id, course_id);


        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
            Intent intent = new Intent(Offline_Course.this, SessionSubjectsListActivity.class);
            intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
            intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
            intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
            intent.putExtra("session_id", 0);
            intent.putExtra("property_id", 0);
            intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
            intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
            intent.putExtra("pre_reading", 0);
            intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
            downloadQuizContent(dmode_id, schedule_course_id, course_id);

        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {

            // As in the upcoming method, this branch chooses by the activity's dmode rather than
            // the row's dmode_id.
            if (dmode.equals("3")) {

                Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                intent.putExtra("cname", scheduledCoursesArrayList.get(position).getCourse_name());
                intent.putExtra("course_description", scheduledCoursesArrayList.get(position).getCourse_description());
                intent.putExtra("author_name", scheduledCoursesArrayList.get(position).getAuthor_name());
                intent.putExtra("status", scheduledCoursesArrayList.get(position).getStatus());
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
                intent.putExtra("pre_reading", 0);


                downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
                downloadQuizContent(dmode_id, schedule_course_id, course_id);
            } else if (dmode.equals("6") || dmode.equals("5")) {
                Intent intent = new Intent(Offline_Course.this, Offline_Survey.class);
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
                intent.putExtra("pre_reading", 0);
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", scheduledCoursesArrayList.get(position).getCourse_name());
                intent.putExtra("course_description", scheduledCoursesArrayList.get(position).getCourse_description());
                intent.putExtra("author_name", scheduledCoursesArrayList.get(position).getAuthor_name());
                intent.putExtra("status", scheduledCoursesArrayList.get(position).getStatus());

                downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
                downloadQuizContent(dmode_id, schedule_course_id, course_id);

            } else {
                Intent intent = new Intent(Offline_Course.this, Offline_Content.class);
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
                intent.putExtra("pre_reading", 0);
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", scheduledCoursesArrayList.get(position).getCourse_name());
                intent.putExtra("course_description", scheduledCoursesArrayList.get(position).getCourse_description());
                intent.putExtra("author_name", scheduledCoursesArrayList.get(position).getAuthor_name());
                intent.putExtra("status", scheduledCoursesArrayList.get(position).getStatus());

                downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
                downloadQuizContent(dmode_id, schedule_course_id, course_id);

            }
        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
            // Next screen 6 opens Offline_Participant; unlike the upcoming version, it also sends
            // max_attempt and pre_reading 0.
            Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
            intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
            intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
            intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
            intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("status", scheduledCoursesArrayList.get(position).getStatus());
            intent.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
            intent.putExtra("pre_reading", 0);

            downloadContent(intent, position, dmode_id, schedule_course_id, course_id);
            downloadQuizContent(dmode_id, schedule_course_id, course_id);


        } else {
            // Unknown next screen ids only toast, so no file check or navigation happens.
            Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same routing as the upcoming method, reading offline_course_model_completed by position and
     * passing the *_val fields that the completed click handler sets before calling it.
     */
    public void nextscreennavigation_completed(int position) {

        if (offline_course_model_completed.get(position).getNext_screen_id() == 2) {
            Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + offline_course_model_completed.get(position).getUser_id() + " , dmode_id:" + offline_course_model_completed.get(position).getDmode_id() +
                    " ,course_id: " + offline_course_model_completed.get(position).getCourse_id() + " ,pre_reading: " + offline_course_model_completed.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + offline_course_model_completed.get(position).getEnable_nextscreen_sequence() +
                    " ,schedule_course_title: ** " + offline_course_model_completed.get(position).getSchedule_course_title());
            Intent intent = new Intent(Offline_Course.this, Offline_Session.class);
            intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
            intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
            intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
            // Completed rows pass their own pre-reading flag, as upcoming rows do.
            intent.putExtra("pre_reading", offline_course_model_completed.get(position).getPre_reading_enable());
            intent.putExtra("enable_nextscreen_sequence", offline_course_model_completed.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("cname", offline_course_model_completed.get(position).getCourse_name());
            intent.putExtra("course_description", offline_course_model_completed.get(position).getCourse_description());
            intent.putExtra("author_name", offline_course_model_completed.get(position).getAuthor_name());
            intent.putExtra("status", offline_course_model_completed.get(position).getStatus());

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

        } else if (offline_course_model_completed.get(position).getNext_screen_id() == 3) {
            Intent intent = new Intent(Offline_Course.this, CourseSessionPropertyListActivity.class);
            intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
            intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
            intent.putExtra("session_id", 0);
            intent.putExtra("pre_reading", offline_course_model_completed.get(position).getPre_reading_enable());
            intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());


            intent.putExtra("enable_nextscreen_sequence", offline_course_model_completed.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("prev_enable_nextscreen_sequence", offline_course_model_completed.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);


        } else if (offline_course_model_completed.get(position).getNext_screen_id() == 4) {
            Intent intent = new Intent(Offline_Course.this, SessionSubjectsListActivity.class);
            intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
            intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
            intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
            intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
            intent.putExtra("session_id", 0);
            intent.putExtra("property_id", 0);
            intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
            intent.putExtra("pre_reading", offline_course_model_completed.get(position).getPre_reading_enable());
            intent.putExtra("enable_nextscreen_sequence", offline_course_model_completed.get(position).getEnable_nextscreen_sequence());
            intent.putExtra("current_screen_id", current_screen_id);

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);


        } else if (offline_course_model_completed.get(position).getNext_screen_id() == 5) {

            // Chooses by this activity's dmode, as in the other two navigation methods.
            if (dmode.equals("3")) {

                Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
                intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
                intent.putExtra("cname", offline_course_model_completed.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_completed.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_completed.get(position).getAuthor_name());
                intent.putExtra("status", offline_course_model_completed.get(position).getStatus());
                intent.putExtra("current_screen_id", current_screen_id);


                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);
            } else if (dmode.equals("6") || dmode.equals("5")) {
                Intent intent = new Intent(Offline_Course.this, Offline_Survey.class);
                intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
                intent.putExtra("session_id", 0);
                intent.putExtra("session_pro_id", 0);
                intent.putExtra("subject_id", 0);
                intent.putExtra("ques_title", offline_course_model_completed.get(position).getSchedule_course_title());
                intent.putExtra("quiz_time", offline_course_model_completed.get(position).getQuiz_time());
                intent.putExtra("course_end_time", offline_course_model_completed.get(position).getSchedule_end_date());
                intent.putExtra("max_attempt", offline_course_model_completed.get(position).getMax_attempts());
                intent.putExtra("pre_reading", offline_course_model_completed.get(position).getPre_reading_enable());
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", offline_course_model_completed.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_completed.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_completed.get(position).getAuthor_name());
                intent.putExtra("status", offline_course_model_completed.get(position).getStatus());

                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

            } else {
                Intent intent = new Intent(Offline_Course.this, Offline_Content.class);
                intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
                intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
                intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
                intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
                intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
                intent.putExtra("session_id", 0);
                intent.putExtra("session_pro_id", 0);
                intent.putExtra("subject_id", 0);
                intent.putExtra("ques_title", offline_course_model_completed.get(position).getSchedule_course_title());
                intent.putExtra("quiz_time", offline_course_model_completed.get(position).getQuiz_time());
                intent.putExtra("course_end_time", offline_course_model_completed.get(position).getSchedule_end_date());
                intent.putExtra("max_attempt", offline_course_model_completed.get(position).getMax_attempts());
                intent.putExtra("pre_reading", offline_course_model_completed.get(position).getPre_reading_enable());
                intent.putExtra("score_enable", 0);
                intent.putExtra("current_screen_id", current_screen_id);
                intent.putExtra("cname", offline_course_model_completed.get(position).getCourse_name());
                intent.putExtra("course_description", offline_course_model_completed.get(position).getCourse_description());
                intent.putExtra("author_name", offline_course_model_completed.get(position).getAuthor_name());
                intent.putExtra("status", offline_course_model_completed.get(position).getStatus());

                downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
                downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

            }
        } else if (offline_course_model_completed.get(position).getNext_screen_id() == 6) {
            Intent intent = new Intent(Offline_Course.this, Offline_Participant.class);
            intent.putExtra("schedule_course_id", offline_course_model_completed.get(position).getSchedule_course_id());
            intent.putExtra("schedule_course_title", offline_course_model_completed.get(position).getSchedule_course_title());
            intent.putExtra("dmode", offline_course_model_completed.get(position).getDmode_id());
            intent.putExtra("user_id", offline_course_model_completed.get(position).getUser_id());
            intent.putExtra("course_id", offline_course_model_completed.get(position).getCourse_id());
            intent.putExtra("current_screen_id", current_screen_id);
            intent.putExtra("status", offline_course_model_completed.get(position).getStatus());

            downloadContent(intent, position, dmode_id_val, schedule_course_id_val, course_id_val);
            downloadQuizContent(dmode_id_val, schedule_course_id_val, course_id_val);

        } else {
            // An unknown next screen id only toasts; nothing is downloaded or opened.
            Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
        }

    }

}
