/*
 * Shows the participants of one scheduled course and routes a tap on a participant to the next
 * screen. onCreate reads the intent extras and rebuilds the comma-separated screen trail. It then
 * posts the logged-in user id and schedule_course_id to the web service. The JSON reply, parsed
 * with Gson, fills a RecyclerView through ParticipantAdapter, or a "no data" text is shown
 * instead. A tap opens either a web view of the participant's recommendation or the session list.
 * The back button hands the trimmed trail to BackPressed, so init must run before either path is
 * used.
 */
package com.melraro.ahl.Participant;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.Design.RecCourse.RecCourse_Ad_Web_View;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.sessionList.CourseSessionListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Participant extends Drawer {

    List<ParticipantModel> data;
    /**
     * Socket timeout in milliseconds for the participant request; the retry policy uses it
     * together with Volley's default retry count and backoff.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    Context ctx;
    DBHandler dbHandler;
    ArrayList<ParticipantArraylist> participantArraylists;
    MelraroDb melraroDb;
    SQLiteDatabase sb;
    DBHandler dbhandler;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor loginPrefsEditor;
    String schedule_course_id,course_id,schedule_course_title,user_id,unread;
    /**
     * current_screen_id starts as this screen's own id "6" and becomes the incoming trail with
     * ",6" appended in init; pre_previous_screen_id holds the incoming trail without its last
     * entry.
     */
    String dmode, current_screen_id = "6", pre_previous_screen_id = "";
    Notify_sql notify_sql;
    String previous_screen_id;
    /**
     * Keeps the incoming trail exactly as received, before init splits previous_screen_id, so the
     * web view path can pass it on unchanged.
     */
    String browser_previous_screen_id;
    String[] previous_screen_id_arr = new String[100];
    /**
     * Screen id handed to BackPressed on back navigation, and also the trail value for which init
     * skips splitting.
     */
    String Screen_id = "5";
    RecyclerView participant_rv;
    LinearLayoutManager recyview;
    Toolbar toolbar;
    TextView noListData;
    ArrayList<CourseParticipants> courseParticipant_list;
    List<CourseParticipants> data_participants;
    BackPressed bp;
    EditText search_list_view;
    RelativeLayout search_rl;
    ParticipantAdapter participantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drawer's onCreate must run first, because it supplies frameLayout and
        // mExpandableListView, which the next two lines use.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_participant, frameLayout);
        // Marks the drawer entry at position as selected while this screen is shown.
        mExpandableListView.setItemChecked(position, true);
        ctx = this;
        notify_sql=new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // The unread notification count is read here, before init, and initToolbars later uses it
        // for the badge.
        unread= notify_sql.getCount();
        init();
    }

    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        Intent i = getIntent();
        // Bundle.getInt returns 0 for an absent key, so a missing id turns into the string "0"
        // rather than null.
        dmode = String.valueOf(i.getExtras().getInt("dmode"));
        schedule_course_id = String.valueOf(i.getExtras().getInt("schedule_course_id"));
        course_id = String.valueOf(i.getExtras().getInt("course_id"));
        user_id = String.valueOf(i.getExtras().getInt("user_id"));
        schedule_course_title = i.getExtras().getString("schedule_course_title");
        Log.i("previous", "dmode" + user_id + "--" + dmode + "--");
        previous_screen_id = i.getExtras().getString("current_screen_id");
        browser_previous_screen_id = previous_screen_id;
        // For example, an incoming trail "1,3,5" makes current_screen_id "1,3,5,6", the trail the
        // session list screen receives.
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- SessionSubjectsListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);

        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity intent values dmode: " + dmode + ", course_id: " + course_id + ", schedule_course_id: ** " + schedule_course_id + " and schedule_course_title:" + schedule_course_title + " userid" + user_id);

        // The split result replaces the array of 100 created at field initialisation.
        previous_screen_id_arr = previous_screen_id.split(",");
        // A trail of exactly "5" is kept whole, so pre_previous_screen_id stays "" and
        // previous_screen_id stays "5".
        if (!previous_screen_id.equals("5")) {
            String[] temp_arr = new String[100];
            int k;
            // A trail of just "1" leaves k at 0, so the loop below never runs: previous_screen_id
            // stays "1" and pre_previous_screen_id stays "".
            if (!previous_screen_id.equals("1")) {
                temp_arr = previous_screen_id.split(",");
                k = temp_arr.length;
            } else {
                temp_arr[0] = previous_screen_id;
                k = 0;
            }
            pre_previous_screen_id = "";
            int j = 0;

            // Rebuild the screen trail without its last entry, which becomes previous_screen_id
            while (j <= k - 1) {
                // The value cleared here is always overwritten at the last index, so only the
                // final assignment matters.
                if (j != 0) {
                    previous_screen_id = "";
                }
                // Worked trace for "1,3,5": k is 3; index 0 gives "1,", index 1 gives "1,3,", and
                // index 2 trims the trailing comma to "1,3" and sets previous_screen_id to "5".
                if (j < k - 1) {
                    temp_arr[j] = temp_arr[j] + ",";
                    pre_previous_screen_id += temp_arr[j];
                } else if (j == k - 1) {
                    // Math.max keeps the substring end at 0 for a one-entry trail such as "4", so
                    // that case yields "" and previous_screen_id "4".
                    pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                    previous_screen_id = temp_arr[j];
                }
                j++;
            }
            Log.i("Pro::-", "Pro::- Participant splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        }
        Log.i("Pro::-", "Pro::- participant splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);

        Log.i("Pro::-", " Pro::- Participant intent splitted \nuser_id:" + user_id + "\ndmode:" + dmode + "\nschedule_course_id:" + schedule_course_id + "\nschedule_course_title:" + schedule_course_title+"\ncourse_id:" + course_id+"\nprevious_screen_id:" + previous_screen_id);

        participant_rv = (RecyclerView) findViewById(R.id.participant_rv);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // The request uses the user id saved in the "loginData" preferences, not the user_id
        // intent extra; that extra is only forwarded to the next screens.
        getCourseParticipant(loginPreferences.getString("user_id", null));

    }

    /**
     * Posts a form request for the course's participants and handles the reply on the main thread.
     * A reply whose "message.success" is "true" fills the list, or shows the empty text if the
     * result is empty. Any other success value leaves the screen as it is. A JSON parsing error or
     * a network error hides the list, shows the empty text and shows a toast.
     */
    private void getCourseParticipant(final String userid) {
        Log.e("dquserid",userid);
        String url="https://lms.example/learn/web/webservice.php";
        Log.e("participant url",url);
        StringRequest postRequest = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>()
                {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Course Participant response", "participant;-"+response);

                        try {
                            JSONObject object = new JSONObject(response);
                            // The reply must be an object with a "message" object holding
                            // "success" and "data"; a missing key throws JSONException and goes to
                            // the catch block below.
                            JSONObject jsonObject = object.getJSONObject("message");
                            String status = jsonObject.get("success").toString();
                            if (status.equals("true")) {
                                Gson gson=new Gson();
                                Log.e("Participant: ",jsonObject.getString("data").toString());
                                // getString returns the "data" value as text, so Gson parses it
                                // into ParticipantListData whether the server sent it as a nested
                                // object or as a JSON string.
                                ParticipantListData participantListData=gson.fromJson(jsonObject.getString("data").toString(),ParticipantListData.class);


                                  if(participantListData.getResult().size()>0){

                                      participant_rv.setVisibility(View.VISIBLE);
                                      noListData.setVisibility(View.INVISIBLE);

                                      Log.e("Course Participant: ",String.valueOf(participantListData.getResult().size()));
                                    courseParticipant_list = participantListData.getResult();
                                      participant_rv.setHasFixedSize(true);
                                      // This same list object becomes the adapter's visible list,
                                      // so the click handler's data_participants.get(position)
                                      // always matches the row shown, even after filtering.
                                      data_participants = participantListData.getResult();
                                      Log.i("", "getTrainerCourse size: " + data_participants.size());
                                      participantAdapter = new ParticipantAdapter(Participant.this, data_participants, new RecyclerViewClickListener() {
                                          @Override
                                          public void onRecycleViewClick(View v, int position) {

                                              // In dmode "3" a tap needs a connection; offline,
                                              // only a toast is shown and no screen opens.
                                              if((dmode.equals("3")) && (!isInternetOn())){
                                                  Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                                              }else{
                                                  // Rec_flag "Yes" opens the recommendation page. Any
                                                  // other value opens the session list, though the
                                                  // adapter labels every value except "No" as
                                                  // "Recommend".
                                                  if (data_participants.get(position).getRec_flag().equals("Yes")){
                                                      Intent i = new Intent(Participant.this, RecCourse_Ad_Web_View.class);
                                                      // NEW_TASK together with CLEAR_TASK clears the
                                                      // current task, this activity included, before the
                                                      // web view starts, so finish() is not called on this
                                                      // path.
                                                      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                              Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                      i.putExtra("header_menu_title", data_participants.get(position).getParticipant_name());

                                                      // The page address is the service base path plus the
                                                      // participant's relative rec_url.
                                                      i.putExtra("webURL", "https://lms.example/learn/web/"+data_participants.get(position).getRec_url());
                                                      // On this path dmode and the ids are passed as
                                                      // Strings, whereas the session list path below
                                                      // passes them as ints.
                                                      i.putExtra("dmode",dmode);
                                                      i.putExtra("schedule_course_id",schedule_course_id);
                                                      i.putExtra("course_id",course_id);
                                                      i.putExtra("user_id",user_id);
                                                      i.putExtra("schedule_course_title", schedule_course_title);
                                                      i.putExtra("current_screen_id", browser_previous_screen_id);
                                                      startActivity(i);
                                                  }else {
                                                      Log.d("Position", "Session" + position);
                                                      Intent in = new Intent(Participant.this, CourseSessionListActivity.class);
                                                      // Integer.parseInt turns the string extras back into
                                                      // ints, which is safe here because init built them
                                                      // from getInt values.
                                                      in.putExtra("user_id", Integer.parseInt(user_id));
                                                      in.putExtra("dmode", Integer.parseInt(dmode));
                                                      in.putExtra("participant_id", data_participants.get(position).getParticipant_id());
                                                      in.putExtra("participant_name", data_participants.get(position).getParticipant_name());
                                                      in.putExtra("schedule_course_id", data_participants.get(position).getSchedule_course_id());
                                                      in.putExtra("schedule_course_title", schedule_course_title);
                                                      in.putExtra("course_id", data_participants.get(position).getCourse_id());
                                                      // Session, property, pre-reading and sequence values
                                                      // are all 0, which opens the session list at its
                                                      // first level for this participant.
                                                      in.putExtra("session_id", 0);
                                                      in.putExtra("property_id", 0);
                                                      in.putExtra("pre_reading", 0);
                                                      in.putExtra("enable_nextscreen_sequence", 0);
                                                      // The full trail, ending in this screen's "6", lets
                                                      // the session list screen step back to here.
                                                      in.putExtra("current_screen_id", current_screen_id);
                                                      startActivity(in);
                                                      finish();
                                                  }

                                              }

                                          }
                                      });

                                      // The adapter and layout manager are attached only once data
                                      // arrives; before that the RecyclerView stays empty.
                                      participant_rv.setLayoutManager(new LinearLayoutManager(Participant.this, LinearLayoutManager.VERTICAL, false));
                                      participant_rv.setAdapter(participantAdapter);
                                  }else {
                                      participant_rv.setVisibility(View.INVISIBLE);
                                      noListData.setVisibility(View.VISIBLE);
                                  }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            participant_rv.setVisibility(View.INVISIBLE);
                            noListData.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "Unable to load participants, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        participant_rv.setVisibility(View.INVISIBLE);
                        noListData.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Unable to load participants, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Form fields of the POST body: the service module name, the user id from
                // preferences, and the course schedule id from the intent.
                Map<String, String>  params = new HashMap<>();
                params.put("module", "getParticipant");
                params.put("userid", userid);
                params.put("schedule_course_id", schedule_course_id);
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the application-wide Volley queue, so its callbacks run on the main
        // thread and may touch views directly.
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);

    }

    /**
     * Builds the participant list from the local database rather than the network. It maps each
     * row for the current user, dmode and schedule course to a ParticipantModel with a fixed
     * drawable, the row's id and its name. It shows the list if rows exist, or else the empty
     * text, and returns an empty list when there are none.
     */
    private List<ParticipantModel> getParticipantdata() {
        data = new ArrayList<>();

            participantArraylists = dbHandler.getParticipantdata(user_id, dmode,schedule_course_id);
            if (participantArraylists.size() > 0) {
                participant_rv.setVisibility(View.VISIBLE);
                noListData.setVisibility(View.INVISIBLE);
                Log.i("scheduledCoursessize>", "" + participantArraylists.size());
                for (ParticipantArraylist model : participantArraylists) {
                    data.add(new ParticipantModel(R.drawable.manual,
                            model.getParticipant_id(),
                            model.getParticipant_name()));
                }
            } else {
                participant_rv.setVisibility(View.INVISIBLE);
                noListData.setVisibility(View.VISIBLE);
            }

        return data;
    }

    /**
     * Wires the bottom toolbar: back opens MainActivity, news opens Notify, and save only shows a
     * toast. It also builds a notification badge from the unread count read in onCreate.
     */
    private void initToolbars(){
        Toolbar footerBar = (Toolbar)findViewById(R.id.toolbar_bottom);

        footerBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id=item.getItemId();
                switch (id) {
                    case R.id.action_back:
                        startActivity(new Intent(Participant.this, MainActivity.class));
                        break;
                    case R.id.action_news:
                        Intent i = new Intent(Participant.this , Notify.class);
                        startActivity(i);
                        break;
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(),"refresh the page ",Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // The menu must be inflated before findItem can return the news item that gets the custom
        // counter view.
        footerBar.inflateMenu(R.menu.main);
        MenuItem alertMenuItem = footerBar.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(alertMenuItem, R.layout.counter_menuitem_layout);

        View rootView = MenuItemCompat.getActionView(alertMenuItem);
        // The custom action view receives taps instead of the menu item, so it needs its own
        // listener to open Notify.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Participant.this , Notify.class);
                startActivity(i);
            }
        });


        Log.i("123c","123c " + unread);
        TextView text_count = (TextView) rootView.findViewById(R.id.count);
        if (unread != null) {
            // A count of "0" hides the badge. For two-digit counts such as "12" the text shrinks
            // to 10sp so it fits the badge.
            if (unread.equals("0")){
                text_count.setVisibility(View.GONE);
            }else {
                text_count.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                text_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }

    /**
     * Asks for logout confirmation: "No" only dismisses the dialog, while "Yes" opens Login and
     * finishes this screen.
     */
    private void exit_alerts() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Do You Want to logout ?");

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent in = new Intent(Participant.this, Login.class);
                startActivity(in);
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void menu_title(){
        // Overrides Drawer's header hook to show the course title passed in the intent.
        header_menu_title.setText(schedule_course_title);
    }

    @Override
    public void onBackPressed() {
        // Passes this screen's id "5", dmode as an int, the course fields and the trail without
        // its last entry. The remaining arguments are filled with "1".
        bp.backPressed(Screen_id,Integer.parseInt(dmode),"1",pre_previous_screen_id,
                schedule_course_id,schedule_course_title,course_id,"1","1","1","1",
                "1","1","1","1","1","1","1","1","1","1","1","1");
        finish();
    }
}
