/*
 * Shows the signed-in user's scheduled online courses in three horizontal rows (upcoming, new,
 * completed) inside the drawer layout. onCreate looks up the stored username in the local
 * DBHandler table and, for each matching login row, posts one form request to the course web
 * service. The Volley response callback parses the JSON, splits the courses by status and installs
 * one Online_Course_Adapter per non-empty row. A "synced" flag in the "loginData" shared
 * preferences drives the sync dialogs, and the bottom toolbar's save action reruns the same fetch.
 * Back returns to MainActivity instead of the previous screen.
 */
package com.melraro.ahl.Online.Course;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Online_Course extends DrawerActivity {
    Online_Course online_scheduleCourse;
    Context ctx;
    LinearLayoutManager linearLayoutManager;
    EditText name;
    Online_Course_Model_List online_modellist;
    Online_Course_Adapter myCrtViewAdapter,myCrtViewAdapter_inprocess,myCrtViewAdapter_completed;
    ArrayList<Online_Course_Model> onlinrscheduledCoursesArrayList;
    List<MainMenu> mainMenuArrayList;
    ArrayList<String> mainMenuList = new ArrayList<>();
    /**
     * The endpoint every course request is posted to.
     */
    public static final String url = "https://learn.example/learn/web/webservice.php";
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.example/learn/web/";
    NextActivity nextActivity;
    SQLiteDatabase sb;

    /**
     * Form field name for the service's action selector; getParams pairs it with FORM_MODULE, so
     * the body carries module=getOnlineScheduledCourses.
     */
    public static final String model = "module";
    String dmode_id;
    private SharedPreferences loginPreferences;
    DBHandler dbHandler;
    MelraroDb melraroDb;

    public static final String FORM_MODULE = "getOnlineScheduledCourses";
    public static final String USERID = "userid";

    public static final String DMODEID = "dmode_id";
    /**
     * How long the sync spinner stays up, in milliseconds: 10000 ms is ten seconds, counted from
     * when the requests are queued, not from when their replies arrive.
     */
    long delayInMillis = 10000;
    private SharedPreferences.Editor loginPrefsEditor;

    RecyclerView onlineschedule,onlineschedule_inprocess,onlineschedule_completed;
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Per-attempt socket timeout handed to the Volley retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    public ScheduledCourses scheduledCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated into the frameLayout inherited from DrawerActivity, so
        // the drawer stays around it.
        getLayoutInflater().inflate(R.layout.activity_online__schedule_course_new, frameLayout);

        mExpandableListView.setItemChecked(position, true);
        setTitle("Home");

        dbHandler = new DBHandler(getApplicationContext());
        melraroDb = new MelraroDb(Online_Course.this);
        linearLayoutManager = new LinearLayoutManager(this);

        ctx = this;
        loginPreferences = this.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        online_modellist = new Online_Course_Model_List();
        

        // The username saved at login is the key for the local user table. Each UserLogin row it
        // returns sends its own request, so with two rows two requests run and whichever reply
        // arrives last sets the rows on screen.
        String getUserName = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(getUserName);
        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {

                // After the loop, user_id holds the last row's id.
                user_id = userLogin.getUserid();
                getScheduleDataFromServers(userLogin.getUserid(), dmode_id);
            }

            
        }
        initToolbars();
    }




 

    /**
     * Chooses a sync action from the stored "synced" flag: a missing key reads as "" and opens the
     * progress dialog at once, "no" asks first, and "yes" does nothing, leaving the data already
     * on screen.
     */
    void sync() {
        //to get the sync state from a previous sync
        String sync_sp = loginPreferences.getString("synced", "");
        Log.i("", "Pro::- ProgressActivity sync sync_sp: " + sync_sp);

        if (sync_sp.equals("")) {
            //no sync history detected
            sync_progressdialog();
        }
        //sync is no , then prompt user to sync
        else if (sync_sp.equals("no")) {
            sync_alert();

        }
        //sync is yes , then show same data as previous
        else if (sync_sp.equals("yes")) {

        }


    }

    /**
     * Shows a spinner the user cannot dismiss, queues the schedule requests and marks the sync
     * done straight away. The requests are asynchronous, so "yes" is written before any reply
     * arrives, and the spinner closes on the timer after delayInMillis whether or not the data
     * came back.
     */
    void sync_progressdialog() {
        //progress dialog
        final ProgressDialog dialog = new ProgressDialog(this,
                R.style.CustomDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Sync in progress...");
        dialog.setCancelable(false);
        dialog.show();

        getScheduleData();

        synced();

        // The timer runs its task once after the delay; cancelling it inside the task also ends
        // the timer's background thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                dialog.cancel();
            }
        }, delayInMillis);
    }

    /**
     * Stores "yes" so sync() treats later visits as already synced; commit writes the preference
     * synchronously.
     */
    private void synced() {
        loginPrefsEditor.putString("synced", "yes");
        loginPrefsEditor.commit();
    }

    /**
     * The positive button is labelled "Later" and only records the sync as done, so the prompt is
     * not shown again; the negative button, labelled "Now", runs the full progress-dialog sync.
     */
    void sync_alert() {
        //alert
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sync...");
        builder.setMessage("Do You Want to sync ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                synced();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //refresh data
                sync_progressdialog();
            }
        });
        //show alert box
        builder.show();
    }

    private void selectFirstItemAsDefault() {
        String center = getResources().getStringArray(R.array.LearningCenter)[0];
    }


  //PARSING JSON:

    private void getScheduleData() {
        // Repeats the lookup from onCreate: one request per local login row for the saved
        // username, and nothing is sent when the list is null.
        String getUserName = loginPreferences.getString("username", null);
        Log.i("UserName", "" + getUserName);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(getUserName);
        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {
                Log.i("User Id", userLogin.getUserid());

                getScheduleDataFromServers(userLogin.getUserid(), dmode_id);
            }


        }
    }

    /**
     * Posts one course-list request for userid and fills the three rows from the reply. The reply
     * must be a JSON object whose "message" object carries "success" and a "data" string that
     * itself holds JSON, which Gson turns into an Online_Course_Model_List. Only a success value
     * whose text is "true" updates the screen; a JSON error is printed and the rows stay as they
     * were.
     */
    private void getScheduleDataFromServers(final String userid, String dmode_id) {

        Log.e("userid",userid);

        Log.e("getTrainerCourse url", url);
        // Method code 1 is Volley's POST, so the getParams override below supplies the form body.
        StringRequest jsonRequest = new StringRequest(1, url,
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String s) {
                        Log.d("getOnlinecourseresponse", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject response = jsonObject.getJSONObject("message");
                            // Going through toString accepts both a JSON boolean true and the
                            // string "true".
                            if (response.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", response.getString("data").toString());
                                // online_modellist is replaced by each successful reply.
                                online_modellist = gson.fromJson(response.getString("data").toString(), Online_Course_Model_List.class);
                                Log.e("getTrainerCourse size: ", "" + online_modellist.getResult().size());
                                getThreadPoolExecutor();

                                if (online_modellist.getResult() != null) {
                                    /*************SCHEDULE_COURSE_LIST**********************/

                                    onlinrscheduledCoursesArrayList=online_modellist.getResult();
                                    int course_id_size=onlinrscheduledCoursesArrayList.size();

                                    ArrayList<Online_Course_Model> upcoming_list = new ArrayList<>(), new_list = new ArrayList<>(), completed_list = new ArrayList<>();
                                        // Example: three courses with statuses "UpComing", "New"
                                        // and "Archived" put one course in the upcoming list and
                                        // one in the new list; "Archived" matches no branch and is
                                        // shown nowhere, and the completed row then gets a null
                                        // adapter. The comparison is case-sensitive, so "upcoming"
                                        // would also be dropped.
                                        for (int c = 0; c < course_id_size; c++) {
                                            String status = onlinrscheduledCoursesArrayList.get(c).getStatus();
                                            if (status.equals("UpComing")) upcoming_list.add(onlinrscheduledCoursesArrayList.get(c));
                                            else if (status.equals("New")) new_list.add(onlinrscheduledCoursesArrayList.get(c));
                                            else if (status.equals("Completed")) completed_list.add(onlinrscheduledCoursesArrayList.get(c));
                                        }

                                    Log.i("","onlinrscheduledCoursesArrayList UpComing size: " +onlinrscheduledCoursesArrayList.size());
                                    // Each list gets the courses of its own status; a list with none
                                    // keeps no adapter.
                                    if(upcoming_list.size() > 0){
                                        Log.i("","onlinrscheduledCoursesArrayList UpComing size: " +upcoming_list.size());
                                        // Views are looked up on every reply, so a later reply
                                        // rebuilds the row with a fresh horizontal
                                        // LinearLayoutManager and adapter.
                                        onlineschedule = (RecyclerView) findViewById(R.id.onlineschedule);
                                        onlineschedule.setHasFixedSize(true);
                                        myCrtViewAdapter = new Online_Course_Adapter(ctx, upcoming_list);
                                        onlineschedule.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
                                        onlineschedule.setAdapter(myCrtViewAdapter);

                                    } else {
                                        ((RecyclerView) findViewById(R.id.onlineschedule)).setAdapter(null);
                                    }
                                    // Courses with status "New" fill the row whose view id and
                                    // adapter field are named in-process.
                                    if(new_list.size() > 0){
                                        Log.i("","onlinrscheduledCoursesArrayList InProcess size: " +new_list.size());
                                        onlineschedule_inprocess = (RecyclerView) findViewById(R.id.onlineschedule_inprocess);
                                        onlineschedule_inprocess.setHasFixedSize(true);
                                        myCrtViewAdapter_inprocess = new Online_Course_Adapter(ctx, new_list);
                                        onlineschedule_inprocess.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
                                        onlineschedule_inprocess.setAdapter(myCrtViewAdapter_inprocess);

                                    } else {
                                        ((RecyclerView) findViewById(R.id.onlineschedule_inprocess)).setAdapter(null);
                                    }
                                    if(completed_list.size() > 0){
                                        Log.i("","onlinrscheduledCoursesArrayList Completed size: " +completed_list.size());
                                        onlineschedule_completed = (RecyclerView) findViewById(R.id.onlineschedule_completed);
                                        onlineschedule_completed.setHasFixedSize(true);
                                        myCrtViewAdapter_completed = new Online_Course_Adapter(ctx, completed_list);
                                        onlineschedule_completed.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
                                        onlineschedule_completed.setAdapter(myCrtViewAdapter_completed);

                                    } else {
                                        ((RecyclerView) findViewById(R.id.onlineschedule_completed)).setAdapter(null);
                                    }

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Network errors and timeouts show a message, and the screen keeps its previous state.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("getScheduleData Error", "" + volleyError);
                Toast.makeText(getApplicationContext(), "Unable to load courses, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(model, FORM_MODULE);
                params.put(USERID, userid);
                // The dmode_id field is always sent as the fixed value "4", whatever dmode_id the
                // caller passes.
                params.put(DMODEID,"4");
                return params;
            }
        };
        // Each attempt waits up to 5000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue

        MelraroApplication.getAppInstance().addToRequestQueue(jsonRequest);


    }

    private void initToolbars() {
        // Attaching the layout to the toolbar object
        Toolbar toolbarBottom = (Toolbar) findViewById(R.id.toolbar_bottom);

        toolbarBottom.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // This item does nothing, yet every item click returns true, so it still counts as
                // handled.
                if (id == R.id.action_back) {

                }
                else if (id == R.id.action_save) {
                    try {
                        // An exception while starting the sync is only logged, and the toast below
                        // still shows.
                        sync_progressdialog();

                    } catch (Exception e) {
                        Log.e("getScheduleData Error",""+e.getMessage());
                    }
                    Toast.makeText(getApplicationContext(),"sync datas",Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });

        // The menu inflated here supplies the item ids checked in the listener above.
        toolbarBottom.inflateMenu(R.menu.main);
    }

    @Override
    public void menu_title() {
        // DrawerActivity hook that sets the action bar title for this screen.
        getSupportActionBar().setTitle("Online E-Learning");
    }

    @Override
    public void onBackPressed() {

        // Opens MainActivity and finishes this screen, so this activity is not left on the back
        // stack.
        Intent mIntent = new Intent(Online_Course.this, MainActivity.class);
        startActivity(mIntent);
        finish();
    }
}
