/*
 * Binds a list of HomeScreenData entries to menu cells. Each cell shows a title, an icon decoded
 * from a string (or a faded placeholder) and two divider views whose visibility depends on
 * position. Tapping a cell branches on its sub menu code to start a screen; some screens open only
 * when a network is connected or connecting and GPSTracker reports that location is available. The
 * constructor writes default screen ids to the "loginData" preferences, and some click handlers
 * later overwrite them. getScheduleData looks up the stored user, posts a schedule request per
 * user row, stores returned and deleted courses through DBHandler, and starts the passed intent
 * once the request finishes, whatever its outcome.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.melraro.ahl.Design.Attendance.PunchAttendance;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Design.dashBoard_Reports.DemoNumber;
import com.melraro.ahl.Design.dashBoard_Reports.OfflineDashBoard;
import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeletedCourses;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.utils.GPSTracker;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw ArrayAdapter: the same list goes to the superclass and into menuList, so getCount and the
 * position lookups in getView read the same entries.
 */
public class MenuAdapter extends ArrayAdapter {
    ArrayList<HomeScreenData> menuList = new ArrayList<>();
    /**
     * Built once per adapter instance; getThreadPoolExecutor sets its size.
     */
    ThreadPoolExecutor executor = getThreadPoolExecutor();
    Context context;
    GPSTracker gps;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private ProgressDialog dialog;
    /**
     * Holds the latest non-empty result list from a schedule response. A later response with an
     * empty result leaves the earlier list in place, and the image check loop reads whatever is
     * held.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<Courses_Deleted> courses_deleteds;
    /**
     * Ends up holding the id of the last entry in the deleted list, because the loop overwrites it
     * on every entry.
     */
    int deleted_schedule_id;
    /**
     * Shown while the schedule request runs and dismissed in the response, malformed-JSON and
     * error paths.
     */
    private customProgressDialog customProgressDialog;

