/*
 * Lists the properties of one course session for the current user and opens the chosen property's
 * content screen, gating each choice by a sequence flag, stored answer state, score and an
 * optional password. onCreate copies ids and a comma-separated screen trail from the launching
 * intent and splits the trail for back navigation. init then loads rows through
 * CourseSessionProperties_Sqlfile into a SessionPropertyAdapter with a search filter. A row click
 * either opens the property directly or, when the sequence flag is 1, first checks that property's
 * answer state and marks; locked rows go through Password_Show. Content opens in
 * ContentsListActivity, or in Offline_Content when the trail's last entry is "offline2", and back
 * press hands the split trail to BackPressed.
 */
package com.melraro.ahl.sessionPropertyList;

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
import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.crtStaticModel.Session;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen hosted inside the Drawer layout. Its own view is inflated into the inherited frameLayout,
 * and it overrides menu_title, nextActivity and onBackPressed from the drawer base. Most state is
 * copied from the launching intent in onCreate and is then read by the click handler,
 * Password_Show and onBackPressed.
 */
public class CourseSessionPropertyListActivity extends Drawer {

    /**
     * Creating Views
     */
    RecyclerView recyclerView;
    DBHandler dbhandler;
    MelraroDb melraroDb;
    EditText search_list_view;
    RelativeLayout search_rl;
    Toolbar toolbar;
    TextView noListData;

    /**
     * Creating Lists & variables
     */
    private List<CourseSessionPropertiesModel> data;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;

    SQLiteDatabase database;
    /**
     * Creating Session Property class object
     */
    CourseSessionProperties_Sqlfile dbHandler;

    /**
     * Creating CourseSessionProperty class object
     */
    ArrayList<CourseSessionProperties> courseSessionPropertiesArrayList;

    /**
     * Built in init from the model rows. The search box's watcher calls its filter with the
     * lowercased query.
     */
    SessionPropertyAdapter sessionPropertyAdapter;

    /**
     * Creating Context
     */
    Context ctx;
    LinearLayoutManager recyview;

    /**
     * Creating integers variable
     */

    int user_id, dmode, session_id, gain_score, course_id, schedule_course_id, pre_reading, enable_nextscreen_sequence, prev_enable_nextscreen_sequence;
    /**
     * Course-level strings from the intent. They are forwarded unchanged to Offline_Content and to
     * BackPressed; ContentsListActivity does not receive them.
     */
    private String number_of_session,status;

    /**
     * Creating Strings variable
     */
    String unread, session_name;
    /**
     * Holds the caller's screen trail on entry. After the split in onCreate it holds only the
     * trail's last entry, which menu_title and the offline routing compare against "1" and
     * "offline2".
     */
    String previous_screen_id;
    /**
     * Shown by menu_title when the trail is just "1", and forwarded to every content screen this
     * activity opens.
     */
    String schedule_course_title;

    /**
     * creating other class instances
     */
    Notify_sql notify_sql;

    /**
     * Quiz store used by the sequenced click path to count a property's unanswered questions and
     * to clear its stored answers.
     */
    Quiz_Sqlfile sqlfile;

    int check_list = 0;
    int new_check_list = 0;

    /**
     * Preferences file "loginData", opened in onCreate. The sequenced click path reads from it the
     * row position that may be opened next.
     */
    private SharedPreferences sessionPreferences;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    /**
     * Key for that stored position. The lookup defaults to 0 when nothing is stored under it.
     */
    String open_position = "";

    //back button
    BackPressed bp;
    /**
     * Starts as this screen's id. onCreate replaces it with the incoming trail plus this id, and
     * every outgoing content intent carries that value as its own current_screen_id extra.
     */
    String current_screen_id = "3";
    /**
     * Earlier trail entries, comma-joined, set by the split in onCreate and passed to BackPressed.
     */
    String pre_previous_screen_id = "";
    String[] previous_screen_id_arr = new String[100];
    /**
     * This screen's id as handed to BackPressed. It is kept separate from current_screen_id, which
     * grows into the full trail.
     */
    String Screen_id = "3";
    private String course_name,course_description,author_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the Drawer base creates frameLayout and the drawer list that the
        // next two lines use.
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the drawer's content frame rather than calling
        // setContentView, so the drawer chrome stays around it.
        getLayoutInflater().inflate(R.layout.activity_session_list, frameLayout);

