/*
 * Robolectric tests for the trainer diary, punch attendance, e-detailing and the older home
 * screen, each built the same way: log in as a role through the base class, optionally give the
 * device a GPS fix, tap real views, take the screen each tap starts with nextStarted and open it,
 * then check three places. Those are the visible text, the requests and rows the loopback web
 * service recorded (server.received, server.rows), and the app's own SQLite read through
 * MelraroDb. The helpers here find grid tiles by title, force RecyclerView layout so row holders
 * exist, count local rows and idle until background work ends. Because nextStarted hands back
 * started screens in turn, each test takes the intent a tap produced before the next tap, and
 * calls drainStarted when earlier starts must not be mistaken for the tap's result.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.melraro.ahl.Design.Attendance.PunchAttendance;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Activity;
import com.melraro.ahl.TrainerDiary.MainActivity_Trainer;
import com.melraro.ahl.TrainerDiary.ScheduledCoursesActivity_Trainer;
import com.melraro.ahl.TrainerDiary.Session_Prop_Trainer.Session_Prop_Activity_Trainer;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.quiz.Quiz;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Trainer diary, punch attendance, e-detailing and the legacy home. */
public class TrainerDiaryTest extends AppTestBase {

    /** Switches GPS on with a last known fix, as a phone in the field has. */
    private static void locate(double lat, double lng) {
        // Both location permissions are granted on the application, so app code that checks them
        // before reading the location finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider is what lets the field tiles open; fieldTilesNeedLocation turns
        // it and the network provider off to get the GPS settings dialog instead.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time, so it stands as a fresh last known location.
        l.setTime(System.currentTimeMillis());
        // The shadow keeps this as the last known GPS location, so a later call replaces it;
        // punchInAndOut relies on that to send 18.53 on the second punch after 18.52 on the first.
        shadowOf(lm).simulateLocation(l);
    }

