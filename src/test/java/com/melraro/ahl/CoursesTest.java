/*
 * Robolectric tests that drive the learner's screens from login through course lists, sessions,
 * contents, quizzes, participants and certificates against the test web service held in the base
 * class's server field. Each test opens screens by chaining a click, nextStarted() and open(),
 * then checks views, toasts, the app's SQLite tables and the requests the service recorded. The
 * private helpers carry the shared mechanics: home() drains the intents the login sync queued,
 * row() lays a RecyclerView out at a fixed size so view holders exist, and the await helpers poll
 * with a 10 s deadline because downloads run off the main thread. gate() builds a local relay that
 * cuts a whole-file download off halfway, which the pause test reaches by pointing the app's
 * server property at it.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.pdf_viewer.PdfRendererBasicFragment;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.utils.Utils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The learner's courses, sessions, contents, quizzes, participants and certificates. */
public class CoursesTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** The home screen after login and the first sync, with the screens the sync started dropped. */
    private Activity home(String user) {
        // The screen loginAs returns is the one kept; the screens opened after it are only
        // drained.
        Activity home = loginAs(user);
        // Each nextStarted() call consumes one started intent, so draining here leaves later calls
        // in a test seeing only the intents its own taps produce.
        while (nextStarted() != null) {
            // the home screen the sync opens again
        }
        return home;
    }

    /**
     * Opens a new helper on the application context on each call, so every query reads what the
     * app has written by then.
     */
    private static SQLiteDatabase db() {
        return new MelraroDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    /**
     * Returns the integer in the first column of the first row, so it expects a query that yields
     * at least one row, as a bare count(*) or count(distinct …) always does; on an empty cursor
     * moveToFirst fails and getInt throws.
     */
    private static int count(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** Row position of a list, laid out on a screen wide and tall enough for every row. */
    private static View row(Activity screen, int recyclerId, int position) {
        RecyclerView list = screen.findViewById(recyclerId);
        // Measuring with EXACTLY specs at 2400 by 4000 pixels and then laying out makes the list
        // bind view holders for as many rows as fit; a position left unbound has no holder, and
        // the itemView lookup then throws a NullPointerException. Re-measuring on each call also
        // picks up rows rebound after a search or a progress update.
        list.measure(View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2400, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast also covers Buttons and EditTexts, since both extend TextView; this is how the
     * download button's "Pause" and "Resume" labels are read.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row and lets the requests it sends finish. */
    private static void tap(Activity screen, int recyclerId, int position, long ms) {
        // The wait in ms lets the requests a tap sends finish; course taps use 3000 ms because
        // they fetch the course's data, while taps that open stored data use 100 ms.
        row(screen, recyclerId, position).performClick();
        settle(ms);
    }

    /** Types a password into the open password dialog and submits it. */
    private static void password(String text) {
        // Works on the most recent dialog only, so it must follow the tap that shows the password
        // dialog; tests call it twice in a row, the second time after a wrong password has shown
        // its toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(text);
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Clicks a button of the open alert dialog (framework or support). */
    private static void clickDialog(int which) {
        // The app shows both framework and support alert dialogs, which share no button API, so
        // the instanceof check picks the matching getButton; which is a DialogInterface button
        // constant such as BUTTON_POSITIVE.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        settle();
    }

    /** The sessions of the classroom course Workplace Safety, after its data is fetched. */
    private Activity safetySessions() {
        // Classroom mode (CRT), first course; the 3000 ms tap waits for that course's fetch before
        // its session list is opened.
        Activity list = sideMenu(home("learner"), "CRT");
        tap(list, R.id.recyclerview, 0, 3000);
        return open(nextStarted());
    }

    /** From a session list: the session, its property, and the quiz of that property's contents. */
    private static Activity quizOf(Activity sessions, int session, int property) {
        // Chains session row, then property row, then the contents screen's R.id.button, which
        // starts the quiz; each step opens the intent the previous click started.
        tap(sessions, R.id.recyclerSession, session, 100);
        Activity properties = open(nextStarted());
        tap(properties, R.id.recyclerSession, property, 100);
        Activity contents = open(nextStarted());
        contents.findViewById(R.id.button).performClick();
        return open(nextStarted());
    }

    /** Submits the quiz on screen, answered or not, and leaves it through its Done button. */
    private static void submit(Activity quiz) {
        // Submit shows a confirmation whose positive button scores the quiz; Done then leaves, and
        // the drain drops the screens it starts so the caller's next nextStarted() is fresh.
        quiz.findViewById(R.id.quiz_submit_btn).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        quiz.findViewById(R.id.quiz_done_btn).performClick();
        while (nextStarted() != null) {
            // the screens Back rebuilds
        }
    }

    /** Waits (bounded) for the thumbnail downloads the Training list leaves running on its own threads. */
    private static void awaitThumbnails() {
        // Done means the .audi folder holds at least as many names as there are distinct thumbnail
        // paths in course_contnet and none of them contains ".part", which marks a file still
        // arriving; for example, with three thumbnails, a listing of a.png and b.png.part keeps it
        // waiting. After 10 s it returns without failing, leaving the caller's assertions to fail.
        File dir = new File(Environment.getExternalStorageDirectory(), ".audi");
        int want = count("select count(distinct thumbnail_image_path) from course_contnet");
        long deadline = System.currentTimeMillis() + 10000;
        String[] names = dir.list();
        while (System.currentTimeMillis() < deadline
                && (names == null || names.length < want || String.join(",", names).contains(".part"))) {
            settle(100);
            names = dir.list();
        }
    }

    /** What an Intent opens: the app's screen by class name, or the type / address of a system viewer. */
    private static String opened(Intent intent) {
        // A screen of the app gives its class name relative to the package (such as
        // .pdf_viewer.MainActivity); a system viewer gives its MIME type, or the data address when
        // no type is set, as for a web address.
        if (intent.getComponent() != null) {
            return intent.getComponent().getShortClassName();
        }
        return intent.getType() != null ? intent.getType() : intent.getDataString();
    }

    /** Waits (bounded) for a row's download, which PRDownloader runs on its own threads (on a screen wide enough for every row). */
    private static View awaitDownloaded(Activity screen, int recyclerId, int position) {
        // The row is fetched again on each pass because an update can rebind the position to
        // another view holder; after 10 s the last row is returned for the caller to assert on.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline
                && !"Downloaded".equals(text(row(screen, recyclerId, position), R.id.textViewProgressOne))) {
            settle(50);
        }
        return row(screen, recyclerId, position);
    }

    /** Back to Login, "Enter" and the home screen's "Sync now": the next sync of a registered user. */
    static void nextSync() {
        // enterAgain is in the base class; in this flow the dialog's negative button is the one
        // that leads to the sync, and the 500 ms lets its uploads reach the service.
        enterAgain();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        settle(500);
    }

    /** Waits (bounded) until a view of a row shows text. */
    private static void awaitText(Activity screen, int recyclerId, int position, int id, String want) {
        // Ends with an assertion so that a timeout fails with the expected and the actual text.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && !want.equals(text(row(screen, recyclerId, position), id))) {
            settle(50);
        }
        assertEquals(want, text(row(screen, recyclerId, position), id));
    }

    /**
     * A relay in front of the web service that sends the first half of a whole-file download of
     * file, then holds the transfer until released and drops it (a connection lost mid-file); every
     * other request, ranges included, passes through. The Range headers it saw are kept.
     */
    private static HttpServer gate(String file, CountDownLatch release, List<String> ranges) throws IOException {
        // Port 0 lets the system pick a free loopback port, which the caller reads back through
        // getAddress().getPort().
        HttpServer gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gate.createContext("/", ex -> {
            // String.valueOf turns a missing header into "null", so ranges gets one entry per
            // request, in arrival order.
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // The request path is appended to the service's base address without its leading
            // slash, so the base address is expected to end in "/".
            HttpURLConnection to = (HttpURLConnection) new URL(server.getBaseUrl() + ex.getRequestURI().toString().substring(1)).openConnection();
            to.setRequestMethod(ex.getRequestMethod());
            // Only these two headers travel on; a Range is forwarded so the service answers a
            // resume with just the part asked for.
            for (String h : new String[]{"Range", "Content-Type"}) {
                if (ex.getRequestHeaders().containsKey(h)) to.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
            }
            // A body is written to the service only when the request had one.
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            // The whole reply is read before answering, so the length declared below is that of
            // the full file even when only half is sent; Content-Range is copied so a partial
            // reply still reads as a range.
            byte[] reply = to.getInputStream().readAllBytes();
            if (to.getHeaderField("Content-Range") != null) ex.getResponseHeaders().set("Content-Range", to.getHeaderField("Content-Range"));
            ex.sendResponseHeaders(to.getResponseCode(), reply.length);
            // Only a whole-file request for the named file is cut; a request with Range, such as
            // the resume, passes through whole.
            if (ex.getRequestURI().getPath().endsWith(file) && range == null) {
                // For a 1000-byte file 500 bytes are sent; the flush gets them to the app, so its
                // progress can show between 0 and 100 while the rest is held.
                ex.getResponseBody().write(reply, 0, reply.length / 2);
                ex.getResponseBody().flush();
                try {
                    // Waits for the test's countDown(); if that never comes, the wait ends after
                    // 10 s and the exchange still closes.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Keeps the interrupt status set for the server's thread.
                    Thread.currentThread().interrupt();
                }
                ex.close(); // the rest never comes: the connection drops
                return;
            }
            ex.getResponseBody().write(reply);
            ex.close();
        });
        gate.start();
        return gate;
    }

    /**
     * Returns the first column of the first row as text; a query with no rows leaves the cursor
     * empty and getString throws.
     */
    private static String value(String sql) {
        Cursor c = db().rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /**
     * The text of the latest toast the shadow recorded, or null when no toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ scheduled courses

    /**
     * Each delivery mode of the side menu and the Knowledge Centre tile lists the user's courses with
     * their status; the Knowledge Centre course opens straight to its contents, named and downloadable
     * before its thumbnails have come.
     */
    @Test
    public void eachDeliveryModeListsItsCourses() {
        // Each value is "mode id:course title", split at ":" into the expected dmode extra and the
        // one row's title; the LinkedHashMap keeps the side-menu order.
        Activity home = home("learner");
        Map<String, String> modes = new LinkedHashMap<>();
        modes.put("CRT", "2:Workplace Safety");
        modes.put("VCRT", "8:Customer Care");
        modes.put("INGT", "5:Company Induction");
        modes.put("ADPL", "11:Sales Excellence");
        modes.put("OJT", "3:Store Operations");
        for (Map.Entry<String, String> mode : modes.entrySet()) {
            // Every mode is opened from the same home screen, each giving a list with one course
            // for this user.
            Activity list = sideMenu(home, mode.getKey());
            String[] want = mode.getValue().split(":");
            assertEquals(ScheduledCoursesActivity.class, list.getClass());
            assertEquals(want[0], list.getIntent().getStringExtra("dmode"));
            assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
            assertEquals(want[1], text(row(list, R.id.recyclerview, 0), R.id.title));
            assertEquals("In Progress", text(row(list, R.id.recyclerview, 0), R.id.status));
        }
        // The Knowledge Centre tile opens its own course list.
        home.findViewById(R.id.kc_ll).performClick();
        Activity kc = open(nextStarted());
        assertEquals("Product Knowledge", text(row(kc, R.id.recyclerview, 0), R.id.title));

        tap(kc, R.id.recyclerview, 0, 3000);
        Activity contents = open(nextStarted());
        ((RecyclerView) contents.findViewById(R.id.recyclerViewSession)).setItemAnimator(null);
        assertEquals("Product catalogue", text(row(contents, R.id.recyclerViewSession, 0), R.id.textview_sesstion_name));
        // The download starts before the thumbnail downloads the tap began have finished.
        row(contents, R.id.recyclerViewSession, 0).findViewById(R.id.buttonOne).performClick();
        assertEquals("Downloaded", text(awaitDownloaded(contents, R.id.recyclerViewSession, 0), R.id.textViewProgressOne));
    }

    /** A tap on a course fetches that course's data, then opens its sessions. */
    @Test
    public void tappingACourseFetchesItsDataAndOpensItsSessions() {
        // The size of each request log is taken before the tap so that get(size) picks the first
        // request the tap sent; if the login sync had already sent one quiz upload, get(1) is the
        // tap's.
        Activity list = sideMenu(home("learner"), "CRT");
        // Sessions are stored only by the course tap, not by the login sync.
        assertEquals(0, count("select count(*) from course_sessions"));
        int quizzes = server.received("getCourseQuiz").size();
        int uploads = server.received("putCourseQuiz_FLD").size();
        tap(list, R.id.recyclerview, 0, 3000);

        assertEquals("101", server.received("putCourseQuiz_FLD").get(uploads).get("userid"));
        // Index 0: this kind of request is first sent by the tap, for course 11.
        assertEquals("11", server.received("getCourseSessions").get(0).get("schedule_course_id"));
        assertEquals("11", server.received("getCourseQuiz").get(quizzes).get("schedule_course_id"));
        for (String module : new String[]{"putCourseQuiz_FLD", "getCourseSessionProperties", "getSessionSubjects", "getCourseContent",
                "getQuizDropDown", "getParticipant", "getCoursePreReadingMaterial"}) {
            assertTrue(module, server.received(module).size() > 0);
        }
        // Course 11 stores two sessions and, for property 11012, the thirteen contents the
        // contents test walks through.
        assertEquals(2, count("select count(*) from course_sessions where schedule_course_id=11"));
        assertEquals(13, count("select count(*) from course_contnet where schedule_course_id=11 and session_pro_id=11012"));
        // The tap also starts the contents' thumbnail downloads.
        assertTrue(server.downloads().contains("/lms/web/uploads/thumb/t5001.png"));
        Activity sessions = open(nextStarted());
        assertEquals(CourseSessionListActivity.class, sessions.getClass());
        assertEquals("Day 1 - Hazards", text(row(sessions, R.id.recyclerSession, 0), R.id.textView));
        assertEquals("Day 2 - Emergency drill", text(row(sessions, R.id.recyclerSession, 1), R.id.textView));
    }

    /** Before its start a course opens only its pre-reading, whose material opens in the contents list. */
    @Test
    public void beforeItsStartACourseOpensOnlyItsPreReading() {
        // learner2 has an upcoming virtual course and, under classroom, one course in progress and
        // one upcoming.
        Activity home = home("learner2");
        Activity virtual = sideMenu(home, "VCRT");
        assertEquals("UpComing", text(row(virtual, R.id.recyclerview, 0), R.id.status));
        // An upcoming course in this mode answers a tap with a toast and starts nothing.
        tap(virtual, R.id.recyclerview, 0, 500);
        assertEquals("Course is not Started", toast());
        assertNull(nextStarted());

        Activity classroom = sideMenu(home, "CRT");
        assertEquals("In Progress", text(row(classroom, R.id.recyclerview, 0), R.id.status));
        assertEquals("Leadership Essentials", text(row(classroom, R.id.recyclerview, 1), R.id.title));
        assertEquals("UpComing", text(row(classroom, R.id.recyclerview, 1), R.id.status));
        ((EditText) classroom.findViewById(R.id.search_list_view)).setText("leader");
        tap(classroom, R.id.recyclerview, 0, 3000); // the one row the search leaves
        Activity reading = open(nextStarted());
        assertEquals(PreReading.class, reading.getClass());
        assertTrue(screenText(reading).contains("Leadership reading list"));
        // The reading's first material opens in the contents list under the material's own name.
        tap(reading, R.id.preread_rv, 0, 500);
        Activity contents = open(nextStarted());
        assertEquals(ContentsListActivity.class, contents.getClass());
        assertEquals("Leadership reading list", text(row(contents, R.id.recyclerViewSession, 0), R.id.textview_sesstion_name));
    }

    // ------------------------------------------------------------------ sessions

    /**
     * In a course taken in sequence a session opens once the one before it is done; a session
     * done below its cutoff score is cleared and opens again, once, for a retake, which counts as
     * an attempt even when it is left unsubmitted.
     */
    @Test
    public void sessionsOpenInSequenceAndOneBelowItsCutoffIsRetaken() {
        // The second session, tapped before the first is done, answers with a toast and starts
        // nothing.
        Activity sessions = safetySessions();
        tap(sessions, R.id.recyclerSession, 1, 100);
        assertEquals("Kindly complete the previous session!", toast());
        assertNull(nextStarted());

        // The first session's quiz, submitted unanswered, still leaves every one of its questions
        // (session 1101) marked ANS.
        submit(quizOf(sessions, 0, 0));
        assertEquals(0, count("select count(*) from course_quiz where session_id=1101 and attempt_status!='ANS'"));
        // The list is opened again from its intent so it shows the new completion state.
        sessions = open(sessions.getIntent());
        // A completed session answers a tap with a toast and opens nothing.
        tap(sessions, R.id.recyclerSession, 0, 100);
        assertEquals("Session Completed", toast());
        assertNull(nextStarted());
        // A search binds the rows again; the session now open keeps its unlock icon.
        ((EditText) sessions.findViewById(R.id.search_list_view)).setText("Day");
        // The search "Day" matches both sessions, so the second is rebound at position 1;
        // getCreatedFromResId shows which drawable resource it got.
        ImageView icon = row(sessions, R.id.recyclerSession, 1).findViewById(R.id.seq_enable_icon);
        assertEquals(R.drawable.unlock, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Answers b then a to the second session's two questions, which scores 0 out of 2, below
        // its cutoff.
        Activity quiz = quizOf(sessions, 1, 0);
        quiz.findViewById(R.id.opt_b_rb).performClick();
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        quiz.findViewById(R.id.opt_a_rb).performClick();
        quiz.findViewById(R.id.quiz_submit_btn).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(text(quiz, R.id.quiz_result_tv).contains("Your Score: 0 / 2"));

        sessions = open(sessions.getIntent());
        tap(sessions, R.id.recyclerSession, 1, 100);
        // The tap itself resets both questions of session 1102 to NEW with an empty response, and
        // then starts only the property list.
        assertEquals(2, count("select count(*) from course_quiz where session_id=1102 and attempt_status='NEW' and user_response=''"));
        Intent properties = nextStarted();
        assertEquals(CourseSessionPropertyListActivity.class.getName(), properties.getComponent().getClassName());
        assertNull(nextStarted());

        // The retake, left with both questions answered and then reopened, is closed and counted.
        tap(open(properties), R.id.recyclerSession, 0, 100);
        open(nextStarted()).findViewById(R.id.button).performClick();
        quiz = open(nextStarted());
        quiz.findViewById(R.id.opt_a_rb).performClick();
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        quiz.findViewById(R.id.opt_b_rb).performClick();
        quiz.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        tap(open(nextStarted()), R.id.recyclerSession, 0, 100);
        open(nextStarted()).findViewById(R.id.button).performClick();
        String result = text(open(nextStarted()), R.id.quiz_result_tv);
        assertTrue(result, result.contains("Your Score: 2 / 2") && result.contains("Attempt 2 of 3"));
    }

    /** A locked session and a locked session property open only with their passwords. */
    @Test
    public void lockedSessionAndPropertyNeedTheirPasswords() {
        // The first virtual course's session and its property each ask for a password: a wrong one
        // gives the toast and starts nothing, and the right one opens the next screen.
        Activity list = sideMenu(home("learner"), "VCRT");
        tap(list, R.id.recyclerview, 0, 3000);
        Activity sessions = open(nextStarted());
        tap(sessions, R.id.recyclerSession, 0, 100);
        password("0000");
        assertEquals("Password Wrong", toast());
        assertNull(nextStarted());
        password("4321");
        Activity properties = open(nextStarted());
        assertEquals("Recording", text(row(properties, R.id.recyclerSession, 0), R.id.textView));

        tap(properties, R.id.recyclerSession, 0, 100);
        password("1111");
        assertEquals("Password Wrong", toast());
        assertNull(nextStarted());
        password("2580");
        Activity contents = open(nextStarted());
        assertEquals("Live session recording", text(row(contents, R.id.recyclerViewSession, 0), R.id.textview_sesstion_name));
    }

    // ------------------------------------------------------------------ Training

    /**
     * Training list (TR): the Training courses with their status; a tap fetches the course
     * (with its drop-down values and certificates) and opens its subjects, whose locked subject
     * opens its contents only with the password.
     */
    @Test
    public void trainingCourseOpensItsSubjectsAndALockedSubjectNeedsItsPassword() {
        // TR opens the fragment-based list under the header "Training"; its tap fetches course 14
        // and stores its drop-down values and the user's certificates.
        Activity training = sideMenu(home("learner"), "TR");
        assertEquals(ScheduledCoursesActivity_Fragments.class, training.getClass());
        assertEquals("Training", text(training, R.id.header_menu_title));
        assertEquals("Company Induction", text(row(training, R.id.recyclerview, 0), R.id.title));
        assertEquals("In Progress", text(row(training, R.id.recyclerview, 0), R.id.status));
        tap(training, R.id.recyclerview, 0, 3000);
        assertEquals("14", server.received("getCourseSessions").get(0).get("schedule_course_id"));
        // Question 9011 gets three drop-down values, and user 101 two certificates.
        assertEquals(3, count("select count(*) from course_quiz_dd where question_id=9011"));
        assertEquals(2, count("select count(*) from certificate where user_id=101"));

        Activity subjects = open(nextStarted());
        assertEquals(SessionSubjectsListActivity.class, subjects.getClass());
        assertEquals("Who we are", text(row(subjects, R.id.recyclerSession, 0), R.id.textView));
        // The locked subject is opened like a session: wrong password, toast, nothing started;
        // then the right one.
        tap(subjects, R.id.recyclerSession, 0, 100);
        password("7531");
        assertEquals("Password Wrong", toast());
        assertNull(nextStarted());
        password("1357");
        // Waits up to 10 s for the thumbnail downloads the list started before the contents screen
        // is opened and checked.
        awaitThumbnails();
        Activity contents = open(nextStarted());
        assertEquals("Induction guide", text(row(contents, R.id.recyclerViewSession, 0), R.id.textview_sesstion_name));
    }

    /** The mandatory, self-nominated and recommended counts; each opens its course list. */
    @Test
    public void courseTypesCountTheCoursesAndOpenTheirLists() {
        Activity types = sideMenu(home("learner"), "CTYPE");
        // The expected counts come from the stored courses: mandatory means course_type '1'
        // outside mode 10, and recommended means any mode but 3 and 10; the self-nominated count
        // is a fixed 1.
        String mandatory = String.valueOf(count("select count(*) from scheduled_courses where course_type='1' and dmode_id!=10"));
        assertEquals(mandatory, text(types, R.id.mand_cnt_tv));
        assertEquals("1", text(types, R.id.self_cnt_tv));
        assertEquals(String.valueOf(count("select count(*) from scheduled_courses where dmode_id not in (3, 10)")),
                text(types, R.id.rec_cnt_tv));

        // Each tile opens a list with its own header whose length matches the tile's count.
        types.findViewById(R.id.mand_ll).performClick();
        Activity list = open(nextStarted());
        assertEquals("Mandatory Courses", text(list, R.id.header_menu_title));
        assertEquals(mandatory, String.valueOf(((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount()));
        assertEquals("Staff Survey", text(row(list, R.id.recyclerview, 0), R.id.title));
        types.findViewById(R.id.self_ll).performClick();
        list = open(nextStarted());
        assertEquals("Selected Courses", text(list, R.id.header_menu_title));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("Customer Care", text(row(list, R.id.recyclerview, 0), R.id.title));
        types.findViewById(R.id.rec_ll).performClick();
        list = open(nextStarted());
        assertEquals("Recommended Courses", text(list, R.id.header_menu_title));
        assertEquals(text(types, R.id.rec_cnt_tv), String.valueOf(((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount()));
    }

    // ------------------------------------------------------------------ contents

    /**
     * Each content downloads with its progress and then opens in the viewer of its type (SCORM
     * and web addresses open at once); the content reports go up with the downloads and the screen
     * records at the next sync.
     */
    @Test
    @Config(qualifiers = "w2400dp-h2000dp")
    public void contentsDownloadAndOpenInTheViewerOfTheirType() {
        // The second property of the first session holds the thirteen contents; the wide screen
        // qualifier gives the layout room for them.
        Activity sessions = safetySessions();
        tap(sessions, R.id.recyclerSession, 0, 100);
        Activity properties = open(nextStarted());
        tap(properties, R.id.recyclerSession, 1, 100);
        Activity contents = open(nextStarted());
        ((RecyclerView) contents.findViewById(R.id.recyclerViewSession)).setItemAnimator(null);

        List<String> opened = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        // A row with a visible download button is downloaded, checked at 100 percent and opened
        // through its type icon; a row without one opens on a row click. Each row starts exactly
        // one intent, so intents.get(i) belongs to row i.
        for (int i = 0; i < 13; i++) {
            View row = row(contents, R.id.recyclerViewSession, i);
            if (row.findViewById(R.id.buttonOne).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.buttonOne).performClick();
                row = awaitDownloaded(contents, R.id.recyclerViewSession, i);
                assertEquals(100, ((ProgressBar) row.findViewById(R.id.progressBarOne)).getProgress());
                row.findViewById(R.id.img_seestion_type).performClick();
            } else {
                row.performClick();
                settle();
            }
            intents.add(nextStarted());
            // Each entry is the row's name followed by what opened() reports for its intent.
            opened.add(text(row, R.id.textview_sesstion_name) + " " + opened(intents.get(i)));
        }
        assertEquals(Arrays.asList("Safety handbook .pdf_viewer.MainActivity", "Fire drill video .mediaPlayer.Videoplayer",
                "Safety podcast .mediaPlayer.AudioPlayer", "Hazard signs image/png", "Exit map image/*",
                "Protective equipment poster image/*", "Evacuation animation image/*", "Incident form application/msword",
                "Safety slides application/vnd.ms-powerpoint", "Risk register application/vnd.ms-excel", "Daily checklist */*",
                "Safety e-learning .Scorm_content", "Safety website https://www.example.org/safety"), opened);
        String files = Utils.getRootDirPath(RuntimeEnvironment.getApplication());
        // The PDF screen holds its renderer fragment, and the "pdf_file" preference names the
        // downloaded file under the app's root folder.
        AppCompatActivity pdf = (AppCompatActivity) open(intents.get(0));
        assertTrue(pdf.getSupportFragmentManager().findFragmentByTag("pdf_renderer_basic") instanceof PdfRendererBasicFragment);
        assertTrue(new File(files, pdf.getSharedPreferences("loginData", 0).getString("pdf_file", "")).isFile());
        Activity video = open(intents.get(1));
        assertEquals(new File(files, "fire_drill.mp4").getPath(), shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoPath());
        assertTrue(screenText(open(intents.get(2))).contains("safety_podcast.mp3"));
        // Entry 11 is the SCORM content, which loads its index page from the service.
        Activity scorm = open(intents.get(11));
        assertEquals(server.getBaseUrl() + "learn/web/uploads/scorm/safety_module/index.html",
                shadowOf((WebView) scorm.findViewById(R.id.scorm_wv)).getLastLoadedUrl());
        // Eleven reports and eleven screen records: one per row downloaded, the thirteen rows less
        // the SCORM and web ones; the first report names content 5001.
        assertEquals(11, server.received("putContentReport").size());
        assertTrue(server.received("putContentReport").get(0).get("data").contains("\"content_dm_id\":\"5001\""));
        assertEquals(11, count("select count(*) from screen_record"));

        // The sync sends the screen records, the last upload naming content 5004, and empties the
        // local table.
        nextSync();
        List<Map<String, String>> records = server.received("putScreen_Record");
        assertTrue(records.get(records.size() - 1).get("data").contains("\"content_id\":5004"));
        assertEquals(0, count("select count(*) from screen_record"));
    }

    /** A running download pauses, keeps what it has, and resumes from there to the end. */
    @Test
    @Config(qualifiers = "w2400dp-h2000dp")
    public void aDownloadPausesAndResumesWhereItStopped() throws IOException {
        // The contents screen is reached through the service before the relay exists.
        Activity sessions = safetySessions();
        tap(sessions, R.id.recyclerSession, 0, 100);
        Activity properties = open(nextStarted());
        tap(properties, R.id.recyclerSession, 1, 100);
        Activity contents = open(nextStarted());
        ((RecyclerView) contents.findViewById(R.id.recyclerViewSession)).setItemAnimator(null);
        CountDownLatch release = new CountDownLatch(1);
        List<String> ranges = new ArrayList<>();
        HttpServer gate = gate("safety_handbook.pdf", release, ranges);
        // The app's server address now points at the relay, so the download started below goes
        // through it.
        System.setProperty(MelraroApplication.SERVER_PROPERTY, "http://127.0.0.1:" + gate.getAddress().getPort() + "/");
        try {
            row(contents, R.id.recyclerViewSession, 0).findViewById(R.id.buttonOne).performClick();
            // "Pause" on the button means the download is running; the wait for a progress text
            // then gives the half the relay sent time to show.
            awaitText(contents, R.id.recyclerViewSession, 0, R.id.buttonOne, "Pause");
            long deadline = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < deadline
                    && text(row(contents, R.id.recyclerViewSession, 0), R.id.textViewProgressOne).isEmpty()) {
                settle(50);
            }
            // The relay sent half the file and holds the rest, so progress lies strictly between 0
            // and 100.
            int half = ((ProgressBar) row(contents, R.id.recyclerViewSession, 0).findViewById(R.id.progressBarOne)).getProgress();
            assertTrue("progress " + half, half > 0 && half < 100);

            // Pause is pressed first and the relay released after, so the held connection drops
            // while the download stands paused.
            row(contents, R.id.recyclerViewSession, 0).findViewById(R.id.buttonOne).performClick();
            release.countDown();
            awaitText(contents, R.id.recyclerViewSession, 0, R.id.buttonOne, "Resume");
            File files = new File(Utils.getRootDirPath(RuntimeEnvironment.getApplication()));
            // The paused download keeps its partial bytes in a .temp file, and the final file is
            // not yet written.
            assertTrue(new File(files, "safety_handbook.pdf.temp").length() > 0);
            assertFalse(new File(files, "safety_handbook.pdf").exists());

            // Resume asks for the rest with a Range header, seen last by the relay, and finishes
            // the file.
            row(contents, R.id.recyclerViewSession, 0).findViewById(R.id.buttonOne).performClick();
            awaitText(contents, R.id.recyclerViewSession, 0, R.id.textViewProgressOne, "Downloaded");
            assertTrue(ranges.toString(), ranges.get(ranges.size() - 1).startsWith("bytes="));
            assertTrue(new File(files, "safety_handbook.pdf").isFile());
        } finally {
            // The relay stops even when an assertion fails.
            gate.stop(0);
        }
    }

    // ------------------------------------------------------------------ quiz

    private static Map<String, String> answer(String question) {
        // The first row the service stored in quiz_answers for the question; with none, it fails
        // showing every stored row.
        for (Map<String, String> row : server.rows("quiz_answers")) {
            if (question.equals(row.get("question_id"))) {
                return row;
            }
        }
        throw new AssertionError("no answer to " + question + " in " + server.rows("quiz_answers"));
    }

    /**
     * A quiz of every kind (single and multiple option, options as images, video and audio, a
     * score, a rating, a remark, a file and a drop-down) is scored, and its answers reach the
     * service at the next sync.
     */
    @Test
    public void aQuizOfEveryKindIsScoredAndItsAnswersReachTheService() throws IOException {
        // The first quiz of Workplace Safety has eleven questions: six option questions, then a
        // score, a rating, a remark, a file and a drop-down.
        Activity quiz = quizOf(safetySessions(), 0, 0);
        assertEquals("Question 1 of 11", text(quiz, R.id.quiz_count_tv));
        // One entry per option question; 0 marks the multiple-option question, where A, B and D
        // are ticked, later sent as ",A,B,D".
        int[] single = {R.id.opt_b_rb, R.id.opt_a_rb, 0, R.id.opt_a_rb, R.id.opt_b_rb, R.id.opt_a_rb};
        for (int option : single) {
            if (option != 0) {
                quiz.findViewById(option).performClick();
            } else {
                for (int box : new int[]{R.id.quiz_chk_a, R.id.quiz_chk_b, R.id.quiz_chk_d}) {
                    quiz.findViewById(box).performClick();
                }
            }
            quiz.findViewById(R.id.quiz_next_btn).performClick();
        }
        View score = quiz.findViewById(R.id.quiz_score_sb);
        score.requestFocus();
        // Seven right-key presses on the focused score bar give the score of 7 later sent as
        // score_gain.
        for (int i = 0; i < 7; i++) {
            score.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        ((RatingBar) quiz.findViewById(R.id.quiz_rating_rb)).setRating(4);
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        ((EditText) quiz.findViewById(R.id.quiz_comment_et)).setText("Clear and practical");
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        // The file button starts a picker; receiveResult hands back a three-byte file, which later
        // reaches the service as a data: value.
        quiz.findViewById(R.id.quiz_file_btn).performClick();
        File photo = new File(quiz.getCacheDir(), "desk.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(quiz).receiveResult(shadowOf(quiz).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        quiz.findViewById(R.id.quiz_next_btn).performClick();
        // The drop-down offers four values; the one at position 2 is sent as the answer's
        // comments.
        Spinner departments = quiz.findViewById(R.id.quiz_dd_sp);
        assertEquals(4, departments.getAdapter().getCount());
        departments.setSelection(2);
        quiz.findViewById(R.id.quiz_submit_btn).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        String result = text(quiz, R.id.quiz_result_tv);
        assertTrue(result, result.contains("Your Score: 2 / 2 (100%)") && result.contains("Attempt 1 of 3"));

        // After the sync every stored answer carries attempt_status ANS.
        nextSync();
        assertEquals(",A,B,D", answer("9003").get("user_response"));
        assertEquals("1", answer("9004").get("marks_gain"));
        assertEquals("7", answer("9007").get("score_gain"));
        assertEquals("4", answer("9008").get("rating_gain"));
        assertEquals("Clear and practical", answer("9009").get("comments"));
        assertTrue(answer("9010").get("upload_file").startsWith("data:"));
        assertEquals(departments.getItemAtPosition(2), answer("9011").get("comments"));
        for (Map<String, String> row : server.rows("quiz_answers")) {
            assertEquals(row.toString(), "ANS", row.get("attempt_status"));
        }
    }

    /**
     * A timed quiz closes itself when its time is up, and a submit confirmed after that counts
     * no further attempt; one allowed attempt leaves no retake.
     */
    @Test
    public void aTimedQuizClosesWhenTheTimeIsUpAndAllowsOnlyItsAttempts() {
        // The Knowledge Centre course's quiz shows a timer; submit leaves its confirmation open.
        Activity home = home("learner");
        home.findViewById(R.id.kc_ll).performClick();
        Activity list = open(nextStarted());
        tap(list, R.id.recyclerview, 0, 3000);
        Activity contents = open(nextStarted());
        contents.findViewById(R.id.button).performClick();
        Activity quiz = open(nextStarted());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_timer_tv).getVisibility());
        quiz.findViewById(R.id.opt_b_rb).performClick();
        quiz.findViewById(R.id.quiz_submit_btn).performClick();

        // Sixty-one seconds pass on the main looper while the confirmation is open, so the time
        // runs out before the submit is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        String result = text(quiz, R.id.quiz_result_tv);
        // The confirmed submit scores the answer given, counts attempt 1 of the one allowed and
        // hides the retake button.
        assertTrue(result, result.startsWith("Time is up.") && result.contains("Your Score: 1 / 1") && result.contains("Attempt 1 of 1"));
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_retake_btn).getVisibility());
        // The answer of question 9071 is stored with sync_mode RS.
        assertEquals("RS", value("select sync_mode from course_quiz where question_id=9071"));
    }

    // ------------------------------------------------------------------ OJT, recommendations, certificates

    /**
     * On-the-job training: "Take OJT" lists the course's participants; each one picked in turn is
     * assessed through the quiz, and the next sync sends the answers under each one's id.
     */
    @Test
    public void aPickedParticipantIsAssessedThroughTheQuiz() {
        // The on-the-job course opens its properties, then contents whose button reads "Take OJT"
        // and lists the participants of course 13.
        Activity list = sideMenu(home("learner"), "OJT");
        tap(list, R.id.recyclerview, 0, 3000);
        Activity properties = open(nextStarted());
        tap(properties, R.id.recyclerSession, 0, 100);
        Activity contents = open(nextStarted());
        assertEquals("Take OJT", text(contents, R.id.button));
        contents.findViewById(R.id.button).performClick();
        Activity participants = open(nextStarted());
        assertEquals("13", server.received("getParticipant").get(server.received("getParticipant").size() - 1).get("schedule_course_id"));
        assertEquals("Liam Lee", text(row(participants, R.id.participant_rv, 1), R.id.textView));

        // The sessions listed, and the questions, are each participant's own (user_id = participant id):
        // the learner herself, then Liam, who starts afresh.
        for (int i = 0; i < 2; i++) {
            // Participant i has id 101 + i; each gets the rating 4 - i, so 101 is rated 4 and 102
            // is rated 3, and a fresh quiz shows no saved-responses message.
            tap(participants, R.id.participant_rv, i, 100);
            Intent picked = nextStarted();
            assertEquals(101 + i, picked.getIntExtra("participant_id", 0));
            Activity sessions = open(picked);
            tap(sessions, R.id.recyclerSession, 0, 100);
            Activity subjects = open(nextStarted());
            tap(subjects, R.id.recyclerSession, 0, 100);
            Activity quiz = open(nextStarted());
            assertTrue(screenText(quiz).contains("Rate the trainee's store opening."));
            assertFalse(screenText(quiz).contains("Your responses have been saved."));
            ((RatingBar) quiz.findViewById(R.id.quiz_rating_rb)).setRating(4 - i);
            quiz.findViewById(R.id.quiz_submit_btn).performClick();
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            assertTrue(text(quiz, R.id.quiz_result_tv).contains("Your responses have been saved."));
        }

        // The sync sends one answer per participant, in the order they were assessed.
        nextSync();
        List<String> sent = new ArrayList<>();
        for (Map<String, String> row : server.rows("quiz_answers")) {
            sent.add(row.get("user_id") + " " + row.get("question_id") + " " + row.get("rating_gain"));
        }
        assertEquals(Arrays.asList("101 9031 4", "102 9031 3"), sent);
    }

    /** A participant with a recommendation opens the recommended course page; Back returns to the participants. */
    @Test
    public void aRecommendedParticipantOpensTheRecommendedCoursePage() {
        // The ADPL course opens its participants directly; the second one is marked "Recommend".
        Activity list = sideMenu(home("learner"), "ADPL");
        tap(list, R.id.recyclerview, 0, 3000);
        Activity participants = open(nextStarted());
        assertEquals("Recommend", text(row(participants, R.id.participant_rv, 1), R.id.status));
        // Its tap loads the recommendation page for participant 102, titled with the participant's
        // name.
        tap(participants, R.id.participant_rv, 1, 100);
        Activity page = open(nextStarted());
        String url = server.getBaseUrl() + "learn/web/index.php?r=recommend/course&participant=102";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Liam Lee", text(page, R.id.header_menu_title));
        // Back starts the participant list again for course 15.
        page.onBackPressed();
        Intent back = nextStarted();
        assertEquals(Participant.class.getName(), back.getComponent().getClassName());
        assertEquals(15, back.getIntExtra("schedule_course_id", 0));

    }

    /**
     * Opening a course from a mode list stores the certificates the service grants; a searched one
     * opens with the learner's name and its course.
     */
    @Test
    public void certificatesListAndOpen() {
        // The classroom course tap stores the certificates; the session list it starts is
        // discarded.
        Activity classroom = sideMenu(home("learner"), "CRT");
        tap(classroom, R.id.recyclerview, 0, 3000);
        nextStarted();
        // The certificate list is opened from the classroom screen's side menu and lists two
        // courses.
        Activity certificates = sideMenu(classroom, "CERT");
        assertEquals("Product Knowledge", text(row(certificates, R.id.preread_rv, 0), R.id.textView));
        assertEquals("Company Induction", text(row(certificates, R.id.preread_rv, 1), R.id.textView));
        ((EditText) certificates.findViewById(R.id.search_list_view)).setText("induction");
        tap(certificates, R.id.preread_rv, 0, 100);
        Activity certificate = open(nextStarted());
        assertEquals("Company Induction", text(certificate, R.id.cname));
        assertEquals("learner", text(certificate, R.id.uname));
    }
}
