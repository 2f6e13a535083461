/*
 * Shows the logged-in trainer's sessions for one scheduled course. onCreate reads the delivery
 * mode, schedule id and title from the launching intent and prepares a progress dialog and an
 * unread-notification count. It then calls init, which finds the user in shared preferences and
 * the local database and posts a Volley request whose JSON reply Gson maps into rows for a
 * filterable RecyclerView. Helper methods queue background downloads of course and quiz files
 * missing from external storage, and handleMessage moves the shared progress dialog forward. The
 * bottom toolbar, the menu codes and the back key handle navigation.
 */
package com.melraro.ahl.TrainerDiary.Session_Trainer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThread;
import com.melraro.ahl.utils.LongThreadQuiz;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built on the Drawer base class: its layout goes inside the drawer's frame, and it
 * supplies its own menu title, thread pool and menu-code handling, falling back to the base class
 * for codes it does not know.
 */
public class SessionActivity_Trainer extends Drawer {

    /**
     * Base address that both the webservice endpoint and every content file_path are appended to,
     * so it must end with a slash.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://training.example/lms/web/";
    EditText search_list_view;
    RelativeLayout search_rl;
    RecyclerView crtRecyclerView;
    TextView noListData;
    /**
     * dbHandler is created in init and serves every local-database lookup in this class; the
     * download and list helpers need init to have run first.
     */
    DBHandler dbHandler, dbhandler;

    LinearLayoutManager recyview;
    private List<CRT> data;
    ProgressBar progressBar;
    SessionAdapter_Trainer myCrtViewAdapter;
    /**
     * dmode holds the "dmode_id" intent extra and is what the request and onBackPressed send on;
     * user_id is overwritten for each login row in init, so it keeps the last one.
     */
    String dmode_id,
            user_id,
            dmode;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String session_id,
            schedule_course_id,
            course_id,
            session_pro_id,
            subject_id;

    Context ctx;
    SQLiteDatabase sb;

    MelraroDb melraroDb;


    Toolbar toolbar;
    String schedule_course_title,
            unread, where, dmode_code;

    private ProgressDialog mProgressDialog;

    String previous_screen_id, current_screen_id = "1";
    String dmode_id____;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    String rating = "0";

    Button submit_attendance;

    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;


