/*
 * Shows one row per feedback item with a title, start date and end date, and lets the logged-in
 * user accept or reject each course. The constructor resolves the user id from the saved username
 * through the local database, and each bind wires the Accept and Reject buttons to confirmation
 * dialogs. A confirmed choice is posted to the web service by putParticipantFeedback and recorded
 * in the answered map, keyed by list position, so a row rebound after scrolling still shows its
 * result. A rejection also needs non-empty remarks typed into a second dialog before anything is
 * sent.
 */
package com.melraro.ahl.Participant_Feedback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Participant_Feed_Adapter extends RecyclerView.Adapter<Participant_Feed_Adapter.CCViewHolder> {
    protected Context context;
    LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so getItemCount returns 0 until the constructor replaces it; the
     * constructor keeps the caller's list object itself, so later changes to that list show up
     * here.
     */
    List<ParticipantFeed_Model> horizontalList = Collections.emptyList();
    /**
     * Holds the most recent remarks typed into a remarks dialog and is shared by all rows, so
     * whichever dialog submitted last overwrites it.
     */
    String remarks;
    DBHandler dbHandler;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private SharedPreferences loginPreferences;
    /**
     * Filled in the constructor from the local login rows; stays null when no row matches the
     * saved username.
     */
    String user_id;
    /**
     * Maps an adapter position to "Accepted" or "Rejected" once the user confirms that choice; a
     * position absent from the map is unanswered. The map lives only as long as this adapter
     * instance.
     */
    private final Map<Integer, String> answered = new HashMap<>();

    /**
     * A separate list filled at construction with the same items, so adding or removing items in
     * horizontalList later does not change it.
     */
    private ArrayList<ParticipantFeed_Model> arraylist;
    LayoutInflater inflater;

    /**
     * Per instance, so each adapter uses the listener passed to its own constructor.
     */
    private RecyclerViewClickListener itemListener;

    public Participant_Feed_Adapter(Context context, List<ParticipantFeed_Model> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data","  crt data: 2 "+horizontalList);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;

        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<ParticipantFeed_Model>();
        this.arraylist.addAll(horizontalList);

        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        dbHandler = new DBHandler(context);
        String login_username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> user_login = dbHandler.getUserLoginArrayList(login_username);
        // The loop keeps the id of the last matching row; with one row that is simply its id, and
        // with a null or empty result user_id stays null.
        if (user_login != null) {
            for (UserLogin fetchdata : user_login) {
                user_id = fetchdata.getUserid();
            }
        }

    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a new row without attaching it to parent; RecyclerView attaches it itself.
        View view = layoutInflater.inflate(R.layout.participant_feedback, parent, false);

        CCViewHolder ccViewHolder = new CCViewHolder(view);

        // The handler asks the holder for its position at click time through getLayoutPosition, so
        // it stays correct after rows move, unlike a position captured at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        int total_list = horizontalList.size();
        Log.i("horizontalList size",""+horizontalList.size());
        // Guards the get(position) calls below; with an empty list nothing is bound.
        if (total_list > 0) {
            final int ccp_id = horizontalList.get(position).getCcp_id();
            final int plan_id = horizontalList.get(position).getPlan_id();

            Log.i("ccp_id", "ccp_id12 " + ccp_id);
            Log.i("plan_id", "plan_id12 " + plan_id);
            holder.title.setText(horizontalList.get(position).getTitle());
            holder.startdate.setText(horizontalList.get(position).getStart_date());
            holder.enddate.setText(horizontalList.get(position).getEnd_date());
            // Holders are recycled, so both buttons are first restored to the labels captured when
            // the holder was created and re-enabled; otherwise a row could show another row's
            // result. Example: row 3 is accepted, its holder is reused for row 10, answered has no
            // entry for 10, so both buttons come back enabled with their layout labels.
            holder.accept.setText(holder.acceptLabel);
            holder.reject.setText(holder.rejectLabel);
            holder.accept.setEnabled(true);
            holder.reject.setEnabled(true);
            // A stored answer then locks the opposite button: Accepted disables Reject and
            // Rejected disables Accept, while the chosen button stays enabled.
            String done = answered.get(position);
            if ("Accepted".equals(done)) {
                holder.accept.setText("Accepted");
                holder.reject.setEnabled(false);
            } else if ("Rejected".equals(done)) {
                holder.reject.setText("Rejected");
                holder.accept.setEnabled(false);
            }

            // The listeners capture ccp_id, plan_id, position and holder from this bind; rebinding
            // the holder replaces them with the new row's values.
            holder.accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage("Do You Want to Accept the Course ?");
                    //define a listener
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    // On Yes the request is queued and the row updated at once, before the server
                    // replies; the reply later shows its own toast, so the user sees Course
                    // Accepted and then either Upload Done! or Uploadn Not Done.
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String check_status="Accepted";
                            putParticipantFeedback(user_id, ccp_id, plan_id, check_status,"Accepted the course");
                            Toast.makeText(context, "Course Accepted", Toast.LENGTH_LONG).show();
                            answered.put(position, check_status);
                            holder.accept.setText("Accepted");
                            holder.reject.setEnabled(false);
                            Log.i("check_status","check_status123 "+check_status);
                        }
                    });
                    alert.show();
                }
            });
            holder.reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage("Do You Want to Reject the Course ?");
                    //define a listener
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    // Confirming a rejection sends nothing yet; it opens a second dialog where
                    // remarks must be entered first.
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final Dialog passworddialog = new Dialog(context);
                            passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            passworddialog.setContentView(R.layout.remarks_validate);

                            Button passwordOk = (Button) passworddialog.findViewById(R.id.submit);
                            passwordOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String check_status="Rejected";
                                    EditText et_password = (EditText) passworddialog.findViewById(R.id.password);
                                    remarks = et_password.getText().toString();
                                    // Empty remarks leave the dialog open with a prompt, and
                                    // nothing is sent or recorded; text made only of spaces counts
                                    // as non-empty because it is not trimmed.
                                    if (remarks.equals("")) {
                                        Toast.makeText(context, "Enter Remarks", Toast.LENGTH_LONG).show();
                                    } else {
                                        // Only after non-empty remarks is the Rejected status
                                        // posted, the dialog closed and the result stored for this
                                        // position.
                                        putParticipantFeedback(user_id, ccp_id, plan_id,check_status,remarks);
                                        passworddialog.cancel();
                                        answered.put(position, check_status);
                                        holder.reject.setText("Rejected");
                                        holder.accept.setEnabled(false);
                                        Toast.makeText(context, "Course Rejected", Toast.LENGTH_LONG).show();
                                    }
                                    Log.i("remarks", "rema123 " + remarks);

                                }
                            });
                            // The close icon dismisses the dialog without sending, so the row
                            // stays unanswered.
                            ImageView cancel_pass = (ImageView) passworddialog.findViewById(R.id.cancel);
                            cancel_pass.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    passworddialog.cancel();
                                }
                            });
                            passworddialog.show();
                            // Copies the shown dialog's current window attributes, changes only
                            // width and height, and writes them back, so the other attributes keep
                            // their values.
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = passworddialog.getWindow();
                            lp.copyFrom(window.getAttributes());
                            //This makes the dialog take up the full width
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                        }
                    });
                    alert.show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Reports the size of the caller's list, the same list onBindViewHolder reads from.
        return horizontalList.size();
    }

    /**
     * Looks up the row's views once per holder and keeps the buttons' layout labels in acceptLabel
     * and rejectLabel, which onBindViewHolder uses to undo text changed for an earlier row.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView title, startdate, enddate, reject_tv;
        Button accept, reject;
        CharSequence acceptLabel, rejectLabel;
        ImageView logo;

        public CCViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.title);
            startdate = (TextView) view.findViewById(R.id.sdate);
            enddate = (TextView) view.findViewById(R.id.edate);
            accept = (Button) view.findViewById(R.id.accept);
            reject = (Button) view.findViewById(R.id.reject);
            acceptLabel = accept.getText();
            rejectLabel = reject.getText();
        }
    }

    /**
     * Shows the same remarks dialog as the reject flow; submitting non-empty remarks stores them
     * in the remarks field and closes the dialog, but posts nothing and records no answer.
     */
    private String Password_Show() {
        final Dialog passworddialog = new Dialog(context);
        passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passworddialog.setContentView(R.layout.remarks_validate);

        Button passwordOk = (Button) passworddialog.findViewById(R.id.submit);
        passwordOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et_password = (EditText) passworddialog.findViewById(R.id.password);
                remarks = et_password.getText().toString();
                if (remarks.equals("")) {
                    Toast.makeText(context, "Enter Remarks", Toast.LENGTH_LONG).show();
                } else {
                    passworddialog.cancel();
                    Toast.makeText(context, "Course Rejected", Toast.LENGTH_LONG).show();
                }
                Log.i("remarks", "rema123 " + remarks);

            }
        });
        ImageView cancel_pass = (ImageView) passworddialog.findViewById(R.id.cancel);
        cancel_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passworddialog.cancel();
            }
        });
        passworddialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = passworddialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return remarks;
    }

    /**
     * Wraps one feedback object in a JSON array and posts it as the data form field together with
     * module=putParticipantFeedback; the numeric ids are sent as strings. Example: ccp_id 12 and
     * plan_id 4 appear as "12" and "4" inside the array text.
     */
    private void putParticipantFeedback(final String user_id, final int ccp_id, final int plan_id,final String check_status,final String remarks) {
        final JSONObject jsonParams = new JSONObject();
        JSONArray participant_feedback_arr=new JSONArray();
        try {
            jsonParams.put("user_id", user_id);
            jsonParams.put("ccp_id", String.valueOf(ccp_id));
            jsonParams.put("plan_id", String.valueOf(plan_id));
            jsonParams.put("participant_status", check_status);
            jsonParams.put("participant_comments", remarks);

            participant_feedback_arr.put(jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("", "Uploading participant feedback Json " + participant_feedback_arr.toString());

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, "https://lms-portal.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Login response", "Pro::- Login response" + response);
                        try {
                            // The reply must be a JSON object whose message object has a success
                            // key; only the text true counts as success, and a reply that cannot
                            // be parsed or lacks these keys shows the same failure toast as a
                            // network error.
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject message = jsonObject1.getJSONObject("message");
                            String check_msg = message.get("success").toString();

                            if (check_msg.equals("true")) {
                                Toast.makeText(context, "Upload Done!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, "Uploadn Not Done", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, "Uploadn Not Done", Toast.LENGTH_LONG).show();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Uploadn Not Done", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "putParticipantFeedback");
                // The userid form field reads the adapter's own user_id while the JSON body uses
                // the parameter; both calls in this adapter pass that same field, so the two
                // match.
                params.put("userid", Participant_Feed_Adapter.this.user_id);
                // Concatenating with an empty string turns the array into its JSON text, such as
                // [{"user_id":...}].
                params.put("data", "" +participant_feedback_arr);
                return params;
            }
        };
        // Each attempt waits MY_SOCKET_TIMEOUT_MS (5000 ms), using Volley's default retry count
        // and backoff.
        stringRequest1.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the application's Volley queue; the listeners above run later,
        // once a response arrives or the retries are used up.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest1);

    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }
}
