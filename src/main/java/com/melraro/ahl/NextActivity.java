/*
 * A single string switch turns a menu code into an Intent and starts it. Some cases add extras
 * such as dmode or the logged-in user_id, and some first write screen keys into the loginData
 * preferences. Guarded cases call online() and located(), which show their own toast or settings
 * prompt when they fail, so a failed check just skips the start. start adds the new-task flag when
 * the Context is not an Activity, and userId reads the database again on each call.
 */
package com.melraro.ahl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Certificate.Certificate;
import com.melraro.ahl.Design.Attendance.PunchAttendance;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Design.dashBoard_Reports.DemoNumber;
import com.melraro.ahl.Design.dashBoard_Reports.OfflineDashBoard;
import com.melraro.ahl.Design.vodafone_home_menu.KpiTrend;
import com.melraro.ahl.Design.vodafone_home_menu.Leadeboard;
import com.melraro.ahl.Evolution_1.Evolution_new;
import com.melraro.ahl.Online.Course.Online_Course;
import com.melraro.ahl.Participant_Feedback.Participant_feedback;
import com.melraro.ahl.TrainerDiary.MainActivity_Trainer;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.utilityTools.KpiFormActivity;
import com.melraro.ahl.utils.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Opens the screen a menu code names, for the side menu and the home-menu tiles. The codes are
 * those of MainActivity.nextActivity (the "D" menus) and of the home grid in MenuAdapter (the "MM"
 * menus), and of the screens that only the side menu opens. Matching is case-sensitive; an unknown
 * code does nothing.
 */
public class NextActivity {

    /**
     * Shown by online() when neither the mobile nor the Wi-Fi network is connected or connecting.
     */
    private static final String OFFLINE = "You are currently offline, please connect to the internet now";

    /**
     * DrawerActivity passes itself here, but any Context is accepted because start handles
     * non-Activity contexts.
     */
    private Context context;

    public NextActivity(Context context) {
        this.context = context;
    }