    /**
     * Socket timeout for one attempt of the session request, in milliseconds; Volley retries use
     * it as their starting value.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    Notify_sql notify_sql;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session layout is inflated into frameLayout, inherited from Drawer, so the drawer
        // chrome stays around it instead of being replaced by setContentView.
        getLayoutInflater().inflate(R.layout.session_trainer, frameLayout);
        Intent intent = getIntent();
        dmode = intent.getStringExtra("dmode_id");
        schedule_course_id = intent.getStringExtra("schedule_course_id");

        schedule_course_title = intent.getExtras().getString("schedule_course_title");

        ctx = SessionActivity_Trainer.this;
        notify_sql = new Notify_sql(ctx);

        Log.i("dmode", "SessionActivity_Trainer dmode : " + dmode
                + ", " + "schedule_course_id " + schedule_course_id
                + ", " + "session_id " + session_id
                + ", " + "schedule_course_title " + schedule_course_title);


        Log.i("dmode", "ScheduledCoursesActivity_Trainer dmode : " + dmode
                + ", " + "schedule_course_id " + schedule_course_id);

        // Built here but not shown yet: the download helpers show it and handleMessage updates or
        // dismisses it. Making it non-cancelable stops the user from closing it with back while
        // files are still being queued.
        mProgressDialog = new ProgressDialog(SessionActivity_Trainer.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);


        // The unread count is read once at creation; initToolbars later uses this string to draw
        // the notification badge.
        unread = notify_sql.getCount();
        // init starts the network request, so it runs last, after dmode, schedule_course_id and
        // the dialog are ready.
        init();

    }


    /**
     * Binds the views, opens the database helper and starts one session request for each stored
     * login row that matches the saved username.
     */
    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView) findViewById(R.id.text);

        recyview = new LinearLayoutManager(this);

        ctx = SessionActivity_Trainer.this;

        dbHandler = new DBHandler(getApplicationContext());

        // Login data lives in the private "loginData" preferences; if no username was saved, null
        // is passed on to the database lookup as is.
        loginPreferences = ctx.getSharedPreferences("loginData", ctx.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);

        ArrayList<UserLogin> userLoginArrayList = new ArrayList<UserLogin>();
        // The empty list made above is discarded and replaced by whatever the database helper
        // returns.
        userLoginArrayList = dbHandler.getUserLoginArrayList(username);

        // A null result means no request is sent and the list stays empty; several rows send one
        // request each, and user_id ends up holding the last row's id.
        if (userLoginArrayList != null) {
            for (UserLogin login : userLoginArrayList) {
                user_id = login.getUserid();
                getTrainerSession(login.getUserid());
            }
        }
    }

    /**
     * Posts a form request for this user's sessions in the current delivery mode and schedule,
     * then fills the RecyclerView and wires up the search box once the reply arrives.
     */
    private void getTrainerSession(final String userid) {

        Log.e("userid", userid);

        Log.e("getTrainerCourse url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");

        // Volley calls both listeners on the main thread, so the views can be touched directly
        // inside them.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getTrainerCourse response", response);
                        JSONObject obj = null;
                        try {
                            // The reply must look like {"message": {"success": ..., "data": ...}};
                            // a missing key throws JSONException and is handled by the catch
                            // below.
                            obj = new JSONObject(response);

                            obj = obj.getJSONObject("message");
                            // success is compared by its string form, so both a JSON true and the
                            // text "true" pass; any other value leaves the screen unchanged with
                            // no message.
                            if (obj.get("success").toString().equals("true")) {
                                Gson gson = new Gson();

                                Log.e("Data: ", obj.getString("data").toString());

                                // getString turns the nested data object back into JSON text, and
                                // Gson maps that text onto SessionData_Trainer.
                                SessionData_Trainer sessionData = gson.fromJson(obj.getString("data").toString(), SessionData_Trainer.class);

                                Log.e("getTrainerCourse size: ", "" + sessionData.getResult().size());
                                ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
                                // An empty result adds no adapter and no search listener, so the
                                // list area stays blank.
                                if (sessionData.getResult().size() > 0) {
                                    crtRecyclerView.setHasFixedSize(true);
                                    crtRecyclerView.addItemDecoration(new DividerItemDecoration(SessionActivity_Trainer.this, DividerItemDecoration.VERTICAL));
                                    List<SessionModel_Trainer> data = sessionData.getResult();

                                    Log.i("", "getTrainerCourse size: " + data.size());


                                    myCrtViewAdapter = new SessionAdapter_Trainer(SessionActivity_Trainer.this, data, new RecyclerViewClickListener() {
                                        @Override
                                        public void onRecycleViewClick(View v, int position) {

                                        }

                                    });

                                    Log.i("crt data", "  crt data: 1 " + String.valueOf(SessionActivity_Trainer.this.data));

                                    crtRecyclerView.setLayoutManager(new LinearLayoutManager(SessionActivity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                                    crtRecyclerView.setAdapter(myCrtViewAdapter);

                                    if (data.size() > 0) {
                                        // The watcher is only attached after results arrive, so
                                        // text typed before then filters nothing until the next
                                        // edit.
                                        search_list_view.addTextChangedListener(new TextWatcher() {

                                            // Abstract Method of TextWatcher Interface.
                                            @Override
                                            public void beforeTextChanged(
                                                    CharSequence s, int start,
                                                    int count, int after) {
                                            }

                                            // Abstract Method of TextWatcher Interface.
                                            @Override
                                            public void onTextChanged(
                                                    CharSequence s, int start,
                                                    int before, int count) {
                                            }

                                            // Abstract Method of TextWatcher Interface.
                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // Each edit lower-cases the whole query with the
                                                // default locale and hands it to the adapter, which
                                                // does the matching; for example typing "Intro"
                                                // filters on "intro".
                                                String text = search_list_view
                                                        .getText().toString()
                                                        .toLowerCase(Locale.getDefault());
                                                myCrtViewAdapter.filter(text);
                                            }
                                        });
                                    }


                                }
                            }

                        } catch (JSONException e) {

                            // Malformed JSON or missing keys end up here: the trace is printed and
                            // a long toast tells the user that sessions could not load.
                            e.printStackTrace();
                            Toast.makeText(SessionActivity_Trainer.this, "Could not load sessions", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // After the retries, an error message is shown and the screen is left as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(SessionActivity_Trainer.this, "Could not load sessions, please try again", Toast.LENGTH_LONG).show();
                    }


                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "getTrainerSession");
                params.put("userid", userid);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", schedule_course_id);


                return params;
            }
        };
        // Each attempt waits MY_SOCKET_TIMEOUT_MS at first, and Volley grows the timeout by the
        // backoff multiplier before each of its default number of retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Copies the course-content rows for this mode, schedule and course into a new list; the four
     * fixed "0" arguments are always passed, and no rows gives an empty list.
     */
    private List<CourseContnet> getCourseContents(String dmode_id,
                                                  String schedule_course_id, String course_id) {
        List<CourseContnet> cut = new ArrayList<>();

        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id, course_id, "0", "0", "0", "0");

        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList)
                cut.add(courseContnet);
        }

        return cut;
    }

    /**
     * For each course-content row, builds the remote URL from the base address plus file_path and
     * the local path from "/.audiContent/" plus the trimmed file_name. Missing files are queued as
     * LongThread tasks and files already on storage are skipped. The database is queried again on
     * each getCourseContents call.
     */
    private void downloadContent(String dmode_id, String schedule_course_id,
                                 String course_id) {

        if (!getCourseContents(dmode_id, schedule_course_id, course_id)
                .isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id)
                    .size() > 0) {
                List<CourseContnet> cut = new ArrayList<>();
                cut = getCourseContents(dmode_id, schedule_course_id, course_id);
                int i = 0;

                // Each call builds a fresh pool sized from the CPU count; files beyond the thread
                // count wait in its unbounded queue.
                ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();

                if (cut.size() > 0) {

                    for (CourseContnet content : cut) {
                        // i counts every row, including skipped ones, so the ids given to
                        // LongThread are 1-based list positions; the third row gets 3 even if the
                        // first two already existed.
                        i++;
                        // An exception for one row is caught so the loop carries on with the
                        // remaining files.
                        try {

                            String file = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                            String sds = content.getFile_name().trim();

                            File sdCard = Environment.getExternalStorageDirectory();
                            File archivo = new File(sdCard.getAbsolutePath().toString() + "/.audiContent/" + sds);
                            boolean exists = archivo.exists();
                            Log.i("isAvaibale ", " " + sdCard.getAbsolutePath() + "/.audiContent/" + sds + "  " + exists);

                            if (!exists) {
                                // The dialog is shown as soon as any file needs downloading;
                                // showing it again for later files has no further effect.
                                mProgressDialog.show();
                                Log.i("Content file :", file);
                                // new Handler() binds to the calling thread's looper, so messages
                                // from the worker are handled on that thread.
                                threadPoolExecutor.execute(new LongThread(i, file, sds, new Handler(), true));
                            } else {
                                Log.i("Content file", "This file has already been downloaded " + sds);
                            }
                        } catch (Exception e) {
                            String msg = e.getMessage();
                        }
                    }
                }
            }//if size>0
        }
    }

    /**
     * Same copy as getCourseContents but for quiz-content rows, with no extra fixed filter
     * arguments.
     */
    private List<QuizContent> getQuizContents(String dmode_id,
                                              String schedule_course_id, String course_id) {
        List<QuizContent> cut = new ArrayList<>();

        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, schedule_course_id, course_id);

        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent courseContnet : quizContnetsArrayList)
                cut.add(courseContnet);
        }

        return cut;
    }

    /**
     * Quiz version of downloadContent: missing files are queued as LongThreadQuiz tasks and saved
     * under "/.audiQuizContent/".
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id,
                                     String course_id) {

        if (!getQuizContents(dmode_id, schedule_course_id, course_id)
                .isEmpty()) {
            if (getQuizContents(dmode_id, schedule_course_id, course_id)
                    .size() > 0) {
                List<QuizContent> cut = new ArrayList<>();
                cut = getQuizContents(dmode_id, schedule_course_id, course_id);
                int i = 0;

                ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();

                if (cut.size() > 0) {

                    for (QuizContent content : cut) {
                        i++;
                        try {

                            String file = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                            // The name is taken from the last "/" of file_path and keeps that
                            // slash: "media/q/a.mp3" gives "/a.mp3", and the doubled separator in
                            // the path is collapsed by File. A path with no "/" makes
                            // substring(-1) throw, and the catch skips that row.
                            String sds = content.getFile_path().substring(content.getFile_path().lastIndexOf("/"));

                            File sdCard = Environment.getExternalStorageDirectory();
                            File archivo = new File(sdCard.getAbsolutePath().toString() + "/.audiQuizContent/" + sds);
                            boolean exists = archivo.exists();
                            Log.i("isAvaibale ", " " + sdCard.getAbsolutePath() + "/.audiQuizContent/" + sds + "  " + exists);

                            if (!exists) {
                                mProgressDialog.show();
                                Log.i("Content file :", file);

                                threadPoolExecutor.execute(new LongThreadQuiz(i, file, sds, new Handler(), true));
                            } else {
                                Log.i("Content file", "This file has already been downloaded " + sds);
                            }
                        } catch (Exception e) {
                            String msg = e.getMessage();
                        }
                    }
                }
            }//if size>0
        }
    }


    /**
     * Counts the course files not yet on external storage, using the same folder and name rule as
     * downloadContent. Quiz files are not counted, and the mode, schedule and course fields select
     * the rows; for example 5 rows with 2 already present returns 3.
     */
    private int totalFileCount() {
        int totalCount = 0;

        if (!getCourseContents(dmode_id, schedule_course_id, course_id)
                .isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id)
                    .size() > 0) {
                List<CourseContnet> cut = new ArrayList<>();
                cut = getCourseContents(dmode_id, schedule_course_id, course_id);

                if (cut.size() > 0) {

                    for (CourseContnet content : cut) {

                        try {

                            String file = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                            String sds = content.getFile_name().trim();

                            File sdCard = Environment.getExternalStorageDirectory();
                            File archivo = new File(sdCard.getAbsolutePath().toString() + "/.audiContent/" + sds);
                            boolean exists = archivo.exists();
                            if (!exists) {
                                totalCount++;
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }
                    Log.i("totalCount ", "totalCount " + totalCount);
                }
            }//if size>0
        }

        return totalCount;

    }

    /**
     * Core and maximum sizes are both twice the CPU count, so 4 cores give 8 threads. The pool
     * never grows past that, and every call returns a new, separate pool.
     */
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int cpus = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(cpus * 2, cpus * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Loads the scheduled courses for the current mode with a fixed "0" filter, switches between
     * the list and the empty-state text, and turns each course into a CRT row. A row holds the
     * icon, title, course name, short start and end dates, a status from DateUtils and the
     * pre-reading flag.
     */
    private List<CRT> getCRTdata() {
        List<CRT> crt = new ArrayList<>();

        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        // An empty course list hides the RecyclerView and shows the "no data" text instead; the
        // returned list is then empty.
        if (scheduledCoursesArrayList.size() > 0) {

            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);

            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());

            for (ScheduledCourses scheduledCourses : scheduledCoursesArrayList) {
                CRT current = new CRT(
                        R.drawable.manual,
                        scheduledCourses.getSchedule_course_title(),
                        scheduledCourses.getCourse_name(),
                        DateFormatchange(scheduledCourses.getSchedule_start_date()),
                        DateFormatchange(scheduledCourses.getSchedule_end_date()),
                        new DateUtils().getStatus(scheduledCourses.getSchedule_start_date(), scheduledCourses.getSchedule_end_date()),
                        scheduledCourses.getPre_reading_enable()
                );

                crt.add(current);
            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);

        }
        return crt;
    }

    /**
     * Turns a "2019-03-05 14:30:00" timestamp into a short day-month label such as "05 Mar " (with
     * a trailing space) in the default locale; any text that cannot be parsed gives an empty
     * string.
     */
    private String DateFormatchange(String dateString) {
        String final_date = "";
        // When parsing, a year field with other than two letters reads the number as written, so
        // "yyy" still accepts "2019".
        String inputPattern = "yyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM ";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(dateString);
            final_date = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return final_date;
    }


    /**
     * Wires the bottom toolbar. Back opens MainActivity without finishing this screen, news opens
     * the notification list, and save only shows a toast; the news item also gets a badge showing
     * the unread count.
     */
    private void initToolbars() {

        Toolbar toolbarBottom = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbarBottom.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_back:
                                startActivity(new Intent(SessionActivity_Trainer.this, MainActivity.class));
                                break;
                            case R.id.action_news:
                                Intent intent = new Intent(SessionActivity_Trainer.this, Notify.class);
                                startActivity(intent);
                                break;
                            case R.id.action_save:

                                Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });
        toolbarBottom.inflateMenu(R.menu.main);

        //right menu code
        MenuItem item = toolbarBottom.getMenu().findItem(R.id.action_news);
        // The news item is given a custom counter view; clicks on an action view do not reach the
        // menu listener, so the view needs its own click listener to open Notify.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        final View menuActionView = MenuItemCompat.getActionView(item);
        menuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SessionActivity_Trainer.this, Notify.class);
                startActivity(intent);

            }
        });
        Log.i("123c", "123c " + "" + unread);
        TextView textView = (TextView) menuActionView.findViewById(R.id.count);
        // A null count leaves the badge at its default, "0" hides it, and any other value is
        // shown. A value above 9, such as "12", shrinks the text to 10sp so two digits fit.
        if (unread != null) {
            if (unread.equals("0")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(unread);
            }

            if (Integer.parseInt(unread) > 9) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }


    //////////////////////////////////////logout//////////////////////
    private void exit_alerts() {
        // Logout confirmation: No only closes the dialog, while Yes opens the Login screen and
        // finishes this activity.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Do You Want to logout ?");

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(SessionActivity_Trainer.this, Login.class);
                        startActivity(intent);
                        SessionActivity_Trainer.this.finish();
                    }
                });

        builder1.show();

    }


    /**
     * Maps a menu code to the dmode_id extra for the trainer's batches: CRT 2, VCRT 8, INGT 5, ADPL
     * 11, OJT 3. AE opens Ask_expert, AL and OC only show a toast, and other codes go on to
     * NextActivity.
     */
    public void nextActivity(String s) {
        // Codes are matched exactly and case-sensitively with equals, so s must not be null.
        if (s.equals("CRT")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            dIntent.putExtra("dmode_id", "2");
            startActivity(dIntent);
        } else if (s.equals("VCRT")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            dIntent.putExtra("dmode_id", "8");
            startActivity(dIntent);
        } else if (s.equals("INGT")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            dIntent.putExtra("dmode_id", "5");
            startActivity(dIntent);
        } else if (s.equals("ADPL")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            dIntent.putExtra("dmode_id", "11");
            startActivity(dIntent);
        } else if (s.equals("OJT")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            dIntent.putExtra("dmode_id", "3");
            startActivity(dIntent);
        } else if (s.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (s.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (s.equals("AE")) {
            Intent dIntent = new Intent(SessionActivity_Trainer.this, Ask_expert.class);
            dIntent.putExtra("user_id", user_id);
            startActivity(dIntent);
        } else {
            // Codes not handled here are passed to Drawer's own nextActivity.
            super.nextActivity(s);
        }
    }

    @Override
    public void menu_title() {
        // The header shows the schedule_course_title extra given at launch.
        header_menu_title.setText(schedule_course_title);
    }

    /**
     * curCount is the number of progress messages handled so far. totalCount is fixed at 100, so
     * each message adds one percent whatever the real number of files.
     */
    int curCount = 0;
    float totalCount = 100;

    /**
     * Each call counts one more finished step and updates the shared dialog. Because per =
     * curCount / 100 * 100, the 37th call sets 37 percent and the 100th dismisses the dialog.
     */
    public boolean handleMessage(Message msg) {

        curCount++;
        Log.i("Count ", "mcount " + curCount);
        float per = (curCount / totalCount) * 100;
        Log.i("Count per ", "per " + per);
        mProgressDialog.setProgress((int) per);

        // The progress is set again below 100 percent; from 100 on the dialog is dismissed
        // instead, and later calls dismiss it again.
        if (per < 100)
            mProgressDialog.setProgress((int) per);
        else
            mProgressDialog.dismiss();

        return true;
    }

    @Override
    public void onBackPressed() {
        Intent dIntent = new Intent(SessionActivity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
        dIntent.putExtra("dmode_id", dmode);
        dIntent.putExtra("schedule_course_id", schedule_course_id);
        dIntent.putExtra("schedule_course_title", schedule_course_title);
        startActivity(dIntent);
        finish();
    }
}
