/*
 * Shows a searchable list of FAQ entries downloaded from a web service, inside the navigation
 * shell inherited from Drawer. onCreate inflates the layout into the drawer's frame and wires the
 * views. It then calls onlineAsk, which resolves user_id from the local login table using the
 * username saved in the "loginData" preferences. Next it calls onlinedownload, which posts one
 * getFaq request per matching login row. A successful response is parsed with Gson into
 * Faq_data_list and shown through Faq_adapter, and text typed in the search box filters that
 * adapter. The "ask_expert_faq" preference ("1" or "0") chooses both the header title and where
 * the back button leads, and "ask_expert_title" supplies the header text and the request's
 * subject.
 */
package com.melraro.ahl.Design.Faq;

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
import com.melraro.ahl.Ask_expert.Ask_expert_Create;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Faq_view extends Drawer implements View.OnClickListener {


    int clickedPosition = -1;
    RecyclerView askView;
    RelativeLayout rel_my_search;
    Faq_data_list faq_data_list;
    /**
     * Rows handed to the adapter; replaced each time a response carries a non-empty result.
     */
    ArrayList<Faq_data> faq_data;
    Context ctx;
    LinearLayout addquery;
    Button add;
    Faq_adapter faq_adapter;

    String AskExpert_view;
    SQLiteDatabase sb;
    /**
     * Every FAQ request is posted here; the "module" parameter selects the operation on the
     * server.
     */
    public static final String url = "https://lms.example/web/webservice.php";
    /**
     * Initial socket timeout in milliseconds for the Volley retry policy below.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    ArrayList<String> msg;
    /**
     * Options-menu item id that onOptionsItemSelected maps to the question-creation screen.
     */
    private static final int MENU_ITEM_ITEM1 = 1;
    MelraroDb melraroDb;
    /**
     * Filled by onlineAsk; with several login rows each overwrites it, so the last row's id is
     * kept.
     */
    public String user_id;
    DBHandler dbHandler;
    Quiz_Sqlfile sqlfile;
    Notify_sql notify_sql;
    /**
     * Unread count as text, read by initToolbars to fill the notification badge.
     */
    String unread;
    LinearLayoutManager recyview;
    EditText search_list_view;
    TextView comment_count;
    ImageView action_sync, action_home, action_add, action_notify, action_search;
    LinearLayout action_search_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating into the Drawer's frameLayout keeps the drawer and its header around this
        // screen's content.
        getLayoutInflater().inflate(R.layout.activity_ask_expert_view, frameLayout);
        ctx = this;

        askView = (RecyclerView) findViewById(R.id.askid);
        dbHandler = new DBHandler(getApplicationContext());
        addquery = (LinearLayout) findViewById(R.id.add);

        action_add = (ImageView) findViewById(R.id.action_add);
        // The toolbar add icon is hidden here; new questions start from the addquery row instead.
        action_add.setVisibility(View.GONE);
        rel_my_search = (RelativeLayout) findViewById(R.id.rel_my_search);
        search_list_view = (EditText) findViewById(R.id.search_list_view);

        action_search_ll = (LinearLayout) findViewById(R.id.action_search_ll);
        action_search_ll.setVisibility(View.VISIBLE);

        action_search = (ImageView) findViewById(R.id.action_search);
        action_search.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        action_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the search bar; the filtering itself is hooked up once data has
                // arrived.
                rel_my_search.setVisibility(View.VISIBLE);
            }
        });

        melraroDb = new MelraroDb(this);
        askView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyview = new LinearLayoutManager(ctx);
        askView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        // Mode 0 is Context.MODE_PRIVATE; the same preferences are read again by the request, the
        // title and back handling.
        loginPreferences = getSharedPreferences("loginData", 0);
        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        askView.setHasFixedSize(true);
        addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Faq_view.this, Ask_expert_Create.class));

            }
        });
        // onlineAsk runs first to set user_id; onlinedownload relies on loginPreferences already
        // being assigned above.
        onlineAsk();
        onlinedownload();
    }

    /**
     * A null list from DBHandler leaves user_id unchanged.
     */
    private void onlineAsk() {
        loginPreferences = getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        String userName = loginPreferences.getString("username", null);
        ArrayList<UserLogin> user = dbHandler.getUserLoginArrayList(userName);
        if (user != null) {
            for (UserLogin userLogin : user) {
                user_id = userLogin.getUserid();
            }
        }


    }

    /**
     * Sends one request per login row. With two rows, two requests run, and whichever response
     * arrives last sets the adapter.
     */
    private void onlinedownload() {
        String userName = loginPreferences.getString("username", null);
        Log.i("UserName", userName);
        ArrayList<UserLogin> user = dbHandler.getUserLoginArrayList(userName);
        if (user != null) {
            for (UserLogin userLogin : user) {
                downloadAsk_expert(userLogin.getUserid());
                Log.i("online_UserId", userLogin.getUserid());
            }
        }
    }

    /**
     * The user_id argument is only logged. The posted parameters are module=getFaq and subject,
     * the latter taken from the "ask_expert_title" preference.
     */
    private void downloadAsk_expert(final String user_id) {
        Log.e("userid", user_id);
        Log.e("downloadAsk_expert url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("downloadAsk_expert", response);
                        JSONObject jsonObject;
                        try {
                            // Expects {"message":{"success":..., "data":...}}. "data" is read as
                            // text and handed to Gson, and "success" is compared as a string, so
                            // both true and "true" pass.
                            JSONObject jsonRootObject = new JSONObject(response);
                            jsonObject = jsonRootObject.getJSONObject("message");
                            String package_id = jsonObject.get("success").toString();
                            // Any other success value leaves the current list untouched and shows
                            // no message.
                            if (package_id.equals("true")) {
                                Gson gson = new Gson();

                                Log.e("Data: ", jsonObject.getString("data").toString());
                                faq_data_list = gson.fromJson(jsonObject.getString("data").toString(), Faq_data_list.class);

                                Faq_data_list faq_data_list_final = faq_data_list;
                                Log.e("getTrainerCourse size: ", "" + faq_data_list_final.getResult().size());


                                getThreadPoolExecutor();
                                faq_data = faq_data_list.getResult();
                                // An empty result keeps whatever adapter was set before.
                                if (faq_data_list_final.getResult().size() > 0) {
                                    faq_adapter = new Faq_adapter(Faq_view.this,ctx, faq_data);
                                    askView.setAdapter(faq_adapter);

                                    // *** Search the list
                                    if (faq_data.size() > 0) {
                                        // The watcher reads the faq_adapter field when the text
                                        // changes, so filtering applies to the most recently set
                                        // adapter.
                                        search_list_view.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable arg0) {
                                                // Capture keyboard input
                                                String text = search_list_view.getText().toString();
                                                // Lower-cased with the device locale before
                                                // filtering, e.g. typing "Leave" passes "leave" to
                                                // the adapter.
                                                text = text.toLowerCase(Locale.getDefault());
                                                // Filter the list via captured text
                                                faq_adapter.filter(text);
                                            }
                                        });

                                    }

                                }

                            }
                        } catch (JSONException e) {
                            // Malformed JSON is printed and reported to the user. The screen keeps
                            // whatever it showed before.
                            e.printStackTrace();
                            Toast.makeText(ctx, "Unable to load FAQ", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Builds a pool whose core and maximum sizes are both twice the processor
                    // count, e.g. 4 cores give 8 threads, with an unbounded queue and a 60-second
                    // keep-alive.
                    @NonNull
                    public ThreadPoolExecutor getThreadPoolExecutor() {
                        final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                        final int KEEP_ALIVE_TIME = 60;
                        BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(NUMBER_OF_CORES * 2, NUMBER_OF_CORES * 2, KEEP_ALIVE_TIME, TimeUnit.SECONDS, taskQueue);
                        return executor;


                    }

                }, new Response.ErrorListener() {
            // Network and server errors are reported to the user, leaving the list as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx, "Unable to load FAQ", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // "ask_expert_faq" is read here only for the log line; only the title goes into
                // the request.
                String ask_expert_title = loginPreferences.getString("ask_expert_title", null);
                String ask_expert_faq = loginPreferences.getString("ask_expert_faq", null);
                Log.i("", " Faq View " +
                        "ask_expert_faq : " + ask_expert_faq + " \n ask_expert_title : " + ask_expert_title);
                Map<String, String> map = new HashMap<String, String>();
                map.put("module", "getFaq");
                map.put("subject",ask_expert_title );
                return map;
            }
        };
        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier
        // applied on each retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide Volley queue; Volley delivers the listeners above on the
        // main thread, so they may touch views directly.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Wires the bottom toolbar: back goes to MainActivity, news opens notifications, and a badge
     * shows the unread count.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);

        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.action_back:
                        Intent mainActivity = new Intent(Faq_view.this, MainActivity.class);
                        startActivity(mainActivity);
                        break;
                    case R.id.action_news:
                        Intent notify = new Intent(Faq_view.this, Notify.class);
                        startActivity(notify);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The menu is inflated after the listener is set; the findItem call below needs the
        // inflated menu.
        bottomToolbar.inflateMenu(R.menu.main);

        MenuItem item = bottomToolbar.getMenu().findItem(R.id.action_news);
        // Once the item has a custom action view, taps on that view are not routed to
        // onMenuItemClick, which is why the view gets its own click listener below.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View menu_hotlist = MenuItemCompat.getActionView(item);
        menu_hotlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent notify = new Intent(Faq_view.this, Notify.class);
                startActivity(notify);
            }
        });
        Log.i("123c", "123c " + unread);
        comment_count = (TextView) menu_hotlist.findViewById(R.id.count);
        // "0" hides the badge and any other value is shown as is. Values above 9, e.g. "12", drop
        // to 10sp so two digits fit.
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility(View.GONE);
            } else {
                comment_count.setText(unread);
            }

            if (Integer.parseInt(unread) > 9) {
                comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            Integer.parseInt(unread);
        }
    }

    /**
     * Sets the drawer header: "1" shows the saved subject title, "0" shows "Ask Expert", and any
     * other value leaves the title as it was.
     */
    @Override
    public void menu_title() {
        String ask_expert_faq = loginPreferences.getString("ask_expert_faq", null);
        String ask_expert_title = loginPreferences.getString("ask_expert_title", null);
        if (ask_expert_faq.equals("1")) {
            header_menu_title.setText(ask_expert_title);
        }
        if (ask_expert_faq.equals("0")) {
            header_menu_title.setText("Ask Expert");
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            // Opens the question-creation screen; all other ids are passed on to Drawer's
            // handling.
            case MENU_ITEM_ITEM1:
                startActivity(new Intent(Faq_view.this, Ask_expert_Create.class));
                break;


            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;


    }

    /**
     * Leaves by starting the screen this list came from: "1" returns to the FAQ subject list and
     * "0" to the communication centre, finishing this activity in both cases. Other values start
     * nothing and finish nothing, so the press is consumed and the screen stays.
     */
    @Override
    public void onBackPressed() {
        String ask_expert_faq = loginPreferences.getString("ask_expert_faq", null);
        if (ask_expert_faq.equals("1")) {
            startActivity(new Intent(Faq_view.this, Faq_Subject_view.class));
            finish();

        }
        if (ask_expert_faq.equals("0")) {
            startActivity(new Intent(Faq_view.this, Communication_Centre_Activity.class));
            finish();

        }
    }


}