    /** Taps the home grid tile whose title is title, and returns the screen it starts. */
    private static Activity tapTile(Activity home, String title) {
        // The grid is never laid out in these tests, so each cell is built straight from its
        // adapter with getView and no recycled view.
        GridView grid = home.findViewById(R.id.simpleGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) cell.findViewById(R.id.textView)).getText().toString())) {
                // menu_rl is the view that carries the tile's click, and only the first tile whose
                // title matches is tapped.
                cell.findViewById(R.id.menu_rl).performClick();
                Intent next = nextStarted();
                assertNotNull(title + " opens a screen", next);
                return open(next);
            }
        }
        // Reached only when no cell's title equals the given one, which fails the test with the
        // missing title.
        throw new AssertionError("no tile " + title);
    }

    private static int count(String sql, String... args) {
        // A new helper is opened for each query, and try-with-resources closes the cursor once the
        // count is read; the args fill the ? placeholders in order, so ("...user_id=? and
        // session_id=?", "7001", "1101") binds user 7001 and session 1101.
        try (Cursor c = new MelraroDb(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // Measuring 1080 wide exactly and up to 20000 high lets the layout bind every row of these
        // short lists; without measure and layout, findViewHolderForAdapterPosition finds no
        // holder and returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        // Called again after notifyDataSetChanged, this re-binds the rows, which is how
        // attendanceToggleIsSent shows the toggle survives a rebind.
        return rv.findViewHolderForAdapterPosition(i);
    }

    private static String last(String module) {
        // The requests arrive in order, so the last entry is the most recent upload for the
        // module, and its "data" field holds the JSON payload the assertions search.
        List<Map<String, String>> sent = server.received(module);
        return sent.get(sent.size() - 1).get("data");
    }

    /** Idles the main looper until done holds (the app's AsyncTasks and threads), at most 20 s. */
    private static void waitFor(BooleanSupplier done) {
        // The 20 s limit applies to wall-clock time, while each pass idles the looper for 100 ms
        // so posted results of background work get delivered.
        long deadline = System.currentTimeMillis() + 20000;
        boolean met;
        // met keeps the last check, so the assertion reports that value; when done already holds,
        // the loop never idles at all.
        while (!(met = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            settle(100);
        }
        assertTrue("in time", met);
    }

    /** The home screen of the trainer, with GPS on. */
    private Activity trainerHome() {
        // The fix is set after login, so trainer screens that read the location see 18.52, 73.85.
        Activity home = loginAs("trainer");
        locate(18.52, 73.85);
        return home;
    }

    /** The Trainer Diary tile lists the trainer's classroom batches with their counts. */
    @Test
    public void trainerDiaryListsBatches() {
        Activity diary = tapTile(trainerHome(), "Trainer Diary");
        assertTrue(diary instanceof ScheduledCoursesActivity_Trainer);
        RecyclerView rv = diary.findViewById(R.id.recyclerview);
        // The trainer has two classroom batches, so the diary shows two rows.
        assertEquals(2, rv.getAdapter().getItemCount());
        String text = screenText(diary);
        assertTrue(text, text.contains("Workplace Safety - Batch 1"));
        assertTrue(text, text.contains("Session:2"));
        assertTrue(text, text.contains("Participant:2"));
        // The first course request asks for delivery mode 2, the classroom mode the diary tile
        // opens.
        assertEquals("2", server.received("getTrainerCourse").get(0).get("dmode_id"));
    }

    /** Attendance on a batch lists its participants (location sent); a toggle is sent and shown. */
    @Test
    public void attendanceToggleIsSent() {
        Activity diary = tapTile(trainerHome(), "Trainer Diary");
        // Row 0 is the first batch, and its attendance button starts the participants screen.
        row(diary.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.attendance).performClick();
        Activity attendance = open(nextStarted());
        Map<String, String> asked = server.received("getTrainerAttendance").get(0);
        // The attendance request carries the fix set by trainerHome, sent as strings.
        assertEquals("18.52", asked.get("latitude"));
        assertEquals("73.85", asked.get("longitude"));
        RecyclerView rv = attendance.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the second participant, Absent until tapped; the one tap must flip the text,
        // show the toast and send participant 102.
        Switch liam = row(rv, 1).itemView.findViewById(R.id.attendance);
        assertEquals("Absent", liam.getText().toString());
        liam.performClick();
        settle();
        assertEquals("Present", liam.getText().toString());
        assertEquals("Attendance Marked Sucessfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("putTrainerAttendance").get(0).get("data").contains("\"participant_id\":\"102\""));
        rv.getAdapter().notifyDataSetChanged();
        // After the rebind the switch still reads Present, so the state comes from the list's data
        // and not only from the tapped view.
        assertEquals("Present", ((Switch) row(rv, 1).itemView.findViewById(R.id.attendance)).getText().toString());
        // The service's attendance table stores the change as "1" in the second row.
        assertEquals("1", server.rows("attendance").get(1).get("attendance"));
    }

    /**
     * Give Feedback, a session, a participant: the quiz opens for the participant; Back lists the
     * properties. A second participant gets his own questions; the next sync sends each one's answers.
     */
    @Test
    public void sessionFeedbackPerParticipant() {
        Activity diary = tapTile(trainerHome(), "Trainer Diary");
        row(diary.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.feedback).performClick();
        Activity sessions = open(nextStarted());
        assertTrue(screenText(sessions).contains("Day 1 - Hazards"));
        row(sessions.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.session_rl).performClick();
        Activity participants = open(nextStarted());
        assertTrue(screenText(participants).contains("Lena Learner"));
        row(participants.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.ses_par_ll).performClick();
        settle();
        Intent quizIntent = nextStarted();
        assertEquals(Quiz.class.getName(), quizIntent.getComponent().getClassName());
        assertEquals("Lena Learner", quizIntent.getStringExtra("participant_name"));
        // Tapping the participant has already stored the session's 11 questions locally for user
        // 7001 before the quiz opens.
        assertEquals(11, count("select * from course_quiz where user_id=? and session_id=?", "7001", "1101"));
        Quiz quiz = (Quiz) open(quizIntent);
        // Back raises a confirmation dialog; its positive button leaves the quiz and starts the
        // session properties list.
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity props = open(nextStarted());
        assertTrue(props instanceof Session_Prop_Activity_Trainer);
        String text = screenText(props);
        assertTrue(text, text.contains("Pre-assessment"));
        row(props.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.ses_pro_ll).performClick();
        settle();
        // The second getTrSesPartProQuiz request, index 1, is the property tap's, asking for
        // property 11011; the first came from the participant tap.
        assertEquals("11011", server.received("getTrSesPartProQuiz").get(1).get("session_pro_id"));
        // Lena's answer and finished result stay hers; Liam, assessed next, gets his own questions.
        quiz = (Quiz) open(nextStarted());
        // Lena answers B and confirms the submit dialog, after which her result panel is shown.
        quiz.findViewById(R.id.opt_b_rb).performClick();
        quiz.findViewById(R.id.quiz_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_result_ll).getVisibility());
        // The participants screen opened earlier is still usable, so its row 1, Liam, is tapped
        // without going back.
        row(participants.findViewById(R.id.recyclerview), 1).itemView.findViewById(R.id.ses_par_ll).performClick();
        settle();
        quiz = (Quiz) open(nextStarted());
        assertEquals("Liam Lee", quiz.getIntent().getStringExtra("participant_name"));
        // A hidden result panel shows Liam's quiz does not carry over Lena's finished state.
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_result_ll).getVisibility());
        quiz.findViewById(R.id.opt_a_rb).performClick();
        quiz.findViewById(R.id.quiz_submit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A batch of another course opens its participant's questions under that course.
        Activity store = sideMenu(participants, "OJT");
        row(store.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.feedback).performClick();
        Activity shifts = open(nextStarted());
        row(shifts.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.session_rl).performClick();
        Activity floor = open(nextStarted());
        row(floor.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.ses_par_ll).performClick();
        settle();
        assertTrue(screenText(open(nextStarted())).contains("Rate the trainee's store opening."));

        // A sync uploads the stored answers, and each answer row is reduced to "user question
        // response" for comparison.
        CoursesTest.nextSync();
        List<String> sent = new ArrayList<>();
        for (Map<String, String> answer : server.rows("quiz_answers")) {
            sent.add(answer.get("user_id") + " " + answer.get("question_id") + " " + answer.get("user_response"));
        }
        // Both participants' answers to question 9001 must arrive, B from 7001 and A from 7002, so
        // neither overwrote the other.
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("7001 9001 B", "7002 9001 A")));
    }

    /**
     * The side menu's Trainer Home lists the delivery modes of the trainer's batches; a mode opens its
     * batches. Back opens the online dashboard, from getMobReports for the trainer.
     */
    @Test
    public void trainerHomeOpensModeBatches() {
        Activity main = sideMenu(trainerHome(), "TDIARY");
        assertTrue(main instanceof MainActivity_Trainer);
        String text = screenText(main);
        assertTrue(text, text.contains("Classroom Training") && text.contains("On the Job Training"));
        RecyclerView rv = main.findViewById(R.id.communication_view);
        // The mode rows are searched by label, so the test does not depend on which position the
        // OJT mode takes.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = row(rv, i).itemView;
            if (((TextView) item.findViewById(R.id.textView_center)).getText().toString().equals("On the Job Training")) {
                item.findViewById(R.id.imageView_center).performClick();
            }
        }
        Activity ojt = open(nextStarted());
        assertTrue(screenText(ojt).contains("Store Operations - Floor"));
        // The trainer has one On the Job Training batch, Store Operations - Floor.
        assertEquals(1, ((RecyclerView) ojt.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Back on the trainer home starts the online dashboard, whose report request carries the
        // trainer's user id 201.
        main.onBackPressed();
        Activity board = open(nextStarted());
        assertTrue(board instanceof DashBoard_Activity);
        List<Map<String, String>> asked = server.received("getMobReports");
        assertEquals("201", asked.get(asked.size() - 1).get("userid"));
        assertTrue(screenText(board).contains("Course completion"));
    }

    /** A side-menu mode tap in a trainer screen opens the trainer's batches of that mode; Trainer Home opens the trainer home. */
    @Test
    public void trainerSideMenuStaysInTheTrainerLists() {
        Activity diary = tapTile(trainerHome(), "Trainer Diary");
        row(diary.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.feedback).performClick();
        Activity sessions = open(nextStarted());
        Activity ojt = sideMenu(sessions, "OJT");
        assertTrue(ojt instanceof ScheduledCoursesActivity_Trainer);
        // The second course request, after the diary's mode 2, asks for mode 3, so OJT stays in
        // the trainer's lists.
        assertEquals("3", server.received("getTrainerCourse").get(1).get("dmode_id"));
        assertTrue(screenText(ojt).contains("Store Operations - Floor"));
        assertTrue(sideMenu(sessions, "TDIARY") instanceof MainActivity_Trainer);
    }

    /** Without a location the Trainer Diary and Attendance tiles ask for the location settings and open nothing. */
    @Test
    public void fieldTilesNeedLocation() {
        Activity home = loginAs("trainer");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off, so no location source is available when the tiles are
        // tapped.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Screens started during login are cleared, so a null from nextStarted means the tile tap
        // started nothing.
        drainStarted();
        GridView grid = home.findViewById(R.id.simpleGridView);
        int tiles = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) cell.findViewById(R.id.textView)).getText().toString();
            if (title.equals("Trainer Diary") || title.equals("Attendance")) {
                cell.findViewById(R.id.menu_rl).performClick();
                assertNull(title, nextStarted());
                assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
                // Clearing the shadow's dialog record means the next tile's title check sees that
                // tile's dialog, not the previous one.
                ShadowAlertDialog.reset();
                tiles++;
            }
        }
        // Both field tiles must have been found and checked, and no course request went out for
        // either.
        assertEquals(2, tiles);
        assertTrue(server.received("getTrainerCourse").isEmpty());
    }

    /** A participant whose feedback is complete is not asked again. */
    @Test
    public void completedFeedbackIsNotReopened() {
        Activity diary = tapTile(trainerHome(), "Trainer Diary");
        row(diary.findViewById(R.id.recyclerview), 0).itemView.findViewById(R.id.feedback).performClick();
        Activity sessions = open(nextStarted());
        // Session row 1 is the one in which Liam's feedback is already complete.
        row(sessions.findViewById(R.id.recyclerview), 1).itemView.findViewById(R.id.session_rl).performClick();
        Activity participants = open(nextStarted());
        // Screens started before the participant tap are cleared, so the null check below covers
        // only that tap.
        drainStarted();
        RecyclerView rv = participants.findViewById(R.id.recyclerview);
        View liam = row(rv, 1).itemView;
        assertEquals("Completed", ((TextView) liam.findViewById(R.id.status)).getText().toString());
        liam.findViewById(R.id.ses_par_ll).performClick();
        settle();
        assertEquals("Participant Feedback Completed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // No quiz is fetched for a completed participant, besides no screen being started.
        assertTrue(server.received("getTrSesPartProQuiz").isEmpty());
    }

    /**
     * The Attendance tile punches in, then out, each with the location at the punch; each punch
     * is kept and sent; with location off it asks for it.
     */
    @Test
    public void punchInAndOut() {
        Activity home = loginAs("learner");
        locate(18.52, 73.85);
        Activity punch = tapTile(home, "Attendance");
        assertTrue(punch instanceof PunchAttendance);
        Spinner types = punch.findViewById(R.id.attend_type_sp);
        // The spinner offers three attendance types; position 1 is "Field visit", the type later
        // read back from the punch rows.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("Not punched today", ((TextView) punch.findViewById(R.id.attend_status_tv)).getText().toString());
        types.setSelection(1);
        Button button = punch.findViewById(R.id.punch_btn);
        assertEquals("Punch In", button.getText().toString());
        button.performClick();
        settle();
        // After a punch in, the same button offers Punch Out, so the second tap below punches out.
        assertEquals("Punch Out", button.getText().toString());
        // The fix moves before punching out, so each punch carries its own location: 18.52 for in,
        // 18.53 for out.
        locate(18.53, 73.86);
        button.performClick();
        settle();
        assertEquals("Attendance Marked Sucessfully!", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> punches = server.rows("punches");
        Map<String, String> last = punches.get(punches.size() - 1);
        assertEquals("Punch Out", last.get("attend_status"));
        assertEquals("Field visit", last.get("attend_type"));
        assertEquals("18.53", last.get("latitude"));
        assertEquals("Punch In", punches.get(punches.size() - 2).get("attend_status"));
        assertEquals("18.52", punches.get(punches.size() - 2).get("latitude"));
        // Locally user 101 has exactly one Punch Out row, kept besides the upload.
        assertEquals(1, count("select * from user_attend where userid=? and attend_status=?", "101", "Punch Out"));

        // With GPS off, the third tap shows the GPS settings dialog, and the service's punch count
        // stays where it was.
        shadowOf((LocationManager) punch.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        button.performClick();
        settle();
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(punches.size(), server.rows("punches").size());
    }

    /** A doctor visit opens the e-detailing grid; a slide package is downloaded, unzipped and shown; the next sync uploads the visit. */
    @Test
    public void edetailVisit() {
        Activity home = loginAs("learner");
        locate(18.52, 73.85);
        // a phone's shared storage has its Download folder, where the package is saved
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // A sync first fetches the e-detailing content; drainStarted then clears any screens it
        // started, so the side menu tap's screen is taken next.
        home.findViewById(R.id.action_sync).performClick();
        settle();
        drainStarted();
        Activity ed = sideMenu(home, "ED");
        // Opening e-detailing records one visit for user 101 with flag S at latitude 18.52.
        assertEquals(1, count("select * from info_visit where user_id=? and flag=? and latitude=?", "101", "S", "18.52"));
        RecyclerView grid = ed.findViewById(R.id.recyclerViewSession);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(screenText(ed).contains("Cardio detailing aid"));
        View aid = null;
        // The three tiles are searched by name, so the detailing aid may sit at any position.
        for (int i = 0; i < 3; i++) {
            View tile = row(grid, i).itemView;
            if (((TextView) tile.findViewById(R.id.textview_sesstion_name)).getText().toString().equals("Cardio detailing aid")) {
                aid = tile;
            }
        }
        aid.findViewById(R.id.buttonOne).performClick();
        Intent[] shown = new Intent[1];
        // The download and unzip finish off the main thread, so the slide viewer's intent is
        // awaited; the one-element array lets the lambda hand the intent out.
        waitFor(() -> (shown[0] = nextStarted()) != null);
        assertEquals(Wep_View_new.class.getName(), shown[0].getComponent().getClassName());
        assertTrue(server.downloads().contains("/learn/web/uploads/scrom/cardio_aid.zip"));
        ActivityController<Wep_View_new> slides = Robolectric.buildActivity(Wep_View_new.class, shown[0]).setup();
        // The zip is unpacked into a folder named after the package under the app's files dir, and
        // the viewer loads its index.html as a file URL.
        File index = new File(ed.getFilesDir(), "cardio_aid/index.html");
        assertTrue(index.isFile());
        assertEquals("file://" + index.getPath(), shadowOf((WebView) slides.get().findViewById(R.id.webView1)).getLastLoadedUrl());
        // Finishing and pausing the viewer stores the visit detail and slide 1 for info 20, which
        // the counts below read.
        slides.get().finish();
        slides.pause();
        assertEquals(1, count("select * from info_visit_detail where user_id=? and info_id=?", "101", "20"));
        assertEquals(1, count("select * from ed_local_storage where hcp_id=? and info_id=? and slide_no=?", "101", "20", "1"));

        home.findViewById(R.id.action_sync).performClick();
        // The second sync is done when every e-detailing row is marked synced with status 0; the
        // last uploads of visit, visit detail and slide data are then checked.
        waitFor(() -> count("select * from ed_local_storage where sync_status!=?", "0") == 0);
        assertTrue(last("info_visit").contains("\"hcp_id\":\"101\""));
        assertTrue(last("info_visit_detail").contains("\"info_id\":\"20\""));
        assertTrue(last("ed_info").contains("\"hcp_id\":\"101\""));
        assertEquals(0, count("select * from info_visit where sync_status!=?", "0"));
    }

    /** The older home: its three tile rows come from the synced menus; a learning tile opens its courses. */
    @Test
    public void legacyHomeTileRows() {
        Activity home = loginAs("learner");
        drainStarted();
        // The toolbar's home action starts the older MainActivity, whose three tile rows come from
        // the synced menus.
        home.findViewById(R.id.action_home).performClick();
        Activity main = open(nextStarted());
        assertTrue(main instanceof MainActivity);
        String text = screenText(main);
        assertTrue(text, text.contains("Ask the Expert") && text.contains("Classroom Training") && text.contains("Action Learning"));
        RecyclerView learning = main.findViewById(R.id.learing_view);
        row(learning, 0).itemView.findViewById(R.id.imageView_center).performClick();
        Intent next = nextStarted();
        assertEquals(ScheduledCoursesActivity.class.getName(), next.getComponent().getClassName());
        // The first learning tile opens classroom courses, passing delivery mode "2" as a string
        // extra.
        assertEquals("2", next.getStringExtra("dmode"));
    }
}