        // Marks the drawer list entry at the inherited position as checked.
        mExpandableListView.setItemChecked(position, true);
        sqlfile = new Quiz_Sqlfile(this);
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Unread notification count as a string, later shown on the toolbar counter badge.
        unread = notify_sql.getCount();
        Intent intent = getIntent();
        sessionPreferences = getSharedPreferences("loginData", MODE_PRIVATE);

        // Missing int extras read as 0 and missing string extras as null. getExtras itself must
        // return a bundle, so this screen has to be launched with extras.
        user_id = intent.getExtras().getInt("user_id");
        dmode = intent.getExtras().getInt("dmode");
        course_id = intent.getExtras().getInt("course_id");
        session_id = intent.getExtras().getInt("session_id");
        session_name = intent.getExtras().getString("session_name");
        pre_reading = intent.getExtras().getInt("pre_reading");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        enable_nextscreen_sequence = intent.getExtras().getInt("enable_nextscreen_sequence");
        prev_enable_nextscreen_sequence = intent.getExtras().getInt("prev_enable_nextscreen_sequence");
        Log.i("Pro::-","Pro::- CourseSessionPropertyListActivity schedule_course_title: " + schedule_course_title + ", session_name: " + session_name);


        // The caller sends its own trail under current_screen_id. Here it becomes this screen's
        // previous trail before being split.
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        course_name = intent.getExtras().getString("course_name");
        course_description = intent.getExtras().getString("course_description");
        author_name = intent.getExtras().getString("author_name");
        number_of_session = intent.getExtras().getString("number_of_session");
        status = intent.getExtras().getString("status");


        //screen sequencing
        current_screen_id = previous_screen_id + "," + current_screen_id;

