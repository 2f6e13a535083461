/*
 * Shows the participants of one training session to a trainer, fetched from the web service and
 * listed in a searchable RecyclerView. onCreate reads the course and session identifiers from the
 * launching Intent, and init resolves the logged-in user from the local database and posts the
 * participant request. The response fills the adapter, and text typed in the search box filters
 * it. Helper methods read course and quiz content from the local database and download any file
 * not yet on external storage, with handleMessage advancing a shared progress dialog as each
 * download reports back. The toolbar, logout dialog, delivery-mode navigation and back handling
 * route the user to other screens and carry the session extras along.
 */
package com.melraro.ahl.TrainerDiary.Session_Participant_Trainer;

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
import com.melraro.ahl.TrainerDiary.Session_Trainer.SessionActivity_Trainer;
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

public class Session_Participant_Activity_Trainer extends Drawer {
    /**
     * Base address shared by the participant request and by every content download, which appends
     * a relative file path from the database to it.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.example/learn/web/";
    /**
     * Timeout in milliseconds for one attempt of the participant request; the retry policy
     * combines it with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    DBHandler dbHandler;
    DBHandler dbhandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String user_id;
    SQLiteDatabase sb;
    MelraroDb melraroDb;
    ProgressBar progressBar;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    Context ctx;
    Notify_sql notify_sql;
    Toolbar toolbar;
    private List<CRT> data;

    /**
     * Long-form day and date pattern built with the default locale.
     */
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    String rating="0";
    String current_screen_id="1";

    /**
     * Builds a new pool on every call, so each caller that asks for one gets separate threads.
     * Core and maximum size are equal, so the pool never grows past that size and extra tasks wait
     * in the unbounded queue. For example, on a four-processor device the pool runs eight threads
     * at once.
     */
    @NonNull
    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int core = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(core * 2, core * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Last lists read from the database by getCourseContents and getQuizContents; they are
     * overwritten on each call, and the returned lists are separate copies.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    /**
     * Horizontal, non-cancelable progress dialog shown by the download methods and advanced and
     * closed by handleMessage.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Count of progress messages handled so far; with totalCount at 100, each message adds one
     * percentage point.
     */
    int curCount = 0;
    float totalCount = 100;
    /**
     * dmode holds the "dmode_id" extra and is used for the request, the database queries and
     * navigation back. dmode_id and course_id are read by totalFileCount.
     */
    String dmode,dmode_id,dmode_id____,dmode_code,schedule_course_id,course_id,schedule_course_title,session_id,session_name,session_pro_id,subject_id,unread,where;

    /*session list*/
    Button submit_attendance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared drawer layout must exist before this screen's layout is inflated into its
        // frameLayout.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.session_participant_trainer, frameLayout);

        Intent intent = getIntent();
        // The extra named "dmode_id" is stored in dmode, not in the dmode_id field; onBackPressed
        // writes it back under the same key.
        dmode = intent.getStringExtra("dmode_id");
        schedule_course_id = intent.getStringExtra("schedule_course_id");
        schedule_course_title= intent.getStringExtra("schedule_course_title");
        session_id= intent.getStringExtra("session_id");
        session_name= intent.getStringExtra("session_name");

        ctx = this;
        notify_sql = new Notify_sql(ctx);
        Log.i("schedule_course_title12","schedule_course_title12 "+schedule_course_title);

        Log.i("dmode","ScheduledCoursesActivity_Trainer dmode : "+dmode+", schedule_course_id "+schedule_course_id+", session_id "+session_id+", session_name "+session_name);

        mProgressDialog = new ProgressDialog(Session_Participant_Activity_Trainer.this);

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // The unread notification count is read once here; initToolbars uses it to draw the badge.
        unread = notify_sql.getCount();

        // init runs last because the participant request it sends reads dmode, schedule_course_id
        // and session_id, which must already be set.
        init();

    }

    Session_Participant_Adapter_Trainer myCrtViewAdapter;
    EditText search_list_view;
    RelativeLayout search_rl;
    RecyclerView crtRecyclerView;
    LinearLayoutManager recyview;
    TextView noListData;


