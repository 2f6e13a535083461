/*
 * Shows one question and posts the user's typed answer to the web service. onCreate reads the
 * question text and its ask id from the launching intent, then calls onlineAsk, which opens the
 * login preferences and looks up the stored user. The button's listener depends on that step,
 * because it reads loginPreferences. On click, each UserLogin found for the saved username feeds
 * putAns. putAns wraps the answer in a one-element JSON array and posts it through the shared
 * Volley queue; on a success reply it opens Ask_expert_view and closes this screen.
 */
package com.melraro.ahl.Ask_expert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ans extends Drawer {
    final Context context = this;
    DBHandler dbHandler;
    TextView tv;
    Button btn;
    MelraroDb melraroDb;
    SQLiteDatabase sb;
    private EditText result;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    Context ctx;
    public String user_id;
    String ques;
    String ask;
    /**
     * Initial socket timeout for the answer post, in milliseconds; the retry policy in putAns
     * builds on it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
   public static final String Askurl = "https://learn.example/learn/web/webservice.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into frameLayout, inherited from Drawer, so the drawer's frame
        // and header stay around this screen's content.
        getLayoutInflater().inflate(R.layout.activity_ans, frameLayout);
        result = (EditText) findViewById(R.id.ed);
        tv = (TextView) findViewById(R.id.tv);
        btn = (Button) findViewById(R.id.btn);
        dbHandler = new DBHandler(getApplicationContext());

        melraroDb = new MelraroDb(this);

        ctx = this;

        // header_menu_title also comes from Drawer; this screen only changes its text.
        header_menu_title.setText("Give Answer");

        Intent i = getIntent();
        // ask is sent as ask_id in putAns and ques is only displayed; Ask_expert_adopter puts both
        // extras when its answer button is clicked.
        ask = i.getStringExtra("ask");
        ques = i.getStringExtra("ques");

        tv.setText(ques);


       // Must run before any click, since it assigns loginPreferences, which the click listener
       // below reads.
       onlineAsk();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginName = loginPreferences.getString("username", null);
                Log.i("UserName", loginName);

                // Every UserLogin returned for the name leads to its own putAns call, so one click
                // posts once per matching row; a null list posts nothing.
                ArrayList<UserLogin> userLogindetail = dbHandler.getUserLoginArrayList(loginName);
                if (userLogindetail != null) {
                    for (UserLogin cn : userLogindetail) {
                        String online_user_id = cn.getUserid();
                        putAns(online_user_id);

                        Log.i("online_UserId", online_user_id);

                    }

                }
            }
        });
    }


    private void onlineAsk() {
        // Mode 0 is Context.MODE_PRIVATE, the same preferences file the click listener later reads
        // the username from.
        loginPreferences = getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        String loginName = loginPreferences.getString("username", null);
        // If several rows match the name, user_id ends up holding the last one's id.
        ArrayList<UserLogin> userLogindetail = dbHandler.getUserLoginArrayList(loginName);
        if (userLogindetail != null) {
            for (UserLogin cn : userLogindetail) {
                String online_user_id = cn.getUserid();
                user_id = online_user_id;
            }
        }

    }
    /**
     * Reads the EditText at call time and trims it, so an empty answer is still sent, as an empty
     * string. created_by and modified_by both carry online_user_id.
     */
    private void putAns(final String online_user_id) {
        JSONObject json_qst = new JSONObject();
        JSONArray arr_json_qst = new JSONArray();
        try {
            json_qst.put("ask_id",ask);
            json_qst.put("answers", result.getText().toString().trim());
            json_qst.put("created_by", online_user_id);
            json_qst.put("modified_by", online_user_id);
            json_qst.put("answered","answered");
            // The object is wrapped in an array, so the data field is the text of a JSON array
            // holding one answer object.
            arr_json_qst.put(json_qst);
            Log.d("json", arr_json_qst + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String add_sync_course_quiz_val = arr_json_qst.toString();
        Log.d("uploading_emp_speak", add_sync_course_quiz_val + "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Askurl,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {

                        Log.d("ScheduleCourse response", response);
                        try {

                            // Expects a reply shaped like {"message":{"success":...}}; a missing
                            // key or non-JSON reply lands in the catch, which only prints the
                            // stack trace and shows no toast.
                            JSONObject jObj = new JSONObject(response);

                            JSONObject get_message = jObj.getJSONObject("message");
                            // get(...).toString() turns a JSON boolean true and the string "true"
                            // into the same text, so both count as success.
                            String success_val = get_message.get("success").toString();

                            if (success_val.equals("true")) {
                                Toast.makeText(getApplicationContext(), " success", Toast.LENGTH_LONG).show();
                                // Opens the question list and finishes this activity, so Back from
                                // that list does not return to the answered form.
                                Intent i = new Intent(Ans.this, Ask_expert_view.class);
                                startActivity(i);
                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), "please try again with valid credentials", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network errors, HTTP error codes and a timeout after the
                        // retry, none of which reach onResponse.
                        Log.e("putAskAns", "Answer post failed", error);
                        Toast.makeText(getApplicationContext(), "Answer not saved, please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley sends these as form-encoded POST fields: module is the fixed value putAskAns
            // and data is the JSON array string built above.
            @Override
            protected Map<String, String> getParams() {
                //Creating Map String Params
                Map<String, String> params = new HashMap<>();
                params.put("module", "putAskAns");
                params.put("data", add_sync_course_quiz_val);
                return params;
            }

        };
        // 5000 ms first attempt and one retry; with multiplier 1.0 Volley adds the current timeout
        // to itself, so the retry waits 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));

        // Queued on the application-wide queue; Volley delivers the callbacks above later on the
        // main thread.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }
}
