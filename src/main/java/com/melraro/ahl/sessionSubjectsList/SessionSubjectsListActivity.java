/*
 * Shows a searchable list of course subjects read from the local SQLite store, and opens the next
 * screen for a tapped subject: a content list or a quiz. onCreate copies the launch extras into
 * fields and splits the incoming comma-separated screen-id trail. init then loads rows through
 * getSSdata, builds SessionSubjectsAdapter and wires the tap and search listeners. The tap handler
 * indexes sessionSubjectsArrayList, which getSSdata fills, by the tapped position. It picks the
 * target from enable_nextscreen_sequence, the stored attempt count and score, the row's lock flag,
 * next_screen_id and the previous_screen_id trail. Locked rows go through Password_Show first, and
 * back navigation hands the trail to BackPressed.
 */
package com.melraro.ahl.sessionSubjectsList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.crtStaticModel.Session;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.quiz.Quiz;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs inside the Drawer frame. frameLayout, mExpandableListView, position, header_menu_title and
 * isInternetOn are not declared here, so they come from Drawer or a type above it. menu_title
 * overrides the supertype's version, and nextActivity falls back to super.nextActivity for codes
 * it does not handle.
 */
public class SessionSubjectsListActivity extends Drawer {

    String participant_name;
    String session_name;
    /**
     * Course details taken from the launch extras. They are kept only to be forwarded: every
     * ContentsListActivity launch and the offline6 Quiz launches copy them into the next intent,
     * and onBackPressed hands them to BackPressed.
     */
    private String course_name, course_description, author_name, number_of_session, status;
    /**
     * Filled from the launch intent in onCreate. Bundle.getInt returns 0 for a missing key, so an
     * absent id reads as 0 rather than failing. With session_id at 0, getSSdata loads the subjects
     * of the whole course rather than those of one session.
     */
    int course_id, schedule_course_id, user_id, subject_id, dmode, session_id, pre_reading, participant_id;
    TextView noListData;
    SQLiteDatabase sb;
    BackPressed bp;
    DBHandler dbhandler;
    /**
     * Notification count as a string from Notify_sql.getCount, read once in onCreate. initToolbars
     * parses it with Integer.parseInt, so it must be null or a decimal number.
     */
    String unread;
    Notify_sql notify_sql;
    //open position variable
    int check_list = 0;
    int new_check_list = 0;
    /**
     * Key passed to sessionPreferences.getInt in the tap handler. When nothing is stored under it,
     * getInt returns its default of 0, so only position 0 then matches the stored position.
     */
    String open_position = "";

    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * enable_nextscreen_sequence comes from the extras. When it is 1, the tap handler checks
     * attempts and scores before opening a subject. The same value is copied into each adapter
     * slot in init and forwarded to every screen launched from here.
     */
    int gain_score, enable_nextscreen_sequence;
    /**
     * Quiz answer store. The tap handler uses it to count answer rows that are not 'ANS' and to
     * clear answers before a subject is reopened.
     */
    Quiz_Sqlfile sqlfile;

    LinearLayoutManager recyview;
    Context ctx;
    RelativeLayout search_rl;
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Opened in onCreate under the name "loginData" in private mode. The tap handler reads only
     * the int stored under open_position from it.
     */
    private SharedPreferences sessionPreferences;
    EditText search_list_view;
    /**
     * Adapter models built by getSSdata in the same order as sessionSubjectsArrayList. Index i in
     * one list and index i in the other describe the same subject.
     */
    private List<SessionSubjectsModel> data;
    /**
     * After onCreate this holds only the last id of the incoming trail, or "1" when the trail was
     * exactly "1". menu_title, the offline6 branches and onBackPressed all compare against this
     * value.
     */
    String previous_screen_id;
    /**
     * This screen's own id. onCreate appends it to the incoming trail, so an incoming "1,2"
     * becomes "1,2,4". That string is forwarded as current_screen_id to every screen opened from
     * here.
     */
    String current_screen_id = "4";
    /**
     * All of the incoming trail before its last id, with no trailing comma. It stays empty when
     * the trail holds a single id. It is handed to BackPressed together with previous_screen_id.
     */
    String pre_previous_screen_id = "";
    /**
     * Id this screen reports to BackPressed in onBackPressed. It is separate from
     * current_screen_id, which is the one appended to the forwarded trail.
     */
    String Screen_id = "6";

    //global arr
    String[] previous_screen_id_arr = new String[100];
    /**
     * Built in init only when getSSdata returns rows. The search watcher calls filter on it, so
     * the watcher is attached only after the adapter exists.
     */
    SessionSubjectsAdapter sessionPropertyAdapter;

    String schedule_course_title;
    /**
     * The SessionSubjects_Sqlfile used for the subject list and the attempt and score queries. It
     * is a different object from the DBHandler field dbhandler above, despite the similar name.
     */
    SessionSubjects_Sqlfile dbHandler;
    /**
     * Raw subject rows from the last getSSdata call. The tap handler reads the tapped row from
     * here by adapter position, and each getSSdata call replaces the list.
     */
    ArrayList<SessionSubjects> sessionSubjectsArrayList;
    MelraroDb melraroDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the drawer's frameLayout, so the drawer chrome wraps
        // the list. It must run before init, whose findViewById calls look up views from this
        // layout.
        getLayoutInflater().inflate(R.layout.activity_session_list, frameLayout);
        // Marks the drawer entry at the inherited position as checked, so the side menu shows this
        // screen as selected.
        mExpandableListView.setItemChecked(position, true);