    /**
     * Resolves the views and the current user, then starts the network load. The login name comes
     * from the "loginData" preferences; with no saved name the lookup receives null.
     */
    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noListData = (TextView)findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());

        loginPreferences = this.getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        String loginId = loginPreferences.getString("username", null);

        // Every matching login row sets user_id and sends its own request. With several rows,
        // several requests run, and user_id ends up holding the last row's id.
        List<UserLogin> userLoginDatas = dbHandler.getUserLoginArrayList(loginId);
        if (userLoginDatas != null) {
            for (UserLogin userLoginData : userLoginDatas) {
                user_id = userLoginData.getUserid();
                getTrainerSession(userLoginData.getUserid());
            }
        }

    }

    /**
     * Posts the "getTrainerSesPart" module request through the application's shared Volley queue.
     * The listeners run later, once the response arrives, so nothing on screen changes until then.
     */
    private void getTrainerSession(String user_id)

    {

        Log.i("","getTrainerSesPart userid: "+user_id+", dmode: "+dmode+", schedule_course_id: "+schedule_course_id+", session_id: "+session_id);
        Log.e("userid", user_id);
        Log.e("getTrainerCourse url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");

        StringRequest postRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getTrainerSesPart response", "getTrainerSesPart response: "+response);
                        try {
                            // The body must be a JSON object with a "message" object whose
                            // "success" value reads "true" and whose "data" string deserializes to
                            // the participant result. Any other success value leaves the list
                            // empty and shows no message.
                            JSONObject j1 = new JSONObject(response);

                            JSONObject jko = j1.getJSONObject("message");
                            if (jko.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", jko.getString("data").toString());
                                Session_Paricipant_Data_Trainer getTrainerSessionParicipant = gson.fromJson(jko.getString("data").toString(), Session_Paricipant_Data_Trainer.class);
                                Log.e("getTrainerCourse size: ", getTrainerSessionParicipant.getResult().size() + "");

                                // Create a new ThreadPoolExecutor with 2 threads for each processor on the
                                // device and a 60 second keep-alive time.
                                final ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();

                                // An empty result list leaves the adapter unset and the search box
                                // without a listener.
                                if(getTrainerSessionParicipant.getResult().size()>0) {

                                    crtRecyclerView.setHasFixedSize(true);
                                    // Each successful response adds another divider decoration, so
                                    // repeated loads on the same RecyclerView stack dividers.
                                    crtRecyclerView.addItemDecoration(new DividerItemDecoration(Session_Participant_Activity_Trainer.this, DividerItemDecoration.VERTICAL));
                                    List results = getTrainerSessionParicipant.getResult();
                                    Log.i("","getTrainerCourse size: "+results.size());
                                    // Row clicks are handled by an empty listener, so tapping a
                                    // participant does nothing here.
                                    myCrtViewAdapter = new Session_Participant_Adapter_Trainer(Session_Participant_Activity_Trainer.this, results, new RecyclerViewClickListener() {
                                        @Override
                                        public void onRecycleViewClick(View v, int position) {
                                        }
                                    });
                                    Log.i("crt data", "  crt data: 1 " + data);
                                    crtRecyclerView.setLayoutManager(new LinearLayoutManager(Session_Participant_Activity_Trainer.this, LinearLayoutManager.VERTICAL, false));
                                    crtRecyclerView.setAdapter(myCrtViewAdapter);
                                    // This is always true inside the outer size check; the watcher
                                    // is attached once per successful response.
                                    if (results.size() > 0) {
                                        search_list_view.addTextChangedListener(new TextWatcher() {

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable arg0) {
                                                // The whole field is re-read rather than using the
                                                // edit, then lower-cased in the default locale
                                                // before the adapter filters, so matching is
                                                // case-insensitive only if the adapter also
                                                // lower-cases its rows.
                                                String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                                                myCrtViewAdapter.filter(text);

                                            }
                                        });
                                    }

                                }
                            }

                        }  catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or a missing key ends up here and shows a toast; a
                            // successful response with unexpected data types is not caught by this
                            // handler.
                            Toast.makeText(getApplicationContext(), "Could not load participants", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, including a timeout after all retries, only shows a
                        // toast; the list stays as it was.
                        Toast.makeText(getApplicationContext(), "Could not load participants, please try again", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "getTrainerSesPart");
                params.put("userid", user_id);
                params.put("dmode_id", dmode);
                params.put("schedule_course_id", schedule_course_id);
                params.put("session_id", session_id);
                return params;
            }
        };

        // Each attempt waits up to MY_SOCKET_TIMEOUT_MS, and later attempts use the default
        // backoff multiplier to lengthen that timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);

    }


    /**
     * Returns a fresh copy of the course content rows for the given mode, scheduled course and
     * course, queried with four "0" filter arguments. An empty query result gives an empty list.
     */
    private List<CourseContnet> getCourseContents(String dmode,String schedule_course_id,String course_id) {
        List<CourseContnet> allContents = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode,schedule_course_id,course_id, "0","0","0","0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet courseContnet : courseContnetsArrayList) {
                allContents.add(courseContnet);
            }
        }
        return allContents;
    }

    /**
     * Downloads each course content file that is missing from the ".audiContent" folder on
     * external storage. The guard and the fetch below call getCourseContents separately, so the
     * database is queried up to three times per call.
     */
    private void downloadContent(String dmode,String schedule_course_id,String course_id) {
        if (getCourseContents(dmode,schedule_course_id,course_id).isEmpty() || getCourseContents(dmode,schedule_course_id,course_id).size() <= 0)
            return;
        List<CourseContnet> courseContentList = getCourseContents(dmode,schedule_course_id,course_id);
        // Create a new ThreadPoolExecutor with 2 threads for each processor on the
        // device and a 60 second keep-alive time.
        final ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
        if (courseContentList.size() > 0) {
            // count is a 1-based position in the list and is passed to each LongThread with the
            // download URL and file name.
            int count = 0;
            for (CourseContnet content : courseContentList) {
                count++;
                try {
                    String filePath = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                    String fileExt = content.getFile_name().trim();
                    File root = Environment.getExternalStorageDirectory();
                    // The local copy is found by the trimmed file name alone, so two contents with
                    // the same name share one local file and the second is treated as already
                    // downloaded.
                    File ROOT_DIR = new File(root.getAbsolutePath().toString()+"/.audiContent/"+fileExt);
                    boolean exists = ROOT_DIR.exists();
                    Log.i("isAvaibale "," "+root.getAbsolutePath()+"/.audiContent/"+fileExt+"  "+exists);
                    if (exists) {
                        Log.i("Content file", "This file has already been downloaded "+fileExt);
                    } else{
                        // The dialog opens when the first missing file is found. The Handler is
                        // created on the calling thread, so progress messages come back to that
                        // thread's looper.
                        mProgressDialog.show();
                        Log.i("Content file :", filePath);
                        threadPoolExecutor.execute(new LongThread(count, filePath, fileExt, new Handler(), true));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }

    }

    /**
     * Same as getCourseContents but reads quiz content rows, with no extra filter arguments.
     */
    private List<QuizContent> getQuizContents(String dmode,String schedule_course_id,String course_id) {
        List<QuizContent> quizallContents = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode,schedule_course_id,course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent quizContent : quizContnetsArrayList) {
                quizallContents.add(quizContent);
            }
        }
        return quizallContents;
    }

    /**
     * Quiz counterpart of downloadContent, storing files under ".audiQuizContent" and dispatching
     * LongThreadQuiz tasks from a separate pool.
     */
    private void downloadQuizContent(String dmode,String schedule_course_id,String course_id) {
        if (getQuizContents(dmode,schedule_course_id,course_id).isEmpty() || getQuizContents(dmode,schedule_course_id,course_id).size() <= 0)
            return;
        List<QuizContent> courseContentList = getQuizContents(dmode,schedule_course_id,course_id);
        // Create a new ThreadPoolExecutor with 2 threads for each processor on the
        // device and a 60 second keep-alive time.
        final ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
        if (courseContentList.size() > 0) {

            int count = 0;

            for (QuizContent content : courseContentList) {
                count++;
                try {
                    String filePath = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                    // The local name is the path's last segment with its leading slash kept. For a
                    // path "quiz/a.mp3" that gives "/a.mp3". A path with no slash makes
                    // lastIndexOf return -1, and substring then throws, so that entry is skipped
                    // by the catch below.
                    String fileExt = content.getFile_path().substring(content.getFile_path().lastIndexOf("/"));
                    File root = Environment.getExternalStorageDirectory();
                    File ROOT_DIR = new File(root.getAbsolutePath().toString()+"/.audiQuizContent/"+fileExt);
                    boolean exists = ROOT_DIR.exists();
                    Log.i("isAvaibale "," "+root.getAbsolutePath()+"/.audiQuizContent/"+fileExt+"  "+exists);

                    if (exists) {
                        Log.i("Content file", "This file has already been downloaded "+fileExt);
                    } else{
                        mProgressDialog.show();
                        Log.i("Content file :", filePath);
                        threadPoolExecutor.execute(new LongThreadQuiz(count, filePath, fileExt, new Handler(), true));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

    }

    /**
     * Counts course content files that are not yet on external storage, using the same name rule
     * as downloadContent. It reads the dmode_id and course_id fields, so it gives 0 until a query
     * with those values returns rows. For example, three contents with one already saved give 2.
     */
    private int totalFileCount() {
        int totalcount = 0;
        if (getCourseContents(dmode_id,schedule_course_id,course_id).isEmpty() || getCourseContents(dmode_id,schedule_course_id,course_id).size() <= 0)
            return totalcount;
        List<CourseContnet> courseContentList = getCourseContents(dmode_id,schedule_course_id,course_id);
        if (courseContentList.size() > 0) {
            for (CourseContnet content : courseContentList) {
                try {
                    String filePath = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + content.getFile_path();
                    String fileExt = content.getFile_name().trim();
                    File root = Environment.getExternalStorageDirectory();
                    File ROOT_DIR = new File(root.getAbsolutePath().toString()+"/.audiContent/"+fileExt);
                    boolean exists = ROOT_DIR.exists();
                    if (!exists) {
                        totalcount++;
                    }
                } catch (Exception e) {
                }
            }
            Log.i("totalCount ", "totalCount " + totalcount);
        }

        return totalcount;
    }


    /**
     * Builds card data for every scheduled course of the current mode, queried with a "0" filter
     * argument. It switches between the list and the empty-state text depending on whether any
     * course was found.
     */
    private List<CRT> getCRTdata() {

        List<CRT> data = new ArrayList<>();
        scheduledCoursesArrayList = dbHandler.getScheduleCourseList(dmode,"0");


        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());


        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses scheduledCourses : scheduledCoursesArrayList) {

                // Each card gets a fixed icon, the title and course name, start and end shortened
                // by DateFormatchange, a status computed from the raw start and end strings, and
                // the pre-reading flag.
                data.add(new CRT(R.drawable.manual,
                        scheduledCourses.getSchedule_course_title(),scheduledCourses.getCourse_name(),
                        DateFormatchange(scheduledCourses.getSchedule_start_date()),
                        DateFormatchange(scheduledCourses.getSchedule_end_date()),
                        new DateUtils().getStatus(scheduledCourses.getSchedule_start_date(),scheduledCourses.getSchedule_end_date()),
                        scheduledCourses.getPre_reading_enable()));
            }
        }else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }

        return data;
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp to day and short month name, with a trailing
     * space kept in the output pattern. Month names follow the default locale. Text that does not
     * parse is logged and gives an empty string.
     */
    private String DateFormatchange(String datem) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatterOut = new SimpleDateFormat("dd MMM ");
        Date date = null;
        String str = "";
        try {
            date = formatter.parse(datem);
            str = formatterOut.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Wires the bottom toolbar's back, notifications and refresh items, then draws the unread
     * badge on the notifications item.
     */
    private void initToolbars() {

        Toolbar bottom_toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottom_toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Handle the menu item
                        int id = item.getItemId();
                        // The back item always opens MainActivity and leaves this activity on the
                        // stack, unlike onBackPressed, which returns to the session list.
                        if (id == R.id.action_back) {

                            Intent back = new Intent(Session_Participant_Activity_Trainer.this,MainActivity.class);
                            startActivity(back);
                        }
                        if (id == R.id.action_news) {

                            Intent noti = new Intent(Session_Participant_Activity_Trainer.this,Notify.class);
                            startActivity(noti);
                        }
                        if (id == R.id.action_save) {

                            // The refresh item only shows a toast; it does not resend the
                            // participant request.
                            Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                        }

                        return true;
                    }
                });

        bottom_toolbar.inflateMenu(R.menu.main);

        final MenuItem menuItem_bottom1 = bottom_toolbar.getMenu().findItem(R.id.action_news);
        // The notifications item uses a custom action view, so taps land on that view's click
        // listener below rather than on the menu listener above.
        MenuItemCompat.setActionView(menuItem_bottom1, R.layout.counter_menuitem_layout);

        final View root_bottom_layout = MenuItemCompat.getActionView(menuItem_bottom1);
        root_bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Session_Participant_Activity_Trainer.this, Notify.class);
                startActivity(next);
            }
        });

        Log.i("123c","123c "+unread);
        TextView notificationCount = (TextView) root_bottom_layout.findViewById(R.id.count);
        // A null count leaves the badge as inflated. The string must be a decimal integer, since
        // Integer.parseInt throws on anything else.
        if(unread!= null) {
            if (unread.equals("0")) {
                notificationCount.setVisibility(View.GONE);
            } else {
                notificationCount.setText(unread);
            }

            int count = Integer.parseInt(unread);
            // Counts of two or more digits get a 10sp font so they fit in the badge; for example
            // "12" is shrunk and "7" is not.
            if (count > 9) {
                notificationCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            }
        }

    }


    /**
     * Asks for confirmation before logging out. Yes opens the Login screen and finishes this
     * activity, and No only closes the dialog.
     */
    private void exit_alerts() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Do You Want to logout ?");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int id) {
                Intent main = new Intent(Session_Participant_Activity_Trainer.this, Login.class);
                startActivity(main);
                finish();
            }
        });
        builder.show();
    }


    /**
     * Maps a delivery code to the trainer's batches with a dmode_id extra: CRT 2, VCRT 8, INGT 5, ADPL
     * 11, OJT 3. AL and OC only show a toast, AE opens Ask_expert, and other codes go on to
     * NextActivity. dmode must not be null.
     */
    public void nextActivity(String dmode) {


        if (dmode.equals("CRT")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            next.putExtra("dmode_id", "2");
            startActivity(next);
        } else if (dmode.equals("VCRT")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            next.putExtra("dmode_id", "8");
            startActivity(next);
        } else if (dmode.equals("INGT")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            next.putExtra("dmode_id", "5");
            startActivity(next);

        } else if (dmode.equals("ADPL")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            next.putExtra("dmode_id", "11");
            startActivity(next);

        } else if (dmode.equals("OJT")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, ScheduledCoursesActivity_Trainer.class);
            next.putExtra("dmode_id", "3");
            startActivity(next);
        } else if (dmode.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (dmode.equals("OC")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (dmode.equals("AE")) {
            Intent next = new Intent(Session_Participant_Activity_Trainer.this, Ask_expert.class);
            next.putExtra("user_id", user_id);
            startActivity(next);
        } else {
            // Codes not matched above are passed to the drawer's own handling.
            super.nextActivity(dmode);
        }


    }

    @Override
    public void menu_title() {
        // The header shows the session name from the Intent, which is null if the launcher omitted
        // that extra.
        header_menu_title.setText(session_name);
    }


    /**
     * Each call counts one finished download. curCount is divided as a float, so with totalCount
     * at 100 the percentage equals the count: for example, the 37th message gives 37.0, and the
     * progress is set to 37. The dialog closes at the 100th message however many files were
     * actually started.
     */
    public boolean handleMessage(Message msg) {
        curCount++;
        Log.i("Count ","mcount "+curCount);
        float per = curCount / totalCount * 100;

        Log.i("Count per ","per "+per);
        mProgressDialog.setProgress(Double.valueOf(per).intValue());

        if (per >= 100.00) {

            mProgressDialog.dismiss();
        } else {
            mProgressDialog.setProgress(Double.valueOf(per).intValue());
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Rebuilds the session list Intent with every identifier this screen received, so
        // SessionActivity_Trainer can reload the same session.
        Intent back_noti = new Intent(Session_Participant_Activity_Trainer.this,SessionActivity_Trainer.class);
        back_noti.putExtra("dmode_id", dmode);
        back_noti.putExtra("schedule_course_id", schedule_course_id);
        back_noti.putExtra("session_id", session_id);
        back_noti.putExtra("session_name", session_name);
        back_noti.putExtra("schedule_course_title", schedule_course_title);
        Log.i("sesionpart ","sesionpart123 "+dmode+schedule_course_id+session_id+session_name+schedule_course_title);
        startActivity(back_noti);
        // finish removes this screen so that Back from the session list does not return here.
        finish();
    }

}
