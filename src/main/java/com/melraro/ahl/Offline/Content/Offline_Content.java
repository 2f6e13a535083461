/*
 * Shows the offline content items for one course session and subject, read from the local
 * database, and opens each item in a matching viewer or player when it is tapped. onCreate reads
 * the course, session, subject and navigation values from the launching intent and splits the
 * incoming screen-id chain into the previous screen and the ids before it. It then calls init and
 * initToolbars. init loads the content rows, builds the list adapter and sets up a button that
 * leads on to a quiz, assessment or participant screen. onBackPressed uses the parsed previous
 * screen id to pick which earlier screen to restart, and passes the rest of the chain back to it.
 */
package com.melraro.ahl.Offline.Content;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Offline.Course.Offline_Course;
import com.melraro.ahl.Offline.Participant.Offline_Participant;
import com.melraro.ahl.Offline.Session.Offline_Session;
import com.melraro.ahl.Offline.Survey.Offline_Survey;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReadModel;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.PreReading.PreReadingArraylist;
import com.melraro.ahl.R;
import com.melraro.ahl.Scorm_content;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.crtStaticModel.SessionContent;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.quiz.Quiz;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsModel;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects_Sqlfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Extends the drawer screen: the content layout is inflated into the frameLayout and
 * mExpandableListView supplied by DrawerActivity, and nextActivity, menu_title and
 * getThreadPoolExecutor replace its versions. Handler.Callback is met by a handleMessage that
 * declines every message.
 */
public class Offline_Content extends DrawerActivity implements Handler.Callback {

    Offline_Content_Adapter_New offline_content_adapter_new;
    /**
     * Identifiers copied from the intent in onCreate and passed on unchanged to the next or
     * previous screen; dmode_id is read from the extra named "dmode", not "dmode_id".
     */
    int user_id,participant_id,schedule_course_id,course_id,dmode_id,quiz_time,enable_nextscreen_sequence,prev_enable_nextscreen_sequence;
    /**
     * prm becomes 1 in init when status is "UpComing"; max_attempt and pre_reading are only
     * forwarded to other screens.
     */
    int prm,max_attempt, pre_reading;
    int subject_id, session_id, session_pro_id,score_enable;
    int dmode;
    /**
     * Next-screen code taken from the last content row in getSeeion. The value 6 switches the
     * button to the assessment or OJT label and to the Participant route; any other value keeps
     * the quiz route. It stays 7 when no rows load, which gives "Take Quiz".
     */
    int next_screen_id_new = 7;
    String participant_name;
    String schedule_course_title, session_pro_name, course_end_time, previous_screen_id, st_quiz;
    /**
     * This screen's own id. It is used only when the incoming chain is exactly "1", which turns
     * current_screen_id into "1,5".
     */
    String current_screen_id = "5";
    /**
     * Incoming chain without its last id, for example "1" from "1,offline2". onBackPressed sends
     * it back as current_screen_id, so the earlier screen receives the chain it had before.
     */
    String pre_previous_screen_id = "";
    String[] previous_screen_id_arr = new String[100];
    private String cname, course_description, author_name, number_of_session, status;
    private int position = 1;
    /**
     * Time before sync_progressdialog closes its dialog: 50 000 milliseconds, or 50 seconds.
     */
    long delayInMillis = 50000L;
    float totalCount = 50.0F;
    Context ctx;
    Button quiz;
    ImageView thums;
    NextActivity nextActivity;
    private MediaController mediaControls;
    private VideoView myVideoView;
    /**
     * Rows from the most recent getSeeion call. The click handler and chooseInstalledApp index
     * this list with the same position as data; the two line up because data is built from these
     * rows in the same order.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    LinearLayoutManager recyview;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    Toolbar toolbar;
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://portal.example/learn/web/";

    ArrayList<PreReadingArraylist> preReadingArraylists;
    ArrayList<SessionSubjects> sessionSubjectsArrayList;
    TextView head, noListData;
    RecyclerView session1View;
    SQLiteDatabase sb;

    /**
     * Display models for the RecyclerView, one per content row; left null when getSeeion finds no
     * rows.
     */
    private List<CourseThumnailDisplay> data;

