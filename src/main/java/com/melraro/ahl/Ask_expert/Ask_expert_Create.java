/*
 * Builds a new question from the two text fields and from subject data that earlier screens left
 * in the loginData preferences, then posts it. A reply with success "true" opens the question list
 * and closes this screen; any other reply keeps the form for another try. The send button is
 * disabled from the moment the request is queued until either listener runs, so one tap yields one
 * post. user_id comes from the parent activity and must be set before anything is sent.
 */
package com.melraro.ahl.Ask_expert;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new question to the experts (add buttons of Ask_expert_view, Faq_view and
 * Faq_Subject_view), then returns to the question list, as Ans does for an answer. The question
 * goes as a one-element JSON array in "data" under module "putAskExpert", the put of the record
 * getAskExpert lists, with the Ask_expert_data keys. Opened from a FAQ subject (ask_expert_faq
 * "1"), it also names that subject.
 */
public class Ask_expert_Create extends Drawer {

    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    EditText ask_create_question_et, ask_create_description_et;
    Button ask_create_btn;
    private SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_ask_expert_create, frameLayout);

        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        ask_create_question_et = (EditText) findViewById(R.id.ask_create_question_et);
        ask_create_description_et = (EditText) findViewById(R.id.ask_create_description_et);
        ask_create_btn = (Button) findViewById(R.id.ask_create_btn);
        ask_create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = ask_create_question_et.getText().toString().trim();
                // Only the question is required. An empty description is sent as an empty string.
                if (question.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your question", Toast.LENGTH_SHORT).show();
                } else if (user_id == null) {
                    Toast.makeText(getApplicationContext(), "No user is logged in", Toast.LENGTH_SHORT).show();
                } else {
                    // Both texts are trimmed, so "  Why?  " goes out as "Why?".
                    putQuestion(question, ask_create_description_et.getText().toString().trim());
                }
            }
        });
    }

    private void putQuestion(String question, String description) {
        JSONArray arr = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            // If the pref is absent, getString returns null, and JSONObject.put with a null value
            // leaves the key out. subject_id is then missing from the record rather than null.
            obj.put("subject_id", loginPreferences.getString("ask_expert_subject_id", null));
            // Comparing from the literal side means a missing pref (null) cannot throw. Only the
            // exact string "1" adds the subject title.
            if ("1".equals(loginPreferences.getString("ask_expert_faq", null))) {
                obj.put("subject", loginPreferences.getString("ask_expert_title", null));
            }
            obj.put("content_text", question);
            obj.put("description", description);
            // The same user is both creator and last modifier of a new record.
            obj.put("created_by", user_id);
            obj.put("modified_by", user_id);
            arr.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = arr.toString();
        Log.d("Ask_expert_Create", "uploading question " + data);
        // Disabled here and re-enabled as the first step of both the success and the error
        // listener.
        ask_create_btn.setEnabled(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Ans.Askurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Ask_expert_Create response", response);
                        ask_create_btn.setEnabled(true);
                        try {
                            JSONObject message = new JSONObject(response).getJSONObject("message");
                            // Calling toString on the value accepts both a JSON boolean true and
                            // the string "true".
                            if (message.get("success").toString().equals("true")) {
                                Toast.makeText(getApplicationContext(), " success", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(Ask_expert_Create.this, Ask_expert_view.class));
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "please try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON is only logged. The button is
                            // already enabled again, so the user can resend.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ask_create_btn.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "putAskExpert");
                params.put("data", data);
                return params;
            }
        };
        // One retry follows the 5000 ms first attempt. With the multiplier of 1.0, Volley doubles
        // the timeout to 10000 ms for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Ask Expert");
    }
}
