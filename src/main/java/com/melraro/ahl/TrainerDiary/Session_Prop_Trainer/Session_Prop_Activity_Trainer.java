/*
 * Shows a trainer one participant's session progress as a searchable list, and holds helpers that
 * copy course and quiz files to external storage. onCreate reads the mode, course, session and
 * participant ids from the launching intent, then init finds the signed-in user's id from the
 * saved username and posts a getTrSesPartPro request. The Volley response fills the RecyclerView
 * adapter and wires the search box to the adapter's filter. The download helpers read content rows
 * from DBHandler, skip files already on disk and pass the rest to a thread pool, while
 * handleMessage moves the shared progress dialog toward 100. Back navigation returns to the
 * participant list with the same ids, and drawer codes open trainer batch screens.
 */
package com.melraro.ahl.TrainerDiary.Session_Prop_Trainer;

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
import com.melraro.ahl.TrainerDiary.Session_Participant_Trainer.Session_Participant_Activity_Trainer;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Session_Prop_Activity_Trainer extends Drawer{

    /**
     * Base address for both the web-service call and the file downloads; the download helpers
     * append each row's file_path to it to form the file URL.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.training-portal.example/learn/web/";
    /**
     * Initial per-attempt timeout for the session request; Volley's DefaultRetryPolicy applies it
     * together with the library's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private ProgressDialog mProgressDialog;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    SQLiteDatabase sb;
    EditText search_list_view;
    RelativeLayout search_rl;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String unread,rating="0";
    Notify_sql notify_sql;
    RecyclerView crtRecyclerView;
    LinearLayoutManager recyview;
    String user_id;
    Session_Prop_Adapter_Trainer myCrtViewAdapter;
    Context ctx;
    TextView noListData;
    ProgressBar progressBar;
    String dmode;
    DBHandler dbhandler;
    String subject_id,dmode_id____,current_screen_id="1",schedule_course_id,where,schedule_course_title,session_pro_id,course_id,session_id,session_name,participant_name,   session_participant_id;
    Toolbar toolbar;
    private List<CRT> data;
    Button submit_attendance;
   ArrayList<CourseContnet> courseContnetsArrayList = null;
   ArrayList<QuizContent> quizContnetsArrayList = null;
   /**
    * Count of progress messages handled so far by handleMessage; it starts at zero for the
    * activity's lifetime and is never reset there.
    */
   int curCount = 0;
    /**
     * Denominator for the progress percentage; because it is 100, the percentage equals curCount,
     * e.g. the 37th message gives 37.
     */
    float totalCount = 100f;
    /**
     * totalFileCount reads these ids, not dmode, so it only sees rows for whatever dmode_id and
     * course_id hold when it runs.
     */
    String dmode_id;
    String dmode_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
     // The screen's layout is inflated into the drawer's frameLayout, so it must happen before
     // init looks views up by id.
     super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.session_prop_trainer, frameLayout);


        Intent i = getIntent();
        // The mode id arrives under the "dmode_id" extra and is sent to the server as dmode_id and
        // passed back by onBackPressed.
        dmode = i.getStringExtra("dmode_id");
        schedule_course_id = i.getStringExtra("schedule_course_id");
        session_id = i.getStringExtra("session_id");
        // Read from the "session_part_id" extra; onBackPressed hands the same value on under
        // "session_participant_id", the key the participant screen is given.
        session_participant_id = i.getStringExtra("session_part_id");
        participant_name = i.getStringExtra("participant_name");
        schedule_course_title = i.getStringExtra("schedule_course_title");
        Log.i("schedule_course_title12","schedule_course_title45"+schedule_course_title);
        session_name = i.getStringExtra("session_name");
        Log.i("tun4", "tun4 schedule_course_title " + schedule_course_title+"session_name "+session_name+participant_name);

