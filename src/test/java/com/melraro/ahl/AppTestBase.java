package com.melraro.ahl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.MelraroDb;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;

import webservice.WebService;

/** Starts the replacement web service on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static WebService server;

    @Before
    public void startServer() {
        server = WebService.start(0);
        System.setProperty(MelraroApplication.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(MelraroApplication.SERVER_PROPERTY);
    }

    /** Idles the main looper until Volley has no request left in flight (bounded). */
    protected static void settle() {
        settle(0);
    }

    /** As settle(), idling for at least minMillis first (the app's own timers). */
    protected static void settle(long minMillis) {
        long start = System.currentTimeMillis();
        long deadline = start + minMillis + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && (quiet < 5 || System.currentTimeMillis() - start < minMillis)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pending() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pending() {
        try {
            MelraroApplication app = MelraroApplication.getAppInstance();
            Field q = MelraroApplication.class.getDeclaredField("mRequestQueue");
            q.setAccessible(true);
            RequestQueue queue = (RequestQueue) q.get(app);
            if (queue == null) {
                return 0;
            }
            Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
            f.setAccessible(true);
            Set<?> set = (Set<?>) f.get(queue);
            synchronized (set) {
                return set.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers this device for user through Login and the OTP screen, and opens the home screen it starts. */
    protected Activity loginAs(String user) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        login.findViewById(R.id.btnLogin).performClick();
        Intent otp;
        long end = System.currentTimeMillis() + 30000;
        while ((otp = nextStarted()) == null && System.currentTimeMillis() < end) {
            settle();
        }
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        ((EditText) screen.findViewById(R.id.otp_et)).setText(server.lastPin(user));
        screen.findViewById(R.id.otp_btn).performClick();
        return open(nextStarted());
    }

    /** Back to Login and "Enter" on the registered device: opens the home screen started last. */
    protected static Activity enterAgain() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        Intent home = null;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            home = i;
        }
        return open(home);
    }

    /** Builds the Activity an Intent names, as the system would start it, and lets its requests finish. */
    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the side menu's entry of a sub menu code on screen, and builds the screen it starts. */
    protected static Activity sideMenu(Activity screen, String code) {
        ExpandableListView list = screen.findViewById(R.id.navList);
        SQLiteDatabase db = new MelraroDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select m.menu_title, s.main_menu_id from sub_menu s join main_menu m on m.main_menu_id=s.main_menu_id"
                + " where s.sub_menu_code=?", new String[]{code});
        c.moveToFirst();
        String title = c.getString(0);
        int menu = c.getInt(1);
        c.close();
        int group = 0;
        while (!title.equals(list.getExpandableListAdapter().getGroup(group))) {
            group++;
        }
        c = db.rawQuery("select sub_menu_code from sub_menu where main_menu_id=?", new String[]{String.valueOf(menu)});
        int child = 0;
        while (c.moveToNext() && !code.equals(c.getString(0))) {
            child++;
        }
        c.close();
        drainStarted();
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        Intent next = nextStarted();
        return next == null ? null : open(next);
    }

    /** Drops the screens the app started so far (the login sync reopens some), so the next one started is the tapped one. */
    protected static void drainStarted() {
        while (nextStarted() != null) {
            settle();
        }
    }

    /** The next Activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown in the activity's window, one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            sb.append(v.getClass().getSimpleName()).append(": ").append(t == null ? "" : t);
            if (h != null && h.length() > 0) {
                sb.append(" [").append(h).append(']');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
