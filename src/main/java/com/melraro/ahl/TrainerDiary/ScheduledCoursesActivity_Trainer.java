/*
 * Shows a trainer's scheduled courses for the delivery mode passed in the launching intent's
 * dmode_id extra. onCreate inflates the layout into frameLayout, reads the unread notification
 * count and calls init. init finds the user rows for the stored login name and posts one
 * getTrainerCourse request per row; the Volley response builds an adapter over the returned list
 * and connects the search box to that adapter's filter. Helpers read course and quiz content rows
 * from the local database and queue downloads of any file not yet on external storage onto a
 * thread pool, while handleMessage moves a horizontal progress dialog forward. Titles come from
 * dmode, and nextActivity relaunches this screen with another dmode_id for known menu ids.
 */
package com.melraro.ahl.TrainerDiary;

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
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledCoursesActivity_Trainer extends Drawer {
    private List<CRT> data;
    /**
     * Base address for both the webservice endpoint and every content file URL, which are formed
     * by appending a relative path, so the trailing slash is part of each resulting path.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://training.example/learn/web/";
    /**
     * Socket timeout in milliseconds for the course request, combined with Volley's default retry
     * count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * user_id is set in init from the login rows and later passed to Ask_expert; unread holds the
     * notification count read in onCreate and shown on the toolbar badge.
     */
    String user_id,unread,
            dmode_id, dmode_code, schedule_course_id, session_id,  session_pro_id, where, subject_id, rating = "0", current_screen_id = "1", course_id;
    MelraroDb melraroDb;
    /**
     * Holds the dmode_id intent extra; it is sent to the server and picks the titles in menu_title
     * and menu_title1, which call equals on it directly, so a launch is expected to carry the
     * extra.
     */
    String dmode;
    String dmode_id____;
    Notify_sql notify_sql;
    ProgressBar progressBar;
    Toolbar toolbar;
    MyCrtViewAdapter_Trainer myCrtViewAdapter;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    SQLiteDatabase sb;
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    private SharedPreferences loginPreferences;
    DBHandler dbHandler, dbhandler;
    /**
     * curCount counts the messages handleMessage has received, and totalCount is the float
     * denominator for the percentage, 100 unless changed.
     */
    int curCount = 0;
    Context ctx;
    float totalCount = 100;
    private SharedPreferences.Editor loginPrefsEditor;
    private ProgressDialog mProgressDialog;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    RecyclerView crtRecyclerView;
    TextView noListData;
    LinearLayoutManager recyview;
    EditText search_list_view;
    RelativeLayout search_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_class_room_trainer_trainer, frameLayout);
        dmode = getIntent().getStringExtra("dmode_id");
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        Log.i("dmode", "ScheduledCoursesActivity_Trainer dmode : " + dmode + " dmode_code " + dmode_code);

        // The dialog uses a horizontal bar and cannot be cancelled by the user; only handleMessage
        // dismisses it once the percentage reaches 100.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // Stored as a string and read later by initToolbars for the badge on the news item.
        unread = notify_sql.getCount();
        init();

            }

    /**
     * Binds the views, then reads the saved username from the loginData preferences and looks up
     * matching user rows. Each row overwrites user_id and queues its own request, so with several
     * rows the last id stays in user_id; a null list sends no request and the layout stays as
     * inflated.
     */
    private void init() {

        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(ScheduledCoursesActivity_Trainer.this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // Null when no username was saved; it is passed to getUserLoginArrayList unchanged.
        String loginname = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(loginname);
        if (userLoginArrayList != null) {
            for (UserLogin l : userLoginArrayList) {
                user_id = l.getUserid();
                Log.i("user_id", "user_id " + user_id);
                getTrainerCourse(l.getUserid());

            }
        }
    }

    /**
     * Posts module "getTrainerCourse" and fills the list from message.data.result. The list is
     * left untouched when success is not "true" or the result is empty. JSON and network errors
     * show the empty-state text and a short message.
     */
    private void getTrainerCourse(final String user_id) {

        Log.e("userid", user_id);
        Log.e("getTrainerCourse url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");



        // POST to webservice.php with the form fields from getParams. Volley delivers both
        // listeners on the main thread, which lets them change views directly.
        StringRequest trainerCourseRequest = new StringRequest(Request.Method.POST,
                HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getTrainerCourse response", response);
                        JSONObject json = null;
                        try {
                            // The body must be a JSON object whose message object carries success
                            // and data; a missing key or unparsable text throws JSONException and
                            // ends in the catch, which shows the empty-state view.
                            json = new JSONObject(response);
                            JSONObject msgJobj = json.getJSONObject("message");
                            // Comparing the string form lets both a JSON boolean true and the
                            // string "true" pass.
                            if (msgJobj.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", msgJobj.getString("data").toString());

                                // getString turns a nested data object back into JSON text, which
                                // Gson maps onto ScheduleData_Trainer; getResult then supplies the
                                // rows for the list.
                                ScheduleData_Trainer data1 = gson.fromJson(msgJobj.getString("data").toString(), ScheduleData_Trainer.class);
                                Log.e("getTrainerCourse size: ",""+ data1.getResult().size());
                                ThreadPoolExecutor executor = getThreadPoolExecutor();
                                // Only a non-empty result installs a new adapter, so an empty
                                // result leaves whatever the list already shows.
                                if (data1.getResult().size() > 0) {
                                    crtRecyclerView.setHasFixedSize(true);
                                    // Draws a vertical divider between rows of the list.
                                    crtRecyclerView.addItemDecoration(new DividerItemDecoration(ScheduledCoursesActivity_Trainer.this, DividerItemDecoration.VERTICAL));
                                    List courseList = data1.getResult();
                                    Log.i("", "getTrainerCourse size: " + courseList.size());

                                    // The row click listener given here does nothing, so this
                                    // activity takes no action through it when a row is tapped.
                                    myCrtViewAdapter = new MyCrtViewAdapter_Trainer(ScheduledCoursesActivity_Trainer.this, courseList, new RecyclerViewClickListener() {
                                        @Override
                                        public void onRecycleViewClick(View view, int position) {
                                        }
                                    });

                                    Log.i("crt data", "  crt data: 1 " + data);
                                    // A vertical, non-reversed layout manager is set before the
                                    // adapter so the rows can be laid out as soon as the adapter
                                    // is attached.
                                    crtRecyclerView.setLayoutManager(new LinearLayoutManager(ScheduledCoursesActivity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                                    crtRecyclerView.setAdapter(myCrtViewAdapter);

                                    // The watcher is attached only for a non-empty list. After
                                    // each edit the whole query is lowercased with the default
                                    // locale and passed to the adapter, so typing "OJT" filters
                                    // with "ojt".
                                    if (courseList.size() > 0) {
                                        search_list_view.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }
                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                                                myCrtViewAdapter.filter(text);
                                            }
                                        });
                                    }


                                }


                            }
                        } catch (JSONException e) {
                            // A parse failure hides the list, shows the empty-state text and a
                            // short toast, matching the network-error path below.
                            e.printStackTrace();
                            crtRecyclerView.setVisibility(View.INVISIBLE);
                            noListData.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "Unable to load courses", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on a network error or a timeout after the retries are used up.
                        crtRecyclerView.setVisibility(View.INVISIBLE);
                        noListData.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Unable to load courses", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // The user_id used here is the method argument, not the field; dmode is sent both
                // as dmode_id and as schedule_course_id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "getTrainerCourse");
                params.put("userid", user_id);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", dmode);
                return params;
            }
        };
        trainerCourseRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues the request on the application-wide queue and returns at once; the result arrives
        // later through the listeners above.
        MelraroApplication.getAppInstance().addToRequestQueue(trainerCourseRequest);
    }


    /**
     * Reads content rows for the three ids with the remaining four filters fixed at "0", and
     * copies them into a new list; no rows give an empty list. The field keeps the result of the
     * latest query.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String course_id, String schedule_course_id) {
        List<CourseContnet> modelList = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, course_id, schedule_course_id, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet mm : courseContnetsArrayList) {
                modelList.add(mm);
            }
        }
        return modelList;
    }

    private void downloadContent(String dmode_id, String course_id, String schedule_course_id) {

        // Each getCourseContents call queries the database again, so the content is read up to
        // three times before the loop starts.
        if (getCourseContents(dmode_id, course_id, schedule_course_id).isEmpty() || getCourseContents(dmode_id, course_id, schedule_course_id).size() < 0) {
            return;
        }

        List<CourseContnet> allTasks = getCourseContents(dmode_id, course_id, schedule_course_id);


        // Each call builds a new pool; the loop below only queues work on it and does not wait for
        // the downloads.
        ThreadPoolExecutor executor = getThreadPoolExecutor();


        if (allTasks.size() > 0) {
            int counter = 0;
            // counter starts at 1 for the first row and numbers each task handed to LongThread,
            // including rows whose file already exists.
            for (CourseContnet it : allTasks) {
                try {
                    counter++;
                    // Download URL is the base plus the stored file_path; the local copy is the
                    // trimmed file name under /.audiContent/ on external storage, which is also
                    // what the existence check tests.
                    String url1 = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + it.getFile_path();
                    String fileName = it.getFile_name().trim();
                    File path = Environment.getExternalStorageDirectory();
                    File file = new File(path.getAbsolutePath().toString() + "/.audiContent/" + fileName);
                    boolean isAvaibale = file.exists();
                    Log.i("isAvaibale ", " " + path.getAbsolutePath() + "/.audiContent/" + fileName + "  " + isAvaibale);
                    // Only files missing on storage are queued; the progress dialog is shown
                    // before the first such file is handed to the pool.
                    if (!isAvaibale) {
                        mProgressDialog.show();
                        Log.i("Content file :", url1);

                        // new Handler() binds to the Looper of the calling thread, so this must
                        // run on a thread that has one, such as the main thread.
                        executor.execute(new LongThread(counter, url1, fileName, new Handler(), true));

                    } else {
                        Log.i("Content file", "This file has already been downloaded " + fileName);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    continue;
                }
            }
        }
    }

    /**
     * Same copy pattern as getCourseContents, but the quiz query takes only the three ids.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String course_id, String schedule_course_id) {
        List<QuizContent> modelList = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, course_id, schedule_course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent mm : quizContnetsArrayList) {
                modelList.add(mm);
            }
        }
        return modelList;
    }

    private void downloadQuizContent(String dmode_id, String course_id, String schedule_course_id) {

        // As in downloadContent, the database is queried again for each check and for the task
        // list.
        if (getQuizContents(dmode_id, course_id, schedule_course_id).isEmpty() || getQuizContents(dmode_id, course_id, schedule_course_id).size() < 0) {
            return;
        }

        List<QuizContent> allTasks = getQuizContents(dmode_id, course_id, schedule_course_id);
        ThreadPoolExecutor executor = getThreadPoolExecutor();
        if (allTasks.size() > 0) {
            int counter = 0;
            for (QuizContent it : allTasks) {
                try {
                    counter++;
                    String url1 = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + it.getFile_path();
                    // The name is the tail of file_path starting at the last slash, slash
                    // included: "quiz/a.mp3" gives "/a.mp3". A path with no slash makes
                    // substring(-1) throw, and the catch skips that row.
                    String fileName = it.getFile_path().substring(it.getFile_path().lastIndexOf("/"));
                    File path = Environment.getExternalStorageDirectory();
                    File file = new File(path.getAbsolutePath().toString() + "/.audiQuizContent/" + fileName);
                    boolean isAvaibale = file.exists();
                    Log.i("isAvaibale ", " " + path.getAbsolutePath() + "/.audiQuizContent/" + fileName + "  " + isAvaibale);
                    if (!isAvaibale) {
                        mProgressDialog.show();
                        Log.i("Content file :", url1);

                        // Quiz files go to /.audiQuizContent/ through LongThreadQuiz, with the
                        // same numbering and Handler rule as course content.
                        executor.execute(new LongThreadQuiz(counter, url1, fileName, new Handler(), true));

                    } else {
                        Log.i("Content file", "This file has already been downloaded " + fileName);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    continue;
                }
            }
        }
    }

    /**
     * Counts content files that are not yet on external storage, using the same folder and
     * trimmed-name rule as downloadContent. No rows give 0; three rows of which one file exists
     * give 2. Rows that throw are not counted.
     */
    private int totalFileCount() {
        int totalCount = 0;
        if (getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty() || getCourseContents(dmode_id, schedule_course_id, course_id).size() < 0) {
            return totalCount;
        }
        List<CourseContnet> allTasks = getCourseContents(dmode_id, schedule_course_id, course_id);
        if (allTasks.size() > 0) {
            for (CourseContnet it : allTasks) {
                try {
                    String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + it.getFile_path();
                    String fileName = it.getFile_name().trim();

                    File path = Environment.getExternalStorageDirectory();
                    File file = new File(path.getAbsolutePath().toString() + "/.audiContent/" + fileName + "");
                    boolean isAvaibale = file.exists();
                    if (!isAvaibale) {

                        totalCount++;
                    }

                } catch (Exception e) {
                    continue;
                }
            }
            Log.i("totalCount ", "" + "totalCount " + totalCount);
        }
        return totalCount;
    }

    @NonNull
    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Pool size is twice the processor count for both core and maximum, so 4 processors give 8
        // threads. With core equal to maximum the 60-second keep-alive never applies, and the
        // unbounded queue holds any extra tasks.
        int cores = 2 * Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(cores, cores, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    }


    /**
     * Loads scheduled courses for dmode with a "0" filter and switches between the list and the
     * empty-state text. Each row becomes a CRT with the manual icon, title, course name, both
     * dates reformatted, a status from DateUtils for the start and end dates, and the pre-reading
     * flag.
     */
    private List<CRT> getCRTdata() {
        List<CRT> modelList = new ArrayList<>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode, "0");
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses mm : scheduledCoursesArrayList) {
                modelList.add(new CRT(R.drawable.manual, mm.getSchedule_course_title(), mm.getCourse_name(), DateFormatchange(mm.getSchedule_start_date()), DateFormatchange(mm.getSchedule_end_date()), new DateUtils().getStatus(mm.getSchedule_start_date(), mm.getSchedule_end_date()), mm.getPre_reading_enable()));
            }


        } else {

            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }

        return modelList;
    }

    /**
     * Parses "yyy-MM-dd HH:mm:ss" and prints the day, the short month name in the default locale
     * and a trailing space. Text that does not match the pattern returns an empty string after the
     * stack trace is printed.
     */
    private String DateFormatchange(String date) {
        SimpleDateFormat fromUser = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM ");
        String reformattedStr = "";
        try {
            reformattedStr = myFormat.format(fromUser.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reformattedStr;
    }


    /**
     * The click listener is attached before inflateMenu. The back item opens MainActivity without
     * finishing this screen, the save item only shows a toast, and the news item opens Notify;
     * every click returns true, marking it as handled.
     */
    private void initToolbars() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.action_back) {
                    Intent mainIntent = new Intent(ScheduledCoursesActivity_Trainer.this, MainActivity.class);
                    startActivity(mainIntent);

                }
                if (id == R.id.action_save) {

                    Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                }
                if (id == R.id.action_news) {
                    Intent i = new Intent(ScheduledCoursesActivity_Trainer.this, Notify.class);
                    startActivity(i);

                }

                return true;
            }
        });
        toolbar.inflateMenu(R.menu.main);
        MenuItem itemCart = toolbar.getMenu().findItem(R.id.action_news);
        // A custom action view receives its own clicks instead of triggering onMenuItemClick, so
        // it gets a separate listener that also opens Notify.
        MenuItemCompat.setActionView(itemCart, R.layout.counter_menuitem_layout);
        View notifyCount = MenuItemCompat.getActionView(itemCart);
        notifyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ScheduledCoursesActivity_Trainer.this, Notify.class);
                startActivity(intent);

            }
        });

        Log.i("123c", "123c " + unread);
        TextView tv = (TextView) notifyCount.findViewById(R.id.count);
        // A count of "0" hides the badge; any other value is shown, and values above 9 shrink to
        // 10sp, so "12" appears smaller. unread must hold digits here because of parseInt.
        if (unread != null) {
            if (unread.equals("0")) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }


    /**
     * No only closes the dialog; Yes opens Login and finishes this activity so it is not on the
     * back stack.
     */
    private void exit_alerts() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ScheduledCoursesActivity_Trainer.this);
        alertDialog.setMessage("Do You Want to logout ?");
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        final AlertDialog.Builder alert = alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mainIntent = new Intent(ScheduledCoursesActivity_Trainer.this, Login.class);
                startActivity(mainIntent);
                finish();
            }
        });

        alertDialog.show();
    }

    /* next Activity */
    public void nextActivity(String id) {
        // Maps menu ids to dmode_id extras: CRT to 2, VCRT to 8, INGT to 5, ADPL to 11, OJT to 3,
        // each relaunching this activity on top of the current one. AL and OC only show a toast,
        // AE opens Ask_expert with user_id, and any other id goes to the superclass.
        if (id.equals("CRT")) {
            Intent i = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            i.putExtra("dmode_id", "2");
            startActivity(i);
        } else if (id.equals("VCRT")) {
            Intent i = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            i.putExtra("dmode_id", "8");
            startActivity(i);
        } else if (id.equals("INGT")) {

            Intent i = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            i.putExtra("dmode_id", "5");
            startActivity(i);
        } else if (id.equals("ADPL")) {
            Intent i = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            i.putExtra("dmode_id", "11");
            startActivity(i);
        } else if (id.equals("OJT")) {
            Intent i = new Intent(this, ScheduledCoursesActivity_Trainer.class);
            i.putExtra("dmode_id", "3");
            startActivity(i);
        } else if (id.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (id.equals("OC")) {

            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();

        } else if (id.equals("AE")) {
            Intent i = new Intent(this, Ask_expert.class);
            i.putExtra("user_id", user_id);
            startActivity(i);
        } else {
            super.nextActivity(id);
        }
    }

    /* Advances the download progress by one finished file */
    public boolean handleMessage(Message msg) {
        // The percentage is curCount divided by the float totalCount, times 100; with the default
        // 100 the 25th message gives 25 percent and the 100th dismisses the dialog.
        curCount++;
        Log.i("Count ", "mcount " + curCount);
        float per = ((curCount / totalCount) * ((float) 100));
        Log.i("Count per ", "per " + per);

        // The bar is updated before the check, so the dialog closes as soon as the percentage
        // reaches 100 or more.
        mProgressDialog.setProgress((int) per);
        if (per < 100) {
            mProgressDialog.setProgress((int) per);
        } else {
            mProgressDialog.dismiss();
        }
        return true;
    }




  /**
   * Sets header_menu_title from dmode: 4 and 5 show E-Learning, 8 VCRT, 2 Trainer Diary, 11 ADPL,
   * 3 OJT and 6 Survey; any other value leaves the text unchanged.
   */
  @Override
    public void menu_title() {
        if (dmode.equals("5")) {
            header_menu_title.setText("E-Learning");          }

        if (dmode.equals("8")) {
            header_menu_title.setText("VCRT");          }


        if (dmode.equals("2")) {
            header_menu_title.setText("Trainer Diary");

        }
        if (dmode.equals("11")) {
            header_menu_title.setText("ADPL");
        }


        if (dmode.equals("3")) {
            header_menu_title.setText("OJT");
        }

        if (dmode.equals("4")) {
            header_menu_title.setText("E-Learning");           }
        if (dmode.equals("6")) {
            header_menu_title.setText("Survey");           }



    }

    /**
     * Applies the same dmode-to-title mapping as menu_title, but to the support action bar.
     */
    @Override
    public void menu_title1() {
        if (dmode.equals("5")) {
            getSupportActionBar().setTitle("E-Learning");          }

        if (dmode.equals("8")) {
            getSupportActionBar().setTitle("VCRT");          }


        if (dmode.equals("2")) {
            getSupportActionBar().setTitle("Trainer Diary");
        }

        if (dmode.equals("11")) {
            getSupportActionBar().setTitle("ADPL");
        }

        if (dmode.equals("3")) {
            getSupportActionBar().setTitle("OJT");
        }

        if (dmode.equals("4")) {
            getSupportActionBar().setTitle("E-Learning");           }
        if (dmode.equals("6")) {
            getSupportActionBar().setTitle("Survey");
        }

    }
    @Override
    public void onBackPressed() {
        // Back always opens the main menu activity and finishes this one, instead of returning to
        // the previous screen on the stack.
        Intent mainIntent = new Intent(ScheduledCoursesActivity_Trainer.this, Vodafone_MainMenu.class);
        startActivity(mainIntent);
        finish();
    }
}