    public MenuAdapter(Context context, int resource, ArrayList menuList) {
        super(context, resource, menuList);
        this.menuList = menuList;
        this.context = context;

        customProgressDialog = new customProgressDialog(context, R.drawable.my_progress_loadingicon);
        dbHandler = new DBHandler(context);
        // Mode 0 is Context.MODE_PRIVATE. The same "loginData" file supplies the username read in
        // getScheduleData.
        loginPreferences = context.getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        // Resets screen_id and main_screen_id each time an adapter is built; the TR and KC_MM
        // handlers write them again before starting their screens. commit() writes synchronously.
        loginPrefsEditor.putString("screen_id", "sc");
        loginPrefsEditor.putString("main_screen_id", "mm");
        loginPrefsEditor.commit();
        dialog = new ProgressDialog(context);
        dialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        // Spinner dialog that the user cannot cancel with back or outside taps.
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("sync in progress...");
        dialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        // The count comes from the list held by the superclass, which is the same list as
        // menuList.
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the recycled cell when there is one. The ViewHolder stored as its tag avoids
        // repeating the findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so no parent applies the layout params of the layout
            // file's root.
            convertView = inflater.inflate(R.layout.activity_grid_adapter, null);
            holder = new ViewHolder();
            holder.menu_rl = (RelativeLayout) convertView.findViewById(R.id.menu_rl);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.bottom_v = (TextView) convertView.findViewById(R.id.bottom_v);
            holder.right_v = (TextView) convertView.findViewById(R.id.right_v);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int i = position;
        // i is the 1-based position, used by both divider rules below.
        i = i + 1;
        /*bottom_v*/
        if(i == menuList.size()-1 || i == menuList.size()){
            holder.bottom_v.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_v.setVisibility(View.VISIBLE);
        }
        /*right_v*/
        if (i % 2 == 0) {
            holder.right_v.setVisibility(View.INVISIBLE);
        } else {
            holder.right_v.setVisibility(View.VISIBLE);
        }
        Log.i("", "menuList.size()+:" + menuList.size());
        holder.textView.setText(menuList.get(position).getMenuTitle());
        /*Case 1: Menu icon path - Local Image*/
        if (menuList.get(position).getImageURL().equals("")) {
            holder.imageView.setImageResource(R.drawable.add);
            holder.imageView.setImageAlpha(25);
            /*Case 2: Menu icon decoded from its string form*/
        } else {
            Bitmap circleBitmap = new ImageUtils().StringToBitMap(menuList.get(position).getImageURL());
            holder.imageView.setImageBitmap(circleBitmap);
            holder.imageView.setImageAlpha(255);
        }
        // A new listener is set on every bind, replacing the one a recycled cell held, and it
        // captures the current position.
        holder.menu_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch compares the same sub menu code with a different constant, so at
                // most one branch runs. A code that matches none does nothing.
                if (menuList.get(position).getSub_menu_code().equals("DBOARD")) {
                    Intent intent = new Intent(context, OfflineDashBoard.class);
                    context.startActivity(intent);
                }
                if (menuList.get(position).getSub_menu_code().equals("TR")) {
                    // Both connectivity branches do the same thing: this screen opens online or
                    // offline after screen_id is set to "scf".
                    if (isInternetOn()) {
                        loginPrefsEditor.putString("screen_id", "scf");
                        loginPrefsEditor.commit();
                        Intent intent = new Intent(context, ScheduledCoursesActivity_Fragments.class);
                        intent.putExtra("dmode", "Training");
                        context.startActivity(intent);
                    }else{
                        loginPrefsEditor.putString("screen_id", "scf");
                        loginPrefsEditor.commit();
                        Intent intent = new Intent(context, ScheduledCoursesActivity_Fragments.class);
                        intent.putExtra("dmode", "Training");
                        context.startActivity(intent);
                    }
                }
                if (menuList.get(position).getSub_menu_code().equals("LB_MM")) {
                    // Needs a connected or connecting network; otherwise only a short toast is
                    // shown.
                    if (isInternetOn()) {
                        Intent intent = new Intent(context, Leadeboard.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }
                if (menuList.get(position).getSub_menu_code().equals("DEMO_MM")) {
                    // Network is checked first, then location. If GPSTracker cannot get a
                    // location, its settings alert is shown instead of the screen.
                    if (isInternetOn()) {
                        gps = new GPSTracker(context);
                        if (gps.canGetLocation()) {
                            Intent intent = new Intent(context, DemoNumber.class);
                            context.startActivity(intent);
                        } else {
                            gps.showSettingAlert();
                        }
                    } else {
                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }
                if (menuList.get(position).getSub_menu_code().equals("KPI_MM")) {
                    if (isInternetOn()) {
                        Intent intent = new Intent(context, KpiTrend.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }
                if (menuList.get(position).getSub_menu_code().equals("KC_MM")) {
                    // Opens the course list in either connectivity state. It writes the same
                    // screen ids as the constructor and passes dmode "17" and screen_id "kc" as
                    // extras.
                    if (isInternetOn()) {
                        loginPrefsEditor.putString("screen_id", "sc");
                        loginPrefsEditor.putString("main_screen_id", "mm");
                        loginPrefsEditor.commit();
                        Intent intent = new Intent(context, ScheduledCoursesActivity.class);
                        intent.putExtra("dmode", "17");
                        intent.putExtra("screen_id", "kc");
                        context.startActivity(intent);
                    } else {
                        loginPrefsEditor.putString("screen_id", "sc");
                        loginPrefsEditor.putString("main_screen_id", "mm");
                        loginPrefsEditor.commit();
                        Intent intent = new Intent(context, ScheduledCoursesActivity.class);
                        intent.putExtra("dmode", "17");
                        intent.putExtra("screen_id", "kc");
                        context.startActivity(intent);
                    }
                }
                if (menuList.get(position).getSub_menu_code().equals("CC_MM")) {
                    Intent intent = new Intent(context, Communication_Centre_Activity.class);
                    context.startActivity(intent);
                }
                if (menuList.get(position).getSub_menu_code().equals("TD")) {
                    // Same network-then-location gate as DEMO_MM; the trainer screen receives
                    // dmode_id "2" and dmode_code "CRT".
                    if (isInternetOn()) {
                        gps = new GPSTracker(context);
                        if (gps.canGetLocation()) {
                            Intent intent = new Intent(context, ScheduledCoursesActivity_Trainer.class);
                            intent.putExtra("dmode_id", "2");
                            intent.putExtra("dmode_code", "CRT");
                            context.startActivity(intent);
                        } else {
                            gps.showSettingAlert();
                        }
                    } else {
                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }
                // Attendance punching passes the same network and location gate before opening.
                if (menuList.get(position).getSub_menu_code().equals("ATTEND")) {
                    if (isInternetOn()) {
                        gps = new GPSTracker(context);
                        if (gps.canGetLocation()) {
                            Intent intent = new Intent(context, PunchAttendance.class);
                            context.startActivity(intent);
                        } else {
                            gps.showSettingAlert();
                        }
                    } else {
                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return convertView;
    }
    /**
     * Reads the username saved in "loginData" and sends one schedule request per UserLogin row
     * that DBHandler returns for it. Two rows therefore mean two requests, and the intent is
     * started once per completed request. Nothing is sent if the lookup returns null.
     */
    public void getScheduleData(final Intent intent) {
        String username = loginPreferences.getString("username", null);
        Log.i("UserName", username);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        String userId;
        if (userLoginArrayList != null) {
            for (UserLogin i : userLoginArrayList) {
                Log.i("User Id", i.getUserid());
                userId = i.getUserid();
                getScheduleDataFromServer(userId, intent);
            }
        }
    }
    /**
     * Initial socket timeout for the Volley retry policy; Volley's default retry count and backoff
     * multiplier apply on top of it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Shows the progress dialog, then POSTs the module name and user id. The dialog is dismissed
     * and the intent started once a response or an error arrives, whether or not "success" is true.
     */
    private void getScheduleDataFromServer(final String userid, final Intent intent) {
        // Shown before the request is queued; each completion path below dismisses it before
        // starting the intent.
        customProgressDialog.show();
        Log.e("userid", userid);
        Log.e("ScheduleCourse url", "https://learn.portal.example/learn/web/webservice.php");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.portal.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            // Expects an outer object whose "message" object holds a "success"
                            // flag and a "data" value. success is compared as text, so a JSON
                            // boolean true and the string "true" both pass.
                            JSONObject jsonObject_module = new JSONObject(response);
                            final JSONObject jsonObject = jsonObject_module.getJSONObject("message");
                            if(jsonObject.get("success").toString().equals("true")){
                                Gson gson = new Gson();
                                Log.e("Dataschedule: ",jsonObject.getString("data").toString());
                                Log.i("dataschedulecours","dataschedulecours" + jsonObject.getString("data").toString());
                                // The same data JSON is parsed twice: here as ScheduleData for
                                // courses to insert, and below as DeletedCourses for courses to
                                // remove.
                                ScheduleData scheduleData = gson.fromJson(jsonObject.getString("data").toString(), ScheduleData.class);
                                if(scheduleData.getResult().size()>0){
                                    Log.e("scheduledCoursesArrayList: ",""+scheduleData.getResult().size());
                                    scheduledCoursesArrayList = scheduleData.getResult();
                                }
                                //Inserting into the Db
                                dbHandler.insertScheduledCourses(scheduleData);
                                DeletedCourses deletedCourses = gson.fromJson(jsonObject.getString("data").toString(), DeletedCourses.class);
                                Log.i("Acme","dc.getDeleted().size():-  " +deletedCourses.getDeleted().size());
                                if(deletedCourses.getDeleted().size() > 0){
                                    courses_deleteds = deletedCourses.getDeleted();
                                    Log.i("courses_deleteds","courses_deleteds" + courses_deleteds.size());
                                    for (Courses_Deleted i : courses_deleteds) {
                                        deleted_schedule_id = i.getSchedule_course_id();
                                        Log.i("schedule_id","schedule_id " + deleted_schedule_id);
                                    }
                                    Log.i("deleted_schedule_id","deleted_schedule_id " + deleted_schedule_id);
                                }
                                // Deletion receives the whole parsed object, whether its deleted
                                // list was empty or not.
                                dbHandler.deleteScheduledCourses(deletedCourses);
                                // The null check in the loop condition skips the loop when no
                                // response has yet returned a non-empty result.
                                for (int i = 0; scheduledCoursesArrayList != null && i < scheduledCoursesArrayList.size(); i++) {
                                    try{
                                        String courseFilePath = "https://learn.portal.example/learn/web/"+scheduledCoursesArrayList.get(i).getCourse_image_path();
                                        String path = scheduledCoursesArrayList.get(i).getCourse_image_path().trim();
                                        // Keeps only the name after the last slash, so
                                        // "uploads/course/intro.png" gives "intro.png". A path
                                        // without a slash gives lastIndexOf -1, and the whole
                                        // trimmed string is kept.
                                        String courseFile = path.substring(path.lastIndexOf("/") + 1); ///get only file from file path
                                        File myExternalFile = Environment.getExternalStorageDirectory();
                                        // Course images are looked up in the hidden ".audiContent"
                                        // folder at the root of external storage, which is created
                                        // here if it is missing.
                                        String path1 = myExternalFile.getAbsolutePath().toString() + "/.audiContent";
                                        File file1 = new File(path1);
                                        if (!file1.exists()) {
                                            file1.mkdir();
                                        }
                                        boolean isAvaibale = new File(myExternalFile.getAbsolutePath().toString() + "/.audiContent/" + courseFile).exists();
                                        Log.i("isAvaibale ", " " + myExternalFile.getAbsolutePath() + "/.audiContent/" + courseFile + "  " + isAvaibale);
                                        // The loop only checks and logs whether each course's file
                                        // is already present.
                                        if (!isAvaibale){
                                            Log.i("Course image", "This file is downloading "+ courseFile);
                                        }
                                        else{
                                            Log.i("Thumbnail_image", "This file has already been downloaded "+ courseFile);
                                        }
                                    }catch(Exception e) {
                                        // Any exception for one course is caught here, so the loop
                                        // moves on to the next course.
                                        e.getMessage();
                                    }
                                }
                            }
                            // Runs whether success was true or false, so a parsed response always
                            // ends with the dialog closed and the target screen started.
                            customProgressDialog.dismiss();
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response still dismisses the dialog and opens the target
                            // screen.
                            customProgressDialog.dismiss();
                            context.startActivity(intent);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error also dismisses the dialog and opens the target
                        // screen.
                        customProgressDialog.dismiss();
                        context.startActivity(intent);
                    }
                }) {

            @Override
            protected Map<String, String> getParams()
            {
                // Sent as form fields: module selects the server operation, and userid names the
                // user whose schedule is fetched.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "getScheduledCourses_coursera");
                params.put("userid", userid);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Caches the views of one cell; getView stores it as the cell's tag.
     */
    static class ViewHolder {
        TextView textView;
        TextView bottom_v;
        TextView right_v;
        ImageView imageView;
        RelativeLayout menu_rl;
    }

    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Core and maximum size are both twice the processor count, so 4 cores give 8 threads.
        // With an unbounded LinkedBlockingQueue, extra tasks wait instead of adding threads. Core
        // threads do not time out by default, so the 60 seconds does not shrink the pool.
        int j = Runtime.getRuntime().availableProcessors();
        int k = j * 2;
        return new ThreadPoolExecutor(k, k, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    /**
     * Checks network type 0 (mobile) and type 1 (Wi-Fi). Returns true if either is connected or
     * connecting, and false in every other case, including when both are absent.
     */
    public final boolean isInternetOn() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // test for connection
        if (stateOf(cm.getNetworkInfo(0)) == NetworkInfo.State.CONNECTED
                || stateOf(cm.getNetworkInfo(0)) == NetworkInfo.State.CONNECTING
                || stateOf(cm.getNetworkInfo(1)) == NetworkInfo.State.CONNECTING
                || stateOf(cm.getNetworkInfo(1)) == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (stateOf(cm.getNetworkInfo(0)) == NetworkInfo.State.DISCONNECTED
                || stateOf(cm.getNetworkInfo(1)) == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    /**
     * Maps a missing NetworkInfo to a null state, so the comparisons in isInternetOn evaluate to
     * false instead of throwing.
     */
    private static NetworkInfo.State stateOf(NetworkInfo info) {
        return info == null ? null : info.getState();
    }
}
