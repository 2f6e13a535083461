/*
 * Shows the answers to one expert query, chosen by the "ask" extra of the launching intent, while
 * the "ans" extra is handed to the list adapter. It reuses the query list layout and resolves the
 * user id the same way, through the saved username and the local user table. It then posts a
 * "getAskExpertview" request with the user id and the query id. A successful non-empty result is
 * parsed with Gson and bound to a new answer adapter, and back always returns to the query list.
 */
package com.melraro.ahl.Ask_expert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Ask_expert_view_ans extends Drawer {
    RecyclerView askView;
    Ask_expert_ans_adopter ask_expert_adopter;
    LinearLayoutManager recyview;
    Ask_expert_ans_data_list ask_expert_data_list;
    public static final String url = "https://portal.example/learn/web/webservice.php";
    ArrayList<String> msg;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    private SharedPreferences.Editor loginPrefsEditor;

    TextView comment_count;
    LinearLayout askid;
    Context ctx;
    /**
     * unread feeds the toolbar badge, ask is the query id sent to the server, and des is passed to
     * the answer adapter.
     */
    String unread,ask,des;

    Notify_sql notify_sql;

    ArrayList<Ask_expert_ans_data> ask_expert_data;

    ImageView action_sync, action_notify, action_home;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    SQLiteDatabase sb;
    private SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the same layout as the query list into the drawer frame, so the list view id
        // askid is shared between the two screens.
        getLayoutInflater().inflate(R.layout.activity_ask_expert_view, frameLayout);

        askView = (RecyclerView) findViewById(R.id.askid);
        askView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyview = new LinearLayoutManager(ctx);
        askView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));


        dbHandler = new DBHandler(getApplicationContext());
        melraroDb = new MelraroDb(this);
        ctx = this;

        askView.setHasFixedSize(true);

        // Both extras are read here, before the request is queued, because getParams sends ask and
        // the response listener passes des to the adapter.
        Intent intent=getIntent();
        ask=intent.getStringExtra("ask");
        des=intent.getStringExtra("ans");
        // onlineAsk must run first: it is the only place this class assigns loginPreferences, and
        // onlinedownload reads it straight away.
        onlineAsk();
        onlinedownload();


    }

    /**
     * Looks up rows for the saved username and keeps the last row's id in user_id. A null list
     * leaves it unchanged.
     */
    private void onlineAsk() {
        loginPreferences = this.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userList = dbHandler.getUserLoginArrayList(username);
        if (userList != null) {
            for (UserLogin newUserLogin : userList) {
                user_id = newUserLogin.getUserid();
            }

        }
    }

    private void onlinedownload() {
        String username = loginPreferences.getString("username", null);
        Log.i("UserName", username);
        ArrayList<UserLogin> userList = dbHandler.getUserLoginArrayList(username);
        if (userList != null) {
            // Sends one request per matching row. With several rows, the last response to arrive
            // decides the adapter.
            for (UserLogin newUserLogin : userList) {
                String userId = newUserLogin.getUserid();
                downloadAsk_expert(userId);
                Log.i("online_UserId", userId);
            }
        }
    }

    private void downloadAsk_expert(final String userId) {
        Log.e("userid",userId);
        Log.e("downloadAsk_expert url",url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("downloadAsk_expert", response);
                        try {
                            // Uses the same envelope as the query list, a "message" object with
                            // "success" and "data". Missing keys throw JSONException, which is
                            // logged and leaves the screen unchanged.
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject = jsonObject.getJSONObject("message");
                            // The string comparison accepts both a JSON boolean true and the
                            // string "true".
                            if (jsonObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", jsonObject.getString("data").toString());
                                // The data value is read back as JSON text and parsed by Gson into
                                // the answer wrapper.
                                ask_expert_data_list = gson.fromJson(jsonObject.getString("data").toString(), Ask_expert_ans_data_list.class);
                                Ask_expert_ans_data_list courseListWrapper = ask_expert_data_list;
                                Log.e("getTrainerCourse size: ", "" + courseListWrapper.getResult().size());

                                getThreadPoolExecutor();

                                // An empty result keeps any adapter already set; otherwise a new
                                // adapter replaces it.
                                if (courseListWrapper.getResult().size() > 0) {
                                    //query wrapper to get result
                                    ask_expert_data = ask_expert_data_list.getResult();

                                    int ask_expert_data_size__ = ask_expert_data.size();
                                    for (int i = 0; i < ask_expert_data_size__; i++) {
                                    }

                                    Log.i("", "onlinrscheduledCoursesArrayList UpComing size: " + ask_expert_data.size());
                                    // The adapter takes the context, the "ans" text from the
                                    // intent and the parsed answers.
                                    ask_expert_adopter = new Ask_expert_ans_adopter(ctx,des, ask_expert_data);
                                    askView.setAdapter(ask_expert_adopter);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @NonNull
                    public ThreadPoolExecutor getThreadPoolExecutor() {
                        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                        int KEEP_ALIVE_TIME = 60;
                        TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
                        return new ThreadPoolExecutor(
                                NUMBER_OF_CORES * 2,
                                NUMBER_OF_CORES * 2,
                                KEEP_ALIVE_TIME,
                                KEEP_ALIVE_TIME_UNIT,
                                new LinkedBlockingQueue<Runnable>());
                    }
                },
                new Response.ErrorListener() {
                    // Request failures show a short message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Unable to load answers", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            // Sends the module name, the user id and the query id from the "ask" extra as form
            // fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getAskExpertview");
                params.put("userid", userId);
                params.put("ask_id", ask);
                return params;
            }
        };

        // Each attempt times out after MY_SOCKET_TIMEOUT_MS, with Volley's default retry count and
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);
    }


    /**
     * Called by the drawer base. This screen always shows the fixed "Expert Answers" header.
     */
    @Override
    public void menu_title() {
        header_menu_title.setText("Expert Answers");
    }

    /**
     * Sets up the bottom toolbar the same way as the query list: back opens the main screen with a
     * toast, and the news item and the counter view open notifications.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_back:
                        Intent intent_back = new Intent(Ask_expert_view_ans.this, MainActivity.class);
                        startActivity(intent_back);
                        Toast.makeText(getApplicationContext(), "You are Already in Home Page", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(Ask_expert_view_ans.this, Notify.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
        bottomToolbar.inflateMenu(R.menu.main);
        MenuItem menuItem = bottomToolbar.getMenu().findItem(R.id.action_news);

        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(menuItem);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Ask_expert_view_ans.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        comment_count = (TextView) view.findViewById(R.id.count);
        // Badge rules: "0" hides the badge and other values are shown. parseInt needs a whole
        // number, and values above 9, such as "10", drop the text to 10sp.
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility((View.GONE));
            } else {
                comment_count.setText(unread);

            }
            if (Integer.parseInt(unread) > 9)
                comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (Integer.parseInt(unread) > 0) {
            }
        }


    }
    /**
     * Back always opens the query list and finishes this screen, whatever the FAQ preference
     * holds.
     */
    @Override
    public void onBackPressed() {
        Intent ask_ex = new Intent(Ask_expert_view_ans.this, Ask_expert_view.class);
        startActivity(ask_ex);
        finish();
    }
}
