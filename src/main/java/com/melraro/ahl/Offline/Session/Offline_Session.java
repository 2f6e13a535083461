/*
 * Shows one scheduled course's sessions for offline study and decides what happens when the user
 * taps a session. onCreate reads the course context and the screen breadcrumb from the launching
 * intent, init fills the header and builds a horizontal session list from rows loaded by
 * getCSdata, and initToolbars wires the bottom toolbar and the unread-notification badge. The
 * anonymous click listener given to Offline_Session_Adapter checks the course status, the sequence
 * flag, stored quiz results and a saved position, then opens a property list or content list, asks
 * for a password through Password_Show, or shows a message. data and courseSessionsArrayList are
 * filled together and share indexes, and every launch forwards the extended current_screen_id
 * breadcrumb.
 */
package com.melraro.ahl.Offline.Session;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionList.CourseSessions;
import com.melraro.ahl.sessionList.CourseSessionsModel;
import com.melraro.ahl.sessionList.CourseSessions_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DrawerActivity, whose frameLayout, mExpandableListView and position fields are used in
 * onCreate; this class supplies the content area, the bottom toolbar, the session tap rules and
 * its own back handling.
 */
public class Offline_Session extends DrawerActivity {

    /**
     * Opened on the loginData preferences file in onCreate; the tap handler reads a saved session
     * position from it to decide which later row may open once answers exist for a session.
     */
    private SharedPreferences sessionPreferences;
    RecyclerView recyclerView;
    TextView noListData;
    EditText search_list_view;
    RelativeLayout search_rl;
    /**
     * Row models handed to the adapter; getCSdata builds them from courseSessionsArrayList in the
     * same order, so index i in both lists names the same session.
     */
    private List<CourseSessionsModel> data;
    LinearLayoutManager recyview;
    Offline_Session_Adapter offline_Session_Adapter;
    /**
     * Store for sessions and per-session quiz results; created in init before the first getCSdata
     * call, which queries through it, and used again by the tap handler for answer counts and
     * scores.
     */
    CourseSessions_Sqlfile dbHandler;
    /**
     * Full session records from the latest getCSdata call; the tap handler reads pass lock,
     * password text, next screen id, cutoff score and sequence order from it by the tapped
     * position.
     */
    ArrayList<CourseSessions> courseSessionsArrayList;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;


    /**
     * Course context copied from the intent extras in onCreate and forwarded in the intents this
     * screen starts. When enable_nextscreen_sequence is 1, the tap handler checks stored attempts
     * and scores before opening a row.
     */
    int user_id, dmode, course_id, pre_reading, schedule_course_id, enable_nextscreen_sequence, max_attempt, gain_score;
    int check_list = 0;
    int new_check_list = 0;
    /**
     * open_position is the preference key under which the tap handler reads the saved session
     * position; meeting_url appears only in a log line.
     */
    String open_position = "", meeting_url = "";
    /**
     * current_screen_id starts as this screen's own id, and onCreate puts the incoming breadcrumb
     * in front of it; previous_screen_id and pre_previous_screen_id end up as the last part and
     * the earlier parts of the incoming breadcrumb.
     */
    String current_screen_id = "offline2", pre_previous_screen_id = "", previous_screen_id;
    String[] previous_screen_id_arr = new String[100];
    /**
     * Fixed id for this screen that onBackPressed passes to BackPressed.
     */
    String Screen_id = "offline2";
    String schedule_course_title;
    private String course_name;
    private String course_description;
    private String author_name;
    /**
     * Not read from the intent: init sets it to the count of loaded sessions, and that string is
     * what later intents and onBackPressed carry; it stays null when no sessions load.
     */
    private String number_of_session;
    private String status;


    SQLiteDatabase sb;
    MelraroDb melraroDb;
    DBHandler dbhandler;
    /*
    * Prmbtn
    * */
    Button prmButton, meet_bt;
    ImageView book;

    /**
     * The activity itself, used for the notification store, BackPressed, Glide, the adapter and
     * the password dialog.
     */
    Context ctx;
    TextView course_name_txt, author_name_txt, number_of_session_txt, course_description_txt;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    Quiz_Sqlfile sqlfile;
    LinearLayout session_ll;
    Notify_sql notify_sql;
    /**
     * Handles back navigation in onBackPressed, built in onCreate with this activity as its
     * context.
     */
    BackPressed bp;
    /**
     * Unread notification count as text, read once in onCreate and drawn on the toolbar badge by
     * initToolbars.
     */
    String unread;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's body into frameLayout inherited from DrawerActivity instead of
        // calling setContentView here.
        getLayoutInflater().inflate(R.layout.offline_ses_new, frameLayout);
        // Marks the drawer list entry at the inherited position as checked.
        mExpandableListView.setItemChecked(position, true);
        sqlfile = new Quiz_Sqlfile(this);
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Read before initToolbars runs, because the badge is set up there from this value.
        unread = notify_sql.getCount();

