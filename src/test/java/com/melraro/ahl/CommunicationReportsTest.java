/*
 * Drives the Communication Centre, Ask the Expert, FAQ, portal web pages, dashboard reports and
 * KPI forms through Robolectric against the test web service that AppTestBase starts. Each test
 * logs a user in with home() and reaches a screen by clicking views: follow() clicks and opens the
 * next started activity, tapTile() goes through the home grid, sideMenu() goes through the
 * navigation list, and row() forces a RecyclerView row into existence. Assertions then read views,
 * toasts, the "loginData" preferences, the app's SQLite tables and the requests the server
 * recorded. MediaScanner stands in for the content provider the camera intent calls when the KPI
 * form takes a photo.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melraro.ahl.Ask_expert.Ans;
import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Ask_expert.Ask_expert_Create;
import com.melraro.ahl.Ask_expert.Ask_expert_view;
import com.melraro.ahl.Ask_expert.Ask_expert_view_ans;
import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.Faq.Faq_Subject_view;
import com.melraro.ahl.Design.Faq.Faq_view;
import com.melraro.ahl.Design.dashBoard_Reports.DemoNumber;
import com.melraro.ahl.Design.dashBoard_Reports.OfflineDashBoard;
import com.melraro.ahl.Design.vodafone_home_menu.KpiTrend;
import com.melraro.ahl.Design.vodafone_home_menu.Leadeboard;
import com.melraro.ahl.ad_webview.Ad_Web_View;
import com.melraro.ahl.dashboard.performance.perfomancemain.PerformanceMainAct;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.utilityTools.KpiFormActivity;
import com.melraro.ahl.utilityTools.KpiFormDb;
import com.melraro.ahl.utilityTools.KpiTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Communication centre, ask an expert, FAQ, portal pages, dashboards, reports and KPI forms. */
public class CommunicationReportsTest extends AppTestBase {

    /** Logs user in and returns the home screen once its start-up requests are done. */
    private Activity home(String user) {
        // loginAs already settles the screen it opens; this settle lets the home screen's own
        // start-up requests finish as well.
        Activity home = loginAs(user);
        settle();
        // The loop body is empty because nextStarted() itself removes one started intent per call;
        // this throws away the screens the sync started, so the next intent a test reads comes
        // from its own click.
        while (nextStarted() != null) {
            // screens the start-up sync reopened
        }
        return home;
    }

    /** The Communication Centre, opened from the home tile cc_ll. */
    private Activity centre(String user) {
        // cc_ll is the home screen's Communication Centre tile; the activity it starts is built
        // and settled by open().
        home(user).findViewById(R.id.cc_ll).performClick();
        return open(nextStarted());
    }

    /** Clicks view and opens the screen it starts. */
    private static Activity follow(View view) {
        view.performClick();
        Intent next = nextStarted();
        // Fails the test at the click that started nothing, instead of later with a null intent
        // inside open().
        assertNotNull("a screen opens", next);
        return open(next);
    }

