/*
 * A drawer-based screen that loads the logged-in user's course feedback items and lists them so
 * each can be accepted or rejected. onCreate inflates the content into the drawer's frame layout
 * and then init finds the user id from the saved username and the local database, sending one
 * request per matching login row. getParticipantFeedback posts to the web service, maps the data
 * field with Gson into ParticipantFeed_Data and, when the result list has items, installs a
 * Participant_Feed_Adapter on the RecyclerView. A network error shows a toast, while an empty or
 * unsuccessful reply leaves the list as it was.
 */
package com.melraro.ahl.Participant_Feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;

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

public class Participant_feedback extends Drawer {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    RecyclerView part_feed_rv;
    Participant_Feed_Adapter participant_feed_adapter;
    EditText search_list_view;
    LinearLayoutManager recyview;
    Context ctx;
    String user_id;
    DividerItemDecoration mDividerItemDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates the screen into the inherited frameLayout, so the RecyclerView can only be
        // looked up after this call.
        layoutInflater.inflate(R.layout.activity_part_feed, frameLayout);

        part_feed_rv = (RecyclerView) findViewById(R.id.recyclerview);
        // init must run after part_feed_rv is assigned, because the response handler it leads to
        // uses that field.
        init();
    }

    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String login_username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> user_login = dbHandler.getUserLoginArrayList(login_username);
        // Each matching login row sends its own request; with several rows, the response that
        // arrives last decides which adapter is shown. With no row, no request is sent and the
        // list stays empty.
        if (user_login != null) {
            for (UserLogin fetchd : user_login) {
                user_id = fetchd.getUserid();
                getParticipantFeedback(fetchd.getUserid());
            }
        }
    }

    private void getParticipantFeedback(final String user_id) {
        Log.e("userid", user_id);
        Log.e("getParticipantFeed url", "https://lms-portal.example/learn/web/webservice.php");
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://lms-portal.example/learn/web/webservice.php",
                new com.android.volley.Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getParticipantFeed response", response);

                        try {
                            JSONObject getParticipantFeed_json = new JSONObject(response);
                            JSONObject getParticipantFeed_success = getParticipantFeed_json.getJSONObject("message");
                            String success = getParticipantFeed_success.get("success").toString();

                            // Only the text true in message.success counts. data is read with
                            // getString, which yields JSON text whether the service sends an
                            // object or an encoded string, and Gson then maps its result array.
                            if (success.equals("true")) {
                                Gson gson_cc = new Gson();
                                Log.e("Data: ", getParticipantFeed_success.getString("data").toString());
                                ParticipantFeed_Data getParticipantFeed = gson_cc.fromJson(getParticipantFeed_success.getString("data").toString(), ParticipantFeed_Data.class);
                                Log.e("getParticipantFeedback size: ", "" + getParticipantFeed.getResult().size());
                                getThreadPoolExecutor();
                                if (getParticipantFeed.getResult().size() > 0) {
                                    part_feed_rv.setHasFixedSize(true);
                                    // The divider is added only once per activity, so later
                                    // responses do not stack extra dividers.
                                    if (mDividerItemDecoration == null) {
                                        mDividerItemDecoration = new DividerItemDecoration(Participant_feedback.this,
                                                DividerItemDecoration.VERTICAL);
                                        part_feed_rv.addItemDecoration(mDividerItemDecoration);
                                    }
                                    List<ParticipantFeed_Model> mylist = getParticipantFeed.getResult();
                                    Log.i("", "getTrainerCourse size: " + mylist.size());
                                    // A new adapter is built for each successful non-empty
                                    // response, which starts with an empty answered map; its row
                                    // click listener does nothing.
                                    participant_feed_adapter = new Participant_Feed_Adapter(Participant_feedback.this, mylist, new RecyclerViewClickListener() {
                                        @Override
                                        public void onRecycleViewClick(View v, int position) {

                                        }
                                    });

                                    part_feed_rv.setLayoutManager(new LinearLayoutManager(Participant_feedback.this, LinearLayoutManager.VERTICAL, false));
                                    part_feed_rv.setAdapter(participant_feed_adapter);
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                }
                ,
                new com.android.volley.Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("getParticipantFeed error", String.valueOf(error));
                        Toast.makeText(Participant_feedback.this, "Unable to load feedback. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

        )

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                //here we pass params
                params.put("module", "getParticipantFeedback");
                // userid is the method argument, which is the login row's id passed from init.
                params.put("userid", user_id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MelraroApplication.getAppInstance().

                addToRequestQueue(stringRequest);
    }

    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Core and maximum sizes are both twice the processor count, so 4 processors give 8
        // threads. With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of
        // adding threads, and the 60 second keep-alive does not retire core threads unless core
        // timeout is turned on. Each call builds a new executor.
        int corePoolSize = Runtime.getRuntime().availableProcessors() * 2;
        int maximumPoolSize = corePoolSize;
        int keepAliveTime = 60;
        TimeUnit seconds = TimeUnit.SECONDS;
        BlockingQueue<Runnable> linkedBlockingDeque = new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime,
                seconds, linkedBlockingDeque);
    }

    @Override
    public void menu_title() {
        // Sets the header text field that comes from Drawer.
        header_menu_title.setText("Participant Course Feedback");
    }
}
