/*
 * Builds the e-learning home screen inside the inherited drawer layout and starts its first
 * schedule sync. onCreate wires the header icons, an unread-notification badge, an image slider
 * with dot indicators, points and pending-training tiles, two shortcut tiles and a four-entry menu
 * grid. The auto-scroll for the slider comes from a Timer thread that posts to a main-thread
 * Handler; onDestroy cancels that Timer. sync() reads the "synced" preference to choose between
 * fetching at once, asking the user first, or doing nothing. getScheduleData sends one Volley POST
 * per stored user row. Its reply is written into DBHandler, missing course thumbnails are queued
 * for download, and the given intent is started. Back press asks whether to exit and, on yes,
 * opens Login.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.Sever.SyncDatas;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeletedCourses;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.utils.LongThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Vodafone_MainMenu_New extends Drawer {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    Context ctx;
    /**
     * Grid entries in display order; MenuAdapter reads this list directly.
     */
    ArrayList<HomeScreenData> menuList = new ArrayList<HomeScreenData>();
    List<MainMenu> mainMenuArrayList = new ArrayList<MainMenu>();
    MenuAdapter myAdapter;
    /**
     * The "loginData" store; keys read or written here are username, point, synced, screen_id and
     * main_screen_id.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    GridView simpleList;
    Context context;
    LinearLayout header_menu_title_ll;
    // SQLite database handler
    SQLiteDatabase sb;
    Quiz_Sqlfile sqlfile;
    Notify_sql notify_sql;
    LinearLayout action_icon_ll;
    TextView action_notify_tv;
    ImageView action_notify_circle, action_sync;

    LinearLayout action_menu_ll;
    LinearLayout cc_ll;
    LinearLayout kc_ll;
    SyncDatas syncdatas;

    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    MelraroDb melraroDb;

    /**
     * Replaced only when a server reply has at least one result, so an empty reply leaves the
     * previous list here for the thumbnail loop.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList = new ArrayList<ScheduledCourses>();
    ArrayList<Courses_Deleted> courses_deleteds;

    ImageView dashboard, training, leaderboard, home, notify;
    private customProgressDialog customProgressDialog;
    DBHandler dbHandler;
    /**
     * After the deleted-course loop this holds the last entry's schedule id; it is only logged.
     */
    int deleted_schedule_id;

    ImageView cc_iv;
    TextView cc_tv;
    TextView kc_tv;

    TextView points_tv_val;
    TextView pendingtr_tv_val;
    /**
     * Number returned by the NEW-attempt quiz query, shown in the pending-training tile.
     */
    int unreadCount;

    //slider
    ViewPager viewPager;
    LinearLayout sliderDotspanel;
    /**
     * Equals the slider adapter's page count and sizes the dots array, one indicator per page.
     */
    private int dotscount;
    private ImageView[] dots;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Index of the next page the auto-scroll will show; it counts independently of manual swipes.
     */
    int currentPage = 0;
    final long DELAY_MS = 1000;
    final long PERIOD_MS = 3000;

   FrameLayout action_notify_fl;

    //notification
    String unread;
    /**
     * Created in onCreate and cancelled in onDestroy; its background thread only posts to the
     * main-thread handler.
     */
    Timer timer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Places this screen's layout into the drawer's content container, so the drawer frame
        // surrounds it.
        getLayoutInflater().inflate(R.layout.activity_vodafone__main_menu, frameLayout);
        ctx=this;
        sqlfile = new Quiz_Sqlfile(this);

        customProgressDialog = new customProgressDialog(ctx, R.drawable.my_progress_loadingicon);
        dbHandler = new DBHandler(ctx);

        header_menu_title_ll = (LinearLayout) findViewById(R.id.header_menu_title_ll);
        // Width wraps and height fills the header, with a 30-pixel right margin, because
        // setMargins takes pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 30, 0);

        header_menu_title_ll.setLayoutParams(lp);

        action_icon_ll = (LinearLayout) findViewById(R.id.action_icon_ll);
        action_icon_ll.setVisibility(View.VISIBLE);
        action_sync = (ImageView) findViewById(R.id.action_sync);
        action_notify_circle = (ImageView) findViewById(R.id.action_notify_circle);
        action_notify_fl = (FrameLayout) findViewById(R.id.action_notify_fl);
        action_notify_tv = (TextView) findViewById(R.id.action_notify_tv);
        syncdatas = new SyncDatas(ctx);

        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);// Shared Preferences
        loginPrefsEditor = loginPreferences.edit();
        // Runs after loginPreferences and syncdatas are assigned, since sync() reads the first and
        // may call into the second.
        sync();
        action_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext()," Syncing... ", Toast.LENGTH_SHORT).show();
                syncdatas.getScheduleData(null);
            }
        });
       action_notify_fl.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Toast.makeText(getApplicationContext()," Notify... ", Toast.LENGTH_SHORT).show();
               Intent intent = new Intent(Vodafone_MainMenu_New.this, Notify.class);
               startActivity(intent);
           }
       });
        notify_sql = new Notify_sql(ctx);
        unread = notify_sql.getCount();
        Log.i("urrr", "urrr"+unread);
        // A non-numeric string would make parseInt throw. Two-digit counts such as 12 are drawn at
        // 10sp, while 0 to 9 keep the layout's size.
        if (unread != null) {
            action_notify_tv.setText(unread);
            if(Integer.parseInt(unread)>9) {
                action_notify_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        viewPagerAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        dotscount = viewPagerAdapter.getCount();
        // dots[0] is set active below, so the adapter must report at least one page, or that line
        // throws.
        dots = new ImageView[dotscount];

        for(int i = 0; i < dotscount; i++){
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are in pixels, giving 16 pixels between neighbouring dots.
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);

        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.active_dot));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the selected one is marked, so only one indicator is
                // active after any page change.
                for(int i = 0; i< dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                            R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Created on the main thread in onCreate, so Update runs on the UI thread; the Timer
        // thread itself must not touch the ViewPager.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With 3 pages, runs show pages 0, 1 and 2. On the fourth run currentPage is 3, so
                // it resets and page 0 is shown again. The post-increment shows the current value
                // before advancing.
                if (currentPage == dotscount) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        // First tick after 1000 ms, then one every 3000 ms, each handing Update to the main
        // thread.
        timer .schedule(new TimerTask() { // task to be scheduled


            public void run() {
                handler.post(Update);
            }
        }, 1000, 3000);



        // The default is null, so a missing "point" key makes the equals call below throw. Both
        // branches show the stored text.
        String pnt = loginPreferences.getString("point", null);

        points_tv_val = (TextView)findViewById(R.id.points_tv_val);
        if (pnt.equals("0")) {
            points_tv_val.setText("0");
        } else {
            points_tv_val.setText(pnt);
        }
        pendingtr_tv_val = (TextView)findViewById(R.id.pendingtr_tv_val);
        // Passes a condition fragment that filters on attempt_status NEW and ends with a group by
        // on schedule_course_id and course_id. Quiz_Count returns the number shown as pending
        // training.
        unreadCount = sqlfile.Quiz_Count("attempt_status='NEW'  group by schedule_course_id,course_id");
        if (unreadCount==0){
            pendingtr_tv_val.setText("0");
        }else {
            pendingtr_tv_val.setText(""+unreadCount);
        }

        cc_iv = (ImageView)findViewById(R.id.cc_iv);
        cc_tv = (TextView)findViewById(R.id.cc_tv);

        cc_ll = (LinearLayout)findViewById(R.id.cc_ll);

        kc_tv = (TextView)findViewById(R.id.kc_tv);
        kc_ll = (LinearLayout)findViewById(R.id.kc_ll);
        cc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ctx, Communication_Centre_Activity.class);
                ctx.startActivity(intent);
            }
        });
        kc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The two screen ids are committed to preferences before launch. The intent
                // carries dmode "17" and screen_id "kc". It is started only from the schedule
                // request's callbacks, so the new screen opens after the server replies or fails.
                loginPrefsEditor.putString("screen_id", "sc");
                loginPrefsEditor.putString("main_screen_id", "mm");
                loginPrefsEditor.commit();
                Intent intent = new Intent(ctx, ScheduledCoursesActivity.class);
                intent.putExtra("dmode","17");
                intent.putExtra("screen_id", "kc");
                getScheduleData(intent);
            }
        });

        pendingtr_tv_val = (TextView)findViewById(R.id.pendingtr_tv_val);

        simpleList = (GridView) findViewById(R.id.simpleGridView);
        context= this;

        // Grid positions follow insertion order.
        // MenuAdapter binds HomeScreenData (title, icon, menu code) and opens the screen of the code
        menuList.add(new HomeScreenData("Dashboard", "", "DBOARD"));
        menuList.add(new HomeScreenData("Training", "", "TR"));
        menuList.add(new HomeScreenData("Leaderboard", "", "LB_MM"));
        menuList.add(new HomeScreenData("KPI Trend", "", "KPI_MM"));

        // Grid cells use activity_grid_adapter, one per menuList entry in list order.
        myAdapter = new MenuAdapter(this, R.layout.activity_grid_adapter, menuList);
        simpleList.setAdapter(myAdapter);

    }

    /***Sync data***/
    void sync() {
        // An empty value (never set) fetches at once. "no" prompts only while online. "yes" and
        // any other value do nothing.
        String sync_sp = loginPreferences.getString("synced", "");
        Log.i("", "Pro::- ProgressActivity sync sync_sp: " + sync_sp);
        if (sync_sp.equals("")) {
            sync_progressdialog();
        } else {
            if (sync_sp.equals("no")) {
                if (isInternetOn()) {
                    sync_alert();
                }
            } else {
                if (sync_sp.equals("yes")) {

                }
            }
        }
    }

    /**
     * Shows no dialog itself; it asks SyncDatas for schedule data with no intent to start
     * afterwards.
     */
    void sync_progressdialog() {
        syncdatas.getScheduleData(null);

    }

    /**
     * Storing "yes" makes later sync() calls skip both the fetch and the prompt; commit writes
     * synchronously.
     */
    private void synced() {
        loginPrefsEditor.putString("synced", "yes");
        loginPrefsEditor.commit();
    }

    void sync_alert() {

        // The dialog cannot be cancelled, so one button must be chosen. "Later" (positive) marks
        // the sync done. "Now" (negative) fetches without changing the flag.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sync...");
        builder.setMessage("Do You Want to sync ?")
                .setCancelable(false)
                .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        synced();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Now", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        sync_progressdialog();
                    }
                });
        builder.show();
    }
    @Override
    public void menu_title() {
       // The title view is inherited; this text replaces the drawer's header title on this screen.
       header_menu_title.setText("E-Learning");
    }

    @Override
    public void getScheduleData(Intent intentval) {
        String name = loginPreferences.getString("username", null);
        Log.i("UserName", name);
        // A null or empty result sends no request, so intentval is never started and no progress
        // dialog appears.
        List<UserLogin> contacts = dbHandler.getUserLoginArrayList(name);
        if (contacts != null) {
            for (UserLogin cn : contacts) {
                Log.i("User Id", cn.getUserid());
                // Each user row found sends its own request; its reply or error starts intentval.
                getScheduleDataFromServer(cn.getUserid(),intentval);
            }
        }
    }

    private void getScheduleDataFromServer(final String user_id, final Intent intentval) {
        // Shown once per request and dismissed in each callback, so each user row opens and closes
        // it once.
        customProgressDialog.show();
        Log.e("userid",user_id);
        String URLSCHEDULE = "https://portal.example/learn/web/webservice.php";
        Log.e("ScheduleCourse url", URLSCHEDULE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLSCHEDULE, new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject msg_Obj = jsonObject.getJSONObject("message");
                    // The value is compared as text, so a JSON boolean true or the string "true"
                    // both pass. Any other value skips processing but still starts intentval
                    // below.
                    if (msg_Obj.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Dataschedule: ", msg_Obj.getString("data").toString());
                        Log.i("dataschedulecours","dataschedulecours"+msg_Obj.getString("data").toString());
                        ScheduleData obj = gson.fromJson(msg_Obj.getString("data").toString(), ScheduleData.class);
                        if (obj.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + obj.getResult().size());
                            scheduledCoursesArrayList = obj.getResult();
                        }
                        dbHandler.insertScheduledCourses(obj);
                        DeletedCourses dc = gson.fromJson(msg_Obj.getString("data").toString(), DeletedCourses.class);
                        Log.i("CourseSync", "dc.getDeleted().size():-  " + dc.getDeleted().size());
                        if (dc.getDeleted().size() > 0) {
                            courses_deleteds = dc.getDeleted();
                            Log.i("courses_deleteds", "courses_deleteds" + courses_deleteds.size());
                            for (Courses_Deleted cd : courses_deleteds) {
                                deleted_schedule_id = cd.getSchedule_course_id();
                                Log.i("schedule_id", "schedule_id " + deleted_schedule_id);
                            }
                            Log.i("deleted_schedule_id", "deleted_schedule_id " + deleted_schedule_id);
                        }
                        dbHandler.deleteScheduledCourses(dc);

                        // For each course, the portal base plus its image path gives the download
                        // URL. The file is looked for under the hidden .audiContent folder at the
                        // external storage root. A download is queued only when the file is
                        // missing.
                        for (int i = 0; i < scheduledCoursesArrayList.size(); i++) {
                            try {
                                //download file
                                String thURl = "https://portal.example/learn/web/" + scheduledCoursesArrayList.get(i).getCourse_image_path();
                                String imageName = scheduledCoursesArrayList.get(i).getCourse_image_path().trim();
                                // Keeps the text after the last slash, so "uploads/img/a.png"
                                // gives "a.png"; with no slash lastIndexOf is -1 and the whole
                                // name is kept.
                                String thumbImage = imageName.substring(imageName.lastIndexOf("/") + 1);
                                File file1 = Environment.getExternalStorageDirectory();
                                String extStorageDirectorys = file1.getAbsolutePath().toString() + "/.audiContent";
                                File dir1 = new File(extStorageDirectorys);
                                // mkdir creates only this one level, directly under the external
                                // storage root.
                                if (!dir1.exists())
                                    dir1.mkdir();
                                File folder = new File(file1.getAbsolutePath().toString() + "/.audiContent/" + thumbImage);
                                boolean isAvaibale = folder.exists(); // for whether a key image is available or not
                                Log.i("isAvaibale ", " " + file1.getAbsolutePath() + "/.audiContent/" + thumbImage + "  " + isAvaibale);
                                if (!isAvaibale) {
                                    Log.i("Course image", "This file is downloading " + thumbImage);
                                    // Runs on the executor with the course index, URL, file name,
                                    // a Handler bound to the main thread where Volley delivers
                                    // replies, and true.
                                    executor.execute(new LongThread(i, thURl, thumbImage, new Handler(), true));
                                } else {
                                    Log.i("Thumbnail_image", "This file has already been downloaded " + thumbImage);
                                }


                            } catch (Exception ex) {
                                // Any failure for one course is caught here, so the remaining
                                // thumbnails are still checked.
                                String except = ex.getMessage();

                            }
                        }


                    }
                    customProgressDialog.dismiss();
                    ctx.startActivity(intentval);
                } catch (JSONException e) {
                    e.printStackTrace();
                    customProgressDialog.dismiss();
                    ctx.startActivity(intentval);
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
                ctx.startActivity(intentval);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields of the POST: the module name and the user id of this row.
                params.put("module", "getScheduledCourses_coursera");
                params.put("userid", user_id);
                return params;
            }
        };
        // A 5000 ms timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide Volley queue, which delivers replies on the main thread.
        MelraroApplication.getAppInstance().

                addToRequestQueue(stringRequest);

    }


    @Override
    protected void onDestroy() {
        // Stops the Timer thread so no further slider updates are posted once the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back no longer closes the screen directly; the exit dialog decides.
        exit_alert();
    }

    void exit_alert() {
        AlertDialog.Builder exit = new AlertDialog.Builder(this);
        exit.setMessage("Do You Want to exit ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // "Yes" opens Login and finishes this activity, while "No" only closes the
                        // dialog and stays here.
                        Intent intent = new Intent(Vodafone_MainMenu_New.this, Login.class);
                        startActivity(intent);
                        finish();
                    }
                });
        exit.show();
    }


    private static final int MENU_ITEM_ITEM1 = 1;

}
