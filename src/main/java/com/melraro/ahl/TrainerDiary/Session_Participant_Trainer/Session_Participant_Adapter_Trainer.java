/*
 * Shows a trainer's session participants in a RecyclerView, each row giving a participant name and
 * a status whose ending picks the status background. Tapping a row notifies the supplied click
 * listener. If a network is up and the status does not end in "Completed", the tap also posts a
 * Volley form request for that participant's feedback quiz. A successful reply is stored through
 * DBHandler and opens the Quiz activity with the row's ids. filter narrows the shown list in place
 * against a copy taken at construction, so all rows can be brought back; the user id comes from
 * the local login table, keyed by the username saved in the "loginData" preferences.
 */
package com.melraro.ahl.TrainerDiary.Session_Participant_Trainer;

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

public class Session_Participant_Adapter_Trainer extends RecyclerView.Adapter<Session_Participant_Adapter_Trainer.CCViewHolder> {
    /**
     * Rows currently shown; after construction this is the caller's own list object, so filter
     * changes that list in place.
     */
    List<Session_Participant_Model_Trainer> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    LayoutInflater inflater;
    /**
     * Unfiltered snapshot of the rows given to the constructor; filter rebuilds the shown list
     * from it, so later changes to the caller's list do not reach it.
     */
    private ArrayList<Session_Participant_Model_Trainer> arraylist;
    private RecyclerViewClickListener itemListener;
    private SharedPreferences loginPreferences;
    DBHandler dbHandler;
    /**
     * Set on each row tap just before the quiz request; together with Session_part_id it holds the
     * last tapped row's user id and participant id.
     */
    String userid;
    int Session_part_id;
    /**
     * Filled from a successful quiz reply only when that reply has at least one quiz; otherwise it
     * keeps its earlier value.
     */
    ArrayList<CourseQuiz> quiz_list;
    /**
     * Timeout for the first attempt of the quiz request, in milliseconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    public Session_Participant_Adapter_Trainer(Context context, List<Session_Participant_Model_Trainer> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 "+horizontalList);

        this.context = context;
        layoutInflater = LayoutInflater.from((this.context));
        this.horizontalList = horizontalList;
        // Each instance reports clicks to the listener passed to its own constructor.
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        // This copy is made before any filtering, and it is what filter restores on an empty
        // query.
        this.arraylist=new ArrayList<Session_Participant_Model_Trainer>();
        this.arraylist.addAll(horizontalList);
        dbHandler = new DBHandler(context);
        // Private preferences from which the logged-in username is read when a row is tapped.
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(R.layout.sessionadapter_participant_trainer, parent, false);
        final CCViewHolder ccViewHolder= new CCViewHolder(v);
        // The whole-row click reports the holder's current layout position, which stays right
        // after filtering shifts rows.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size",""+horizontalList.size());
        if(horizontalList.size()>0){
            holder.participantname.setText(horizontalList.get(position).getParticipant_name());
            holder.status.setText(horizontalList.get(position).getStatus());

            // Status is matched by suffix. A status matching none gets the background the view was
            // inflated with.
            if(horizontalList.get(position).getStatus().endsWith("Completed")){
                holder.status.setBackgroundResource(R.drawable.rounded_corner);
            }
            else if(horizontalList.get(position).getStatus().endsWith("In Progress")){
                holder.status.setBackgroundResource(R.drawable.rounded_corner1);
            }
            else if(horizontalList.get(position).getStatus().endsWith("Not Attended")){
                holder.status.setBackgroundResource(R.drawable.rounded_corner2);
            } else {
                holder.status.setBackgroundDrawable(holder.defaultStatusBackground);
            }
            // This listener on the inner layout also calls the click listener, then goes on to the
            // network check and quiz fetch.
            holder.ses_par_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   itemListener.onRecycleViewClick(v, holder.getLayoutPosition());
                    Session_part_id = horizontalList.get(position).getParticipant_id();
                    String session_id = String.valueOf(horizontalList.get(position).getSession_id());
                    String schedule_course_id = String.valueOf(horizontalList.get(position).getSchedule_course_id());
                    String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
                    String mod_name = String.valueOf(horizontalList.get(position).getParticipant_name());
                    String session_name = String.valueOf(horizontalList.get(position).getSession_name());
                    String schedule_course_title = String.valueOf(horizontalList.get(position).getSchedule_course_title());
                    Log.i("schedule_course_idsat","schedule_course_id "+schedule_course_id);
                    Log.i("dmode_idsat","dmode_id "+dmode_id);
                    Log.i("session_idsat","session_id "+session_id);
                    // getString returns null when no username has been saved, and that null is
                    // then the key passed to the login lookup.
                    String uname =  loginPreferences.getString("username", null);
                    ArrayList<UserLogin> user_login_array  = dbHandler.getUserLoginArrayList(uname);
                    if (user_login_array != null) {
                        // The network check and quiz request run once per login record returned,
                        // so several records for one username give several requests or toasts.
                        for (UserLogin user_login : user_login_array) {
                            if (!isInternetOn()) {
                                Toast.makeText(context, "Check your network conectivity!", Toast.LENGTH_SHORT).show();
                            } else {
                                userid = user_login.getUserid();
                                // Completed rows only show a toast; no request is made for them.
                                if (horizontalList.get(position).getStatus().endsWith("Completed")) {
                                    Toast.makeText(context, "Participant Feedback Completed", Toast.LENGTH_SHORT).show();
                                }else{
                                    // session_pro_id is fixed at 0 for this screen; course_id is
                                    // the row's own. The participant name is passed as both the pro
                                    // name and the participant name.
                                    getCourseQuiz_Trainer(userid, 0, Session_part_id, session_id, schedule_course_id, String.valueOf(horizontalList.get(position).getCourse_id()), dmode_id, mod_name, schedule_course_title, session_name, mod_name);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the count drops as filter removes rows.
        return horizontalList.size();
    }
    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets values.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView participantname;
        TextView status;

        RelativeLayout ses_par_ll;
        ImageView logo;
        TextView participantcount;
        Drawable defaultStatusBackground;
        public CCViewHolder(View itemView) {
            super(itemView);
            ses_par_ll = (RelativeLayout) itemView.findViewById(R.id.ses_par_ll);
            participantname = (TextView) itemView.findViewById(R.id.sessionname);
            status = (TextView) itemView.findViewById(R.id.status);
            // Captured before any status colour is applied, so a recycled row whose new status
            // matches no suffix goes back to the layout's own background.
            defaultStatusBackground = status.getBackground();
            participantcount = (TextView) itemView.findViewById(R.id.participantcount);


        }
    }

    /**
     * Case-insensitive search in the default locale. A row is kept if its name contains the query,
     * or else if its status does, and the else-if adds it at most once. For example "prog" keeps a
     * row whose status is "In Progress", whatever its name.
     */
    public void filter(String data) {

        data = data.toLowerCase(Locale.getDefault());
        // Clearing first and refilling from the snapshot means each call starts from all rows, not
        // from the previous result.
        horizontalList.clear();
        if (data.length()==0) {
            horizontalList.addAll(arraylist);
        } else {
            for (Session_Participant_Model_Trainer cc:arraylist)
            {
                if (cc.getParticipant_name().toLowerCase(Locale.getDefault()).contains(data)) {
                    horizontalList.add(cc);
                } else if (cc.getStatus().toLowerCase(Locale.getDefault()).contains(data))
                {
                    horizontalList.add(cc);
                }
            }
        }
        // Redraws every row, since any position may have shifted.
        notifyDataSetChanged();
    }
    /**
     * Returns true when the mobile or wifi network is connected or connecting; every other state,
     * including both infos being null, returns false.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; either info may be null
        // on a device without that network.
        NetworkInfo mobile = connec.getNetworkInfo(0);
        NetworkInfo wifi = connec.getNetworkInfo(1);
        // Check for network connections
        if (mobile != null && (mobile.getState() ==
                android.net.NetworkInfo.State.CONNECTED ||
                mobile.getState() ==
                        android.net.NetworkInfo.State.CONNECTING) ||
                wifi != null && (wifi.getState() ==
                        android.net.NetworkInfo.State.CONNECTING ||
                wifi.getState() ==
                        android.net.NetworkInfo.State.CONNECTED)) {
            return true;
        } else if (
                mobile != null && mobile.getState() ==
                        android.net.NetworkInfo.State.DISCONNECTED ||
                        wifi != null && wifi.getState() ==
                                android.net.NetworkInfo.State.DISCONNECTED) {
            // The disconnected case returns false, the same as the fall-through below.
            return false;
        }
        return false;
    }

    /**
     * Posts the quiz lookup and returns at once; the reply arrives later in Volley's callback, and
     * only then is the Quiz screen started. course_id and the three names go only into the Intent,
     * not to the server.
     */
    private void getCourseQuiz_Trainer(final String userid, final int session_pro_id, final int session_part_id, final String session_id, final String schedule_course_id, final String course_id, final String dmode_id, final String propertise_name, final String schedule_course_title, final String session_name, final String participant_name){
        Log.i("", " getCourseQuiz_Trainer dmode_id : "+dmode_id);
        Log.e("dquserid",userid);
        String qus_url = "https://portal.example/learn/web/webservice.php";
        Log.e("qus url",qus_url);

        StringRequest stringRequest=new StringRequest(Request.Method.POST, qus_url,
                new Response.Listener<String>()
                {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getCourseQuiz_Trainer response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject message = jsonObject.getJSONObject("message");
                            // A reply whose success is not the string "true" stops here, with no
                            // screen and no message.
                            if (message.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                // data holds a JSON string, so Gson parses it a second time into
                                // QuizListData.
                                QuizListData adata = gson.fromJson(message.getString("data").toString(), QuizListData.class);
                                if (adata.getResult().size() > 0) {
                                    Log.e("getCourseQuiz_Trainer list size: ", "" + adata.getResult().size());
                                    quiz_list = adata.getResult();
                                }
                                // Stored even when the result list is empty, and before the Quiz
                                // activity is started.
                                dbHandler.insertQuiz_Trainer(adata);
                                Intent intent = new Intent(context, Quiz.class);
                                // The string ids are turned back into ints for the extras;
                                // participant_id and session_pro_id are already ints.
                                intent.putExtra("user_id", Integer.parseInt(userid));
                                intent.putExtra("participant_id", session_part_id);
                                intent.putExtra("dmode_id", Integer.parseInt(dmode_id));
                                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                                intent.putExtra("course_id", Integer.parseInt(course_id));
                                intent.putExtra("session_id", Integer.parseInt(session_id));
                                intent.putExtra("session_pro_id", session_pro_id);
                                intent.putExtra("session_pro_name", propertise_name);
                                Log.i("tun2", "tun2 schedule_course_title " + schedule_course_title + "session_name " + session_name+participant_name);
                                intent.putExtra("schedule_course_title", schedule_course_title);
                                intent.putExtra("session_name", session_name);
                                intent.putExtra("participant_name", participant_name);
                                // Fixed values for this trainer screen: no subject, one attempt,
                                // no score, sequencing off, and screen id "tr6".
                                intent.putExtra("subject_id", 0);
                                intent.putExtra("max_attempt", 1);
                                intent.putExtra("score_enable", 0);
                                intent.putExtra("current_screen_id","tr6");
                                intent.putExtra("enable_nextscreen_sequence", 0);
                                intent.putExtra("prev_enable_nextscreen_sequence", 0);
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing message, success or data key, lands
                            // here and shows the same toast as a network error.
                            e.printStackTrace();
                            Toast.makeText(context, "Unable to load feedback. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached once the retry is used up or the server answers with an error
                        // status; the user only sees a toast.
                        Toast.makeText(context, "Unable to load feedback. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the POST body; module selects the server routine and the
                // rest identify the participant's session.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module","getTrSesPartProQuiz");
                params.put("userid",userid);
                params.put("dmode_id",dmode_id);
                params.put("schedule_course_id",schedule_course_id);
                params.put("session_id",session_id);
                params.put("participant_id",String.valueOf(session_part_id));
                params.put("session_pro_id",String.valueOf(session_pro_id));
                return params;
            }
        };
        // Allows one retry; with a backoff multiplier of 1.0 Volley doubles the timeout, so the
        // retry waits up to 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                1,
                1.0f));

        // Queued on the app-wide Volley queue, which runs the request off the main thread and
        // delivers both callbacks on it.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }
}
