/*
 * Shows the FAQ subject list for the signed-in user inside the shared drawer layout. onCreate
 * builds the views. onlineAsk then reads the stored username from the "loginData" preferences and
 * looks up the local user rows, and onlinedownload posts one getFaqSubject request per row through
 * the application's Volley queue. Gson maps a successful reply into Faq_subject_data_list, which
 * is handed to a Faq_subject_adapter on the RecyclerView; tapping one of its rows opens the
 * per-subject FAQ screen. The add bar opens Ask_expert_Create, and Back returns to the
 * communication centre.
 */
package com.melraro.ahl.Design.Faq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Faq_Subject_view extends Drawer implements View.OnClickListener {

    private static final int MENU_ITEM_ITEM1 =1;
    Context ctx;
    Quiz_Sqlfile sqlfile;
    Notify_sql notify_sql;
    SQLiteDatabase sqliteDatabase;
    ImageView action_home, action_notify,action_sync;
    String AskExpert_view;
    ArrayList<Faq_subject_data> faq_subject_data;
    Faq_subject_data_list faq_subject_data_list;
    Faq_subject_adapter faq_subject_adapter;
    /**
     * Holds the user id of the last row found for the stored username; it stays null when no rows
     * are found.
     */
    public String user_id;
    String unread;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    LinearLayoutManager recyview;
    DBHandler dbHandler;
    Button add;
    TextView comment_count;
    MelraroDb melraroDb;
    int clickedPosition = -1;
    public static final String url = "https://learn.example/learn/web/webservice.php";
    ArrayList<String> msg;
    /**
     * Initial socket timeout for the subject request, in milliseconds, passed to the Volley retry
     * policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    LinearLayout addquery;
    RecyclerView askView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the inherited frameLayout, so the drawer shell from
        // Drawer stays around it.
        getLayoutInflater().inflate(R.layout.activity_ask_expert_view, frameLayout);
        askView = (RecyclerView) findViewById(R.id.askid);
        dbHandler = new DBHandler(getApplicationContext());
        addquery = (LinearLayout) findViewById(R.id.add);
        melraroDb = new MelraroDb(this);
        recyview = new LinearLayoutManager(ctx);
        askView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        sqlfile = new Quiz_Sqlfile(ctx);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so adapter
        // changes do not force a relayout of the list view itself.
        askView.setHasFixedSize(true);
        addquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Faq_Subject_view.this, Ask_expert_Create.class));
            }
        });
        // Order matters here: onlineAsk assigns loginPreferences, which onlinedownload and the
        // request's getParams both read, so swapping these calls would dereference a null field.
        onlineAsk();
        onlinedownload();

    }

    private void onlineAsk() {
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);
        // Loops over every row for the username, so user_id ends as the last row's id; a null list
        // leaves it unchanged.
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {
            for (UserLogin ul : userLoginArrayList) {
                user_id = ul.getUserid();
            }
        }
    }

    private void onlinedownload() {
        // Sends one request per matching user row; with several rows, each response replaces the
        // adapter, so the last reply to arrive is the one shown.
        String username = loginPreferences.getString("username", null);
        Log.i("UserName", username);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {
            for (UserLogin ul : userLoginArrayList) {
                FaqSubject(ul.getUserid());
                Log.i("online_UserId", ul.getUserid());
            }
        }
    }

    private void FaqSubject(final String userid) {
        Log.e("userid",userid);
        Log.e("FaqSubject url", url+"");
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String ServerResponse) {
                Log.d(" FaqSubject ", ServerResponse.toString());
                try {
                    JSONObject jsonObject = new JSONObject(ServerResponse);
                    // The expected shape is {"message": {"success": ..., "data": ...}}; a missing
                    // key throws JSONException, which is caught below and leaves the list
                    // unchanged.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("message");
                    // Comparing the string form accepts both a JSON boolean true and the string
                    // "true"; any other value is silently ignored.
                    if (jsonObject1.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", jsonObject1.getString("data").toString());
                        // getString returns the "data" value as JSON text, which Gson maps onto
                        // Faq_subject_data_list, so the subject array must sit under a "result"
                        // key.
                        faq_subject_data_list = gson.fromJson(jsonObject1.getString("data").toString(), Faq_subject_data_list.class);
                        // An empty result sets no new adapter, so the screen keeps whatever it
                        // showed before.
                        if (faq_subject_data_list.getResult().size() > 0) {
                            faq_subject_data = faq_subject_data_list.getResult();
                            int k = faq_subject_data.size();
                            for (int i = 0; i < k; i++) {
                            }
                            Log.i("", " Faq Subject brand view size: " + faq_subject_data.size());
                            // The activity is passed both as Activity and as Context; the adapter
                            // starts the FAQ screen from that context.
                            faq_subject_adapter = new Faq_subject_adapter(Faq_Subject_view.this, ctx, faq_subject_data);
                            askView.setAdapter(faq_subject_adapter);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; unlike network errors, they show the user
                    // no toast.
                    e.printStackTrace();
                }
            }

            @NonNull
            public ThreadPoolExecutor getThreadPoolExecutor() {
                int cpuCount = Runtime.getRuntime().availableProcessors();
                return new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Runs for timeouts and HTTP failures once the retry policy is used up, and the
                // list is not filled.
                Log.e("FaqSubject error", String.valueOf(volleyError));
                Toast.makeText(getApplicationContext(), "Unable to load FAQ subjects. Please try again.", Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Log.i("", " ask_expert_faq : "+loginPreferences.getString("ask_expert_faq", null));
                Map<String, String> params = new HashMap<>();
                params.put("module", "getFaqSubject");
                params.put("userid",userid);

                return params;
            }
        };
        // Starts at the 5000 ms timeout and uses Volley's default retry count and backoff
        // multiplier to size later attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(request);
    }

    /**
     * Wires the bottom toolbar so the home and notification items start their screens, and gives
     * the notification item a counter badge fed from unread.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back:
                        Intent intent1 = new Intent(Faq_Subject_view.this,MainActivity.class);
                        startActivity(intent1);
                        Toast.makeText(getApplicationContext(),"You are Already in Home Page",Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(Faq_Subject_view.this, Notify.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
        bottomToolbar.inflateMenu(R.menu.main);
        Menu menu = bottomToolbar.getMenu();
        MenuItem menuItem = menu.findItem(R.id.action_news);
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View actionView = MenuItemCompat.getActionView(menuItem);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Faq_Subject_view.this, Notify.class);
                startActivity(i);
            }
        });
        Log.i("123c", "123c " + unread);
        comment_count = (TextView) actionView.findViewById(R.id.count);
        // unread must hold a decimal integer string, because parseInt below throws
        // NumberFormatException otherwise; "0" hides the badge, and "12" shows 12 in smaller 10sp
        // text.
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility(View.GONE);
            } else {
                comment_count.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
            Integer.parseInt(unread);
        }
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("FAQ");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 opens the question form; every other id is passed on to Drawer's handling.
        if (item.getItemId() == MENU_ITEM_ITEM1) {

            Intent intent3 = new Intent(Faq_Subject_view.this, Ask_expert_Create.class);
            startActivity(intent3);

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Communication_Centre_Activity .class));
        finish();
    }
}
