/*
 * Shows the sessions of one scheduled course, read from the local database, in a searchable list,
 * and decides what happens when a row is tapped. onCreate reads the user and course keys from the
 * launching intent, extends the comma-separated screen trail and splits it for back navigation,
 * then init loads the rows through getCSdata and wires up the adapter and the search box. A tap
 * can be refused while offline, checked against stored quiz answers, scores and a stored open
 * position when sequencing is on, or held behind a password dialog. It then opens one of three
 * screens chosen by the row's next_screen_id. When the dmode is 17 the target intent first goes to
 * downloadThumnailImages, which compares thumbnail files on external storage with sizes recorded
 * in the database and queues downloads on a thread pool for any that differ.
 */
package com.melraro.ahl.sessionList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Screen activity built on Drawer. frameLayout, mExpandableListView, position, header_menu_title
 * and isInternetOn are used here but not declared here, so they come from Drawer or its ancestors.
 * The fields below are set in onCreate and init and then read by the click handlers and the
 * download code.
 */
public class CourseSessionListActivity extends Drawer implements View.OnClickListener {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Notification store; onCreate copies its unread count into unread.
     */
    Notify_sql notify_sql;
    BackPressed bp;
    TextView comment_count;
    Toolbar toolbar;
    String unread;
    Context ctx;
    RecyclerView recyclerView;
    LinearLayoutManager recyview;
    /**
     * Session store. It supplies the session rows in getCSdata and, for each tapped session, the
     * getAns_new and getGainScore_new values that drive the sequence check.
     */
    CourseSessions_Sqlfile dbHandler;
    /**
     * Content store. It supplies the thumbnail paths and the recorded file sizes that
     * downloadThumnailImages compares with the files on disk.
     */
    DBHandler dbHandler_session;
    DBHandler dbhandler;
    MelraroDb melraroDb;
    EditText search_list_view;
    SessionAdapter sessionAdapter;
    RelativeLayout search_rl;
    TextView noListData;
    /**
     * Quiz store. It counts a session's entries that are not marked 'ANS' and clears that
     * session's stored answers.
     */
    Quiz_Sqlfile sqlfile;
    /**
     * Replaced on every getCourseContentsThumbnailImg call with that call's raw rows.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    /**
     * The id fields below come from intent extras in onCreate; an absent int extra reads as 0.
     */
    int user_id;
    int dmode;
    int course_id;
    int pre_reading;
    int schedule_course_id;
    String schedule_course_title;
    /**
     * Sequencing flag for this screen, taken from the intent. A value of 1 turns on the answer,
     * score and position checks before a session opens; any other value opens rows directly. It is
     * also forwarded as prev_enable_nextscreen_sequence.
     */
    int enable_nextscreen_sequence;
    /**
     * A new ContentEncryption is made for each download call; its key encrypts file names and
     * extensions.
     */
    ContentEncryption je;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    /**
     * Holds the whole incoming trail at first, then only its last id after the split in onCreate.
     * A trail of exactly "1" skips the split and selects both the course title in the header and
     * the fragment list as the back target.
     */
    String previous_screen_id;
    /*DB Responses*/
    ArrayList<CourseSessions> courseSessionsArrayList;
    ImageView action_home;
    ImageView action_notify;
    ImageView action_sync;
    String participant_name;
    int participant_id;
    int gain_score;
    int check_list = 0;
    int new_check_list = 0;
    /**
     * Preference key used to read the stored open position in the sequence check; a missing entry
     * reads as 0.
     */
    String open_position = "";
    /**
     * This screen's own id. onCreate puts the incoming trail in front of it, so "1" becomes "1,2",
     * and that trail is passed to every screen opened from here.
     */
    String current_screen_id = "2";
    /**
     * The trail without its last id. The split in onCreate sets it, and onBackPressed sends it to
     * Participant.
     */
    String pre_previous_screen_id;
    /**
     * Scratch name fields shared by the iterations of downloadThumnailImages. Each item overwrites
     * them, and fileName_encrptd becomes the name of the file on disk.
     */
    String fileName;
    String fileName_encrptd;
    String fileNameext_encrptd;
    String fileName_decryptd;
    String fileNameext_decryptd;
    String fileName_encdecryptd;
    String[] previous_screen_id_arr;
    String Screen_id;
    private DrawerLayout mDrawerLayout;
    /**
     * Same "loginData" file as sessionPreferences. This handle is read for "screen_id" in
     * onBackPressed.
     */
    private SharedPreferences loginPreferences;
    /**
     * Read for the stored open position in the sequence check.
     */
    private SharedPreferences sessionPreferences;
    /**
     * Display models for the adapter. They are built from the same query that fills
     * courseSessionsArrayList and in the same order, so index i in both lists is the same session.
     */
    private List<CourseSessionsModel> data;

    SQLiteDatabase sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout as children of the inherited frameLayout instead of
        // replacing the whole content view.
        getLayoutInflater().inflate(R.layout.activity_session_list, frameLayout);
        // Marks the drawer list entry at the inherited position as checked.
        mExpandableListView.setItemChecked(position, true);
        pre_previous_screen_id = "";
        previous_screen_id_arr = new String[100];
        Screen_id = "2";
        sqlfile = new Quiz_Sqlfile(this);
        fileName = "";
        fileName_encrptd = "";
        fileNameext_encrptd = "";
        fileName_decryptd = "";
        fileNameext_decryptd = "";
        fileName_encdecryptd = "";
        ctx = this;
        // Private "loginData" preferences; sessionPreferences below opens the same file.
        loginPreferences = ctx.getSharedPreferences("loginData", MODE_PRIVATE);
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Unread notification count, kept as a string.
        unread = notify_sql.getCount();

