/*
 * Shows the scheduled courses stored in the local database for the "dmode" passed in the starting
 * intent, as a searchable list. Tapping a course checks its schedule dates, queues background
 * downloads of any course content files missing from external storage, then opens the next screen
 * chosen by the course's next_screen_id. Each finished download posts a Message through a
 * main-thread Handler to handleMessage, which advances a horizontal progress dialog as curCount
 * over totalCount. The tap handler resets curCount and sets totalCount before downloadContent
 * queues any work, so progress for a new batch starts from zero.
 */
package com.melraro.ahl;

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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.crtAdapter.AttendanceViewAdapter;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThread;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AttendanceActivity extends DrawerActivity {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Prefix joined with each content row's file_path to form the download URL, e.g. a file_path
     * of "a/b.mp3" becomes this prefix followed by "a/b.mp3".
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://lms.example/learn/web/";
    RecyclerView crtRecyclerView;
    String user_id;
    String dmode;
    String schedule_course_id;
    String subject_id;
    String session_id;
    String session_pro_id;
    String course_id;
    DBHandler dbHandler;
    Context ctx;
    TextView noListData;
    private ProgressDialog mProgressDialog;
    EditText search_list_view;
    RelativeLayout search_rl;
    LinearLayoutManager recyview;
    ProgressBar progressBar;
    AttendanceViewAdapter attendanceViewAdapter;
    Toolbar toolbar;
    SQLiteDatabase sb;
    MelraroDb melraroDb;
    private List<CRT> data;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    String dmode_id;
    String where;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String rating = "0";
    /**
     * Passed unchanged as the "current_screen_id" extra to every screen this activity opens.
     */
    String current_screen_id = "1";
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    /**
     * Number of download messages handled since the last course tap; handleMessage increments it.
     */
    int curCount = 0;
    /**
     * totalCount starts at 100 and is replaced on each course tap. curCount is reset on each course
     * tap, so it counts messages for the latest batch.
     */
    float totalCount = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout goes into the drawer parent's frameLayout, and the drawer entry at the
        // parent's position is marked checked.
        getLayoutInflater().inflate(R.layout.activity_class_room_trainer, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        // The dialog is horizontal so handleMessage can set a 0-100 percentage, and it is not
        // cancelable, so the user cannot dismiss it with back while downloads run.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        init();
    }


    private void init() {

        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);

        // Filters which scheduled courses getCRTdata loads from the database.
        dmode = getIntent().getStringExtra("dmode");
        crtRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // getCRTdata runs a fresh query on each call and reassigns scheduledCoursesArrayList each
        // time. The click handler indexes that list, so its order matches the rows in data.
        if (getCRTdata() != null && getCRTdata().size() > 0) {
            data = getCRTdata();
            crtRecyclerView.setHasFixedSize(true);
            crtRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            Log.i("crt data", "  crt data: 1 " + data);
            // The position given to the click listener is used directly as an index into
            // scheduledCoursesArrayList.
            attendanceViewAdapter = new AttendanceViewAdapter(ctx, data, new RecyclerViewClickListener() {

                @Override
                public void onRecycleViewClick(View v, int position) {
                    Log.d("Position", "Session" + position);
                    String dmodeId = String.valueOf(scheduledCoursesArrayList.get(position).getDmode_id());
                    String sCoursesid = String.valueOf(scheduledCoursesArrayList.get(position).getSchedule_course_id());
                    String courseid = String.valueOf(scheduledCoursesArrayList.get(position).getCourse_id());
                    Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: " + String.valueOf(scheduledCoursesArrayList.get(position).getUser_id()) + " \n dmode_id: " + dmodeId + " \n schedule_course_id: " + sCoursesid + " \n course_id: " + courseid);
                    // The current time is formatted and parsed back, which drops milliseconds so
                    // it compares at the same precision as the schedule strings.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    Date currentDate = new Date();
                    Date prereadStartDate = new Date();
                    Date prereadEndDate = new Date();
                    // If a schedule date fails to parse, the catch leaves the remaining dates at
                    // the time of the tap. The truncated currentDate is then not after them, so
                    // the course counts as neither expired nor started.
                    try {
                        currentDate = sdf.parse(currentDateandTime);
                        prereadStartDate = sdf.parse(scheduledCoursesArrayList.get(position).getSchedule_start_date());
                        prereadEndDate = sdf.parse(scheduledCoursesArrayList.get(position).getSchedule_end_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A course whose end date has passed only shows "Course Expired": it starts no
                    // downloads and opens no screen.
                    if (!currentDate.after(prereadEndDate)) {
                        // totalCount is set before any download is queued, so handleMessage has
                        // its denominator before the first message can arrive. For example, 5
                        // missing files give totalCount 5.
                        dmode_id = dmodeId;
                        schedule_course_id = sCoursesid;
                        course_id = courseid;
                        curCount = 0;
                        totalCount = totalFileCount();
                        downloadContent(dmodeId, sCoursesid, courseid);
                        // Here the start date has not yet passed. Only a course with pre-reading
                        // enabled (value 1) can be opened, and it goes to PreReading. Any other
                        // value shows "Course is not Started".
                        if (!currentDate.after(prereadStartDate)) {
                            if (scheduledCoursesArrayList.get(position).getPre_reading_enable() == 1) {
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity pre reading user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(AttendanceActivity.this, PreReading.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("sechedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("current_screen_id", current_screen_id);
                                startActivity(intent);
                                // finish() removes this list from the back stack, so back from the
                                // opened screen does not return here.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Course is not Started", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + scheduledCoursesArrayList.get(position).getSchedule_course_id());
                            // Once the course has started, next_screen_id 2 to 6 picks the target
                            // screen. The intents pass 0 for session, property and subject ids
                            // whose levels are skipped. Any other value shows "Under
                            // Construction".
                            if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() + " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() + " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() + " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() + " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                Intent intent = new Intent(AttendanceActivity.this, CourseSessionListActivity.class);
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                intent.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);
                                startActivity(intent);
                                finish();
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                Intent intent = new Intent(AttendanceActivity.this, CourseSessionPropertyListActivity.class);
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
                                startActivity(intent);
                                finish();
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                Intent intent = new Intent(AttendanceActivity.this, SessionSubjectsListActivity.class);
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
                                startActivity(intent);
                                finish();
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                // Targets 5 and 6 start without finish(), so this activity stays
                                // on the back stack underneath them.
                                Intent intent = new Intent(AttendanceActivity.this, ContentsListActivity.class);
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
                                startActivity(intent);
                            } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                Intent intent = new Intent(AttendanceActivity.this, Participant.class);
                                intent.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                intent.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                intent.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                intent.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                intent.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                intent.putExtra("current_screen_id", current_screen_id);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Course Expired", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            crtRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            crtRecyclerView.setAdapter(attendanceViewAdapter);
            if (data.size() > 0) {
                // The list is re-filtered after every edit of the search text. The listener is
                // attached only on this branch, where the list is non-empty.
                search_list_view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The query is lower-cased with the default locale before being handed to
                        // the adapter's filter.
                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                        attendanceViewAdapter.filter(text);
                    }
                });
            }
        }

    }

    /**
     * Copies the database result into a new list, so the returned list is empty, never null, when
     * there is no content. The call still reassigns courseContnetsArrayList.
     */
    private List<CourseContnet> getCourseContents(String dmodeId, String sCoursesId, String courseId) {
        List<CourseContnet> contentList = new ArrayList<>();
        // The four "0" arguments request content at course level, with no session, property or
        // subject narrowing.
        courseContnetsArrayList = dbHandler.getCourseContent(dmodeId, sCoursesId, courseId, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet list : courseContnetsArrayList) {
                CourseContnet courseContnet = list;
                contentList.add(courseContnet);
            }
        }
        return contentList;
    }
    /**
     * Every call to getCourseContents queries the database again. The list used for downloading
     * comes from the third query here.
     */
    private void downloadContent(String dmodeId, String sCoursesId, String courseId) {
        if (!getCourseContents(dmodeId, sCoursesId, courseId).isEmpty()) if (getCourseContents(dmodeId, sCoursesId, courseId).size() > 0) {
            final List<CourseContnet> contentList = getCourseContents(dmodeId, sCoursesId, courseId);
            ThreadPoolExecutor executor = getThreadPoolExecutor();
            int tcount = 0;
            String url;
            File storagepath;
            boolean fileAvailable;
            if (contentList.size() > 0) {
                for (CourseContnet list : contentList) {
                    // tcount rises for every content row, including files already on disk, so each
                    // task id is the row's 1-based position in the list.
                    ++tcount;
                try {
                    url = AttendanceActivity.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + list.getFile_path();
                    String fileName = list.getFile_name().trim();
                    File checkAvaibale = Environment.getExternalStorageDirectory();
                    // A file counts as present when external storage holds a file named by the
                    // trimmed file_name inside the hidden ".audiContent" directory. totalFileCount
                    // applies the same test.
                    fileAvailable = new File(checkAvaibale.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();
                    Log.i("isAvaibale ", " " + checkAvaibale.getAbsolutePath() + "/.audiContent/" + fileName + "  " + fileAvailable);
                    if (!fileAvailable) {
                        // The dialog is shown only when at least one file is missing. If every
                        // file exists, no Message arrives and the dialog is never shown.
                        mProgressDialog.show();
                        Log.i("Content file :", url);
                        // The Handler is built on the main thread, inside the click callback, with
                        // no explicit Looper, so download Messages reach handleMessage on the UI
                        // thread.
                        executor.execute(new LongThread(tcount,url, fileName, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                return AttendanceActivity.this.handleMessage(msg);
                            }
                        }), true));
                    } else {
                        Log.i("Content file", "This file has already been downloaded " + fileName);
                    }

                } catch (Exception e) {
                    // Any failure while preparing one row is swallowed, and the loop moves on to
                    // the next row.
                    e.getMessage();
                }
            }
        }
            // shutdown() refuses further tasks but lets already queued downloads finish, and the
            // pool's threads can end once the queue is empty.
            executor.shutdown();
        }
    }
    /**
     * Counts content rows whose file is missing, using the same path test as downloadContent. It
     * reads the dmode_id, schedule_course_id and course_id fields, so the tap handler must assign
     * them first. A row that throws is not counted.
     */
    private int totalFileCount(){
        int count = 0;
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty()) if (getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
            for (CourseContnet list : getCourseContents(dmode_id, schedule_course_id, course_id)) {
                try {
                    String url = AttendanceActivity.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + list.getFile_path();
                    String fileName = list.getFile_name().trim();
                    File checkAvaibale = Environment.getExternalStorageDirectory();
                    boolean fileAvaibale = new File(checkAvaibale.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();
                    if(!fileAvaibale){
                        count++;
                    }
                } catch (Exception e) {
                }
            }
            Log.i("totalCount ",  "totalCount " + count);
        }
        return count;
    }

    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Core and maximum sizes are both twice the processor count, and the LinkedBlockingQueue
        // is unbounded. With 4 cores, 8 downloads run at once and the rest wait in the queue,
        // never rejected. Each course tap builds a new pool.
        int core = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(core * 2, core * 2, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
        return executor;
    }

    /**
     * Besides building the rows, this toggles the list and the empty-state text: the list is shown
     * only when the query returns at least one course.
     */
    private List<CRT> getCRTdata() {
        List<CRT> data = new ArrayList<>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses crtlist : scheduledCoursesArrayList) {
                DateUtils dateUtils = new DateUtils();
                // Each row carries the fixed manual icon, the titles, short start and end dates, a
                // status that DateUtils derives from the raw dates, and the pre-reading flag.
                data.add(new CRT(R.drawable.manual, crtlist.getSchedule_course_title(), crtlist.getCourse_name(), DateFormatchange(crtlist.getSchedule_start_date()), DateFormatchange(crtlist.getSchedule_end_date()), dateUtils.getStatus(crtlist.getSchedule_start_date(), crtlist.getSchedule_end_date()), crtlist.getPre_reading_enable()));
            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into day and short month in the default locale, with a
     * trailing space. For example, "2021-03-05 10:00:00" becomes "05 Mar " in an English locale. A
     * parse failure returns an empty string.
     */
    private String DateFormatchange(String date) {
        SimpleDateFormat dateInputFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateOutputFormat = new SimpleDateFormat("dd MMM ");
        String formattedDate = "";
        Date myDate = null;
        try {
            myDate = dateInputFormat.parse(date);
            formattedDate = dateOutputFormat.format(myDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Sets up the bottom toolbar. Back opens MainActivity without finishing this one. Save and
     * news only show toasts.
     */
    private void initToolbars() {
        Toolbar toolbars = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbars.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.action_back:
                        startActivity(new Intent(AttendanceActivity.this, MainActivity.class));
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Toast.makeText(getApplicationContext(), "under construction ", Toast.LENGTH_LONG).show();
                        break;
                    default:
                }
                // Returning true marks every item click as handled, including ids not listed in
                // the switch.
                return true;
            }
        });
        toolbars.inflateMenu(R.menu.main);
    }

    /**
     * Each call counts one more message and moves the horizontal dialog by the share of
     * totalCount. Once the share reaches 100 the dialog is dismissed, and apart from onDestroy
     * that is the only place it closes.
     */
    public boolean handleMessage(Message msg) {
        curCount++;
        Log.i("Count ", "mcount " + curCount);
        // The int count divided by the float total gives a fractional share. With totalCount 4,
        // messages 1 to 3 set 25, 50 and 75, and the fourth reaches 100 and dismisses the dialog.
        float curPer = (curCount/totalCount) * 100;
        Log.i("Count per ", "per " + curPer);
        mProgressDialog.setProgress((int) curPer);
        if (curPer < 100) {
            mProgressDialog.setProgress((int) curPer);
        } else {
            mProgressDialog.dismiss();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always goes to a fresh MainActivity and finishes this one, instead of returning to
        // whatever screen was below.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-open progress dialog from outliving the activity's window
        // when downloads are unfinished.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