ctx = this;
        notify_sql = new Notify_sql(ctx);
        Log.i("dmode", "ScheduledCoursesActivity_Trainer dmode : " + dmode+", schedule_course_id "+schedule_course_id);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // Unread notification count as a string; initToolbars shows it on the news badge and
        // parses it as an integer.
        unread = notify_sql.getCount();
        // Runs last so that the intent ids and notify_sql are set before the request that uses
        // them is built.
        init();


    }
    private void init(){
        search_list_view=(EditText) findViewById(R.id.search_list_view);
        search_rl=(RelativeLayout) findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        noListData = (TextView)findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        // The username saved in the "loginData" preferences selects which local login rows are
        // read.
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String user_name =  loginPreferences.getString("username", null);
        ArrayList<UserLogin> ll = dbHandler.getUserLoginArrayList(user_name);
        if (ll != null) {
            // Each login row overwrites user_id and sends its own session request, so one row
            // means one request and the last row's id is what user_id ends up holding.
            for (UserLogin l : ll) {
                user_id = l.getUserid();
                getTrainerSession(l.getUserid());
            }
        }
    }

    /**
     * Posts the session request and builds the list from its reply; the listeners run later, after
     * this method returns, on the main thread where Volley delivers responses, which lets them
     * touch views directly.
     */
    private void getTrainerSession(final String user_id){
        Log.e("userid", user_id);
       Log.e("getTrainerCourse url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        StringRequest sessionPropRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new Response.Listener<String>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(String response) {
                Log.d("getTrainerCourse response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject message = jsonObject.getJSONObject("message");
                    // Converting with toString accepts success sent either as a JSON boolean or as
                    // the string "true"; any other value leaves the screen as it is.
                    if (message.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", message.getString("data").toString());
                        // getString returns the data value as text whether it was sent as a string
                        // or a nested object, and Gson maps it onto Session_Prop_Data_Trainer,
                        // whose result list feeds the adapter.
                        Session_Prop_Data_Trainer responceData = gson.fromJson(message.getString("data").toString(), Session_Prop_Data_Trainer.class);
                        Log.e("getTrainerCourse size: ", responceData.getResult().size() + "");
                        getThreadPoolExecutor();
                        // An empty result list changes nothing on screen: no adapter is set and
                        // the empty-state text keeps its current visibility.
                        if (responceData.getResult().size() > 0) {
                            crtRecyclerView.setHasFixedSize(true);
                            crtRecyclerView.addItemDecoration(new DividerItemDecoration(Session_Prop_Activity_Trainer.this, LinearLayoutManager.VERTICAL));
                            List responce = responceData.getResult();
                            Log.i("", "getTrainerCourse size: " + responce.size());
                            // Rows are handed to the adapter as the raw result list; the click
                            // callback is empty, so a tap reaches this listener without starting
                            // anything here.
                            myCrtViewAdapter = new Session_Prop_Adapter_Trainer(Session_Prop_Activity_Trainer.this, responce, new RecyclerViewClickListener() {
                                @Override
                                public void onRecycleViewClick(View v, int position) {

                                }
                            });
                            Log.i("crt data", "  crt data: 1 " + data);
                            crtRecyclerView.setLayoutManager(new LinearLayoutManager(Session_Prop_Activity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                            crtRecyclerView.setAdapter(myCrtViewAdapter);

                            // The search box only gets a watcher when there are rows to filter,
                            // since myCrtViewAdapter is only assigned in this branch.
                            if (responce.size()>0) {
                                search_list_view.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Text is lowercased with the device locale on every edit,
                                        // so the adapter's filter receives input like "anna" for
                                        // "Anna" and is rerun after each change.
                                        String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                                        myCrtViewAdapter.filter(text);
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("getTrainerCourse error", String.valueOf(error));
                // Network or server failures show the empty-state text and a toast; no retry is
                // made beyond what the retry policy already tried.
                noListData.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the session, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form fields of the POST body; every id comes from the
                // launching intent except userid, which comes from the local login row.
                Map<String, String> params = new HashMap<>();
                params.put("module", "getTrSesPartPro");
                params.put("userid", user_id);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", schedule_course_id);
                params.put("session_id", session_id);
                params.put("participant_id", session_participant_id);

                return params;
            }
        };

        sessionPropRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes onto the application-wide queue; cancelling or ordering is left to that
        // queue.
        MelraroApplication.getAppInstance().addToRequestQueue(sessionPropRequest);
    }

    /**
     * Copies the DBHandler rows for the given mode, schedule and course into a new list; the fixed
     * "0" arguments are passed through unchanged, and the raw rows also stay in
     * courseContnetsArrayList.
     */
    private List<CourseContnet> getCourseContents(String dmode,String schedule_course_id,String course_id) {
        List<CourseContnet> list = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode, schedule_course_id,course_id,"0","0","0","0");
        if(courseContnetsArrayList.size()>0) {
            Log.i("coursecontentlist",""+courseContnetsArrayList.size());
            for (CourseContnet g : courseContnetsArrayList) {
                list.add(g);
            }
        }
        return list;
    }
    /**
     * Each call to getCourseContents here queries the database again, so the list that is
     * downloaded is the one read on the third call.
     */
    private void downloadContent(String dmode,String schedule_course_id,String course_id){
        int cc=0;
        if (!getCourseContents(dmode,schedule_course_id,course_id).isEmpty()){
            if(getCourseContents(dmode,schedule_course_id,course_id).size()>0){
        List<CourseContnet> contentList = getCourseContents(dmode,schedule_course_id,course_id);
        // Every call builds a fresh pool from getThreadPoolExecutor, so tasks from separate calls
        // run on separate pools.
        ThreadPoolExecutor Tpe = getThreadPoolExecutor();
        if(contentList.size()>0) {
            for (CourseContnet c : contentList) {
                // cc counts every row, including files already on disk, so with three rows where
                // the second exists the tasks get indexes 1 and 3.
                cc++;
                try {
                    String Path_url = Session_Prop_Activity_Trainer.HTTPS_MELRARO_COM_TUNEEMPRO_WEB +c.getFile_path();;
                    String filename = c.getFile_name().trim();
                    File sdCard1 = Environment.getExternalStorageDirectory();
                    // The expected local copy is the trimmed file_name inside the hidden
                    // .audiContent folder at the root of external storage; its presence alone
                    // decides whether to download.
                    File file1 = new File(sdCard1.getAbsolutePath().toString() + "/" + ".audiContent" + "/" + filename);
                    boolean isAvaibale = file1.exists();
                    Log.i("isAvaibale ", " " + sdCard1.getAbsolutePath() + "/" + ".audiContent" + "/" + filename + "  " + isAvaibale);
                    if (!isAvaibale) {
                        // The dialog is shown before the task is queued and is closed only by
                        // handleMessage once the percentage reaches 100.
                        mProgressDialog.show();
                        Log.i("Content file :", Path_url);
                        // The Handler is created here on the calling thread, so a download task
                        // can post back to that thread's looper.
                        Tpe.execute(new LongThread(cc,Path_url, filename, new Handler(), true)); // this will be executed on the background.

                    } else {
                        Log.i("Content file", "This file has already been downloaded " + filename);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }
        }
    }

    /**
     * Same copy pattern as getCourseContents, but for quiz rows, which take no extra fixed
     * arguments; the raw rows stay in quizContnetsArrayList.
     */
    private List<QuizContent> getQuizContents(String dmode,String schedule_course_id,String course_id) {
        List<QuizContent> list = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode, schedule_course_id,course_id);
        if(quizContnetsArrayList.size()>0) {
            Log.i("coursecontentlist",""+quizContnetsArrayList.size());
            for (QuizContent g : quizContnetsArrayList) {
                list.add(g);
            }
        }
        return list;
    }

    private void downloadQuizContent(String dmode,String schedule_course_id,String course_id){
        int cc=0;
        if (!getQuizContents(dmode,schedule_course_id,course_id).isEmpty()){
            if(getQuizContents(dmode,schedule_course_id,course_id).size()>0){
                List<QuizContent> contentList = getQuizContents(dmode,schedule_course_id,course_id);
                ThreadPoolExecutor Tpe = getThreadPoolExecutor();
                if(contentList.size()>0) {
                    for (QuizContent c : contentList) {
                        cc++;
                        try {
                            String Path_url = Session_Prop_Activity_Trainer.HTTPS_MELRARO_COM_TUNEEMPRO_WEB + c.getFile_path();
                            // The file name is taken from the last "/" onward, slash included: a
                            // path a/b/q.mp3 yields /q.mp3; a path without "/" makes substring(-1)
                            // throw, which the catch below absorbs, skipping that row.
                            String filename = c.getFile_path().substring(c.getFile_path().lastIndexOf("/"));
                            File sdCard1 = Environment.getExternalStorageDirectory();
                            // Quiz files are checked in a separate hidden .audiQuizContent folder,
                            // so course and quiz files with the same name do not collide.
                            File file1 = new File(sdCard1.getAbsolutePath().toString() + "/" + ".audiQuizContent" + "/" + filename);
                            boolean isAvaibale = file1.exists();
                            Log.i("isAvaibale ", " " + sdCard1.getAbsolutePath() + "/" + ".audiQuizContent" + "/" + filename + "  " + isAvaibale);
                            if (!isAvaibale) {
                                mProgressDialog.show();
                                Log.i("Content file :", Path_url);
                                Tpe.execute(new LongThreadQuiz(cc, Path_url, filename, new Handler(), true)); // this will be executed on the background.

                            } else {
                                Log.i("Content file", "This file has already been downloaded " + filename);
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns how many course content rows have no local copy, using the same path rule as
     * downloadContent; rows whose check throws are not counted, and an empty query gives 0.
     */
    private int totalFileCount() {
        int count=0;
        if (!getCourseContents(dmode_id,schedule_course_id,course_id).isEmpty()){
            if(getCourseContents(dmode_id,schedule_course_id,course_id).size()>0){
                List<CourseContnet> list=getCourseContents(dmode_id,schedule_course_id,course_id);

                for(CourseContnet c:list){
                    try {


                        String Path_url = Session_Prop_Activity_Trainer.HTTPS_MELRARO_COM_TUNEEMPRO_WEB+c.getFile_path();
                        String filename = c.getFile_name().trim();
                        File sdCard1 = Environment.getExternalStorageDirectory();
                        File file1 = new File(sdCard1.getAbsolutePath().toString() +"/"+".audiContent"+ "/" + filename);
                        boolean isAvaibale = file1.exists();
                        if(!isAvaibale){
                            count=count+1;
                            }

                    }catch (Exception e){
                    }
                }
                Log.i("totalCount ","totalCount "+count);
            }

        }
        return count;
    }

    /**
     * Overrides the drawer's pool factory with a fixed-size pool: core and maximum are both twice
     * the processor count, e.g. 4 processors give 8 threads.
     */
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor(){
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        int corePoolSize = availableProcessors * 2;
        long keepAliveTime = 60L;
        TimeUnit unit = TimeUnit.SECONDS;

        // The queue is unbounded, so extra tasks wait instead of being rejected, and no threads
        // beyond the core size are ever created.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // The 60-second keep-alive has no effect here because the maximum equals the core size and
        // core threads are not allowed to time out.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
                corePoolSize,
                keepAliveTime,
                unit,
                workQueue);

        return threadPoolExecutor;
    }

    /**
     * Builds one CRT row per scheduled course for the current mode and toggles between the list
     * and the empty-state text; an empty query returns an empty list with the list hidden.
     */
    private List<CRT> getCRTdata(){
        List<CRT> data = new ArrayList<>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode,"0");
        Log.i("scheduledCoursessize",""+scheduledCoursesArrayList.size());
        if(scheduledCoursesArrayList.size()>0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>",""+scheduledCoursesArrayList.size());
        for (ScheduledCourses sc : scheduledCoursesArrayList) {
            // Start and end dates are shortened by DateFormatchange, and the status is worked out
            // by DateUtils from the raw start and end strings.
            data.add(new CRT(R.drawable.manual,sc.getSchedule_course_title(),sc.getCourse_name(), DateFormatchange(sc.getSchedule_start_date()),DateFormatchange(sc.getSchedule_end_date()), new DateUtils().getStatus(sc.getSchedule_start_date(),sc.getSchedule_end_date()),sc.getPre_reading_enable()));
        }
        }else{
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }

    /**
     * Reformats a year-month-day hours:minutes:seconds string to day of month plus short month
     * name, with a trailing space; text that fails to parse yields an empty string.
     */
    private String DateFormatchange(String date){
        // Both formats use the device's default locale, so month names follow the device language.
        SimpleDateFormat date_format = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat respFormat = new SimpleDateFormat("dd MMM ");
        String formatted = "";
        try {
            formatted = respFormat.format(date_format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    private void initToolbars(){
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        // The listener is set before the menu is inflated; the refresh item only shows a toast and
        // does not reload anything.
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back://home
                        Intent topic_intent=new Intent(Session_Prop_Activity_Trainer.this, MainActivity.class);
                        startActivity(topic_intent);
                        break;
                    case R.id.action_news:// News icon
                        Intent intent = new Intent(Session_Prop_Activity_Trainer.this, Notify.class);
                        Session_Prop_Activity_Trainer.this.startActivity(intent);
                        break;
                    case R.id.action_save://refresh icon
                        Toast.makeText(getApplicationContext(),"refresh the page ",Toast.LENGTH_LONG).show();
                        break;
                }
                return true;
            }
        });
        bottomToolbar.inflateMenu(R.menu.main);

        MenuItem item = bottomToolbar.getMenu().findItem(R.id.action_news);
        // The news item gets a custom counter view, and taps on such an action view go to the view
        // itself, so it needs its own click listener that opens Notify.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Session_Prop_Activity_Trainer.this, Notify.class);
                Session_Prop_Activity_Trainer.this.startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView notifCount = (TextView) view.findViewById(R.id.count);
        // With no count the badge is left as the layout defines it; "0" hides it, and any other
        // value is shown as text.
        if(unread!=null) {
            if (unread.equals("0")) {
                notifCount.setVisibility(View.GONE);
            } else {
                notifCount.setText(unread);
            }
            // unread must hold a decimal number here or parseInt throws NumberFormatException;
            // counts above 9, e.g. 12, get a smaller 10sp text so two digits fit the badge.
            if (Integer.parseInt(unread) > 9) {
                notifCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
        }
    }

    /**
     * Confirms logout: No only closes the dialog, while Yes opens the login screen and finishes
     * this activity.
     */
    private void exit_alerts() {
        final AlertDialog.Builder alertTOC = new AlertDialog.Builder(this);
        alertTOC.setMessage("Do You Want to logout ?");
        alertTOC.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertTOC.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Session_Prop_Activity_Trainer.this, Login.class);
                        startActivity(i);
                        finish();
                    }
                });
        alertTOC.show();
    }


    /**
     * Each code opens the trainer's batches with its mode number under the "dmode_id" extra. "AL" and
     * "OC" only show a toast, and other codes go on to NextActivity.
     */
    public void nextActivity(String clickEvent) {
        // Codes are matched exactly and case-sensitively, and a null code throws
        // NullPointerException at this first comparison.
        if (clickEvent.equals("CRT")) {
            Intent intent = new Intent(this,ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "2");
            startActivity(intent);
        }else if( clickEvent.equals("VCRT"))
        {
            Intent intent = new Intent(this,ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "8");
            startActivity(intent);
        }
        else if( clickEvent.equals("INGT"))
        {
            Intent intent = new Intent(this,ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "5");
            startActivity(intent);
        }
        else if( clickEvent.equals("ADPL"))
        {
            Intent intent = new Intent(this,ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "11");
            startActivity(intent);
        }
        else if( clickEvent.equals("OJT"))
        {
            Intent intent = new Intent(this,ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "3");
            startActivity(intent);
        }
        else if (clickEvent.equals("AL")) {
            Toast.makeText(getApplicationContext(),"under construction",Toast.LENGTH_SHORT).show();
        }
        else if (clickEvent.equals("OC")) {
            Toast.makeText(getApplicationContext(),"under construction",Toast.LENGTH_SHORT).show();
        }
        else if (clickEvent.equals("AE")) {
            // The expert screen gets the signed-in trainer's user_id.
            Intent i1 = new Intent(this, Ask_expert.class);
            i1.putExtra("user_id", user_id);
            startActivity(i1);
        } else {
            // Codes not matched above are handled by the drawer's own nextActivity.
            super.nextActivity(clickEvent);
        }
    }

    @Override
    public void menu_title() {
        // header_menu_title is inherited from the drawer; the header shows the participant name
        // taken from the intent.
        header_menu_title.setText(participant_name);
    }


    // Advances the download progress by one finished file; closes the dialog at 100%.
    public boolean handleMessage(Message message) {
        // Each call counts one more finished file regardless of which file it was, so the bar only
        // reaches 100 after 100 messages.
        curCount++;
        Log.i("Count ","mcount "+curCount);
        float per =((float)(curCount)/totalCount)* 100;
        Log.i("Count per ","per "+per);
        // The progress is set before the check as well, so at exactly 100 the bar is filled just
        // before the dialog is dismissed.
        mProgressDialog.setProgress((int) per);
        if(per < 100) {
            mProgressDialog.setProgress((int) per);
        }else{
            mProgressDialog.dismiss();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back rebuilds the participant screen with every id this screen received, then finishes
        // so this screen leaves the back stack rather than staying under it.
        Intent i = new Intent(this, Session_Participant_Activity_Trainer.class);
        i.putExtra("dmode_id", dmode);
        i.putExtra("schedule_course_id", schedule_course_id);
        i.putExtra("session_id", session_id);
        i.putExtra("session_participant_id", session_participant_id);
        i.putExtra("participant_name", participant_name);
        i.putExtra("schedule_course_title",schedule_course_title);
        i.putExtra("session_name", session_name);
        startActivity(i);
        finish();
    }
}