        Intent intent = getIntent();
        sessionPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        // getExtras must not be null. Absent int extras come back as 0 and absent strings as null,
        // so the caller is expected to send every key read below.
        user_id = intent.getExtras().getInt("user_id");
        dmode = intent.getExtras().getInt("dmode");
        course_id = intent.getExtras().getInt("course_id");
        pre_reading = intent.getExtras().getInt("pre_reading");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        participant_id = intent.getExtras().getInt("participant_id");
        participant_name = intent.getExtras().getString("participant_name");
        enable_nextscreen_sequence = intent.getExtras().getInt("enable_nextscreen_sequence");
        // The caller's trail, such as "1" or "1,7". It is required, because it is extended and
        // compared below.
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        // Appends this screen's "2", so "1,7" becomes "1,7,2". The extended trail goes to the next
        // screen, while previous_screen_id still holds the raw incoming trail until the split.
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- CourseSessionListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i("Pro::-", "Pro::- CourseSessionListActivity schedule_course_title: ** " + schedule_course_title);

        // The incoming trail is split so that its last id becomes previous_screen_id and
        // everything before it becomes pre_previous_screen_id. For example, "1,7,9" gives previous
        // "9" and pre_previous "1,7", and "1,3" gives previous "3" and pre_previous "1". A single
        // id other than "1" gives that id as previous and an empty pre_previous.
        if (!previous_screen_id.equals("1")) {
            String[] current_screen_arr = previous_screen_id.split(",");
            previous_screen_id = "";
            pre_previous_screen_id = "";
            // Every element except the last gets a trailing comma and is added to
            // pre_previous_screen_id; the last element becomes previous_screen_id.
            for (int i = 0; i <= current_screen_arr.length - 1; i++) {
                if (i < current_screen_arr.length - 1) {
                    current_screen_arr[i] = current_screen_arr[i] + ",";
                    pre_previous_screen_id = pre_previous_screen_id + current_screen_arr[i];
                } else if (i == current_screen_arr.length - 1) {
                    // Removes the trailing comma left by the earlier elements. Math.max keeps the
                    // end index at 0 when there were none, as with a one-element trail such as
                    // "5".
                    pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                    previous_screen_id = current_screen_arr[i];
                }
            }
            Log.i("Pro::-", "Pro::- session subject splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        }
        Log.i("Pro::-", "Pro::- sessionlist splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity user_id: " + user_id + " , dmode_id:" + dmode + " ,course_id: " + course_id + " ,pre_reading: " + pre_reading + " ,schedule_course_id:" + schedule_course_id + " enable_nextscreen_sequence: " + enable_nextscreen_sequence + " ,schedule_course_title: ** " + schedule_course_title);

        // init runs last because getCSdata queries with the ids read above.
        init();
    }

    private void initToolbars() {
        final Toolbar bottom_toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottom_toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back:
                        startActivity(new Intent(CourseSessionListActivity.this, MainActivity.class));
                        break;
                    case R.id.action_news:
                        final Context ctx = CourseSessionListActivity.this;
                        Intent i = new Intent(ctx, Notify.class);
                        startActivity(i);
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG)
                                .show();
                        break;
                }
                return true;
            }
        });
        bottom_toolbar.inflateMenu(R.menu.main);
        MenuItem menuItem = bottom_toolbar.getMenu().findItem(R.id.action_news);


        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View notifCount = MenuItemCompat.getActionView(menuItem);

        notifCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context ctx = CourseSessionListActivity.this;
                Intent myintend = new Intent(ctx, Notify.class);
                startActivity(myintend);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView vtext = (TextView) notifCount.findViewById(R.id.count);

        if (unread != null) {
            if (unread.equals("0")) {
                vtext.setVisibility(View.GONE);
            } else {
                vtext.setText(unread);
            }
            int n = Integer.parseInt(unread);
            if (n > 9) {
                float myTextSize = 10;
                vtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, myTextSize);
            }
        }
    }

    private void exit_alerts() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Do You Want to logout ?");


        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent intent = new Intent(CourseSessionListActivity.this, Login.class);
                startActivity(intent);
                CourseSessionListActivity.this.finish();


            }
        });
        alertDialog.show();

    }

    private void init() {
        // The views are looked up before getCSdata runs, because getCSdata switches the visibility
        // of recyclerView and noListData.
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerSession);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        // Both stores are created here, before getCSdata, which needs dbHandler.
        dbHandler = new CourseSessions_Sqlfile(getApplicationContext());
        dbHandler_session = new DBHandler(getApplicationContext());
        // Each getCSdata call runs the query again, replaces courseSessionsArrayList and resets
        // visibility. The call that fills data is the last one, so data and
        // courseSessionsArrayList come from the same query. getCSdata returns a new list, never
        // null.
        Log.i(" Pro::- ", " Pro::- CS list data size " + getCSdata().size());
        if (getCSdata() != null && getCSdata().size() > 0) {
            data = getCSdata();
            recyclerView.setHasFixedSize(true);
            // Fixed array of 100 flags. The first data.size() slots get this screen's sequencing
            // flag and the rest stay 0; the adapter reads it per row.
            int[] session_seq_order_enable = new int[100];
            for (int i = 0; i < data.size(); i++) {
                session_seq_order_enable[i] = enable_nextscreen_sequence;
            }
            Log.d("Position", "Pro::- CourseSessionListActivity session_seq_order " + enable_nextscreen_sequence);
            Log.d("Position", "Pro::- CourseSessionListActivity data " + data);
            Log.d("Position", "Pro::- CourseSessionListActivity session_seq_order_enable " + session_seq_order_enable);

            // The adapter receives the display models, the raw rows and the flags. Its click
            // callback reports the tapped position, which the handler uses as an index into
            // courseSessionsArrayList.
            sessionAdapter = new SessionAdapter(ctx, data, courseSessionsArrayList, session_seq_order_enable, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View v, final int position) {
                    Log.d("Position", "Session" + position);
                    // With dmode 3 a tap needs a connection. Offline, only a toast shows and
                    // nothing opens, and this happens before any sequence or password check.
                    if (dmode == 3 && !isInternetOn()) {
                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    } else if (enable_nextscreen_sequence == 1) {
                        // Keys and thresholds of the tapped row. The queries and the score
                        // comparison below use these, not the screen-wide values from the intent.
                        int user_id_chk = courseSessionsArrayList.get(position).getUser_id();
                        int dmode_id_chk = courseSessionsArrayList.get(position).getDmode_id();
                        int schedule_course_id_chk = courseSessionsArrayList.get(position).getSchedule_course_id();
                        int course_id_chk = courseSessionsArrayList.get(position).getCourse_id();
                        int session_id_chk = courseSessionsArrayList.get(position).getSession_id();
                        int cutoff_score_chk = courseSessionsArrayList.get(position).getCutoff_score();
                        int session_seq_enable_chk = courseSessionsArrayList.get(position).getSession_seq_order();

                        Log.i("", " Pro::- CourseSessionListActivity user_id_chk:  " + user_id_chk + ", dmode_id_chk: " + dmode_id_chk + ", schedule_course_id_chk: " + schedule_course_id_chk + ", course_id_chk: " + course_id_chk + ", session_id_chk: " + session_id_chk + ", cutoff_score_chk: " + cutoff_score_chk + ", session_seq_enable_chk: " + session_seq_enable_chk);

                        // The value of getAns_new picks the branch below: 0 leads to the score
                        // check, and anything above 0 leads to the stored-position check.
                        int attempt_ans = dbHandler.getAns_new(user_id_chk, dmode_id_chk, schedule_course_id_chk, course_id_chk, session_id_chk);

                        int marks_gain = dbHandler.getGainScore_new(user_id_chk, dmode_id_chk, schedule_course_id_chk, course_id_chk, session_id_chk);
                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if marks_gain: " + marks_gain);

                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivityif marks_gain: " + marks_gain);

                        // Every pass reads the tapped session's own attempt_ans, marks_gain and
                        // cutoff, never session i. A pass that opens the session or warns ends the
                        // loop; when the cutoff is met, it runs position + 1 times and lock counts
                        // 1..position+1. For example, at position 2 the "Session Completed" toast
                        // shows only if session_seq_order is 1, 2 or 3.
                        int lock = 0;
                        boolean Flag = false;
                        for (int i = 0; i <= position; i++) {
                            Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if i: " + i);
                            Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if attempt_ans: " + attempt_ans);
                            if (attempt_ans == 0) {
                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if cutoff_score_chk: " + cutoff_score_chk);
                                // A score at or above the cutoff opens nothing. The loop keeps
                                // counting and can only show a toast; only a score below the
                                // cutoff reaches the code that opens a screen.
                                if (marks_gain >= cutoff_score_chk) {
                                    lock++;
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if lock: " + lock);
                                    if (session_seq_enable_chk == lock) {
                                        Toast.makeText(getApplicationContext(), "Session Completed", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    /* clear the stored answers when no unanswered quiz entries are left */
                                    String course_where = "user_id=" + user_id_chk + " and dmode_id=" + dmode_id_chk + " and schedule_course_id=" + schedule_course_id_chk + " and course_id=" + course_id_chk + " and session_id=" + session_id_chk;
                                    // Counts this session's quiz entries whose attempt_status is
                                    // not 'ANS'; only a count of 0 reaches Clear_Answer.
                                    int check_cnt = sqlfile.Quiz_Count(course_where + " and attempt_status!='ANS'");
                                    if (check_cnt == 0) {
                                        sqlfile.Clear_Answer(course_where);
                                    }
                                    // A pass_lock of 1 sends the row's password, ids, name, flags
                                    // and quiz time to Password_Show, which opens the same target
                                    // only after a match. The loop still ends at the break below.
                                    if (courseSessionsArrayList.get(position).getPass_lock() == 1) {
                                        Password_Show(courseSessionsArrayList.get(position).getPassword_text(), courseSessionsArrayList.get(position).getSession_id(), courseSessionsArrayList.get(position).getSession_name(), courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionsArrayList.get(position).getNext_screen_id(), enable_nextscreen_sequence, courseSessionsArrayList.get(position).getQuiz_time(), position);
                                    } else {
                                        // next_screen_id picks the target: 3 opens the session
                                        // property list, 4 the subjects list and 5 the contents
                                        // list. Any other value opens nothing, yet the break below
                                        // still ends the loop.
                                        if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {
                                            final Intent intent = new Intent(CourseSessionListActivity.this, CourseSessionPropertyListActivity.class);
                                            // Screen-wide keys come from the intent, and the
                                            // session id and name come from the row.
                                            // enable_nextscreen_sequence carries the row's own
                                            // flag, prev_enable_nextscreen_sequence carries this
                                            // screen's flag, and current_screen_id carries the
                                            // extended trail.
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("dmode", dmode);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                            intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                            intent.putExtra("pre_reading", pre_reading);
                                            intent.putExtra("schedule_course_id", schedule_course_id);
                                            intent.putExtra("schedule_course_title", schedule_course_title);
                                            intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                            intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                            intent.putExtra("current_screen_id", current_screen_id);
                                            // For the row's dmode 17 the intent goes to
                                            // downloadThumnailImages, which starts it only when no
                                            // thumbnail needs downloading. For other dmodes the
                                            // target starts at once.
                                            if (dmode_id_chk == 17) {
                                                downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                            } else {
                                                startActivity(intent);
                                            }
                                        } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 4) {
                                            final Intent intent = new Intent(CourseSessionListActivity.this, SessionSubjectsListActivity.class);
                                            // The subjects list also receives the participant id
                                            // and name, and zeros for property_id and pre_reading.
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("dmode", dmode);
                                            intent.putExtra("participant_id", participant_id);
                                            intent.putExtra("participant_name", participant_name);
                                            intent.putExtra("schedule_course_id", schedule_course_id);
                                            intent.putExtra("schedule_course_title", schedule_course_title);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                            intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                            intent.putExtra("property_id", 0);
                                            intent.putExtra("pre_reading", 0);
                                            intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                            intent.putExtra("current_screen_id", current_screen_id);
                                            intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                            if (dmode_id_chk == 17) {
                                                downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                            } else {
                                                startActivity(intent);
                                            }
                                        } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) {
                                            // The contents list receives zeros for session_pro_id,
                                            // subject_id, pre_reading and score_enable, the row's
                                            // quiz_time and max_attempts, and a fixed
                                            // course_end_time string.
                                            Intent intent = new Intent(CourseSessionListActivity.this, ContentsListActivity.class);
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("dmode", dmode);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                            intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                            intent.putExtra("session_pro_id", 0);
                                            intent.putExtra("subject_id", 0);
                                            intent.putExtra("pre_reading", 0);
                                            intent.putExtra("schedule_course_id", schedule_course_id);
                                            intent.putExtra("schedule_course_title", schedule_course_title);
                                            intent.putExtra("quiz_time", courseSessionsArrayList.get(position).getQuiz_time());
                                            intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                            intent.putExtra("max_attempt", courseSessionsArrayList.get(position).getMax_attempts());
                                            intent.putExtra("score_enable", 0);
                                            intent.putExtra("current_screen_id", current_screen_id);
                                            intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                            intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                            if (dmode_id_chk == 17) {
                                                downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                            } else {
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    // Ends the loop once the session has been opened, sent to the
                                    // password dialog, or matched no target.
                                    break;
                                }
                            } else if (attempt_ans > 0) {
                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else position : " + position);
                                // When answers exist, a tap is allowed only on the row whose index
                                // equals the position stored under open_position, which reads as 0
                                // when absent. Row 0 has its own branch below that runs the same
                                // test.
                                if (position != 0) {
                                    // For example, a stored 2 opens row 2, while a tap on row 3
                                    // shows the warning toast once. With nothing stored the value
                                    // is 0, so in this branch only row 0 can open.
                                    int session_position = sessionPreferences.getInt(open_position, 0);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else session_position : " + session_position);
                                    if (position == session_position) {
                                        // Same password and target routing as the zero-answer
                                        // branch, but without the cutoff check.
                                        if (courseSessionsArrayList.get(position).getPass_lock() == 1) {
                                            Password_Show(courseSessionsArrayList.get(position).getPassword_text(), courseSessionsArrayList.get(position).getSession_id(), courseSessionsArrayList.get(position).getSession_name(), courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionsArrayList.get(position).getNext_screen_id(), enable_nextscreen_sequence, courseSessionsArrayList.get(position).getQuiz_time(), position);
                                        } else {
                                            if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, CourseSessionPropertyListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("pre_reading", pre_reading);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 4) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, SessionSubjectsListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("participant_id", participant_id);
                                                intent.putExtra("participant_name", participant_name);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("property_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, ContentsListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("session_pro_id", 0);
                                                intent.putExtra("subject_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("quiz_time", courseSessionsArrayList.get(position).getQuiz_time());
                                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                intent.putExtra("max_attempt", courseSessionsArrayList.get(position).getMax_attempts());
                                                intent.putExtra("score_enable", 0);
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } else {
                                        // Flag limits this toast to once per tap.
                                        if (!Flag) {
                                            Toast.makeText(getApplicationContext(), "Kindly complete the previous session!", Toast.LENGTH_SHORT).show();
                                            Flag = true;
                                        }
                                    }
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else check_list: " + check_list);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else new_check_list: " + new_check_list);
                                } else {
                                    // Row 0 passes only when the stored position is 0 or missing.
                                    int session_position = sessionPreferences.getInt(open_position, 0);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else position : " + position);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else session_position : " + session_position);
                                    if (position == session_position) {
                                        if (courseSessionsArrayList.get(position).getPass_lock() == 1) {
                                            Password_Show(courseSessionsArrayList.get(position).getPassword_text(), courseSessionsArrayList.get(position).getSession_id(), courseSessionsArrayList.get(position).getSession_name(), courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionsArrayList.get(position).getNext_screen_id(), enable_nextscreen_sequence, courseSessionsArrayList.get(position).getQuiz_time(), position);
                                        } else {
                                            Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else next screen : " + courseSessionsArrayList.get(position).getNext_screen_id());
                                            if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, CourseSessionPropertyListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("pre_reading", pre_reading);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 4) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, SessionSubjectsListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("participant_id", participant_id);
                                                intent.putExtra("participant_name", participant_name);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("property_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) {
                                                Intent intent = new Intent(CourseSessionListActivity.this, ContentsListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", course_id);
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                                intent.putExtra("session_pro_id", 0);
                                                intent.putExtra("subject_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("quiz_time", courseSessionsArrayList.get(position).getQuiz_time());
                                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                intent.putExtra("max_attempt", courseSessionsArrayList.get(position).getMax_attempts());
                                                intent.putExtra("score_enable", 0);
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                if (dmode_id_chk == 17) {
                                                    downloadThumnailImages(intent, String.valueOf(dmode_id_chk), String.valueOf(schedule_course_id_chk), String.valueOf(course_id_chk), String.valueOf(session_id_chk));
                                                } else {
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every pass that finds answers ends here, so this branch runs at
                                // most once per tap.
                                break;
                            } else {
                                Toast.makeText(getApplicationContext(), "Kindly complete the previous session!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Sequencing is off here. The tap skips the answer, score and
                        // stored-position checks and goes straight to the password check or the
                        // target screen.
                        if (courseSessionsArrayList.get(position).getPass_lock() == 1) {
                            Password_Show(courseSessionsArrayList.get(position).getPassword_text(), courseSessionsArrayList.get(position).getSession_id(), courseSessionsArrayList.get(position).getSession_name(), courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionsArrayList.get(position).getNext_screen_id(), enable_nextscreen_sequence, courseSessionsArrayList.get(position).getQuiz_time(), position);
                        } else {
                            if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {
                                System.out.println(" Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                                final Intent intent = new Intent(CourseSessionListActivity.this, CourseSessionPropertyListActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                intent.putExtra("pre_reading", pre_reading);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("current_screen_id", current_screen_id);
                                // This branch tests the intent's dmode and sends the intent's
                                // schedule course and course ids with the row's session id, where
                                // the sequenced branch uses the row's own values.
                                if (dmode == 17) {
                                    downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(courseSessionsArrayList.get(position).getSession_id()));
                                } else {
                                    startActivity(intent);
                                }
                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 4) {
                                Intent intent = new Intent(CourseSessionListActivity.this, SessionSubjectsListActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("participant_id", participant_id);
                                intent.putExtra("participant_name", participant_name);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                intent.putExtra("property_id", 0);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                if (dmode == 17) {
                                    downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(courseSessionsArrayList.get(position).getSession_id()));
                                } else {
                                    startActivity(intent);
                                }
                            } else if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) {
                                Intent intent = new Intent(CourseSessionListActivity.this, ContentsListActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());
                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("quiz_time", courseSessionsArrayList.get(position).getQuiz_time());
                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                intent.putExtra("max_attempt", courseSessionsArrayList.get(position).getMax_attempts());
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                if (dmode == 17) {
                                    downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(courseSessionsArrayList.get(position).getSession_id()));
                                } else {
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
            // The adapter renders in a vertical list that is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(sessionAdapter);
            if (data.size() > 0) {
                // The search watcher is attached only when rows exist, and each edit filters the
                // list again.
                search_list_view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                                  int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable cs) {

                        // Lowercases the text with the default locale and passes the whole current
                        // text to the adapter's filter on each edit.
                        String text = search_list_view.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        sessionAdapter.filter(text);


                    }
                });
            }
        }
    }

    /**
     * Shows a dialog with no title that asks for the session password and, on a match, opens the
     * same target the list would have opened. The parameters carry the tapped row's values.
     * position is also used to read the session id and max_attempts from courseSessionsArrayList,
     * so it must still be a valid index into that list when the button is pressed.
     */
    void Password_Show(final String password, final int session_id, final String session_name, final int enable_nextscreen_sequence, final int next_screen_id, final int prev_enable_nextscreen_sequence, final int quiz_timer, final int position) {


        final Dialog passworddialog = new Dialog(ctx);
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setContentView(R.layout.password_validate);


        Button ok = (Button) passworddialog.findViewById(R.id.submit);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText edittext = (EditText) passworddialog.findViewById(R.id.password);
                // Reads the field when the button is pressed, so each press checks the latest
                // text.
                String pass = edittext.getText().toString();

                // Empty input gets an error without any comparison. Otherwise the text must equal
                // the stored password exactly, case included, before anything opens.
                if (!pass.equals("")) {
                    if (password.equals(pass)) {

                        // The routing matches the list: 3 opens the property list, 4 the subjects
                        // list and 5 the contents list; any other id does nothing.
                        if (next_screen_id == 3) {
                            Intent intent = new Intent(CourseSessionListActivity.this, CourseSessionPropertyListActivity.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("dmode", dmode);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("session_id", session_id);
                            intent.putExtra("session_name", session_name);
                            intent.putExtra("pre_reading", pre_reading);
                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);
                            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                            intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                            intent.putExtra("current_screen_id", current_screen_id);
                            // In this dialog, dmode 17 is tested on the intent's dmode, not the
                            // row's.
                            if (dmode == 17) {
                                downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(session_id));
                            } else {
                                startActivity(intent);
                            }
                        } else if (next_screen_id == 4) {
                            Intent intent = new Intent(CourseSessionListActivity.this, SessionSubjectsListActivity.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("dmode", dmode);
                            intent.putExtra("participant_id", participant_id);
                            intent.putExtra("participant_name", participant_name);
                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("session_id", session_id);
                            intent.putExtra("session_name", session_name);
                            intent.putExtra("property_id", 0);
                            intent.putExtra("pre_reading", 0);
                            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                            intent.putExtra("current_screen_id", current_screen_id);
                            intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                            if (dmode == 17) {
                                downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(courseSessionsArrayList.get(position).getSession_id()));
                            } else {
                                startActivity(intent);
                            }
                        } else if (next_screen_id == 5) {
                            Intent intent = new Intent(CourseSessionListActivity.this, ContentsListActivity.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("dmode", dmode);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("session_id", session_id);
                            intent.putExtra("session_name", session_name);
                            intent.putExtra("session_pro_id", 0);
                            intent.putExtra("subject_id", 0);
                            intent.putExtra("pre_reading", 0);
                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);
                            intent.putExtra("quiz_time", quiz_timer);
                            intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                            // max_attempt is read from the list row at position, not from a
                            // parameter.
                            intent.putExtra("max_attempt", courseSessionsArrayList.get(position).getMax_attempts());
                            intent.putExtra("score_enable", 0);
                            intent.putExtra("current_screen_id", current_screen_id);
                            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                            intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                            if (dmode == 17) {
                                downloadThumnailImages(intent, String.valueOf(dmode), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(session_id));
                            } else {
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG)
                                .show();
                        // A wrong password shows a toast and a field error and empties the field.
                        // The dialog stays open for another try.
                        edittext.setError("Password Wrong");
                        edittext.setText("");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Password Can not be blank", Toast.LENGTH_LONG)
                            .show();
                    edittext.setError("Password Can not be blank");
                }

            }
        });
        ImageView close = (ImageView) passworddialog.findViewById(R.id.cancel);
        // The close icon only dismisses the dialog; nothing opens.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passworddialog.dismiss();
            }
        });
        // The window's attributes are copied and then resized after show: full width, height
        // fitted to the content, with the other attributes kept through copyFrom.
        passworddialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = passworddialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void Password_Alert(final String password, final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("PassWord");
        builder.setMessage("Enter Password");


        final EditText input = new EditText(this);

        builder.setView(input);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pass = input.getEditableText().toString();
                if (!pass.equals("")) {
                    password.equals(pass);
                    Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG)
                            .show();
                }
                Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_LONG)
                        .show();

            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        builder.create().show();

    }

    /**
     * Runs the session query for the five keys read from the intent, keeps the raw rows in
     * courseSessionsArrayList and returns one display model per row in the same order. As a side
     * effect it shows the list and hides noListData when rows exist, and does the reverse when
     * there are none, so the views must already be found.
     */
    private List<CourseSessionsModel> getCSdata() {

        java.util.List<CourseSessionsModel> data = new ArrayList<>();
        Log.i("Pro::-", " Pro::- getCSdata: start 1");
        Log.i("Pro::-", " Pro::- getCSdata: start 2");
        courseSessionsArrayList = dbHandler.getCourseSessionsList(user_id, dmode, schedule_course_id, course_id, participant_id);
        Log.i("Pro::-", " Pro::- getCSdata: " + courseSessionsArrayList.size());
        if (courseSessionsArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + courseSessionsArrayList.size());
            for (CourseSessions courseSessions : courseSessionsArrayList) {
                // Each model gets the fixed sessionlist icon plus the row's keys, name, lock,
                // order, cutoff and image path.
                data.add(new CourseSessionsModel(R.drawable.sessionlist, courseSessions.getUser_id(), courseSessions.getDmode_id(), courseSessions.getSchedule_course_id(), courseSessions.getCourse_id(), courseSessions.getSession_id(), courseSessions.getSession_name(), courseSessions.getPass_lock(), courseSessions.getSession_seq_order(), courseSessions.getCutoff_score(), courseSessions.getSession_image_path()));
            }

        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }

    private List<CourseContnet> getSessionContents(String user_id, String dmode, String schedule_course_id, String course_id) {
        List<CourseContnet> courseDetails = new ArrayList<>();
        courseContnetsArrayList = dbHandler_session.getSessionContent(user_id, dmode, schedule_course_id, course_id);

        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                courseDetails.add(courseContnet);
            }
        }
        return courseDetails;
    }

    /**
     * Checks each of the session's thumbnails against external storage and queues a download for
     * any file that is missing or has the wrong size. If nothing was flagged, it starts the intent
     * after the last item is checked. When a download is queued, the intent goes to each queued
     * task and is not started here.
     */
    private void downloadThumnailImages(Intent intent, String dmode, String schedule_course_id, String course_id, String session_id) {
        // set once a download was handed off (or attempted), so the activity is not started here
        boolean flag = false;
        je = new ContentEncryption();
        // Each call to getCourseContentsThumbnailImg runs the query again, and there are three
        // such calls here. An empty result starts the intent at once.
        if (!getCourseContentsThumbnailImg(dmode, schedule_course_id, course_id, session_id).isEmpty()) {
            if (getCourseContentsThumbnailImg(dmode, schedule_course_id, course_id, session_id).size() > 0) {

                List<CourseContnet> courseContnets = getCourseContentsThumbnailImg(dmode, schedule_course_id, course_id, session_id);

                int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                final int KEEP_ALIVE_TIME = 60;
                final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

                // The pool is fixed at twice the core count over an unbounded queue, so 4 cores
                // give 8 threads and extra entries wait in the queue. Because core and maximum
                // sizes are equal and core threads do not time out by default, the 60-second
                // keep-alive does not shrink it. It is shut down once the loop has queued its
                // tasks.
                final java.util.concurrent.ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(NUMBER_OF_CORES * 2,
                        NUMBER_OF_CORES * 2, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue());
                if (courseContnets.size() > 0) {
                    int c = 0;
                    for (CourseContnet courseContnet : courseContnets) {
                        try {
                            // The download URL is the fixed base followed by the stored thumbnail
                            // path.
                            String imageUrl = "https://content.example/learn/web/" + courseContnet.getThumbnail_image_path();
                            // c counts items from 1. It is passed to each task and also marks the
                            // last item.
                            c++;
                            try {
                                fileName = String.valueOf(courseContnet.getThumbnail_image_path());
                                // Keeps only the last path segment, so "img/t/a1.png" gives
                                // "a1.png". A path without "/" stays whole, because lastIndexOf
                                // returns -1.
                                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                                // Takes the text after the last dot, so "a1.png" gives "png". With
                                // no dot the index becomes 0 and the whole name becomes the
                                // extension.
                                String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                                // Both the extension and the name are encrypted with je.key. The
                                // encrypted name, not the plain one, names the local file and
                                // looks up the recorded size.
                                fileNameext_encrptd = String.valueOf(je.encrypt(fileext, je.key));
                                fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key));
                                fileName_encrptd = fileName_encrptd.trim();
                                // Digits become the letters a to j (1 to a through 9 to i, and 0
                                // to j), and '/' and ''' are removed, so the result has no digits
                                // or slashes. For example, "Xy12/0" becomes "Xyabj".
                                fileName_encrptd = fileName_encrptd.replaceAll("1", "a");
                                fileName_encrptd = fileName_encrptd.replaceAll("2", "b");
                                fileName_encrptd = fileName_encrptd.replaceAll("3", "c");
                                fileName_encrptd = fileName_encrptd.replaceAll("4", "d");
                                fileName_encrptd = fileName_encrptd.replaceAll("5", "e");
                                fileName_encrptd = fileName_encrptd.replaceAll("6", "f");
                                fileName_encrptd = fileName_encrptd.replaceAll("7", "g");
                                fileName_encrptd = fileName_encrptd.replaceAll("8", "h");
                                fileName_encrptd = fileName_encrptd.replaceAll("9", "i");
                                fileName_encrptd = fileName_encrptd.replaceAll("0", "j");
                                fileName_encrptd = fileName_encrptd.replaceAll("/", "");
                                fileName_encrptd = fileName_encrptd.replaceAll("'", "");
                                // Joins the encrypted name and the encrypted extension; here it is
                                // only logged.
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
                            File root = Environment.getExternalStorageDirectory();

                            // Thumbnails are kept in the hidden ".audi" folder on external storage
                            // under their encrypted names.
                            File isAvaibale = new File(root.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);

                            boolean exists = isAvaibale.exists();
                            int file_length = 0;

                            Log.i("isAvaibale ", " " + root.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + exists);
                            // Size recorded in the database for this encrypted name, compared
                            // below with the file's length.
                            int fileSize = dbHandler_session.getFileSize(fileName_encrptd);


                            if (exists) {
                                // The length is cast to int; a missing file keeps 0.
                                file_length = (int) isAvaibale.length();
                            }
                            Log.i("isAvaibale ", " " + root.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + exists + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + file_length);
                            // A file counts as present only when it exists and its length equals
                            // the recorded size. Any mismatch, such as a 4,000-byte file against a
                            // recorded 10,000, is downloaded again.
                            if (exists && file_length == fileSize) {
                                Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                            } else {
                                flag = true;
                                Log.i("Content file :", imageUrl);
                                fileName_encrptd = fileName_encrptd.replace("/", "");
                                if (isInternetOn()) {
                                    // Each task receives the intent, its 1-based index, the URL,
                                    // the local name, a Handler bound to the calling thread's
                                    // looper, false and the context. This method runs from click
                                    // handlers, so that looper is the main thread's.
                                    threadPoolExecutor.execute(new LongThread_content(intent, c, imageUrl, fileName_encrptd, new Handler(), false, ctx));
                                } else {
                                    // While offline, a toast shows for each item that needs
                                    // downloading.
                                    Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Any other failure is logged and only skips this item; the last-item
                            // check below still runs.
                            Log.e("downloadThumnailImages", "" + e.getMessage(), e);
                        }
                        // True only on the last item, where the intent starts if nothing was
                        // flagged. For example, three thumbnails that are all up to date reach c
                        // == 3 with flag false and start the target.
                        if (c == courseContnets.size()) {
                            Log.i("courseContnets.size ", "" + c);
                            if (!flag) {
                                startActivity(intent);
                            }
                        }
                    }
                    // shutdown lets the queued downloads finish but accepts no new tasks; the pool
                    // belongs to this call only.
                    threadPoolExecutor.shutdown();
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            // With no thumbnails the target opens directly.
            startActivity(intent);
        }
    }

    /**
     * Passes its four strings in order to getThumbnaiImagePath, stores the raw result in
     * courseContnetsArrayList and returns a copy in a new list, which is empty when there are no
     * rows. downloadThumnailImages calls it with the dmode, schedule course, course and session
     * ids.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg(String user_id, String dmode, String schedule_course_id, String course_id) {

        List<CourseContnet> courseDetails = new ArrayList<>();
        courseContnetsArrayList = dbHandler_session.getThumbnaiImagePath(user_id, dmode, schedule_course_id, course_id);

        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                courseDetails.add(courseContnet);
            }
        }
        return courseDetails;
    }

    private void downloadContent(Intent intent, String user_id, String dmode, String schedule_course_id, String course_id) {
        // set once a download was handed off (or attempted), so the activity is not started here
        boolean flag = false;
        je = new ContentEncryption();
        if (!getSessionContents(user_id, dmode, schedule_course_id, course_id).isEmpty()) {
            if (getSessionContents(user_id, dmode, schedule_course_id, course_id).size() > 0) {

                List<CourseContnet> courseContnets = getSessionContents(user_id, dmode, schedule_course_id, course_id);

                final ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
                if (courseContnets.size() > 0) {
                    int c = 0;
                    for (CourseContnet courseContnet : courseContnets) {
                        c++;
                        try {
                            String imageUrl = "https://content.example/learn/web/" + courseContnet.getFile_path();
                            try {
                                fileName = courseContnet.getFile_name().trim();
                                String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                                fileNameext_encrptd = String.valueOf(je.encrypt(fileext, je.key));
                                fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key));
                                fileName_encrptd = fileName_encrptd.trim();
                                fileName_encrptd = fileName_encrptd.replaceAll("1", "a");
                                fileName_encrptd = fileName_encrptd.replaceAll("2", "b");
                                fileName_encrptd = fileName_encrptd.replaceAll("3", "c");
                                fileName_encrptd = fileName_encrptd.replaceAll("4", "d");
                                fileName_encrptd = fileName_encrptd.replaceAll("5", "e");
                                fileName_encrptd = fileName_encrptd.replaceAll("6", "f");
                                fileName_encrptd = fileName_encrptd.replaceAll("7", "g");
                                fileName_encrptd = fileName_encrptd.replaceAll("8", "h");
                                fileName_encrptd = fileName_encrptd.replaceAll("9", "i");
                                fileName_encrptd = fileName_encrptd.replaceAll("0", "j");
                                fileName_encrptd = fileName_encrptd.replaceAll("/", "");
                                fileName_encrptd = fileName_encrptd.replaceAll("'", "");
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
                            File root = Environment.getExternalStorageDirectory();


                            File isAvaibale = new File(root.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);

                            boolean exists = isAvaibale.exists();
                            int file_length = 0;

                            Log.i("isAvaibale ", " " + root.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + exists);
                            int fileSize = dbHandler_session.getFileSize(fileName_encrptd);


                            if (exists) {
                                file_length = (int) isAvaibale.length();
                            }
                            Log.i("isAvaibale ", " " + root.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + exists + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + file_length);
                            if (exists && file_length == fileSize) {
                                Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                            } else {
                                flag = true;
                                Log.i("Content file :", imageUrl);
                                fileName_encrptd = fileName_encrptd.replace("/", "");
                                if (isInternetOn()) {
                                    threadPoolExecutor.execute(new LongThread_content(intent, c, imageUrl, fileName_encrptd, new Handler(), true, ctx));
                                } else {
                                    Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        if (c == courseContnets.size()) {
                            Log.i("courseContnets.size ", "" + c);
                            if (!flag) {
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

    @Override
    public void menu_title() {
        // Drawer header title: the course title when the trail came straight from screen "1",
        // otherwise the participant name.
        if (previous_screen_id.equals("1")) {
            header_menu_title.setText(schedule_course_title);
        } else {
            header_menu_title.setText(participant_name);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation follows the "screen_id" stored in loginData. "scf" returns either to
        // Participant with the shortened trail or to the fragment-based scheduled course list, and
        // "sc" returns to the scheduled course activity. Any other value starts nothing, and
        // super.onBackPressed is not called, so the screen stays.
        String screen_id = loginPreferences.getString("screen_id", null);

        if (screen_id.equals("scf")) {

            if (!previous_screen_id.equals("1")) {

                // This path does not finish the screen, unlike the other two.
                final Context ctx = this;
                Intent intent = new Intent(ctx, Participant.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", schedule_course_id);
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", course_id);
                // Sends the trail without its last id. For an incoming "1,7", previous_screen_id
                // is "7" and Participant gets "1".
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                startActivity(intent);

            } else {
                final Context ctx = this;
                Intent intent = new Intent(ctx, ScheduledCoursesActivity_Fragments.class);
                // dmode goes out as a String here, while the screens opened forward get it as an
                // int.
                intent.putExtra("dmode", String.valueOf(dmode));
                startActivity(intent);
                finish();
            }
        } else if (screen_id.equals("sc")) {

            final Context ctx = this;

            Intent intent = new Intent(ctx, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", String.valueOf(dmode));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Home starts MainActivity and the notification view starts Notify; sync only shows a
        // toast pointing to the home page.
        switch (v.getId()) {
            case R.id.action_home:
                final Context ctx = this;
                Intent i = new Intent(ctx, MainActivity.class);
                startActivity(i);
                break;
            case R.id.action_notify:
                final Context ctx_1 = this;

                Intent intent = new Intent(ctx_1, Notify.class);
                startActivity(intent);

                break;
            case R.id.action_sync:
                try {
                    Toast.makeText(getApplicationContext(), "Go to Home Page to Sync", Toast.LENGTH_LONG)
                            .show();
                } catch (Exception e) {
                    Log.e("getScheduleData Error", "" + e.getMessage());
                }
                break;
        }
    }
}
