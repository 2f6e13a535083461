/*
 * Lists courses from the local database, picks the next screen for a tapped course, and refreshes
 * that course's stored data and media files before the screen opens. init() fills the RecyclerView
 * through getCRTdata(), and the tap handler reads scheduledCoursesArrayList by the adapter
 * position. The handler writes the dmode_id, schedule_course_id and course_id fields, then passes
 * a ready Intent to getScheduleData(). There a notification upload and download, a quiz upload and
 * media checks are fired beside a ten-step request chain, and only that chain starts the Intent,
 * at its last step or on any Volley error. Media files are looked for in hidden folders of
 * external storage and fetched on thread pools of LongThread or LongThreadQuiz tasks, with the
 * fileName fields as scratch state shared by every download and delete pass.
 */
package com.melraro.ahl.Design.Training;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Notification.AlarmReceiver;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_data;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtAdapter.MyCrtViewAdapter2;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.Certificate;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.model.CoursePreReadingMeterial;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeleteContents;
import com.melraro.ahl.model.DeleteContentsData;
import com.melraro.ahl.model.DeleteSessionsData;
import com.melraro.ahl.model.Evolution;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.NotificationListData;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.QuizDropDown;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.CertificateListData;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.EvolutionListData;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizDropDownListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionList.CourseSessions;
import com.melraro.ahl.sessionList.CourseSessionsData;
import com.melraro.ahl.sessionList.CourseSessions_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertiesData;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsData;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects_Sqlfile;
import com.melraro.ahl.utils.DateUtils;
import com.melraro.ahl.utils.LongThread;
import com.melraro.ahl.utils.LongThreadQuiz;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the scheduled courses stored for dmode "5". On a tap it uses the course's dates and quiz
 * state to choose the screen to open. Online, the course's data is refreshed first through a chain
 * of Volley requests, and the screen opens only when the last request answers. Offline, the screen
 * opens straight from stored data. Opened from Course_type (course_type "1" / "2" or a
 * course_status), it lists that tile's mandatory, selected or recommended courses instead.
 */
public class ScheduledCoursesFragments2 extends Fragment {

    /**
     * Initial socket timeout in milliseconds for every request here. With Volley's default retry
     * count of one and backoff multiplier of 1, a request gets a first try at 5000 ms and one
     * retry at 5000 + 5000 × 1 = 10000 ms before its error listener runs.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * CRT rows shown by the adapter, built by getCRTdata() from scheduledCoursesArrayList in the
     * same order, so index n in both lists is the same course.
     */
    private List<CRT> data;
    RecyclerView crtRecyclerView;
    MyCrtViewAdapter2 myCrtViewAdapter;
    /**
     * Rows behind the list. Every getCRTdata() call replaces it, and so does a schedule download
     * that returns rows. The tap handler reads it by adapter position, so its order has to match
     * the rows the adapter shows.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    DBHandler dbHandler;
    /**
     * Opened on the "loginData" preferences file in init(); getScheduleData() reads its "username"
     * entry to find the user rows whose ids the requests send.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    EditText search_list_view;
    RelativeLayout search_rl;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    TextView noListData;
    LinearLayoutManager recyview;
    NextActivity nextActivity;
    private ProgressDialog mProgressDialog;
    CourseSessions_Sqlfile cs_dbhandler;
    CourseSessionProperties_Sqlfile csp_dbhandler;
    SessionSubjects_Sqlfile ss_dbhandler;
    ArrayList<CourseSessions> courseSessionArrayList;
    ArrayList<CourseSessionProperties> courseSessionPropertyArrayList;
    ArrayList<SessionSubjects> sessionSubjetsArrayList;
    MelraroDb melraroDb;
    ContentEncryption je;

    /**
     * Readable database handle reused by putnotify() and syncCourseQuiz() for their raw queries.
     */
    SQLiteDatabase sb;
    /**
     * Written by the tap handler from the tapped row. The same names are shadowed by locals inside
     * the handler and by several method parameters, so inside those scopes the bare name is not
     * this field.
     */
    String schedule_course_id;
    String course_id;
    /**
     * Shown by getCourseSessionDataFromServer() and dismissed by getCertificate() or
     * endRefreshChain(). One instance serves every refresh, so overlapping taps share the same
     * dialog.
     */
    private customProgressDialog customProgressDialog;
    ArrayList<CoursePreReadingMeterial> coursePreReadingMeterials_list;
    ArrayList<Certificate> certificate_list;
    String session_id;
    String session_pro_id;
    String subject_id;
    ArrayList<Last_sync> lastSyncDataArrayList;
    ArrayList<CourseParticipants> courseParticipant_list;
    ArrayList<CourseContnet> course_contentlist;
    ArrayList<CourseQuiz> quiz_list;
    ArrayList<QuizDropDown> quiz_dropdown_list;
    ArrayList<Evolution> evolution_list;
    /**
     * Quiz_Sqlfile helper behind the tap handler's Quiz_Count() checks, which decide between the
     * screen choice and the completed toast.
     */
    Quiz_Sqlfile sqlfile;
    ArrayList<Notify_data> notify_dataArrayList;
    /**
     * Prefix for every request and file download. Requests post to it plus "webservice.php", with
     * a "module" parameter naming the operation, and media URLs append a stored relative path to
     * it.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.example/learn/web/";
    protected static int position;
    private ProgressDialog dialog;
    DBHandler dbhandler;
    String dmode_id;
    String where;
    ArrayList<Courses_Deleted> courses_deleteds;
    int deleted_schedule_id;
    String download_flag4,unread,download_flag1,download_flag2,download_flag3,download_flag5;
    ArrayList<String> msg;
    ImageView action_sync, action_notify, action_home;
    TextView comment_count;
    BackPressed bp;
    Notify_sql notify_sql;
    ProgressBar progressBar;

    Toolbar toolbar;
    View v;
    private Handler progressBarHandler = new Handler();
    private int progressBarStatus = 0;
    private long fileSize = 0;
    String dmode = "5", Screen_id = "1", rating = "0";
    Context ctx;
    /**
     * Overwritten by getCourseContents() and by both getCourseContentsThumbnailImg() overloads.
     * Each of them returns a fresh list copied from it, so callers get their own list while this
     * field holds whichever query ran last.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    int curCount = 0;
    /**
     * Starts at 100 and is replaced on each tap that passes the expiry check; for example, three
     * missing content files make it 2.0.
     */
    float totalCount = 100;
    String user_id;

    /**
     * Sent as the "current_screen_id" extra on every Intent the tap handler builds, and fixed at
     * "1" here.
     */
    String current_screen_id = "1";


    /**
     * Scratch names shared by downloadThumnailImages1(), downloadThumnailImages() and
     * deleteCourseContentData(). Each item overwrites them, so an item whose name conversion
     * throws keeps the previous item's values for its file lookup.
     */
    String fileName = "", fileName_encrptd = "", fileNameext_encrptd = "", fileName_decryptd = "", fileNameext_decryptd = "",fileName_encdecryptd = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in v because init(), download() and initToolbars() find their
        // widgets through it, so it has to be set before init() runs below.
        v = inflater.inflate(R.layout.activity_class_room_trainer, container, false);
        customProgressDialog = new customProgressDialog(getActivity(), R.drawable.my_progress_loadingicon);
        notify_sql = new Notify_sql(getActivity());
        sqlfile = new Quiz_Sqlfile(getActivity());
        // Two DBHandler instances exist. dbhandler, made here, is used only for deleteContents(),
        // while dbHandler from init() serves every other query.
        dbhandler = new DBHandler(getActivity());
        melraroDb = new MelraroDb(getActivity());
        cs_dbhandler = new CourseSessions_Sqlfile(getActivity());
        csp_dbhandler = new CourseSessionProperties_Sqlfile(getActivity());
        ss_dbhandler = new SessionSubjects_Sqlfile(getActivity());
        bp = new BackPressed(getActivity());
        dialog = new ProgressDialog(getActivity());
        dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("sync in progress...");
        // Not cancelable, so the user cannot dismiss this spinner. progressdialog() later rebuilds
        // it with the same settings.
        dialog.setCancelable(false);
        progressBarStatus = 0;
        fileSize = 0;


        // init() both reads the database and wires the tap handler, so it needs the helpers built
        // above. progressdialog() then replaces dialog with a fresh instance.
        init();
        progressdialog();


