/*
 * Walks learners through the online and offline learning screens by tapping views and opening each
 * started intent, checking both what the lists show and what the test server recorded. Online
 * tests log in and reach screens through the side menu, which drawerTo drives by rebuilding the
 * drawer's group and child positions from the database. Offline tests first run fullSync to fill
 * the local database, then offlineCourses stops the server and removes the network before a course
 * list is shown. row forces a RecyclerView layout so rows exist to read or tap, and the evaluation
 * and nomination tests check the exact payloads sent and the rows the server stored.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melraro.ahl.Evolution_1.Evolution_new;
import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.Offline.Course.Offline_Course;
import com.melraro.ahl.Offline.Participant.Offline_Participant;
import com.melraro.ahl.Offline.Session.Offline_Session;
import com.melraro.ahl.Online.Course.Online_Course;
import com.melraro.ahl.Online.Session.Online_Session;
import com.melraro.ahl.Online.Subject.Online_Subject;
import com.melraro.ahl.Participant_Feedback.Participant_feedback;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.quiz.Quiz;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Online e-learning, offline courses, evaluation and nominations. */
public class OnlineOfflineTest extends AppTestBase {

    /** Side menu "Online Learning" lists the online courses by status; a course shows its sessions, a session its subjects and quiz. */
    @Test
    public void onlineCourseSessionSubjectAndQuiz() {
        Activity home = loginAs("learner");
        // "OEL" is the sub menu code of the Online Learning entry; open builds and shows the
        // activity the tap started.
        Activity courses = open(drawerTo(home, "OEL"));
        assertEquals(Online_Course.class, courses.getClass());
        // The course request carries the dmode_id parameter "4".
        assertEquals("4", server.received("getOnlineScheduledCourses").get(0).get("dmode_id"));
        assertEquals("Digital Basics", rowText(courses, R.id.onlineschedule_inprocess, 0, R.id.textView_center));
        assertEquals(1, ((RecyclerView) courses.findViewById(R.id.onlineschedule_inprocess)).getAdapter().getItemCount());
        assertEquals("Data Literacy", rowText(courses, R.id.onlineschedule, 0, R.id.textView_center));
        // With no completed courses the completed list gets no adapter at all, not an empty one.
        assertNull(((RecyclerView) courses.findViewById(R.id.onlineschedule_completed)).getAdapter());

        // The tap goes to the row's image view, which is what opens the course's sessions.
        row(courses, R.id.onlineschedule_inprocess, 0).findViewById(R.id.imageView_center).performClick();
        Activity sessions = open(nextStarted());
        assertEquals(Online_Session.class, sessions.getClass());
        // The tapped course's schedule_course_id "18" is forwarded to the sessions request.
        assertEquals("18", server.received("getOnlineCourseSessions").get(0).get("schedule_course_id"));
        assertEquals("Files, mail and calendars in ten short lessons.",
                ((TextView) sessions.findViewById(R.id.course_description)).getText().toString());
        assertEquals(2, ((RecyclerView) sessions.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The session count label agrees with the two rows in the list.
        assertEquals("2", ((TextView) sessions.findViewById(R.id.number_of_session)).getText().toString());

        row(sessions, R.id.recyclerview, 0).findViewById(R.id.launch).performClick();
        Activity subjects = open(nextStarted());
        assertEquals(Online_Subject.class, subjects.getClass());
        // The first session's id "1801" is sent when its launch button is tapped.
        assertEquals("1801", server.received("getOnlineSessionSubjects").get(0).get("session_id"));
        assertEquals("Your first steps", rowText(subjects, R.id.recyclerview, 0, R.id.subject));

        subjects.findViewById(R.id.takeassesment).performClick();
        Activity quiz = open(nextStarted());
        assertEquals(Quiz.class, quiz.getClass());
        assertTrue(screenText(quiz).contains("Where do deleted files go first?"));
    }

    /** With no network, the synced courses in their lists; a course opens its sessions, contents, and Back retraces the trail. */
    @Test
    public void offlineCoursesSessionsContentsAndBack() {
        // Syncs learner2 fully, goes offline through the on-the-job course, then opens the list
        // under side-menu code "CRT".
        Activity courses = sideMenu(offlineCourses(fullSync("learner2")), "CRT");
        assertEquals(Offline_Course.class, courses.getClass());
        assertEquals("Leadership Essentials", rowText(courses, R.id.recyclerview_upcoming, 0, R.id.title));
        assertEquals("Workplace Safety - Batch 1", rowText(courses, R.id.recyclerview, 0, R.id.title));
        // An empty completed list shows its placeholder view instead.
        assertEquals(View.VISIBLE, courses.findViewById(R.id.noListData_completed).getVisibility());

        row(courses, R.id.recyclerview, 0).performClick();
        Activity sessions = open(nextStarted());
        assertEquals(Offline_Session.class, sessions.getClass());
        assertEquals("Day 1 - Hazards", rowText(sessions, R.id.recyclerview, 0, R.id.title));
        assertEquals(2, ((RecyclerView) sessions.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The row tap started exactly one screen; nothing else is queued.
        assertNull("one screen opens", nextStarted());
        sessions.onBackPressed();
        // Back on the sessions screen starts a fresh course list carrying dmode "2" instead of
        // only finishing.
        Intent back = nextStarted();
        assertEquals(Offline_Course.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("dmode"));

        // Rebuilds the course list from the intent Back started, so the next tap works on a live
        // screen.
        courses = open(back);
        row(courses, R.id.recyclerview_upcoming, 0).performClick();
        Activity upcoming = open(nextStarted());
        assertEquals("Leading yourself", rowText(upcoming, R.id.recyclerview, 0, R.id.title));
        // The prmButton on the upcoming course's session screen opens its contents.
        upcoming.findViewById(R.id.prmButton).performClick();
        Activity contents = open(nextStarted());
        assertEquals(Offline_Content.class, contents.getClass());
        assertEquals(1, ((RecyclerView) contents.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The side menu stays reachable from the contents screen and lists the same offline
        // courses.
        assertEquals("Workplace Safety - Batch 1", rowText(sideMenu(contents, "CRT"), R.id.recyclerview, 0, R.id.title));
        contents.onBackPressed();
        back = nextStarted();
        assertEquals(Offline_Session.class.getName(), back.getComponent().getClassName());
        // Back from contents returns to the session screen with the int extra schedule_course_id
        // 22.
        assertEquals(22, back.getIntExtra("schedule_course_id", 0));
    }

    /** Offline, a course's participants and the completed list. */
    @Test
    public void offlineParticipantsSurveyAndCompleted() {
        // The learner's offline list under code "ADPL"; its first row opens participants instead
        // of sessions.
        Activity courses = sideMenu(offlineCourses(fullSync("learner")), "ADPL");
        row(courses, R.id.recyclerview, 0).performClick();
        Activity participants = open(nextStarted());
        assertEquals(Offline_Participant.class, participants.getClass());
        assertEquals("2", ((TextView) participants.findViewById(R.id.number_of_session)).getText().toString());
        assertTrue(screenText(participants).contains("Lena Learner"));
        participants.onBackPressed();
        // Back from participants reopens the course list with dmode "11".
        assertEquals("11", nextStarted().getStringExtra("dmode"));

        // The induction list under "INGT" is reached from the course screen's own side menu.
        Activity induction = sideMenu(courses, "INGT");
        assertEquals("Company Induction", rowText(induction, R.id.recyclerview_completed, 0, R.id.title));
    }

    /** The learner's evaluation modules from the service, one rated with comments, the answers sent. */
    @Test
    public void evaluationSentForAModule() {
        Activity form = sideMenu(loginAs("learner"), "EVAL");
        assertTrue(form instanceof Evolution_new);
        Spinner modules = form.findViewById(R.id.module_sp);
        // The module spinner holds three entries, and entry 1 is the module rated below.
        assertEquals(3, modules.getAdapter().getCount());
        assertEquals("Workplace Safety - Day 2", modules.getAdapter().getItem(1));
        // Selects spinner entry 1 and gives the course 4 stars; rate also sets the trainer to 5
        // and fills both comments.
        rate(form, modules, 1, 4);
        form.findViewById(R.id.sub_bt).performClick();
        settle();

        // The data field is a JSON array with one object: user 101, ev_module_id "2" for spinner
        // entry 1, co_rating 4 from the stars, tr_rating 5, with ids as strings and ratings as
        // numbers.
        Map<String, String> sent = server.received("putEvolution").get(0);
        assertEquals("[{\"user_id\":\"101\",\"ev_module_id\":\"2\",\"co_rating\":4,\"co_cmnt\":\"Clear and practical\","
                + "\"tr_rating\":5,\"tr_cmnt\":\"Great drills\"}]", sent.get("data"));
        assertEquals("Evolution_new Created Successfully", ShadowToast.getTextOfLatestToast());
        // On success the form starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    /** The nominations listed, one accepted, the choice sent and shown; a second visit no longer lists it. */
    @Test
    public void nominationAccepted() {
        Activity home = loginAs("learner");
        Activity screen = sideMenu(home, "NOMI");
        assertTrue(screen instanceof Participant_feedback);
        View nomination = row(screen, R.id.recyclerview, 0);
        assertEquals("Leadership Essentials", ((TextView) nomination.findViewById(R.id.title)).getText().toString());
        nomination.findViewById(R.id.accept).performClick();
        // Accept first asks for confirmation; the positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Accept the Course ?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("Accepted", ((Button) nomination.findViewById(R.id.accept)).getText().toString());
        // After accepting, the accept button shows the choice and reject is disabled, so the
        // choice cannot be reversed from this row.
        assertFalse(nomination.findViewById(R.id.reject).isEnabled());
        // The first stored nomination on the server is this learner's, now with status "Accepted".
        assertEquals("Accepted", server.rows("nominations").get(0).get("participant_status"));
        assertEquals("Upload Done!", ShadowToast.getTextOfLatestToast());
        Activity again = sideMenu(home, "NOMI");
        // A second visit from the same home lists nothing: the accepted nomination is gone and the
        // list has no adapter.
        assertNull(((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter());
    }

    /** A rejection needs remarks; with them the choice is sent. */
    @Test
    public void nominationRejectedWithRemarks() {
        Activity screen = sideMenu(loginAs("learner2"), "NOMI");
        View nomination = row(screen, R.id.recyclerview, 0);
        nomination.findViewById(R.id.reject).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Dialog remarks = ShadowDialog.getLatestDialog();
        remarks.findViewById(R.id.submit).performClick();
        // Submitting with empty remarks only shows a toast; no putParticipantFeedback request is
        // sent.
        assertEquals("Enter Remarks", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("putParticipantFeedback").isEmpty());

        ((EditText) remarks.findViewById(R.id.password)).setText("Clashes with the quarter close");
        remarks.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("Rejected", ((Button) nomination.findViewById(R.id.reject)).getText().toString());
        // learner2's nomination is the server's second stored row, index 1.
        Map<String, String> row = server.rows("nominations").get(1);
        assertEquals("Rejected", row.get("participant_status"));
        assertEquals("Clashes with the quarter close", row.get("participant_comments"));
    }

    // ------------------------------------------------------------------ helpers

    /** Picks a module in the spinner, rates the course (stars) and the trainer (5), with comments. */
    private static void rate(Activity form, Spinner modules, int module, int stars) {
        // Selecting a module and settling makes the question layout ques_ll visible, which the
        // ratings below need.
        modules.setSelection(module);
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ques_ll).getVisibility());
        ((RatingBar) form.findViewById(R.id.rate_co_rb)).setRating(stars);
        ((RatingBar) form.findViewById(R.id.rate_tr_rb)).setRating(5);
        ((EditText) form.findViewById(R.id.rev_co_ed)).setText("Clear and practical");
        ((EditText) form.findViewById(R.id.rev_tr_ed)).setText("Great drills");
    }

    /**
     * The offline courses, as a user reaches them: the on-the-job course opens its session
     * properties; with the network gone, Back there lists the offline courses of its mode.
     */
    private static Activity offlineCourses(Activity home) {
        // The first row of the "OJT" list opens its session properties; settle(3000) runs before
        // the started intent is read.
        Activity ojt = sideMenu(home, "OJT");
        row(ojt, R.id.recyclerview, 0).performClick();
        settle(3000);
        Activity properties = open(nextStarted());
        // Going offline must happen before Back so the Back handling sees no network and lists the
        // offline courses.
        goOffline();
        properties.onBackPressed();
        return open(nextStarted());
    }

    /**
     * Registers user, then logs in again with "Enter" (which leaves the data unsynced), goes from the
     * home screen to the classic home with its Home icon and answers its "Do You Want to sync ?" with
     * "Now": the full sync that also stores sessions, contents, participants and evaluation modules.
     * Returns the classic home.
     */
    private Activity fullSync(String user) {
        // Registers first; enterAgain then logs in again, leaving the data unsynced.
        loginAs(user);
        Activity homeScreen = enterAgain();
        // Clears earlier dialogs so the latest alert dialog is the classic home's sync question.
        ShadowAlertDialog.reset();
        homeScreen.findViewById(R.id.action_home).performClick();
        Activity main = open(nextStarted());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(2000);
        // Exactly one getParticipant request proves the full sync ran once.
        assertEquals(1, server.received("getParticipant").size());
        // Drains every intent the sync started so later nextStarted calls see only what the test
        // itself opens.
        while (nextStarted() != null) {
            // the screens the sync reopened
        }
        return main;
    }

    /**
     * The service is gone and the device reports no network. The content files an earlier visit
     * downloaded stay on the device (LongThread keeps each as /.audiContent/&lt;file_name&gt;).
     */
    private static void goOffline() {
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active-network query and the per-type queries for mobile and wifi report no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
        }
        // Recreates the content files as empty files under external storage in .audiContent, one
        // for each distinct file_name in course_contnet, with surrounding spaces trimmed.
        File dir = new File(Environment.getExternalStorageDirectory(), ".audiContent");
        dir.mkdirs();
        try (Cursor c = new MelraroDb(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select distinct file_name from course_contnet", null)) {
            while (c.moveToNext()) {
                new File(dir, c.getString(0).trim()).createNewFile();
            }
        } catch (IOException e) {
            // A failure to create a file fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Taps the side-menu entry whose sub menu code is code, as the drawer lists them, and returns what it started. */
    private static Intent drawerTo(Activity screen, String code) {
        // Rebuilds the drawer's positions: each distinct main menu title becomes one group, in
        // list order, and only the first menu with a given title is searched; for titles A, A, B
        // with code at index 2 under B, the group is 1 and the child 2.
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        List<String> titles = new ArrayList<>();
        for (MainMenu m : db.getMainMenuList()) {
            if (titles.contains(m.getMenu_title())) {
                continue;
            }
            titles.add(m.getMenu_title());
            int child = db.getSubMenu1(m.getMain_menu_id()).indexOf(code);
            if (child >= 0) {
                ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.navList);
                int group = titles.size() - 1;
                list.expandGroup(group);
                // Item clicks on an ExpandableListView take flat positions, so the group is
                // expanded first and the child's packed position converted.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                // Builds the child's view from the adapter so the click has a view to report.
                View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
                list.performItemClick(row, flat, list.getExpandableListAdapter().getChildId(group, child));
                return nextStarted();
            }
        }
        // Fails when no menu's sub menu list holds the code.
        throw new AssertionError("no side-menu entry " + code);
    }

    /** The laid-out row i of the RecyclerView listId. */
    private static View row(Activity screen, int listId, int i) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // Measuring and laying out at exactly 1080 by 1920 makes the RecyclerView bind its visible
        // rows; without a layout the view holder lookup returns null, and rows beyond that height
        // stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /**
     * Text of the TextView textId inside row i of the list listId, after the same forced layout.
     */
    private static String rowText(Activity screen, int listId, int i, int textId) {
        return ((TextView) row(screen, listId, i).findViewById(textId)).getText().toString();
    }
}