    /**
     * Queries the content rows for the current mode, user, course, session, property and subject,
     * and turns each row into a CourseThumnailDisplay. Each call also replaces
     * courseContnetsArrayList and sets next_screen_id_new from the last row: with rows whose next
     * ids are 7 and then 6, it ends at 6. When there are no rows it shows a toast and returns an
     * empty list, not null.
     */
    private List<CourseThumnailDisplay> getSeeion() {
        List<CourseThumnailDisplay> list = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImageName_coursera(dmode_id, user_id, schedule_course_id, course_id, session_id, session_pro_id, subject_id);

        if (courseContnetsArrayList.size() > 0) {

            Log.i("ThumbnailImagesize", "" + courseContnetsArrayList.size());

            for (CourseContnet temp : courseContnetsArrayList) {

                Log.i("Thumbnail Content_name", "" + temp.getThumbnail_image());
                Log.i("Pro::-", "Pro::- Offline_Content getSeeion " +
                        "\ncontent name:" + temp.getContent_name() + "\n" +
                        "subject name:" + temp.getSubject_name() + "\n" +
                        "thumbnail name:" + temp.getThumbnail_image() + "\n" +
                        "file name:" + temp.getFile_name() + "\n" +
                        "file type:" + temp.getFile_type() + "\n" +
                        "file path:" + temp.getFile_path());

                // Overwritten for each row, so only the final row's next id is kept.
                next_screen_id_new = temp.getNext_screen_id();
                list.add(new CourseThumnailDisplay(temp.getSubject_name(), temp.getContent_id(), temp.getContent_name(), temp.getThumbnail_image(),
                        temp.getFile_name(), temp.getFile_type(), temp.getFile_path(), temp.getUser_id(), temp.getDmode_id(), temp.getSchedule_course_id(),
                        temp.getCourse_id(), temp.getSession_id(), temp.getContent_status()));

            }

        } else {
            // The duration argument 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(getApplicationContext(), "No content data Available", 0).show();
        }

        return list;
    }

    /**
     * Loads the session subjects for this participant through SessionSubjects_Sqlfile and wraps
     * each one with the subject icon, keeping its ids, lock flag and sequence order.
     * dbHandler_sqlfile must be assigned before this runs; init creates it just before the first
     * call. Each call also replaces the sessionSubjectsArrayList field.
     */
    private List<SessionSubjectsModel> getSSdata() {
        Log.i("Pro::-", " Pro::- getSSdata: start 1");
        List<SessionSubjectsModel> data = new ArrayList<>();
        Log.i("Pro::-", " Pro::- getSSdata: start 2");
        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity " + " user_id: " + user_id + " ,dmode:" + dmode + " , schedule_course_id:" + schedule_course_id + " ,course_id: " + course_id);

        sessionSubjectsArrayList = dbHandler_sqlfile.getSessionSubjectsList_offline(user_id, dmode_id, schedule_course_id, course_id, session_id,participant_id);
        Log.i("Pro::-", " Pro::- getSSdata: " + sessionSubjectsArrayList.size());
        Log.i("scheduledCoursessize>", "" + sessionSubjectsArrayList.size());
        for (SessionSubjects temp : sessionSubjectsArrayList) {
            data.add(new SessionSubjectsModel(R.drawable.subject, temp.getUser_id(), temp.getDmode_id(), temp.getCourse_id(), temp.getSession_id(),
                    temp.getProperty_id(), temp.getSubject_id(), temp.getSubject_name(), temp.getSubject_lock_enable(), temp.getSubject_seq_order()));
        }

        return data;
    }

    List<PreReadModel> data_pre;
    private List<SessionSubjectsModel> data_sub;
    DBHandler dbhandler;
    /**
     * Subject database helper. It stays null until init creates it, and getSSdata depends on it.
     */
    SessionSubjects_Sqlfile dbHandler_sqlfile;
    String pre_read_title, subject_name;
    String session_name;

    /**
     * Builds one manual-icon entry per pre-reading title for the user, mode and course, passing
     * the ids to the query as strings. Each call rebuilds the data_pre field. When rows exist it
     * also makes session1View visible; it never hides the view. session1View must therefore
     * already be looked up when this runs.
     */
    private List<PreReadModel> getPreReaddata() {
        data_pre = new ArrayList<>();

        preReadingArraylists = dbHandler.getPreReadingdata(String.valueOf(user_id), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));

        if (preReadingArraylists.size() > 0) {
            session1View.setVisibility(View.VISIBLE);

            Log.i("scheduledCoursessize>", "" + preReadingArraylists.size());
            for (PreReadingArraylist temp : preReadingArraylists) {
                data_pre.add(new PreReadModel(R.drawable.manual, temp.getPre_read_title()));
            }

        }

