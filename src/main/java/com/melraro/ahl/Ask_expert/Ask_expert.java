/*
 * Runs a chat with the expert bot. Each send stores the user's text in the local ask_expert table,
 * redraws the whole conversation from that table, then posts the text to the server and stores any
 * non-blank reply the same way. The activity owns the message list and shares it by reference with
 * the adapter, so every redraw refills that same list instead of replacing it. The parsed user id
 * is written on every stored row.
 */
package com.melraro.ahl.Ask_expert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.melraro.ahl.common.MelraroConstants;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat with the expert bot (menu code AE, extra "user_id" as a String). The conversation is the
 * local ask_expert table (seeded with the bot's greeting): the user's message is stored with
 * type_id 1 and posted to ASK_URL in the "say" field; the reply body is the bot's answer, stored
 * with type_id 2. AskAdapter shows type 2 as the bot bubble.
 */
public class Ask_expert extends Drawer {

    /**
     * Initial Volley timeout. With one retry and a backoff multiplier of 1.0, Volley gives the
     * retry 10000 ms, so a send can take about 15 seconds before the error toast appears.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    RecyclerView ask_rv;
    EditText ask_et;
    Button ask_send_btn;
    Ask_Sqlfile ask_sqlfile;
    List<Ask_Model> messages = new ArrayList<>();
    AskAdapter askAdapter;
    int ask_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_ask_expert, frameLayout);

        // Every caller sends the id as a String.
        try {
            // A missing extra also makes parseInt throw NumberFormatException. In either case
            // ask_user_id keeps its default 0, and rows are stored under user 0.
            ask_user_id = Integer.parseInt(getIntent().getStringExtra("user_id"));
        } catch (NumberFormatException e) {
            Log.i("Ask_expert", "user_id is not a number: " + getIntent().getStringExtra("user_id"));
        }

        ask_sqlfile = new Ask_Sqlfile(this);
        ask_rv = (RecyclerView) findViewById(R.id.ask_rv);
        ask_et = (EditText) findViewById(R.id.ask_et);
        ask_send_btn = (Button) findViewById(R.id.ask_send_btn);

        ask_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this messages list, which is why showMessages clears and refills it
        // rather than assigning a new one.
        askAdapter = new AskAdapter(this, messages, new RecyclerViewClickListener());
        ask_rv.setAdapter(askAdapter);
        showMessages();

        ask_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is dropped without touching the table or the
                // server.
                String say = ask_et.getText().toString().trim();
                if (say.isEmpty()) {
                    return;
                }
                ask_et.setText("");
                // The user's line is stored and shown before the request, so it stays in the
                // conversation even if the expert never answers.
                ask_sqlfile.InsertData(ask_user_id, say, 1);
                showMessages();
                askExpert(say);
            }
        });
    }

    private void showMessages() {
        // Rebuilds the list from every stored row on each call, so each redraw is a full read of
        // the table.
        messages.clear();
        for (Ask_ArrayList row : ask_sqlfile.getAllMessage()) {
            messages.add(new Ask_Model(R.drawable.piramalogo, R.drawable.msg, row.getMessage(), row.getType_id(), row.getCreated_date()));
        }
        askAdapter.notifyDataSetChanged();
        // The guard is needed because an empty table would give position -1.
        if (messages.size() > 0) {
            ask_rv.scrollToPosition(messages.size() - 1);
        }
    }

    private void askExpert(final String say) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MelraroConstants.ASK_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Ask_expert response", response);
                        // The raw body is the answer text. A blank body stores nothing and leaves
                        // the conversation as it is.
                        String reply = response.trim();
                        if (!reply.isEmpty()) {
                            ask_sqlfile.InsertData(ask_user_id, reply, 2);
                            showMessages();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows only a toast. The user's stored message stays without a reply, and
                        // nothing is resent.
                        Toast.makeText(getApplicationContext(), "The expert could not be reached, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, so the final say captured
                // here is what goes out.
                Map<String, String> params = new HashMap<>();
                params.put(MelraroConstants.ASK_SAY, say);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Ask Expert");
    }
}