    /**
     * Any code not listed in the switch falls to the empty default and opens nothing.
     */
    public void nextActivity(String code) {
        Log.i("NextActivity", "menu code " + code);
        // A null code returns here, before the switch, because switching on a null String would
        // throw.
        if (code == null) {
            return;
        }
        // Read once per call and shared by userId and by the cases that store screen ids.
        SharedPreferences loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        switch (code) {
            // CRT, VCRT, INGT, ADPL and OJT open the same course list and differ only in dmode:
            // "2", "8", "5", "11" and "3".
            case "CRT":
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "2"));
                break;
            case "VCRT":
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "8"));
                break;
            case "INGT":
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "5"));
                break;
            case "ADPL":
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "11"));
                break;
            case "OJT":
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "3"));
                break;
            case "AL":
                // AL opens no screen and only shows this notice.
                Toast.makeText(context.getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
                break;
            case "OC":
                start(new Intent(context, OpenCourseActivityWebview.class));
                break;
            case "LS":
                // userId may return null when no login row matches, and the extra is then null.
                start(new Intent(context, Scorm_content.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "OFFI":
                start(new Intent(context, Offisocio.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "AE":
                start(new Intent(context, Ask_expert.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "OEL":
                start(new Intent(context, Online_Course.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "DBOARD":
                start(new Intent(context, OfflineDashBoard.class));
                break;
            case "TR":
                // commit writes synchronously, so screen_id is already stored when the next screen
                // starts.
                loginPreferences.edit().putString("screen_id", "scf").commit();
                start(new Intent(context, ScheduledCoursesActivity_Fragments.class).putExtra("dmode", "Training"));
                break;
            case "LB_MM":
                // When offline, online() has already shown the toast, so nothing else happens
                // here.
                if (online()) {
                    start(new Intent(context, Leadeboard.class));
                }
                break;
            case "DEMO_MM":
                // && short-circuits: when offline, only the offline toast appears and location is
                // not checked. When online without location, the settings prompt appears.
                if (online() && located()) {
                    start(new Intent(context, DemoNumber.class));
                }
                break;
            case "KPI_MM":
                if (online()) {
                    start(new Intent(context, KpiTrend.class));
                }
                break;
            case "KC_MM":
                // Both keys go into one commit, and the "kc" screen_id is also passed as an extra
                // along with dmode "17".
                loginPreferences.edit().putString("screen_id", "sc").putString("main_screen_id", "mm").commit();
                start(new Intent(context, ScheduledCoursesActivity.class).putExtra("dmode", "17").putExtra("screen_id", "kc"));
                break;
            case "CC_MM":
                start(new Intent(context, Communication_Centre_Activity.class));
                break;
            case "TD":
                if (online() && located()) {
                    // dmode_id "2" with code "CRT" matches the dmode that the CRT case uses for
                    // the participant list.
                    start(new Intent(context, ScheduledCoursesActivity_Trainer.class)
                            .putExtra("dmode_id", "2").putExtra("dmode_code", "CRT"));
                }
                break;
            case "ATTEND":
                // Same guards as DEMO_MM: network first, then location.
                if (online() && located()) {
                    start(new Intent(context, PunchAttendance.class));
                }
                break;
            case "CERT":
                start(new Intent(context, Certificate.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "CTYPE":
                start(new Intent(context, Course_type.class));
                break;
            case "EVAL":
                start(new Intent(context, Evolution_new.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "NOMI":
                start(new Intent(context, Participant_feedback.class));
                break;
            case "TDIARY":
                start(new Intent(context, MainActivity_Trainer.class));
                break;
            case "KPIF":
                start(new Intent(context, KpiFormActivity.class));
                break;
            case "CAL":
                start(new Intent(context, CalenderEmbrowser.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "MYDEV":
                start(new Intent(context, MyDevelopement.class).putExtra("user_id", userId(loginPreferences)));
                break;
            case "ED":
                // A visit of the user's own, at the device's location: stored, then the e-detailing grid opens.
                if (located()) {
                    // A second tracker is created after located() succeeds, and this one supplies
                    // the coordinates.
                    GPSTracker gps = new GPSTracker(context);
                    // Looked up once and passed in both user positions of the insert.
                    String user_id = userId(loginPreferences);
                    // HH is the 24-hour clock, so a visit at 2:05:09 PM is stored with the time
                    // 14:05:09. When located() fails, no row is written.
                    new DBHandler(context).insertHcpVisit("", user_id, gps.getLatitude(), gps.getLongitude(),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "S", user_id);
                }
                break;
            default:
                break;
        }
    }

    private void start(Intent intent) {
        // startActivity from a non-Activity Context throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The id of the logged-in user: the last user_login row stored for the saved username. */
    private String userId(SharedPreferences loginPreferences) {
        // Stays null when the list is null or empty.
        String user_id = null;
        ArrayList<UserLogin> userLoginArrayList = new DBHandler(context).getUserLoginArrayList(loginPreferences.getString("username", null));
        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {
                // Each row overwrites the last, so the id of the final row is returned.
                user_id = userLogin.getUserid();
            }
        }
        return user_id;
    }

    /**
     * Mobile is checked first, then Wi-Fi, and the first one connected or connecting returns true.
     */
    private boolean online() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // CONNECTING counts as online, so a link that is still coming up passes the check.
            for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
                NetworkInfo info = cm.getNetworkInfo(type);
                if (info != null && (info.getState() == NetworkInfo.State.CONNECTED
                        || info.getState() == NetworkInfo.State.CONNECTING)) {
                    return true;
                }
            }
        }
        // Reached when there is no ConnectivityManager or neither network is up. The application
        // context keeps the toast independent of the caller's Context.
        Toast.makeText(context.getApplicationContext(), OFFLINE, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Location must be available; otherwise the settings prompt is shown. */
    private boolean located() {
        // A new tracker is created on each check, so availability reflects the current settings.
        GPSTracker gps = new GPSTracker(context);
        if (gps.canGetLocation()) {
            return true;
        }
        // The prompt is shown here, so callers only need the false result to skip their start.
        gps.showSettingAlert();
        return false;
    }
}