        Log.i("Pro::-","Pro::- ContentListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);



        // Back button navigation
        if (!previous_screen_id.equals("1")) {
            // Splits the trail so its last entry becomes previous_screen_id and the earlier
            // entries, joined with commas, become pre_previous_screen_id. For example, "1,2,5"
            // gives previous "5" and pre_previous "1,2". A single entry such as "4" gives
            // previous "4" and an empty pre_previous_screen_id.
            String[] result = previous_screen_id.split(",");

            int len = result.length;
            previous_screen_id = "";
            pre_previous_screen_id = "";
            for (int i = 0; i <= len - 1; i++) {
                if (i<len-1)
                {
                    // Each earlier entry gets a trailing comma before it is appended, so after two
                    // entries the partial value is "1,2,".
                    result[i]=result[i]+",";
                    pre_previous_screen_id = pre_previous_screen_id + result[i];
                }

                else if (i==len-1)
                {
                    // Drops the single trailing comma. Math.max keeps the end index at 0 when no
                    // earlier entries were appended, so a one-entry trail yields an empty string
                    // rather than a negative index.
                    pre_previous_screen_id=pre_previous_screen_id.substring(0,Math.max(0,pre_previous_screen_id.length()-1));
                    previous_screen_id= result[i];
                }
            }

            Log.i("Pro::-", "Pro::- sessionproperty splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        }
        Log.i("Pro::-", "Pro::- session property splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);


        Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity user_id: " + user_id + " , dmode:" + dmode + " ,course_id: " + course_id + " ,session_id: " + session_id + " ,schedule_course_id: " + schedule_course_id + " ,pre_reading: " + pre_reading + " ,enable_nextscreen_sequence: " + enable_nextscreen_sequence);
        Log.i("Pro::-","Pro::- CourseSessionPropertyListActivity intent splitted \nuser_id:" + user_id + "\ndmode_id:" + dmode + "\nschedule_course_id:" + schedule_course_id + "\nschedule_course_title:" + schedule_course_title + "\ncourse_id:" + course_id + "\nsession_id:" + session_id + "\nsession_name:" + session_name + "\nprevious_screen_id:" + previous_screen_id + "\npre_previous_screen_id:" + pre_previous_screen_id + " \ncurrent_screen_id:" + current_screen_id+"\ncourse_name:"+course_name+",\ncourse_description:"+course_description+",\nauthor_name:"+author_name+",\nnumber_of_session:"+number_of_session+",\nstatus:"+status);

        // Runs after every extra is read, because the database query in init filters on user_id,
        // dmode, schedule_course_id, course_id and session_id.
        init();
    }

    /**
     * Wires the list screen. It finds the views, opens the properties store, loads rows through
     * getCSPdata and attaches an adapter whose click listener holds all the navigation rules. The
     * views and dbHandler must be set before getCSPdata runs, because that method toggles
     * recyclerView and noListData and queries through dbHandler.
     */
    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerSession);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        // Opened with the application context rather than the activity.
        dbHandler = new CourseSessionProperties_Sqlfile(getApplicationContext());
        // Each getCSPdata call queries the store again, reassigns courseSessionPropertiesArrayList
        // and resets visibility. This log line and the check below therefore each repeat the load.
        Log.i(" Pro::- " , " Pro::- CS list data size " + getCSPdata().size());
        if (getCSPdata() != null && getCSPdata().size() > 0) {

            // data and courseSessionPropertiesArrayList come from the same load and hold the rows
            // in the same order.
            data = getCSPdata();
            // Fixed size tells RecyclerView that adapter changes do not change the list's own
            // dimensions.
            recyclerView.setHasFixedSize(true);
            // One flag per row, each copied from this screen's enable_nextscreen_sequence, so the
            // adapter sees the same value for every row. Entries past data.size() stay 0.
            int[] CSP_progress_column = new int[100];
            for (int i = 0; i < data.size(); i++) {
                CSP_progress_column[i] = enable_nextscreen_sequence;
            }
            Log.d("Position", "Pro::- CourseSessionPropertyListActivity session_seq_order " + enable_nextscreen_sequence);
            Log.d("Position", "Pro::- CourseSessionPropertyListActivity data " + data);
            Log.d("Position", "Pro::- CourseSessionPropertyListActivity session_seq_order_enable " + CSP_progress_column);
            // The listener reads rows from courseSessionPropertiesArrayList, not data. It
            // therefore relies on both lists coming from the most recent getCSPdata call.
            sessionPropertyAdapter = new SessionPropertyAdapter(ctx, data, CSP_progress_column, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View v, int position) {
                    Log.d("Position", "Session" + position);

                    // A flag of 1 turns on ordered access. Any other value skips every check and
                    // opens the clicked property directly in the else branch below.
                    if (enable_nextscreen_sequence == 1) {
                        // sequenced properties: checks the clicked property's answer state and score before opening it
                        int user_id = courseSessionPropertiesArrayList.get(position).getUser_id();
                        int dmode_id = courseSessionPropertiesArrayList.get(position).getDmode_id();
                        int schedule_course_id = courseSessionPropertiesArrayList.get(position).getSchedule_course_id();
                        int course_id = courseSessionPropertiesArrayList.get(position).getCourse_id();
                        int session_id = courseSessionPropertiesArrayList.get(position).getSession_id();
                        int property_id = courseSessionPropertiesArrayList.get(position).getProperty_id();
                        int property_lock_enable = courseSessionPropertiesArrayList.get(position).getProperty_lock_enable();
                        // The cutoff and sequence order are read once before the loop, so every
                        // pass compares the same values.
                        int property_cutoff_score = courseSessionPropertiesArrayList.get(position).getProperty_cutoff_score();
                        int property_seq_order = courseSessionPropertiesArrayList.get(position).getProperty_seq_order();
                        // attempt_ans selects the branch below: 0, above 0 and below 0 each take a
                        // different path. marksGain is compared only in the 0 case.
                        int attempt_ans = dbHandler.getAns_new(user_id, dmode_id, schedule_course_id, course_id, session_id, property_id);
                        int marksGain = dbHandler.getGainScore_new(user_id, dmode_id, schedule_course_id, course_id, session_id, property_id);
                        Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if marks_gain: " + marksGain);
                        // lock counts the passes where the score met the cutoff.
                        // previousToastShown limits the out-of-order warning to one toast per
                        // click.
                        int lock = 0;
                        int previousToastShown = 0;
                        // The body does not use i, so the same checks repeat up to position + 1
                        // times for one click; a pass that opens a property or warns stops the loop.
                        for (int i = 0; i <= position; i++) {
                            Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if i: " + i);
                            if (attempt_ans == 0) {
                                Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if attempt_ans: " + attempt_ans);
                                Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if cutoff_score_chk: " + property_cutoff_score);
                                // With a score at or above the cutoff no break is taken, so lock
                                // rises by one on each pass and the completed toast shows on the
                                // pass where lock equals property_seq_order. For example, sequence
                                // order 2 at position 3 runs passes 0 to 3 and toasts once, on the
                                // second pass. A sequence order above position + 1 never toasts.
                                if (marksGain >= property_cutoff_score) {
                                    lock++;
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if lock: " + lock);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if property_seq_enable_chk: " + property_seq_order);
                                    if (property_seq_order == lock) {
                                        Toast.makeText(getApplicationContext(), "Already Completed Session!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // Where clause on the six ids that select this property's quiz
                                    // rows, built by joining int values from the row.
                                    String where = "user_id=" + user_id + " and dmode_id=" + dmode_id + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id + " and session_id=" + session_id + " and session_pro_id=" + property_id;
                                    // Counts this property's rows whose attempt_status is not
                                    // 'ANS'. Zero means every stored question is marked answered.
                                    int  ques_count= sqlfile.Quiz_Count(where+" and attempt_status!='ANS'");
                                    // Only then are the stored answers cleared, so a partly
                                    // answered quiz keeps its answers when reopened below the
                                    // cutoff.
                                    if(ques_count==0)
                                    {
                                        sqlfile.Clear_Answer(where);
                                    }
                                    // A lock flag of 1 hands navigation to the password dialog,
                                    // which receives the row's own sequence flag and target screen
                                    // id.
                                    if (courseSessionPropertiesArrayList.get(position).getProperty_lock_enable() == 1) {
                                        Password_Show(courseSessionPropertiesArrayList.get(position).getProperty_pass_text(), courseSessionPropertiesArrayList.get(position).getProperty_id(), courseSessionPropertiesArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionPropertiesArrayList.get(position).getNext_screen_id(), courseSessionPropertiesArrayList.get(position).getProperty_name(), courseSessionPropertiesArrayList.get(position).getQuiz_time(), courseSessionPropertiesArrayList.get(position).getMax_attempts());

                                    } else {
                                        // Only next screen id 5 leads to a screen. For any other
                                        // value an unlocked row opens nothing, but the break below
                                        // still ends the loop.
                                        if (courseSessionPropertiesArrayList.get(position).getNext_screen_id() == 5) {
                                            // The offline route is taken when the last trail entry
                                            // is exactly "offline2", which the split in onCreate
                                            // leaves in previous_screen_id.
                                            if (!previous_screen_id.equals("offline2")) {
                                                // ContentsListActivity receives the ids, the chosen
                                                // property's id, name and quiz settings, and the
                                                // extended trail.
                                                Intent intent = new Intent(CourseSessionPropertyListActivity.this, ContentsListActivity.class);
                                                intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                intent.putExtra("session_name", session_name);
                                                intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                // subject_id, pre_reading and score_enable are sent
                                                // as 0 and course_end_time as a fixed string. The
                                                // same values go out on every route from this
                                                // screen.
                                                intent.putExtra("subject_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                intent.putExtra("score_enable", 0);
                                                // The extended trail, so the next screen gets this
                                                // screen's id as the last entry of its previous
                                                // trail.
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                                startActivity(intent);
                                            } else {
                                                // The offline route sends the same extras as the
                                                // online one, plus the five course-level strings
                                                // received from the intent.
                                                Intent intent = new Intent(CourseSessionPropertyListActivity.this, Offline_Content.class);
                                                intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                intent.putExtra("dmode", dmode);
                                                intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                intent.putExtra("session_name", session_name);
                                                intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                intent.putExtra("subject_id", 0);
                                                intent.putExtra("pre_reading", 0);
                                                intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                intent.putExtra("schedule_course_title", schedule_course_title);
                                                intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                intent.putExtra("score_enable", 0);
                                                intent.putExtra("current_screen_id", current_screen_id);
                                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                                intent.putExtra("course_name", course_name);
                                                intent.putExtra("course_description", course_description);
                                                intent.putExtra("author_name", author_name);
                                                intent.putExtra("number_of_session", number_of_session);
                                                intent.putExtra("status", status);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    // Stops after the first pass that reaches this branch, so the
                                    // property opens at most once per click.
                                    break;
                                }
                            } else if (attempt_ans > 0) {

                                // With attempt_ans above 0, a property opens only when its
                                // position equals the position stored in preferences. Position 0
                                // uses the same test but shows no warning when it fails.
                                if (position != 0) {
                                    // Read from the preferences file at click time rather than
                                    // cached in a field.
                                    int secBtn = sessionPreferences.getInt(open_position, 0);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else position : " + position);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else session_position : " + secBtn);
                                    // Example: with 2 stored, clicking position 2 opens the
                                    // property, while clicking position 3 shows the warning toast.
                                    if (position == secBtn) {

                                        if (courseSessionPropertiesArrayList.get(position).getProperty_lock_enable() == 1) {
                                            Password_Show(courseSessionPropertiesArrayList.get(position).getProperty_pass_text(), courseSessionPropertiesArrayList.get(position).getProperty_id(), courseSessionPropertiesArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionPropertiesArrayList.get(position).getNext_screen_id(), courseSessionPropertiesArrayList.get(position).getProperty_name(), courseSessionPropertiesArrayList.get(position).getQuiz_time(), courseSessionPropertiesArrayList.get(position).getMax_attempts());

                                        } else {
                                            if (courseSessionPropertiesArrayList.get(position).getNext_screen_id() == 5) {
                                                if (!previous_screen_id.equals("offline2")) {
                                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, ContentsListActivity.class);
                                                    intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                    intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("subject_id", 0);
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, Offline_Content.class);
                                                    intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                    intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("subject_id", 0);
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                                    intent.putExtra("course_name", course_name);
                                                    intent.putExtra("course_description", course_description);
                                                    intent.putExtra("author_name", author_name);
                                                    intent.putExtra("number_of_session", number_of_session);
                                                    intent.putExtra("status", status);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } else if (previousToastShown != 1) {
                                        Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                                        previousToastShown = 1;
                                    }
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else check_list: " + check_list);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else new_check_list: " + new_check_list);

                                } else {
                                    // With nothing stored under the key, getInt returns 0, so the
                                    // first row passes this test by default.
                                    int secBtn = sessionPreferences.getInt(open_position, 0);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else position : " + position);
                                    Log.i(" Pro::- ", " Pro::- CourseSessionPropertyListActivity if else session_position : " + secBtn);
                                    if (position == secBtn) {

                                        if (courseSessionPropertiesArrayList.get(position).getProperty_lock_enable() == 1) {
                                            Password_Show(courseSessionPropertiesArrayList.get(position).getProperty_pass_text(), courseSessionPropertiesArrayList.get(position).getProperty_id(), courseSessionPropertiesArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionPropertiesArrayList.get(position).getNext_screen_id(), courseSessionPropertiesArrayList.get(position).getProperty_name(), courseSessionPropertiesArrayList.get(position).getQuiz_time(), courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                        } else {
                                            if (courseSessionPropertiesArrayList.get(position).getNext_screen_id() == 5) {
                                                if (!previous_screen_id.equals("offline2")) {
                                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, ContentsListActivity.class);
                                                    intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                    intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("subject_id", 0);
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, Offline_Content.class);
                                                    intent.putExtra("user_id", CourseSessionPropertyListActivity.this.user_id);
                                                    intent.putExtra("dmode", dmode);
                                                    intent.putExtra("course_id", CourseSessionPropertyListActivity.this.course_id);
                                                    intent.putExtra("session_id", CourseSessionPropertyListActivity.this.session_id);
                                                    intent.putExtra("session_name", session_name);
                                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("subject_id", 0);
                                                    intent.putExtra("pre_reading", 0);
                                                    intent.putExtra("schedule_course_id", CourseSessionPropertyListActivity.this.schedule_course_id);
                                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                                    intent.putExtra("score_enable", 0);
                                                    intent.putExtra("current_screen_id", current_screen_id);
                                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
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
                                // Ends the loop after one pass for any positive attempt_ans,
                                // whether or not a property opened.
                                break;
                            } else {
                                // A negative attempt_ans has no break, so this toast is queued
                                // once per pass, position + 1 times. A click on position 2 queues
                                // three toasts.
                                Toast.makeText(getApplicationContext(), "Complete Previous Session Property!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Unsequenced rows skip every answer and score check. Only the lock flag
                        // and the next screen id decide what happens.
                        if (courseSessionPropertiesArrayList.get(position).getProperty_lock_enable() == 1) {
                            Password_Show(courseSessionPropertiesArrayList.get(position).getProperty_pass_text(), courseSessionPropertiesArrayList.get(position).getProperty_id(), courseSessionPropertiesArrayList.get(position).getEnable_nextscreen_sequence(), courseSessionPropertiesArrayList.get(position).getNext_screen_id(), courseSessionPropertiesArrayList.get(position).getProperty_name(), courseSessionPropertiesArrayList.get(position).getQuiz_time(), courseSessionPropertiesArrayList.get(position).getMax_attempts());
                        } else {
                            if (courseSessionPropertiesArrayList.get(position).getNext_screen_id() == 5) {
                                System.out.println(" Pro::- " + "SessionSubjectsListActivity if else Move to Session Property!: ");
                                Log.i(" Pro::- ", " Pro::- SessionSubjectsListActivity if else Move to Session Property!: ");

                                if (!previous_screen_id.equals("offline2")) {
                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, ContentsListActivity.class);
                                    // No locals shadow the fields in this branch, so user_id and
                                    // the other ids here are the activity's own values.
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("dmode", dmode);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("session_id", session_id);
                                    intent.putExtra("session_name", session_name);
                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                    intent.putExtra("subject_id", 0);
                                    intent.putExtra("pre_reading", 0);
                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                    intent.putExtra("score_enable", 0);
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(CourseSessionPropertyListActivity.this, Offline_Content.class);
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("dmode", dmode);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("session_id", session_id);
                                    intent.putExtra("session_name", session_name);
                                    intent.putExtra("session_pro_id", courseSessionPropertiesArrayList.get(position).getProperty_id());
                                    intent.putExtra("session_pro_name", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                    intent.putExtra("subject_id", 0);
                                    intent.putExtra("pre_reading", 0);
                                    intent.putExtra("schedule_course_id", schedule_course_id);
                                    intent.putExtra("schedule_course_title", schedule_course_title);
                                    intent.putExtra("ques_title", courseSessionPropertiesArrayList.get(position).getProperty_name());
                                    intent.putExtra("quiz_time", courseSessionPropertiesArrayList.get(position).getQuiz_time());
                                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                    intent.putExtra("max_attempt", courseSessionPropertiesArrayList.get(position).getMax_attempts());
                                    intent.putExtra("score_enable", 0);
                                    intent.putExtra("current_screen_id", current_screen_id);
                                    intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                    intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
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
            });


            // A new vertical LinearLayoutManager is attached here; the recyview manager created in
            // init is not the one the list uses.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(sessionPropertyAdapter);

            // The search watcher is added only after rows exist. With no rows, the search box gets
            // no listener.
            if (data.size() > 0) {
                search_list_view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the whole box on every edit rather than using the Editable
                        // argument, lowercases it with the device locale and lets the adapter
                        // filter its rows.
                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                        sessionPropertyAdapter.filter(text);
                    }
                });
            }
        }

    }

    /**
     * Shows a password dialog for a locked property and, on a match, opens its content screen the
     * same way an unlocked click would. The parameters carry the clicked row's own values. Because
     * enable_nextscreen_sequence here shadows the field, the intent carries the row's flag rather
     * than the screen's.
     */
    void Password_Show(final String str, final int property_id, final int enable_nextscreen_sequence, final int next_screen_id, final String property_name, final int quiz_time, final int max_attempt) {
        // Built on ctx, which is this activity, so the dialog belongs to this screen's window.
        final Dialog passworddialog = new Dialog(ctx);
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setContentView(R.layout.password_validate);
        Log.i("Pro::- ", "Pro::- CourseSessionPropertyListActivity Password_Show");
        Button btn1 = (Button) passworddialog.findViewById(R.id.submit);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each submit so the current text is the one compared.
                EditText password = (EditText) passworddialog.findViewById(R.id.password);
                String Password = password.getText().toString();
                // Blank input is rejected before any comparison. A non-blank entry must equal str
                // exactly: case-sensitive and with no trimming.
                if (!Password.equals("")) {
                    if (str.equals(Password)) {
                        // On a match with a next screen id other than 5, no screen is started, but
                        // the dialog is still dismissed and this screen still finishes.
                        if (next_screen_id == 5) {
                            if (!previous_screen_id.equals("offline2")) {
                                Intent intent = new Intent(CourseSessionPropertyListActivity.this, ContentsListActivity.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", session_id);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("session_pro_id", property_id);
                                intent.putExtra("session_pro_name", property_name);
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("ques_title", property_name);
                                intent.putExtra("quiz_time", quiz_time);
                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                intent.putExtra("max_attempt", max_attempt);
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CourseSessionPropertyListActivity.this, Offline_Content.class);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("dmode", dmode);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", session_id);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("session_pro_id", property_id);
                                intent.putExtra("session_pro_name", property_name);
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("pre_reading", 0);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("ques_title", property_name);
                                intent.putExtra("quiz_time", quiz_time);
                                intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                                intent.putExtra("max_attempt", max_attempt);
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                intent.putExtra("course_name", course_name);
                                intent.putExtra("course_description", course_description);
                                intent.putExtra("author_name", author_name);
                                intent.putExtra("number_of_session", number_of_session);
                                intent.putExtra("status", status);
                                startActivity(intent);
                            }
                        }

                        // After a successful unlock this list leaves the back stack. The unlocked
                        // click paths leave it open.
                        passworddialog.dismiss();
                        finish();
                    } else {
                        // The literal 1 is the value of Toast.LENGTH_LONG. On a wrong entry the
                        // field is cleared and marked with an error while the dialog stays open.
                        Toast.makeText(getApplicationContext(), "Password Wrong", 1).show();
                        password.setError("Password Wrong");
                        password.setText("");
                    }
                } else {
                    // A blank submit keeps the dialog open and the field unchanged, and only flags
                    // the error.
                    Toast.makeText(getApplicationContext(), "Password Can not be blank", 1).show();
                    password.setError("Password Can not be blank");
                }
            }
        });
        ImageView btn2 = (ImageView) passworddialog.findViewById(R.id.cancel);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog without leaving this screen.
                passworddialog.cancel();
            }
        });
        passworddialog.show();
        // The window size is set after show(): full screen width, with the height fitted to the
        // content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = passworddialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void Password_Alert(final String str, int no) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("PassWord");
        alert.setMessage("Enter Password");

        final EditText input = new EditText(this);
        alert.setView(input);

        alert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String Password = input.getEditableText().toString();
                        if (!Password.equals("")) {
                            str.equals(Password);
                            Toast.makeText(getApplicationContext(), "Password Wrong", 1).show();
                        }
                        Toast.makeText(getApplicationContext(), "Enter Password", 1).show();
                    }
                });
        alert.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                        dialog.cancel();
                    }
                });
        alert.create().show();
    }