        Intent i = getIntent();
        // Bundle getters below give 0 for an absent int extra and null for an absent string extra.
        sessionPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        user_id = i.getExtras().getInt("user_id");
        dmode = i.getExtras().getInt("dmode");
        course_id = i.getExtras().getInt("course_id");
        /* Pre Reading */
        pre_reading = i.getExtras().getInt("pre_reading");
        max_attempt = i.getExtras().getInt("max_attempt");
        schedule_course_id = i.getExtras().getInt("schedule_course_id");
        schedule_course_title = i.getExtras().getString("schedule_course_title");
        // When course_name is absent, the value stored under cname is used instead.
        course_name = i.getExtras().getString("course_name", i.getExtras().getString("cname"));
        course_description = i.getExtras().getString("course_description");
        author_name = i.getExtras().getString("author_name");

        status = i.getExtras().getString("status");
        //Screen Sequence Settings
        enable_nextscreen_sequence = i.getExtras().getInt("enable_nextscreen_sequence");
        // The caller's breadcrumb, read under the same key that this screen later fills with its
        // extended breadcrumb for the next screen.
        previous_screen_id = i.getExtras().getString("current_screen_id");
        // Appends this screen's id to the incoming breadcrumb; for an incoming "a,b" this gives
        // "a,b,offline2", which every screen launched from here receives.
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- CourseSessionListActivity previous_screen_id: ** " + previous_screen_id
                + " and current_screen_id:" + current_screen_id);

        Log.i("Pro::-", "Pro::- CourseSessionListActivity schedule_course_title: ** " + schedule_course_title);
        //From Activity to Activity BackPress
        previous_screen_id_arr = previous_screen_id.split(",");
        int arr_length = previous_screen_id_arr.length;
        // Both are cleared so they are rebuilt only from the split parts, not from the raw value
        // read above.
        previous_screen_id = "";
        pre_previous_screen_id = "";

        // Every index before the last takes the first branch. The last index always reaches the
        // else, which trims the trailing comma from pre_previous_screen_id (if any) and assigns
        // previous_screen_id, so a single element leaves pre_previous_screen_id empty.
        for (int j = 0; j <= arr_length - 1; j++) {
            if (j < (arr_length - 1)) {
                previous_screen_id_arr[j] = previous_screen_id_arr[j] + ",";
                pre_previous_screen_id = pre_previous_screen_id + previous_screen_id_arr[j];
            } else {
                if (j == (arr_length - 1)) {
                    pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                    previous_screen_id = previous_screen_id_arr[j];
                }
            }
        }


        Log.i("Pro::-", "Pro::- sessionlist splitted previous_screen_id:" + previous_screen_id
                + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);


        // number_of_session is still null in this log because init, which sets it, has not run
        // yet.
        Log.i("Pro::-", " Pro::- Offline_Session intent splitted \nprevious_screen_id:" + previous_screen_id
                + "\nuser_id:" + user_id + " \ndmode:" + dmode
                + "\ncourse_id:" + course_id + " \nschedule_course_id:" + schedule_course_id
                + "\npre_previous_screen_id:" + pre_previous_screen_id + " \ncurrent_screen_id:" + current_screen_id
                + "\nmax_attempt:" + max_attempt + " \npre_reading:" + pre_reading + "\ncourse_name:" + course_name
                + ",\ncourse_description:" + course_description + ",\nauthor_name:" + author_name + ",\nnumber_of_session:" + number_of_session
                + ",\nstatus:" + status + ",\nmeeting_url:" + meeting_url
        );

        Log.i(" Pro::- ", " Pro::- Offline_Session user_id: " + user_id + " , \ndmode_id:" + dmode + " ,\ncourse_id: " + course_id
                + " ,\npre_reading: " + pre_reading + " ,\nschedule_course_id:" + schedule_course_id
                + " \nenable_nextscreen_sequence: " + enable_nextscreen_sequence + " ,\nschedule_course_title: ** " + schedule_course_title
                + "\ncourse_name: ** " + course_name + "\ncourse_description: ** " + course_description + "\nauthor_name: ** " + author_name);


        // init must follow the extras above, since it shows the course name, author and
        // description and branches on status; initToolbars follows so the badge uses the unread
        // count read earlier.
        init();
        initToolbars();
    }

    /**
     * Sets up the bottom toolbar: menu item clicks, a custom action view on the news item and its
     * unread-count badge.
     */
    private void initToolbars() {

        Toolbar toolbar = findViewById(R.id.toolbar_bottom);
        // The listener returns true for every item, so all menu clicks count as handled, including
        // ids not listed in the switch.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back:
                        // Starts MainActivity without calling finish, so this screen stays on the
                        // back stack under it.
                        startActivity(new Intent(Offline_Session.this, MainActivity.class));
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(Offline_Session.this, Notify.class);
                        startActivity(intent);
                        break;
                    case R.id.action_save:

                        // The save item only shows this toast; nothing is reloaded.
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                        break;
                }
                return true;
            }
        });
        toolbar.inflateMenu(R.menu.main);
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_news);
        // Swaps the news item's icon for the counter layout so a number can be drawn on it.
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View notificn = MenuItemCompat.getActionView(menuItem);

        // A custom action view receives its own touches, so taps on it do not reach the toolbar's
        // menu listener; this listener opens Notify for them.
        notificn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Offline_Session.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView notiCount = notificn.findViewById(R.id.count);
        // A null count leaves the badge exactly as the counter layout defines it.
        if (unread != null) {

            // "0" hides the badge; any other value is shown as its text, for example "3".
            if (unread.equals("0")) {
                notiCount.setVisibility(View.GONE);
            } else {
                notiCount.setText(unread);
            }

            // Counts above 9, such as 12, are drawn at 10sp; 9 and below keep the layout's text
            // size.
            if (Integer.parseInt(unread) > 9) {
                notiCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }

        }
    }

    /**
     * Fills the course header, wires the start button and loads sessions into a horizontal list
     * with the row tap handler. The list and empty-message views are found before getCSdata runs,
     * because getCSdata switches their visibility.
     */
    private void init() {
        course_name_txt = (TextView) findViewById(R.id.course_name);
        author_name_txt = (TextView) findViewById(R.id.author_name);
        number_of_session_txt = (TextView) findViewById(R.id.number_of_session);
        course_description_txt = (TextView) findViewById(R.id.course_description);
        // Header text comes straight from the extras; a null string makes the TextView show
        // nothing.
        course_name_txt.setText(course_name);
        author_name_txt.setText(author_name);
        course_description_txt.setText(course_description);

        //Recycle view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView) findViewById(R.id.noListData);
        prmButton = (Button) findViewById(R.id.prmButton);
        book = findViewById(R.id.book);

        // Loads the bundled book animation from the app's assets as a GIF, falls back to the book
        // drawable if loading fails, and caches the decoded result on disk.
        Glide.with(ctx)
                .asGif()
                .load("file:///android_asset/book.gif")
                .error(R.drawable.book)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(book);


        // Only an UpComing course gets a click action on this button; for any other status the
        // button is visible but tapping it does nothing.
        if (status.equals("UpComing")) {
            prmButton.setVisibility(View.VISIBLE);
            prmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the content list with no session chosen: session_id, session_pro_id
                    // and subject_id are 0 and session_name is empty.
                    Intent i = new Intent(Offline_Session.this, Offline_Content.class);
                    i.putExtra("user_id", user_id);
                    i.putExtra("dmode", dmode);

                    i.putExtra("course_id", course_id);

                    i.putExtra("session_id", 0);
                    i.putExtra("session_name", "");
                    i.putExtra("session_pro_id", 0);
                    i.putExtra("subject_id", 0);

                    /* Pre Reading */
                    i.putExtra("pre_reading", pre_reading);

                    i.putExtra("schedule_course_id", schedule_course_id);
                    i.putExtra("schedule_course_title", schedule_course_title);

                    i.putExtra("quiz_time", 0);

                    // The same fixed course_end_time string is sent by every content-list launch
                    // on this screen.
                    i.putExtra("course_end_time", "9999-99-99 99:99:99");

                    i.putExtra("max_attempt", max_attempt);

                    i.putExtra("score_enable", 0);

                    /*Previous Screen Sequence Settings Attempt To Listing*/
                    i.putExtra("current_screen_id", current_screen_id);

                    // On this path the sequence checks are passed as off, 0, for both the next
                    // screen and this one.
                    i.putExtra("enable_nextscreen_sequence", 0);
                    i.putExtra("prev_enable_nextscreen_sequence", 0);

                    i.putExtra("course_name", course_name);
                    i.putExtra("course_description", course_description);
                    i.putExtra("author_name", author_name);
                    i.putExtra("number_of_session", number_of_session);
                    i.putExtra("status", status);


                    startActivity(i);
                }
            });
        } else {
            prmButton.setVisibility(View.VISIBLE);
        }


        recyview = new LinearLayoutManager(this);
        ctx = this;

        // Must exist before the getCSdata calls below, which query sessions through it.
        dbHandler = new CourseSessions_Sqlfile(getApplicationContext());
        Log.i(" Pro::- ", " Pro::- CS list data size " + getCSdata().size());
        // getCSdata returns a new list even when nothing is stored, so with no sessions this block
        // is skipped: no adapter is set and no row can be tapped.
        if (getCSdata() != null && getCSdata().size() > 0) {
            // This call runs last before the adapter is built, so data and courseSessionsArrayList
            // come from the same query and share indexes.
            data = getCSdata();
            // The session count shown in the header and forwarded in later intents is the number
            // of loaded rows; 4 rows give "4".
            number_of_session = String.valueOf(data.size());
            if (data.size() > 0) {
                number_of_session_txt.setText(String.valueOf(number_of_session));
            } else {
                number_of_session_txt.setText("No Session Available");
            }

            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // some layout passes.
            recyclerView.setHasFixedSize(true);
            // Per-row sequence flags passed to the adapter: the first data.size() slots hold
            // enable_nextscreen_sequence and the remaining slots stay 0.
            int session_seq_order[] = new int[100];


            for (int j = 0; j < data.size(); j++) {
                session_seq_order[j] = enable_nextscreen_sequence;
            }
            Log.d("Position", "Pro::- CourseSessionListActivity session_seq_order " + enable_nextscreen_sequence);
            Log.d("Position", "Pro::- CourseSessionListActivity data " + data);
            Log.d("Position", "Pro::- CourseSessionListActivity session_seq_order_enable " + session_seq_order);


            // The click listener below takes its position argument as an index into
            // courseSessionsArrayList, which matches data's order.
            offline_Session_Adapter = new Offline_Session_Adapter(ctx, data, courseSessionsArrayList, user_id, dmode, course_id, pre_reading, schedule_course_id, schedule_course_title, enable_nextscreen_sequence, current_screen_id,
                    course_name, course_description, author_name, number_of_session, status, session_seq_order, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View view, final int position) {
                    if (status.equals("InProcess")) {
                        Log.d("Position", "Session" + position);
                        if (enable_nextscreen_sequence == 1) {
                            // Shows the row's next screen id as a toast before any checks run.
                            Toast.makeText(getApplicationContext(), "" + courseSessionsArrayList.get(position).getNext_screen_id(), Toast.LENGTH_SHORT).show();
                            // Keys for the result lookups come from the tapped row's record, not
                            // from this screen's fields, so each session is checked against its
                            // own stored results.
                            final int user_id_chk = courseSessionsArrayList.get(position).getUser_id();
                            final int dmode_id_chk = courseSessionsArrayList.get(position).getDmode_id();
                            final int schedule_course_id_chk = courseSessionsArrayList.get(position).getSchedule_course_id();
                            final int course_id_chk = courseSessionsArrayList.get(position).getCourse_id();
                            final int session_id_chk = courseSessionsArrayList.get(position).getSession_id();
                            final int cutoff_score_chk = courseSessionsArrayList.get(position).getCutoff_score();
                            // The row's sequence order, compared with lock in the
                            // completed-session check below.
                            int session_seq_enable_chk = courseSessionsArrayList.get(position).getSession_seq_order();

                            //In Ans Checking Tuple
                            Log.i("", " Pro::- CourseSessionListActivity user_id_chk:  " + user_id_chk + ", dmode_id_chk: "
                                    + dmode_id_chk + ", schedule_course_id_chk: " + schedule_course_id_chk + ", course_id_chk: "
                                    + course_id_chk + ", session_id_chk: " + session_id_chk + ", cutoff_score_chk: " + cutoff_score_chk
                                    + ", session_seq_enable_chk: " + session_seq_enable_chk

                            );
                            // Value from getAns_new for this user, mode, scheduled course, course
                            // and session; 0, a positive value and a negative value send each loop
                            // pass into the three branches below.
                            int attempt_ans = dbHandler.getAns_new(user_id_chk, dmode_id_chk, schedule_course_id_chk, course_id_chk, session_id_chk);

                            // Score stored for the same five keys, compared with the row's cutoff
                            // score when getAns_new gave 0.
                            int marks_gain = dbHandler.getGainScore_new(user_id_chk, dmode_id_chk, schedule_course_id_chk, course_id_chk, session_id_chk);
                            Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if marks_gain: " + marks_gain);
                            Log.i(" Pro::- ", " Pro::- CourseSessionListActivityif marks_gain: " + marks_gain);

                            // flag keeps the saved-position message to one toast per tap; lock
                            // counts passes that found the score at or above the cutoff.
                            int flag = 0;
                            int lock = 0;
                                // This loop runs up to position + 1 passes. attempt_ans, marks_gain and
                                // cutoff_score_chk are read once for the tapped row before the
                                // loop, so every pass takes the same branch. Only lock and flag
                                // change from one pass to the next.
                                for (int i = 0; i <= position; i++) {
                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if i: " + i);
                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if attempt_ans: " + attempt_ans);
                                if (attempt_ans == 0) {
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if cutoff_score_chk: " + cutoff_score_chk);

                                    // At or above the cutoff, lock rises by one per pass, so for
                                    // position 2 it takes 1, 2 and 3. The completed toast shows on
                                    // the pass where lock equals the row's sequence order, for
                                    // example order 2 on the second pass, and not at all for an
                                    // order outside 1 to position + 1. The row is not opened on
                                    // this path.
                                    if (marks_gain >= cutoff_score_chk) {

                                        lock += 1;
                                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if lock: " + lock);
                                        if (session_seq_enable_chk == lock) {
                                            Toast.makeText(getApplicationContext(), "Already Completed Session!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Filter over the row's five key columns, built by joining
                                        // the int values into text; it serves both the count and
                                        // the clear below.
                                        String query = "user_id=" + user_id_chk + " and dmode_id=" + dmode_id_chk + " and schedule_course_id="
                                                + schedule_course_id_chk + " and course_id=" + course_id_chk + " and session_id=" + session_id_chk;
                                        // When Quiz_Count finds no rows for this session whose
                                        // attempt_status is other than ANS, Clear_Answer removes
                                        // the session's stored answers before it opens again.
                                        if (sqlfile.Quiz_Count(query+" and attempt_status!='ANS'") == 0) {
                                            sqlfile.Clear_Answer(query);
                                        }
                                        // pass_lock 2 routes the open through the password dialog,
                                        // which launches the next screen itself after a correct
                                        // entry.
                                        if (courseSessionsArrayList.get(position).getPass_lock() == 2) {
                                            Password_Show(courseSessionsArrayList.get(position).getPassword_text(),
                                                    courseSessionsArrayList.get(position).getSession_id(),
                                                    courseSessionsArrayList.get(position).getSession_name(),
                                                    courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(),
                                                    courseSessionsArrayList.get(position).getNext_screen_id());

                                        } else {
                                            // next_screen_id 3 opens the session's property list,
                                            // 5 opens its content list, and any other value opens
                                            // nothing.
                                            if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {//Session Property
                                                Intent intent = new Intent(Offline_Session.this, CourseSessionPropertyListActivity.class);
                                                intent.putExtra("user_id", user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", course_id);
                                                // session_id and session_name come from the tapped
                                                // row; the user, mode and course ids come from this
                                                // screen's extras.
                                                intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                                /* Pre Reading */
                                                intent.putExtra("pre_reading", pre_reading);
                                                intent.putExtra("schedule_course_id", schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                //Screen Navigation settings
                                                intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                // The next screen gets the row's own sequence flag,
                                                // while this screen's flag travels as
                                                // prev_enable_nextscreen_sequence.
                                                intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                intent.putExtra("current_screen_id", current_screen_id);


                                                intent.putExtra("course_name", course_name);
                                                intent.putExtra("course_description", course_description);
                                                intent.putExtra("author_name", author_name);
                                                intent.putExtra("number_of_session", number_of_session);
                                                intent.putExtra("status", status);
                                                startActivity(intent);

                                            } else {
                                                if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) { //Content List
                                                    Intent intent = new Intent(Offline_Session.this, Offline_Content.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", course_id);
                                                    intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                    intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());


                                                    // Every content-list launch from this screen sends
                                                    // session_pro_id, subject_id, quiz_time and
                                                    // score_enable as 0.
                                                    intent.putExtra("session_pro_id", 0);
                                                    intent.putExtra("subject_id", 0);

                                                    /* Pre Reading */
                                                    intent.putExtra("pre_reading", pre_reading);

                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);

                                                    intent.putExtra("quiz_time", 0);

                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");

                                                    intent.putExtra("max_attempt", max_attempt);

                                                    intent.putExtra("score_enable", 0);

                                                    //Screen Navigation Settings
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                    intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                        // Leaves the loop after the first below-cutoff pass, so
                                        // the row opens at most once per tap.
                                        break;
                                    }
                                } else if (attempt_ans > 0) {
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else position : " + position);
                                    // For a row after the first, only the row whose index equals
                                    // the saved position may open; other rows show the message
                                    // once, guarded by flag.
                                    if (position != 0) {
                                        // Reads the saved position from loginData under the key
                                        // held in open_position, or 0 when nothing is stored
                                        // there.
                                        int session_position = sessionPreferences.getInt(open_position, 0);
                                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else session_position : " + session_position);

                                        if (position == session_position) {
                                            // Same routing as the below-cutoff case: the password
                                            // dialog for pass_lock 2, otherwise next_screen_id 3
                                            // or 5.
                                            if (courseSessionsArrayList.get(position).getPass_lock() == 2) {
                                                Password_Show(courseSessionsArrayList.get(position).getPassword_text(),
                                                        courseSessionsArrayList.get(position).getSession_id(),
                                                        courseSessionsArrayList.get(position).getSession_name(),
                                                        courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(),
                                                        courseSessionsArrayList.get(position).getNext_screen_id());

                                            } else {
                                                if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {//Session Property
                                                    Intent intent = new Intent(Offline_Session.this, CourseSessionPropertyListActivity.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", course_id);
                                                    intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                    intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                                    /* Pre Reading */
                                                    intent.putExtra("pre_reading", pre_reading);

                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    //Screen Navigation settings
                                                    intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                    intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);

                                                    intent.putExtra("status", status);
                                                    startActivity(intent);

                                                } else {
                                                    if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) { //Content List
                                                        Intent intent = new Intent(Offline_Session.this, Offline_Content.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("dmode", dmode);
                                                        intent.putExtra("course_id", course_id);
                                                        intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                        intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", 0);

                                                        /* Pre Reading */
                                                        intent.putExtra("pre_reading", pre_reading);

                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);

                                                        intent.putExtra("quiz_time", 0);

                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");

                                                        intent.putExtra("max_attempt", max_attempt);

                                                        intent.putExtra("score_enable", 0);

                                                        //Screen Navigation Settings
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                        intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }
                                                }

                                            }
                                            // Stops after opening so the launch happens once
                                            // rather than on each of the position + 1 passes.
                                            break;
                                        } else {
                                            if (flag != 1) {
                                                flag = 1;
                                                Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else check_list: " + check_list);
                                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else new_check_list: " + new_check_list);
                                    } else {
                                        // Position 0 makes the loop run a single pass, so no break
                                        // is needed; the row opens only when the saved position is
                                        // also 0, and otherwise the tap shows nothing.
                                        int session_position = sessionPreferences.getInt(open_position, 0);
                                        Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else position : " + position);
                                        Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else session_position : " + session_position);
                                        if (position == session_position) {
                                            if (courseSessionsArrayList.get(position).getPass_lock() == 2) {
                                                Password_Show(courseSessionsArrayList.get(position).getPassword_text(),
                                                        courseSessionsArrayList.get(position).getSession_id(),
                                                        courseSessionsArrayList.get(position).getSession_name(),
                                                        courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(),
                                                        courseSessionsArrayList.get(position).getNext_screen_id());

                                            } else {
                                                Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else next screen : " + courseSessionsArrayList.get(position).getNext_screen_id());
                                                if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {//Session Property
                                                    Intent intent = new Intent(Offline_Session.this, CourseSessionPropertyListActivity.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", course_id);
                                                    intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                    intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                                    /* Pre Reading */
                                                    intent.putExtra("pre_reading", pre_reading);

                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    //Screen Navigation settings
                                                    intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                    intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);

                                                    intent.putExtra("status", status);
                                                    startActivity(intent);

                                                } else {
                                                    if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) { //Content List
                                                        Intent intent = new Intent(Offline_Session.this, Offline_Content.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("dmode", dmode);
                                                        intent.putExtra("course_id", course_id);
                                                        intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                                        intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", 0);

                                                        /* Pre Reading */
                                                        intent.putExtra("pre_reading", pre_reading);

                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);

                                                        intent.putExtra("quiz_time", 0);

                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");

                                                        intent.putExtra("max_attempt", max_attempt);

                                                        intent.putExtra("score_enable", 0);

                                                        //Screen Navigation Settings
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                                        intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);

                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Reached on each pass when getAns_new gives a negative value,
                                    // so this toast is queued once per pass.
                                    Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // With the sequence flag off, no results are checked: a row with
                            // pass_lock 2 asks for the password and any other row opens its next
                            // screen directly.
                            if (courseSessionsArrayList.get(position).getPass_lock() == 2) {
                                Password_Show(courseSessionsArrayList.get(position).getPassword_text(),
                                        courseSessionsArrayList.get(position).getSession_id(),
                                        courseSessionsArrayList.get(position).getSession_name(),
                                        courseSessionsArrayList.get(position).getEnable_nextscreen_sequence(),
                                        courseSessionsArrayList.get(position).getNext_screen_id());
                            } else {
                                if (courseSessionsArrayList.get(position).getNext_screen_id() == 3) {//Session Property
                                    System.out.println(" Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                                    Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                                    Intent intent = new Intent(Offline_Session.this, CourseSessionPropertyListActivity.class);
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("dmode", dmode);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                    intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                    /* Pre Reading */
                                    intent.putExtra("pre_reading", pre_reading);

                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                    //Screen Navigation settings
                                    intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                    intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    intent.putExtra("course_name", course_name);
                                    intent.putExtra("course_description", course_description);
                                    intent.putExtra("author_name", author_name);
                                    intent.putExtra("number_of_session", number_of_session);

                                    intent.putExtra("status", status);

                                    startActivity(intent);

                                } else {
                                    if (courseSessionsArrayList.get(position).getNext_screen_id() == 5) { //Content List
                                        Intent intent = new Intent(Offline_Session.this, Offline_Content.class);
                                        intent.putExtra("user_id", user_id);
                                        intent.putExtra("dmode", dmode);
                                        intent.putExtra("course_id", course_id);
                                        intent.putExtra("session_id", courseSessionsArrayList.get(position).getSession_id());
                                        intent.putExtra("session_name", courseSessionsArrayList.get(position).getSession_name());

                                        intent.putExtra("session_pro_id", 0);
                                        intent.putExtra("subject_id", 0);

                                        /* Pre Reading */
                                        intent.putExtra("pre_reading", pre_reading);

                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                        intent.putExtra("schedule_course_title", schedule_course_title);

                                        intent.putExtra("quiz_time", 0);

                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");

                                        intent.putExtra("max_attempt", max_attempt);

                                        intent.putExtra("score_enable", 0);

                                        //Screen Navigation Settings
                                        intent.putExtra("current_screen_id", current_screen_id);
                                        intent.putExtra("enable_nextscreen_sequence", courseSessionsArrayList.get(position).getEnable_nextscreen_sequence());
                                        intent.putExtra("prev_enable_nextscreen_sequence", enable_nextscreen_sequence);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_description", course_description);
                                        intent.putExtra("author_name", author_name);
                                        intent.putExtra("number_of_session", number_of_session);

                                        intent.putExtra("status", status);

                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }


                }
            });

            // Rows are laid out side by side in one horizontally scrolling line.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(offline_Session_Adapter);

            // An UpComing course marks the list itself as not clickable and disabled; separately,
            // the tap handler above reacts only to InProcess.
            if (status.equals("UpComing")) {
                recyclerView.setClickable(false);
                recyclerView.setEnabled(false);
            } else {
                recyclerView.setClickable(true);
                recyclerView.setEnabled(true);
            }


        }


    }


    /**
     * Shows a full-width password dialog for one session and, on a match, opens the screen chosen
     * by next_screen_id with that session's id, name and sequence flag. The password text and
     * session fields are captured from the tapped row when the dialog is built.
     */
    void Password_Show(String password_text, final int session_id, final String session_name, final int enable_nextscreen_sequence, final int next_screen_id) {
        final Dialog passworddialog = new Dialog(ctx);
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setContentView(R.layout.password_validate);
        Button submit_bt = passworddialog.findViewById(R.id.submit);
        final String password = password_text;

        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is looked up on each submit, so every attempt reads what is typed at
                // that moment and retries need no new dialog.
                EditText password_et = (EditText) passworddialog.findViewById(R.id.password);

                String editpassword = password_et.getText().toString();

                // Empty input only shows an error; a non-empty entry is compared with the stored
                // password by exact, case-sensitive String.equals.
                if (!editpassword.equals("")) {
                    if (password.equals(editpassword)) {
                        // After a correct entry for the property list, the dialog is dismissed and
                        // this activity finishes, removing it from the back stack.
                        if (next_screen_id == 3) {//Session Property
                            Intent intent = new Intent(Offline_Session.this, CourseSessionPropertyListActivity.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("dmode", dmode);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("session_id", session_id);
                            intent.putExtra("session_name", session_name);

                            /* Pre Reading */
                            intent.putExtra("pre_reading", pre_reading);

                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);

                            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);

                            // The parameter enable_nextscreen_sequence shadows the activity field
                            // here, so this extra names the field to carry the screen-level flag.
                            intent.putExtra("prev_enable_nextscreen_sequence", Offline_Session.this.enable_nextscreen_sequence);
                            intent.putExtra("current_screen_id", current_screen_id);
                            intent.putExtra("course_name", course_name);
                            intent.putExtra("course_description", course_description);
                            intent.putExtra("author_name", author_name);
                            intent.putExtra("number_of_session", number_of_session);
                            intent.putExtra("status", status);
                            startActivity(intent);
                            passworddialog.dismiss();
                            finish();

                        } else {
                            // After a correct entry for the content list, the dialog and this
                            // activity stay open; a next_screen_id other than 3 or 5 accepts the
                            // password and opens nothing.
                            if (next_screen_id == 5) { //Content List
                                Intent intent = new Intent(Offline_Session.this, Offline_Content.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", session_id);
                                intent.putExtra("session_name", session_name);

                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", 0);

                                /* Pre Reading */
                                intent.putExtra("pre_reading", pre_reading);

                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);

                                intent.putExtra("quiz_time", 0);

                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");

                                intent.putExtra("max_attempt", max_attempt);

                                intent.putExtra("score_enable", 0);
                                /*Previous Screen Seq Settings*/
                                intent.putExtra("current_screen_id", current_screen_id);

                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", Offline_Session.this.enable_nextscreen_sequence);
                                intent.putExtra("course_name", course_name);
                                intent.putExtra("course_description", course_description);
                                intent.putExtra("author_name", author_name);
                                intent.putExtra("number_of_session", number_of_session);

                                intent.putExtra("status", status);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // A wrong entry is flagged on the field and cleared so the user can type
                        // again in the same dialog.
                        Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG).show();
                        password_et.setError("Password Wrong");
                        password_et.setText("");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Password Can not be blank", Toast.LENGTH_LONG).show();
                    password_et.setError("Password Can not be blank");
                }

            }
        });

        ImageView cancel = passworddialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog without launching anything.
                passworddialog.cancel();
            }
        });

        // The width is applied after show() so the dialog spans the screen width while its height
        // wraps the content.
        passworddialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = passworddialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void Password_Alert(final String password_text, final int idx) {
        final String password = password_text;

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("PassWord");
        alert.setMessage("Enter Password");

// Create EditText box to input password
        final EditText input = new EditText(this);
        alert.setView(input);

// pressing ok button
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String editpassword = input.getEditableText().toString();
                if (!editpassword.equals("")) {
                    password.equals(editpassword);
                    Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG).show();
                }
                Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_LONG).show();
            }
        });

// pressing cancel button
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.create().show();
    }


    /**
     * Loads the sessions for user_id, dmode, schedule_course_id and course_id, with 0 as the last
     * argument, into courseSessionsArrayList, and maps each one to a CourseSessionsModel at the
     * same index. It also switches between the list and the empty message, so the views and
     * dbHandler must already exist; it always returns a list, empty when nothing is stored.
     */
    private List<CourseSessionsModel> getCSdata() {
        Log.i("Pro::-", " Pro::- getCSdata: start 1");
        List<CourseSessionsModel> summarydata = new ArrayList<>();
        Log.i("Pro::-", " Pro::- getCSdata: start 2");
        courseSessionsArrayList = dbHandler.getCourseSessionsList(user_id, dmode, schedule_course_id, course_id, 0);
        Log.i("Pro::-", " Pro::- getCSdata: " + courseSessionsArrayList.size());

        if (courseSessionsArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + courseSessionsArrayList.size());
            for (CourseSessions cas : courseSessionsArrayList) {
                Log.i("scheduledCoursessize>", " getCSdata " + cas.getSession_image_path());
                // Every row gets the same sessionlist drawable plus its stored image path;
                // password text and next screen id are not copied, so the tap handler reads them
                // from courseSessionsArrayList.
                CourseSessionsModel cl = new CourseSessionsModel(R.drawable.sessionlist, cas.getUser_id(), cas.getDmode_id(),
                        cas.getSchedule_course_id(), cas.getCourse_id(), cas.getSession_id(), cas.getSession_name(),
                        cas.getPass_lock(), cas.getSession_seq_order(), cas.getCutoff_score(), cas.getSession_image_path());
                summarydata.add(cl);

            }
        } else {
            // INVISIBLE keeps the list's space in the layout while the empty message is shown.
            recyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return summarydata;

    }

    /**
     * Sets the action bar title to the scheduled course title read from the intent.
     */
    @Override
    public void menu_title() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(schedule_course_title);
    }


    /**
     * Hands Screen_id, dmode, a run of fixed "1" values and the course fields to BackPressed, then
     * finishes this screen so it leaves the back stack; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        bp.backPressed(Screen_id, dmode, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", course_name, course_description, author_name, number_of_session, status);
        finish();
    }
}