        return v;
    }

    /**
     * Replaces the dialog field with a new non-cancelable spinner that uses ProgressDialogStyle
     * and a sync message. The previous instance is dropped, not dismissed, so one showing at that
     * moment stays on screen with no field pointing to it.
     */
    public void progressdialog() {
        dialog = new ProgressDialog(getActivity());
        dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("sync in progress...");
        dialog.setCancelable(false);
    }

    /**
     * Arms the repeating notification alarm, then reads the unread count and message list from
     * Notify_sql and updates the badge in the root view. A count of "0" hides the badge, and any
     * other string is shown as it is. A null count leaves the badge untouched, so its earlier text
     * stays.
     */
    public void download() {
        handleNotification();
        unread = notify_sql.getCount();

        Log.i("urrr", "urrr" + unread);
        msg = notify_sql.getMsg();
        comment_count = (TextView) v.findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility(View.GONE);
            } else {
                comment_count.setText(unread);
            }

        }
    }

    /**
     * Schedules the AlarmReceiver broadcast on a repeating alarm. download() calls this each time,
     * so every call re-arms the same alarm instead of adding one.
     */
    private void handleNotification() {


        // Builds today's 00:15:00 on the device clock. Milliseconds are not reset, so they carry
        // over from the current instant. For any call made after 00:15 that time has already
        // passed, and AlarmManager then delivers the first broadcast at once.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call.
        // setRepeating cancels an alarm already set for it, so repeated calls keep a single
        // schedule.
        PendingIntent pintent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Repeats every 1000 × 60 × 5 = 300000 ms, which is five minutes, and wakes the device
        // through RTC_WAKEUP. The system may defer delivery of repeating alarms.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                1000 * 60 * 5, pintent);

    }

    /**
     * Finds the list widgets and opens the preferences. When getCRTdata() has rows, it builds the
     * adapter with the tap handler and the search filter. With no rows nothing is attached, so
     * typing in the search box does nothing, and getCRTdata() has already shown the empty-list
     * text.
     */
    private void init() {


        search_list_view = (EditText) v.findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) v.findViewById(R.id.rel_my_search);
        crtRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        noListData = (TextView) v.findViewById(R.id.text);

        recyview = new LinearLayoutManager(getActivity());
        dbHandler = new DBHandler(getActivity());


        loginPreferences = getActivity().getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();


        // getCRTdata() runs three times here: twice for the checks and once for the assignment.
        // Each call queries the database again, resets the visibility of the list and the empty
        // text, and replaces scheduledCoursesArrayList, so the adapter gets the list from the
        // third call.
        if (getCRTdata() != null) {
            if (getCRTdata().size() > 0) {
                data = getCRTdata();
                // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items
                // change; the rows themselves still change through the filter.
                crtRecyclerView.setHasFixedSize(true);

                Log.i("crt data", "  crt data: 1 " + data);
                Log.i("crt data", "  scheduledCoursesArrayList data: 1 " + scheduledCoursesArrayList);

                // The adapter gets both the CRT rows and the ScheduledCourses list. The callback
                // below receives only a position and reads scheduledCoursesArrayList at that
                // index.
                myCrtViewAdapter = new MyCrtViewAdapter2(getActivity(), data, scheduledCoursesArrayList, new RecyclerViewClickListener() {
                    @Override
                    public void onRecycleViewClick(View view, final int position) {
                        final String user_id;

                        // Reloads the list from the database before reading by position, so
                        // position is applied to the list this call returns, in the order of its
                        // query.
                        data = getCRTdata();
                        // Checks and fetches the thumbnails that getThumbnaiImagePath() lists,
                        // with no course filter, on every tap and before any decision below. The
                        // work runs on its own thread pool and does not hold up the handler.
                        downloadThumnailImages1();

                        Log.d("Position", "Session" + position);
                        // Each id is read from the tapped row as text. These locals shadow the
                        // fields of the same names, which are written only after the expiry check
                        // below.
                        final String dmode_id = String.valueOf(scheduledCoursesArrayList.get(position).getDmode_id());
                        final String schedule_course_id = String.valueOf(scheduledCoursesArrayList.get(position).getSchedule_course_id());
                        final String course_id = String.valueOf(scheduledCoursesArrayList.get(position).getCourse_id());
                        user_id = String.valueOf(scheduledCoursesArrayList.get(position).getUser_id());
                        Log.i("", "Pro::- ScheduledCoursesActivity intent values \n user_id: " + user_id
                                + " \n dmode_id: " + dmode_id
                                + " \n schedule_course_id: " + schedule_course_id
                                + " \n course_id: " + course_id);
                        // Now is formatted and parsed back with the same pattern, which drops the
                        // milliseconds. An end of 18:00:00 therefore still counts as not passed
                        // for a tap at 18:00:00.700.
                        SimpleDateFormat curFormater1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dateObj1 = curFormater1.format(new Date());
                        Date output1 = new Date();
                        Date output2 = new Date();
                        Date dateObj2 = new Date();
                        // If a parse throws, the catch leaves the remaining values at the Date
                        // objects made just above, which is about the moment of the tap. The
                        // parses run in order, so a bad start date also leaves the end unparsed.
                        try {
                            dateObj2 = curFormater1.parse(dateObj1);
                            output1 = curFormater1.parse(scheduledCoursesArrayList.get(position).getSchedule_start_date());
                            output2 = curFormater1.parse(scheduledCoursesArrayList.get(position).getSchedule_end_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        //checking the date
                        if (!dateObj2.after(output2)) {
                            // The qualified form writes the fields. An unqualified name here would
                            // refer to the handler's final local of the same name.
                            ScheduledCoursesFragments2.this.dmode_id = dmode_id;
                            ScheduledCoursesFragments2.this.schedule_course_id = schedule_course_id;
                            ScheduledCoursesFragments2.this.course_id = course_id;
                            // totalFileCount returns the number of content files missing from
                            // storage, so this gives one less than that count.
                            totalCount = totalFileCount()-1;


                            // Filter built from the row's numeric ids without quotes, for example
                            // "dmode_id=5 and schedule_course_id=12 and course_id=3". The quiz
                            // counts below add attempt_status tests to it.
                            String where = "dmode_id=" + scheduledCoursesArrayList.get(position).getDmode_id() +
                                    " and schedule_course_id=" + scheduledCoursesArrayList.get(position).getSchedule_course_id()
                                    + " and course_id=" + scheduledCoursesArrayList.get(position).getCourse_id();
                            Log.i("", " Crt ans where: " + where);
                            // The logged count adds attempt_status=='ANS' to the filter; SQLite
                            // accepts == as equality.
                            Log.i("", " Crt ans Count: " + sqlfile.Quiz_Count(where + " and attempt_status=='ANS'"));

                            // Reached only when now is not after the end. If now is also not after
                            // the start, the course has not begun. For a start of 09:00:00, a tap
                            // at 09:00:00 still counts as not started, and one at 09:00:01 counts
                            // as started.
                            if (!dateObj2.after(output1)) {  //condition to check course started or not
                                //pre reading enable check start
                                if (scheduledCoursesArrayList.get(position).getPre_reading_enable() == 1) {
                                    Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity pre reading user_id: " + scheduledCoursesArrayList.get(position).getUser_id() +
                                            " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() +
                                            " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() +
                                            " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() +
                                            " ,schedule_course_id:" + ScheduledCoursesFragments2.this.schedule_course_id +
                                            " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() +
                                            " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    // PreReading receives the schedule id under the key
                                    // "sechedule_course_id", not the "schedule_course_id" key the
                                    // other screens get, so its reader has to use that key as
                                    // written.
                                    Intent i = new Intent(getActivity(), PreReading.class);
                                    i.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                    i.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                    i.putExtra("sechedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                    i.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                    i.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                    i.putExtra("current_screen_id", current_screen_id);
                                    // The pre-reading path also goes through getScheduleData(), so
                                    // an online tap before the start still runs the full refresh
                                    // chain before PreReading opens.
                                    getScheduleData(i, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                } else {

                                    Toast.makeText(getActivity(), "Course is not Started", Toast.LENGTH_LONG).show();
                                }
                                //pre reading enable check ended

                            } else {
                                //checking if attempts are over
                                if (sqlfile.Quiz_Count(where) == 0) {
                                    // next_screen_id picks the first screen: 2 the sessions list,
                                    // 3 session properties, 4 session subjects, 5 contents, 6
                                    // participants. Screens 3, 4 and 5 get 0 for the session,
                                    // property and subject ids that apply to them.
                                    if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                        //core checking start here
                                        Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() +
                                                " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() +
                                                " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() +
                                                " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() +
                                                " ,schedule_course_id:" + ScheduledCoursesFragments2.this.schedule_course_id +
                                                " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() +
                                                " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        Intent i = new Intent(getActivity(), CourseSessionListActivity.class);
                                        i.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                        i.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                        i.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        i.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                        i.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        i.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                        // pre_reading and enable_nextscreen_sequence are put with
                                        // the types their getters return, so the receiving
                                        // activity has to read them with the matching getExtra
                                        // type.
                                        i.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                        i.putExtra("current_screen_id", current_screen_id);
                                        //core checking ends here

                                        getScheduleData(i, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                        //property code start here
                                        Intent ii = new Intent(getActivity(), CourseSessionPropertyListActivity.class);
                                        ii.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                        ii.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                        ii.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                        ii.putExtra("session_id", 0);
                                        ii.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                        ii.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        ii.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        ii.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                        // Both sequence keys carry the row's own
                                        // enable_nextscreen_sequence at this level.
                                        ii.putExtra("prev_enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                        ii.putExtra("current_screen_id", current_screen_id);
                                        //property code ends here
                                        getScheduleData(ii, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                        //session subject code start here
                                        Intent pp = new Intent(getActivity(), SessionSubjectsListActivity.class);
                                        pp.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                        pp.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                        pp.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        pp.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        pp.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                        pp.putExtra("session_id", 0);
                                        pp.putExtra("property_id", 0);
                                        pp.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        pp.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                        pp.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                        pp.putExtra("current_screen_id", current_screen_id);
                                        //session subject code ends here
                                        getScheduleData(pp, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                        //contents code start here
                                        Intent cmm = new Intent(getActivity(), ContentsListActivity.class);
                                        cmm.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        cmm.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        cmm.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                        cmm.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                        cmm.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                        cmm.putExtra("session_id", 0);
                                        cmm.putExtra("session_pro_id", 0);
                                        cmm.putExtra("subject_id", 0);
                                        cmm.putExtra("ques_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        // Only the contents screen receives quiz_time, the
                                        // unformatted end date string as "course_end_time", and
                                        // max_attempts under the key "max_attempt".
                                        cmm.putExtra("quiz_time", scheduledCoursesArrayList.get(position).getQuiz_time());
                                        cmm.putExtra("course_end_time", scheduledCoursesArrayList.get(position).getSchedule_end_date());
                                        cmm.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
                                        cmm.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                        cmm.putExtra("score_enable", 0);
                                        cmm.putExtra("current_screen_id", current_screen_id);
                                        //contents code ends here
                                        getScheduleData(cmm, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                        //participants code start here
                                        Intent kk = new Intent(getActivity(), Participant.class);
                                        kk.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        kk.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                        kk.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                        kk.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                        kk.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                        kk.putExtra("current_screen_id", current_screen_id);
                                        //participants code end here
                                        getScheduleData(kk, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                    }
                                } else {
                                    //enter into crt
                                    if (sqlfile.Quiz_Count(where + " and attempt_status!='ANS'") == 0 &&
                                            scheduledCoursesArrayList.get(position).getDmode_id() != 19 &&
                                            scheduledCoursesArrayList.get(position).getDmode_id() != 6) {
                                        // Quiz rows exist and none has an attempt_status other
                                        // than "ANS". For any dmode except 19 and 6, the course
                                        // counts as completed and nothing opens. For example, ten
                                        // rows that are all "ANS" give this toast, while ten rows
                                        // with one row of another status go on to the screen
                                        // choice.
                                        Toast.makeText(getActivity(), "Course Completed", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // At least one quiz row is not "ANS", or the dmode is 19
                                        // or 6. The screen choice is the same as above, except
                                        // that a next_screen_id outside 2 to 6 shows "Under
                                        // Construction".
                                        Log.i("Pro::-", "Pro::- ScheduledCoursesActivity scid: " + scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                        if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 2) {
                                            Log.i(" Pro::- ", " Pro::- ScheduledCousesActivity user_id: " + scheduledCoursesArrayList.get(position).getUser_id() +
                                                    " , dmode_id:" + scheduledCoursesArrayList.get(position).getDmode_id() +
                                                    " ,course_id: " + scheduledCoursesArrayList.get(position).getCourse_id() +
                                                    " ,pre_reading: " + scheduledCoursesArrayList.get(position).getPre_reading_enable() +
                                                    " ,schedule_course_id:" + ScheduledCoursesFragments2.this.schedule_course_id +
                                                    " enable_nextscreen_sequence: " + scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence() +
                                                    " ,schedule_course_title: ** " + scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            Intent i = new Intent(getActivity(), CourseSessionListActivity.class);
                                            i.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                            i.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                            i.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                            i.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                            i.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            i.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                            i.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                            i.putExtra("current_screen_id", current_screen_id);
                                            getScheduleData(i, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 3) {
                                            //property code start
                                            Intent ii = new Intent(getActivity(), CourseSessionPropertyListActivity.class);
                                            ii.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                            ii.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                            ii.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                            ii.putExtra("session_id", 0);
                                            ii.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                            ii.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                            ii.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            ii.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                            ii.putExtra("prev_enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                            ii.putExtra("current_screen_id", current_screen_id);
                                            getScheduleData(ii, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                            // Property code ends

                                        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 4) {
                                            //session subject code start
                                            Intent pp = new Intent(getActivity(), SessionSubjectsListActivity.class);
                                            pp.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                            pp.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                            pp.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                            pp.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            pp.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                            pp.putExtra("session_id", 0);
                                            pp.putExtra("property_id", 0);
                                            pp.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            pp.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                            pp.putExtra("enable_nextscreen_sequence", scheduledCoursesArrayList.get(position).getEnable_nextscreen_sequence());
                                            pp.putExtra("current_screen_id", current_screen_id);
                                            //session subject code ends here
                                            getScheduleData(pp, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 5) {
                                            //contents code start here
                                            Intent cmm = new Intent(getActivity(), ContentsListActivity.class);
                                            cmm.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                            cmm.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            cmm.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                            cmm.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                            cmm.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                            cmm.putExtra("session_id", 0);
                                            cmm.putExtra("session_pro_id", 0);
                                            cmm.putExtra("subject_id", 0);
                                            cmm.putExtra("ques_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            cmm.putExtra("quiz_time", scheduledCoursesArrayList.get(position).getQuiz_time());
                                            cmm.putExtra("course_end_time", scheduledCoursesArrayList.get(position).getSchedule_end_date());
                                            cmm.putExtra("max_attempt", scheduledCoursesArrayList.get(position).getMax_attempts());
                                            cmm.putExtra("pre_reading", scheduledCoursesArrayList.get(position).getPre_reading_enable());
                                            cmm.putExtra("score_enable", 0);
                                            cmm.putExtra("current_screen_id", current_screen_id);
                                            //contents code ends here
                                            getScheduleData(cmm, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                        } else if (scheduledCoursesArrayList.get(position).getNext_screen_id() == 6) {
                                            //participants code start here
                                            Intent kk = new Intent(getActivity(), Participant.class);
                                            kk.putExtra("schedule_course_id", scheduledCoursesArrayList.get(position).getSchedule_course_id());
                                            kk.putExtra("schedule_course_title", scheduledCoursesArrayList.get(position).getSchedule_course_title());
                                            kk.putExtra("dmode", scheduledCoursesArrayList.get(position).getDmode_id());
                                            kk.putExtra("user_id", scheduledCoursesArrayList.get(position).getUser_id());
                                            kk.putExtra("course_id", scheduledCoursesArrayList.get(position).getCourse_id());
                                            kk.putExtra("current_screen_id", current_screen_id);
                                            //participants code end here
                                            getScheduleData(kk, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                                        } else {
                                            Toast.makeText(getActivity(), "Under Construction", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }

                            }

                        } else {
                            // Now is after the stored end, so nothing opens and no field is
                            // written; the previous tap's ids stay in the fields.
                            Toast.makeText(getActivity(), "Course Expired", Toast.LENGTH_SHORT).show();

                        }


                    }
                });

                // Vertical and not reversed, so rows appear in the order of
                // scheduledCoursesArrayList.
                crtRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                crtRecyclerView.setAdapter(myCrtViewAdapter);


                // The search filter is wired only when rows exist; this checks the same list as
                // the test above.
                if (data.size() > 0) {
                    search_list_view.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                            myCrtViewAdapter.filter(text);
                        }
                    });
                }
            }

        }
    }

    /**
     * Handles each UserLogin row that matches the stored username. Online, it fires the
     * notification sync, the notification fetch, the thumbnail check, the quiz upload and the quiz
     * media check beside the refresh chain, and only the chain starts i. Offline, it starts i at
     * once. An empty or null user list opens nothing, and two matching rows start two chains and
     * so open i twice.
     */
    private void getScheduleData(final Intent i, String dmode_id, String schedule_course_id, String course_id) {
        String username = loginPreferences.getString("username", null);
        Log.i("UserName", username);
        ArrayList<UserLogin> userarray = dbHandler.getUserLoginArrayList(username);
        if (userarray != null) {
            for (UserLogin userins : userarray) {
                Log.i("User Id", userins.getUserid());

                // Connectivity is checked once per user row. The requests below reach the server
                // on their own, and only getCourseSessionDataFromServer() ties a result to
                // starting i.
                if (isInternetOn() == true) {
                    putnotify(userins.getUserid());
                    getNotifytext(userins.getUserid());
                    downloadThumnailImages(i, String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id));
                    // The quiz upload is queued before the chain's first request but is not part
                    // of it, so the chain's later getCourseQuiz() download does not wait for the
                    // upload's reply.
                    syncCourseQuiz(i, userins.getUserid(), String.valueOf(schedule_course_id));
                    getCourseSessionDataFromServer(i, userins.getUserid(), String.valueOf(schedule_course_id));
                    // Quiz media are checked from rows already stored, before the chain refreshes
                    // them. downloadQuizContent() is called only here, so rows stored by this
                    // refresh are picked up on a later tap.
                    downloadQuizContent(dmode_id, schedule_course_id, course_id);
                } else {
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Uploads the portal ids of notifications stored with read_status "1", each as an object with
     * a single "portal_id" entry, in one JSON array posted as "data" with module "putNotify". With
     * no matching rows it posts "[]". The reply is only parsed and logged, errors are dropped, and
     * nothing here marks the rows as sent.
     */
    private void putnotify(String usserid) {
        JSONArray notifycourse_quiz_arr = new JSONArray();
        try {

            // A JSONException while building the objects stops the loop, skips the cursor close
            // below, and posts whatever array was built so far.
            sb = melraroDb.getReadableDatabase();
            String select_notify_data_query = "select * from notify where read_status='1'";
            Cursor notify_data_cursor = sb.rawQuery(select_notify_data_query, null);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getNotifylist query: " + select_notify_data_query);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getNotifylist cursor: " + notify_data_cursor.getCount());
            ArrayList<Notify_data> notify_list = new ArrayList<>();
            Notify_data notify_obj = new Notify_data(ctx);
            if (notify_data_cursor != null && notify_data_cursor.getCount() > 0) {
                if (notify_data_cursor.moveToFirst()) {
                    do {
                        JSONObject notifycourse_quiz_obj = new JSONObject();
                        notifycourse_quiz_obj.put("portal_id", notify_data_cursor.getInt(notify_data_cursor.getColumnIndex("p_id")));
                        Log.i("Pro::- ", "Pro::- " + "DBHandler Notify MOBILE_P_ID id: " + notify_data_cursor.getInt(notify_data_cursor.getColumnIndex("mobile_id")));

                        notifycourse_quiz_arr.put(notifycourse_quiz_obj);

                        Log.i("Pro::- ", "Pro::- " + "DBHandler notifycourse inside notifycourse_quiz_arr: " + notifycourse_quiz_arr);
                    }
                    while (notify_data_cursor.moveToNext());
                }
            }
            notify_data_cursor.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }


        final String notify_val = notifycourse_quiz_arr.toString();
        Log.i("", "Pro::- Uploading notify Json " + notify_val);


        final StringRequest announcementpost = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new com.android.volley.Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify response", response);
                        try {
                            // Every reply here is read the same way: a JSON object whose "message"
                            // object carries "success" and "data". "data" is taken as a string and
                            // handed to Gson, and only the text "true" in "success" counts.
                            JSONObject object1 = new JSONObject(response);

                            JSONObject data = object1.getJSONObject("message");
                            if (data.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", data.getString("data").toString());
                                NotificationListData notificationListData = gson.fromJson(data.getString("data").toString(), NotificationListData.class);
                                if (notificationListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + notificationListData.getResult().size());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "putNotify");
                params.put("data", notify_val);

                return params;
            }

        };

        announcementpost.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide Volley queue. The listener runs later on the main thread,
        // after this method has returned.
        MelraroApplication.getAppInstance().addToRequestQueue(announcementpost);


    }

    /**
     * Fetches notifications for user_id with module "getNotifymodel". Whenever "success" is
     * "true", it passes the whole parsed result to insertNotify(), even an empty one, while
     * notify_dataArrayList changes only when the result has rows. Failures are dropped, and
     * nothing waits on this request.
     */
    private void getNotifytext(final String user_id) {
        Log.e("123userid", user_id);
        Log.e("notify url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final StringRequest notifyRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("Notify Participant response", "notify;-" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Notify: ", data.getString("data").toString());
                        NotificationListData notify = gson.fromJson(data.getString("data").toString(), NotificationListData.class);
                        if (notify.getResult().size() > 0) {
                            Log.e("Notify Participant: ", "" + notify.getResult().size());
                            notify_dataArrayList = notify.getResult();
                        }


                        dbHandler.insertNotify(notify);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getNotifymodel");
                params.put("userid", user_id);

                return params;
            }
        };
        notifyRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(notifyRequest);
    }

    /**
     * Ninth step of the chain. It fetches evaluation modules for the user only, with no schedule
     * id sent, stores them through insertEv_Module(), and then calls getCertificate().
     */
    private void getEvolution(final Intent i, String user_id, final String schedule_course_id) {
        Log.e("evuserid", user_id);
        Log.e("qus url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final String finalUser_id = user_id;
        final StringRequest evolutionRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("Evolution response", "Prm" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("EvData: ", data.getString("data").toString());
                        EvolutionListData EvData = gson.fromJson(data.getString("data").toString(), EvolutionListData.class);
                        if (EvData.getResult().size() > 0) {
                            Log.e("Evolution list: ", "" + EvData.getResult().size());
                            evolution_list = EvData.getResult();
                        }


                        dbHandler.insertEv_Module(EvData);

                    }
                    getCertificate(i, finalUser_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getEvolutionModule");
                params.put("userid", finalUser_id);

                return params;
            }
        };
        evolutionRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(evolutionRequest);
    }

    /**
     * Third step. Only in the success branch, it calls ss_dbhandler.clearCourseSessionTable() and
     * then inserts the fetched subjects, so a reply whose "success" is not "true" leaves the
     * stored rows as they were. It then moves on to course content.
     */
    private void getSessionSubjectsDataFromServer(final Intent i, final String userid, final String schedule_course_id) {

        Log.e("userid", userid);
        final StringRequest SessionSubectListReq = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("SessionSubjectList response", response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    JSONObject data = object1.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", data.getString("data").toString());
                        SessionSubjectsData sessionSubjectsdata = gson.fromJson(data.getString("data").toString(), SessionSubjectsData.class);
                        ss_dbhandler.clearCourseSessionTable();
                        if (sessionSubjectsdata.getResult().size() > 0) {
                            Log.e(": ", "Pro::- getSessionSubjectsDataFromServer sessionSubjectsArrayList: " + sessionSubjectsdata.getResult().size());
                            sessionSubjetsArrayList = sessionSubjectsdata.getResult();
                        }
                        ss_dbhandler.insertsessionSubjects(sessionSubjectsdata);
                    }
                    getCourseContentData(i, userid, String.valueOf(schedule_course_id));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getSessionSubjects");
                params.put("userid", userid);
                params.put("schedule_course_id", schedule_course_id);

                return params;
            }
        };
        SessionSubectListReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(SessionSubectListReq);
    }

    /**
     * Second step, with the same clear-then-insert order on the session-property helper. It sends
     * userid and schedule_course_id.
     */
    private void getCourseSessionPropertyDataFromServer(final Intent i, final String userid, final String schedule_course_id) {
        Log.e("userid", userid);
        final StringRequest sessionPropertiesRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("SessionPropertyList response", response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    JSONObject data = object1.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", data.getString("data").toString());
                        CourseSessionPropertiesData coursesessionpropertiesdata = gson.fromJson(data.getString("data").toString(), CourseSessionPropertiesData.class);
                        csp_dbhandler.clearCourseSessionTable();
                        if (coursesessionpropertiesdata.getResult().size() > 0) {
                            Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + coursesessionpropertiesdata.getResult().size());
                            courseSessionPropertyArrayList = coursesessionpropertiesdata.getResult();
                        }
                        csp_dbhandler.insertCourseSessionProperties(coursesessionpropertiesdata);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the other steps, this call sits after the catch, so the chain goes on to
                // session subjects even when this reply fails to parse.
                getSessionSubjectsDataFromServer(i, userid, String.valueOf(schedule_course_id));
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getCourseSessionProperties");
                params.put("userid", userid);
                params.put("schedule_course_id", schedule_course_id);

                return params;
            }
        };
        sessionPropertiesRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(sessionPropertiesRequest);
    }

    /**
     * Head of the refresh chain. Each step starts the next one from its response handler, in this
     * order: sessions, session properties, session subjects, course content, quiz drop-downs,
     * course quiz, participants, pre-reading material, evaluation, certificates. The certificate
     * step then dismisses the dialog shown here and starts i. A step still moves on when "success"
     * is not "true". A Volley error at any step ends the chain, dismisses the dialog and starts i
     * on the stored data.
     */
    private void getCourseSessionDataFromServer(final Intent i, final String userid, final String schedule_course_id) {

        // Shown before any request of the chain is queued; dismissed in getCertificate or on an error.
        customProgressDialog.show();


        //Thread Pool Executor Start
        final ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
        //Thread Pool Executor End

        Log.e("userid", userid);
        final StringRequest sessionsRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("SessionList response", response);
                try {
                    // A reply that is not JSON, or lacks "message" or "success", throws here. The
                    // catch only logs it, getCourseSessionPropertyDataFromServer() is never
                    // called, and the dialog shown above stays up.
                    JSONObject object1 = new JSONObject(response);
                    JSONObject data = object1.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Data: ", data.getString("data").toString());
                        CourseSessionsData coursesessionData = gson.fromJson(data.getString("data").toString(), CourseSessionsData.class);
                        // On success, the old session rows are cleared and the new ones inserted.
                        // The same "data" text is then parsed again as DeleteSessionsData, so the
                        // deletion pass runs after the insert.
                        cs_dbhandler.clearCourseSessionTable();
                        // courseSessionArrayList is replaced by every result, so an empty result
                        // leaves the image loop below nothing to walk.
                        courseSessionArrayList = coursesessionData.getResult();
                        if (coursesessionData.getResult().size() > 0) {
                            Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + coursesessionData.getResult().size());
                        }
                        cs_dbhandler.insertCourseSessions(coursesessionData);
                        Gson gson1 = new Gson();
                        DeleteSessionsData delsession = gson1.fromJson(data.getString("data").toString(), DeleteSessionsData.class);
                        cs_dbhandler.deleteSessions(delsession);

                        for (int a = 0; a < courseSessionArrayList.size(); a++) {
                            try {
                                String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseSessionArrayList.get(a).getSession_image_path();
                                Log.i("Session image", "Session image imageUrl " + imageUrl);
                                // Only the last path segment names the file: "images/s/a.png"
                                // gives "a.png", and a path with no "/" is used whole because
                                // lastIndexOf returns -1. A null path throws at trim(), and only
                                // this session is skipped.
                                String fname = courseSessionArrayList.get(a).getSession_image_path().trim();
                                String fileName = fname.substring(fname.lastIndexOf("/") + 1);


                                File sd = Environment.getExternalStorageDirectory();
                                // Session images are looked for in /.audiContent/ under their
                                // plain name, not the converted names the thumbnail passes use. A
                                // file already there is never fetched again, whatever its size.
                                boolean isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();
                                Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audiContent/" + fileName + "  " + isAvaibale);


                                // Each missing image becomes one LongThread task tagged with its
                                // loop index a. Tasks queue without bound, and at most the pool's
                                // core size run at once.
                                if (!isAvaibale) {
                                    Log.i("Session image", "getActivity() file is downloading " + fileName);

                                    //Thread Pool Executor Start
                                    threadPoolExecutor.execute(new LongThread(a, imageUrl, fileName, new Handler(), true));
                                    //Thread Pool Executor End


                                } else {
                                    Log.i("Thumbnail_image", "getActivity() file has already been downloaded " + fileName);
                                }

                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        // shutdown() lets queued downloads finish but refuses new tasks, so this
                        // pool cannot be reused. It is reached only on success, while the pool
                        // itself was built before the request was sent.
                        threadPoolExecutor.shutdown();
                    }

                    getCourseSessionPropertyDataFromServer(i, userid, String.valueOf(schedule_course_id));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Sessions, properties, subjects and the course quiz send schedule_course_id; the
                // other chain steps send only userid.
                params.put("module", "getCourseSessions");
                params.put("userid", userid);
                params.put("schedule_course_id", schedule_course_id);

                return params;
            }
        };
        sessionsRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(sessionsRequest);
    }

    /**
     * Error exit of every chain step. It dismisses the shared dialog and opens i on whatever the
     * database holds, including tables that a step before the failure has already replaced.
     */
    private void endRefreshChain(Intent i) {
        customProgressDialog.dismiss();
        startActivity(i);
    }

    /**
     * Walks every thumbnail row getThumbnaiImagePath() returns, with no course filter. It queues a
     * download for each row whose converted file under /.audi/ is missing or differs in size from
     * the size the database holds for that name. Called on each tap and at the end of the chain,
     * and downloads start only while a connection is up.
     */
    private void downloadThumnailImages1() {

        // A new ContentEncryption for each pass; je.key is read from it for every name conversion
        // below.
        je = new ContentEncryption();

        // The thumbnail query runs three times: twice for this check, which passes when the list
        // is not empty, and once more for the list walked below.
        if (!getCourseContentsThumbnailImg().isEmpty() && getCourseContentsThumbnailImg().size() > 0) {

            List<CourseContnet> course_conntentthumb = getCourseContentsThumbnailImg();

            //Thread Pool Executor Start
            int noOfCores = Runtime.getRuntime().availableProcessors();
            // Twice the processor count, fixed. With 4 cores, 8 downloads run at once and the rest
            // wait in the unbounded queue, which is also why the maximum pool size never comes
            // into play.
            int corepoolsize = noOfCores * 2;
            int maximumPoolSize = corepoolsize;
            // With core and maximum equal, the 60 s keep-alive does not retire idle threads. It
            // applies only to threads above the core size unless core time-out is enabled.
            long keepAliveTime = 60;
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                    corepoolsize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            //Thread Pool Executor End

            int count = 0;
            if (course_conntentthumb.size() > 0) {
                for (CourseContnet course_content : course_conntentthumb) {
                    try {

                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + course_content.getThumbnail_image_path();
                        // count is the 1-based item number, raised before any name work. It is the
                        // id given to that item's LongThread, and it equals the list size at the
                        // last item.
                        count += 1;

                        try {

                            fileName = String.valueOf(course_content.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            // The extension is everything after the last ".": "a.png" gives "png",
                            // and a name with no "." gives the whole name.
                            final String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            // Both the extension and the full name go through je.encrypt with
                            // je.key. The stored file is named from the name result alone, and the
                            // extension result appears only in the logged fileName_encdecryptd.
                            fileNameext_encrptd = String.valueOf(je.encrypt(fileext, je.key));

                            fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key)).trim();

                            // Each digit becomes a letter, 1 to a through 9 to i and 0 to j, and
                            // every "/" and "'" is dropped, so the result can serve as a single
                            // file name; for example "x1/y0" becomes "xayj".
                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a");
                            fileName_encrptd = fileName_encrptd.replaceAll("2", "b");
                            fileName_encrptd = fileName_encrptd.replaceAll("3", "c");
                            fileName_encrptd = fileName_encrptd.replaceAll("4", "d");
                            fileName_encrptd = fileName_encrptd.replaceAll("5", "e");
                            fileName_encrptd = fileName_encrptd.replaceAll("6", "f");
                            fileName_encrptd = fileName_encrptd.replaceAll("7", "g");
                            fileName_encrptd = fileName_encrptd.replaceAll("8", "h");
                            fileName_encrptd = fileName_encrptd.replaceAll("9", "i");
                            fileName_encrptd = fileName_encrptd.replaceAll("0", "j");
                            fileName_encrptd = fileName_encrptd.replaceAll("/", "");
                            fileName_encrptd = fileName_encrptd.replaceAll("'", "");

                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        File sd = Environment.getExternalStorageDirectory();
                        // The thumbnail is stored in /.audi/ under its converted name with no
                        // extension, the same string the download task is given below.
                        final File dest = new File(sd.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        boolean isAvaibale = dest.exists();
                        Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);

                        // The expected size is looked up by the converted name, and a stored file
                        // is kept only when its length equals that size exactly.
                        int dbfilesize = dbHandler.getFileSize(fileName_encrptd);


                        long sdcardfilesize = 0;

                        if (isAvaibale) {
                            // length() is narrowed to int before it is stored in the long,
                            // matching the int that getFileSize() returns.
                            sdcardfilesize = (int) dest.length();
                        }


                        Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard "+fileName_encrptd+" \n file size in DB "+dbfilesize+" \n file length in SDcard "+sdcardfilesize);


                        // A missing file or a size mismatch queues a download. For example, a
                        // 2048-byte file whose database size is 2050 is fetched again, while a
                        // file of equal size is left alone.
                        if (isAvaibale == false || sdcardfilesize != dbfilesize) {

                            Log.i("Content file :", imageUrl);

                            fileName_encrptd = fileName_encrptd.replace("/", "");

                            // Connectivity is checked again for every item, so losing the
                            // connection mid-walk skips the remaining downloads without any error.
                            if (isInternetOn()) {
                                threadPoolExecutor.execute(new LongThread(count, imageUrl, fileName_encrptd, new Handler(), false));
                            }
                        } else {
                            Log.i("Content file", "This file has already been downloaded " + fileName_encrptd);
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (count == course_conntentthumb.size()) {
                        Log.i("courseContnets.size ", "" + count);
                    }
                }

            }
            // Called after every task is queued, so the queued tasks still run. No wait follows,
            // and this method returns while the downloads continue.
            threadPoolExecutor.shutdown();
        }


    }

    /**
     * Copies the rows of getThumbnaiImagePath() into a new list and leaves the query result in
     * courseContnetsArrayList; an empty result gives an empty list.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg() {
        List<CourseContnet> course_conntentthumb1 = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath();
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet course_content : courseContnetsArrayList) {

                course_conntentthumb1.add(course_content);
            }

        }
        return course_conntentthumb1;
    }

    /**
     * Queues a "getScheduledCourses_coursera" request and returns download_flag1 at once. The
     * reply arrives later, so the value returned is the "false" set on entry. The listener sets
     * "true" afterwards when the reply parses, whatever its "success" value.
     */
    private String getScheduleDataFromServer(final String userid, final String schedule_course_id) {
         download_flag1 = "false";
        Log.e("userid", userid);
        Log.e("ScheduleCourse url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");


        final StringRequest scheduledCoursesRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    JSONObject data = object1.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Dataschedule: ", data.getString("data").toString());
                        Log.i("dataschedulecours", "dataschedulecours" + data.getString("data").toString());

                        ScheduleData scheduleData = gson.fromJson(data.getString("data").toString(), ScheduleData.class);
                        if (scheduleData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + scheduleData.getResult().size());
                            scheduledCoursesArrayList = scheduleData.getResult();
                        }
                        // insertScheduledCourses() gets the result even when it is empty.
                        // scheduledCoursesArrayList, which the tap handler reads by position, is
                        // replaced only when rows came back.
                        dbHandler.insertScheduledCourses(scheduleData);

                    }
                    download_flag1 = "true";

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getScheduledCourses_coursera");
                params.put("userid", userid);
                params.put("schedule_course_id", schedule_course_id);

                return params;
            }
        };
        scheduledCoursesRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(scheduledCoursesRequest);
        return download_flag1;
    }

    /**
     * Uploads every course_quiz row whose sync_mode is "RS", with the columns listed below, as one
     * JSON array sent with module "putCourseQuiz_FLD". On success it hands the returned quiz list
     * to updateQuiz(). With no such rows it posts "[]". It runs beside the refresh chain, and its
     * errors are dropped.
     */
    private void syncCourseQuiz(final Intent i, final String userid, final String schedule_course_id) {
        Log.i("Pro::- ", "Pro::- ProgressActivity syncCourseQuiz user_id: " + user_id);
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        try {

            sb = melraroDb.getReadableDatabase();
            String select_add_sync_data_query = "select * from  course_quiz where sync_mode='RS'";
            Cursor add_sync_data_cursor = sb.rawQuery(select_add_sync_data_query, null);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getQuestionList query: " + select_add_sync_data_query);
            Log.i("Pro::- ", "Pro::- " + "DBHandler getQuestionList cursor: " + add_sync_data_cursor.getCount());
            ArrayList<Question_model> question_model_list = new ArrayList<>();
            Question_model question_model_obj = new Question_model();
            if (add_sync_data_cursor != null && add_sync_data_cursor.getCount() > 0) {
                if (add_sync_data_cursor.moveToFirst()) {
                    do {
                        JSONObject add_sync_course_quiz_obj = new JSONObject();
                        add_sync_course_quiz_obj.put("dmode_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file_enable", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("upload_file_enable")));
                        add_sync_course_quiz_obj.put("upload_file", add_sync_data_cursor.getString(add_sync_data_cursor.getColumnIndex("upload_file")));
                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz MOBILE_P_ID id: " + add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz question id: " + add_sync_data_cursor.getInt(add_sync_data_cursor.getColumnIndex("question_id")));

                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);
                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);

                        Log.i("Pro::- ", "Pro::- " + "DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
                    }
                    while (add_sync_data_cursor.moveToNext());
                }
            }
            // The cursor is closed only when the loop finishes without a JSONException.
            add_sync_data_cursor.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array is turned into text once here and captured, so getParams() sends the same
        // snapshot on a retry.
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);


        final StringRequest quizPutRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    JSONObject data = object1.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("quzData: ", data.getString("data").toString());
                        QuizListData quizData = gson.fromJson(data.getString("data").toString(), QuizListData.class);
                        if (quizData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + quizData.getResult().size());
                            quiz_list = quizData.getResult();
                        }
                        // The reply goes through updateQuiz() here, while the chain's
                        // getCourseQuiz() uses insertQuiz(); both replies are parsed as
                        // QuizListData.
                        dbHandler.updateQuiz(quizData);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "putCourseQuiz_FLD");
                params.put("data", add_sync_course_quiz_val);
                params.put("userid", userid);


                return params;
            }
        };
        quizPutRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(quizPutRequest);

    }

    /**
     * Sixth step. It fetches the course quiz with userid and schedule_course_id, stores it through
     * insertQuiz(), and then calls getCourseParticipant().
     */
    private void getCourseQuiz(final Intent i, final String user_id, final String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("qus url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final StringRequest quizRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("quiz_res", response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("quzData: ", data.getString("data").toString());
                        QuizListData quizData = gson.fromJson(data.getString("data").toString(), QuizListData.class);
                        if (quizData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + quizData.getResult().size());
                            quiz_list = quizData.getResult();
                        }


                        dbHandler.insertQuiz(quizData);

                    }
                    getCourseParticipant(i, user_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getCourseQuiz");
                params.put("userid", user_id);
                params.put("schedule_course_id", schedule_course_id);

                return params;
            }
        };
        quizRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(quizRequest);
    }

    /**
     * Fifth step. It fetches quiz drop-down options for the user, with no schedule id sent, stores
     * them with insertQuizDropDown(), and then calls getCourseQuiz().
     */
    private void getQuizDropDown(final Intent i, final String user_id, final String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("qus url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final StringRequest quizRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("quiz_res_dd", response);
                Log.i("", " QuizDropDown response : " + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.i("", " QuizDropDown quzData : " + data.getString("data").toString());
                        QuizDropDownListData quizData = gson.fromJson(data.getString("data").toString(), QuizDropDownListData.class);
                        if (quizData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + quizData.getResult().size());
                            quiz_dropdown_list = quizData.getResult();
                        }


                        dbHandler.insertQuizDropDown(quizData);

                    }
                    getCourseQuiz(i, user_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getQuizDropDown");
                params.put("userid", user_id);

                return params;
            }
        };
        quizRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(quizRequest);
    }

    /**
     * Eighth step. It fetches pre-reading material for the user only, stores it with insertPrm(),
     * and then calls getEvolution().
     */
    private void getPreReadMat(final Intent i, String user_id, final String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("qus url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final String finalUser_id = user_id;
        final StringRequest preReadingRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("PreReading response", "Prm" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("quzData: ", data.getString("data").toString());
                        PreReadingListData preReading = gson.fromJson(data.getString("data").toString(), PreReadingListData.class);
                        if (preReading.getResult().size() > 0) {
                            Log.e("PreReadinglist: ", "" + preReading.getResult().size());
                            coursePreReadingMeterials_list = preReading.getResult();
                        }


                        dbHandler.insertPrm(preReading);

                    }
                    getEvolution(i, finalUser_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getCoursePreReadingMaterial");
                params.put("userid", finalUser_id);

                return params;
            }
        };
        preReadingRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(preReadingRequest);
    }

    /**
     * Seventh step. It fetches participants for the user only, stores them with
     * insertParticipant(), and then calls getPreReadMat().
     */
    private void getCourseParticipant(final Intent i, String user_id, final String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("participant url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final String finalUser_id = user_id;
        final StringRequest participantRequest = new StringRequest(com.android.volley.Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("Course Participant response", "participant;-" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("Participant: ", data.getString("data").toString());
                        ParticipantListData participantListData = gson.fromJson(data.getString("data").toString(), ParticipantListData.class);
                        if (participantListData.getResult().size() > 0) {
                            Log.e("Course Participant: ", "" + participantListData.getResult().size());
                            courseParticipant_list = participantListData.getResult();
                        }


                        dbHandler.insertParticipant(participantListData);

                    }
                    getPreReadMat(i, finalUser_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getParticipant");
                params.put("userid", finalUser_id);

                return params;
            }
        };
        participantRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(participantRequest);
    }

    /**
     * Last step of the chain. It fetches certificates with module "getCourseCertificate" and sends
     * only userid.
     */
    private void getCertificate(final Intent i, final String user_id, String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("qus url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final StringRequest certificateRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("Certificate response", "Prm" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("quzData: ", data.getString("data").toString());
                        CertificateListData certificateData = gson.fromJson(data.getString("data").toString(), CertificateListData.class);
                        if (certificateData.getResult().size() > 0) {
                            Log.e("Certificatelist: ", "" + certificateData.getResult().size());
                            certificate_list = certificateData.getResult();
                        }


                        // The certificate result is stored even when empty; certificate_list
                        // changes only when it has rows.
                        dbHandler.insertCertificate(certificateData);

                    }
                    // End of the chain. On a response, the dialog is dismissed and i is started only when the
                    // certificate response parses as JSON. A parse error leaves the dialog up and
                    // opens no screen. The thumbnails of the contents just stored download beside it.
                    downloadThumnailImages1();
                    customProgressDialog.dismiss();
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getCourseCertificate");
                params.put("userid", user_id);

                return params;
            }
        };
        certificateRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(certificateRequest);
    }

    /**
     * Fourth step. It fetches course content for the user and inserts it, then reads the same
     * "data" text as DeleteContentsData. It removes those rows through the second DBHandler and
     * deletes their files, and only then calls getQuizDropDown().
     */
    private void getCourseContentData(final Intent i, String user_id, final String schedule_course_id) {
        Log.e("dquserid", user_id);
        Log.e("content url", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        final String finalUser_id = user_id;
        final StringRequest contentRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php", new com.android.volley.Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("data response", response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject data = object.getJSONObject("message");
                    if (data.get("success").toString().equals("true")) {
                        Gson gson = new Gson();
                        Log.e("contenDta: ", data.getString("data").toString());
                        CourseContentData content = gson.fromJson(data.getString("data").toString(), CourseContentData.class);
                        if (content.getResult().size() > 0) {
                            Log.e("content: ", "" + content.getResult().size());
                            course_contentlist = content.getResult();
                        }
                        dbHandler.insertCourseContentData(content);
                        Log.e("insertContentData", content.toString());
                        Gson gson1 = new Gson();
                        DeleteContentsData delete_content = gson1.fromJson(data.getString("data").toString(), DeleteContentsData.class);
                        // The row deletion follows the insert, and the file removal follows the
                        // row deletion; the file removal does nothing for an empty deletion list.
                        dbhandler.deleteContents(delete_content);
                        deleteCourseContentData(delete_content);


                    }
                    getQuizDropDown(i, finalUser_id, String.valueOf(schedule_course_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endRefreshChain(i);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("module", "getCourseContent");
                params.put("userid", finalUser_id);

                return params;
            }

        };
        contentRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(contentRequest);
    }

    /**
     * Removes the stored file of each content listed as deleted. The name is built with the same
     * encrypt-and-substitute steps as the thumbnail passes, but from the whole trimmed file_name
     * rather than its last path segment, and it is looked for in /.audiContent/.
     */
    private void deleteCourseContentData(DeleteContentsData getContentsData) {
        je = new ContentEncryption();
        ArrayList<DeleteContents> del_contentslist = getContentsData.getDeleted();
        Log.i("deletecontents", "deletecontents " + del_contentslist.size());

        if (del_contentslist.size() > 0) {
            for (DeleteContents del_content : del_contentslist) {
                try {
                    String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + del_content.getFile_name();

                    try {

                        fileName = del_content.getFile_name().trim();
                        String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileNameext_encrptd = String.valueOf(je.encrypt(fileext, je.key));
                        fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key)).trim();

                        fileName_encrptd = fileName_encrptd.replaceAll("1", "a");
                        fileName_encrptd = fileName_encrptd.replaceAll("2", "b");
                        fileName_encrptd = fileName_encrptd.replaceAll("3", "c");
                        fileName_encrptd = fileName_encrptd.replaceAll("4", "d");
                        fileName_encrptd = fileName_encrptd.replaceAll("5", "e");
                        fileName_encrptd = fileName_encrptd.replaceAll("6", "f");
                        fileName_encrptd = fileName_encrptd.replaceAll("7", "g");
                        fileName_encrptd = fileName_encrptd.replaceAll("8", "h");
                        fileName_encrptd = fileName_encrptd.replaceAll("9", "i");
                        fileName_encrptd = fileName_encrptd.replaceAll("0", "j");
                        fileName_encrptd = fileName_encrptd.replaceAll("/", "");
                        fileName_encrptd = fileName_encrptd.replaceAll("'", "");

                        fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                        Log.i("", " ProgressActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    File sd = Environment.getExternalStorageDirectory();
                    final File dest = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                    // Only an existing file is deleted. A failed delete is only printed, and the
                    // loop goes on to the next entry.
                    if (dest.exists()) {
                        if (dest.delete()) {
                            System.out.println("file Deleted : " + fileName_encrptd);
                        } else {
                            System.out.println("file not Deleted : " + fileName_encrptd);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }
    }

    /**
     * Returns a copy of the content rows for the given ids, with "0" for the four remaining
     * arguments, and leaves the query result in courseContnetsArrayList.
     */
    private List<CourseContnet> getCourseContents(String dmode_id, String course_id, String sch_course_id) {
        List<CourseContnet> courseContnet = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getCourseContent(dmode_id, course_id, sch_course_id, "0", "0", "0", "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet course_content : courseContnetsArrayList) {
                courseContnet.add(course_content);
            }

        }
        return courseContnet;
    }

    /**
     * Course-scoped form of downloadThumnailImages1(), with the same converted names, /.audi/
     * location and size check, but only for thumbnails of the tapped course. It runs once per user
     * row in getScheduleData() while online.
     */
    private void downloadThumnailImages(Intent i, String dmode_id, String schedule_course_id, String course_id) {

        je = new ContentEncryption();

        // As in the other pass, the query runs three times: twice for this check and once for the
        // walk.
        if (!getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id).size() > 0) {

            List<CourseContnet> course_conntentthumb = getCourseContentsThumbnailImg(dmode_id, schedule_course_id, course_id);
            //Thread Pool Executor Start
            int noOfCores = Runtime.getRuntime().availableProcessors();
            int corepoolsize = noOfCores * 2;
            int maximumPoolSize = corepoolsize;
            long keepAliveTime = 60;
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                    corepoolsize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            //Thread Pool Executor End

            int count = 0;
            if (course_conntentthumb.size() > 0) {
                for (CourseContnet course_content : course_conntentthumb) {
                    try {

                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + course_content.getThumbnail_image_path();
                        count += 1;

                        try {

                            fileName = String.valueOf(course_content.getThumbnail_image_path());
                            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                            fileNameext_encrptd = String.valueOf(je.encrypt(fileext, je.key));

                            fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key)).trim();

                            fileName_encrptd = fileName_encrptd.replaceAll("1", "a");
                            fileName_encrptd = fileName_encrptd.replaceAll("2", "b");
                            fileName_encrptd = fileName_encrptd.replaceAll("3", "c");
                            fileName_encrptd = fileName_encrptd.replaceAll("4", "d");
                            fileName_encrptd = fileName_encrptd.replaceAll("5", "e");
                            fileName_encrptd = fileName_encrptd.replaceAll("6", "f");
                            fileName_encrptd = fileName_encrptd.replaceAll("7", "g");
                            fileName_encrptd = fileName_encrptd.replaceAll("8", "h");
                            fileName_encrptd = fileName_encrptd.replaceAll("9", "i");
                            fileName_encrptd = fileName_encrptd.replaceAll("0", "j");
                            fileName_encrptd = fileName_encrptd.replaceAll("/", "");
                            fileName_encrptd = fileName_encrptd.replaceAll("'", "");

                            fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                            Log.i("", " Fragments SchedulecourseActivity File Name fileName: " + fileName + " fileext: " + fileext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd + "imageUrl : " + imageUrl);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        File sd = Environment.getExternalStorageDirectory();
                        final File dest = new File(sd.getAbsolutePath().toString() + "/.audi/" + fileName_encrptd);
                        boolean isAvaibale = dest.exists();
                        Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);

                                int dbfilesize = dbHandler.getFileSize(fileName_encrptd);

                                long sdcardfilesize = 0;

                        if (isAvaibale) {
                            sdcardfilesize = (int) dest.length();
                        }


                        Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale + " \n file name in SDcard "+fileName_encrptd+" \n file size in DB "+dbfilesize+" \n file length in SDcard "+sdcardfilesize);

                        if (isAvaibale == false || sdcardfilesize != dbfilesize) {

                            Log.i("Content file :", imageUrl);

                            fileName_encrptd = fileName_encrptd.replace("/", "");

                            if (isInternetOn()) {

                                //Thread Pool Executor Start (a thumbnail: to /.audi/, where it was looked for above)
                                threadPoolExecutor.execute(new LongThread(count, imageUrl, fileName_encrptd, new Handler(), false));
                                //Thread Pool Executor End

                            }
                        } else {
                            Log.i("Content file", "getActivity() file has already been downloaded " + fileName_encrptd);
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (count == course_conntentthumb.size()) {
                        Log.i("courseContnets.size ", "" + count);
                    }
                }

            }
            // As in the other pass, shutdown() comes after queueing, so the method returns while
            // the downloads are still running.
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Same copy pattern as the overload with no arguments, filtered by the three ids and a fourth
     * "0", and it also overwrites courseContnetsArrayList.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg(String dmode_id, String course_id, String sch_course_id) {
        List<CourseContnet> course_conntentthumb = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath(dmode_id, course_id, sch_course_id, "0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet course_content : courseContnetsArrayList) {

                course_conntentthumb.add(course_content);
            }

        }
        return course_conntentthumb;
    }

    /**
     * Copies the quiz media rows for the three ids and leaves the query result in
     * quizContnetsArrayList.
     */
    private List<QuizContent> getQuizContents(String dmode_id, String course_id, String sch_course_id) {
        List<QuizContent> quizcontent = new ArrayList<>();
        quizContnetsArrayList = dbHandler.getQuizContent(dmode_id, course_id, sch_course_id);
        if (quizContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + quizContnetsArrayList.size());
            for (QuizContent course_content : quizContnetsArrayList) {

                quizcontent.add(course_content);
            }

        }
        return quizcontent;
    }

    /**
     * Queues a LongThreadQuiz download for each quiz media file missing from /.audiQuizContent/.
     * Unlike the thumbnail passes, it has no size check, no per-item connectivity check and no
     * name conversion, so an existing file is never fetched again.
     */
    private void downloadQuizContent(String dmode_id, String schedule_course_id, String course_id) {

        if (!getQuizContents(dmode_id, schedule_course_id, course_id).isEmpty() && getQuizContents(dmode_id, schedule_course_id, course_id).size() > 0) {

            List<QuizContent> course_conntentquiz = getQuizContents(dmode_id, schedule_course_id, course_id);

            //Thread Pool Executor Start
            ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
            //Thread Pool Executor End

            int count = 0;
            if (course_conntentquiz.size() > 0) {
                for (QuizContent course_content : course_conntentquiz) {
                    // count rises before the try, so an item that throws still uses up its number.
                    count += 1;
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + course_content.getFile_path();
                        // The name keeps its leading "/": "quiz/q1.mp4" gives "/q1.mp4", and File
                        // collapses the doubled separator in the joined path. A path with no "/"
                        // makes substring(-1) throw, and that item is skipped.
                        String fileName = course_content.getFile_path().substring(course_content.getFile_path().lastIndexOf("/"));

                        File sd = Environment.getExternalStorageDirectory();
                        boolean isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audiQuizContent/" + fileName).exists();
                        Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audiQuizContent/" + fileName + "  " + isAvaibale);

                        if (isAvaibale == false) {

                            Log.i("Content file :", imageUrl);
                            //Thread Pool Executor Start
                            threadPoolExecutor.execute(new LongThreadQuiz(count, imageUrl, fileName, new Handler(), true));
                            //Thread Pool Executor End

                        } else {
                            Log.i("Content file", "getActivity() file has already been downloaded " + fileName);
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

            }
            // shutdown() follows the queueing, and the downloads keep running after this method
            // returns.
            threadPoolExecutor.shutdown();
        }
    }

    // Returns the number of course content files missing from storage
    private int totalFileCount() {
        // count_files grows by one for each content whose trimmed file_name is absent from
        // /.audiContent/; five contents with two present give 3. An item that throws is not
        // counted, and with no contents the result is 0.
        int count_files = 0;
        // Uses the fields dmode_id, schedule_course_id and course_id, which the tap handler sets
        // from the tapped row.
        if (!getCourseContents(dmode_id, schedule_course_id, course_id).isEmpty() && getCourseContents(dmode_id, schedule_course_id, course_id).size() > 0) {

            // The query runs a third time here for the walk, after two runs for the emptiness
            // check.
            for (CourseContnet course_content : getCourseContents(dmode_id, schedule_course_id, course_id)) {
                try {
                    String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + course_content.getFile_path();
                    String fileName = course_content.getFile_name().trim();

                    File sd = Environment.getExternalStorageDirectory();
                    boolean isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();

                    if (isAvaibale == false) {
                        count_files++;
                    }

                } catch (Exception e) {
                }
            }
            Log.i("totalCount ", "totalCount " + count_files);
        }
        return count_files;
    }

    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int noOfCores = Runtime.getRuntime().availableProcessors();
        int corepoolsize = noOfCores * 2;
        int maximumPoolSize = corepoolsize;
        long keepAliveTime = 60;

        return new ThreadPoolExecutor(
                corepoolsize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Picks the data source from the host activity's intent extras, checked in order: course_type
     * "1" gives mandatory courses, "2" gives getSelectedCourses with "Nomination", any non-null
     * course_status gives recommended courses, and anything else gives the "5", "0" list. It
     * replaces scheduledCoursesArrayList, switches between the list and the empty-list text, and
     * maps each row to a CRT in the same order.
     */
    private List<CRT> getCRTdata() {


        List<CRT> crtData = new ArrayList<>();
        // A course_type other than "1" or "2", or none at all, falls through to the course_status
        // test. course_status is only checked for null, so any value, even an empty one, selects
        // the recommended list.
        String course_type = getActivity().getIntent().getStringExtra("course_type");
        if ("1".equals(course_type)) {
            scheduledCoursesArrayList = dbHandler.getMandatoryCourses("1", "1");
        } else if ("2".equals(course_type)) {
            scheduledCoursesArrayList = dbHandler.getSelectedCourses("Nomination", "2");
        } else if (getActivity().getIntent().getStringExtra("course_status") != null) {
            scheduledCoursesArrayList = dbHandler.getRecomendedCourse("2", "Recommended_Courses");
        } else {
            scheduledCoursesArrayList = dbHandler.getScheduleCourseList("5", "0");
        }
        Log.i("scheduledCoursessize", "" + scheduledCoursesArrayList.size());
        if (scheduledCoursesArrayList.size() > 0) {
            crtRecyclerView.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses crtSched : scheduledCoursesArrayList) {

                // Both dates go through DateFormatchange() for display, while
                // DateUtils().getStatus() receives the raw stored strings; a date that fails to
                // parse shows as empty text.
                crtData.add(new CRT(crtSched.getNext_screen_id(), crtSched.getSchedule_course_id(), crtSched.getCourse_image_path(), crtSched.getImg(), crtSched.getSchedule_course_title(), crtSched.getCourse_name(), DateFormatchange(crtSched.getSchedule_start_date()), DateFormatchange(crtSched.getSchedule_end_date()), new DateUtils().getStatus(crtSched.getSchedule_start_date(), crtSched.getSchedule_end_date()), crtSched.getPre_reading_enable(), crtSched.getDmode_id(), crtSched.getStatus()));

            }
        } else {
            crtRecyclerView.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }

        return crtData;

    }

    /**
     * Parses a stored year-month-day hour:minute:second string and returns the two-digit day and
     * the short month name with a trailing space, the month name following the default locale. A
     * parse failure returns "". With "yyy" a four-digit year still parses in full, because
     * SimpleDateFormat reads the year literally for any pattern other than two letters.
     */
    private String DateFormatchange(String schedule_start_date) {
        String scheduledcourse_date = "";
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM ");
        Date date = null;
        try {
            date = originalFormat.parse(schedule_start_date);
            scheduledcourse_date = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return scheduledcourse_date;
    }

    /**
     * Wires the bottom toolbar: the news item and its counter view open Notify, the save item only
     * shows a toast, and back starts MainActivity. The listener is set before the menu is
     * inflated, which works because it is only consulted when an item is clicked.
     */
    private void initToolbars() {

        final Toolbar toolbarBottom = (Toolbar) v.findViewById(R.id.toolbar_bottom);

        toolbarBottom.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int id = item.getItemId();

                        switch (id) {

                            case R.id.action_news:

                                Intent news = new Intent(getActivity(), Notify.class);
                                startActivity(news);

                                break;

                            case R.id.action_save:
                                Toast.makeText(getActivity(), "refresh the page ", Toast.LENGTH_LONG).show();

                                break;
                            case R.id.action_back:

                                startActivity(new Intent(getActivity(), MainActivity.class));
                                break;
                        }

                        // Every click is reported as handled, including items outside the three
                        // cases.
                        return true;
                    }
                });
        toolbarBottom.inflateMenu(R.menu.main);
        MenuItem menuItem;

        menuItem = toolbarBottom.getMenu().findItem(R.id.action_news);
        // With the counter layout as the news item's action view, taps land on that view rather
        // than the menu item, so it needs its own click listener below to reach Notify.
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View count = MenuItemCompat.getActionView(menuItem);
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent newsss = new Intent(getActivity(), Notify.class);
                startActivity(newsss);
            }

        });

        Log.i("123c", "123c " + unread);
        // The badge reads unread, which only download() assigns here. Before that it is null and
        // the layout's default text stays.
        TextView  count1 = (TextView) count.findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                count1.setVisibility(View.GONE);

            } else {
                count1.setText(unread);
            }
            // Counts from 10 up get 10 sp text to fit two or more digits. unread has to be decimal
            // digits here, or Integer.parseInt throws NumberFormatException.
            if (Integer.parseInt(unread) > 9) {
                count1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }


    }

    /**
     * Checks network types 0 and 1, ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, and returns
     * true when either is connected or connecting. Every other state gives false, including a type
     * the device lacks, which networkState() maps to UNKNOWN.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);

        // Check for network connections
        if (networkState(connec, 0) == NetworkInfo.State.CONNECTED ||
                networkState(connec, 0) == NetworkInfo.State.CONNECTING ||
                networkState(connec, 1) == NetworkInfo.State.CONNECTING ||
                networkState(connec, 1) == NetworkInfo.State.CONNECTED) {
            // if connected with internet
            return true;

        } else if (networkState(connec, 0) == NetworkInfo.State.DISCONNECTED ||
                networkState(connec, 1) == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }


    /**
     * getNetworkInfo() returns null for a type the device does not have, and mapping that to
     * UNKNOWN keeps the caller's comparisons from dereferencing null.
     */
    private NetworkInfo.State networkState(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info != null ? info.getState() : NetworkInfo.State.UNKNOWN;
    }

    public void newdesign() {
    }
}
