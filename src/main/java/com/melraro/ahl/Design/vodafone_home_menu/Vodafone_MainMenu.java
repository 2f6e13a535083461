/*
 * Builds the home screen of the learning app on top of the drawer activity. It first resolves the
 * logged-in user from the "loginData" preferences and the local database, then either shows a
 * blocking update dialog or runs the sync flow. onCreate also registers a repeating alarm
 * broadcast, fills the unread-notification badge, starts an auto-advancing image slider with
 * indicator dots, shows pending and answered quiz counts, and builds a two-column menu grid from
 * stored menu rows. The sync flow keeps its state in the preference keys "synced", "global_sync"
 * and "Profile", which later launches read back, and uploads screen records to the web service
 * through Volley. getScheduleData fetches scheduled courses, writes inserts and deletions to the
 * local database, then dismisses the progress dialog and starts the intent it was given.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.melraro.ahl.Notification.AlarmReceiver;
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
import com.melraro.ahl.model.ScreenRecord;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.modelListData.ScreenRecListData;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Drawer, which supplies frameLayout, action_menu, profile_img_path_head,
 * header_menu_title, user_id, isInternetOn and selectNameOption; this class inflates its own
 * layout into the drawer's frame rather than replacing the whole content view.
 */
public class Vodafone_MainMenu extends Drawer {
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private static final int MENU_ITEM_ITEM1 = 1;
    LinearLayout header_menu_title_ll;
    ImageView home, training, leaderboard, dashboard, notify;
    LinearLayout action_icon_ll, action_menu_ll, cc_ll, kc_ll;
    LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;
    TextView pendingtr_tv_val, points_tv_val;
    TextView cc_tv, kc_tv;
    SQLiteDatabase sb;
    ImageView action_sync, cc_iv, action_notify_circle;
    SyncDatas syncdatas;
    GridView simpleList;
    Context context, ctx;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<ScreenRecord> screen_list;
    ArrayList<Courses_Deleted> courses_deleteds;
    private customProgressDialog customProgressDialog;
    int deleted_schedule_id;
    FrameLayout action_notify_fl;
    TextView action_notify_tv;
    Notify_sql notify_sql;
    Quiz_Sqlfile sqlfile;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    /**
     * Timeout in milliseconds for both Volley requests in this class; each request keeps Volley's
     * default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Runs the slider on its own thread; onDestroy cancels it so it stops posting page changes
     * once the activity is gone.
     */
    Timer timer;
    MenuAdapter myAdapter;
    /**
     * Tiles for the menu grid; onCreate pads the list to an even length before it is handed to the
     * adapter.
     */
    ArrayList<HomeScreenData> menuList = new ArrayList<>();
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    List<MainMenu> mainMenuArrayList = new ArrayList<>();
    /**
     * Number of unanswered quiz groups, shown as the pending value; unreadCount_com holds the
     * answered groups shown in the points field.
     */
    int unreadCount;
    int unreadCount_com;
    /**
     * Index of the next slider page to show; the slider task wraps it back to 0 when it reaches
     * dotscount.
     */
    int currentPage = 0;
    /**
     * Unread notification count as text from Notify_sql; it is parsed to an integer only to pick
     * the badge font size.
     */
    String unread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the drawer's frameLayout, so the drawer and its action bar stay around
        // this screen's content.
        getLayoutInflater().inflate(R.layout.activity_vodafone_main_menu, frameLayout);
        ctx = this;
        sqlfile = new Quiz_Sqlfile(this);

        customProgressDialog = new customProgressDialog(ctx, R.drawable.my_progress_loadingicon);
        dbHandler = new DBHandler(ctx);
        melraroDb = new MelraroDb(this);

        action_icon_ll = (LinearLayout) findViewById(R.id.action_icon_ll);
        action_icon_ll.setVisibility(View.VISIBLE);
        action_menu.setVisibility(View.VISIBLE);

        action_menu.setVisibility(View.VISIBLE);
        profile_img_path_head.setVisibility(View.GONE);
        action_sync = (ImageView) findViewById(R.id.action_sync);
        action_notify_circle = (ImageView) findViewById(R.id.action_notify_circle);
        action_notify_fl = (FrameLayout) findViewById(R.id.action_notify_fl);
        action_notify_tv = (TextView) findViewById(R.id.action_notify_tv);

