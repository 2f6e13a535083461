/*
 * Shows a trainer's attendance list for one scheduled course. onCreate reads the delivery mode,
 * course id, course title and coordinates from the launching intent, then init finds the logged-in
 * user in the local database, and getTrainerAttendance posts those values to the web service and
 * binds the returned rows to the RecyclerView through AttendanceAdapter_Trainer. The request
 * parameters are read from fields that onCreate fills, so init must run after the extras are read.
 * Helper methods read course and quiz content rows from the local database and queue downloads of
 * files that are missing from external storage into a fixed-size thread pool. handleMessage moves
 * the shared progress dialog forward by one step per message, and the navigation methods send
 * drawer choices, the bottom toolbar and the back button to other screens.
 */
package com.melraro.ahl.TrainerDiary.Attendance_Trainer;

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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.melraro.ahl.utils.GPSTracker;
import com.melraro.ahl.utils.LongThread;
import com.melraro.ahl.utils.LongThreadQuiz;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Drawer. Its own layout is inflated into the inherited frameLayout, and it replaces the
 * parent's nextActivity, menu_title and getThreadPoolExecutor.
 */
public class AttendanceActivity_Trainer extends Drawer {
    AttendanceAdapter_Trainer myCrtViewAdapter;
    RecyclerView crtRecyclerView;
    Context ctx;
    LinearLayoutManager recyview;
    Toolbar toolbar;
    private List<CRT> data;
    TextView noListData;
    private ProgressDialog mProgressDialog;
    MelraroDb melraroDb;
    EditText search_list_view;
    RelativeLayout search_rl;
    Button submit_attendance;
    DBHandler dbHandler;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    SQLiteDatabase sb;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * user_id is set by init from the last user row found for the stored username, and
     * nextActivity passes it to Ask_expert.
     */
    String user_id, dmode_id____;
    /**
     * dmode holds the "dmode_id" intent extra. It is sent as the dmode_id request parameter,
     * checked by menu_title and handed back to the course list on back press.
     */
    String schedule_course_id, dmode_code, dmode;
    String latitude, longitude;
    GPSTracker gps;
    String rating = "0", current_screen_id = "1";
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    /**
     * Volley's initial timeout per attempt, in milliseconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    /**
     * Prefix for each content or quiz row's file_path when a download URL is built.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://academy.example/learn/web/";
    /**
     * curCount counts the messages handleMessage has received. totalCount is the fixed denominator
     * for the percentage shown in the progress dialog.
     */
    int curCount = 0;
    float totalCount = 100.0f;
    ProgressBar progressBar;
    String where, schedule_course_title;
    DBHandler dbhandler;
    String course_id, dmode_id,subject_id,session_id,session_pro_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the frame inherited from Drawer, so the drawer and header wrap this
        // screen's views.
        getLayoutInflater().inflate(R.layout.attendance_trainer, frameLayout);

        // Any missing extra leaves its field null. For latitude and longitude this later reaches
        // the request as the text "null" through String.valueOf.
        Intent intent = getIntent();
        dmode = intent.getStringExtra("dmode_id");
        schedule_course_id = intent.getStringExtra("schedule_course_id");
        schedule_course_title = intent.getStringExtra("schedule_course_title");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        Log.i("dmode", "ScheduledCoursesActivity_Trainer dmode : " + dmode + ", schedule_course_id " + schedule_course_id);


