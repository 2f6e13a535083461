/*
 * Shows a dashboard built from report rows in the local database, with a badge counting NEW quiz
 * attempts and tiles that open other screens. onCreate inflates the layout into the Drawer's
 * frameLayout and reads the badge count through Quiz_Sqlfile. It then turns DBHandler.getReport()
 * rows into ReportsShow items through getReports and hands them to OflineDashBoard_Adapter. The
 * adapter's click listener opens the tapped report in Ad_Web_View. init then resolves the user's
 * id from the username saved in the loginData preferences, and Back always leads to
 * Vodafone_MainMenu.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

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

import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.ad_webview.Ad_Web_View;
import com.melraro.ahl.dashboard.performance.perfomancemain.PerformanceMainAct;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * frameLayout and header_menu_title are not declared here and come from Drawer, whose menu_title
 * hook is overridden below.
 */
public class OfflineDashBoard extends Drawer {

    ArrayList<DashBoard_Model> dbBoard_model;
    LinearLayout trainer,reports_New,demonum;
    DBHandler dbHandler;
    EditText search_list_view;
    TextView per_report_tv;

    LinearLayoutManager recyview;
    OflineDashBoard_Adapter participant_feed_adapter;
    Context ctx;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String user_id;
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 1000;
    RecyclerView part_feed_rv;
    TextView tvs;
    Quiz_Sqlfile sqlfile;
    int unreadCount;
    ArrayList<DashBoard_Model> scheduledCoursesArrayList;
    /**
     * Starts empty and is replaced only when getReports finds at least one row; the item click
     * listener indexes into it, so it must stay the same list the adapter was built with.
     */
    private List<ReportsShow> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard layout goes inside the Drawer's frameLayout, so every findViewById below
        // depends on this call having run first.
        getLayoutInflater().inflate(R.layout.activity_dashboard, frameLayout);
        sqlfile = new Quiz_Sqlfile(this);
        dbHandler = new DBHandler(this.getApplicationContext());
        reports_New=(LinearLayout) findViewById(R.id.reports_New);
        reports_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        demonum=(LinearLayout)findViewById(R.id.demonum);
        part_feed_rv = (RecyclerView) findViewById(R.id.recyclerview);
        tvs=(TextView)findViewById(R.id.tvs);
        // The condition string keeps attempts whose attempt_status is 'NEW' and adds a grouping by
        // schedule_course_id and course_id; the int Quiz_Count returns for it becomes the badge
        // text.
        unreadCount = sqlfile.Quiz_Count("attempt_status=" + "'NEW'" + "  group by schedule_course_id,course_id");
        per_report_tv=(TextView)findViewById(R.id.per_report_tv);
        per_report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(OfflineDashBoard.this,PerformanceMainAct.class);
                startActivity(intent);
            }
        });
        // Concatenating with an empty string turns the count into text; passing the int straight
        // to setText would be taken as a string resource id.
        tvs.setText(""+unreadCount);
        trainer = (LinearLayout) findViewById(R.id.trainer);
        // When there are no reports, participant_feed_adapter stays null, so setAdapter below
        // receives null and the list shows nothing.
        if (getReports() != null && getReports().size()>0) {
            data = getReports();
            part_feed_rv.setHasFixedSize(true);
            part_feed_rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            participant_feed_adapter = new OflineDashBoard_Adapter(this,data, new RecyclerViewClickListener()
            {
                @Override
                public void onRecycleViewClick(View v, final int position)
                {
                    // position comes from the adapter's getLayoutPosition at click time, so it
                    // indexes this same data list.
                    String   reportUrl = data.get(position).getUrl();

                            Intent adWebView = new Intent(OfflineDashBoard.this, Ad_Web_View.class);
                            // NEW_TASK together with CLEAR_TASK starts the web view in a fresh
                            // task and clears the activities already in that task.
                            adWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            adWebView.putExtra("header_menu_title", data.get(position).getTitle());
                            adWebView.putExtra("webURL", reportUrl);
                            // The intent is built either way but is started only when the
                            // connectivity check passes; otherwise only a Toast appears.
                            if (isInternetOn()) {
                                startActivity(adWebView);
                            } else {
                                Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                            }
                }
            });
        }

        // The layout manager is set even when no adapter was created, so the RecyclerView can
        // still lay out.
        part_feed_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        part_feed_rv.setAdapter(participant_feed_adapter);

        trainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent ScheduledCourse = new Intent(OfflineDashBoard.this, ScheduledCoursesActivity_Trainer.class);
                // Both extras are strings, so the receiving screen must read them with these exact
                // keys and as strings.
                ScheduledCourse.putExtra("dmode_id", "2");
                ScheduledCourse.putExtra("dmode_code", "CRT");
                startActivity(ScheduledCourse);
            }
        });

        // Runs after the list is set up, so user_id and search_list_view are not yet set while
        // onCreate builds the adapter.
        init();

        demonum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OfflineDashBoard.this, DemoNumber.class));
            }
        });
    }

    /**
     * Builds a fresh list on each call by copying mr_id, title, desc and url_link of every
     * DashBoard_Model row into a ReportsShow. It also overwrites scheduledCoursesArrayList.
     * getReport must return a non-null list because size() is called on it. An empty result gives
     * an empty list, not null.
     */
    private List<ReportsShow> getReports() {
        List<ReportsShow> data = new ArrayList<>();

        scheduledCoursesArrayList = dbHandler.getReport();
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        int size = scheduledCoursesArrayList.size();
        if (size > 0) {
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());

            for (DashBoard_Model poc : scheduledCoursesArrayList) {
                data.add(new ReportsShow(poc.getMr_id(), poc.getTitle(), poc.getDesc(), poc.getUrl_link()));
            }

        }
        return data;

    }
    /**
     * Core and maximum pool sizes are both twice the processor count, so 4 processors give a fixed
     * 8 threads. With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of
     * growing the pool. The 60-second keep-alive has no effect on core threads unless
     * allowCoreThreadTimeOut is enabled. Each call creates a new executor.
     */
    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int corePoolSize = Runtime.getRuntime().availableProcessors() * 2;
        int maxPoolSize = corePoolSize;
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    }

    /**
     * A username missing from loginData arrives as null and is passed to getUserLoginArrayList as
     * is.
     */
    private void init() {
        search_list_view=(EditText)findViewById(R.id.search_list_view);
        recyview = new LinearLayoutManager(OfflineDashBoard.this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        String username_text = loginPreferences.getString("username", null);

        ArrayList<UserLogin> userLoginArrayList = this.dbHandler.getUserLoginArrayList(username_text);
        if (userLoginArrayList != null) {
            // When several UserLogin rows come back, each one overwrites user_id, so the last row
            // wins; with a null or empty list user_id stays null.
            Iterator it = userLoginArrayList.iterator();
            while (it.hasNext()) {
                UserLogin user = (UserLogin) it.next();
                this.user_id = user.getUserid();
            }
        }


    }


    @Override
    public void onBackPressed() {
        // Back opens Vodafone_MainMenu and finishes this screen, so the user never returns to
        // whatever screen was below it.
        Intent intent = new Intent(OfflineDashBoard.this,Vodafone_MainMenu.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Dashboard");

    }

}