        syncdatas = new SyncDatas(ctx);
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String uname = loginPreferences.getString("username", null);
        // If several rows come back, the loop leaves user_id set from the last row; a null list
        // leaves user_id unchanged.
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(uname);
        if (userLoginArrayList != null) {
            for (UserLogin user : userLoginArrayList) {
                user_id = user.getUserid();
            }
        }


        // Runs exactly one of two paths: the update dialog when a newer version is stored,
        // otherwise sync().
        autoupdate();
        
        handleNotification();

        action_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Manual sync writes "global_sync" = "yes", while the automatic path in
                // sync_progressdialog writes "no", so the same getScheduleData call can tell the
                // two apart through preferences.
                if (isInternetOn()) {
                    Toast.makeText(getApplicationContext(), " Syncing... ", Toast.LENGTH_SHORT).show();
                    loginPrefsEditor.putString("global_sync", "yes");
                    loginPrefsEditor.commit();
                    syncdatas.getScheduleData(null);
                } else {
                    Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                }


            }
        });


        action_notify_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Vodafone_MainMenu.this, Notify.class);
                startActivity(intent);

            }
        });


        notify_sql = new Notify_sql(ctx);
        unread = notify_sql.getCount();
        Log.i("urrr","urrr"+unread);
        // The badge is filled only when a count is returned; counts above 9 (two digits or more)
        // get a 10sp font so they fit inside the circle.
        if (unread != null) {
            action_notify_tv.setText(unread);
            if (Integer.parseInt(unread) > 9) {
                action_notify_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f);
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        viewPagerAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);

        // One dot per adapter page; the code below marks dots[0] active unconditionally, so the
        // adapter needs at least one page.
        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
            dots[i].setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            // Sizes are raw pixels: each dot is 16 by 16 px with 8 px on its left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        // The first dot starts highlighted to match the pager's initial page 0.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        dots[0].setColorFilter(Color.parseColor("#62A0D1"), PorterDuff.Mode.SRC_ATOP);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the inactive look and then highlights only the selected
                // position, so exactly one dot is active at a time.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    dots[i].setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                dots[position].setColorFilter(Color.parseColor("#62A0D1"), PorterDuff.Mode.SRC_ATOP);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The Handler is created on the main thread, so Update runs there; the Timer thread only
        // posts to it and never touches the views itself.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With 3 pages, successive ticks show pages 0, 1, 2, then currentPage equals 3, is
                // reset to 0, and the cycle repeats.
                if (currentPage == dotscount) {
                    currentPage = 0;
                }
                // Post-increment: the page for the current index is shown, then the index moves on
                // for the next tick.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // The first tick fires after DELAY_MS (1 s), then every PERIOD_MS (3 s).
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        pendingtr_tv_val = (TextView) findViewById(R.id.pendingtr_tv_val);
        points_tv_val = (TextView) findViewById(R.id.points_tv_val);

        // The fragment limits rows to delivery modes 2, 3, 4 and 5, groups them by
        // schedule_course_id and course_id, and keeps groups whose new_st is not 'ANS'; the
        // returned number becomes the pending value.
        unreadCount = sqlfile.Quiz_Count_el(" a.dmode_id in (2,5,4,3)  group by a.schedule_course_id,a.course_id having new_st!='ANS'");
        // Both branches show the plain number, so a count of zero is displayed as "0".
        if (unreadCount == 0) {
            pendingtr_tv_val.setText("0");
        } else {
            pendingtr_tv_val.setText(unreadCount + "");
        }
        // Same filter and grouping as the pending count, but keeps only groups whose new_st is
        // 'ANS'; the result fills the points field.
        unreadCount_com = sqlfile.Quiz_Count_com(" a.dmode_id in (2,5,4,3)  group by a.schedule_course_id,a.course_id having new_st='ANS'");
        if (unreadCount_com == 0) {
            points_tv_val.setText("0");
        } else {
            points_tv_val.setText(unreadCount_com + "");
        }
        cc_iv = (ImageView) findViewById(R.id.cc_iv);
        cc_tv = (TextView) findViewById(R.id.cc_tv);
        cc_ll = (LinearLayout) findViewById(R.id.cc_ll);
        kc_tv = (TextView) findViewById(R.id.kc_tv);
        kc_ll = (LinearLayout) findViewById(R.id.kc_ll);
        cc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, Communication_Centre_Activity.class);
                ctx.startActivity(intent);
            }
        });

        kc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores screen_id "sc" and main_screen_id "mm" in preferences and passes dmode
                // "17" and screen_id "kc" as extras; both branches of the connectivity check start
                // the same intent, so the screen opens online or offline.
                loginPrefsEditor.putString("screen_id", "sc");
                loginPrefsEditor.putString("main_screen_id","mm");
                loginPrefsEditor.commit();
                Intent intent = new Intent(ctx, ScheduledCoursesActivity.class);
                intent.putExtra("dmode", "17");
                intent.putExtra("screen_id","kc");
                if (isInternetOn()) {
                          startActivity(intent);
                      } else {
                        startActivity(intent);

                      }



            }
        });

        pendingtr_tv_val = (TextView) findViewById(R.id.pendingtr_tv_val);

        simpleList = (GridView) findViewById(R.id.simpleGridView);
        context = this;

        // Main menu entries are the "MM" items of the communication menus
        List<HomeScreenData> homescreendata = dbHandler.getCommunicationMenusData();
        // Only rows whose delivery type is "MM" become tiles, and every "MM " in the title is
        // removed, so a title "MM Quiz" becomes "Quiz" while keeping its image URL and sub-menu
        // code.
        if (homescreendata.size() > 0) {

            for (HomeScreenData list : homescreendata) {
                Log.i("", " Main Menu Title: " + list.getMenuTitle());
                if (list.getSub_menu_delivery_type().equals("MM")) {
                    String menuTitle = list.getMenuTitle().replaceAll("MM ", "");
                    String imageUrl = list.getImageURL();
                    String submenucode = list.getSub_menu_code();

                    Log.i("", " Vodafone Main Menu: " + imageUrl);

                    menuList.add(new HomeScreenData(menuTitle, imageUrl, submenucode));


                }
                Log.i("MenuDebug", "menuList :-" + menuList.size());
            }
            // pad to an even count so the two-column grid is filled
            if (menuList.size() % 2 != 0) {
                // Example: five "MM" rows give six tiles, the sixth with empty title, image and
                // code.
                menuList.add(new HomeScreenData("", "", ""));
            }
        }

        // The adapter is set even when no rows were stored, which leaves the grid empty.
        myAdapter = new MenuAdapter(Vodafone_MainMenu.this, R.layout.activity_grid_adapter, menuList);
        simpleList.setAdapter(myAdapter);


    }
    /**
     * Compares the "version" stored in preferences with the build's R.string.version; the stored
     * value is parsed as a float and truncated, so "12.7" becomes 12, and the default "0" never
     * triggers the dialog.
     */
    void autoupdate(){
        final String version = loginPreferences.getString("version", "0");
        final String store_url = loginPreferences.getString("storeurl", "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en");
        int current_version = (int) Float.parseFloat(version);
        Log.i("currentversion", "currentversion " + current_version);
        int previous_version = Integer.parseInt(getString(R.string.version));
        Log.i("previous_version", "previous_version " + previous_version);
        // When a newer version is stored, the dialog cannot be cancelled, its button opens the
        // store URL kept in preferences, the close icon is hidden, and sync() is skipped for this
        // launch.
        if (current_version > previous_version) {
            final Dialog Dialog = new Dialog(ctx);
            Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog.setContentView(R.layout.apk_update);
            Dialog.setCancelable(false);
            Button submit = (Button) Dialog.findViewById(R.id.submit);
            submit.setText("Update");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(store_url));
                    startActivity(intent);
                }
            });
            ImageView cancel = (ImageView) Dialog.findViewById(R.id.cancel);
            cancel.setVisibility(View.INVISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(Vodafone_MainMenu.this, Login.class));
                }
            });

            // Window attributes are changed after show(), so the dialog is stretched to full
            // screen width with its height wrapping its content.
            Dialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = Dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // Also posts a system notification carrying the same store link, so the update prompt
            // stays visible outside the app.
            createNotification("New Version Launched Please Update!!",store_url);


        } else {
            sync();
        }
    }
    /**
     * Uses fixed notification id 1, so each call replaces the earlier update notification instead
     * of adding another; auto-cancel removes it when tapped.
     */
    private void createNotification(String contenttext, String storeurl) {
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.voda_logo)
                .setContentTitle(contenttext);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeurl));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // data to the latest store URL.
        notificationCompat.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        int uniqueID = 1;           // To Uniquely Identify the Notification.
        notificationManager.notify(uniqueID, notificationCompat.build());
    }

    /**
     * Sets the first trigger to 00:15:00 of the current day; when that moment is already past,
     * AlarmManager fires right away and then repeats every 300000 ms.
     */
    private void handleNotification() {

        /*************************************************************************
         * Notification call
         ************************************************************************/

        // Set the alarm here.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);
        Intent notificationIntent = new Intent(this, AlarmReceiver.class);
        // The same request code, intent and flag are used each time, so registering again from a
        // later onCreate replaces the earlier repeating alarm rather than adding a second one.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // Repeat every 5 minutes
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), 300000L,broadcast);
    }

    /**
     * Chooses the startup sync step from three preference values: the profile image path,
     * "Profile" and "synced". An empty "synced" runs a sync straight away, "no" asks first but
     * only when online, and "yes" does nothing. With the default profile image this happens only
     * once "Profile" is "yes", otherwise the name option is offered. With any other image the same
     * choice is made, the screen records are also uploaded, and "Profile" is set to "yes".
     */
    void sync() {

        String profile = loginPreferences.getString("Profile", "");

        String sync_sp = loginPreferences.getString("synced", "");
        Log.i("", "Pro::- ProgressActivity sync sync_sp: " + sync_sp);

        String prof_img_pth = loginPreferences.getString("profile_image_path", null);
        // Keeps the text after the last slash, so "/x/y/pic.png" gives "pic.png"; a path with no
        // slash gives lastIndexOf -1 and the whole string is kept.
        String filename1 = prof_img_pth.substring(prof_img_pth.lastIndexOf("/") + 1);
        String AHL_default ="vodafone_profile.png" ;
        if (filename1.equals(AHL_default)){

            if (profile.equals("yes")) {
                if (sync_sp.equals("")) {
                    sync_progressdialog();

                } else if (sync_sp.equals("no")) {

                    if (isInternetOn()) {

                        sync_alert();

                    }
                } else if (sync_sp.equals("yes")) {

                }


            }else {

                selectNameOption();


            }

        }else {

            if (sync_sp.equals("")) {
                sync_progressdialog();
                PutScreenRecord(user_id);

            } else if (sync_sp.equals("no")) {

                if (isInternetOn()) {

                    sync_alert();
                    PutScreenRecord(user_id);
                }
            } else if (sync_sp.equals("yes")) {

            }
            loginPrefsEditor.putString("Profile", "yes");
            loginPrefsEditor.commit();
        }
    }
    /**
     * Reads every screen_record row of the user, turns each into a JSON object and posts the array
     * with module "putScreen_Record". Columns are renamed to the server's keys: mode_id to
     * dmode_id, screen_mode to plan_id, screen_name to content_id and screen_list_id to date_time.
     * With no rows the request still goes out with "[]" as data.
     */
    private void PutScreenRecord(String user_id) {
        Log.i("Pro::- ", "Pro::- ProgressActivity PutScreenRecord user_id: "+user_id);
        JSONArray pu_screen = new JSONArray();
        Cursor cursor = null;
        try {

            sb = melraroDb.getReadableDatabase();
            String selectQuery = "select * from screen_record where userid=?";
            // user_id is passed as a bound argument rather than joined into the SQL text.
            cursor = sb.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
            if(cursor!=null && cursor.getCount()>0) {
                if (cursor.moveToFirst()) {
                    do {
                        JSONObject add_put_screen_obj = new JSONObject();
                        add_put_screen_obj.put("sr_id", cursor.getInt(
                                cursor.getColumnIndex("sr_id")));


                        add_put_screen_obj.put("user_id", cursor.getInt(
                                cursor.getColumnIndex("userid")));

                        add_put_screen_obj.put("dmode_id", cursor.getInt(
                                cursor.getColumnIndex("mode_id")));

                        add_put_screen_obj.put("plan_id", cursor.getInt(
                                cursor.getColumnIndex("screen_mode")));

                        add_put_screen_obj.put("content_id", cursor.getInt(
                                cursor.getColumnIndex("screen_name")));

                        add_put_screen_obj.put("date_time", cursor.getString(
                                cursor.getColumnIndex("screen_list_id")));


                        Log.i("Pro::- ", "Pro::- DBHandler PutScreenRecord inside add_put_screen_obj: "+add_put_screen_obj);
                        pu_screen.put(add_put_screen_obj);

                    }
                    while (cursor.moveToNext());
                }
            }

        }catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released whether or not building the JSON
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }


        // Serialized once before the request is built and held in a final local, so getParams can
        // read it later on Volley's side.
        final String add_put_screen_val = pu_screen.toString();

        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_put_screen_val);


        // Post params to be sent to the server


        StringRequest req = new StringRequest(Request.Method.POST, "https://learn.lms.example/learn/web/webservice.php", new Response.Listener<String>() {

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject mainObj = new JSONObject(response);

                    JSONObject jsonObj = mainObj.getJSONObject("message");
                    // Only a response whose message.success is "true" is acted on; screen_list is
                    // replaced only when the result is non-empty, but the parsed data is passed to
                    // DeleteScreenRecord in every successful case.
                    if (jsonObj.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("quzData: ", jsonObj.getString("data").toString());

                        ScreenRecListData screenRecListData = gson.fromJson(jsonObj.getString("data").toString(), ScreenRecListData.class);

                        if (screenRecListData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", screenRecListData.getResult().size() + "");

                            screen_list = screenRecListData.getResult();

                        }


                        dbHandler.DeleteScreenRecord(screenRecListData);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are ignored here, so this method makes no local change when the
            // upload fails.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Form fields of the POST: the module name, the JSON array as data, and the user
                // id.
                Map<String, String> params = new HashMap<>();
                String userID = user_id;
                String module = "putScreen_Record";

                params.put("module", module);
                params.put("data", add_put_screen_val);
                params.put("userid",userID);


                return params;
            }
        };

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        /* Add your Requests to the RequestQueue to execute */
        MelraroApplication.getAppInstance().addToRequestQueue(req);
    }
    /**
     * Automatic sync: writes "global_sync" = "no" so it differs from the manual sync button, which
     * writes "yes", before requesting schedule data.
     */
    void sync_progressdialog() {
        loginPrefsEditor.putString("global_sync","no");
        loginPrefsEditor.commit();
        syncdatas.getScheduleData(null);
    }
    /**
     * Once "synced" is "yes", sync() takes no action on later launches.
     */
    private void synced() {
        loginPrefsEditor.putString("synced", "yes");
        loginPrefsEditor.commit();
    }

    /**
     * "Later" stores "synced" = "yes", so the prompt does not come back; "Now" syncs without
     * changing "synced", so the prompt appears again on the next launch while the device is
     * online. The dialog cannot be dismissed without choosing.
     */
    void sync_alert() {

        AlertDialog.Builder alert = new AlertDialog.Builder(Vodafone_MainMenu.this);
        alert.setTitle("Sync...");
        alert.setMessage("Do You Want to sync ?");
        alert.setCancelable(false);
        alert.setPositiveButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                synced();
                dialog.cancel();
            }
        });

        alert.setNegativeButton("Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sync_progressdialog();
            }
        });

        alert.show();
    }


    @Override
    public void getScheduleData(Intent intent) {
        String username = loginPreferences.getString("username", null);

        Log.i("UserName", username);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {
            for (UserLogin user : userLoginArrayList) {
                Log.i("User Id", user.getUserid());
                getScheduleDataFromServer(user.getUserid(), intent);
            }
        }

    }

    private void getScheduleDataFromServer(final String userid, final Intent intent) {
        // The dialog is dismissed in the error listener and after a parsed response.
        customProgressDialog.show();

        Log.e("userid", userid);


        Log.e("ScheduleCourse url", "https://learn.lms.example/learn/web/webservice.php");

        StringRequest req = new StringRequest(Request.Method.POST, "https://learn.lms.example/learn/web/webservice.php", new Response.Listener<String>() {

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject mainObj = new JSONObject(response);

                    JSONObject jsonObj = mainObj.getJSONObject("message");
                    if (jsonObj.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Dataschedule: ", jsonObj.getString("data").toString());

                        Log.i("dataschedulecours", "dataschedulecours" + jsonObj.getString("data").toString());

                        ScheduleData scheduleData = gson.fromJson(jsonObj.getString("data").toString(), ScheduleData.class);

                        // The course list is taken from the result before the database is touched,
                        // because the thumbnail loop below iterates it.
                        scheduledCoursesArrayList = scheduleData.getResult();
                        if (scheduleData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", scheduleData.getResult().size() + "");

                            scheduledCoursesArrayList = scheduleData.getResult();

                        }


                        // New and updated courses are written first; the same data is then parsed
                        // again as DeletedCourses and passed to deleteScheduledCourses.
                        dbHandler.insertScheduledCourses(scheduleData);

                        DeletedCourses deletedCoursesData = gson.fromJson(jsonObj.getString("data").toString(), DeletedCourses.class);
                        Log.i("Client", "dc.getDeleted().size():-  " + deletedCoursesData.getDeleted().size());
                        if (deletedCoursesData.getDeleted().size() > 0) {
                            courses_deleteds = deletedCoursesData.getDeleted();
                            Log.i("courses_deleteds", "courses_deleteds" + courses_deleteds.size());
                            // The loop overwrites deleted_schedule_id on each pass, so after it
                            // the field holds the last deleted schedule course id.
                            for (Courses_Deleted deleted_Courses : courses_deleteds) {
                                deleted_schedule_id = deleted_Courses.getSchedule_course_id();
                                Log.i("schedule_id", "schedule_id " + deleted_schedule_id);
                            }
                            Log.i("deleted_schedule_id", "deleted_schedule_id " + deleted_schedule_id);
                        }

                        dbHandler.deleteScheduledCourses(deletedCoursesData);


                        // For each course, checks whether its thumbnail already exists in the
                        // hidden ".audiContent" folder on external storage, creating the folder if
                        // needed; the outcome is only logged.
                        for (int i = 0; i < scheduledCoursesArrayList.size(); i++) {

                            try {
                                String img_Url;
                                img_Url = "https://learn.lms.example/learn/web/" + scheduledCoursesArrayList.get(i).getCourse_image_path();
                                String thumbnail = "";
                                String fileName, file_path;
                                String filename = "";
                                thumbnail = scheduledCoursesArrayList.get(i).getCourse_image_path();
                                thumbnail = thumbnail.trim();
                                // The file name is the part after the last slash of the trimmed
                                // image path, e.g. "images/c1.png" gives "c1.png".
                                filename = thumbnail.substring(thumbnail.lastIndexOf("/") + 1);

                                File sd_thumbnail = Environment.getExternalStorageDirectory();
                                fileName = sd_thumbnail.getAbsolutePath().toString() + "/.audiContent";

                                // create folder if the folder not exist
                                File pdfFolder = new File(fileName);

                                if (!pdfFolder.exists()) {
                                    pdfFolder.mkdir();
                                }
                                file_path = sd_thumbnail.getAbsolutePath().toString() + "/.audiContent/" + filename;
                                File pdfFile = new File(file_path);
                                boolean isAvaibale = pdfFile.exists();
                                Log.i("isAvaibale ", " " + sd_thumbnail.getAbsolutePath() + "/.audiContent/" + filename + "  " + isAvaibale);

                                if (isAvaibale == false) {

                                    Log.i("Course image", "This file is downloading " + filename);


                                } else {

                                    Log.i("Thumbnail_image", "This file has already been downloaded " + filename);
                                }
                            } catch (Exception e) {
                                // An exception on one course is swallowed, so the loop moves on to
                                // the next course.
                                e.getMessage();
                            }
                        }
                    }
                    // Reached after any parsed response, including one where success is not
                    // "true", so the next screen opens either way.
                    customProgressDialog.dismiss();
                    ctx.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the progress dialog is closed and the intent still starts, so
                // navigation does not wait on the server.
                customProgressDialog.dismiss();
                ctx.startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Form fields of the POST: the schedule module name and the user id.
                params.put("module", "getScheduledCourses_coursera");
                params.put("userid", userid);

                return params;
            }
        };

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        /* Add your Requests to the RequestQueue to execute */
        MelraroApplication.getAppInstance().addToRequestQueue(req);
    }

    @Override
    protected void onDestroy() {
        // Cancels the slider timer so its thread stops posting to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //============================= Back Button =============================================
    @Override
    public void onBackPressed() {


        // Back press does not close the screen directly; it asks first through exit_alert.
        exit_alert();

    }

    void exit_alert() {

        // "No" only closes the dialog. "Yes" goes to the home screen, finishes every activity in
        // this task's affinity, moves the task back and kills the app process.
        AlertDialog.Builder alert = new AlertDialog.Builder(Vodafone_MainMenu.this);
        alert.setMessage("Do you want to exit?");
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishAffinity();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        alert.show();
    }

    //============================= Header Name ===========================================
    @Override
    public void menu_title() {
        // Sets the fixed header title shown in the drawer's action bar for this screen.
        header_menu_title.setText("AH-Learning");
    }
}