    /**
     * Builds a fixed list of five identical Session rows with the study icon.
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
     * Loads this session's properties for the current user and schedule from dbHandler, keeps the
     * raw rows in courseSessionPropertiesArrayList and returns one model per row in the same
     * order. It also shows either the list or the empty-state text, so it must run after
     * recyclerView and noListData are found. With no rows it returns an empty list, not null.
     */
    private List<CourseSessionPropertiesModel> getCSPdata() {
        Log.i("Pro::-", " Pro::- getCSdata: start 1");
        List<CourseSessionPropertiesModel> data = new ArrayList<>();
        Log.i("Pro::-", " Pro::- getCSdata: start 2");
        Log.i("Pro::-", " Pro::- CourseSessionPropertyListActivity getCSPdata user_id: " + user_id + " ,dmode_id:" + dmode + " , schedule_course_id:" + schedule_course_id + " ,course_id: " + course_id + " ,session_id: " + session_id);
        // The five ids are the intent extras read in onCreate.
        courseSessionPropertiesArrayList = dbHandler.getCourseSessionPropertiesList(user_id, dmode, schedule_course_id, course_id, session_id);
        Log.i("Pro::-", " Pro::- getCSdata: " + courseSessionPropertiesArrayList.size());
        if (courseSessionPropertiesArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);


            Log.i("scheduledCoursessize>", "" + courseSessionPropertiesArrayList.size());

            for (CourseSessionProperties scs : courseSessionPropertiesArrayList) {

                Log.i("scheduledCoursessize>", "Pro::-  CSP getCSPdata: " + scs.getProperty_seq_order());
                // Each model carries the row's ids, name, lock flag, sequence order and cutoff
                // score, with a fixed property icon. Fields such as the password text and the next
                // screen id stay only in the raw list.
                data.add(new CourseSessionPropertiesModel(R.drawable.property, scs.getUser_id(), scs.getDmode_id(), scs.getSchedule_course_id(), scs.getCourse_id(), scs.getSession_id(), scs.getProperty_id(), scs.getProperty_name(), scs.getProperty_lock_enable(), scs.getProperty_seq_order(), scs.getProperty_cutoff_score())
                );

            }
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the empty text
            // shows.
            recyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }


    //Changing menu title from navigation drawer
    @Override
    public void menu_title() {
        // A trail of "1" shows the course title; any other value shows the session name.
        if (previous_screen_id.equals("1")) {
            header_menu_title.setText(schedule_course_title);
        } else {
            header_menu_title.setText(session_name);
        }
    }

    /**
     * Sets up the bottom toolbar. Its menu items start the main screen or the notification screen,
     * and the notification item gets a custom counter view fed by unread.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle the menu item
                switch (item.getItemId()) {
                    // Back starts MainActivity without finishing this screen.
                    case R.id.action_back:
                        startActivity(new Intent(CourseSessionPropertyListActivity.this, MainActivity.class));
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(CourseSessionPropertyListActivity.this, Notify.class);
                        startActivity(intent);
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                }
                // Returns true for every item, including ids not listed, so each click is reported
                // as handled.
                return true;
            }

        });
        // The listener is set before the menu is inflated. It only runs on clicks, so this order
        // does not matter.
        bottomToolbar.inflateMenu(R.menu.main);
        MenuItem item = bottomToolbar.getMenu().findItem(R.id.action_news);
        // A custom action view replaces the item's normal click handling, which is why the same
        // Notify intent is wired again on the view below.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseSessionPropertyListActivity.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);

        TextView notifCount = (TextView) view.findViewById(R.id.count);
        // A null count leaves the badge as laid out. "0" hides it, and any other value is shown
        // as-is.
        if (unread != null) {
            if (unread.equals("0")) {
                notifCount.setVisibility(View.GONE);
            } else {
                notifCount.setText(unread);
            }

            // Counts above 9 get a smaller 10sp font.
            if (Integer.parseInt(unread) > 9) {
                notifCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }

    /**
     * Asks before logging out. Yes starts Login and finishes this screen; No only closes the
     * dialog.
     */
    private void exit_alerts() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder
                .setMessage("Do You Want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, go to login and close this screen
                        Intent intent = new Intent(CourseSessionPropertyListActivity.this, Login.class);
                        startActivity(intent);
                        finish();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Maps a menu code to a target screen; other codes go on to NextActivity.
     */
    public void nextActivity(String i) {
        // Codes CRT, VCRT, INGT, ADPL and OJT each open ScheduledCoursesActivity with a different
        // dmode, passed as a string extra. AL and OC only show a toast.
        if (i.equals("CRT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "2");
            startActivity(intent);
        } else if (i.equals("VCRT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "8");
            startActivity(intent);
        } else if (i.equals("INGT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "5");
            startActivity(intent);
        } else if (i.equals("ADPL")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "11");
            startActivity(intent);
        } else if (i.equals("OJT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "3");
            startActivity(intent);
        } else if (i.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (i.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (i.equals("AE")) {
            // Ask_expert receives the user id as a string.
            Intent intent = new Intent(this, Ask_expert.class);
            intent.putExtra("user_id", String.valueOf(user_id));
            startActivity(intent);
        } else {
            // Codes not matched here go to the Drawer base's handling.
            super.nextActivity(i);
        }
    }
    /**
     * Hands this screen's id, the split trail parts, the ids read from the intent and the course
     * strings to BackPressed, then finishes. It sends prev_enable_nextscreen_sequence, the flag
     * received from the previous screen, rather than this screen's own flag.
     */
    @Override
    public void onBackPressed() {
        //Back button navigation activity
        bp.backPressed(Screen_id, dmode, previous_screen_id, pre_previous_screen_id, String.valueOf(schedule_course_id), schedule_course_title, String.valueOf(course_id), String.valueOf(pre_reading), String.valueOf(prev_enable_nextscreen_sequence), "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", course_name,course_description,author_name,number_of_session,status);
        Log.i("Testing norm","Testing norm schedule_course_id:"+schedule_course_id+"schedule_course_title "+schedule_course_title+"course_id "+course_id+"pre_reading "+pre_reading+"prev_enable_nextscreen_sequence "+prev_enable_nextscreen_sequence+"pre_previous_screen_id "+pre_previous_screen_id);
        // This screen closes after handing off to BackPressed.
        finish();
    }
}