        return data_pre;
    }

    List<SessionContent> ListsessionTypes;

    /**
     * Returns seven placeholder entries that all use the video drawable and carry no content data.
     */
    private List<SessionContent> getSeeions() {
        List<SessionContent> data = new ArrayList<>();
        data.add(new SessionContent(R.drawable.vidio));
        data.add(new SessionContent(R.drawable.vidio));
        data.add(new SessionContent(R.drawable.vidio));
        data.add(new SessionContent(R.drawable.vidio));
        data.add(new SessionContent(R.drawable.vidio));

        data.add(new SessionContent(R.drawable.vidio));
        data.add(new SessionContent(R.drawable.vidio));

        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflates this screen's layout into the drawer's content frame. Views such as R.id.button
        // and R.id.recyclerview exist only after this call, so it must come before init.
        inflater.inflate(R.layout.offline_sub_new, frameLayout);
        mExpandableListView.setItemChecked(position, true);

        Intent i = getIntent();
        // Every extra is read through getExtras(), so the launching intent must carry a bundle. A
        // missing int key reads as 0 and a missing string key as null.
        user_id = i.getExtras().getInt("user_id");
        participant_id = i.getExtras().getInt("participant_id");
        dmode_id = i.getExtras().getInt("dmode");
        course_id = i.getExtras().getInt("course_id");
        schedule_course_id = i.getExtras().getInt("schedule_course_id");
        schedule_course_title = i.getExtras().getString("schedule_course_title");
        session_id = i.getExtras().getInt("session_id");
        session_name = i.getExtras().getString("session_name");
        session_pro_id = i.getExtras().getInt("session_pro_id");
        session_pro_name = i.getExtras().getString("session_pro_name");
        subject_id = i.getExtras().getInt("subject_id");
        subject_name = i.getExtras().getString("subject_name");
        quiz_time = i.getExtras().getInt("quiz_time");
        course_end_time = i.getExtras().getString("course_end_time");
        max_attempt = i.getExtras().getInt("max_attempt");

        pre_reading = i.getExtras().getInt("pre_reading");
        score_enable = i.getExtras().getInt("score_enable");
        participant_id = i.getExtras().getInt("participant_id");
        participant_name = i.getExtras().getString("participant_name");
        pre_read_title = i.getExtras().getString("pre_read_title");
        participant_name = i.getExtras().getString("participant_name");
        // Two separate sequence flags: enable_nextscreen_sequence is sent forward to Quiz, while
        // prev_enable_nextscreen_sequence is what the offline back routes send under the
        // enable_nextscreen_sequence key.
        enable_nextscreen_sequence = i.getExtras().getInt("enable_nextscreen_sequence");
        prev_enable_nextscreen_sequence = i.getExtras().getInt("prev_enable_nextscreen_sequence");


        // Reads the "cname" extra and falls back to "course_name" when it is absent. This covers
        // both the key the back routes send and the key this class sends to Quiz.
        cname = i.getExtras().getString("cname", i.getExtras().getString("course_name"));
        course_description = i.getExtras().getString("course_description");
        author_name = i.getExtras().getString("author_name");
        number_of_session = i.getExtras().getString("number_of_session");
        status = i.getExtras().getString("status");


        // The launcher's current_screen_id is the chain of screens that led here. It must be
        // present, because the equals calls below and in init, menu_title and onBackPressed throw
        // on null.
        previous_screen_id = i.getExtras().getString("current_screen_id");
        // Only the course-list id "1" gets this screen's id appended, so "1" becomes "1,5". Any
        // other chain is passed forward unchanged.
        if (previous_screen_id.equals("1")) {
            current_screen_id = previous_screen_id + "," + current_screen_id;
        } else {
            current_screen_id = previous_screen_id;

        }
        Log.i("Pro::-", "Pro::- ContentsListActivity schedule_course_title: " + schedule_course_title + ", session_name: " + session_name + ", session_pro_name: " + session_pro_name);
        Log.i("Pro::-", "Pro::- ContentListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);

        // A new local array, separate from the field of the same name. For the chain "1", len
        // stays 0, so the loop below is skipped and previous_screen_id stays "1" with an empty
        // prefix.
        String[] previous_screen_id_arr = new String[100];
        int len = 0;

        //if previous screen id is not previous_screen_id = "1" then split the string with ","
        if (!(previous_screen_id.equals("1"))) {
            // previous_screen_id str to arr
            previous_screen_id_arr = previous_screen_id.split(",");
            // Trace for "1,offline2,4": len is 3. Indexes 0 and 1 build "1,offline2,", and index 2
            // trims that to "1,offline2" and sets previous_screen_id to "4". A lone "offline1"
            // gives len 1 and leaves it as previous_screen_id.
            len = previous_screen_id_arr.length;
        } else {
            //insert previous_screen_id = "1" to arr and len 0
            previous_screen_id_arr[0] = previous_screen_id;
        }

        pre_previous_screen_id = "";

        // with several ids, all but the last are joined into pre_previous_screen_id and the last becomes previous_screen_id
        for (int i1 = 0; i1 <= len - 1; i1++) {

            if (!(i1 == 0)) {
                // Clearing from index 1 onward means previous_screen_id ends up holding only the
                // value set on the last index. With a single id, index 0 writes the same string
                // back.
                previous_screen_id = "";
            }
            // Every id before the last goes into the prefix. The last index always reaches the
            // else-if, so a single id leaves the prefix empty.
            if (i1 < len - 1) {

                previous_screen_id_arr[i1] = previous_screen_id_arr[i1] + ",";
                pre_previous_screen_id = pre_previous_screen_id + previous_screen_id_arr[i1];
            } else if (i1 == len - 1) {
                // Drops the "," added after the last prefix element, when a prefix exists. This
                // runs only on the last index, so with two or more ids the prefix never ends in a comma.
                if (len > 1) {
                    pre_previous_screen_id = pre_previous_screen_id.substring(0, pre_previous_screen_id.length() - 1);
                }
                previous_screen_id = previous_screen_id_arr[i1];
            }

        }


        Log.i("Pro::-", "Pro::- Offline_Content intent splitted " +
                "\nuser_id:" + user_id +
                "\nparticipant_id:" + participant_id +
                "\ndmode_id:" + dmode_id +
                "\nschedule_course_id:" + schedule_course_id +
                "\nschedule_course_title:" + schedule_course_title +
                "\ncourse_id:" + course_id +
                "\nsession_id:" + session_id +
                "\nsession_name:" + session_name +
                "\nsubject_id:" + subject_id +
                "\nsession_pro_id:" + session_pro_id +
                "\nmax_attempt:" + max_attempt +
                "\npre_reading:" + pre_reading +
                "\nprevious_screen_id:" + previous_screen_id +
                "\npre_previous_screen_id:" + pre_previous_screen_id +
                " \ncurrent_screen_id:" + current_screen_id +
                "\ncname:" + cname +
                ",\ncourse_description:" + course_description +
                ",\nauthor_name:" + author_name +
                ",\nnumber_of_session:" + number_of_session +
                ",\nstatus:" + status);

        Log.i("melraro content", "user_id:-" + user_id + " , participant_id:-"+participant_id+ " , dmode_id :-" + dmode_id + " :- course_id :-" + course_id);

        // init needs the ids parsed above to load its data; initToolbars only wires up the bottom
        // toolbar.
        init();
        initToolbars();
    }

    /**
     * Shows a cancellable spinner with a sync message and schedules a Timer task that closes it
     * after delayInMillis, which is 50 seconds. The task runs on the Timer's own thread. It
     * cancels the timer first so that thread can end, then cancels the dialog. Because the dialog
     * is cancelable, the back key can close it earlier.
     */
    private void sync_progressdialog() {

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.CustomDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Sync in progress...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        final Timer time = new Timer();
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                time.cancel();
                progressDialog.cancel();
            }
        }, delayInMillis);
    }

    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Builds a new pool whose core and maximum sizes are both twice the processor count, so 4
        // cores give 8 threads. Idle threads are kept for 60 seconds. The LinkedBlockingQueue has
        // no bound, so extra tasks wait in the queue and the pool never grows past its core size.
        // Each call returns a new executor.
        int processors = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(processors * 2, processors * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * The order of steps matters. dbHandler and session1View are set before the loaders that use
     * them, and dbHandler_sqlfile is set before getSSdata. next_screen_id_new holds its final
     * value only after getSeeion has run, and the button label and click listener read it after
     * that.
     */
    private void init() {

        dbHandler = new DBHandler(getApplicationContext());

        quiz = (Button) findViewById(R.id.button);

        session1View = (RecyclerView) findViewById(R.id.recyclerview);
        recyview = new LinearLayoutManager(this);

        ctx = this;

        session1View.setHasFixedSize(true);

        // Each getSeeion call runs the query again and resets courseContnetsArrayList and
        // next_screen_id_new. data is assigned only when rows exist.
        if (getSeeion() != null && getSeeion().size() > 0) {

            data = getSeeion();

        }

        // getPreReaddata already stores its list in data_pre, so this assignment only repeats
        // that.
        if (getPreReaddata() != null && getPreReaddata().size() > 0) {

            data_pre = getPreReaddata();
        }

        dbHandler_sqlfile = new SessionSubjects_Sqlfile(getApplicationContext());


        if (getSSdata() != null && getSSdata().size() > 0) {

            data_sub = getSSdata();
        }

        // status must be non-null here; an intent without "status" throws at this line.
        if (status.equals("UpComing")) {
            prm = 1;
        }


        session1View.setHasFixedSize(true);

        // Label choice: next id 6 with dmode 3 gives "Take OJT"; 6 with any other dmode gives
        // "Take Assessment"; any other next id gives "Take Quiz".
        if (next_screen_id_new == 6) {


            if (dmode_id == 3) {
                quiz.setText("Take OJT");

            } else {
                quiz.setText("Take Assessment");
            }
        } else {

            quiz.setText("Take Quiz");
        }

        // Hidden when this screen was reached from the offline participant screen. INVISIBLE keeps
        // the button's space in the layout.
        if (previous_screen_id.equals("offline6")) {
            quiz.setVisibility(View.INVISIBLE);
        }

        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing follows the label. Next id 6 with a dmode other than 3 opens Participant
                // with course-level extras only. Every other case opens Quiz with the full set of
                // session, subject, quiz and course extras. Each route finishes this activity.
                if (next_screen_id_new == 6) {
                    if (dmode_id != 3) {
                        // Participant receives the mode under "dmode", whereas both Quiz branches
                        // send it as "dmode_id".
                        final Intent i = new Intent(Offline_Content.this, Participant.class);
                        i.putExtra("schedule_course_id", schedule_course_id);
                        i.putExtra("schedule_course_title", schedule_course_title);
                        i.putExtra("dmode", dmode_id);
                        i.putExtra("user_id", user_id);
                        i.putExtra("course_id", course_id);
                        i.putExtra("current_screen_id", current_screen_id);
                        startActivity(i);
                        finish();
                    } else {
                        // OJT, which is dmode 3, goes to Quiz with the same extras as the default
                        // branch below.
                        final Intent i = new Intent(Offline_Content.this, Quiz.class);
                        Log.i("participant_id", " ******* current_screen_id:-" + current_screen_id);
                        i.putExtra("user_id", user_id);
                        i.putExtra("participant_id", participant_id);

                        i.putExtra("dmode_id", dmode_id);
                        i.putExtra("schedule_course_id", schedule_course_id);
                        i.putExtra("schedule_course_title", schedule_course_title);
                        i.putExtra("course_id", course_id);
                        i.putExtra("session_id", session_id);
                        i.putExtra("session_name", session_name);
                        i.putExtra("session_pro_id", session_pro_id);
                        i.putExtra("session_pro_name", session_pro_name);
                        i.putExtra("subject_id", subject_id);
                        i.putExtra("subject_name", subject_name);
                        i.putExtra("pre_read_title", pre_read_title);
                        i.putExtra("participant_name", participant_name);
                        i.putExtra("quiz_time", quiz_time);
                        i.putExtra("course_end_time", course_end_time);
                        i.putExtra("max_attempt", max_attempt);
                        i.putExtra("pre_reading", pre_reading);

                        i.putExtra("score_enable", score_enable);

                        // Forward navigation passes the full chain in current_screen_id, so Quiz
                        // can split it later to return here.
                        i.putExtra("current_screen_id", current_screen_id);
                        i.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                        i.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);

                        // The course name goes under "course_name", which is the fallback key
                        // onCreate reads for cname.
                        i.putExtra("course_name", cname);
                        i.putExtra("course_description", course_description);
                        i.putExtra("author_name", author_name);
                        i.putExtra("number_of_session", number_of_session);
                        i.putExtra("status", status);

                        startActivity(i);
                        finish();
                    }
                } else {
                    final Intent i = new Intent(Offline_Content.this, Quiz.class);
                    Log.i("participant_id", " ******* current_screen_id:-" + current_screen_id);
                    i.putExtra("user_id", user_id);
                    i.putExtra("participant_id", participant_id);

                    i.putExtra("dmode_id", dmode_id);
                    i.putExtra("schedule_course_id", schedule_course_id);
                    i.putExtra("schedule_course_title", schedule_course_title);
                    i.putExtra("course_id", course_id);
                    i.putExtra("session_id", session_id);
                    i.putExtra("session_name", session_name);
                    i.putExtra("session_pro_id", session_pro_id);
                    i.putExtra("session_pro_name", session_pro_name);
                    i.putExtra("subject_id", subject_id);
                    i.putExtra("subject_name", subject_name);
                    i.putExtra("pre_read_title", pre_read_title);
                    i.putExtra("participant_name", participant_name);
                    i.putExtra("quiz_time", quiz_time);
                    i.putExtra("course_end_time", course_end_time);
                    i.putExtra("max_attempt", max_attempt);
                    i.putExtra("pre_reading", pre_reading);
                    i.putExtra("score_enable", score_enable);

                    i.putExtra("current_screen_id", current_screen_id);
                    i.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                    i.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);

                    i.putExtra("course_name", cname);
                    i.putExtra("course_description", course_description);
                    i.putExtra("author_name", author_name);
                    i.putExtra("number_of_session", number_of_session);
                    i.putExtra("status", status);

                    startActivity(i);
                    finish();
                }
            }
        });

        session1View.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        offline_content_adapter_new = new Offline_Content_Adapter_New(ctx, data, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View view, int position) {
                Log.d("Position", "Session" + position);
                CourseThumnailDisplay current = data.get(position);

                Log.i("Pro::-", " Pro::- ContentsListActivity chooseInstalledApp: ** " + courseContnetsArrayList.get(position).getFile_type());
                // Shows the thumbnail path as a toast when it is non-empty; this does not change
                // which content opens.
                if (!current.getThumbnail_image_path().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Thumail name:  " + current.getThumbnail_image_path(), Toast.LENGTH_SHORT).show();
                }
                // An item opens when its file type is non-empty or, failing that, its file name
                // is. Both paths call chooseInstalledApp, which picks a branch by file type only.
                // A row with a name but an empty type therefore matches no branch there, and only
                // the toast appears.
                if (!courseContnetsArrayList.get(position).getFile_type().isEmpty()) {

                    Toast.makeText(getApplicationContext(), "File_type:  " + courseContnetsArrayList.get(position).getFile_type(), Toast.LENGTH_SHORT).show();
                    chooseInstalledApp(position, current);
                } else if (!courseContnetsArrayList.get(position).getFile_name().isEmpty()) {

                    Toast.makeText(getApplicationContext(), "File name:  " + courseContnetsArrayList.get(position).getFile_name(), Toast.LENGTH_SHORT).show();
                    chooseInstalledApp(position, current);

                }
            }
        });


        // Attaches a vertical, non-reversed layout manager and then the adapter, after the click
        // handler has been wired in.
        session1View.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        session1View.setAdapter(offline_content_adapter_new);

    }

    /**
     * Opens the tapped item according to its file type. Local files are resolved under external
     * storage as .audiContent/<file_name> and sent in an ACTION_VIEW intent with a MIME type
     * chosen per extension. zip packages go to Scorm_content, and "url" items open file_path
     * directly. All compared strings differ, so at most one branch runs for a type, even though
     * the tests are split across separate if chains. startActivity throws
     * ActivityNotFoundException when no installed app accepts the intent.
     */
    private void chooseInstalledApp(int position, CourseThumnailDisplay current) {

        File path_path = Environment.getExternalStorageDirectory();

        Log.i("Pro::-", " Pro::- ContentsListActivity chooseInstalledApp: *** " + courseContnetsArrayList.get(position).getFile_type());
        // Type checks are case-sensitive, so a type of "PNG" matches no branch.
        if (current.getFile_type().equals("png")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "image/png");
            startActivity(intent);

        } if (current.getFile_type().equals("jpg")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intent);
        }   if (current.getFile_type().equals("jpeg")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intent);
        }   if (current.getFile_type().equals("image")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intent);
        } else if (current.getFile_type().equals("mp4")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "video/*");
            startActivity(intent);

        } else if (current.getFile_type().equals("mp3")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "audio/mpeg");
            startActivity(intent);

        } else if (current.getFile_type().equals("file")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());


            intent.setDataAndType(Uri.fromFile(file), "*/*");
            startActivity(intent);
        } else if (current.getFile_type().equals("zip")) {
            // Joins a fixed web base with the row's file_path and hands the result to
            // Scorm_content, along with the course, session and quiz extras. The course name goes
            // under "cname" here. Like the file viewers, this branch does not finish the activity.
            String webURL = " https://portal.example/learn/web/" + current.getFile_path();
            Intent gotoScormPlayer = new Intent(this, Scorm_content.class);
            gotoScormPlayer.putExtra("user_id", user_id);
            gotoScormPlayer.putExtra("webURL", webURL);
            gotoScormPlayer.putExtra("file_name", current.getFile_name());
            gotoScormPlayer.putExtra("schedule_course_id", schedule_course_id);
            gotoScormPlayer.putExtra("schedule_course_title", schedule_course_title);
            gotoScormPlayer.putExtra("dmode", dmode_id);
            gotoScormPlayer.putExtra("user_id", user_id);
            gotoScormPlayer.putExtra("course_id", course_id);
            gotoScormPlayer.putExtra("current_screen_id", current_screen_id);


            gotoScormPlayer.putExtra("subject_name", subject_name);
            gotoScormPlayer.putExtra("session_name", session_name);
            gotoScormPlayer.putExtra("session_pro_name", session_pro_name);

            gotoScormPlayer.putExtra("participant_name", participant_name);
            gotoScormPlayer.putExtra("pre_read_title", pre_read_title);
            gotoScormPlayer.putExtra("quiz_time", quiz_time);
            gotoScormPlayer.putExtra("course_end_time", course_end_time);
            gotoScormPlayer.putExtra("max_attempt", max_attempt);
            gotoScormPlayer.putExtra("pre_reading", pre_reading);

            gotoScormPlayer.putExtra("cname", cname);
            gotoScormPlayer.putExtra("course_description", course_description);
            gotoScormPlayer.putExtra("author_name", author_name);
            gotoScormPlayer.putExtra("status", status);

            startActivity(gotoScormPlayer);
        } else if (current.getFile_type().equals("url")) {
            // file_path must be a complete URI here, because it is parsed exactly as given.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(current.getFile_path())));

        }

        // The office and PDF checks read the type from courseContnetsArrayList rather than from
        // current. Both hold the same row at this position. These intents also add
        // FLAG_ACTIVITY_NEW_TASK.
        if (courseContnetsArrayList.get(position).getFile_type().equals("xls")) {

            Log.i("", " content file name: " + current.getFile_name());

            Toast.makeText(getApplicationContext(), " content file name: " + current.getFile_name(), Toast.LENGTH_SHORT).show();

            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            startActivity(intent);

        }
        if (courseContnetsArrayList.get(position).getFile_type().equals("xlsx")) {


            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            // xlsx is sent with the same application/vnd.ms-excel type as xls.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            startActivity(intent);

        }
        if (courseContnetsArrayList.get(position).getFile_type().equals("ppt")) {


            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
            startActivity(intent);

        }
        if (courseContnetsArrayList.get(position).getFile_type().equals("pptx")) {


            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            // pptx shares the application/vnd.ms-powerpoint type with ppt.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
            startActivity(intent);

        }

        if (courseContnetsArrayList.get(position).getFile_type().equals("pdf")) {


            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            startActivity(intent);

        }
        if (courseContnetsArrayList.get(position).getFile_type().equals("doc")) {


            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            intent.setDataAndType(Uri.fromFile(file), "application/msword");
            startActivity(intent);

        }
        if (courseContnetsArrayList.get(position).getFile_type().equals("docx")) {


            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path_path.getAbsolutePath().toString() + "/.audiContent/" + current.getFile_name());
            // docx shares the application/msword type with doc.
            intent.setDataAndType(Uri.fromFile(file), "application/msword");
            startActivity(intent);

        }
    }

    /**
     * Sets the bottom toolbar's click handler and then inflates R.menu.main into it. Every click
     * returns true, so the click counts as handled whether or not its id matches a case. A
     * duration argument of 1 equals Toast.LENGTH_LONG.
     */
    private void initToolbars() {
        Toolbar bottom_toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottom_toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back:
                        // Home starts MainActivity without finishing this screen, so this screen
                        // stays on the back stack.
                        Intent i = new Intent(Offline_Content.this, MainActivity.class);
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "home icon is enable", 1).show();


                        break;
                    case R.id.action_news:
                        Toast.makeText(getApplicationContext(), "under construction ", 1).show();


                        break;
                    case R.id.action_save:

                        Toast.makeText(getApplicationContext(), "refresh the page ", 1).show();


                        break;
                }
                return true;
            }
        });
        bottom_toolbar.inflateMenu(R.menu.main);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns false for every message, which marks it as not handled here.
        return false;
    }


    /**
     * Maps a drawer code to Offline_Course with dmode as a String extra, unlike the int dmode sent
     * elsewhere in this class. Other codes go on to NextActivity.
     */
    public void nextActivity(String id) {
        if (id.equals("CRT")) {
            Intent next = new Intent(this, Offline_Course.class);
            next.putExtra("dmode", "2");
            startActivity(next);
        } else if (id.equals("VCRT")) {
            Intent vcrt_next = new Intent(this, Offline_Course.class);
            vcrt_next.putExtra("dmode", "8");
            startActivity(vcrt_next);
        } else if (id.equals("INGT")) {
            Intent ingt_next = new Intent(this, Offline_Course.class);
            ingt_next.putExtra("dmode", "5");
            startActivity(ingt_next);
        } else if (id.equals("ADPL")) {
            Intent adpl_next = new Intent(this, Offline_Course.class);
            adpl_next.putExtra("dmode", "11");
            startActivity(adpl_next);
        } else if (id.equals("OJT")) {
            Intent ojt_next = new Intent(this, Offline_Course.class);
            ojt_next.putExtra("dmode", "3");
            startActivity(ojt_next);
        } else if (id.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();

        } else if (id.equals("OC")) {

            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (id.equals("AE")) {

            Intent go = new Intent(this, Ask_expert.class);
            // Ask_expert receives user_id as a String, unlike the int user_id sent in the other
            // intents.
            go.putExtra("user_id", String.valueOf(user_id));
            startActivity(go);
        } else {
            // Codes not listed above use DrawerActivity's own mapping.
            super.nextActivity(id);
        }
    }

    /**
     * Sets the action-bar title from the screen the user came from: the course title for "1", the
     * property name for "3", the subject for "4", the session for "2", the participant for "6" and
     * the pre-reading title for "PRM". Any other id leaves the title unchanged.
     */
    @Override
    public void menu_title() {

        if (previous_screen_id.equals("1")) {
            getSupportActionBar().setTitle(schedule_course_title);
        } else if (previous_screen_id.equals("3")) {
            getSupportActionBar().setTitle(session_pro_name);
        } else if (previous_screen_id.equals("4")) {
            getSupportActionBar().setTitle(subject_name);
        } else if (previous_screen_id.equals("2")) {
            getSupportActionBar().setTitle(session_name);
        } else if (previous_screen_id.equals("6")) {
            getSupportActionBar().setTitle(participant_name);
        } else if (previous_screen_id.equals("PRM")) {
            getSupportActionBar().setTitle(pre_read_title);
        } else if (previous_screen_id.equals("offline2")) {

            // For "offline2" the two status checks are independent. "UpComing" gives the course
            // title, "InProcess" gives the session name, and any other status leaves the title
            // unchanged.
            if (status.equals("UpComing")) {
                getSupportActionBar().setTitle(schedule_course_title);

            }
            if (status.equals("InProcess")) {
                getSupportActionBar().setTitle(session_name);

            }

        }

    }


    /**
     * Restarts the screen named by previous_screen_id and finishes this one, sending
     * pre_previous_screen_id as that screen's current_screen_id. For example, with the chain
     * "1,offline2", Offline_Session receives "1". Ids without a branch here, such as "1", start
     * nothing. Since super.onBackPressed is never called, the activity then stays open.
     */
    @Override
    public void onBackPressed() {

        Log.i("Pro::-", " Pro::- ContentsListActivity onBackPressed previous_screen_id: " + previous_screen_id);

        Log.i("Pro::-", "Pro::- ContentListActivity onBackPressed user_id: " + user_id + ",dmode_id: " + dmode_id + ", schedule_course_id: " + schedule_course_id + ", course_id: " + course_id + ", schedule_course_title: " + schedule_course_title);
        if (previous_screen_id.equals("offline1")) {
            Intent i = new Intent(Offline_Content.this, Offline_Course.class);
            // Offline_Course receives dmode as a String, as in nextActivity, and no screen chain.
            i.putExtra("dmode", String.valueOf(dmode_id));
            startActivity(i);
            finish();

        } else if (previous_screen_id.equals("offline2")) {
            Intent i = new Intent(Offline_Content.this, Offline_Session.class);

            i.putExtra("user_id", user_id);
            i.putExtra("dmode", dmode_id);

            i.putExtra("schedule_course_id", schedule_course_id);
            i.putExtra("schedule_course_title", schedule_course_title);
            i.putExtra("course_id", course_id);
            i.putExtra("pre_reading", pre_reading);

            // The offline routes send prev_enable_nextscreen_sequence under the plain
            // enable_nextscreen_sequence key, which hands the earlier screen back its own flag.
            i.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);

            i.putExtra("current_screen_id", pre_previous_screen_id);
            i.putExtra("cname", cname);
            i.putExtra("course_description", course_description);
            i.putExtra("author_name", author_name);
            i.putExtra("number_of_session", number_of_session);
            i.putExtra("status", status);


            startActivity(i);

            finish();

        } else if (previous_screen_id.equals("offline6")) {
            // Offline_Participant and Offline_Survey also receive quiz_time, course_end_time and
            // max_attempt, in addition to the course extras that Offline_Session gets.
            Intent intent = new Intent(this, Offline_Participant.class);

            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", course_id);
            intent.putExtra("pre_reading", pre_reading);
            intent.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);

            intent.putExtra("current_screen_id", pre_previous_screen_id);
            intent.putExtra("quiz_time", quiz_time);
            intent.putExtra("course_end_time", course_end_time);
            intent.putExtra("max_attempt", max_attempt);
            intent.putExtra("pre_reading", pre_reading);
            intent.putExtra("cname", cname);
            intent.putExtra("course_description", course_description);
            intent.putExtra("author_name", author_name);
            intent.putExtra("number_of_session", number_of_session);
            intent.putExtra("status", status);


            startActivity(intent);

            finish();
        } else if (previous_screen_id.equals("offline7")) {
            Intent i = new Intent(Offline_Content.this, Offline_Survey.class);

            i.putExtra("user_id", user_id);
            i.putExtra("dmode", dmode_id);

            i.putExtra("schedule_course_id", schedule_course_id);
            i.putExtra("schedule_course_title", schedule_course_title);
            i.putExtra("course_id", course_id);
            i.putExtra("pre_reading", pre_reading);
            i.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);

            i.putExtra("current_screen_id", pre_previous_screen_id);
            i.putExtra("quiz_time", quiz_time);
            i.putExtra("course_end_time", course_end_time);
            i.putExtra("max_attempt", max_attempt);
            i.putExtra("pre_reading", pre_reading);
            i.putExtra("cname", cname);
            i.putExtra("course_description", course_description);
            i.putExtra("author_name", author_name);
            i.putExtra("number_of_session", number_of_session);
            i.putExtra("status", status);


            startActivity(i);

            finish();
        } else if (previous_screen_id.equals("3")) {
            // Id "3" sends both sequence flags, each under its own key, unlike the offline routes.
            Intent intent = new Intent(this, CourseSessionPropertyListActivity.class);

            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("session_name", session_name);
            intent.putExtra("course_id", course_id);
            intent.putExtra("session_id", session_id);
            intent.putExtra("pre_reading", pre_reading);


            intent.putExtra("current_screen_id", pre_previous_screen_id);
            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
            intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
            intent.putExtra("cname", cname);
            intent.putExtra("course_description", course_description);
            intent.putExtra("author_name", author_name);

            intent.putExtra("number_of_session", number_of_session);
            intent.putExtra("status", status);


            startActivity(intent);
            finish();
        } else if (previous_screen_id.equals("4")) {
            // Id "4" passes the participant's id and name but only enable_nextscreen_sequence.
            Intent intent = new Intent(this, SessionSubjectsListActivity.class);

            intent.putExtra("user_id", user_id);
            intent.putExtra("participant_id", participant_id);
            intent.putExtra("participant_name", participant_name);

            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", course_id);
            intent.putExtra("pre_reading", pre_reading);

            intent.putExtra("current_screen_id", pre_previous_screen_id);
            intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
            intent.putExtra("cname", cname);
            intent.putExtra("course_description", course_description);
            intent.putExtra("author_name", author_name);

            intent.putExtra("number_of_session", number_of_session);
            intent.putExtra("status", status);
            startActivity(intent);
            finish();
        } else if (previous_screen_id.equals("6")) {
            // Id "6" returns to Participant with the same course-level extras the forward button
            // sends, plus the shortened chain.
            Intent intent = new Intent(this, Participant.class);

            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", course_id);
            intent.putExtra("current_screen_id", pre_previous_screen_id);
            startActivity(intent);
            finish();
        } else if (previous_screen_id.equals("PRM")) {
            Intent intent = new Intent(this, PreReading.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            // The schedule id goes under the key "sechedule_course_id", not "schedule_course_id".
            // An intent extra is found only by its exact key.
            intent.putExtra("sechedule_course_id", schedule_course_id);
            intent.putExtra("course_id", course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);

            intent.putExtra("current_screen_id", pre_previous_screen_id);
            startActivity(intent);
            finish();
        }

    }
}
