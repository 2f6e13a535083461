/*
 * Shows the content items of one course level as a sideways list and opens a tapped item once its
 * files are on external storage, or starts their download first. onCreate reads the ids passed in
 * by the previous screen and splits the incoming screen-id chain. init then builds the list from
 * DBHandler rows and sets up the quiz button. A tap on a zip or url item goes to downloadContent,
 * which either queues LongThread_content downloads or hands over to chooseInstalledApp, and that
 * method picks a viewer by file type. onBackPressed uses the split chain to rebuild the intent for
 * the screen that led here.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtAdapter.ContentSessionAdapter;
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
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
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

public class ContentsListActivity extends Drawer implements Handler.Callback {

    Toolbar toolbar;
    /**
     * Base address joined to a row's file_path to form download URLs and the zip course URL. The
     * content report endpoint is built from it too.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://lms.example/learn/web/";
    ArrayList<CourseContnet> courseContnetsArrayList=null;
    /**
     * Timeout per attempt, in milliseconds, given to the Volley retry policy of the content report
     * request.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Shared scratch fields. downloadContent overwrites them for each content row in turn, so
     * after its loop they hold the values of the last row it handled.
     */
    String participant_name,content_dm_id="",content_title="",fileName="",fileNameext_encrptd="",fileName_encrptd="",fileName_decryptd="",fileNameext_decryptd="",fileName_encdecryptd="";
    ContentEncryption je;
    /**
     * Display items given to the adapter. The click handler indexes this list by adapter position,
     * so it has to be the same list the adapter was built with.
     */
    private List<CourseThumnailDisplay> data;
    /**
     * Index of the drawer entry marked as checked when this screen opens.
     */
    private int position = 1;
    List<SessionContent> ListsessionTypes;
    LinearLayoutManager recyview;
    int enable_nextscreen_sequence,prev_enable_nextscreen_sequence;
    /**
     * current_screen_id starts as "5" and is replaced in onCreate. After the split there,
     * previous_screen_id holds the last id of the incoming chain and pre_previous_screen_id holds
     * every id before it.
     */
    String previous_screen_id,pre_previous_screen_id="",current_screen_id="5",schedule_course_title;
    SQLiteDatabase sb;
    String[] previous_screen_id_arr = new String[100];
    Context ctx;
    /**
     * Starts at 7 and is overwritten by getSeeion with each row's next screen id. A value of 6
     * sends the quiz button to the Participant screen.
     */
    int next_screen_id_new=7;
    int user_id, participant_id, dmode_id, schedule_course_id, course_id, session_id,session_pro_id, subject_id,pre_reading,score_enable;
    DBHandler dbhandler;
    Quiz_Sqlfile sqlfile;
    MelraroDb melraroDb;
    int quiz_time,max_attempt;
    String course_end_time,pre_read_title,session_name,session_pro_name,subject_name;
    NextActivity nextActivity;
    RecyclerView session1View;
    TextView noListData, head;
    ContentSessionAdapter sessionTypeAdopter;
    Button quiz;
    String st_quiz;
    String unread;
    Notify_sql notify_sql;
    ImageView thums;
    private VideoView myVideoView;
    private MediaController mediaControls;
    float totalCount = 50;
    /**
     * loginData preferences. onBackPressed reads screen_id from them and chooseInstalledApp writes
     * the pdf entries.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * The DBHandler that init assigns and that every content query in this class goes through.
     */
    DBHandler dbHandler;
    /**
     * Time after which sync_progressdialog closes its spinner: 50000 ms, or 50 seconds.
     */
    long delayInMillis = 50000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into the inherited frameLayout container instead of calling
        // setContentView.
        getLayoutInflater().inflate(R.layout.activity_contents_list, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        ctx = this;
        loginPreferences = ctx.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        noListData = (TextView) findViewById(R.id.textView);
        Intent intent = getIntent();
        /*************get information from previous node ************/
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
        Log.i("quiztimecon","quiztime "+quiz_time);
        course_end_time = intent.getExtras().getString("course_end_time");
        max_attempt = intent.getExtras().getInt("max_attempt");
        Log.i("max_attemptcon","max_attempt "+max_attempt);
        pre_reading = intent.getExtras().getInt("pre_reading");
        score_enable = intent.getExtras().getInt("score_enable");
        pre_read_title = intent.getExtras().getString("pre_read_title");
        participant_name = intent.getExtras().getString("participant_name");
        /******* Enable next screen sequence *******/
        enable_nextscreen_sequence = intent.getExtras().getInt("enable_nextscreen_sequence");
        prev_enable_nextscreen_sequence = intent.getExtras().getInt("prev_enable_nextscreen_sequence");
        ctx = this;
        // Both helpers are created before init, because init counts quiz rows through sqlfile and
        // the unread count is read after init.
        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);
        // The incoming current_screen_id is a comma-separated chain of the screens visited so far.
        // It is required here, since the equals call below dereferences it.
        previous_screen_id = intent.getExtras().getString("current_screen_id");

        // A chain of just "1" gets this screen's "5" appended, giving "1,5". Any other chain is
        // passed on unchanged, so "1,2" stays "1,2".
        if(previous_screen_id.equals("1")){
            current_screen_id = previous_screen_id+","+current_screen_id;
        } else {
            current_screen_id = previous_screen_id;
        }
        Log.i("Pro::-","Pro::- "+"ContentsListActivity schedule_course_title: " + schedule_course_title+", session_name: "+session_name+", session_pro_name: "+session_pro_name);
        Log.i("Pro::-","Pro::- "+"ContentListActivity previous_screen_id: ** " +previous_screen_id+" and current_screen_id:"+current_screen_id);

        /********* Splitting a string separated by "," *******/
        String[] screen_ids = new String[100];
        int ii = 0;
        // For "1" the array keeps its 100 empty slots and ii stays 0, so the loop below does not
        // run. previous_screen_id stays "1" and pre_previous_screen_id stays "".
        if(!previous_screen_id.equals("1")) {
            screen_ids = previous_screen_id.split(",");
            ii = screen_ids.length ;
        } else {
            screen_ids[0] = previous_screen_id;

        }
        pre_previous_screen_id = "";
        // Trace for "1,2,3": ii is 3. At i=0 the prefix becomes "1,". At i=1 previous_screen_id is
        // cleared and the prefix becomes "1,2,". At i=2 the trailing comma is trimmed to "1,2" and
        // previous_screen_id becomes "3".
        for(int i=0;i<=ii-1;i++){
            if(i!=0) {
                previous_screen_id = "";
            }
            // For a single id other than "1", e.g. "3", only the i == ii-1 branch runs:
            // previous_screen_id stays "3" and pre_previous_screen_id stays "".
            if(i<ii-1) {
                screen_ids[i] = screen_ids[i] + ",";
                pre_previous_screen_id = pre_previous_screen_id + screen_ids[i];
            } else {
                if(i==ii-1) {
                    // Math.max keeps substring valid when the prefix is empty, as with a single
                    // id, where substring(0,0) returns "".
                    pre_previous_screen_id = pre_previous_screen_id.substring(0,Math.max(0,pre_previous_screen_id.length()-1));
                    previous_screen_id    = screen_ids[i];
                }
            }
        }
        Log.i("Pro::-","Pro::- "+"ContentListActivity splitted previous_screen_id:" +previous_screen_id+" and  pre_previous_screen_id:"+pre_previous_screen_id+" and current_screen_id:"+current_screen_id);
        Log.i("melraro content","user_id:-"+user_id+" , participant_id:-"+participant_id+" , dmode_id :-"+dmode_id+" :- course_id :-"+course_id);
        // init has to run after the ids above are read, because its queries and the quiz routing
        // use them.
        init();
        // Unread notification count, used by initToolbars as a badge value.
        unread = notify_sql.getCount();
    }

    /**
     * Shows a cancelable spinner and closes it after delayInMillis from a Timer thread.
     */
    private void sync_progressdialog() {

        final ProgressDialog pdialog = new ProgressDialog(this, R.style.CustomDialog);
        pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdialog.setMessage("Sync in progress...");
        pdialog.setCancelable(true);
        pdialog.show();

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Cancelling the timer inside its own task ends the timer thread once this single
                // run finishes.
                timer.cancel();
                pdialog.cancel();
            }
        }, delayInMillis);
    }
    /**
     * Builds a new pool on every call, with core and maximum size both twice the processor count.
     * Four cores give 8 threads.
     */
    @NonNull
    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        // The LinkedBlockingQueue has no bound, so tasks beyond the thread count wait in the queue
        // instead of being rejected.
        return new ThreadPoolExecutor(NUMBER_OF_CORES*2, NUMBER_OF_CORES*2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    private void init() {
        // dbHandler has to exist before getSeeion runs just below, since that method queries
        // through it.
        dbHandler = new DBHandler(getApplicationContext());
        quiz = (Button) findViewById(R.id.button);
        session1View = (RecyclerView) findViewById(R.id.recyclerViewSession);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        session1View.setHasFixedSize(true);
        // Each getSeeion call queries the database again and resets next_screen_id_new. With no
        // rows, data stays null, and getSeeion has already hidden the list and shown noListData.
        if((getSeeion() != null) && getSeeion().size()>0){
            data = getSeeion();
            session1View.setHasFixedSize(true);
        }
        // The filter joins the int ids into SQL text. A count of 0 quiz rows for this mode and
        // course hides the button.
        String whereparm = "dmode_id=" + dmode_id +" and schedule_course_id="+schedule_course_id +" and course_id="+course_id;

        Log.i("where ", "where123 "+whereparm);
        /*** check quiz count ***/
        int cnt = sqlfile.Quiz_Count(whereparm);
        if (cnt == 0)
            quiz.setVisibility(View.GONE);
        else
            quiz.setVisibility(View.VISIBLE);

        // The label depends on next_screen_id_new, which only getSeeion sets. With an empty list
        // it is still 7, so the second branch applies, and dmode 19, for example, shows "Update
        // KPI".
        if (next_screen_id_new == 6) {
            if (dmode_id == 3)
                quiz.setText("Take OJT");
            else
                quiz.setText("Take Assessment");
        }else {
            if (dmode_id == 3)
                quiz.setText("Take OJT");
            else if (dmode_id == 19) {
                quiz.setText("Update KPI");
            } else
            if (dmode_id == 6) {
                quiz.setText("Take Survey");
            }else {
                quiz.setText("Start Quiz");
            }
        }
        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dmode 5 asks for confirmation before leaving. The other modes go straight
                // on in the else branch.
                if (dmode_id == 5) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(ContentsListActivity.this);
                    builder.setTitle("Have you gone through the content?");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setMessage(Html.fromHtml("<b'>Note:- </b> Start quiz only after going through the content", Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        builder.setMessage(Html.fromHtml("<b'>Note:- </b> Start quiz only after going through the content"));
                    }
                    builder.setCancelable(false);
                    // The positive slot carries "No" and only dismisses the dialog. Continuing
                    // sits on the negative slot, labelled "Yes".
                    builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Same routing as the direct path below, except there is no offline
                            // check before opening Participant.
                            if (next_screen_id_new == 6) {
                                Intent intent = new Intent(ContentsListActivity.this, Participant.class);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("dmode", dmode_id);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("current_screen_id",current_screen_id);
                                startActivity(intent);
                                // finish removes this screen from the back stack. The next screen
                                // gets current_screen_id so that it can build its own way back.
                                finish();
                            }else {

                                // Quiz receives the full context, including the screen-id chain
                                // and both sequence flags.
                                Intent intent = new Intent(ContentsListActivity.this, Quiz.class);
                                Log.i("participant_id", " ******* current_screen_id:-"+current_screen_id);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("participant_id", participant_id);
                                intent.putExtra("dmode_id", dmode_id);
                                intent.putExtra("schedule_course_id", schedule_course_id);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("session_id", session_id);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("session_pro_id", session_pro_id);
                                intent.putExtra("session_pro_name", session_pro_name);
                                intent.putExtra("subject_id", subject_id);
                                intent.putExtra("subject_name", subject_name);
                                intent.putExtra("pre_read_title", pre_read_title);
                                intent.putExtra("participant_name", participant_name);
                                intent.putExtra("quiz_time", quiz_time);
                                intent.putExtra("course_end_time", course_end_time);
                                intent.putExtra("max_attempt", max_attempt);
                                Log.i("max_attemptcon32","max_attempt21 "+max_attempt);
                                intent.putExtra("pre_reading", pre_reading);
                                intent.putExtra("score_enable", score_enable);
                                intent.putExtra("current_screen_id",current_screen_id);
                                intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                                intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    builder.show();
                } else {
                    // Participant is used when the next screen id is 6 or in OJT mode. OJT also
                    // needs a network, so when offline it only shows a toast and stays here.
                    if (next_screen_id_new == 6 || dmode_id == 3) {
                        if (dmode_id == 3 && !isInternetOn()) {
                            Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ContentsListActivity.this, Participant.class);
                            intent.putExtra("schedule_course_id", schedule_course_id);
                            intent.putExtra("schedule_course_title", schedule_course_title);
                            intent.putExtra("dmode", dmode_id);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("current_screen_id",current_screen_id);
                            startActivity(intent);
                            finish();
                        }
                    } else {


                        // Carries the same extras as the Quiz intent in the confirmation dialog.
                        Intent intent = new Intent(ContentsListActivity.this, Quiz.class);
                        Log.i("participant_id", " ******* current_screen_id:-"+current_screen_id);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("participant_id", participant_id);
                        intent.putExtra("dmode_id", dmode_id);
                        intent.putExtra("schedule_course_id", schedule_course_id);
                        intent.putExtra("schedule_course_title", schedule_course_title);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("session_id", session_id);
                        intent.putExtra("session_name", session_name);
                        intent.putExtra("session_pro_id", session_pro_id);
                        intent.putExtra("session_pro_name", session_pro_name);
                        intent.putExtra("subject_id", subject_id);
                        intent.putExtra("subject_name", subject_name);
                        intent.putExtra("pre_read_title", pre_read_title);
                        intent.putExtra("participant_name", participant_name);
                        intent.putExtra("quiz_time", quiz_time);
                        intent.putExtra("course_end_time", course_end_time);
                        intent.putExtra("max_attempt", max_attempt);
                        Log.i("max_attemptcon32","max_attempt21 "+max_attempt);
                        intent.putExtra("pre_reading", pre_reading);
                        intent.putExtra("score_enable", score_enable);
                        intent.putExtra("current_screen_id",current_screen_id);
                        intent.putExtra("enable_nextscreen_sequence", enable_nextscreen_sequence);
                        intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
        // Only items of type zip or url that have a thumbnail path or a file name reach
        // downloadContent, so taps on other types do nothing here. These getters must not return
        // null, since isEmpty is called on each of them.
        sessionTypeAdopter = new ContentSessionAdapter(ctx, data, new RecyclerViewClickListener() {

            @Override
            public void onRecycleViewClick(View v, int position) {
                Log.d("Position","Session" + position);
                CourseThumnailDisplay contnet = data.get(position);
                Log.i("Pro::-"," Pro::- "+"ContentsListActivity chooseInstalledApp: ** " + contnet.getFile_type());

                if ((!contnet.getThumbnail_image_path().isEmpty() || !contnet.getFile_name().isEmpty())
                        && !contnet.getFile_type().isEmpty()
                        && (contnet.getFile_type().equals("zip") || contnet.getFile_type().equals("url"))) {
                    // The tapped item goes in as position and its list index as download. The ids
                    // are turned into strings to match getCourseContents.
                    downloadContent(contnet,position, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(session_id), String.valueOf(session_pro_id), String.valueOf(subject_id), String.valueOf(contnet.getContent_id()));
                }
            }
        });

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the items scroll sideways.
        session1View.setLayoutManager(new LinearLayoutManager(this, 0, false));
        session1View.setAdapter(sessionTypeAdopter);
    }


    /**
     * Loads the content rows of the tapped item and, for each row, derives its stored name and
     * checks the file under .audiContent. The item opens only when every row's file exists with a
     * length equal to the size held in the database. If any row is missing, downloads are queued
     * or an offline toast is shown instead, and the user opens the item with a later tap.
     */
    private void downloadContent(CourseThumnailDisplay position, final int download, final String dmode_id, final String schedule_course_id, final String course_id, final String session_id, final String session_pro_id, final String subject_id, final String content_id) {
        je = new ContentEncryption();
        // Each getCourseContents call reads the database again and replaces
        // courseContnetsArrayList. An empty result falls to the final else branch, which opens the
        // item directly.
        if((!getCourseContents(dmode_id,schedule_course_id,course_id, session_id, session_pro_id, subject_id,content_id).isEmpty()) && getCourseContents(dmode_id,schedule_course_id,course_id, session_id, session_pro_id, subject_id,content_id).size()>0){
            List<CourseContnet> courseContnets =  getCourseContents(dmode_id,schedule_course_id,course_id, session_id, session_pro_id, subject_id,content_id);
            // Each tap gets a new pool. It is shut down after the loop, which lets queued
            // downloads finish but accepts no further tasks.
            ThreadPoolExecutor executor = getThreadPoolExecutor();
            if(courseContnets.size()>0){
                int i=0;
                // set once a file still has to be fetched, so the content is not opened yet
                boolean downloading=false;
                for(CourseContnet ccc:courseContnets){
                    // i counts from 1. It is the index handed to each download task and also marks
                    // the last row for the open decision.
                    i++;
                    try {
                        String imageUrls=HTTPS_MELRARO_COM_TUNEEMPRO_WEB + ccc.getFile_path();
                        try {
                            fileName = String.valueOf(ccc.getFile_name());
                            content_dm_id = ccc.getContent_status();
                            content_title = ccc.getContent_name();
                            // The extension is the text after the last dot, so "intro.mp4" gives
                            // "mp4". With no dot, lastIndexOf returns -1 and the whole name is
                            // used.
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(je.encrypt(fileext,je.key));
                            fileName_encrptd = String.valueOf(je.encrypt(fileName,je.key)).trim();
                            // Digits become letters, and slashes and quotes are removed, so the
                            // encrypted text can serve as a file name. chooseInstalledApp repeats
                            // these exact steps; if the two diverged, the opened path would not
                            // match the downloaded one.
                            fileName_encrptd = fileName_encrptd.replaceAll("1","a");
                            fileName_encrptd = fileName_encrptd.replaceAll("2","b");
                            fileName_encrptd = fileName_encrptd.replaceAll("3","c");
                            fileName_encrptd = fileName_encrptd.replaceAll("4","d");
                            fileName_encrptd = fileName_encrptd.replaceAll("5","e");
                            fileName_encrptd = fileName_encrptd.replaceAll("6","f");
                            fileName_encrptd = fileName_encrptd.replaceAll("7","g");
                            fileName_encrptd = fileName_encrptd.replaceAll("8","h");
                            fileName_encrptd = fileName_encrptd.replaceAll("9","i");
                            fileName_encrptd = fileName_encrptd.replaceAll("0","j");
                            fileName_encrptd = fileName_encrptd.replaceAll("/","");
                            fileName_encrptd = fileName_encrptd.replaceAll("'","");
                            // The name with its encrypted extension is only logged. The file on
                            // disk uses fileName_encrptd, which has no extension.
                            fileName_encdecryptd = fileName_encrptd +"."+ fileNameext_encrptd;
                            Log.i("", " contentlist activity "+"File Name fileName: "+ fileName + " fileext: "+ fileext + " fileName_encrptd: "+ fileName_encrptd +" fileNameext_encrptd: "+ fileNameext_encrptd+" fileName_encdecryptd: "+ fileName_encdecryptd+"imageUrl : "+ imageUrls);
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
                        File sdcard = Environment.getExternalStorageDirectory();

                        File file;
                        // Content files live in the hidden .audiContent directory at the root of
                        // external storage.
                        file = new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                        boolean exists = file.exists();
                        // A missing file, or one whose length differs from the recorded size (for
                        // example a partial download), leads to a new download.
                        long fileSize = dbHandler.getFileSize(fileName_encrptd);
                        long fileLength = 0;
                        if (exists) {
                            fileLength = (int) file.length();
                        }
                        Log.i("isAvaibale cont ", " " + sdcard.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd + "  " + exists + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + fileSize + " \n file length in SDcard " + fileLength);
                        if ((exists) && (fileLength == fileSize)) {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                        } else {
                            // Once set for any row, the flag stops the item from opening at the
                            // end of this loop.
                            downloading=true;

                            Log.i("Content file :", imageUrls);
                            fileName_encrptd = fileName_encrptd.replace("/", "");

                            // When offline, a toast is shown for each missing file and nothing is
                            // queued. downloading is already true, so the item is not opened.
                            if (!isInternetOn()) {
                                Toast.makeText(getApplicationContext(), "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                            } else {
                                // In mode "17", each download that starts is also reported to the
                                // server before the task is queued.
                                if(dmode_id.equals("17")){
                                    Log.i("Content Report Data :- ", "fileName :- "+fileName +"\ndmode_id :- "+dmode_id +"\nuser_id :- "+user_id +"\nschedule_course_id :- "+schedule_course_id +"\ncourse_id :- "+course_id +"\nsession_id :- "+session_id +"\nsession_pro_id :- "+session_pro_id +"\nsubject_id :- "+subject_id +"\ncontent_id :- "+content_id +"\ncontent_dm_id :-"+content_dm_id +"\ncontent_title :-"+content_title);
                                    syncContent_Report(user_id, dmode_id, schedule_course_id, course_id, session_id, content_dm_id, content_title, fileName);
                                }

                                // The Handler is created on the main thread, so it binds to the
                                // main looper.
                                executor.execute(new LongThread_content(null,i,imageUrls,fileName_encrptd,new Handler(),true,ctx));
                            }

                        }

                    } catch(Exception ex) {
                        if (ex.getMessage() != null) {
                            ex.getMessage();
                        }
                    }
                    // The open decision comes only after the last row, and only when no row needed
                    // a download.
                    if(i==courseContnets.size()){
                        Log.i("courseContnets.size ",""+i);
                        if(!downloading){
                            chooseInstalledApp(download, position);
                        }
                    }
                }
                executor.shutdown();
            }else {
                // With no content rows there is nothing to fetch, so the item opens at once.
                chooseInstalledApp(download, position);
            }
        }
        else {
            chooseInstalledApp(download, position);
        }

    }
    /**
     * Copies the database rows into a new list. It also leaves the raw result in the shared
     * courseContnetsArrayList, which getSeeion overwrites as well. getCourseContent must return a
     * non-null list, because size is called on it.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String schedule_course_id, String course_id, String session_id, String session_pro_id, String subject_id, String content_id){
        List<CourseContnet> courseContnets1 = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id, course_id, session_id, session_pro_id, subject_id,content_id);
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                courseContnets1.add(courseContnet);
            }
        }
        return courseContnets1;
    }
    /**
     * Rebuilds the stored file name from the display item's own file name, using the same steps as
     * downloadContent, and then dispatches on file type. Most types open the local copy with
     * ACTION_VIEW and a MIME type. mp3 plays from the server path, zip goes to Scorm_content, url
     * opens file_path as given, and pdf goes through preferences. A type that matches no branch
     * does nothing.
     */
    private void chooseInstalledApp(int download, CourseThumnailDisplay position) {
        File sdcard = Environment.getExternalStorageDirectory();
        je = new ContentEncryption();
        // If encryption fails this stays "", and the viewer paths then point at the .audiContent
        // directory itself.
        String file_encrptd = "";
        try {
            String file_name = String.valueOf(position.getFile_name());
            // The extension and its encrypted form are only used in the log line below.
            String fileext = file_name.substring(file_name.lastIndexOf(".") + 1);
            String fileext_encrptd = String.valueOf(je.encrypt(fileext, je.key));
            file_encrptd = String.valueOf(je.encrypt(file_name, je.key)).trim();
            file_encrptd = file_encrptd.replace("/", "");
            file_encrptd = file_encrptd.replaceAll("1", "a");
            file_encrptd = file_encrptd.replaceAll("2", "b");
            file_encrptd = file_encrptd.replaceAll("3", "c");
            file_encrptd = file_encrptd.replaceAll("4", "d");
            file_encrptd = file_encrptd.replaceAll("5", "e");
            file_encrptd = file_encrptd.replaceAll("6", "f");
            file_encrptd = file_encrptd.replaceAll("7", "g");
            file_encrptd = file_encrptd.replaceAll("8", "h");
            file_encrptd = file_encrptd.replaceAll("9", "i");
            file_encrptd = file_encrptd.replaceAll("0", "j");
            file_encrptd = file_encrptd.replaceAll("/", "");
            file_encrptd = file_encrptd.replaceAll("'", "");
            String file_encdecryptd = file_encrptd + "." + fileext_encrptd;
            Log.i("", " " + "File Name fileName: " + file_name + " fileext: " + fileext + " fileName_encrptd: " + file_encrptd + " fileNameext_encrptd: " + fileext_encrptd + " fileName_encdecryptd: " + file_encdecryptd);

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

        if(position.getFile_type().equals("png")){
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "image/png");
            startActivity(target);
        }
        if(position.getFile_type().equals("jpg")){
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "image/*");
            startActivity(target);
        }
        if(position.getFile_type().equals("jpeg")){
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "image/*");
            startActivity(target);
        }
        if(position.getFile_type().equals("image")){
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "image/*");
            startActivity(target);
        }
        // Videoplayer receives the absolute local path under the video_url key.
        if(position.getFile_type().equals("mp4")){
            Intent intent = new Intent(this,Videoplayer.class);
            String file_name = String.valueOf(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd));
            Log.d("videourl",file_name);
            intent.putExtra("video_url",file_name);
            startActivity(intent);
        }
        // The audio player is given the server address built from file_path, not the local copy.
        if(position.getFile_type().equals("mp3")){
            Intent intent = new Intent(this,AudioPlayer.class);
            String file_name = String.valueOf(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd));
            String file_path1 = " https://lms.example/learn/web/" + position.getFile_path();
            Log.d("audio_url",file_path1);
            intent.putExtra("audio_url",file_path1);
            startActivity(intent);
        }
        if(position.getFile_type().equals("file")){
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "*/*");
            startActivity(target);
        }
        // Scorm_content loads the course from the server URL built from file_path. It also gets
        // the quiz details listed below.
        if (position.getFile_type().equals("zip")) {
            String webURL = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + position.getFile_path();
            Intent intent = new Intent(ContentsListActivity.this, Scorm_content.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("webURL", webURL);
            intent.putExtra("file_name", position.getFile_name());
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("user_id", user_id);
            intent.putExtra("course_id", course_id);
            intent.putExtra("current_screen_id",current_screen_id);
            /*** Details for quiz page ***/
            intent.putExtra("subject_name", subject_name);
            intent.putExtra("session_name", session_name);
            intent.putExtra("session_pro_name", session_pro_name);
            intent.putExtra("participant_name", participant_name);
            intent.putExtra("pre_read_title", pre_read_title);
            intent.putExtra("quiz_time", quiz_time);
            intent.putExtra("course_end_time", course_end_time);
            intent.putExtra("max_attempt", max_attempt);
            intent.putExtra("pre_reading", pre_reading);
            startActivity(intent);

        }
        // For url items, file_path is the complete address and is not joined to the base.
        if(position.getFile_type().equals("url")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(position.getFile_path()));
            startActivity(intent);
        }
        if(position.getFile_type().equals("xls")){
            Log.i("", " content file name: "+ position.getFile_name());
            Intent target = new Intent();
            // FLAG_ACTIVITY_NEW_TASK starts the external viewer in its own task. The office types
            // below set it as well.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            // xls and xlsx both use the ms-excel type. ppt and pptx share the powerpoint type, and
            // doc and docx share msword.
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/vnd.ms-excel");
            startActivity(target);
        }
        if(position.getFile_type().equals("xlsx")){
            Intent target = new Intent();
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/vnd.ms-excel");
            startActivity(target);
        }
        if(position.getFile_type().equals("ppt")){
            Intent target = new Intent();
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/vnd.ms-powerpoint");
            startActivity(target);
        }
        if(position.getFile_type().equals("pptx")){
            Intent target = new Intent();
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/vnd.ms-powerpoint");
            startActivity(target);
        }
        // The stored name goes into loginData as pdf_file, with pdf set to "no". commit writes
        // synchronously, so both values are saved before the viewer activity starts.
        if (position.getFile_type().equals("pdf")) {
            loginPrefsEditor = loginPreferences.edit();
            loginPrefsEditor.putString("pdf_file", file_encrptd);
            loginPrefsEditor.putString("pdf", "no");
            loginPrefsEditor.commit();
            startActivity(new Intent(ContentsListActivity.this, com.melraro.ahl.pdf_viewer.MainActivity.class));

        }

        if(position.getFile_type().equals("doc")){
            Intent target = new Intent();
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/msword");
            startActivity(target);
        }
        if(position.getFile_type().equals("docx")){
            Intent target = new Intent();
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(sdcard.getAbsolutePath().toString() + "/.audiContent/" + file_encrptd)), "application/msword");
            startActivity(target);
        }


    }
    /**
     * Builds display items from the thumbnail rows for the current ids. As a side effect it sets
     * next_screen_id_new and, when there are no rows, hides the list and shows noListData.
     * session1View and noListData must be assigned first, as they are in onCreate and init.
     */
    private List<CourseThumnailDisplay> getSeeion() {
        List<CourseThumnailDisplay> courseThumnailDisplay = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImageName(dmode_id, user_id, schedule_course_id, course_id, session_id, session_pro_id, subject_id);
        if (courseContnetsArrayList.size() > 0) {
            Log.i("ThumbnailImagesize", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {

                Log.i("Thumbnail Content_name", "" + courseContnet.getThumbnail_image());

                // Each row overwrites the value, so the next screen id of the last row is the one
                // that remains.
                next_screen_id_new = courseContnet.getNext_screen_id();
                courseThumnailDisplay.add(new CourseThumnailDisplay(courseContnet.getSubject_name(),
                        courseContnet.getContent_id(),
                        courseContnet.getContent_name(),
                        courseContnet.getThumbnail_image(),
                        courseContnet.getFile_name(),
                        courseContnet.getFile_type(),
                        courseContnet.getFile_path(),
                        courseContnet.getUser_id(),
                        courseContnet.getDmode_id(),
                        courseContnet.getSchedule_course_id(),
                        courseContnet.getCourse_id(),
                        courseContnet.getSession_id(),
                        courseContnet.getContent_status()));
            }
        } else {
            session1View.setVisibility(View.GONE);
            noListData.setVisibility(View.VISIBLE);
        }

        return courseThumnailDisplay;
    }

    /**
     * Returns seven SessionContent entries, all with the vidio drawable.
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
    /**
     * Wraps one record in a JSON array and posts it as the data form field, with module
     * putContentReport, through the application's Volley queue. The call does not wait for a
     * result. The success flag in the reply is parsed but nothing depends on it, and errors are
     * ignored.
     */
    private void syncContent_Report(final int user_id, final String dmode_id, final String schedule_course_id, final String course_id, final String session_id, final String content_dm_id,final String content_title, final String fileName) {
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        Log.i("Tune","INNNNNNNNNNNNNN");

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("user_id", user_id);
            jsonObj.put("dmode_id", dmode_id);
            jsonObj.put("schedule_course_id", schedule_course_id);
            jsonObj.put("course_id", course_id);
            jsonObj.put("session_id", session_id);
            jsonObj.put("content_dm_id",content_dm_id);
            jsonObj.put("content_title",content_title);
            jsonObj.put("fileName",fileName);

            add_sync_course_quiz_arr.put(jsonObj);
            Log.i("Pro::- ", "Pro::- DBHandler syncContent_Report inside add_sync_course_quiz_arr: "+add_sync_course_quiz_arr );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The final string is captured by getParams, which Volley calls when it builds the request
        // body.
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();

        Log.i("", "Pro::- Uploading syncevolution Json "+ add_sync_course_quiz_val);
        StringRequest contentReportRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB+"webservice.php", new Response.Listener<String>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    // A reply without a message object or a success key throws JSONException,
                    // which is only printed.
                    JSONObject obj_status = new JSONObject(response);
                    JSONObject jsonObject = obj_status.getJSONObject("message");
                    String status = jsonObject.get("success").toString();

                    boolean status_val = status.equals("true");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("module", "putContentReport");
                params.put("data", add_sync_course_quiz_val);

                return params;
            }
        };

        // Each attempt waits 5000 ms, with Volley's default retry count and backoff multiplier.
        contentReportRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(contentReportRequest);
    }

    /**
     * Sets up the bottom toolbar. Back opens MainActivity, news opens Notify, save only shows a
     * toast, and logout opens Login without finishing this screen. It also fills the notification
     * badge from unread.
     */
    private void initToolbars() {
        Toolbar toolbar_bottom = (Toolbar) findViewById(R.id.toolbar_bottom);

        toolbar_bottom.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_back:
                                startActivity(new Intent(ContentsListActivity.this, MainActivity.class));
                                break;
                            case R.id.action_news:
                                Intent intent = new Intent(ContentsListActivity.this, Notify.class);
                                startActivity(intent);
                                break;
                            case R.id.action_save:
                                Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.logout:
                                startActivity(new Intent(ContentsListActivity.this, Login.class));
                                break;

                        }

                        return true;
                    }
                });

        toolbar_bottom.inflateMenu(R.menu.main);
        MenuItem item = toolbar_bottom.getMenu().findItem(R.id.action_news);

        // With a custom action view in place, taps land on that view, so it gets its own listener
        // to open Notify.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View notifCount = MenuItemCompat.getActionView(item);
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentsListActivity.this, Notify.class);
                startActivity(intent);

            }


        });
        Log.i("123c", "123c " + unread);

        TextView tv = (TextView) notifCount.findViewById(R.id.count);

        // A null count skips the badge setup, so the layout's defaults stay. A non-null count must
        // be numeric, because parseInt reads it below.
        if (unread != null) {

            // Set, or reset the text value.
            if (unread.equals("0"))
                tv.setVisibility(View.GONE);
            else
                tv.setText(unread);


            // Smaller text for two-digit counts.
            if (Integer.parseInt(unread) > 9)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }


    /*****************select next activity *********************/
    public void nextActivity(String menutitle) {

        // Maps drawer menu codes to screens. CRT, VCRT, INGT, ADPL and OJT open
        // ScheduledCoursesActivity with dmode strings "2", "8", "5", "11" and "3". AL and OC only
        // show a toast, AE opens Ask_expert with user_id as a string, and every other code goes to
        // the inherited handler.
        if (menutitle.equals("CRT")) {

            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "2");
            startActivity(intent);
        } else if (menutitle.equals("VCRT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "8");
            startActivity(intent);
        } else if (menutitle.equals("INGT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "5");
            startActivity(intent);
        } else if (menutitle.equals("ADPL")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "11");
            startActivity(intent);
        } else if (menutitle.equals("OJT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", "3");
            startActivity(intent);
        } else if (menutitle.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (menutitle.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (menutitle.equals("AE")) {
            Intent intent = new Intent(this, Ask_expert.class);
            intent.putExtra("user_id", String.valueOf(user_id));
            startActivity(intent);
        } else {
            super.nextActivity(menutitle);
        }
    }

    /**
     * Sets the header to the title of the screen that led here, using previous_screen_id after the
     * split in onCreate. For a chain "1,2", previous_screen_id is "2" and the header shows
     * session_name. Any other id leaves the header unchanged.
     */
    @Override
    public void menu_title() {

        if (previous_screen_id.equals("1")) {
            header_menu_title.setText(schedule_course_title);
        } else if (previous_screen_id.equals("3")) {

            header_menu_title.setText(session_pro_name);
        } else if (previous_screen_id.equals("4")) {
            header_menu_title.setText(subject_name);
        } else if (previous_screen_id.equals("2")) {

            header_menu_title.setText(session_name);

        } else if (previous_screen_id.equals("6")) {
            header_menu_title.setText(participant_name);

        } else if (previous_screen_id.equals("PRM")) {
            header_menu_title.setText(pre_read_title);
        }
    }

    /**
     * Does not call super. Instead it starts the screen named by previous_screen_id, passes
     * pre_previous_screen_id as that screen's chain, and finishes. For an incoming "1,2,3" it
     * opens CourseSessionPropertyListActivity with the chain "1,2". An id that matches no branch
     * does nothing, so the back press is ignored.
     */
    @Override
    public void onBackPressed() {


        Log.i("Pro::-", " Pro::- "+"ContentsListActivity onBackPressed previous_screen_id: "+ previous_screen_id );
        Log.i("Pro::-","Pro::- "+"ContentListActivity onBackPressed user_id: "+ user_id +",dmode_id: "+dmode_id+", schedule_course_id: "+schedule_course_id+", course_id: "+course_id+", schedule_course_title: "+schedule_course_title);

        if (previous_screen_id.equals("1")) {
            // screen_id selects the fragment-based or the plain course list. It must be set,
            // because the null default is dereferenced. Values other than "scf" and "sc" do
            // nothing.
            String dmodeskip = loginPreferences.getString("screen_id", null);
            if (dmodeskip.equals("scf"))
            {
                Intent intent = new Intent(this, ScheduledCoursesActivity_Fragments.class);
                intent.putExtra("dmode", String.valueOf(dmode_id));
                startActivity(intent);
                finish();
            }
            else if (dmodeskip.equals("sc"))
            {
                Intent intent = new Intent(this, ScheduledCoursesActivity.class);
                intent.putExtra("dmode", String.valueOf(dmode_id));
                startActivity(intent);
                finish();
            }

        } else if (previous_screen_id.equals("2")) {

            Intent intent = new Intent(this, CourseSessionListActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", course_id);
            intent.putExtra("pre_reading", pre_reading);
            // The parent gets prev_enable_nextscreen_sequence as its own flag, restoring the value
            // it had when it opened this screen.
            intent.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
            intent.putExtra("current_screen_id",pre_previous_screen_id);
            startActivity(intent);
            finish();

        } else if (previous_screen_id.equals("3")) {
            Intent intent = new Intent(this, CourseSessionPropertyListActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("session_name", session_name);
            intent.putExtra("course_id", course_id);
            intent.putExtra("session_id", session_id);
            intent.putExtra("pre_reading", pre_reading);
            intent.putExtra("current_screen_id",pre_previous_screen_id);
            intent.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
            intent.putExtra("prev_enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
            startActivity(intent);
            finish();
        } else if (previous_screen_id.equals("4")) {
            Intent intent = new Intent(this, SessionSubjectsListActivity.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            intent.putExtra("schedule_course_id", schedule_course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", course_id);
            intent.putExtra("pre_reading", pre_reading);
            intent.putExtra("current_screen_id",pre_previous_screen_id);
            intent.putExtra("enable_nextscreen_sequence", prev_enable_nextscreen_sequence);
            startActivity(intent);
            finish();
        } else if (previous_screen_id.equals("6")) {
            // The same offline check as the quiz button: OJT mode needs a network to open
            // Participant.
            if (dmode_id == 3 && !isInternetOn()) {
                Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, Participant.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("dmode", dmode_id);
                intent.putExtra("schedule_course_id", schedule_course_id);
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", course_id);
                intent.putExtra("current_screen_id",pre_previous_screen_id);
                startActivity(intent);
                finish();
            }
        } else if (previous_screen_id.equals("PRM")) {
            Intent intent = new Intent(this, PreReading.class);
            intent.putExtra("user_id", user_id);
            intent.putExtra("dmode", dmode_id);
            // PreReading receives the course id under the sechedule_course_id key, unlike the
            // other screens.
            intent.putExtra("sechedule_course_id", schedule_course_id);
            intent.putExtra("course_id", course_id);
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("current_screen_id",pre_previous_screen_id);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Returning false marks the message as not handled here, so the Handler's own handleMessage
     * still runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
