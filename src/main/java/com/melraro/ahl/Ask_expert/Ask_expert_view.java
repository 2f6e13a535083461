/*
 * Shows the signed-in user's expert queries in a searchable list inside the drawer frame, and
 * opens the create screen from three separate controls. onCreate wires the views. Then onlineAsk
 * resolves the user id from the username saved in the "loginData" preferences, through the local
 * user table, and onlinedownload posts one request per matching user row. Each successful response
 * is parsed with Gson into the list wrapper, bound to a new adapter and hooked to the search box.
 * The "ask_expert_faq" preference, "1" or "0", picks both the header title and the screen that
 * back navigation returns to.
 */
package com.melraro.ahl.Ask_expert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.Faq.Faq_Subject_view;
import com.melraro.ahl.Design.Faq.Faq_data;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Ask_expert_view extends Drawer implements View.OnClickListener {
    RecyclerView askView;
    Ask_expert_adopter ask_expert_adopter;
    LinearLayoutManager recyview;
    Ask_expert_data_list ask_expert_data_list;
    Quiz_Sqlfile sqlfile;
    /**
     * Every list request from this screen is posted to this one endpoint, and the module parameter
     * chooses the server action.
     */
    public static final String url = "https://portal.example/learn/web/webservice.php";
    ArrayList<String> msg;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    private SharedPreferences.Editor loginPrefsEditor;
    public String user_id;

    TextView comment_count;
    LinearLayout addquery;
    Context ctx;
    String unread;
    int clickedPosition = -1;
    Notify_sql notify_sql;
    private static final int MENU_ITEM_ITEM1 = 1;


    ArrayList<Ask_expert_data> ask_expert_data;
    EditText search_list_view;
    RelativeLayout rel_my_search;
    Button add;
    ImageView action_sync, action_add, action_search, action_notify, action_home;
    /**
     * Socket timeout in milliseconds, handed to Volley's retry policy for each attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    SQLiteDatabase sb;
    String AskExpert_view;
    ArrayList<Faq_data> faq_data;
    private SharedPreferences loginPreferences;
    LinearLayout action_search_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the drawer's content frame rather than set with
        // setContentView, so the drawer shell stays around it.
        getLayoutInflater().inflate(R.layout.activity_ask_expert_view, frameLayout);
        ctx = this;



        askView = (RecyclerView) findViewById(R.id.askid);
        dbHandler = new DBHandler(getApplicationContext());
        addquery = (LinearLayout) findViewById(R.id.add);
        rel_my_search = (RelativeLayout) findViewById(R.id.rel_my_search);
        search_list_view = (EditText) findViewById(R.id.search_list_view);

        action_search_ll=(LinearLayout)findViewById(R.id.action_search_ll);
        action_search_ll.setVisibility(View.VISIBLE);

        action_search = (ImageView) findViewById(R.id.action_search);
        // Tints the search icon white. Tapping it only reveals the search bar, and typing only
        // filters once a non-empty list has loaded.
        action_search.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        action_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_my_search.setVisibility(View.VISIBLE);
            }
        });


        action_add = (ImageView) findViewById(R.id.action_add);
        action_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add=new Intent(Ask_expert_view.this,Ask_expert_Create.class);
                startActivity(add);
            }
        });



        melraroDb = new MelraroDb(this);
        askView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyview = new LinearLayoutManager(ctx);
        askView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));


        // Assigned here and again in onlineAsk, and onlinedownload relies on it being set before
        // it runs.
        loginPreferences = this.getSharedPreferences("loginData", Context.MODE_PRIVATE);

        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);
        askView.setHasFixedSize(true);


        addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add=new Intent(Ask_expert_view.this,Ask_expert_Create.class);
                startActivity(add);
            }
        });


        // Order matters: onlineAsk fills user_id first, then onlinedownload starts the network
        // fetch, whose result arrives later through Volley's listeners on the main thread.
        onlineAsk();
        onlinedownload();


    }

    private void onlineAsk() {
        loginPreferences = this.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);
        // If several rows match the username, the loop leaves user_id holding the last one. A null
        // list leaves user_id unchanged.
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
        // Unlike onlineAsk, this sends a request for every matching row, so two rows for the same
        // username mean two requests, and whichever response arrives last decides the adapter
        // shown.
        ArrayList<UserLogin> userList = dbHandler.getUserLoginArrayList(username);
        if (userList != null) {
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
        // The listener parses the response body and the anonymous subclass supplies the form
        // fields. The request is only queued at the end of the method, after the retry policy is
        // set.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("downloadAsk_expert", response);
                        try {
                            // Expects a body shaped like {"message": {"success": ..., "data":
                            // ...}}. A missing key throws JSONException, which is caught below and
                            // only logged, leaving the list as it was.
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject = jsonObject.getJSONObject("message");
                            // Comparing the string form accepts both a JSON boolean true and the
                            // string "true". Any other value skips the update without a message.
                            if (jsonObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", jsonObject.getString("data").toString());
                                // getString returns the data value as JSON text, which Gson then
                                // parses into the wrapper whose getResult list feeds the adapter.
                                ask_expert_data_list = gson.fromJson(jsonObject.getString("data").toString(), Ask_expert_data_list.class);
                                Ask_expert_data_list courseListWrapper = ask_expert_data_list;
                                Log.e("getTrainerCourse size: ", "" + courseListWrapper.getResult().size());

                                getThreadPoolExecutor();

                                // With an empty result the adapter is not replaced and no search
                                // listener is added, so the screen keeps whatever it showed
                                // before.
                                if (courseListWrapper.getResult().size() > 0) {
                                    //query wrapper to get result
                                    ask_expert_data = ask_expert_data_list.getResult();

                                    int ask_expert_data_size__ = ask_expert_data.size();
                                    for (int i = 0; i < ask_expert_data_size__; i++) {
                                    }

                                    Log.i("", "onlinrscheduledCoursesArrayList UpComing size: " + ask_expert_data.size());
                                    // The adapter receives both this activity and the context, and
                                    // a fresh adapter replaces any earlier one on each successful
                                    // load.
                                    ask_expert_adopter = new Ask_expert_adopter(Ask_expert_view.this, ctx, ask_expert_data);
                                    askView.setAdapter(ask_expert_adopter);

                                    if (ask_expert_data.size() > 0) {
                                        search_list_view.addTextChangedListener(new TextWatcher() {

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // The query is lowercased with the device locale
                                                // before filtering, so typing "Loan" hands "loan" to
                                                // the adapter.
                                                String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                                                ask_expert_adopter.filter(text);
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start,
                                                                          int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start,
                                                                      int before, int count) {

                                            }
                                        });
                                    }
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
                    // Network failures show a short message to the user, with no retry beyond the
                    // policy below.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("downloadAsk_expert", "request failed", error);
                        Toast.makeText(getApplicationContext(), "Unable to load your queries. Please check your connection and try again.", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            // Only module "getAskExpert" and the user id are sent. The two preference reads here
            // are logged or discarded and never reach the server.
            @Override
            protected Map<String, String> getParams() {

                loginPreferences.getString("ask_expert_subject_id", null);
                String  AskExpert_view = loginPreferences.getString("ask_expert_faq", null);

                Log.i("", " ask_expert_faq : " + AskExpert_view);

                Map<String, String> params = new HashMap<>();
                params.put("module", "getAskExpert");
                params.put("userid", userId);
                return params;
            }
        };

        // Each attempt waits up to MY_SOCKET_TIMEOUT_MS, with Volley's default retry count and
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the application-wide Volley queue, and the listeners above run
        // when it completes.
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);
    }

    /**
     * Builds the bottom toolbar. Menu clicks and the custom counter view both lead to
     * notifications, and the badge text comes from the unread field.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The back item opens the main screen and shows a toast, and the news item opens
                // notifications. Every item is reported as handled by returning true.
                switch (menuItem.getItemId()) {
                    case R.id.action_back:
                        Intent intent_back = new Intent(Ask_expert_view.this, MainActivity.class);
                        startActivity(intent_back);
                        Toast.makeText(getApplicationContext(), "You are Already in Home Page", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(Ask_expert_view.this, Notify.class);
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
                Intent intent = new Intent(Ask_expert_view.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        comment_count = (TextView) view.findViewById(R.id.count);
        // Badge rules: null leaves the badge untouched, "0" hides it, and any other value is shown
        // as is.
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility((View.GONE));
            } else {
                comment_count.setText(unread);

            }
            // unread must hold a whole number here because parseInt is applied to it. Above 9 the
            // text shrinks to 10sp, so "12" is drawn smaller than "5".
            if (Integer.parseInt(unread) > 9)
                comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (Integer.parseInt(unread) > 0) {
            }
        }


    }

    /**
     * Called by the drawer base to set the header. "1" shows the stored ask_expert_title, "0"
     * shows the fixed "Ask Expert" label, and any other string leaves the header as it was.
     */
    @Override
    public void menu_title() {
        String active=loginPreferences.getString("ask_expert_faq",null);
        String title=loginPreferences.getString("ask_expert_title",null);
        if (active.equals("1")){
            header_menu_title.setText(title);
        }
        if (active.equals("0")){
            header_menu_title.setText("Ask Expert");
        }
    }

    /**
     * Adds one action item with id MENU_ITEM_ITEM1, shown in the action bar when there is room.
     * onOptionsItemSelected matches that same id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem addquery = menu.add(Menu.NONE, MENU_ITEM_ITEM1, Menu.NONE, R.string.add);
        addquery.setIcon(R.drawable.menu_add);
        addquery.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    /**
     * Only the added item is handled here, by opening the create screen; every other id goes to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ITEM_ITEM1) {
            Intent create = new Intent(Ask_expert_view.this, Ask_expert_Create.class);
            startActivity(create);
            return true;
        }
        // If we got here, the user's action was not recognized.
        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back navigation depends on the "ask_expert_faq" preference. "1" returns to the FAQ subject
     * list and "0" to the communication centre, and both finish this screen. The base back
     * behaviour is never called, so any other string makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        String active=loginPreferences.getString("ask_expert_faq",null);
        if (active.equals("1")){

            Intent faq = new Intent(Ask_expert_view.this, Faq_Subject_view.class);
            startActivity(faq);
            finish();
        }


if (active.equals("0")){
    Intent faq = new Intent(Ask_expert_view.this, Communication_Centre_Activity.class);
    startActivity(faq);
    finish();
}


    }
}
