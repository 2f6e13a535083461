/*
 * Collects a typed problem description, with the user name prefilled from saved login data, and
 * posts it to the web service as one JSON row. onCreate reads the "from" extra and the loginData
 * preferences and wires the button. A tap with a non-blank description calls putIssue, which
 * builds the row, disables the button and queues a Volley POST on the shared application queue.
 * Both listeners enable the button again, and only a reply whose message.success reads true closes
 * the screen.
 */
package com.melraro.ahl.app_issue;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a problem with the app, reachable from Login before sign-in (extra "from" = "LOGIN").
 * No module for app issues exists, so the report goes as one row under the report module that
 * needs no user id, putContentReport, with the device details Login sends on registration.
 */
public class App_issue extends AppCompatActivity {

    /**
     * Timeout for each attempt in milliseconds; the retry policy below uses it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    public static final String URL = "https://learn.example/learn/web/webservice.php";

    EditText issue_uname_et, issue_et;
    Button issue_btn;
    String from;
    private SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_issue);

        // Null if the extra is missing; JSONObject.put then drops the key, so the row has no from
        // field.
        from = getIntent().getStringExtra("from");
        loginPreferences = getSharedPreferences("loginData", 0);

        issue_uname_et = (EditText) findViewById(R.id.issue_uname_et);
        issue_et = (EditText) findViewById(R.id.issue_et);
        issue_btn = (Button) findViewById(R.id.issue_btn);
        String username = loginPreferences.getString("username", null);
        if (username != null) {
            issue_uname_et.setText(username);
        }

        issue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String issue = issue_et.getText().toString().trim();
                // Checked after trim, so a description of only spaces is refused.
                if (issue.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please describe the issue", Toast.LENGTH_SHORT).show();
                } else {
                    putIssue(issue_uname_et.getText().toString().trim(), issue);
                }
            }
        });
    }

    private void putIssue(String uname, String issue) {
        JSONArray arr = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            // With no stored user_id this is null, and put leaves the key out rather than writing
            // a JSON null.
            obj.put("user_id", loginPreferences.getString("user_id", null));
            obj.put("uname", uname);
            obj.put("from", from);
            obj.put("issue", issue);
            obj.put("os", "Android");
            obj.put("os_version", Build.VERSION.RELEASE);
            obj.put("app_version", getResources().getString(R.string.app_version));
            arr.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the object had failed, the array would stay empty and data would be [].
        final String data = arr.toString();
        Log.i("App_issue", "Uploading issue " + data);
        // Kept off until a listener runs, so more taps cannot queue duplicate reports.
        issue_btn.setEnabled(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("App_issue response", response);
                        issue_btn.setEnabled(true);
                        try {
                            JSONObject message = new JSONObject(response).getJSONObject("message");
                            // toString() accepts a boolean true as well as the string "true"; a
                            // missing message or success key throws and ends in the failure toast.
                            if (message.get("success").toString().equals("true")) {
                                Toast.makeText(getApplicationContext(), "Issue reported", Toast.LENGTH_LONG).show();
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getApplicationContext(), "Issue not sent, please try again", Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        issue_btn.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Issue not sent, please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley form-encodes these into the POST body.
                params.put("module", "putContentReport");
                params.put("data", data);
                return params;
            }
        };
        // One retry after the first try; a backoff multiplier of 1.0 doubles the timeout, so the
        // retry waits up to 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }
}