    /**
     * Each grid cell is built fresh through the adapter rather than found on screen, and a cell
     * matches when its label ends with code; the click goes to its menu_rl layout. Throws if no
     * label matches.
     */
    private static Activity tapTile(Activity home, String code) {
        GridView grid = home.findViewById(R.id.simpleGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.textView)).getText().toString().endsWith(code)) {
                return follow(cell.findViewById(R.id.menu_rl));
            }
        }
        throw new AssertionError("no tile " + code);
    }

    private static View row(RecyclerView rv, int i) {
        // Robolectric does not lay out the list by itself: scrolling to i and then measuring and
        // laying out a 4000-wide, up-to-20000-tall area makes the adapter bind row i, so
        // findViewHolderForAdapterPosition finds it.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 4000, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String url(Activity a) {
        // Takes the first WebView met in a depth-first walk of the window.
        WebView web = find(a.getWindow().getDecorView());
        assertNotNull("a web view", web);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The page is the stand-in's, for the logged-in learner (user id 101). */
    private static void assertPageFor101(Activity page, String route) {
        String url = url(page);
        // The page must come from the test server, contain the route, and end with the user id
        // parameter of the learner account.
        assertTrue(url, url.startsWith(server.getBaseUrl()) && url.contains(route) && url.endsWith("mobloginuserid=101"));
    }

    private static String prefs(String key) {
        // Returns null when the key has never been written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginData", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * The platform's media scanner, which the camera intent asks to take over its file:// output
     * (Intent.migrateExtraStreamToClipData): the file stays where it is.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle(); // arg: the path of the file to scan
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only call() has behaviour; the other provider operations return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The Communication Centre lists the communication menus and its own rows, and opens them. */
    @Test
    public void communicationCentreListsItsEntriesAndOpensThem() {
        Activity home = home("learner");
        Activity cc = tapTile(home, "Communication Centre");
        assertTrue(cc instanceof Communication_Centre_Activity);
        RecyclerView menus = cc.findViewById(R.id.cc_menu_rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menus.getAdapter().getItemCount(); i++) {
            titles.add(text(row(menus, i), R.id.textView_center));
        }
        // The menu rows appear in this order; the tests below open index 0 as the bot and index 2
        // as Offisocio.
        assertEquals("[Ask the Expert, Leader Speak, Offisocio]", titles.toString());
        row(menus, 0).findViewById(R.id.imageView_center).performClick();
        Intent bot = nextStarted();
        assertEquals(Ask_expert.class.getName(), bot.getComponent().getClassName());
        // The bot receives the logged-in user's id as a string extra.
        assertEquals("101", bot.getStringExtra("user_id"));

        // The tile is clicked again to get a fresh Communication Centre, since each follow() below
        // leaves the last screen behind.
        home.findViewById(R.id.cc_ll).performClick();
        cc = open(nextStarted());
        assertTrue(follow(cc.findViewById(R.id.cc_ask_expert_tv)) instanceof Ask_expert_view);
        // The same preference decides whether the list is the expert questions ("0") or the FAQ
        // ("1"); each entry sets it before its screen opens.
        assertEquals("0", prefs("ask_expert_faq"));
        assertTrue(follow(cc.findViewById(R.id.cc_faq_tv)) instanceof Faq_Subject_view);
        assertEquals("1", prefs("ask_expert_faq"));
        assertTrue(follow(cc.findViewById(R.id.cc_leader_speak_tv)) instanceof Leaderspeak);
    }

    /** My questions are listed; a new question is sent and joins them; an empty one is refused. */
    @Test
    public void asksAnExpertANewQuestion() {
        Activity list = follow(centre("learner").findViewById(R.id.cc_ask_expert_tv));
        RecyclerView rv = list.findViewById(R.id.askid);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Workplace Safety", text(row(rv, 0), R.id.desc));
        assertEquals("1", text(row(rv, 0), R.id.counts));
        // A learner sees no answer button on a question; the expert test checks that the trainer
        // does.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.btn).getVisibility());

        Activity create = follow(list.findViewById(R.id.add));
        assertTrue(create instanceof Ask_expert_Create);
        create.findViewById(R.id.ask_create_btn).performClick();
        settle();
        // An empty question is refused on the device, and the server records no putAskExpert call.
        assertEquals("Please enter your question", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("putAskExpert").isEmpty());

        ((EditText) create.findViewById(R.id.ask_create_question_et)).setText("How long should a fire drill take?");
        ((EditText) create.findViewById(R.id.ask_create_description_et)).setText("Fire drills");
        create.findViewById(R.id.ask_create_btn).performClick();
        settle();
        assertEquals(1, server.received("putAskExpert").size());
        // After a successful send the create screen finishes itself and starts the question list
        // again, read next.
        assertTrue(create.isFinishing());

        Activity again = open(nextStarted());
        rv = again.findViewById(R.id.askid);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The new question is listed second, shown under its description, with the learner's name
        // and no answers.
        assertEquals("Fire drills", text(row(rv, 1), R.id.desc));
        assertEquals("Lena Learner", text(row(rv, 1), R.id.create));
        assertEquals("0", text(row(rv, 1), R.id.counts));
        row(rv, 1).findViewById(R.id.counts).performClick();
        // With zero answers, tapping the count shows a toast and opens no screen.
        assertEquals("No answer for this question", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The expert answers a question from the list; the answer is sent and counted. */
    @Test
    public void expertAnswersAQuestion() {
        Activity list = follow(centre("trainer").findViewById(R.id.cc_ask_expert_tv));
        RecyclerView rv = list.findViewById(R.id.askid);
        // For the trainer the second row is an unanswered question with the answer button shown.
        View question = row(rv, 1);
        assertEquals("0", text(question, R.id.counts));
        assertEquals(View.VISIBLE, question.findViewById(R.id.btn).getVisibility());

        Activity ans = follow(question.findViewById(R.id.btn));
        assertTrue(ans instanceof Ans);
        assertEquals("Where can I find the current price list?", text(ans.getWindow().getDecorView(), R.id.tv));
        ((EditText) ans.findViewById(R.id.ed)).setText("On the sales portal under Prices.");
        ans.findViewById(R.id.btn).performClick();
        settle();
        Map<String, String> sent = server.received("putAskAns").get(0);
        // The answer is sent as JSON in the data parameter and names the question's ask_id.
        assertTrue(sent.get("data"), sent.get("data").contains("\"ask_id\":\"402\""));

        // Sending the answer starts the question list again, where the count of that question has
        // gone from 0 to 1.
        Activity back = open(nextStarted());
        assertTrue(back instanceof Ask_expert_view);
        assertEquals("1", text(row((RecyclerView) back.findViewById(R.id.askid), 1), R.id.counts));
    }

    /** A question's answers open from its answer count. */
    @Test
    public void readsTheAnswersToAQuestion() {
        Activity list = follow(centre("learner").findViewById(R.id.cc_ask_expert_tv));
        RecyclerView rv = list.findViewById(R.id.askid);
        // Tapping the answer count of the learner's answered question opens its answer list.
        Activity answers = follow(row(rv, 0).findViewById(R.id.counts));
        assertTrue(answers instanceof Ask_expert_view_ans);
        String shown = screenText(answers);
        // The answer text and the name of the trainer who gave it are both shown.
        assertTrue(shown, shown.contains("A quick look every month and a full service once a year."));
        assertTrue(shown, shown.contains("Tara Trainer"));
    }

    /** A message to the bot and its reply (from the FAQ) join the chat and stay in ask_expert. */
    @Test
    public void chatsWithTheExpertBot() {
        RecyclerView menus = centre("learner").findViewById(R.id.cc_menu_rv);
        Activity chat = follow(row(menus, 0).findViewById(R.id.imageView_center));
        assertTrue(chat instanceof Ask_expert);
        ((EditText) chat.findViewById(R.id.ask_et)).setText("When will I get my certificate?");
        chat.findViewById(R.id.ask_send_btn).performClick();
        settle();
        // The message reaches the chatbot call as the "say" parameter.
        assertEquals("When will I get my certificate?", server.received("chatbot").get(0).get("say"));

        SQLiteDatabase db = new MelraroDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> stored = new ArrayList<>();
        try (Cursor c = db.rawQuery("select type_id, message from ask_expert order by ask_id", null)) {
            while (c.moveToNext()) {
                stored.add(c.getInt(0) + ":" + c.getString(1));
            }
        }
        // type_id 2 marks the bot's lines and 1 the user's; the greeting was stored before the
        // user's first message.
        assertEquals("[2:Hi, How can i help you, 1:When will I get my certificate?, "
                + "2:When every assessment of the course is complete.]", stored.toString());

        // A message of an earlier month stays above today's: the chat is in the order of the stored dates.
        new MelraroDb(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("insert into ask_expert"
                + " (message, type_id, user_id, created_date) values ('Hello', 1, 101, '2020-01-31 10:00:00')");
        // Reopens the chat from the side menu entry "AE" so the list is built again from the
        // table, including the inserted row.
        Activity again = sideMenu(chat, "AE");
        RecyclerView rv = again.findViewById(R.id.ask_rv);
        // Four rows: the greeting, the question, the reply and the inserted older message; the
        // reply is still the last one shown.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("When every assessment of the course is complete.", text(row(rv, 3), R.id.pot_tv));
    }

    /** FAQ subjects, then the questions and answers of the subject tapped. */
    @Test
    public void readsTheFaqOfASubject() {
        Activity subjects = follow(centre("learner").findViewById(R.id.cc_faq_tv));
        RecyclerView rv = subjects.findViewById(R.id.askid);
        // Two FAQ subjects are listed, and the second is the one opened below.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Certificates", text(row(rv, 1), R.id.textView));

        Activity faq = follow(row(rv, 1).findViewById(R.id.ask_expert_brand_ll));
        assertTrue(faq instanceof Faq_view);
        // The tapped subject is sent to getFaq as the "subject" parameter.
        assertEquals("Certificates", server.received("getFaq").get(0).get("subject"));
        String shown = screenText(faq);
        assertTrue(shown, shown.contains("Where do I find my certificates?") && shown.contains("Open Certificates from the menu."));
        // An answer that belongs to a different subject is not on the screen.
        assertFalse(shown, shown.contains("Tap the sync button on the home screen."));
    }

    /** Leader Speak and the other portal pages load the stand-in's page for the user. */
    @Test
    public void portalPagesLoadForTheUser() {
        Activity cc = centre("learner");
        assertPageFor101(follow(cc.findViewById(R.id.cc_leader_speak_tv)), "r=employee-speaknewof/leadership");
        // Row 2 of the communication menu is Offisocio, as in the title list checked earlier.
        assertPageFor101(follow(row((RecyclerView) cc.findViewById(R.id.cc_menu_rv), 2).findViewById(R.id.imageView_center)),
                "r=offisocio/index");
        // The side menu codes lead to web pages too, each with its own route.
        assertPageFor101(sideMenu(cc, "MYDEV"), "r=development-achievement-report/index");
        assertPageFor101(sideMenu(cc, "CAL"), "r=site/trainingcalander");
        assertPageFor101(sideMenu(cc, "OC"), "r=course-catalogue/index&mode_id=9");
    }

    /** The dashboard lists the active reports synced from getMobReports; a report opens for the user. */
    @Test
    public void dashboardListsReportsAndOpensOne() {
        Activity board = tapTile(home("learner"), "Dashboard");
        assertTrue(board instanceof OfflineDashBoard);
        RecyclerView rv = board.findViewById(R.id.recyclerview);
        // Two reports are listed, in this order.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Course completion", text(row(rv, 0), R.id.title));
        assertEquals("Quiz scores", text(row(rv, 1), R.id.title));

        // Tapping a report starts the app's web view activity, checked by class name before it is
        // opened.
        row(rv, 1).findViewById(R.id.mob_rep_ll).performClick();
        Intent report = nextStarted();
        assertEquals(Ad_Web_View.class.getName(), report.getComponent().getClassName());
        Activity page = open(report);
        // The report's title becomes the web screen's header.
        assertEquals("Quiz scores", text(page.getWindow().getDecorView(), R.id.header_menu_title));
        assertPageFor101(page, "r=mob-report/quiz-scores");
    }

    /** The dashboard's performance report shows the KPI rows. */
    @Test
    public void performanceKpisShow() {
        Activity board = tapTile(home("learner"), "Dashboard");
        Activity kpis = follow(board.findViewById(R.id.per_report_tv));
        assertTrue(kpis instanceof PerformanceMainAct);
        RecyclerView rv = kpis.findViewById(R.id.per_report_rv);
        // The KPI list has six rows; the screen text also shows the date of the last update and a
        // total.
        assertEquals(6, rv.getAdapter().getItemCount());
        String shown = screenText(kpis);
        assertTrue(shown, shown.contains("Last Updated : 07-Mar-2018") && shown.contains("Total Gross"));
    }

    /** With the location on, the Demo tile opens the onboarding page for the user; so does the dashboard. */
    @Test
    public void onboardingPageOpensWithTheLocation() {
        Activity home = home("learner");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the Demo tile must not open the page.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GridView grid = home.findViewById(R.id.simpleGridView);
        // Clicks the Demo tile by hand rather than through tapTile, because tapTile asserts that a
        // screen opens and here none should.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.textView)).getText().toString().endsWith("Demo")) {
                cell.findViewById(R.id.menu_rl).performClick();
            }
        }
        assertNull("no location, no page", nextStarted());
        // Instead of a page, an alert dialog is shown.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // Turning GPS back on is enough; the network provider stays off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity demo = tapTile(home, "Demo");
        assertTrue(demo instanceof DemoNumber);
        // The route is matched in its URL-encoded form, with "%2F" for the slash.
        assertPageFor101(demo, "r=mbrowser%2Fdemonumber");
        // The dashboard's demonum view opens the same page.
        assertPageFor101(follow(tapTile(home, "Dashboard").findViewById(R.id.demonum)), "r=mbrowser%2Fdemonumber");
    }

    /** The KPI forms come from getKpimodel; a filled form with its photo is saved and the service told. */
    @Test
    public void fillsAKpiFormWithAPhoto() throws IOException {
        Activity forms = sideMenu(home("learner"), "KPIF");
        RecyclerView names = forms.findViewById(R.id.kpi_form_names);
        // The two form names come from the getKpimodel sync; the first is "Daily Visits".
        assertEquals(2, names.getAdapter().getItemCount());
        assertEquals("Daily Visits", text(row(names, 0), R.id.form_name));

        // The whole row view is clicked to open the form.
        Activity form = follow(row(names, 0));
        assertTrue(form instanceof KpiTracker);
        RecyclerView fields = form.findViewById(R.id.kpi);
        assertEquals(4, fields.getAdapter().getItemCount());
        ((EditText) row(fields, 0).findViewById(R.id.formname)).setText("7");
        // The outcome field offers three choices; the second is picked and is stored below as
        // "Follow-up".
        RadioGroup outcome = row(fields, 1).findViewById(R.id.radioGroup);
        assertEquals(3, outcome.getChildCount());
        outcome.getChildAt(1).performClick();

        // The provider must be in place before the camera intent is built, since building it calls
        // the media scanner authority.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        row(fields, 2).findViewById(R.id.viewImage).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a small 8×8 JPEG where the camera was told to save its output, as the camera app
        // would have.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the camera's success result to the form, which then reads the photo file.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Lays out the photo row again after the result.
        row(fields, 2);

        // The count before saving is kept, so the request the save sends is the one at that index.
        int before = server.received("getKpimodel").size();
        form.findViewById(R.id.btnSaveForm).performClick();
        settle();
        // Saving goes back to the list of KPI forms.
        assertEquals(KpiFormActivity.class.getName(), nextStarted().getComponent().getClassName());
        SQLiteDatabase db = new KpiFormDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The form's values land in a table named after the form, without its space.
        try (Cursor c = db.rawQuery("select visits, outcome, photo from DailyVisits", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("7", c.getString(0));
            assertEquals("Follow-up", c.getString(1));
            // The photo column holds a non-empty string of more than 20 characters, not a null.
            assertTrue(c.getString(2) != null && c.getString(2).length() > 20);
        }
        Map<String, String> told = server.received("getKpimodel").get(before);
        // The save calls getKpimodel again at a different script path than the others, with an
        // empty JSON array as data.
        assertTrue(told.get("_path").endsWith("webservice_June29.php"));
        assertEquals("[]", told.get("data"));
    }

    /** The KPI Trend and Leaderboard tiles open their pages for the user. */
    @Test
    public void kpiTrendAndLeaderboardOpen() {
        Activity home = home("learner");
        Activity trend = tapTile(home, "KPI Tracker");
        assertTrue(trend instanceof KpiTrend);
        // Both tiles open web pages for the learner, each with its own encoded route.
        assertPageFor101(trend, "r=mbrowser%2Fkpitrend");
        Activity board = tapTile(home, "Leaderboard");
        assertTrue(board instanceof Leadeboard);
        assertPageFor101(board, "r=mbrowser%2Fleaderboard");
    }
}
