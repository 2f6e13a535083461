/*
 * RecyclerView adapter that lists session property rows, showing each row's name and a status
 * badge, and turns a row tap into a quiz download that opens the Quiz screen. The constructor
 * keeps the caller's list as horizontalList and snapshots it into arraylist, which filter later
 * uses to rebuild horizontalList in place. Binding attaches a click handler that looks up the
 * logged-in user in the local database, checks connectivity through isInternetOn, and calls
 * getCourseQuiz_Trainer. That method POSTs the row's keys, saves the returned quiz through
 * DBHandler and starts Quiz with the row's ids as extras.
 */
package com.melraro.ahl.TrainerDiary.Session_Prop_Trainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.quiz.Quiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Session_Prop_Adapter_Trainer extends RecyclerView.Adapter<Session_Prop_Adapter_Trainer.CCViewHolder> {
    /**
     * The displayed rows; this is the same list object the caller passed in, so filter's clear and
     * add calls change the caller's list too.
     */
    List<Session_Prop_Model_Trainer> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * The listener passed to this instance's constructor.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater inflater;
    LayoutInflater layoutInflater;
    /**
     * Set only when a quiz reply holds at least one result; an empty reply leaves the earlier
     * value in place.
     */
    ArrayList<CourseQuiz> quiz_list;
    /**
     * Overwritten for each stored login the tap loop visits, so it holds the last one used.
     */
    String userid;
    DBHandler dbHandler;
    /**
     * Master copy taken once in the constructor; filter always rebuilds from it, so rows added to
     * horizontalList later are lost on the next filter.
     */
    private ArrayList<Session_Prop_Model_Trainer> arraylist;
    private SharedPreferences loginPreferences;
    /**
     * Socket timeout in milliseconds handed to the quiz request's retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;


    public Session_Prop_Adapter_Trainer(Context context, List<Session_Prop_Model_Trainer> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.inflater = LayoutInflater.from(context);
        arraylist = new ArrayList<Session_Prop_Model_Trainer>();
        arraylist.addAll(this.horizontalList);
        dbHandler = new DBHandler(context);
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);

    }


    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.sessionadapter_prop_trainer, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        // Reads the holder's layout position at click time, so the reported index stays right
        // after rows move.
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
        Log.i("horizontalList size", "" + horizontalList.size());
        // A status that matches neither suffix below gets the layout's original background.
        if (horizontalList.size() > 0) {
            holder.sessionname.setText(horizontalList.get(position).getPropertise_name());
            holder.status.setText(horizontalList.get(position).getStatus());
            // Needed because holders are recycled; without it a row would keep the badge of
            // whatever row the holder showed before.
            holder.status.setBackgroundDrawable(holder.defaultStatusBg);

            // A suffix test, so both "Completed" and "Not Completed" get this drawable; a null
            // status throws here.
            if ((horizontalList.get(position).getStatus().endsWith("Completed"))) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner);
            }
            if ((horizontalList.get(position).getStatus().endsWith("In Progress"))) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner1);
            }


            // Each bind replaces the listener; the row fields below are read at the position
            // captured during this bind, while the listener gets the live layout position.
            holder.ses_pro_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemListener.onRecycleViewClick(v, holder.getLayoutPosition());
                    final int session_pro_id = horizontalList.get(position).getSession_pro_id();
                    final int participant_id = horizontalList.get(position).getParticipant_id();
                    // Ids become strings because they are sent as form parameters, and they are
                    // parsed back to int for the intent extras.
                    final String session_id = String.valueOf((horizontalList.get(position).getSession_id()));
                    final String schedule_course_id = String.valueOf(horizontalList.get(position).getSchedule_course_id());
                    final String dmode_id = String.valueOf((horizontalList.get(position).getDmode_id()));
                    final String propertise_name = String.valueOf(horizontalList.get(position).getPropertise_name());
                    final String course_id = String.valueOf(horizontalList.get(position).getCourse_id());
                    final String schedule_course_title = String.valueOf(horizontalList.get(position).getSchedule_course_title());

                    final String session_name = String.valueOf(horizontalList.get(position).getSession_name());
                    final String participant_name = String.valueOf(horizontalList.get(position).getParticipant_name());
                    Log.i("", "session_pro_adapter_trainer schedule_course_id " + schedule_course_id + ", dmode_id " + dmode_id + ", session_id " + session_id + ", Session_pro_id " + session_pro_id + ", Session_part_id " + participant_id);
                    Log.i("tun", "tun schedule_course_title " + schedule_course_title + "session_name " + session_name + participant_name);

                    // Looks up stored logins for the saved username; a missing username is passed
                    // on as null.
                    String username = loginPreferences.getString("username", null);
                    ArrayList<UserLogin> list = dbHandler.getUserLoginArrayList(username);
                    if (list != null) {
                        // Each login in the list triggers its own connectivity check and request,
                        // so two matching entries send two requests and may open Quiz twice.
                        for (UserLogin ul : list) {
                            boolean isInternet = isInternetOn();
                            if (isInternet == false) {
                                // Shown once per login entry while offline; no request is sent.
                                Toast.makeText(context, "Check your network conectivity!", Toast.LENGTH_SHORT).show();
                            } else if (isInternet == true) {
                                userid = ul.getUserid();
                                getCourseQuiz_Trainer(userid, session_pro_id, participant_id, session_id, schedule_course_id, course_id, dmode_id, propertise_name, schedule_course_title, session_name, participant_name);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the row's views; participantcount and logo are not set during binding.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView sessionname, status;
        ImageView logo;
        TextView participantcount;
        RelativeLayout ses_pro_ll;
        Drawable defaultStatusBg;


        public CCViewHolder(View itemView) {
            super(itemView);
            ses_pro_ll = (RelativeLayout) itemView.findViewById(R.id.ses_pro_ll);

            sessionname = (TextView) itemView.findViewById(R.id.sessionname);
            status = (TextView) itemView.findViewById(R.id.status);
            // Captured before any bind changes the badge, so onBindViewHolder can put the layout's
            // original background back.
            defaultStatusBg = status.getBackground();
            participantcount = (TextView) itemView.findViewById(R.id.participantcount);


        }
    }

    /**
     * POSTs the row's keys as form parameters. Quiz opens only when message.success reads "true";
     * any other reply or a JSON error opens nothing; a network error shows a toast.
     */
    private void getCourseQuiz_Trainer(final String userid, final int session_pro_id, final int session_part_id, final String session_id, final String schedule_course_id, final String course_id, final String dmode_id, final String propertise_name, final String schedule_course_title, final String session_name, final String participant_name) {
        Log.i("", " getCourseQuiz_Trainer dmode_id : " + dmode_id);
        Log.e("dquserid", userid);
        Log.e("qus url", "https://lms.example/learn/web/webservice.php");
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lms.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getCourseQuiz_Trainer response", response);
                        JSONObject jsonObject;
                        JSONObject jsonObjectmessage;
                        try {
                            jsonObject = new JSONObject(response);
                            jsonObjectmessage = jsonObject.getJSONObject("message");
                            // Compared as text, so both a JSON true and the string "true" count as
                            // success; a missing key throws JSONException, which is caught below.
                            if (jsonObjectmessage.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                // The data object is read back as a string and parsed by Gson into
                                // QuizListData.
                                QuizListData userStudyList = gson.fromJson(jsonObjectmessage.getString("data").toString(), QuizListData.class);
                                if (userStudyList.getResult().size() > 0) {
                                    Log.e("getCourseQuiz_Trainer list size: ", userStudyList.getResult().size() + "");
                                    quiz_list = userStudyList.getResult();
                                }
                                // The quiz is saved locally before Quiz starts, even when the
                                // result list is empty.
                                dbHandler.insertQuiz_Trainer(userStudyList);
                                Intent intent = new Intent(context, Quiz.class);
                                // The ids that began as ints parse back cleanly; a non-numeric
                                // userid throws NumberFormatException, which the JSONException
                                // catch below does not cover.
                                intent.putExtra("user_id", Integer.parseInt(userid));
                                intent.putExtra("participant_id", session_part_id);
                                intent.putExtra("dmode_id", Integer.parseInt(dmode_id));
                                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                                intent.putExtra("course_id", Integer.parseInt(course_id));
                                intent.putExtra("session_id", Integer.parseInt(session_id));
                                intent.putExtra("session_pro_id", session_pro_id);
                                intent.putExtra("session_pro_name", propertise_name);
                                Log.i("tun2", "tun2 schedule_course_title " + schedule_course_title + "session_name " + session_name + participant_name);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("participant_name", participant_name);
                                // Fixed values for this trainer path: no subject, one attempt,
                                // scoring off and both sequence flags off.
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("max_attempt", 1);
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id", "tr6");
                                intent.putExtra("enable_nextscreen_sequence", 0);
                                intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                context.startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Unable to load quiz. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getTrSesPartProQuiz");
                params.put("userid", userid);
                params.put("dmode_id", dmode_id);
                params.put("schedule_course_id", schedule_course_id);
                params.put("session_id", session_id);
                params.put("participant_id", "" + session_part_id);
                params.put("session_pro_id", "" + session_pro_id);
                return params;
            }
        };
        int socketTimeout = MY_SOCKET_TIMEOUT_MS;// 5 seconds
        // Each attempt waits up to 5000 ms; Volley's default retry count and backoff multiplier
        // apply.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // Runs on the shared application queue; Volley delivers both callbacks on the main thread,
        // which the toast and startActivity need.
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);
    }

    /**
     * Reports true only when the network info for type 0 or type 1 is CONNECTED or CONNECTING; a
     * disconnected state, any other state, or both being null all yield false.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connec.getNetworkInfo(0);
        NetworkInfo wifi = connec.getNetworkInfo(1);
        if ((mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED ||
                mobile.getState() == NetworkInfo.State.CONNECTING)) ||
                (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING ||
                wifi.getState() == NetworkInfo.State.CONNECTED))) {
            return true;
        } else if (
                (mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED) ||
                        (wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    /**
     * Lowercases the query with the default locale and rebuilds horizontalList from arraylist; an
     * empty query restores every row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (Session_Prop_Model_Trainer wp : arraylist) {
                // Name is tested first and status only on a miss, so a row is added at most once;
                // for example, "comp" keeps a row whose status is "In Progress" only if its name
                // contains "comp".
                if (wp.getPropertise_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                } else if (wp.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }
        }
        // Redraws every row, since the list contents may have changed anywhere.
        notifyDataSetChanged();
    }
}