        // The dialog is built before init so the download helpers can show it. It cannot be
        // cancelled, so it closes only when handleMessage dismisses it at 100 percent.
        mProgressDialog = new ProgressDialog(AttendanceActivity_Trainer.this);
        // Horizontal style is needed for setProgress in handleMessage to show a bar.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        init();
    }


    /**
     * Binds the views, opens the local database handler and starts one attendance request per user
     * row that matches the stored username.
     */
    private void init() {
        search_list_view = findViewById(R.id.search_list_view);
        search_rl = findViewById(R.id.rel_my_search);
        crtRecyclerView = findViewById(R.id.recyclerview);
        noListData = findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = AttendanceActivity_Trainer.this;
        dbHandler = new DBHandler(getApplicationContext());
        // A missing "username" key gives null, which is passed to getUserLoginArrayList unchanged.
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);


        ArrayList<UserLogin> arrayList = null;
        arrayList = dbHandler.getUserLoginArrayList(username);

        // A null list sends no request, so the RecyclerView stays empty and no message is shown.
        if (arrayList != null) {
            // Each matching row fires its own request and overwrites user_id, so after the loop
            // user_id holds the id of the last row.
            for (UserLogin user : arrayList) {
                user_id = user.getUserid();
                getTrainerAttendance(user.getUserid());


            }
        }

    }

    /**
     * Builds the same getTrainerAttendance form post as getTrainerAttendance and binds the result
     * the same way. A network error reaches an empty listener, and a JSON error is only printed.
     */
    private void putTrainerAttendance(final String userid) {
        Log.e("userid",userid);
        String url = "https://academy.example/learn/web/webservice.php";

        Log.e("getTrainerCourse url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {

                        Log.d("getTrainerCourse response", response);

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject jsonObject = jsonObject1.getJSONObject("message");
                            if (jsonObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", jsonObject.getString("data").toString() );
                                AttendanceData_Trainer model = gson.fromJson(jsonObject.getString("data").toString(), AttendanceData_Trainer.class);
                                Log.e("getTrainerCourse size: ", "" + model.getResult().size());

                                getThreadPoolExecutor();

                                // An empty result leaves any adapter already attached in place.
                                if (model.getResult().size() > 0) {
                                    crtRecyclerView.setHasFixedSize(true);
                                    crtRecyclerView.addItemDecoration(new DividerItemDecoration(AttendanceActivity_Trainer.this, DividerItemDecoration.VERTICAL));

                                    List resultList = model.getResult();
                                    Log.i("", "getTrainerCourse size: " + resultList.size());

                                    myCrtViewAdapter = new AttendanceAdapter_Trainer(AttendanceActivity_Trainer.this,
                                            resultList, new RecyclerViewClickListener() {

                                        @Override
                                        public void onRecycleViewClick(View v, int position) {

                                        }
                                    });
                                    Log.i("crt data", "  crt data: 1 " + data);
                                    crtRecyclerView.setLayoutManager(new LinearLayoutManager(AttendanceActivity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                                    crtRecyclerView.setAdapter(myCrtViewAdapter);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getTrainerAttendance");
                params.put("userid", userid);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", schedule_course_id);
                params.put("latitude",String.valueOf(latitude));
                params.put("longitude",String.valueOf(longitude));
                Log.i("Geo Tag","latitude :-"+latitude+"\n longitude :-"+longitude);

                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Posts the trainer, mode, scheduled course and coordinates as form fields. Volley delivers
     * the reply on the main thread, where it is parsed and bound to the list.
     */
    private void getTrainerAttendance(final String userid) {
        Log.e("userid",userid);
        String url = "https://academy.example/learn/web/webservice.php";

        Log.e("getTrainerCourse url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {

                        Log.d("getTrainerCourse response", response);

                        try {
                            // The reply must be an object with a "message" object inside it. A
                            // missing key throws JSONException and ends in the toast below.
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject jsonObject = jsonObject1.getJSONObject("message");
                            // get(...).toString() accepts both a JSON boolean true and the string
                            // "true". Any other value leaves the screen as it was, with no
                            // message.
                            if (jsonObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", jsonObject.getString("data").toString() );
                                // getString returns a nested object as its JSON text, which Gson
                                // then maps onto AttendanceData_Trainer and its result list.
                                AttendanceData_Trainer model = gson.fromJson(jsonObject.getString("data").toString(), AttendanceData_Trainer.class);
                                Log.e("getTrainerCourse size: ", "" + model.getResult().size());

                                getThreadPoolExecutor();

                                // With zero rows nothing is bound, and the previous adapter, if
                                // any, stays.
                                if (model.getResult().size() > 0) {
                                    crtRecyclerView.setHasFixedSize(true);
                                    // A new divider decoration is added on every non-empty
                                    // response, stacking on top of any added earlier.
                                    crtRecyclerView.addItemDecoration(new DividerItemDecoration(AttendanceActivity_Trainer.this, DividerItemDecoration.VERTICAL));

                                    List resultList = model.getResult();
                                    Log.i("", "getTrainerCourse size: " + resultList.size());

                                    // The raw result list goes straight to the adapter. The click
                                    // callback is empty, so tapping a row does nothing on this
                                    // screen.
                                    myCrtViewAdapter = new AttendanceAdapter_Trainer(AttendanceActivity_Trainer.this,
                                            resultList, new RecyclerViewClickListener() {

                                        @Override
                                        public void onRecycleViewClick(View v, int position) {

                                        }
                                    });
                                    Log.i("crt data", "  crt data: 1 " + data);
                                    crtRecyclerView.setLayoutManager(new LinearLayoutManager(AttendanceActivity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                                    crtRecyclerView.setAdapter(myCrtViewAdapter);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown only for malformed JSON. A well-formed reply whose success
                            // flag is not true shows nothing.
                            Toast.makeText(AttendanceActivity_Trainer.this, "Unable to load attendance", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers timeouts and HTTP failures after Volley's retries are used up.
                Log.e("getTrainerAttendance", "request failed", error);
                Toast.makeText(AttendanceActivity_Trainer.this, "Unable to load attendance, please try again", Toast.LENGTH_LONG).show();
            }
        }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getTrainerAttendance");
                params.put("userid", userid);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", schedule_course_id);
                // String.valueOf turns a null coordinate into the text "null" instead of leaving
                // the field out.
                params.put("latitude",String.valueOf(latitude));
                params.put("longitude",String.valueOf(longitude));
                Log.i("Geo Tag","latitude :-"+latitude+"\n longitude :-"+longitude);

                return params;
            }

        };
        // Each attempt waits 5 seconds at first. Volley's default retry count and backoff
        // multiplier apply after that.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Queries the content table with the three ids and four "0" filter values. It keeps the raw
     * result in courseContnetsArrayList as a side effect and returns a separate list holding the
     * same rows.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String schedule_course_id, String course_id) {
        List<CourseContnet> crts = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, schedule_course_id, course_id, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", ""+courseContnetsArrayList.size());
            for (CourseContnet cc : courseContnetsArrayList) {
                crts.add(cc);
            }
        }
        return crts;
    }

    /**
     * Starts background downloads for content rows whose file is not yet on external storage.
     * getCourseContents runs once per check, so the table is read three times before the loop
     * starts.
     */
    private void downloadContent(String dmode_id, String schedule_course_id, String course_id) {
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<CourseContnet> courseContentsList  = getCourseContents(dmode_id, schedule_course_id, course_id);
                // A new pool is created on each call, so downloads from different calls do not
                // share threads.
                final ThreadPoolExecutor tpe = getThreadPoolExecutor();

                if(courseContentsList.size() > 0) {
                    // i is a 1-based position handed to LongThread, so the first row is 1.
                    int i = 0;
                    for (CourseContnet model : courseContentsList) {
                        ++i;
                        try {
                            String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + model.getFile_path();
                            String file_name_str  = model.getFile_name().trim();
                            File filepath = Environment.getExternalStorageDirectory();
                            // A file counts as downloaded only if a file with the trimmed name
                            // already exists in the hidden .audiContent folder at the root of
                            // external storage.
                            boolean isAvaibale=new File(filepath.getAbsolutePath().toString()+ "/.audiContent/"+file_name_str).exists();

                            Log.i("isAvaibale ", " "+ filepath.getAbsolutePath()+ "/.audiContent/"+file_name_str+ "  "+isAvaibale);
                            if (isAvaibale) {

                                Log.i("Content file", "This file has already been downloaded " +file_name_str);

                            } else {

                                // The dialog is shown before the task is queued and stays up until
                                // handleMessage reaches 100 percent.
                                mProgressDialog.show();
                                Log.i("Content file :", url);
                                // new Handler() binds to the calling thread's Looper, so the
                                // task's handler belongs to whichever thread called this method.
                                tpe.execute(new LongThread(i, url, file_name_str, new Handler(), true));
                            }

                        }catch (Exception e){
                            e.getMessage();
                        }
                    }
                }

            }
        }
    }

    /**
     * Same pattern as getCourseContents for quiz rows. It fills quizContnetsArrayList and returns
     * a copy of its rows.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String schedule_course_id, String course_id) {
        List<QuizContent> quizContents = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, schedule_course_id, course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", ""+quizContnetsArrayList.size());
            for (QuizContent cc : quizContnetsArrayList) {
                quizContents.add(cc);
            }
        }
        return quizContents;
    }

    /**
     * Quiz counterpart of downloadContent. It saves into the .audiQuizContent folder and takes the
     * file name from the path instead of from a name field.
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id, String course_id) {
        if (!getQuizContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getQuizContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<QuizContent> quizContentsList  = getQuizContents(dmode_id, schedule_course_id, course_id);
                final ThreadPoolExecutor tpe = getThreadPoolExecutor();

                if(quizContentsList.size() > 0) {
                    int i = 0;
                    for (QuizContent model : quizContentsList) {
                        ++i;
                        try {
                            String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + model.getFile_path();
                            // The substring keeps the last slash, so a path "quiz/a/q1.mp3" yields
                            // "/q1.mp3" and the check below looks for ".audiQuizContent//q1.mp3".
                            // A path with no slash gives lastIndexOf -1, substring throws, and the
                            // catch skips that row.
                            String file_name_str  = model.getFile_path().substring(model.getFile_path().lastIndexOf("/"));
                            File filepath = Environment.getExternalStorageDirectory();
                            boolean isAvaibale=new File(filepath.getAbsolutePath().toString()+ "/.audiQuizContent/"+file_name_str).exists();

                            Log.i("isAvaibale ", " "+ filepath.getAbsolutePath()+ "/.audiQuizContent/"+file_name_str+ "  "+isAvaibale);
                            if (isAvaibale) {
                                Log.i("Content file", "This file has already been downloaded " +file_name_str);

                            } else {

                                mProgressDialog.show();
                                Log.i("Content file :", url);
                                // LongThreadQuiz gets the same 1-based index, URL, name, new
                                // Handler and flag as LongThread does for course content.
                                tpe.execute(new LongThreadQuiz(i, url, file_name_str, new Handler(), true));
                            }

                        }catch (Exception e){
                            e.getMessage();
                        }
                    }
                }

            }
        }
    }

    /**
     * Counts content rows whose file is not yet in .audiContent. It filters by the dmode_id,
     * schedule_course_id and course_id fields, not by method parameters. With five rows and two
     * files already on disk, it returns 3.
     */
    private int totalFileCount (){
        int count = 0;
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty()) {
            if (getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {
                List<CourseContnet> courseContentsList  = getCourseContents(dmode_id, schedule_course_id, course_id);

                    for (CourseContnet model : courseContentsList) {
                        try {
                            String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + model.getFile_path();
                            String file_name_str  = model.getFile_name().trim();
                            File filepath = Environment.getExternalStorageDirectory();
                            boolean isAvaibale=new File(filepath.getAbsolutePath().toString()+ "/.audiContent/"+file_name_str).exists();

                            if (isAvaibale) {

                            } else {
                                ++count;
                            }

                        }catch (Exception e){
                        }

                    }

                    Log.i("totalCount ", "totalCount "+ count);

            }
        }
        return count;
    }



    /*_____________________________*/
    /*    This method will create  */
    /*    a thread pool            */
    /*_____________________________*/
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Core and maximum pool size are both twice the processor count, so a four-core device
        // gets a fixed pool of 8 threads.
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        final int KEEP_ALIVE_TIME = 60;
        final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
        // The queue is unbounded, so tasks beyond the pool size wait in it instead of making the
        // pool grow. The 60-second keep-alive applies only to threads above the core size, and
        // this pool never has any.
        BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(
                NUMBER_OF_CORES * 2,
                NUMBER_OF_CORES * 2,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT,
                taskQueue);
    }




    /**
     * Builds CRT rows from the scheduled courses stored for the current mode with a "0" filter,
     * and switches between the list and the empty-state text as a side effect.
     */
    private List<CRT> getCRTdata() {
        List<CRT> crts = new ArrayList<>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", scheduledCoursesArrayList.size() + "");
        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", scheduledCoursesArrayList.size() + "");
            for (ScheduledCourses sc : scheduledCoursesArrayList) {
                // Each row gets the fixed manual icon, formatted start and end dates, and a status
                // that DateUtils computes from the raw start and end values.
                crts.add(new CRT(R.drawable.manual,
                        sc.getSchedule_course_title(),
                        sc.getCourse_name(),
                        DateFormatchange(sc.getSchedule_start_date()),
                        DateFormatchange(sc.getSchedule_end_date()),
                        new DateUtils().getStatus(sc.getSchedule_start_date(), sc.getSchedule_end_date()),
                        sc.getPre_reading_enable()));
            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return crts;
    }

    /**
     * Reformats a stored timestamp to a day number, a short month name in the device locale and a
     * trailing space. If parsing fails, the stack trace is printed and an empty string is
     * returned.
     */
    private String DateFormatchange(String date) {
        //date input format
        SimpleDateFormat df_input = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        //date output format
        SimpleDateFormat df_output = new SimpleDateFormat("dd MMM ");
        String changedDate = "";
        try {
            // The input pattern must match the whole leading timestamp. Any mismatch throws
            // ParseException, so changedDate stays "".
            changedDate = df_output.format(df_input.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changedDate;
    }

    /**
     * Attaches the bottom toolbar's menu handler and then inflates the main menu into that
     * toolbar.
     */
    private void initToolbars() {

        // bottom toolbar menu listener
        Toolbar toolbar_message = findViewById(R.id.toolbar_bottom);
        toolbar_message.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_back:
                        // Opens MainActivity on top of this screen. This screen is not finished,
                        // so back returns to it.
                        Intent intents = new Intent(AttendanceActivity_Trainer.this, MainActivity.class);
                        startActivity(intents);
                        break;
                    case R.id.action_news:
                        Toast.makeText(getApplicationContext(), "under construction ", Toast.LENGTH_LONG).show();
                        break;
                }

                // Returning true marks every item as handled, including ids this switch does not
                // list.
                return true;
            }
        });
        toolbar_message.inflateMenu(R.menu.main);
    }


    //this method asks whether to log out
    private void exit_alerts() {
        // Shows a Yes/No logout prompt. Only Yes leaves the screen.
        AlertDialog.Builder altdial = new AlertDialog.Builder(this);
        altdial.setMessage("Do You Want to logout ?")
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Action for 'NO' Button
                                dialog.cancel();
                            }
                        })
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Action for 'YES' Button
                                Intent intent = new Intent(AttendanceActivity_Trainer.this, Login.class);
                                startActivity(intent);
                                finish();
                            }
                        });
        AlertDialog alert = altdial.create();

        alert.show();
    }


    /**
     * Maps a delivery mode code to the trainer's batches of that mode id, passed under the "dmode_id"
     * extra. AL and OC only show a toast, and other codes go on to NextActivity.
     */
    public void nextActivity(String dmodeMessage) {

        if (dmodeMessage.equals("CRT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "2");
            startActivity(intent);
        } else if (dmodeMessage.equals("VCRT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "8");
            startActivity(intent);
        } else if (dmodeMessage.equals("INGT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "5");
            startActivity(intent);
        } else if (dmodeMessage.equals("ADPL")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "11");
            startActivity(intent);
        } else if (dmodeMessage.equals("OJT")) {
            Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            intent.putExtra("dmode_id", "3");
            startActivity(intent);
        } else if (dmodeMessage.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (dmodeMessage.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (dmodeMessage.equals("AE")) {
            // user_id is null here if init found no user row.
            Intent intent = new Intent(this, Ask_expert.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
        } else {
            // Codes not matched above fall back to the navigation handling in Drawer.
            super.nextActivity(dmodeMessage);
        }

    }

    /**
     * Only mode "2" replaces the inherited header with the course title. Other modes keep whatever
     * the parent set.
     */
    @Override
    public void menu_title() {

        if (dmode.equals("2")) {
            header_menu_title.setText(schedule_course_title);
        }
    }


    /**
     * Each call counts one message and turns the running count into a percentage for the progress
     * dialog.
     */
    public boolean handleMessage(Message msg) {


        // The pre-increment means the first message logs and counts as 1.
        Log.i("Count ", "mcount " + ++curCount);

        // Because totalCount is 100, the percentage equals the message count. The 37th message
        // gives 37.0 and sets the bar to 37.
        float per =(((float)curCount/totalCount) * 100);

        Log.i("Count per ", "per " + per);
        mProgressDialog.setProgress((int) per);

        // From the 100th message on, per is at least 100, and the dialog is dismissed. curCount is
        // never reset, so later messages dismiss it again.
        if(per < 100){
            mProgressDialog.setProgress((int)per);
        }else{
            mProgressDialog.dismiss();
        }

       return true;
    }

    /**
     * Instead of popping back, this opens the trainer course list with the same mode extra and
     * finishes this screen, so the list reloads for that mode.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, ScheduledCoursesActivity_Trainer.class);
        intent.putExtra("dmode_id", dmode);
        startActivity(intent);
        finish();
    }
}
