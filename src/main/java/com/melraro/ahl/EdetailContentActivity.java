/*
 * Shows a three-column grid of e-detail content thumbnails, read from the local database for the
 * current dmode and user, and opens the item the user taps. onCreate copies the launch extras into
 * fields and then calls init, which fills the grid through getSeeion and sets the quiz button's
 * visibility, label and target from the quiz count, dmode_id and next_screen_id_new. Tapping a
 * "zip" or "url" item runs downloadContent, which works out the local name of each content file,
 * queues downloads for files that are missing or whose size is wrong, and calls chooseInstalledApp
 * when the loop flags no missing file. getSeeion sets next_screen_id_new, which the button logic
 * in init reads afterwards, so the grid has to be loaded before the label is chosen. For dmode
 * "26", each missing file also posts a content report through syncContent_Report.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtAdapter.EdetailsContentSessionAdapter;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.crtStaticModel.SessionContent;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.mediaPlayer.AudioPlayer;
import com.melraro.ahl.mediaPlayer.Videoplayer;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.quiz.Quiz;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdetailContentActivity extends Drawer implements Handler.Callback {
    /**
     * Base address. downloadContent appends a content row's file path to it to build each download
     * URL.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.academy.example/learn/web/";
    /**
     * Socket timeout in milliseconds for the content-report request's retry policy in
     * syncContent_Report.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Starts at 7, and getSeeion overwrites it with the next screen id of the last thumbnail row
     * it reads. A value of 6 makes the quiz button show the assessment or OJT label and send the
     * user to Participant.
     */
    int next_screen_id_new = 7;
    /**
     * Sent on as the "current_screen_id" extra from the quiz button and the zip viewer. onCreate
     * replaces this initial "5" before anything reads it.
     */
    String current_screen_id = "5";
    String[] previous_screen_id_arr = new String[100];
    DBHandler dbhandler;
    ContentEncryption contentEncryptor;
    SQLiteDatabase database;
    RecyclerView session1View;
    LinearLayoutManager recyview;
    TextView noListData;
    MelraroDb melraroDb;
    EdetailsContentSessionAdapter sessionTypeAdopter;
    Toolbar toolbar;
    Button quiz;
    Notify_sql notify_sql;
    String st_quiz;
    NextActivity nextActivity;
    Quiz_Sqlfile sqlfile;
    TextView head;
    ImageView thums;
    List<SessionContent> ListsessionTypes;
    Context ctx;
    private MediaController mediaControls;
    private VideoView myVideoView;
    private List<CourseThumnailDisplay> data;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Drawer list row that onCreate marks as checked.
     */
    private int position = 1;

    String unread;

    int user_id;
    int participant_id;
    int dmode;
    int dmode_id;
    int course_id;
    int schedule_course_id;
    int session_id;
    int session_pro_id;
    int subject_id;
    int quiz_time;
    String course_end_time;
    int max_attempt;
    int pre_reading;
    int score_enable;
    int enable_nextscreen_sequence, prev_enable_nextscreen_sequence;
    String schedule_course_title;
    String session_name;
    String session_pro_name;
    String subject_name;
    String pre_read_title;
    String participant_name;

    float totalCount = 50;

    DBHandler dbHandler;
    /**
     * Scratch list shared by getCourseContents and getSeeion. Each query replaces it, so it holds
     * the result of the most recent database call.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    String previous_screen_id;
    String pre_previous_screen_id = "";

    /**
     * Per-row values that downloadContent writes for each content row. They stay in the fields
     * after the loop, so a later row or call starts from whatever the previous one left.
     */
    String content_dm_id = "";
    String content_title = "";
    String fileName = "";

    String fileName_encrptd = "";
    String fileNameext_encrptd = "";
    String fileName_decryptd = "";
    String fileNameext_decryptd = "";
    String fileName_encdecryptd = "";

    /**
     * 50000 ms, so the sync dialog closes itself after 50 seconds.
     */
    long delayInMillis = 50000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited drawer fields frameLayout and mExpandableListView are used only after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_contents_list, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        ctx = this;

        loginPreferences = ctx.getSharedPreferences("loginData", 0);
        noListData = (TextView) findViewById(R.id.textView);

        Intent intent = getIntent();
        // Each key calls getExtras() again, so an intent with no extras throws here. Under Bundle
        // rules, a missing int key reads as 0 and a missing String key reads as null.
        user_id = intent.getExtras().getInt("user_id");
        participant_id = intent.getExtras().getInt("participant_id");
        dmode_id = intent.getExtras().getInt("dmode");
        course_id = intent.getExtras().getInt("course_id");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        session_id = intent.getExtras().getInt("session_id");
        session_name = intent.getExtras().getString("session_name");
        session_pro_id = intent.getExtras().getInt("session_pro_id");
        session_pro_name = intent.getExtras().getString("session_pro_name");
        subject_id = intent.getExtras().getInt("subject_id");
        subject_name = intent.getExtras().getString("subject_name");
        quiz_time = intent.getExtras().getInt("quiz_time");
        Log.i("quiztimecon", "quiztime " + quiz_time);
        course_end_time = intent.getExtras().getString("course_end_time");
        max_attempt = intent.getExtras().getInt("max_attempt");
        Log.i("max_attemptcon", "max_attempt " + max_attempt);
        pre_reading = intent.getExtras().getInt("pre_reading");
        score_enable = intent.getExtras().getInt("score_enable");
        pre_read_title = intent.getExtras().getString("pre_read_title");
        participant_name = intent.getExtras().getString("participant_name");
        enable_nextscreen_sequence = intent.getExtras().getInt("enable_nextscreen_sequence");
        prev_enable_nextscreen_sequence = intent.getExtras().getInt("prev_enable_nextscreen_sequence");

        ctx = this;

        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);

        // Fixed to "2". Because "2" is not "1", the else branch sets current_screen_id to "2", and
        // the loop below leaves previous_screen_id as "2".
        previous_screen_id = "2";

        if (previous_screen_id.equals("1")) {
            current_screen_id = previous_screen_id + "," + current_screen_id;
        } else {
            current_screen_id = previous_screen_id;
        }

        Log.i("Pro::-", "Pro::- ContentsListActivity schedule_course_title: " + schedule_course_title + ", session_name: " + session_name
                + ", session_pro_name: " + session_pro_name);
        Log.i("Pro::-", "Pro::- ContentListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);

        // split the previous screen ids
        String[] arr = new String[100];
        int str_length = 0;

        // Only a value of exactly "1" skips the split. That leaves str_length at 0, so the loop
        // never runs and both ids keep their current values.
        if (!previous_screen_id.equals("1")) {
            arr = previous_screen_id.split(",");
            str_length = arr.length;
        } else {
            arr[0] = previous_screen_id;
        }

        pre_previous_screen_id = "";
        // Splits a comma list of screen ids into the last id (previous_screen_id) and the ids
        // before it (pre_previous_screen_id). For "1,5,7": i=0 gives "1,", i=1 gives "1,5,", and
        // i=2 trims the comma to "1,5" and sets previous_screen_id to "7". A single id such as
        // "2" reaches only the last-index branch, so pre_previous_screen_id stays "" with
        // previous_screen_id left as "2".
        for (int i = 0; i <= str_length - 1; i++) {
            if (i != 0) {
                previous_screen_id = "";
            }

            if (i < str_length - 1) {
                arr[i] = arr[i] + ",";
                pre_previous_screen_id = pre_previous_screen_id + arr[i];
            } else if (i == str_length - 1) {
                pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                previous_screen_id = arr[i];
            }
        }

        Log.i("Pro::-", "Pro::- ContentListActivity splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);

        Log.i("vendor content", "user_id:-" + user_id + " , participant_id:-" + participant_id + " , dmode_id :-" + dmode_id + " :- course_id :-" + course_id);
        // init has to come after the extras are read, because the quiz-count query and the
        // thumbnail query use dmode_id, schedule_course_id, course_id and user_id.
        init();

        // Unread notification count, kept as a String. initToolbars uses it for the badge and
        // parses it as an integer.
        unread = notify_sql.getCount();
    }

    /**
     * Shows a spinner that the user can dismiss, and a Timer closes it after delayInMillis.
     */
    private void sync_progressdialog() {

        final ProgressDialog dialog = new ProgressDialog(this, R.style.CustomDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Sync in progress...");
        dialog.setCancelable(true);
        dialog.show();

        // hides the progress dialog after delayInMillis
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread. Cancelling the timer first stops that background
            // thread once the single task has fired.
            public void run() {
                timer.cancel();
                dialog.cancel();
            }
        };
        timer.schedule(task, delayInMillis);
    }

    @NonNull
    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Fixed-size pool: both the core and the maximum size are twice the processor count, so a
        // 4-core device gets 8 threads. Because the LinkedBlockingQueue is unbounded, extra tasks
        // wait in the queue and no new threads are created beyond that size.
        int cores = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores * 2, cores * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads stop after 60 idle seconds, so a pool that is no longer used does
        // not keep threads alive. downloadContent creates a new pool on every call.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private void init() {
        dbHandler = new DBHandler(getApplicationContext());

        quiz = (Button) findViewById(R.id.button);
        // session1View must be assigned before getSeeion runs, because getSeeion hides it when no
        // rows come back.
        session1View = (RecyclerView) findViewById(R.id.recyclerViewSession);
        recyview = new LinearLayoutManager(this);
        ctx = this;

        session1View.setHasFixedSize(true);
        // getSeeion queries the database again on each of these calls, up to three times, and sets
        // next_screen_id_new each time. When it returns an empty list, data keeps its earlier
        // value, which is null the first time.
        if (getSeeion() != null) {
            if (getSeeion().size() > 0) {
                data = getSeeion();
                session1View.setHasFixedSize(true);
            }
        }

        // Where clause built by joining three ints. For example, dmode 5, schedule 12 and course
        // 40 give "dmode_id=5 and schedule_course_id=12 and course_id=40". A count of zero hides
        // the button.
        String dm_id = "dmode_id=" + dmode_id + " and " + "schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;
        Log.i("where ", "where123 " + dm_id);

        int lyCounting = sqlfile.Quiz_Count(dm_id);

        if (lyCounting == 0) {
            quiz.setVisibility(View.GONE);
        } else {
            quiz.setVisibility(View.VISIBLE);
        }

        // next_screen_id_new == 6 takes priority over dmode_id. Otherwise dmode 3 gives "Take
        // OJT", 19 gives "Update KPI", 6 gives "Take Survey", and any other value gives "Start
        // Quiz". dmode 3 ends up with "Take OJT" on both paths.
        if (next_screen_id_new == 6) {
            if (dmode_id == 3) {
                quiz.setText("Take OJT");
            } else {
                quiz.setText("Take Assessment");
            }

        } else if (dmode_id == 3) {
            quiz.setText("Take OJT");
        } else if (dmode_id == 19)
            quiz.setText("Update KPI");

        else if (dmode_id == 6) {
            quiz.setText("Take Survey");
        } else {
            quiz.setText("Start Quiz");
        }


        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dmode 5 goes to Participant when the next screen is 6 and to Quiz otherwise.
                // Every path that starts an activity also finishes this one. The Participant
                // intents use the key "dmode", while the Quiz intents use "dmode_id".
                if (dmode_id == 5) {

                    if (next_screen_id_new == 6) {
                        Intent i = new Intent(EdetailContentActivity.this, Participant.class);
                        i.putExtra("schedule_course_id", schedule_course_id);
                        i.putExtra("schedule_course_title", schedule_course_title);
                        i.putExtra("dmode", dmode_id);
                        i.putExtra("user_id", user_id);
                        i.putExtra("course_id", course_id);
                        i.putExtra("current_screen_id", current_screen_id);
                        startActivity(i);
                        finish();
                    } else {

                        Intent i = new Intent(ctx, Quiz.class);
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
                        Log.i("max_attemptcon32", "max_attempt21 " + max_attempt);
                        i.putExtra("pre_reading", pre_reading);
                        i.putExtra("score_enable", score_enable);
                        i.putExtra("current_screen_id", current_screen_id);
                        i.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                        i.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                        startActivity(i);
                        finish();
                    }
                } else {

                    // For other dmodes, Participant is chosen when the next screen is 6 or dmode
                    // is 3. Only dmode 3 requires a network connection first, and when offline it
                    // shows a toast and stays on this screen.
                    if (next_screen_id_new == 6 || dmode_id == 3) {

                        if (dmode_id == 3) {
                            if (!isInternetOn()) {
                                Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();

                            } else {
                                Intent i = new Intent(EdetailContentActivity.this, Participant.class);
                                i.putExtra("schedule_course_id", schedule_course_id);
                                i.putExtra("schedule_course_title", schedule_course_title);
                                i.putExtra("dmode", dmode_id);
                                i.putExtra("user_id", user_id);
                                i.putExtra("course_id", course_id);
                                i.putExtra("current_screen_id", current_screen_id);
                                startActivity(i);
                                finish();

                            }
                        } else {
                            Intent i = new Intent(EdetailContentActivity.this, Participant.class);
                            i.putExtra("schedule_course_id", schedule_course_id);
                            i.putExtra("schedule_course_title", schedule_course_title);
                            i.putExtra("dmode", dmode_id);
                            i.putExtra("user_id", user_id);
                            i.putExtra("course_id", course_id);
                            i.putExtra("current_screen_id", current_screen_id);
                            startActivity(i);
                            finish();

                        }
                    } else {
                        Intent i = new Intent(ctx, Quiz.class);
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
                        Log.i("max_attemptcon32", "max_attempt21 " + max_attempt);
                        i.putExtra("pre_reading", pre_reading);
                        i.putExtra("score_enable", score_enable);
                        i.putExtra("current_screen_id", current_screen_id);
                        i.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                        i.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        sessionTypeAdopter = new EdetailsContentSessionAdapter(ctx, data, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View v, int position) {
                Log.d("Position", "Session" + position);
                // Looks up the tapped item by position in the same list the adapter was built
                // with.
                CourseThumnailDisplay item = data.get(position);
                int pos = position;

                Log.i("Pro::-", " Pro::- ContentsListActivity chooseInstalledApp: ** " + item.getFile_type());

                // The item needs a thumbnail path or a file name, and its type must be exactly
                // "zip" or "url". A tap on any other item does nothing. The ids are converted to
                // Strings because the content query takes String parameters.
                if (!item.getThumbnail_image_path().isEmpty() || !item.getFile_name().isEmpty()) {
                    if (!item.getFile_type().isEmpty() && (item.getFile_type().equals("zip") || item.getFile_type().equals("url"))) {
                        downloadContent(item, pos, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(session_id), String.valueOf(session_pro_id), String.valueOf(subject_id), String.valueOf(item.getContent_id()));
                    }
                }
            }
        });
        session1View.setLayoutManager(new GridLayoutManager(this, 3));
        session1View.setAdapter(sessionTypeAdopter);
    }

    private void downloadContent(CourseThumnailDisplay display, int pos, String dm_id, String sch_course_id, String course_id, String session_id, String session_pro_id, String subject_id, String content_id) {
        contentEncryptor = new ContentEncryption();

        // set once a content file is missing locally; the content is then not opened yet
        boolean error = false;

        // The content query can run up to three times here, and its two tests give the same
        // answer. When the item has no content rows, it opens right away with nothing to download.
        if (getCourseContents(dm_id, sch_course_id, course_id, session_id, session_pro_id, subject_id, content_id).isEmpty() ||
                getCourseContents(dm_id, sch_course_id, course_id, session_id, session_pro_id, subject_id, content_id).size() <= 0) {
            chooseInstalledApp(pos, display);
        } else {
            List<CourseContnet> courseContnets = getCourseContents(dm_id, sch_course_id, course_id, session_id, session_pro_id, subject_id, content_id);
            ThreadPoolExecutor executor = getThreadPoolExecutor();
            // 1-based counter over the rows, so i == size marks the last row. It is also passed to
            // each download task.
            int i = 0;
            if (courseContnets.size() > 0) {
                for (CourseContnet contents : courseContnets) {
                    ++i;
                    try {

                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + contents.getFile_path();

                        try {
                            fileName = String.valueOf(contents.getFile_name());
                            content_dm_id = contents.getContent_status();
                            content_title = contents.getContent_name();
                            // Extension after the last dot, for example "mp4" from "intro.mp4". A
                            // name with no dot gives lastIndexOf -1, so the whole name is used.
                            String itemtype = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(contentEncryptor.encrypt(itemtype, contentEncryptor.key));
                            fileName_encrptd = String.valueOf(contentEncryptor.encrypt(fileName, contentEncryptor.key)).trim();
                            // Turns digits into letters and removes "/" and "'" from the encrypted
                            // name, so the name cannot add path segments. For example, "x1/y"
                            // becomes "xay". chooseInstalledApp must produce the same name for the
                            // same file, or a file downloaded here will not be found when it is
                            // opened.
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
                            Log.i("", " contentlist activity File Name fileName: " + fileName + " fileext: " + itemtype + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);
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

                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        // Every content file lives in the ".audiContent" folder at the root of
                        // external storage, named by its encrypted name.
                        File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                        boolean exists = file.exists();
                        // Expected size comes from the database, keyed by the encrypted name. The
                        // local length is cast to int, and a missing file counts as 0.
                        int cursor_fsize = dbHandler.getFileSize(fileName_encrptd);
                        int fileSize = 0;

                        if (exists) {
                            fileSize = (int) file.length();
                        }
                        Log.i("isAvaibale cont ", " " + externalStorageDirectory.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + exists + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + cursor_fsize + " \n file length in SDcard " + fileSize);
                        // A file counts as present only if it exists and its length matches the
                        // database exactly. For example, 20480 in the database against 20480 on
                        // disk is skipped, while 10240 on disk, as from a partial download, is
                        // fetched again.
                        if (exists && fileSize == cursor_fsize) {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);

                        } else {
                            error = true;

                            Log.i("Content file :", imageUrl);

                            fileName_encrptd = fileName_encrptd.replace("/", "");

                            // When offline, nothing is queued and error stays true, so the item is
                            // not opened on this tap.
                            if (!isInternetOn()) {
                                Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                            } else {
                                if (dm_id.equals("26")) {
                                    Log.i("Content Report Data :- ", "fileName :- " + fileName + "\ndmode_id :- " + dm_id + "\nuser_id :- " + user_id + "\nschedule_course_id :- " + sch_course_id + "\ncourse_id :- " + course_id
                                            + "\nsession_id :- " + session_id + "\nsession_pro_id :- " + session_pro_id + "\nsubject_id :- " + subject_id + "\ncontent_id :- " + content_id + "\ncontent_dm_id :-" + content_dm_id + "\ncontent_title :-" + content_title);
                                    // The content_id parameter of syncContent_Report receives the
                                    // plain file name here, and the report sends it under
                                    // "fileName".
                                    syncContent_Report(user_id, dm_id, sch_course_id, course_id, session_id, content_dm_id, content_title, fileName);
                                }
                                // Queues the download on the pool. new Handler() binds to the
                                // looper of the calling thread, which is the UI thread for a tap.
                                // Since error is already true, the download does not open the
                                // file, and a later tap repeats the check and opens it once it is
                                // present.
                                executor.execute(new LongThread_content(null, i, imageUrl, fileName_encrptd, new Handler(), true, ctx));
                            }
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // Runs once, after the last row. For example, with three rows that are all
                    // present, i reaches 3 and the item opens. If any row was missing, nothing
                    // opens.
                    if (i == courseContnets.size()) {
                        Log.i("courseContnets.size ", "" + i);
                        if (!error) {
                            chooseInstalledApp(pos, display);

                        }
                    }
                }
            } else {
                chooseInstalledApp(pos, display);
            }
        }
    }


    private List<CourseContnet> getCourseContents(String dm_id, String sch_course_id, String course_id, String session_id, String session_pro_id, String subject_id, String content_id) {
        List<CourseContnet> items = new ArrayList<>();

        // Copies the database result into a new list, so the caller gets a list separate from the
        // shared field.
        courseContnetsArrayList = dbHandler.getCourseContent(dm_id, sch_course_id, course_id, session_id, session_pro_id, subject_id, content_id);

        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet contents : courseContnetsArrayList) {
                items.add(contents);
            }
        }
        return items;
    }

    private void chooseInstalledApp(int position, CourseThumnailDisplay item) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        contentEncryptor = new ContentEncryption();
        // Local variable that hides the field of the same name. It starts as "", so if encryption
        // throws, the paths below end at the ".audiContent" folder itself.
        String fileName_encrptd = "";

        try {
            String fileName = String.valueOf(item.getFile_name());
            String itemtype = fileName.substring(fileName.lastIndexOf(".") + 1);
            String fileNameext_encrptd = String.valueOf(contentEncryptor.encrypt(itemtype, contentEncryptor.key));
            fileName_encrptd = String.valueOf(contentEncryptor.encrypt(fileName, contentEncryptor.key)).trim();

            // Removing "/" first and then again after the digit swaps gives the same name as
            // downloadContent's order, because none of the replacements adds or depends on "/".
            fileName_encrptd = fileName_encrptd.replace("/", "");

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

            String fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
            Log.i("", " File Name fileName: " + fileName + " fileext: " + itemtype + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd);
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
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        if (item.getFile_type().equals("png")) {
            Intent intentpng = new Intent();
            intentpng.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentpng.setDataAndType(Uri.fromFile(file), "image/png");
            startActivity(intentpng);
        }

        if (item.getFile_type().equals("jpg")) {
            Intent intentjpg = new Intent();
            intentjpg.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentjpg.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intentjpg);
        }

        if (item.getFile_type().equals("jpeg")) {
            Intent intentjpeg = new Intent();
            intentjpeg.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentjpeg.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intentjpeg);
        }

        if (item.getFile_type().equals("image")) {
            Intent intentImage = new Intent();
            intentImage.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentImage.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intentImage);
        }


        if (item.getFile_type().equals("mp4")) {
            // The video player gets the local file path as a String extra, not a URI.
            Intent intentvideo = new Intent(EdetailContentActivity.this, Videoplayer.class);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            String olVideoPath = String.valueOf(file);
            Log.d("videourl", olVideoPath);
            intentvideo.putExtra("video_url", olVideoPath);
            startActivity(intentvideo);
        }

        if (item.getFile_type().equals("mp3")) {
            // The audio player gets a remote address built from the item's file path, not the
            // local file.
            Intent intentmp3 = new Intent(EdetailContentActivity.this, AudioPlayer.class);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            String audiomp3path = " https://vendor.example/rbf3uat/web/" + item.getFile_path();
            Log.d("audio_url", audiomp3path);
            intentmp3.putExtra("audio_url", audiomp3path);
            startActivity(intentmp3);
        }

        if (item.getFile_type().equals("file")) {
            Intent intentfile = new Intent();
            intentfile.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentfile.setDataAndType(Uri.fromFile(file), "*/*");
            startActivity(intentfile);
        }

        if (item.getFile_type().equals("zip")) {
            // SCORM content opens from a remote address built from the item's file path, together
            // with the course and session extras that Scorm_content reads.
            String scormurl = "https://vendor.example/rbf3uat/web/" + item.getFile_path();
            Intent intentZip = new Intent(EdetailContentActivity.this, Scorm_content.class);
            intentZip.putExtra("user_id", user_id);
            intentZip.putExtra("webURL", scormurl);
            intentZip.putExtra("file_name", item.getFile_name());
            intentZip.putExtra("schedule_course_id", schedule_course_id);
            intentZip.putExtra("schedule_course_title", schedule_course_title);
            intentZip.putExtra("dmode", dmode_id);
            intentZip.putExtra("user_id", user_id);
            intentZip.putExtra("course_id", course_id);
            intentZip.putExtra("current_screen_id", current_screen_id);
            intentZip.putExtra("subject_name", subject_name);
            intentZip.putExtra("session_name", session_name);
            intentZip.putExtra("session_pro_name", session_pro_name);
            intentZip.putExtra("participant_name", participant_name);
            intentZip.putExtra("pre_read_title", pre_read_title);
            intentZip.putExtra("quiz_time", quiz_time);
            intentZip.putExtra("course_end_time", course_end_time);
            intentZip.putExtra("max_attempt", max_attempt);
            intentZip.putExtra("pre_reading", pre_reading);
            startActivity(intentZip);
        }
        if (item.getFile_type().equals("url")) {
            // For a "url" item, the file path is the full web address, and the system's default
            // handler opens it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile_path())));
        }

        if (item.getFile_type().equals("xls")) {
            Log.i("", " content file name: " + item.getFile_name());
            Intent intentxls = new Intent();
            // The office-document viewers start in a new task, and the type chooses the MIME type.
            // "xls" and "xlsx" share the Excel type, "ppt" and "pptx" share the PowerPoint type,
            // and "doc" and "docx" share the Word type.
            intentxls.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentxls.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentxls.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            startActivity(intentxls);
        }

        if (item.getFile_type().equals("xlsx")) {
            Intent intentxlsx = new Intent();
            intentxlsx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentxlsx.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentxlsx.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            startActivity(intentxlsx);
        }

        if (item.getFile_type().equals("ppt")) {
            Intent intentppt = new Intent();
            intentppt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentppt.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentppt.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
            startActivity(intentppt);

        }

        if (item.getFile_type().equals("pptx")) {
            Intent intentpptx = new Intent();
            intentpptx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentpptx.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentpptx.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
            startActivity(intentpptx);

        }

        if (item.getFile_type().equals("pdf")) {
            // The PDF viewer gets the encrypted file name through the "loginData" preferences, not
            // through an extra. commit writes the change synchronously, so the values are stored
            // before the viewer starts.
            loginPrefsEditor = loginPreferences.edit();
            loginPrefsEditor.putString("pdf_file", fileName_encrptd);
            loginPrefsEditor.putString("pdf", "no");
            loginPrefsEditor.commit();
            startActivity(new Intent(EdetailContentActivity.this, com.melraro.ahl.pdf_viewer.MainActivity.class));
        }

        if (item.getFile_type().equals("doc")) {
            Intent intentdoc = new Intent();
            intentdoc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentdoc.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentdoc.setDataAndType(Uri.fromFile(file), "application/msword");
            startActivity(intentdoc);
        }

        if (item.getFile_type().equals("docx")) {
            Intent intentdocx = new Intent();
            intentdocx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentdocx.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(externalStorageDirectory.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
            intentdocx.setDataAndType(Uri.fromFile(file), "application/msword");
            startActivity(intentdocx);
        }

    }

    private List<CourseThumnailDisplay> getSeeion() {
        List<CourseThumnailDisplay> items = new ArrayList<>();

        // Thumbnail rows for the current dmode and user, with the other five filters passed as 0.
        courseContnetsArrayList = dbHandler.getThumbnaiImageName(dmode_id, user_id, 0, 0, 0, 0, 0);

        if (courseContnetsArrayList.size() > 0) {
            Log.i("ThumbnailImagesize", "" + courseContnetsArrayList.size());
            for (CourseContnet d_Img : courseContnetsArrayList) {

                Log.i("Thumbnail Content_name", "" + d_Img.getThumbnail_image());

                // Runs for every row, so the last row's next screen id wins. For example, rows
                // with ids 7 and then 6 leave 6.
                next_screen_id_new = d_Img.getNext_screen_id();

                items.add(new CourseThumnailDisplay(d_Img.getSubject_name(), d_Img.getContent_id(), d_Img.getContent_name(),
                        d_Img.getThumbnail_image(), d_Img.getFile_name(), d_Img.getFile_type(),
                        d_Img.getFile_path(), d_Img.getUser_id(), d_Img.getDmode_id(), d_Img.getSchedule_course_id(),
                        d_Img.getCourse_id(), d_Img.getSession_id(), d_Img.getContent_status()));
            }
        } else {
            // With no rows, the grid is hidden and the empty-list text is shown. The caller still
            // gets an empty list, not null.
            session1View.setVisibility(View.GONE);
            noListData.setVisibility(View.VISIBLE);
        }

        return items;
    }

    /**
     * Returns seven SessionContent entries that all use the same drawable. They are fixed and do
     * not depend on the database.
     */
    private List<SessionContent> getSeeions() {
        List<SessionContent> items = new ArrayList<>();

        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));
        items.add(new SessionContent(R.drawable.vidio));

        return items;
    }

    private void syncContent_Report(final int user_id, final String dmode_id, final String sch_course_id, final String course_id, final String course_session_id, final String content_status, final String content_name, final String content_id) {
        // Builds a one-object JSON array such as [{"user_id":7,"dmode_id":"26",...}].
        // content_status is sent as "content_dm_id" and content_id as "fileName".
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        String add_sync_course_quiz_val = "";
        Log.i("Tune", "INNNNNNNNNNNNNN");
        try {
            JSONObject jl = new JSONObject();
            jl.put("user_id", user_id);
            jl.put("dmode_id", dmode_id);
            jl.put("schedule_course_id", sch_course_id);
            jl.put("course_id", course_id);
            jl.put("session_id", course_session_id);
            jl.put("content_dm_id", content_status);
            jl.put("content_title", content_name);
            jl.put("fileName", content_id);

            add_sync_course_quiz_arr.put(jl);

            Log.i("Pro::- ", "Pro::- DBHandler syncContent_Report inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading syncevolution Json " + add_sync_course_quiz_val);

        String REGISTER_URL = "https://learn.academy.example/learn/web/webservice.php";

        // getParams runs later, when Volley builds the request body, so the JSON string has to be
        // held in a final variable.
        final String finalAdd_sync_course_quiz_val = add_sync_course_quiz_val;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);

                        try {
                            // The response must hold a "message" object with a "success" field. A
                            // response in any other shape is logged as a JSONException, and the
                            // result is not used either way.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject message = jsonObject.getJSONObject("message");
                            if (message.get("success").toString().equals("true")) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form parameters: "module" names the server operation and "data" carries
                // the JSON array as text.
                params.put("module", "putContentReport");
                params.put("data", finalAdd_sync_course_quiz_val);
                return params;
            }
        };

        //adding our stringrequest to queue
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }

    private void initToolbars() {
        Toolbar t = (Toolbar) findViewById(R.id.toolbar_bottom);

        t.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for every item, so the toolbar treats all clicks as handled,
                // including ids not listed here. "action_save" only shows a toast.
                switch (item.getItemId()) {
                    case R.id.action_back:
                        Intent intent_contents = new Intent(EdetailContentActivity.this, MainActivity.class);
                        startActivity(intent_contents);

                        break;
                    case R.id.action_news:
                        Intent news = new Intent(EdetailContentActivity.this, Notify.class);
                        startActivity(news);
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.logout:
                        Intent logout = new Intent(EdetailContentActivity.this, Login.class);
                        startActivity(logout);
                        break;


                }

                return true;
            }
        });
        // The menu must be inflated before findItem can return the news item and give it the
        // counter layout.
        t.inflateMenu(R.menu.main);
        MenuItem item = t.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View notifCount = MenuItemCompat.getActionView(item);

        // Once a custom action view is set, taps go to that view and not to the menu listener, so
        // it needs its own listener to open Notify.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EdetailContentActivity.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView counter = (TextView) notifCount.findViewById(R.id.count);
        // unread must be a decimal integer string, or parseInt throws. "0" hides the badge, "3"
        // shows at the default size, and "12" shows at 10sp so that two digits fit.
        if (unread != null) {
            if (unread.equals("0")) {
                counter.setVisibility(View.GONE);
            } else {
                counter.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }

    /**
     * Maps a module code to a ScheduledCoursesActivity dmode, for example "CRT" to "2" and "OJT"
     * to "3". These dmode values are sent as String extras, unlike the int dmode extras used
     * elsewhere in this class. "AL" and "OC" only show a toast, and other codes go on to NextActivity.
     */
    public void nextActivity(String module) {
        if (module.equals("CRT")) {

            Intent i = new Intent(EdetailContentActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "2");
            startActivity(i);

        } else if (module.equals("VCRT")) {

            Intent i = new Intent(EdetailContentActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "8");
            startActivity(i);

        } else if (module.equals("INGT")) {

            Intent i = new Intent(EdetailContentActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "5");
            startActivity(i);

        } else if (module.equals("ADPL")) {

            Intent i = new Intent(EdetailContentActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "11");
            startActivity(i);
        } else if (module.equals("OJT")) {
            Intent i = new Intent(EdetailContentActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "3");
            startActivity(i);
        } else if (module.equals("AL")) {

            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (module.equals("OC")) {

            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (module.equals("AE")) {
            Intent i = new Intent(EdetailContentActivity.this, Ask_expert.class);
            // Unlike the ScheduledCoursesActivity calls, Ask_expert receives user_id as a String
            // extra.
            i.putExtra("user_id", String.valueOf(user_id));
            startActivity(i);
        } else {
            super.nextActivity(module);
        }
    }

    @Override
    public void menu_title() {
        // Sets the inherited header's title text for this screen.
        header_menu_title.setText("E-Detail");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Under the Handler.Callback contract, returning false means this callback does not handle
        // the message, so the Handler falls back to its own handleMessage.
        return false;
    }
}