        ctx = this;
        // Notify_sql must exist before unread is read near the end of onCreate.
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        sqlfile = new Quiz_Sqlfile(this);
        Intent intent = getIntent();
        // Opened before init so the tap handler can read the stored open position from the first
        // tap on.
        sessionPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        // getExtras() must return a bundle here: an intent started with no extras gives null, and
        // every read below would throw. A missing individual key only yields 0 or null.
        user_id = intent.getExtras().getInt("user_id");

        dmode = intent.getExtras().getInt("dmode");
        course_id = intent.getExtras().getInt("course_id");
        pre_reading = intent.getExtras().getInt("pre_reading");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        enable_nextscreen_sequence = intent.getExtras().getInt("enable_nextscreen_sequence");
        participant_id = intent.getExtras().getInt("participant_id");
        participant_name = intent.getExtras().getString("participant_name");

        // A session_id of 0 later makes getSSdata load every subject of the course instead of one
        // session's subjects.
        session_id = intent.getExtras().getInt("session_id");
        session_name = intent.getExtras().getString("session_name");

        course_name = intent.getExtras().getString("course_name");
        course_description = intent.getExtras().getString("course_description");
        author_name = intent.getExtras().getString("author_name");
        number_of_session = intent.getExtras().getString("number_of_session");
        status = intent.getExtras().getString("status");
        Log.i("previous", "dmode" + user_id + "--" + dmode + "--");
        Log.i("previous", "session_id" + session_id + "--" + session_name + "--");
        // The caller must supply current_screen_id. If it is missing, this is null, the
        // concatenation below yields "null,4", and the equals check that follows throws.
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        // Builds the trail that this screen forwards. For example, an incoming "1,3" gives
        // "1,3,4". This uses the incoming value before the split below rewrites
        // previous_screen_id.
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- ContentListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);

        // A trail of exactly "1" is left whole: previous_screen_id stays "1" and
        // pre_previous_screen_id stays empty. menu_title relies on this to show the course title.
        if (!previous_screen_id.equals("1")) {
            // Example: "1,3,5" splits into three ids. The loop below leaves pre_previous_screen_id
            // as "1,3" and previous_screen_id as "5". A single id such as "2" gives an empty
            // pre_previous_screen_id and previous_screen_id "2".
            String[] arr = previous_screen_id.split(",");
            int i, arr_len;
            arr_len = arr.length;
            previous_screen_id = "";
            pre_previous_screen_id = "";
            // Walks the ids in order. Every id but the last gets a trailing comma and is appended
            // to pre_previous_screen_id, and the last one becomes previous_screen_id.
            for (i = 0; i <= arr_len - 1; i++) {
                if (i < arr_len - 1) {
                    arr[i] = arr[i] + ",";
                    // Accumulates with commas, for example "1," then "1,3,". The last pass then
                    // trims the final comma.
                    pre_previous_screen_id = pre_previous_screen_id + arr[i];
                } else if (i == arr_len - 1) {
                    // This runs only on the last element. It removes the comma added to the
                    // previous element, so "1,2," becomes "1,2"; a single element leaves it empty.
                    // The last element itself goes into previous_screen_id without a comma.
                    pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                    previous_screen_id = arr[i];
                }
            }
            Log.i("Pro::-", "Pro::- session subject splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        }
        Log.i("Pro::-", "Pro::- session subject splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);


        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity intent splitted" + "\ndmode:" + dmode + "\nschedule_course_id:" + schedule_course_id + " \ncourse_id:" + course_id + "\npre_reading:" + pre_reading + "\nparticipant_id:" + participant_id + "\nuser_id:" + user_id + " \nschedule_course_title:" + schedule_course_title + "\npre_previous_screen_id:" + pre_previous_screen_id + " \ncurrent_screen_id:" + current_screen_id + "\nprevious_screen_id:" + previous_screen_id + "\ncourse_name:" + course_name + ",\ncourse_description:" + course_description + ",\nauthor_name:" + author_name + ",\nnumber_of_session:" + number_of_session + ",\nstatus:" + status);


        // Read before init so the count is ready when initToolbars builds the notification badge.
        // getCount must return a decimal string or null, because initToolbars parses it.
        unread = notify_sql.getCount();
        init();

    }

    /**
     * Sets up the bottom toolbar: back, refresh and notifications actions, plus a notification
     * badge showing the unread count. It reads unread, so it needs onCreate to have set that field
     * first.
     */
    private void initToolbars() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Starts MainActivity without finishing this activity, so this screen
                            // stays below it on the back stack.
                            case R.id.action_back:
                                startActivity(new Intent(SessionSubjectsListActivity.this, MainActivity.class));
                                break;
                            // Shows a toast only. Nothing is reloaded here.
                            case R.id.action_save:
                                Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.action_news:
                                Intent intent = new Intent(SessionSubjectsListActivity.this, Notify.class);
                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                });
        // Inflates the menu after the click listener is set. findItem below needs the inflated
        // menu, or it returns null and the action-view calls would fail.
        toolbar.inflateMenu(R.menu.main);
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_news);
        // Replaces the notifications item's view with the counter layout so a count can be drawn
        // over it. The TextView with id count is looked up inside this view further down.
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View notifications = MenuItemCompat.getActionView(menuItem);
        // A custom action view takes its own clicks, so the same Notify launch as in the menu
        // listener is wired here too.
        notifications.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(SessionSubjectsListActivity.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView counter = (TextView) notifications.findViewById(R.id.count);

        // A null count leaves the badge as the layout draws it. "0" hides the badge, and any other
        // value is shown as text.
        if (unread != null) {
            if (unread.equals("0")) {
                counter.setVisibility(View.GONE);
            } else {
                counter.setText(unread);
            }
            // Counts of two or more digits, such as "12", are drawn at 10sp so they fit the badge.
            // A non-numeric unread would make parseInt throw here.
            if (Integer.parseInt(unread) > 9) {
                counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }


    }

    /**
     * Logout confirmation. "No" closes the dialog. "Yes" starts Login and finishes this activity,
     * so back from Login does not return to this list.
     */
    private void exit_alerts() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Do You Want to logout ?");
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(SessionSubjectsListActivity.this, Login.class);
                startActivity(intent);
                finish();

            }
        });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Finds the views, loads the subject rows, and builds the adapter and listeners when there is
     * at least one row. With no rows, getSSdata has already shown noListData and hidden the list,
     * and nothing else is set up.
     */
    private void init() {
        //INIT WIDGET
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerSession);
        noListData = (TextView) findViewById(R.id.text);

        //INIT VARIABLES
        recyview = new LinearLayoutManager(this);
        ctx = this;

        // Must be created before any getSSdata call, because getSSdata queries it. getSSdata also
        // touches recyclerView and noListData, which is why the views are found first.
        dbHandler = new SessionSubjects_Sqlfile(getApplicationContext());
        // Each getSSdata call runs the database query again, replaces sessionSubjectsArrayList and
        // sets the visibility of the list and the empty-state text.
        Log.i(" Pro::- ", " Pro::- CS list data size " + getSSdata().size());
        // getSSdata returns a new list on every path, never null, so the size test decides whether
        // the adapter is built.
        if ((getSSdata() != null) && (getSSdata().size() > 0)) {
            // Both data and sessionSubjectsArrayList come from this same call, so their indexes
            // line up when the handler reads sessionSubjectsArrayList by position.
            data = getSSdata();
            recyclerView.setHasFixedSize(true);

            // Fixed at 100 slots. The loop below needs data.size() to be at most 100, and slots
            // past the last row stay 0. Every filled slot gets the same course-wide
            // enable_nextscreen_sequence value rather than a per-row value.
            int[] session_seq_order_enable = new int[100];
            for (int i = 0; i < data.size(); i++) {
                session_seq_order_enable[i] = enable_nextscreen_sequence;
            }
            Log.d("Position", "Pro::- SessionSubjectsListActivity  session_seq_order " + enable_nextscreen_sequence);
            Log.d("Position", "Pro::- SessionSubjectsListActivity  data " + data);
            Log.d("Position", "Pro::- SessionSubjectsListActivity  session_seq_order_enable " + session_seq_order_enable);

            //Setup adapter
            sessionPropertyAdapter = new SessionSubjectsAdapter(ctx, data, session_seq_order_enable,
                    new RecyclerViewClickListener() {

                        // Runs on each row tap with the adapter position. The checks go in this
                        // order: offline in dmode 3, then gating when enable_nextscreen_sequence
                        // is 1, otherwise an ungated open. In the gated branch, a lock flag of 1
                        // leads to the password dialog, and next_screen_id 5 or 7 picks the screen
                        // to open.
                        @Override
                        public void onRecycleViewClick(View v, int position) {
                            Log.d("Position", "Session" + position);
                            // Blocks every tap while offline when dmode is 3, before any database
                            // read or screen choice.
                            if ((dmode == 3) && (!isInternetOn())) {
                                Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                            } else if (enable_nextscreen_sequence == 1) {

                                // Reads the ids of the tapped row from sessionSubjectsArrayList.
                                // These drive the score and attempt lookups and the answer filter
                                // below.
                                int user_id_chk = sessionSubjectsArrayList.get(position).getUser_id();
                                int dmode_chk = sessionSubjectsArrayList.get(position).getDmode_id();
                                int schedule_course_id_chk = sessionSubjectsArrayList.get(position).getSchedule_course_id();
                                int course_id_chk = sessionSubjectsArrayList.get(position).getCourse_id();
                                int session_id_chk = sessionSubjectsArrayList.get(position).getSession_id();
                                int property_id_chk = sessionSubjectsArrayList.get(position).getProperty_id();
                                int subject_id_chk = sessionSubjectsArrayList.get(position).getSubject_id();
                                int lock_chk = sessionSubjectsArrayList.get(position).getSubject_lock_enable();
                                int cutoff_score_chk = sessionSubjectsArrayList.get(position).getSub_cutoff_score();
                                int subject_seq_enable_chk = sessionSubjectsArrayList.get(position).getSubject_seq_order();

                                Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  user_id: " + user_id_chk + " , dmode:" + dmode_chk + " ,course_id: " + course_id_chk + " ,session_id_chk: " + session_id_chk + " ,subject_id_chk: " + subject_id_chk + " ,schedule_course_id: " + subject_id_chk + " ,cutoff_score_chk: " + cutoff_score_chk + " ,subject_seq_enable_chk: " + subject_seq_enable_chk);
                                // Attempt count and score come only from the tapped row's ids.
                                // They do not change inside the loop below.
                                int attempt_ans = dbHandler.getAns_new(user_id_chk, dmode_chk, course_id_chk, session_id_chk, property_id_chk, subject_id_chk);
                                int marks_gain = dbHandler.getGainScore_new(user_id_chk, dmode_chk, course_id_chk, session_id_chk, property_id_chk, subject_id_chk);
                                // Both start at 0 on every tap, so the count in listcompl never
                                // carries over from an earlier tap.
                                int lock = 0;
                                int listcompl = 0;
                                Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if sessionSubjectsArrayList: " + sessionSubjectsArrayList);
                                Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if marks_gain: " + marks_gain);
                                // Makes position+1 passes, but each test inside uses the tapped
                                // row's values, so every pass repeats the same decision. A break
                                // ends the loop at the first pass that reaches one. For example,
                                // with position 2, attempt_ans 0 and marks_gain at or above
                                // cutoff, listcompl goes 1, 2, 3 and no screen opens.
                                for (int i = 0; i <= position; i++) {
                                    Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if i: " + i);
                                    Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if attempt_ans: " + attempt_ans);
                                    // Three cases on the attempt count: exactly 0, above 0, or
                                    // below 0. Each leads to a different outcome.
                                    if (attempt_ans == 0) {
                                        Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if marks_gain: " + marks_gain);
                                        Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if cutoff_score_chk: " + cutoff_score_chk);
                                        // A score at or above the cutoff never opens a screen. It
                                        // only counts passes toward the toast below. For example,
                                        // a score of 8 against a cutoff of 8 counts, while 7 takes
                                        // the else branch that opens the subject.
                                        if (marks_gain >= cutoff_score_chk) {
                                            listcompl = listcompl + 1;
                                            lock = listcompl;
                                            Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if lock: " + lock);
                                            // lock mirrors listcompl, so the toast fires on the
                                            // pass whose count equals the row's subject_seq_order.
                                            // With subject_seq_order 2 and position 3, the passes
                                            // count 1, 2, 3, 4 and only the second shows it. A
                                            // value above position+1 never matches.
                                            if (subject_seq_enable_chk == lock) {
                                                Toast.makeText(getApplicationContext(), "Already Completed Session!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // Filter over the tapped row's ids, built by joining
                                            // int values, so no quoting is needed. Unlike the
                                            // score and attempt queries above, it has
                                            // schedule_course_id and no session_id or property_id.
                                            String rem = "user_id=" + user_id_chk + " and dmode_id=" + dmode_chk + " and schedule_course_id=" + schedule_course_id_chk + " and course_id=" + course_id_chk + " and subject_id=" + subject_id_chk;
                                            // Adds a test on attempt_status, so the count below
                                            // covers only rows whose status is not 'ANS'.
                                            String SQL_WHERE = rem + " and attempt_status!='ANS'";
                                            int count = sqlfile.Quiz_Count(SQL_WHERE);
                                            // When no matching row has a status other than 'ANS',
                                            // the filter without the status test goes to
                                            // Clear_Answer before the subject opens. A count above
                                            // 0 skips that call.
                                            if (count == 0) {
                                                sqlfile.Clear_Answer(rem);
                                            }

                                            // A lock flag of 1 sends the tap to the password
                                            // dialog with the row's password and screen data.
                                            // Password_Show then uses this activity's user_id,
                                            // dmode and course_id rather than the row's.
                                            if (sessionSubjectsArrayList.get(position).getSubject_lock_enable() == 1) {
                                                Password_Show(sessionSubjectsArrayList.get(position).getSub_pass_text(), sessionSubjectsArrayList.get(position).getSubject_id(),
                                                        sessionSubjectsArrayList.get(position).getSubject_name(), sessionSubjectsArrayList.get(position).getQuiz_time(),
                                                        sessionSubjectsArrayList.get(position).getMax_attempts(), sessionSubjectsArrayList.get(position).getNext_screen_id());
                                            } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 5) {
                                                if (!previous_screen_id.equals("offline6")) {
                                                    Intent intent = new Intent(SessionSubjectsListActivity.this, ContentsListActivity.class);
                                                    intent.putExtra("user_id", sessionSubjectsArrayList.get(position).getUser_id());
                                                    intent.putExtra("dmode", sessionSubjectsArrayList.get(position).getDmode_id());
                                                    intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                    // ContentsListActivity receives session_id and
                                                    // session_pro_id as 0 and the row's own user, dmode
                                                    // and course ids. The Quiz launches below use this
                                                    // activity's user_id and session_id instead.
                                                    intent.putExtra("session_id", 0);
                                                    intent.putExtra("session_pro_id", 0);
                                                    intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                    intent.putExtra("pre_reading", 0);
                                                    // schedule_course_id comes from this activity's
                                                    // extras, not from the row's schedule_course_id_chk
                                                    // read above.
                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                    intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);

                                                    // Forwards the trail with this screen's id appended,
                                                    // so the next screen can build its own back path
                                                    // from it.
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);
                                                    intent.putExtra("status", status);

                                                    startActivity(intent);
                                                } else {
                                                    if ((dmode == 3) && (!isInternetOn())) {
                                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // In the offline6 case, next_screen_id 5 still leads
                                                        // to a Quiz, with the course details added so the
                                                        // quiz screen receives them as well.
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());

                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);

                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }

                                                }

                                            } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 7) {
                                                if (!previous_screen_id.equals("offline6")) {
                                                    // This Quiz launch leaves out the course name,
                                                    // description, author, session count and status that
                                                    // the offline6 launch carries.
                                                    Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("participant_id", participant_id);
                                                    intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                    intent.putExtra("session_id", session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", 0);
                                                    intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                    intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                    intent.putExtra("participant_name", participant_name);
                                                    intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("score_enable", 0);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                    startActivity(intent);
                                                    // Finishing here removes this list from the back
                                                    // stack, so back from the Quiz does not land on it.
                                                    // The offline6 launch below does not finish.
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("participant_id", participant_id);
                                                    intent.putExtra("participant_name", participant_name);
                                                    intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                    intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                    intent.putExtra("session_id", session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", 0);
                                                    intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());

                                                    intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);

                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);
                                                    intent.putExtra("status", status);
                                                    startActivity(intent);
                                                }
                                            }
                                            // Ends the loop after the first pass that reaches this
                                            // branch, so at most one screen opens per tap.
                                            break;
                                        }
                                    } else if (attempt_ans > 0) {
                                        Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity if else position : " + position);
                                        // The two branches below differ only when the positions do
                                        // not match. A nonzero position then gets a toast, while
                                        // position 0 gets nothing.
                                        if (position != 0) {
                                            // If no int is stored under open_position, this reads
                                            // 0, so only position 0 can match in that case.
                                            int session_position = sessionPreferences.getInt(open_position, 0);
                                            Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity if else session_position : " + session_position);
                                            // Opens only the row whose position equals the stored
                                            // one. For example, with 3 stored, tapping row 3 opens
                                            // it and row 2 shows the toast below.
                                            if (position == session_position) {
                                                // Same opening rules as the first-attempt path: the
                                                // lock flag first, then next_screen_id 5 or 7, each
                                                // split on the offline6 trail.
                                                if (sessionSubjectsArrayList.get(position).getSubject_lock_enable() == 1) {
                                                    Password_Show(sessionSubjectsArrayList.get(position).getSub_pass_text(), sessionSubjectsArrayList.get(position).getSubject_id(),
                                                            sessionSubjectsArrayList.get(position).getSubject_name(), sessionSubjectsArrayList.get(position).getQuiz_time(),
                                                            sessionSubjectsArrayList.get(position).getMax_attempts(), sessionSubjectsArrayList.get(position).getNext_screen_id());

                                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 5) {
                                                    // Not offline6 leads to ContentsListActivity.
                                                    // offline6 leads to Quiz.
                                                    if (!previous_screen_id.equals("offline6")) {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, ContentsListActivity.class);
                                                        intent.putExtra("user_id", sessionSubjectsArrayList.get(position).getUser_id());
                                                        intent.putExtra("dmode", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", 0);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);

                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }

                                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 7) {
                                                    // As in the first-attempt path, only this
                                                    // non-offline6 Quiz launch finishes the list.
                                                    if (!previous_screen_id.equals("offline6")) {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("score_enable", 0);
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());

                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);

                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }

                                                }
                                            } else {
                                                // Setting listcompl to 1 keeps this toast to one per
                                                // tap.
                                                if (listcompl != 1) {
                                                    listcompl = 1;
                                                    Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity if else check_list: " + check_list);
                                            Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity if else new_check_list: " + new_check_list);
                                        } else {
                                            // Position 0 with a stored value of 0, or with nothing
                                            // stored, matches and opens the first row. A mismatch
                                            // here shows no toast.
                                            int session_position = sessionPreferences.getInt(open_position, 0);
                                            Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else position : " + position);
                                            Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else session_position : " + session_position);
                                            // Same order of checks as above: lock flag, then
                                            // next_screen_id 5, then 7.
                                            if (position == session_position) {
                                                if (sessionSubjectsArrayList.get(position).getSubject_lock_enable() == 1) {
                                                    Password_Show(sessionSubjectsArrayList.get(position).getSub_pass_text(), sessionSubjectsArrayList.get(position).getSubject_id(),
                                                            sessionSubjectsArrayList.get(position).getSubject_name(), sessionSubjectsArrayList.get(position).getQuiz_time(),
                                                            sessionSubjectsArrayList.get(position).getMax_attempts(), sessionSubjectsArrayList.get(position).getNext_screen_id());

                                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 5) {
                                                    if (!previous_screen_id.equals("offline6")) {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, ContentsListActivity.class);
                                                        intent.putExtra("user_id", sessionSubjectsArrayList.get(position).getUser_id());
                                                        intent.putExtra("dmode", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", 0);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);

                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        intent.putExtra("course_name", course_name);
                                                        intent.putExtra("course_description", course_description);
                                                        intent.putExtra("author_name", author_name);
                                                        intent.putExtra("number_of_session", number_of_session);
                                                        intent.putExtra("status", status);
                                                        startActivity(intent);
                                                    }

                                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 7) {
                                                    // Not offline6 leads to a Quiz launch that finishes
                                                    // this activity. The offline6 variant keeps it on
                                                    // the back stack.
                                                    if (!previous_screen_id.equals("offline6")) {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("score_enable", 0);
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                                        intent.putExtra("user_id", user_id);
                                                        intent.putExtra("participant_id", participant_id);
                                                        intent.putExtra("participant_name", participant_name);
                                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                                        intent.putExtra("session_id", session_id);
                                                        intent.putExtra("session_name", session_name);
                                                        intent.putExtra("session_pro_id", 0);
                                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                                        intent.putExtra("pre_reading", 0);
                                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());

                                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                                        intent.putExtra("score_enable", 0);
                                                        intent.putExtra("current_screen_id", current_screen_id);
                                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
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
                                        // Always reached on this path, so with attempt_ans above 0
                                        // the loop never goes past its first pass.
                                        break;
                                    } else {
                                        // A negative attempt count has no break, so this toast is
                                        // queued on every pass. For example, position 2 gives
                                        // three toasts.
                                        Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                // Ungated path: no score, attempt or stored-position checks. Only
                                // the lock flag and next_screen_id decide what opens.
                                Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if else Max attempt!: " + sessionSubjectsArrayList.get(position).getMax_attempts());

                                // Locked rows still need the password, even without gating.
                                if (sessionSubjectsArrayList.get(position).getSubject_lock_enable() == 1) {
                                    Password_Show(sessionSubjectsArrayList.get(position).getSub_pass_text(), sessionSubjectsArrayList.get(position).getSubject_id(),
                                            sessionSubjectsArrayList.get(position).getSubject_name(), sessionSubjectsArrayList.get(position).getQuiz_time(),
                                            sessionSubjectsArrayList.get(position).getMax_attempts(), sessionSubjectsArrayList.get(position).getNext_screen_id());
                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 5) {
                                    // next_screen_id 5 leads to the content list, or to a Quiz
                                    // when the trail ends in offline6. The extras match the gated
                                    // branch.
                                    System.out.println(" Pro::- SessionSubjectsListActivity  if else Move to Session Property!: ");
                                    Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity  if else Move to Session Property!: ");
                                    // previous_screen_id holds the last id of the incoming trail,
                                    // as split in onCreate.
                                    if (!previous_screen_id.equals("offline6")) {
                                        Intent intent = new Intent(SessionSubjectsListActivity.this, ContentsListActivity.class);
                                        intent.putExtra("user_id", sessionSubjectsArrayList.get(position).getUser_id());
                                        intent.putExtra("dmode", sessionSubjectsArrayList.get(position).getDmode_id());
                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                        intent.putExtra("session_id", 0);
                                        intent.putExtra("session_pro_id", 0);
                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                        intent.putExtra("pre_reading", 0);
                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                        intent.putExtra("score_enable", 0);

                                        intent.putExtra("current_screen_id", current_screen_id);
                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_description", course_description);
                                        intent.putExtra("author_name", author_name);
                                        intent.putExtra("number_of_session", number_of_session);
                                        intent.putExtra("status", status);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                        intent.putExtra("user_id", user_id);
                                        intent.putExtra("participant_id", participant_id);
                                        intent.putExtra("participant_name", participant_name);
                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                        intent.putExtra("session_id", session_id);
                                        intent.putExtra("session_name", session_name);
                                        intent.putExtra("session_pro_id", 0);
                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                        intent.putExtra("pre_reading", 0);
                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                        intent.putExtra("score_enable", 0);
                                        intent.putExtra("current_screen_id", current_screen_id);
                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                        intent.putExtra("course_name", course_name);
                                        intent.putExtra("course_description", course_description);
                                        intent.putExtra("author_name", author_name);
                                        intent.putExtra("number_of_session", number_of_session);
                                        intent.putExtra("status", status);
                                        startActivity(intent);
                                    }

                                } else if (sessionSubjectsArrayList.get(position).getNext_screen_id() == 7) {
                                    // next_screen_id 7 leads to a Quiz. Only the non-offline6
                                    // launch finishes the list.
                                    if (!previous_screen_id.equals("offline6")) {
                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                        intent.putExtra("user_id", user_id);
                                        intent.putExtra("participant_id", participant_id);
                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                        intent.putExtra("session_id", session_id);
                                        intent.putExtra("session_name", session_name);
                                        intent.putExtra("session_pro_id", 0);
                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());
                                        intent.putExtra("participant_name", participant_name);
                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                        intent.putExtra("pre_reading", 0);
                                        intent.putExtra("score_enable", 0);
                                        intent.putExtra("current_screen_id", current_screen_id);
                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                        startActivity(intent);
                                        // Removes this screen from the back stack once the Quiz is
                                        // started.
                                        finish();
                                    } else {
                                        Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                        intent.putExtra("user_id", user_id);
                                        intent.putExtra("participant_id", participant_id);
                                        intent.putExtra("participant_name", participant_name);
                                        intent.putExtra("dmode_id", sessionSubjectsArrayList.get(position).getDmode_id());
                                        intent.putExtra("course_id", sessionSubjectsArrayList.get(position).getCourse_id());
                                        intent.putExtra("session_id", session_id);
                                        intent.putExtra("session_name", session_name);
                                        intent.putExtra("session_pro_id", 0);
                                        intent.putExtra("subject_id", sessionSubjectsArrayList.get(position).getSubject_id());
                                        intent.putExtra("pre_reading", 0);
                                        intent.putExtra("schedule_course_id", schedule_course_id);
                                        intent.putExtra("schedule_course_title", schedule_course_title);
                                        intent.putExtra("subject_name", sessionSubjectsArrayList.get(position).getSubject_name());

                                        intent.putExtra("quiz_time", sessionSubjectsArrayList.get(position).getQuiz_time());
                                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                        intent.putExtra("max_attempt", sessionSubjectsArrayList.get(position).getMax_attempts());
                                        intent.putExtra("score_enable", 0);
                                        intent.putExtra("current_screen_id", current_screen_id);
                                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                        intent.putExtra("prev_enable_nextscreen_sequence", 0);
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


                    });

            //setup recylerview
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter holds the data built by getSSdata and the slot array above. Tapping a
            // row calls the listener defined above with the row's position.
            recyclerView.setAdapter(sessionPropertyAdapter);

            //LIST SEARCH

            if (data.size() > 0) {
                // Filters the adapter after each text change. The watcher is attached only here,
                // after the adapter exists, so filter always has a target.
                search_list_view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Lowercases the query with the default locale before filtering. How the
                        // adapter matches it against subject names is decided inside
                        // SessionSubjectsAdapter.filter.
                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                        // Runs on every edit, including clearing the field. An empty string is
                        // passed to filter as it is.
                        sessionPropertyAdapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });
            }

        }


    }

    /**
     * Asks for a subject's password in a full-width dialog. On a match it opens the screen chosen
     * by next_screen_id and then finishes this activity. Apart from the passed subject fields, it
     * forwards this activity's own user_id, dmode and course_id. password must be non-null,
     * because the match check calls equals on it.
     */
    void Password_Show(final String password, final int subject_id, final String subject_name, final int quiz_time,
                       final int max_attempt, final int next_screen_id) {
        final Dialog passworddialog;
        // A plain Dialog with a custom layout. The submit button and cancel icon are looked up in
        // that layout below.
        passworddialog = new Dialog(ctx);
        // Must be called before setContentView, because window features cannot be requested once
        // content has been set.
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setContentView(R.layout.password_validate);
        Button Submit = (Button) passworddialog.findViewById(R.id.submit);
        Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Looked up on each submit, so the current text is read every time.
                EditText passwordfield = (EditText) passworddialog.findViewById(R.id.password);
                String passwordname = passwordfield.getText().toString();
                // The blank check comes first, so an empty entry shows the blank error and never
                // reaches the comparison.
                if (!passwordname.equals("")) {
                    // Exact, case-sensitive String.equals comparison of the typed text against the
                    // row's password.
                    if (password.equals(passwordname)) {
                        // Closes the dialog before starting the next screen. A wrong entry skips
                        // this, so the dialog stays open for another try.
                        passworddialog.dismiss();

                        // next_screen_id 5 opens the content list, or a Quiz when the trail ends
                        // in offline6. Values other than 5 and 7 open nothing, but the activity
                        // still finishes below.
                        if (next_screen_id == 5) {
                            // Unlike the tap handler, this launch uses this activity's user_id,
                            // dmode and course_id, with the subject fields taken from the
                            // parameters.
                            if (!previous_screen_id.equals("offline6")) {
                                Intent intent = new Intent(SessionSubjectsListActivity.this, ContentsListActivity.class);
                                // Shadowing: subject_id here is the method parameter, while
                                // user_id, dmode and course_id are fields of the activity.
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", 0);
                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", subject_id);
                                intent.putExtra("subject_name", subject_name);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("quiz_time", quiz_time);
                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                intent.putExtra("max_attempt", max_attempt);
                                intent.putExtra("score_enable", 0);

                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                intent.putExtra("course_name", course_name);
                                intent.putExtra("course_description", course_description);
                                intent.putExtra("author_name", author_name);
                                intent.putExtra("number_of_session", number_of_session);
                                intent.putExtra("status", status);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("participant_id", participant_id);
                                intent.putExtra("participant_name", participant_name);
                                intent.putExtra("dmode_id", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", session_id);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("session_pro_id", 0);
                                intent.putExtra("subject_id", subject_id);
                                intent.putExtra("subject_name", subject_name);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("quiz_time", quiz_time);
                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                intent.putExtra("max_attempt", max_attempt);
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                intent.putExtra("course_name", course_name);
                                intent.putExtra("course_description", course_description);
                                intent.putExtra("author_name", author_name);
                                intent.putExtra("number_of_session", number_of_session);
                                intent.putExtra("status", status);
                                startActivity(intent);
                            }

                        } else if (next_screen_id == 7) {
                            // This Quiz launch leaves out the course details, matching the
                            // non-offline6 Quiz launches in the tap handler.
                            Intent intent = new Intent(SessionSubjectsListActivity.this, Quiz.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("participant_id", participant_id);
                            intent.putExtra("dmode_id", dmode);
                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("session_id", session_id);
                            intent.putExtra("session_name", session_name);
                            intent.putExtra("session_pro_id", 0);
                            intent.putExtra("subject_id", subject_id);
                            intent.putExtra("subject_name", subject_name);
                            intent.putExtra("participant_name", participant_name);
                            intent.putExtra("quiz_time", quiz_time);
                            intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                            intent.putExtra("max_attempt", max_attempt);
                            intent.putExtra("pre_reading", 0);
                            intent.putExtra("score_enable", 0);
                            intent.putExtra("current_screen_id", current_screen_id);
                            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                            intent.putExtra("prev_enable_nextscreen_sequence", 0);
                            startActivity(intent);
                            // The finish below also runs on this path, so finish is called twice
                            // after a next_screen_id of 7.
                            finish();
                        }

                        // Runs after every correct password, whatever next_screen_id is, so a
                        // successful unlock always closes this list.
                        finish();
                    } else {
                        // A wrong password shows a toast and marks the field with an error. The
                        // dialog stays open.
                        Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG).show();
                        passwordfield.setError("Password Wrong");
                        // Clears the wrong entry so the next attempt starts from an empty field.
                        passwordfield.setText("");
                    }
                } else {
                    // A blank entry leaves the text untouched and only sets the error.
                    Toast.makeText(getApplicationContext(), "Password Can not be blank", Toast.LENGTH_LONG).show();
                    passwordfield.setError("Password Can not be blank");
                }

            }
        });
        // The cancel icon closes the dialog without any launch, so the list stays as it was.
        ImageView Cancel = (ImageView) passworddialog.findViewById(R.id.cancel);
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                passworddialog.cancel();
            }
        });

        // Shown before the window parameters are changed. The width and height below are applied
        // to the window of this shown dialog.
        passworddialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = passworddialog.getWindow();
        // Copies the existing attributes so only width and height change and the rest of the
        // dialog's window settings stay as they are.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width with the height fitted to the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Simple password prompt with an inline EditText. It does not open any screen and only shows
     * toasts.
     */
    private void Password_Alert(final String password, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("PassWord");
        builder.setMessage("Enter Password");

        // Use an EditText view to get user input.
        final EditText input = new EditText(this);
        // The EditText serves as the dialog's whole content, below the title and message.
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Reads the text when OK is tapped. The dialog then closes, as AlertDialog's
                // standard buttons do.
                String value = input.getEditableText().toString();
                if (!value.equals("")) {
                    // Any non-empty entry leads to the "Password Wrong" toast below, whatever the
                    // comparison returns.
                    password.equals(value);
                    Toast.makeText(getApplicationContext(), "Password Wrong", Toast.LENGTH_LONG).show();
                }
                // Shown on every OK tap, after the wrong-password toast when text was entered.
                Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_LONG).show();
                return;
            }
        });

        // Cancel closes the dialog with no toast.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * Builds a fixed list of five Session items that share one drawable and one title, with
     * nothing read from the database.
     */
    private List<Session> getSesionList() {
        List<Session> data = new ArrayList<>();
        data.add(new Session(R.drawable.study, "ClassRoom Training "));
        data.add(new Session(R.drawable.study, "ClassRoom Training "));
        data.add(new Session(R.drawable.study, "ClassRoom Training "));
        data.add(new Session(R.drawable.study, "ClassRoom Training "));
        data.add(new Session(R.drawable.study, "ClassRoom Training "));
        return data;
    }

    /**
     * Loads subject rows for the current user, delivery mode, scheduled course, course and
     * participant, and converts each into an adapter model. It also switches between the list and
     * the empty-state text. It needs dbHandler, recyclerView and noListData, so it can run only
     * once init has set them.
     */
    private List<SessionSubjectsModel> getSSdata() {
        Log.i("Pro::-", " Pro::- getCSdata: start 1");
        List<SessionSubjectsModel> courseData = new ArrayList<>();
        Log.i("Pro::-", " Pro::- getCSdata: start 2");

        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity  user_id: " + user_id + " ,dmode:" + dmode + " , schedule_course_id:" + schedule_course_id + " ,course_id: " + course_id);
        // A session_id of 0 loads every subject of the course. Any other value limits the query to
        // that one session.
        if (session_id == 0) {
            // Both queries must return a non-null list, because size is called on the result right
            // away.
            sessionSubjectsArrayList = dbHandler.getSessionSubjectsList(user_id, dmode, schedule_course_id, course_id, participant_id);
        } else {
            sessionSubjectsArrayList = dbHandler.getSessionwithSubjectsList(user_id, dmode, schedule_course_id, course_id, participant_id, session_id);
        }
        Log.i("Pro::-", " Pro::- getCSdata: " + sessionSubjectsArrayList.size());
        // Shows the list when there are rows and the empty-state text when there are none. This
        // happens on every call, including the repeated calls in init.
        if (sessionSubjectsArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + sessionSubjectsArrayList.size());
            // Keeps the query order, so model i matches row i of sessionSubjectsArrayList. The tap
            // handler relies on this.
            for (SessionSubjects sessionPropertyObject : sessionSubjectsArrayList) {
                // Every model gets the same subject drawable and only the fields the adapter
                // needs: ids, name, lock flag and sequence order.
                courseData.add(new SessionSubjectsModel(R.drawable.subject, sessionPropertyObject.getUser_id(), sessionPropertyObject.getDmode_id(), sessionPropertyObject.getCourse_id(), sessionPropertyObject.getSession_id(), sessionPropertyObject.getProperty_id(), sessionPropertyObject.getSubject_id(), sessionPropertyObject.getSubject_name(),
                        sessionPropertyObject.getSubject_lock_enable(), sessionPropertyObject.getSubject_seq_order()));
            }
        } else {
            // INVISIBLE keeps the list's space in the layout while it is hidden, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        // Returns a fresh list each time, empty when there are no rows, never null.
        return courseData;
    }

    /**
     * Maps a menu code to the scheduled-courses screen with a fixed dmode value. dmode goes out as
     * a String extra here, while this activity reads its own dmode with getInt. "AL" and "OC" only
     * show a toast. Other codes go on to NextActivity.
     */
    public void nextActivity(String view) {
        // Codes are compared with case-sensitive equals, and a null code would throw here. The
        // first five codes open the same screen and differ only in the dmode string.
        if (view.equals("CRT")) {
            Intent CrtIntent = new Intent(this, ScheduledCoursesActivity.class);
            CrtIntent.putExtra("dmode", "2");
            startActivity(CrtIntent);
        } else if (view.equals("VCRT")) {
            Intent CrtIntent = new Intent(this, ScheduledCoursesActivity.class);
            CrtIntent.putExtra("dmode", "8");
            startActivity(CrtIntent);
        } else if (view.equals("INGT")) {
            Intent CrtIntent = new Intent(this, ScheduledCoursesActivity.class);
            CrtIntent.putExtra("dmode", "5");
            startActivity(CrtIntent);
        } else if (view.equals("ADPL")) {
            Intent CrtIntent = new Intent(this, ScheduledCoursesActivity.class);
            CrtIntent.putExtra("dmode", "11");
            startActivity(CrtIntent);
        } else if (view.equals("OJT")) {
            Intent OJTIntent = new Intent(this, ScheduledCoursesActivity.class);
            OJTIntent.putExtra("dmode", "3");
            startActivity(OJTIntent);
        } else if (view.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (view.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (view.equals("AE")) {
            // user_id goes out as a String extra here, unlike the int user_id this activity reads.
            Intent AEIntent = new Intent(this, Ask_expert.class);
            AEIntent.putExtra("user_id", String.valueOf(user_id));
            startActivity(AEIntent);
        } else {
            // Any code not matched above is passed to the supertype's nextActivity.
            super.nextActivity(view);
        }

    }

    @Override
    public void menu_title() {
        // Chooses the header by the last id of the incoming trail. For example, an incoming "1,2"
        // leaves previous_screen_id as "2", so the session name is shown.
        if (previous_screen_id.equals("1")) {
            // Reached only when the whole incoming trail was exactly "1", because onCreate skips
            // splitting in that case.
            header_menu_title.setText(schedule_course_title);
        } else if (previous_screen_id.equals("2")) {
            header_menu_title.setText(session_name);
        } else {
            // Any other last id, such as "3" or "offline6", shows the participant name.
            header_menu_title.setText(participant_name);
        }
    }

    @Override
    public void onBackPressed() {

        // Hands BackPressed this screen's id, the split trail, the ids as strings, a run of fixed
        // "1" strings and the course details. BackPressed decides where back leads.
        bp.backPressed(Screen_id, dmode, previous_screen_id, pre_previous_screen_id, String.valueOf(schedule_course_id), schedule_course_title, String.valueOf(course_id), "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", course_name, course_description, author_name, number_of_session, status);
        // Closes this activity after handing off, instead of calling super.onBackPressed.
        finish();
    }
}
