/*
 * Builds the dashboard screen inside the drawer layout: it shows a count of NEW quiz attempts,
 * wires tiles to the performance, trainer schedule and DemoNumber screens, and loads a list of
 * report links from the server. init reads the saved username from the "loginData" preferences,
 * looks up matching UserLogin rows in the local database, and calls getParticipantFeedback once
 * for each row. That call posts a form request through the application's shared Volley queue. On a
 * successful response the "data" object is parsed with Gson into DashBoard_Data and shown through
 * DashBoard_Adapter, where tapping a row opens the report URL in Ad_Web_View.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.ad_webview.Ad_Web_View;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.dashboard.performance.perfomancemain.PerformanceMainAct;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoard_Activity extends Drawer {
    DashBoard_Adapter participant_feed_adapter;
    String user_id;
    RecyclerView part_feed_rv;
    ArrayList<DashBoard_Model> dbBoard_model;
    Context ctx;
    DBHandler dbHandler;
    EditText search_list_view;
    LinearLayoutManager recyview;
    private List<ReportsShow> data;
    /**
     * Initial socket timeout for the reports request, handed to DefaultRetryPolicy together with
     * Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    TextView tvs;
    /**
     * Holds the value Quiz_Count returns for the NEW-attempt condition; it is shown as text in
     * tvs.
     */
    int unreadCount;
    Quiz_Sqlfile sqlfile;
    TextView per_report_tv;
    LinearLayout demonum,reports_New,trainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard layout is inflated into the drawer's content frame, so the findViewById
        // calls below can only find the dashboard views after this line.
        getLayoutInflater().inflate(R.layout.activity_dashboard, frameLayout);
        sqlfile = new Quiz_Sqlfile(this);
        reports_New = (LinearLayout) findViewById(R.id.reports_New);
        reports_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        demonum = (LinearLayout) findViewById(R.id.demonum);
        part_feed_rv = (RecyclerView) findViewById(R.id.recyclerview);
        tvs= (TextView) findViewById(R.id.tvs);
        // The argument is a SQL condition fragment that includes its own GROUP BY on
        // schedule_course_id and course_id, handed unchanged to Quiz_Count.
        unreadCount=sqlfile.Quiz_Count("attempt_status='NEW'  group by schedule_course_id,course_id");
        per_report_tv = (TextView) findViewById(R.id.per_report_tv);
        per_report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashBoard_Activity.this, PerformanceMainAct.class));
            }
        });
        // Concatenating with "" turns the int into text; passing the bare int to setText would
        // make Android treat it as a string resource id.
        tvs.setText(unreadCount+"");
        trainer= (LinearLayout) findViewById(R.id.trainer);
        trainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashBoard_Activity.this, ScheduledCoursesActivity_Trainer.class);
                // Both extras are put as strings, so the receiving screen must read them with
                // getStringExtra.
                i.putExtra("dmode_id","2");
                i.putExtra("dmode_code","CRT");
                startActivity(i);
            }
        });
        // init starts the network request; its result arrives later on the main thread through the
        // Volley listener, after onCreate has returned.
        init();
        demonum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard_Activity.this, DemoNumber.class));

            }
        });
    }

    /**
     * Sets up the database handler and the login preferences, then resolves the current user and
     * requests that user's reports.
     */
    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // If no username was saved, null is passed to getUserLoginArrayList as is.
        String p = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(p);
        if (userLoginArrayList != null) {
            // One request is sent per returned row, and user_id ends up holding the last row's id;
            // a null or empty list sends no request, so the list stays empty.
            for (UserLogin logindata : userLoginArrayList) {
                user_id = logindata.getUserid();
                getParticipantFeedback(logindata.getUserid());
            }
        }

    }



    /**
     * Posts module=getMobReports with the user id and fills the list on success. Network errors
     * show a message and leave the list as it was.
     */
    private void getParticipantFeedback(final String userid) {
        Log.e("userid", userid);
        final String urlgetCourses = "https://portal.example/learn/web/webservice.php";
        Log.e("getMobReports url", urlgetCourses);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlgetCourses, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("getMobReports response", response);
                try {
                    // The response is expected to be an object with a "message" object that
                    // carries "success" and "data".
                    JSONObject json = new JSONObject(response);
                    JSONObject parentobj = json.getJSONObject("message");
                    // Reading "success" with toString makes both the boolean true and the string
                    // "true" match; any other value changes nothing and shows no message.
                    String msg = parentobj.get("success").toString();
                    if (msg.equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", parentobj.getString("data").toString());

                        // getString returns the JSON text of "data" whether it is a nested object
                        // or a string. Gson then fills each DashBoard_Model by matching JSON keys
                        // to the field names mr_id, title, desc, url_link and status.
                        final DashBoard_Data data = gson.fromJson(parentobj.getString("data").toString(), DashBoard_Data.class);
                        Log.e("getParticipantFeedback size: ", data.getResult().size() + "");
                        getThreadPoolExecutor();

                        // An empty result leaves the RecyclerView with no adapter, so no rows are
                        // drawn.
                        if (data.getResult().size() > 0) {
                            part_feed_rv.setHasFixedSize(true);
                            part_feed_rv.addItemDecoration(new DividerItemDecoration(DashBoard_Activity.this, DividerItemDecoration.VERTICAL));
                            final List<DashBoard_Model> data_feedback = data.getResult();
                            Log.i("", "getTrainerCourse size: " + data_feedback.size());
                            // The click handler and the adapter use the same list, so the position
                            // the adapter reports indexes the tapped entry.
                            participant_feed_adapter  = new DashBoard_Adapter(DashBoard_Activity.this, data_feedback, new RecyclerViewClickListener() {
                                @Override
                                public void onRecycleViewClick(View v, int position) {
                                    String url_link = data_feedback.get(position).getUrl_link();
                                    Intent ch = new Intent(DashBoard_Activity.this, Ad_Web_View.class);
                                    // NEW_TASK together with CLEAR_TASK clears the current task,
                                    // so this dashboard is removed from the back stack when the
                                    // web view opens.
                                    ch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    ch.putExtra("header_menu_title", data_feedback.get(position).getTitle());
                                    ch.putExtra("webURL", url_link);
                                    startActivity(ch);
                                }
                            });

                            part_feed_rv.setLayoutManager(new LinearLayoutManager(DashBoard_Activity.this, LinearLayoutManager.VERTICAL, false));
                            part_feed_rv.setAdapter(participant_feed_adapter);
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the list stays as it was and no message is
                    // shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("getMobReports error", String.valueOf(volleyError));
                Toast.makeText(getApplicationContext(), "Unable to load reports, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getMobReports");
                params.put("userid", userid);
                return params;
            }
        };
        // With Volley's defaults of one retry and multiplier 1, the first attempt waits 5000 ms
        // and the retry waits 5000 + 5000 × 1 = 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on the app-wide Volley queue, which sends it off the main thread
        // and delivers callbacks back on it.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    @NonNull
    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(numberOfCores * 2, numberOfCores * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        return executor;
    }


    @Override
    public void menu_title() {
        header_menu_title.setText("Dashboard");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(DashBoard_Activity.this, Vodafone_MainMenu.class));
        finish();
    }
}
