/*
 * Drives the app end to end under Robolectric, from the Login screen through the home screen,
 * sync, notification polling and the side menu, checking what the screens show and what the test
 * server received and stored. The helpers at the top read the app's SQLite tables and the
 * "loginData" preferences, switch the shadowed network state, and wait for started activities by
 * draining the queue of started intents. Most tests begin with home(), which registers a user
 * through loginAs, waits for the first sync to relaunch Vodafone_MainMenu and for the menu rows to
 * fill, then opens that screen. Each test then changes database rows or network state, acts on
 * views, and asserts on server.received or server.rows, on table counts, and on toasts, dialogs
 * and the shadow process-kill flag.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.melraro.ahl.Certificate.Certificate;
import com.melraro.ahl.Design.Attendance.PunchAttendance;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Design.dashBoard_Reports.DemoNumber;
import com.melraro.ahl.Design.dashBoard_Reports.OfflineDashBoard;
import com.melraro.ahl.Design.vodafone_home_menu.KpiTrend;
import com.melraro.ahl.Design.vodafone_home_menu.Leadeboard;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Design.vodafone_home_menu.YoutubeActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.app_issue.App_issue;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Entering, the home screen, sync, notifications and the side menu, from Login through the real screens. */
@Config(qualifiers = "w360dp-h740dp")
public class HomeSyncTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    private static SQLiteDatabase db() {
        // Builds a new MelraroDb helper on each call against the application context, so every
        // query reads what the app has written up to that moment.
        return new MelraroDb(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Callers pass only "select count(*)" queries, which always yield exactly one row, so the
     * unchecked moveToFirst lands on that row; try-with-resources closes the cursor even when an
     * assertion later fails.
     */
    private static int count(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Returns null when the key is absent, so a check such as assertEquals("", pref("username"))
     * tells a value cleared to empty apart from a key that was removed.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginData", Context.MODE_PRIVATE).getString(key, null);
    }

    private static Map<String, String> lastReceived(String module) {
        // The list holds the parameters of each request the test server got for this module, in
        // arrival order.
        List<Map<String, String>> all = server.received(module);
        // Failing here with the module name comes first, so the get(size - 1) below never runs on
        // an empty list.
        assertFalse("nothing sent with " + module, all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** The last Activity of type the app started since the last call (the others are dropped). */
    private static Intent lastStarted(Class<?> type) {
        // Consumes every queued start, not only matches: after this call nextStarted sees only
        // starts that come later, and intents with no component, such as an implicit ACTION_VIEW,
        // are skipped and dropped.
        Intent last = null;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                last = i;
            }
        }
        return last;
    }

    /** Idles until the app starts an Activity of type (bounded), and returns the last one it started. */
    private static Intent awaitStarted(Class<?> type) {
        // A 30-second wall-clock bound; the first look happens before any settling, so a start
        // that is already queued returns at once.
        long deadline = System.currentTimeMillis() + 30000;
        Intent found = lastStarted(type);
        while (found == null && System.currentTimeMillis() < deadline) {
            settle(100);
            found = lastStarted(type);
        }
        // On timeout the failure message names the class, for example "Vodafone_MainMenu started".
        assertNotNull(type.getSimpleName() + " started", found);
        return found;
    }

    /**
     * Registers user through Login and OTP, lets the first sync run, and opens the home screen the
     * sync reopens when it ends: what the user sees once the first sync is over.
     */
    private Activity home(String user) {
        loginAs(user);
        // The first sync ends by starting the main menu again; waiting for that intent makes sure
        // the sync has finished before the test looks at data.
        Intent restarted = awaitStarted(Vodafone_MainMenu.class);
        long deadline = System.currentTimeMillis() + 10000; // menu icons download on their own threads
        // Polls until home_menus has at least as many rows as sub_menu, or 10 seconds pass; the
        // timeout does not fail the test, so later assertions on grid icons are what catch slow
        // downloads.
        while (count("select count(*) from home_menus") < count("select count(*) from sub_menu")
                && System.currentTimeMillis() < deadline) {
            settle(100);
        }
        // Returns the activity created from the relaunch intent, not the one loginAs started, so
        // callers see the home as the finished sync rebuilt it.
        return open(restarted);
    }

    private static Login openLogin() {
        // setup() takes the activity through create, start and resume; settle then lets work that
        // the screen posted during those steps run.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        return login;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is CONNECTED or DISCONNECTED and reports itself available only when online; wifi
        // stays disconnected in both cases.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, online);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false);
        // Offline clears the active network to null, so code that asks for the active network sees
        // none, while the per-type entries below keep direct TYPE_MOBILE and TYPE_WIFI lookups
        // consistent with it.
        shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    private static String text(Activity a, int id) {
        // The id must belong to a TextView or subclass; any other view type makes the cast throw.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The home grid's cells by title, as laid out on screen. */
    private static Map<String, View> gridCells(Activity home) {
        // Reads the grid's child views, that is the cells actually laid out, rather than the
        // adapter, so only titles visible at the test screen size are returned.
        GridView grid = home.findViewById(R.id.simpleGridView);
        // Insertion order keeps the on-screen order, so keySet().toString() lists titles left to
        // right, top to bottom; a repeated title keeps its first position but points to the later
        // cell.
        Map<String, View> cells = new LinkedHashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            cells.put(((TextView) cell.findViewById(R.id.textView)).getText().toString(), cell);
        }
        return cells;
    }

    /** Copies a row of table to a new key value: a row kept from an earlier sync. */
    private static void copyRow(String table, String key, int from, int to) {
        // All four statements run on this one connection, which they must: a temp table exists
        // only on the connection that created it.
        SQLiteDatabase db = db();
        // Copying through a temp table duplicates every column without naming them;
        // copyRow("scheduled_courses", "schedule_course_id", 11, 21) puts a full copy of row 11
        // into t.
        db.execSQL("create temp table t as select * from " + table + " where " + key + "=?", new Object[]{from});
        // Only the key column changes, so in that example t now holds row 11's data under id 21.
        db.execSQL("update t set " + key + "=?", new Object[]{to});
        // The insert succeeds only if the table has no other unique column that the copy would
        // duplicate.
        db.execSQL("insert into " + table + " select * from t");
        db.execSQL("drop table t");
    }

    private static Dialog latestDialog() {
        // Returns the most recently shown dialog of any kind, including app-compat ones, and fails
        // if none has been shown.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    private static EditText findEditText(View v) {
        // Searches depth-first in child order and returns the first EditText found, or null when
        // the tree has none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ A. account

    /** "Enter" on a registered device: login stores the user, menus and banners come, home opens. */
    @Test
    public void enterOnRegisteredDeviceLogsInAndOpensHome() {
        home("learner");
        // Resetting the stored mobile to '0' and clearing banners means the checks below can only
        // pass if the second Enter actually rewrote the user row and fetched the banners again.
        db().execSQL("update user_login set mobile='0'");
        db().delete("banners", null, null);

        Login login = openLogin();
        assertEquals("Enter", text(login, R.id.btnLogin));
        assertEquals("learner", text(login, R.id.etUsername));
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);

        // Two logins and two menu requests: one pair from the registration in home(), one from
        // pressing Enter here.
        assertEquals(2, server.received("login").size());
        assertEquals(2, server.received("getSecondaryMenu").size());
        assertEquals(1, count("select count(*) from user_login where user_name=? and mobile=?", "learner", "9000000101"));
        assertEquals(3, count("select count(*) from banners"));
        // The Enter path also ends by relaunching the main menu, which opens with the sync prompt
        // checked next.
        open(awaitStarted(Vodafone_MainMenu.class));
        assertEquals("Do You Want to sync ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** With no network the saved user enters from the local data; nothing is sent. */
    @Test
    public void entersOfflineFromLocalData() {
        home("learner");
        // Baseline taken across the login and course-download modules, so any request at all
        // during the offline entry would change the sum.
        int requests = server.received("login").size() + server.received("getScheduledCourses_coursera").size();
        setOnline(false);

        Login login = openLogin();
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        Activity home = open(awaitStarted(Vodafone_MainMenu.class));

        assertEquals(requests, server.received("login").size() + server.received("getScheduledCourses_coursera").size());
        assertTrue(gridCells(home).containsKey("Knowledge Centre"));
        // The unread badge comes from the notify rows saved during the first sync, since no
        // request is made.
        assertEquals("2", text(home, R.id.action_notify_tv));
        // getLatestAlertDialog is null here, so no alert of any kind was shown on this offline
        // path.
        assertNull("no sync offered offline", ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Another user on this device: "Reset" uploads the answers first, then wipes tables and files. */
    @Test
    public void resetUploadsAnswersThenWipesTheDevice() {
        home("learner");
        // Marks question 9001 answered with sync_mode 'RS', the state the reset must upload before
        // wiping.
        db().execSQL("update course_quiz set user_response='B', attempt_status='ANS', sync_mode='RS' where question_id=9001");
        // The banner image downloaded during the first sync lives under .audiContent in external
        // storage; its removal is part of the wipe checked below.
        File banner = new File(Environment.getExternalStorageDirectory(), ".audiContent/welcome.png");
        assertTrue(banner.exists());

        Login login = openLogin();
        ((EditText) login.findViewById(R.id.etUsername)).setText("learner2");
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Reset this User?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        settle();

        // Both the request body and the server's stored row are checked, so the answer has to
        // reach the service, not just be sent.
        assertTrue(lastReceived("putCourseQuiz_FLD").get("data").contains("\"question_id\":9001"));
        assertTrue(server.rows("quiz_answers").stream()
                .anyMatch(r -> "9001".equals(r.get("question_id")) && "B".equals(r.get("user_response"))));
        assertEquals(0, count("select count(*) from course_quiz"));
        // userMobileReg reporting false means the registered user row is gone along with the
        // course tables.
        assertFalse(new DBHandler(RuntimeEnvironment.getApplication()).userMobileReg());
        assertFalse(banner.exists());
        // The username preference is set to an empty string rather than removed, which pref()
        // distinguishes from null.
        assertEquals("", pref("username"));
        // The reset ends by killing the app's own process, recorded by the shadow instead of
        // actually exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** When the answers can't be uploaded, Reset stops with a message and wipes nothing. */
    @Test
    public void resetStopsWhenTheAnswersCannotBeUploaded() throws IOException {
        home("learner");
        db().execSQL("update course_quiz set user_response='B', attempt_status='ANS', sync_mode='RS' where question_id=9001");
        Login login = openLogin();
        ((EditText) login.findViewById(R.id.etUsername)).setText("learner2");
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        // Opening a ServerSocket on port 0 gets a free port and closing it leaves nothing
        // listening there, so connections to it are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Swaps only the port in the base URL, so the same host and path now point at the closed
        // port; set after Login has opened but before "Yes", so it is the reset upload that fails.
        System.setProperty(MelraroApplication.SERVER_PROPERTY, server.getBaseUrl().replace(":" + server.getPort(), ":" + closed));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        settle();

        // The progress dialog is dismissed even though the upload failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Reset not done, please check and try again", ShadowToast.getTextOfLatestToast());
        // The answer row is still there with sync_mode 'RS', showing that neither the upload nor
        // the wipe happened.
        assertEquals(1, count("select count(*) from course_quiz where question_id=9001 and sync_mode='RS'"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** "App issue" on Login sends the report and closes. */
    @Test
    public void reportsAnAppIssueFromLogin() {
        Login login = openLogin();
        login.findViewById(R.id.btnapp_issue).performClick();
        // The first queued start after the click is the issue screen, told through the "from"
        // extra that it was opened from LOGIN.
        Intent intent = nextStarted();
        assertEquals(App_issue.class.getName(), intent.getComponent().getClassName());
        assertEquals("LOGIN", intent.getStringExtra("from"));
        Activity issue = open(intent);
        ((EditText) issue.findViewById(R.id.issue_uname_et)).setText("learner");
        ((EditText) issue.findViewById(R.id.issue_et)).setText("The video on the banner does not play");
        issue.findViewById(R.id.issue_btn).performClick();
        settle();

        // The server row carries the same "from" value, so the origin travels with the report.
        assertTrue(server.rows("content_reports").stream().anyMatch(r ->
                "The video on the banner does not play".equals(r.get("issue")) && "LOGIN".equals(r.get("from"))));
        assertEquals("Issue reported", ShadowToast.getTextOfLatestToast());
        // The issue screen finishes itself after a successful report.
        assertTrue(issue.isFinishing());
    }

    /** The side menu's Logout goes back to Login; Back on home asks, then closes the app. */
    @Test
    public void logsOutAndExits() {
        Activity home = home("learner");
        ExpandableListView nav = home.findViewById(R.id.navList);
        // The logout control sits in the side menu's first child view, its header.
        nav.getChildAt(0).findViewById(R.id.logout).performClick();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());

        // Back is pressed on the same home instance after logout, so the exit prompt is tested on
        // that screen.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Exiting starts the launcher through an intent in the HOME category, then finishes the
        // activity and kills the process.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A user without a photo is asked for a name; the photo is picked from the side menu header. */
    @Test
    public void setsProfileNameAndPhoto() {
        // A user with no profile photo is prompted for a display name as soon as login lands on
        // the home screen.
        Activity home = loginAs("newcomer");
        Dialog ask = latestDialog();
        // Searches the dialog's whole view tree, so the first EditText in it is filled without
        // needing its id.
        findEditText(ask.getWindow().getDecorView()).setText("Nina N.");
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "Save"
        settle();
        // Saving writes the display name and sets the "Profile" flag to "yes" in the loginData
        // preferences.
        assertEquals("Nina N.", pref("user_display_name"));
        assertEquals("yes", pref("Profile"));

        ExpandableListView nav = home.findViewById(R.id.navList);
        View header = nav.getChildAt(0);
        // The side menu header shows the saved name immediately, without reopening the screen.
        assertEquals("Nina N.", ((TextView) header.findViewById(R.id.nav_profile_name)).getText().toString());
        header.performClick();
        // Clicking the header starts an ACTION_PICK for a result; replaying that same intent below
        // delivers the result to this request.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), ".audiContent/welcome.png"); // a picture on the device
        // The banner file stored by the sync serves as the picked picture, handed back as a file
        // URI.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        File saved = new File(pref("profile_image_path"));
        // The app stores its own copy and records its path; an equal length shows the bytes were
        // copied whole.
        assertEquals(photo.length(), saved.length());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) header.findViewById(R.id.circleView)).getDrawable();
        assertEquals(32, shown.getBitmap().getWidth()); // the picked picture, not the placeholder

        home.findViewById(R.id.action_sync).performClick(); // C1 for a user with no scheduled courses
        awaitStarted(Vodafone_MainMenu.class);
        // The "synced" preference being "yes" confirms the sync finished for a user without
        // scheduled courses.
        assertEquals("yes", pref("synced"));
    }

    // ------------------------------------------------------------------ B. home

    /** Banners, pending / completed counts, the unread badge and the grid of "MM" menus with icons. */
    @Test
    public void homeShowsBannersCountsBadgeAndMenuGrid() {
        Activity home = home("learner");

        assertEquals("2", text(home, R.id.action_notify_tv));
        // Expected pending count, computed here from course_quiz: distinct scheduled courses in
        // dmode 2 to 5 that still have an unanswered question.
        int pending = count("select count(distinct schedule_course_id) from course_quiz where dmode_id in (2,3,4,5) and attempt_status!='ANS'");
        assertTrue(pending > 0);
        assertEquals(String.valueOf(pending), text(home, R.id.pendingtr_tv_val));
        // No question has been answered yet, so points start at zero.
        assertEquals("0", text(home, R.id.points_tv_val));

        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount()); // the withdrawn banner is gone
        ImageView banner = pager.getChildAt(0).findViewById(R.id.imageView);
        // A BitmapDrawable shows the banner image itself was loaded into the first page.
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);

        Map<String, View> cells = gridCells(home);
        // Both the set of titles and their order are fixed by this string, as gridCells preserves
        // screen order.
        assertEquals("[Dashboard, Training, Leaderboard, Demo, KPI Tracker, Knowledge Centre, Communication Centre, Attendance]",
                cells.keySet().toString());
        for (View cell : cells.values()) {
            // Every cell shows a loaded bitmap, which the wait in home() for the menu rows helps
            // ensure.
            assertTrue(((ImageView) cell.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        }
    }

    /** Every grid code and the two tiles open their screens. */
    @Test
    public void everyGridCodeOpensItsScreen() {
        Activity home = home("learner");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled in the shadow location manager before any cell is clicked,
        // so every screen in the map is opened with GPS on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("Dashboard", OfflineDashBoard.class);
        expected.put("Training", ScheduledCoursesActivity_Fragments.class);
        expected.put("Leaderboard", Leadeboard.class);
        expected.put("Demo", DemoNumber.class);
        expected.put("KPI Tracker", KpiTrend.class);
        expected.put("Knowledge Centre", ScheduledCoursesActivity.class);
        expected.put("Communication Centre", Communication_Centre_Activity.class);
        expected.put("Attendance", PunchAttendance.class);
        Map<String, View> cells = gridCells(home);
        for (Map.Entry<String, Class<?>> e : expected.entrySet()) {
            // Each click is followed by exactly one nextStarted, so each screen must start one
            // activity per click; open then creates it and must not return null.
            cells.get(e.getKey()).findViewById(R.id.menu_rl).performClick();
            Intent next = nextStarted();
            assertNotNull(e.getKey(), next);
            assertEquals(e.getKey(), e.getValue().getName(), next.getComponent().getClassName());
            assertNotNull(open(next));
        }

        home.findViewById(R.id.kc_ll).performClick();
        Intent kc = nextStarted();
        assertEquals(ScheduledCoursesActivity.class.getName(), kc.getComponent().getClassName());
        // The Knowledge Centre tile passes dmode "17" to the shared course-list screen.
        assertEquals("17", kc.getStringExtra("dmode"));
        home.findViewById(R.id.cc_ll).performClick();
        assertEquals(Communication_Centre_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The service's version is newer: a forced "Update" dialog opens the store, the sync waits. */
    @Test
    public void newerVersionForcesTheUpdate() {
        // The "pilot" user gets a service version newer than the app, so the update dialog shows
        // right after login.
        Activity home = loginAs("pilot");
        Dialog update = latestDialog();
        assertTrue(update.isShowing());
        // Not cancelable: the user cannot dismiss the dialog without choosing update.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.submit).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.example/store/apps/details?id=com.melraro.ahl&track=pilot", store.getDataString());
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with the same message is posted besides the dialog.
        assertEquals("New Version Launched Please Update!!",
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // No course download was requested, so the sync did not start while the update is pending.
        assertTrue(server.received("getScheduledCourses_coursera").isEmpty());
    }

    /** Tapping a banner with a video reports putBannerReport and plays the video. */
    @Test
    public void bannerTapReportsAndPlaysTheVideo() {
        Activity home = home("learner");
        ViewPager pager = home.findViewById(R.id.viewPager);
        View page = null;
        // Keeps the last page whose video caption is visible; the assertion below fails if no page
        // has one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.banner_url_id).getVisibility() == View.VISIBLE) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        assertEquals("Tap to play the introduction video", ((TextView) page.findViewById(R.id.banner_url_id)).getText().toString());
        page.findViewById(R.id.imageView).performClick();
        settle();

        // The report names banner 2 and user 101, the ids the tapped page and the logged-in user
        // carry in the service data.
        assertTrue(server.rows("banner_reports").stream().anyMatch(r -> "2".equals(r.get("banner_id")) && "101".equals(r.get("user_id"))));
        Intent video = nextStarted();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        VideoView player = open(video).findViewById(R.id.youtube_vv);
        // The expected URI goes through rewriteUrl, the same mapping the app applies, so the test
        // does not hard-code the rewritten host.
        assertEquals(MelraroApplication.rewriteUrl("https://learn.example/learn/web/uploads/video/intro.mp4"),
                shadowOf(player).getVideoURIString());
    }

    // ------------------------------------------------------------------ C. sync and notifications

    /**
     * The sync icon's full sync uploads answers and read notifications, downloads every table,
     * removes what the service withdrew, and reloads the home screen with the answer counted.
     */
    @Test
    public void syncIconRunsTheFullSync() {
        Activity home = home("learner");
        // Question 9031 is answered with rating 4 and marked 'RS', so the sync must upload it and
        // the points later count it.
        db().execSQL("update course_quiz set user_response='4', rating_gain=4, attempt_status='ANS', sync_mode='RS' where question_id=9031");
        // Message 302 is marked read only locally; the sync must report it and the server must
        // store it as read.
        db().execSQL("update notify set read_status='1' where p_id=302");
        // Rows 21 and 5099 are copies the service never sent, so the sync must delete them while
        // 5001, their source, stays.
        copyRow("scheduled_courses", "schedule_course_id", 11, 21);
        copyRow("course_contnet", "content_id", 5001, 5099);
        // Sessions are empty before this sync, which shows the first sync did not download them.
        assertEquals(0, count("select count(*) from course_sessions"));

        home.findViewById(R.id.action_sync).performClick();
        Intent reload = awaitStarted(Vodafone_MainMenu.class);

        assertTrue(lastReceived("putCourseQuiz_FLD").get("data").contains("\"question_id\":9031"));
        assertTrue(lastReceived("putNotify").get("data").contains("\"portal_id\":302"));
        for (String m : new String[]{"getCourseSessions", "getCourseSessionProperties", "getSessionSubjects",
                "getCourseContent", "getCoursePreReadingMaterial"}) {
            // Each of these modules was called exactly once across the whole test, all by this
            // sync.
            assertEquals(m, 1, server.received(m).size());
        }
        assertTrue(count("select count(*) from course_sessions") > 0);
        assertTrue(count("select count(*) from course_session_properties") > 0);
        assertTrue(count("select count(*) from session_subjects") > 0);
        assertTrue(count("select count(*) from course_pre_reading_meterial") > 0);
        assertEquals(0, count("select count(*) from scheduled_courses where schedule_course_id=21"));
        assertEquals(0, count("select count(*) from course_contnet where content_id=5099"));
        assertEquals(1, count("select count(*) from course_contnet where content_id=5001"));
        assertEquals("1", server.rows("notifications").stream().filter(n -> "302".equals(n.get("id"))).findFirst().get().get("read_status"));

        Activity reloaded = open(reload);
        // The badge falls from 2 to 1 because 302 is now read.
        assertEquals("1", text(reloaded, R.id.action_notify_tv));
        assertEquals("1", text(reloaded, R.id.points_tv_val)); // the answered course, kept through the service
    }

    /** "Sync now?" on a later entry uploads the screen records, then reloads home. */
    @Test
    public void syncNowUploadsScreenRecords() {
        home("learner");
        // Records a screen view of content 5001 for user 101, which the next entry must upload.
        new DBHandler(RuntimeEnvironment.getApplication()).insertScreenRecord(101, "17", "17", "5001", "2024-05-03 10:00:00");
        Login login = openLogin();
        login.findViewById(R.id.btnLogin).performClick();
        open(awaitStarted(Vodafone_MainMenu.class));

        // The upload happens on entry, before the user answers the sync prompt.
        Map<String, String> records = lastReceived("putScreen_Record");
        assertTrue(records.get("data").contains("\"content_id\":5001"));
        // The local screen_record table is emptied once the upload succeeds.
        assertEquals(0, count("select count(*) from screen_record"));
        int syncs = server.received("getScheduledCourses_coursera").size();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Now"
        awaitStarted(Vodafone_MainMenu.class);
        // Exactly one more course download proves "Now" ran a single full sync.
        assertEquals(syncs + 1, server.received("getScheduledCourses_coursera").size());
        assertEquals("yes", pref("synced"));
    }

    /**
     * The home's 5-minute alarm, on a device that last synced before message 303 came: it sends
     * the read ids, fetches the messages and posts a summary that opens Notify.
     */
    @Test
    public void alarmPollsNotifications() {
        Activity home = home("learner");
        // Removing 303 locally and moving last_sync back makes 303 a message the poll must fetch
        // again.
        db().execSQL("delete from notify where p_id=303");
        db().execSQL("update lastsync set last_sync='2024-05-02 09:00:00'");
        AlarmManager am = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // 300000 ms is the 5-minute repeat interval of the polling alarm.
        assertEquals(300000L, alarm.getIntervalMs());

        shadowOf(am).fireAlarm(alarm);
        settle();

        // The request body holds exactly one entry, for message 301.
        assertEquals("[{\"portal_id\":301}]", lastReceived("putNotify").get("data"));
        assertEquals("101", lastReceived("getNotifymodel").get("userid"));
        // The fetched message 303 is stored again as unread.
        assertEquals(1, count("select count(*) from notify where p_id=303 and read_status='0'"));
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The summary notification is posted under id 1, and its content intent opens Notify.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("You have 2 New Message ", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notify.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** With nothing unread the alarm sends nothing. */
    @Test
    public void alarmWithNothingUnreadSendsNothing() {
        Activity home = home("learner");
        // Marking every row read leaves nothing for the poll to report.
        db().execSQL("update notify set read_status='1'");
        int puts = server.received("putNotify").size();
        AlarmManager am = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        settle();
        // An unchanged putNotify count means the alarm made no upload.
        assertEquals(puts, server.received("putNotify").size());
    }

    /** The bell opens Notify, unread first; a tap marks it read, the badge falls, the next sync reports it. */
    @Test
    public void readsNotifications() {
        Activity home = home("learner");
        home.findViewById(R.id.action_notify_fl).performClick();
        Activity notify = open(nextStarted());
        RecyclerView list = notify.findViewById(R.id.notify_msg);
        // The RecyclerView is measured and laid out by hand so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 holds the unread message, since Notify lists unread ones first.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New content in Product Knowledge: Product demo.", ((TextView) first.findViewById(R.id.textView)).getText().toString());
        // Tapping marks the message read, shows a toast and starts Notify again.
        first.performClick();
        assertEquals("Message Read", ShadowToast.getTextOfLatestToast());
        assertEquals(Notify.class.getName(), nextStarted().getComponent().getClassName());

        notify.onBackPressed();
        // Back from Notify relaunches the main menu, whose badge now shows one unread message.
        Activity back = open(awaitStarted(Vodafone_MainMenu.class));
        assertEquals("1", text(back, R.id.action_notify_tv));
        back.findViewById(R.id.action_sync).performClick();
        awaitStarted(Vodafone_MainMenu.class);
        // The next sync reports 303 as read and the server stores it that way.
        assertTrue(lastReceived("putNotify").get("data").contains("\"portal_id\":303"));
        assertEquals("1", server.rows("notifications").stream().filter(n -> "303".equals(n.get("id"))).findFirst().get().get("read_status"));
    }

    // ------------------------------------------------------------------ side menu

    /** The side menu lists the synced menus by group; an entry opens its screen. */
    @Test
    public void sideMenuListsSyncedMenusAndOpensThem() {
        Activity home = home("learner");
        ExpandableListView nav = home.findViewById(R.id.navList);
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < nav.getExpandableListAdapter().getGroupCount(); g++) {
            groups.add((String) nav.getExpandableListAdapter().getGroup(g));
        }
        // Groups and their order come from the synced menus; the side menu's Home group comes
        // last.
        assertEquals("[Communication, Learning, Utility, Home]", groups.toString());
        int learning = groups.indexOf("Learning");
        List<String> entries = new ArrayList<>();
        for (int c = 0; c < nav.getExpandableListAdapter().getChildrenCount(learning); c++) {
            entries.add((String) nav.getExpandableListAdapter().getChild(learning, c));
        }
        assertTrue(entries.toString(), entries.contains("Classroom Training"));
        // A menu the service withdrew does not appear in the side menu.
        assertFalse(entries.contains("Retired menu"));

        nav.expandGroup(learning);
        // Converts the child position to a flat list position, which equals the visible child
        // index only while the list is scrolled to the top.
        int flat = nav.getFlatListPosition(ExpandableListView.getPackedPositionForChild(learning, entries.indexOf("Classroom Training")));
        // Idling the main looper lets the expanded group's children be laid out before getChildAt
        // reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        nav.performItemClick(nav.getChildAt(flat), flat, 0);
        Intent crt = nextStarted();
        assertEquals(ScheduledCoursesActivity.class.getName(), crt.getComponent().getClassName());
        // Classroom Training opens the shared course-list screen with dmode "2".
        assertEquals("2", crt.getStringExtra("dmode"));
        assertNotNull(open(crt));

        // The older home's own menu codes don't hide the others.
        drainStarted();
        home.findViewById(R.id.action_home).performClick();
        // The certificate entry must still open Certificate on the screen the home button starts.
        assertTrue(sideMenu(open(nextStarted()), "CERT") instanceof Certificate);
    }
}
