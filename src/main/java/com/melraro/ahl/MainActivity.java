/*
 * Builds the home screen from three locally stored menu groups and runs a sync between the device
 * database and one web endpoint. onCreate fills three horizontal lists, reads the user id from the
 * stored login, schedules a repeating alarm and compares a stored version with the bundled one. It
 * then calls sync(), which uses the "synced" preference to decide whether to start
 * sync_progressdialog. That path reaches getScheduleData, which queues Volley POST requests per
 * login row: some upload pending local records, the others download course data into tables and
 * missing images to external storage. Every request posts a "module" value and expects
 * message.success and message.data in its JSON reply.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.melraro.ahl.Ask_expert.Ask_expert;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Notification.AlarmReceiver;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_data;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Online.Course.Online_Course;
import com.melraro.ahl.adapter.CommunicationCenterAdapter;
import com.melraro.ahl.adapter.LearingCenterAdapter;
import com.melraro.ahl.adapter.MyTrainingCenterAdapter;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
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
import com.melraro.ahl.model.DeletedCourses;
import com.melraro.ahl.model.Evolution;
import com.melraro.ahl.model.LastSyncData;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.NotificationListData;
import com.melraro.ahl.model.QuizDropDown;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.ScreenRecord;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.CertificateListData;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.EvolutionListData;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizDropDownListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.modelListData.ScreenRecListData;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.sessionList.CourseSessions;
import com.melraro.ahl.sessionList.CourseSessionsData;
import com.melraro.ahl.sessionList.CourseSessions_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertiesData;
import com.melraro.ahl.sessionPropertyList.CourseSessionProperties_Sqlfile;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsData;
import com.melraro.ahl.sessionSubjectsList.SessionSubjects_Sqlfile;
import com.melraro.ahl.utilityTools.FormData;
import com.melraro.ahl.utilityTools.FormShow;
import com.melraro.ahl.utilityTools.KPFormModuleData;
import com.melraro.ahl.utilityTools.KpiDBHandler;
import com.melraro.ahl.utilityTools.KpiFormActivity;
import com.melraro.ahl.utilityTools.KpiFormDb;
import com.melraro.ahl.utils.LongThread;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("RestrictedApi")
public class MainActivity extends DrawerActivity {

    /**
     * Prefix joined to the relative image and file paths the server returns. A course image path
     * "img/c1.png" is fetched from this base followed by "img/c1.png", while only the part after
     * the last '/' names the local copy.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.example/learn/web/";
    /**
     * Initial Volley timeout in milliseconds. With Volley's default of one retry and a backoff
     * multiplier of 1, a request that times out is sent once more with a 10000 ms timeout before
     * its error listener runs.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    LinearLayout comm_ll, util_ll, learn_ll;
    TextView comment_count;
    ImageView action_home, action_notify, action_sync;
    Context ctx;
    EditText name;
    CircleImageView circleImageView;
    int id;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Request code used to recognise the image picker result in onActivityResult. A result
     * arriving with any other request code is ignored there.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    MelraroDb melraroDb;
    /**
     * Readable database handle that putnotify, syncCourseQuiz and PutScreenRecord each reassign
     * before running their own query, so it only ever refers to the most recent of those reads.
     */
    SQLiteDatabase sb;
    Notify_sql notify_sql;
    CommunicationCenterAdapter communicationCenterAdapter;
    LearingCenterAdapter learingCenterAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Unread notification count as text, taken from notify_sql.getCount(). The badge and
     * notification code passes it to Integer.parseInt, so whenever it is not null it has to hold a
     * decimal integer or that code throws NumberFormatException.
     */
    String unread;
    /**
     * Message lines from notify_sql.getMsg(), reloaded each time unread is reloaded.
     * createNotification(String) turns each element into one line of the inbox-style notification,
     * so it has to be non-null by then.
     */
    ArrayList<String> msg;
    DBHandler dbHandler;
    /**
     * Each of these lists keeps the result of the latest reply that had at least one row. A reply
     * with an empty result leaves the earlier list in place, although the matching database call
     * still runs.
     */
    ArrayList<Last_sync> lastSyncDataArrayList;
    ArrayList<Notify_data> notify_dataArrayList;
    ArrayList<Evolution> evolution_list;
    ArrayList<Certificate> certificate_list;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<FormData> formDataArrayList;
    ArrayList<FormShow> formShowArrayList;
    KpiDBHandler kdbHandler;
    KpiFormDb formDb;
    ArrayList<Courses_Deleted> courses_deleteds;
    /**
     * Holds only the schedule_course_id of the last entry in the latest deleted-courses list. With
     * entries 4, 7 and 9 it ends as 9, because the loop overwrites it for every entry.
     */
    int deleted_schedule_id;
    RecyclerView recyclerViewCommunications;
    RecyclerView recyclerViewLearning;
    RecyclerView recyclerViewMyTraining;
    /**
     * Single endpoint for every request in this class. The server operation is chosen by the value
     * posted under the "module" key, never by a different path.
     */
    public static final String url = "https://learn.example/learn/web/webservice.php";
    List<MainMenu> mainMenuArrayList;
    ArrayList<String> mainMenuList = new ArrayList<>();
    /**
     * Module value posted by downloadform to fetch the form definitions. Unlike the per-user
     * downloads, that request carries no user id.
     */
    public static final String formModule = "getKpimodel";
    MyTrainingCenterAdapter myTrainingCenterAdapter;


    /**
     * Runs setup in a fixed order: lists, table helpers, login lookup, alarm, unread count,
     * version check and finally sync(). sync() comes last so the table helpers and user_id it
     * relies on already exist when its requests start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the inherited frameLayout so it sits inside the drawer's
        // container. Every findViewById call below depends on this inflation having happened
        // first.
        getLayoutInflater().inflate(R.layout.activity_main, frameLayout);
        setTitle("AH-Learning");
        dbHandler = new DBHandler(getApplicationContext());
        melraroDb = new MelraroDb(this);
        linearLayoutManager = new LinearLayoutManager(this);
        ctx = this;
        notify_sql = new Notify_sql(ctx);

        // data is reused for all three groups. Each adapter receives the list returned at that
        // moment, so assigning a new list to data afterwards leaves an adapter built earlier on
        // its own list. Group 1 feeds the communication row, group 2 the learning row and group 3
        // the row in mytraining_view.
        data = getCommunicationData();
        Log.i("getCommunicationData", "getCommunicationData:- " + data.size());
        comm_ll = (LinearLayout) findViewById(R.id.comm_ll);
        // An empty group hides its whole section container. The RecyclerView below is still given
        // an adapter over the empty list, so the later setup never meets a null adapter.
        if (data.size() == 0) {
            comm_ll.setVisibility(View.GONE);
        }
        recyclerViewCommunications = (RecyclerView) findViewById(R.id.communication_view);
        // setHasFixedSize tells the RecyclerView that changes to the adapter's items do not change
        // the view's own size, so it can skip re-measuring itself when items change.
        recyclerViewCommunications.setHasFixedSize(true);
        communicationCenterAdapter = new CommunicationCenterAdapter(ctx, data);
        recyclerViewCommunications.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCommunications.setAdapter(communicationCenterAdapter);

        data = getLearningData();
        Log.i("getLearningData", "getLearningData:- " + data.size());
        learn_ll = (LinearLayout) findViewById(R.id.learn_ll);
        if (data.size() == 0) {
            learn_ll.setVisibility(View.GONE);
        }
        recyclerViewLearning = (RecyclerView) findViewById(R.id.learing_view);
        recyclerViewLearning.setHasFixedSize(true);
        learingCenterAdapter = new LearingCenterAdapter(ctx, data);
        recyclerViewLearning.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewLearning.setAdapter(learingCenterAdapter);

        data = getUtilityData();
        Log.i("getUtilityData", "getUtilityData:- " + data.size());
        util_ll = (LinearLayout) findViewById(R.id.util_ll);
        if (data.size() == 0) {
            util_ll.setVisibility(View.GONE);
        }
        recyclerViewMyTraining = (RecyclerView) findViewById(R.id.mytraining_view);
        recyclerViewMyTraining.setHasFixedSize(true);
        myTrainingCenterAdapter = new MyTrainingCenterAdapter(ctx, data);
        recyclerViewMyTraining.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMyTraining.setAdapter(myTrainingCenterAdapter);

        dbHandler = new DBHandler(getApplicationContext());
        // Table helpers for sessions, session properties and session subjects. They must exist
        // before sync() runs, because the response handlers of the session downloads call them
        // when replies arrive.
        cs_dbhandler = new CourseSessions_Sqlfile(getApplicationContext());
        csp_dbhandler = new CourseSessionProperties_Sqlfile(getApplicationContext());
        ss_dbhandler = new SessionSubjects_Sqlfile(getApplicationContext());

        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // Username stored by the login flow in the "loginData" preferences. When nothing is stored
        // this is null and getUserLoginArrayList receives null.
        String username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);

        // With several matching rows the loop leaves user_id holding the last row's id. With a
        // null result the loop is skipped and user_id keeps whatever value it had before.
        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {
                user_id = userLogin.getUserid();
            }
        }

        // Called on every creation of this activity. Because its PendingIntent is the same each
        // time, each call replaces the alarm set by the previous one rather than adding a second
        // alarm.
        handleNotification();
        // unread and msg are read once here. initToolbars and createNotification(String) use these
        // values until a later response reloads them.
        unread = notify_sql.getCount();
        Log.i("urrr", "urrr" + unread);
        msg = notify_sql.getMsg();


        // The stored version defaults to "0". Integer.parseInt throws NumberFormatException if
        // either this preference or R.string.version is not a decimal integer, which would stop
        // onCreate at this point.
        String versionR = loginPreferences.getString("version", "0");
        final String store_url = loginPreferences.getString("storeurl", "https://play.google.com/store/apps/details?id=com.tuneeem.audi&hl=en");
        int CurrentVersion = Integer.parseInt(versionR);
        Log.i("currentversion", "currentversion " + CurrentVersion);

        String version = getString(R.string.version);
        int previous_version = Integer.parseInt(version);
        Log.i("previous_version", "previous_version " + previous_version);
        // Only a strictly higher stored version shows the prompt. A stored "12" against a bundled
        // "11" shows it, while equal or lower values skip both the dialog and the notification.
        if (CurrentVersion > previous_version) {
            // Dialog without a title bar built from the apk_update layout. "Update" opens the
            // store link and leaves the dialog open; the cancel icon closes it.
            final Dialog passworddialog = new Dialog(ctx);
            passworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passworddialog.setContentView(R.layout.apk_update);
            Button submit = (Button) passworddialog.findViewById(R.id.submit);
            submit.setText("Update");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(store_url));
                    startActivity(intent);

                }
            });

            ImageView cancel = (ImageView) passworddialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passworddialog.cancel();
                }
            });
            // The layout parameters are applied after show(), copying the window's current
            // attributes and overriding only the size, so the dialog spans the full width and
            // wraps its content in height.
            passworddialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = passworddialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            String test = "New Version Launched Please Update!!";
            // Also posts a notification whose tap opens the same store link, so the link can still
            // be reached after the dialog is dismissed.
            createNotification(test, store_url);
        }
        sync();
    }

    /**
     * Posts notification id 1 with content as its title; tapping it opens url through ACTION_VIEW,
     * and auto-cancel removes it once tapped. The other createNotification overload also uses id
     * 1, so whichever of the two runs later replaces the notification the other posted.
     */
    private void createNotification(String content, String url) {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.piramalogo)
                        .setContentTitle(content);
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent notifyIntent = new Intent(Intent.ACTION_VIEW);
        notifyIntent.setData(Uri.parse(url));
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        mBuilder.setContentIntent(notifyPendingIntent);
        mNotifyMgr.notify(1, mBuilder.build());
    }

    /**
     * Chooses the sync path from the "synced" preference. A missing value or "" is treated as the
     * first run and syncs at once under a progress dialog. "no" asks the user, but only when
     * isInternetOn() is true. "yes" and any other stored text do nothing.
     */
    void sync() {
        String sync_sp = loginPreferences.getString("synced", "");
        Log.i("", "Pro::- ProgressActivity sync sync_sp: " + sync_sp);
        if (sync_sp.equals("")) {
            sync_progressdialog();
        } else if (sync_sp.equals("no")) {
            if (isInternetOn()) {
                sync_alert();
            }
        } else if (sync_sp.equals("yes")) {
        }
    }
    /**
     * Thirty seconds. The progress dialog closes after this delay whether or not the replies have
     * arrived, since the requests complete asynchronously and nothing here waits on them.
     */
    long delayInMillis = 30000;
    /**
     * Shows a spinner the user cannot cancel, queues every request, then marks the sync as done
     * straight away, before any reply. A request that later fails therefore still leaves "synced"
     * set to "yes".
     */
    void sync_progressdialog() {
        final ProgressDialog loading = new ProgressDialog(this, R.style.CustomDialog);
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.setMessage("Sync in progress...");
        loading.setCancelable(false);
        loading.show();
        getScheduleData();
        synced();
        // The task cancels its own Timer before closing the dialog, so the timer's thread ends
        // after this single run instead of waiting for further tasks.
        final Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            public void run() {
                timer2.cancel();
                loading.cancel();
            }
        }, delayInMillis);
    }

    /**
     * commit() writes the preference synchronously, so a later sync() call during the same launch
     * already reads "yes" and takes no action.
     */
    private void synced() {
        loginPrefsEditor.putString("synced", "yes");
        loginPrefsEditor.commit();
    }

    /**
     * Button labels are set against their usual roles: the positive "Later" only marks the sync as
     * done, and the negative "Now" runs the full sync with its dialog. The dialog cannot be
     * cancelled, so one of the two has to be pressed.
     */
    void sync_alert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Sync...");
        builder1.setMessage("Do You Want to sync ?");
        builder1.setCancelable(false);
        builder1.setPositiveButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                synced();
                dialog.cancel();
            }
        });
        builder1.setNegativeButton("Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sync_progressdialog();
            }
        });
        builder1.show();

    }
    /**
     * Reads the first entry of the LearningCenter string array into a local. It throws
     * ArrayIndexOutOfBoundsException if that array is empty.
     */
    private void selectFirstItemAsDefault() {
        String firstItem = getResources().getStringArray(R.array.LearningCenter)[0];
    }
    /**
     * Appends every main menu title, in the order the database returns them, to mainMenuList. The
     * list is never cleared, so a second call appends all titles again after the first set.
     */
    private void initItems() {
        mainMenuArrayList = dbHandler.getMainMenu();
        if (mainMenuArrayList.size() > 0) {
            for (MainMenu mainMenu : mainMenuArrayList) {
                mainMenuList.add(mainMenu.getMenu_title());
            }
        }

    }
    /**
     * Handles the image picker result. Only request code RESULT_LOAD_IMAGE together with RESULT_OK
     * and a non-null Intent is processed; a cancelled pick falls through without any change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Asks the picked URI for its DATA column. moveToFirst has to find a row, otherwise
            // getString on the cursor fails.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            // String picturePath contains the path of selected Image
            circleImageView = (CircleImageView) findViewById(R.id.circleView);
            // If getBitmapFromUri throws IOException the bitmap stays null, and passing null to
            // setImageBitmap clears the circle view's image.
            Bitmap bmFromUri = null;
            try {
                bmFromUri = getBitmapFromUri(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            circleImageView.setImageBitmap(bmFromUri);
        }


    }

    /**
     * Opens the URI read-only through the content resolver and decodes the whole image at full
     * size. It returns null when the bytes are not a decodable image, and throws
     * FileNotFoundException, an IOException, when the URI cannot be opened.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Helpers for the session, session property and subject tables. They are created in onCreate
     * and used only inside the matching response handlers.
     */
    CourseSessions_Sqlfile cs_dbhandler;
    CourseSessionProperties_Sqlfile csp_dbhandler;
    SessionSubjects_Sqlfile ss_dbhandler;

    /**
     * Latest session, subject and session-property results. courseSessionArrayList is assigned
     * even for an empty reply; the other two only when their reply has rows.
     */
    ArrayList<CourseSessions> courseSessionArrayList;

    ArrayList<SessionSubjects> sessionSubjetsArrayList;
    ArrayList<CourseSessionProperties> courseSessionPropertyArrayList;

    /**
     * For each stored login row, queues the uploads and downloads in the order written. Volley can
     * deliver the replies in another order, and none of these handlers waits for another, so each
     * request has to make sense on its own.
     */
    private void getScheduleData() {
        String username = loginPreferences.getString("username", null);
        // Log.i throws NullPointerException for a null message, so when no username is stored the
        // sync stops here and no request is queued.
        Log.i("UserName", username);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);

        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {
                Log.i("User Id", userLogin.getUserid());
                // Queue order puts the putnotify and syncCourseQuiz uploads before the downloads,
                // and PutScreenRecord last. The per-user downloads all post the same userid.
                putnotify(userLogin.getUserid());
                syncCourseQuiz(userLogin.getUserid());
                getScheduleDataFromServer(userLogin.getUserid());
                getCourseSessionDataFromServer(userLogin.getUserid());
                getCourseSessionPropertyDataFromServer(userLogin.getUserid());
                getSessionSubjectsDataFromServer(userLogin.getUserid());
                getCourseQuiz(userLogin.getUserid());
                getQuizDropDown(userLogin.getUserid());
                getCourseContentData(userLogin.getUserid());
                getPreReadMat(userLogin.getUserid());
                getCourseParticipant(userLogin.getUserid());
                getEvolution(userLogin.getUserid());
                getCertificate(userLogin.getUserid());
                PutScreenRecord(userLogin.getUserid());
            }
        }
    }

    /**
     * Fetches the form definitions with module getKpimodel. On a successful reply it stores them
     * through kdbHandler.insertFormData and only then starts KpiFormActivity, so the form screen
     * opens after the insert has run.
     */
    private void downloadform() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("kpi response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            // success is compared as text, so both a JSON boolean true and the
                            // string "true" pass. Any other value skips the rest of the handler
                            // without any message to the user.
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Data: ", job.getString("data").toString());

                                KPFormModuleData kpFormModuleData = gson.fromJson(job.getString("data").toString(), KPFormModuleData.class);
                                if (kpFormModuleData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getSessionSubjectsDataFromServer sessionSubjectsArrayList: " + kpFormModuleData.getResult().size());
                                    // formDataArrayList keeps its previous value when the result
                                    // is empty. The insert below still receives the whole parsed
                                    // object either way.
                                    formDataArrayList = kpFormModuleData.getResult();
                                }

                                kdbHandler.insertFormData(kpFormModuleData);
                                startActivity(new Intent(MainActivity.this, KpiFormActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // The error listener is empty, so a timeout or HTTP error leaves local data
                    // unchanged and shows the user nothing. The same holds for every request in
                    // this class.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The "module" key value selects the server operation. This request carries no
                // user id.
                params.put(model, formModule);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Hands the request to the queue held by MelraroApplication. The call returns at once, and
        // the listeners run later when a reply or error arrives.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Uploads the portal ids of notifications marked read. Each notify row with read_status '1'
     * becomes {"portal_id": p_id}: rows with p_id 7 and 9 give [{"portal_id":7},{"portal_id":9}],
     * and no rows give "[]", which is still sent. The reply is parsed but only logged, so no local
     * data changes.
     */
    private void putnotify(final String userid) {
        String final_notifycourse_quiz_val;
        JSONArray notifycourse_quiz_arr = new JSONArray();

        try {
            sb = melraroDb.getReadableDatabase();
            String notifycourse = "select * from notify where read_status='1'";
            Cursor cursor_notify_course_quiz = sb.rawQuery(notifycourse, null);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist query: " + notifycourse);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist cursor: " + cursor_notify_course_quiz.getCount());
            ArrayList<Notify_data> notifycourse_list = new ArrayList<Notify_data>();
            Notify_data quiz_model = new Notify_data(ctx);

            if (cursor_notify_course_quiz != null && cursor_notify_course_quiz.getCount() > 0) {
                if (cursor_notify_course_quiz.moveToFirst()) {
                    do {
                        JSONObject notifycourse_quiz_obj = new JSONObject();
                        notifycourse_quiz_obj.put("portal_id", cursor_notify_course_quiz.getInt(cursor_notify_course_quiz.getColumnIndex("p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler Notify MOBILE_P_ID id: " + cursor_notify_course_quiz.getInt(cursor_notify_course_quiz.getColumnIndex("mobile_id")));
                        notifycourse_quiz_arr.put(notifycourse_quiz_obj);
                        Log.i("Pro::- ", "Pro::- DBHandler notifycourse inside notifycourse_quiz_arr: " + notifycourse_quiz_arr);
                    } while (cursor_notify_course_quiz.moveToNext());
                }
            }
            cursor_notify_course_quiz.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array is serialised even if building it stopped on a JSONException, so the objects
        // added before that point are still sent.
        final_notifycourse_quiz_val = notifycourse_quiz_arr.toString();
        Log.i("", "Pro::- Uploading notify Json " + final_notifycourse_quiz_val);

        final String finalNotify_course_quiz_val = final_notifycourse_quiz_val;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                NotificationListData notificationListData = gson.fromJson(job.getString("data").toString(), NotificationListData.class);
                                if (notificationListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + notificationListData.getResult().size());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Posts module putNotify with the JSON array text under "data".
                params.put(model, "putNotify");
                params.put("data", finalNotify_course_quiz_val);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads notifications for userid, stores them and refreshes the unread badge. The badge
     * update uses comment_count, which initToolbars assigns, so it must have run before a reply
     * arrives.
     */
    private void getNotifytext(final String userid) {
        Log.e("123userid", userid);
        Log.e("notify url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify Participant response", "notify;-" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Notify: ", job.getString("data").toString());

                                NotificationListData notificationListData = gson.fromJson(job.getString("data").toString(), NotificationListData.class);
                                if (notificationListData.getResult().size() > 0) {
                                    Log.e("Notify Participant: ", "" + notificationListData.getResult().size());
                                    notify_dataArrayList = notificationListData.getResult();
                                }
                                // The insert runs before the count is reloaded, so notifications
                                // from this reply are included in the unread value shown on the
                                // badge.
                                dbHandler.insertNotify(notificationListData);
                                unread = notify_sql.getCount();
                                Log.i("urrr", "urrr" + unread);
                                msg = notify_sql.getMsg();
                                // Badge rules: "0" hides the counter and any other value is
                                // written into it. Above 9 the text shrinks to 10sp to fit two or
                                // more digits, so "12" appears as 12 in the smaller size. A null
                                // unread leaves the badge as it was.
                                if (unread != null) {
                                    if (unread.equals("0")) {
                                        comment_count.setVisibility(View.GONE);
                                    } else {
                                        comment_count.setText(unread);
                                    }
                                    if (Integer.parseInt(unread) > 9) {
                                        comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                    }
                                    Integer.parseInt(unread);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getNotifymodel");
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads evaluation rows for userid under module getEvolutionModule and passes them to
     * insertEv_Module. An empty result still reaches the insert, while evolution_list keeps its
     * earlier contents.
     */
    private void getEvolution(final String userid) {
        Log.e("evuserid", userid);
        Log.e("qus url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Evolution response", "Prm" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("EvData: ", job.getString("data").toString());

                                EvolutionListData evolutionListData = gson.fromJson(job.getString("data").toString(), EvolutionListData.class);
                                if (evolutionListData.getResult().size() > 0) {
                                    Log.e("Evolution list: ", "" + evolutionListData.getResult().size());
                                    evolution_list = evolutionListData.getResult();
                                }

                                dbHandler.insertEv_Module(evolutionListData);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getEvolutionModule");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces the session subjects table. clearCourseSessionTable on ss_dbhandler runs before
     * insertsessionSubjects, so rows absent from a successful reply do not remain. An error or a
     * success value other than "true" returns before the clear, leaving the table as it was.
     */
    private void getSessionSubjectsDataFromServer(final String userid) {
        Log.e("userid", userid);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionSubjectList response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Data: ", job.getString("data").toString());

                                SessionSubjectsData sessionSubjectsData = gson.fromJson(job.getString("data").toString(), SessionSubjectsData.class);

                                // The clear comes after the parse, so a reply whose data cannot be
                                // parsed leaves the old rows in place.
                                ss_dbhandler.clearCourseSessionTable();

                                if (sessionSubjectsData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getSessionSubjectsDataFromServer sessionSubjectsArrayList: " + sessionSubjectsData.getResult().size());
                                    sessionSubjetsArrayList = sessionSubjectsData.getResult();
                                }

                                ss_dbhandler.insertsessionSubjects(sessionSubjectsData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getSessionSubjects");
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces the session properties table in the same way: csp_dbhandler clears it after a
     * successful parse, then insertCourseSessionProperties writes the new rows.
     */
    private void getCourseSessionPropertyDataFromServer(final String userid) {
        Log.e("userid", userid);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionPropertyList response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Data: ", job.getString("data").toString());

                                CourseSessionPropertiesData courseSessionPropertiesData = gson.fromJson(job.getString("data").toString(), CourseSessionPropertiesData.class);
                                csp_dbhandler.clearCourseSessionTable();
                                if (courseSessionPropertiesData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + courseSessionPropertiesData.getResult().size());
                                    courseSessionPropertyArrayList = courseSessionPropertiesData.getResult();
                                }

                                csp_dbhandler.insertCourseSessionProperties(courseSessionPropertiesData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseSessionProperties");
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Refreshes sessions and fetches their images. The table is cleared and refilled from result,
     * then the same data text is parsed again as DeleteSessionsData and passed to deleteSessions,
     * so one payload carries both the sessions to keep and the ones to drop.
     */
    private void getCourseSessionDataFromServer(final String userid) {
        Log.e("userid", userid);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionList response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Data: ", job.getString("data").toString());

                                CourseSessionsData courseSessionsData = gson.fromJson(job.getString("data").toString(), CourseSessionsData.class);
                                cs_dbhandler.clearCourseSessionTable();
                                // Assigned even when the list is empty, unlike most lists here, so
                                // the image loop below only ever works on this reply's sessions.
                                courseSessionArrayList = courseSessionsData.getResult();
                                if (courseSessionsData.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + courseSessionsData.getResult().size());
                                }

                                cs_dbhandler.insertCourseSessions(courseSessionsData);
                                DeleteSessionsData Sessionsdata = gson.fromJson(job.getString("data").toString(), DeleteSessionsData.class);

                                cs_dbhandler.deleteSessions(Sessionsdata);

                                // For each session image the local name is the text after the last
                                // '/', so "img/s/12.png" gives "12.png", and a path with no '/' is
                                // used whole. Files already in the content folder are skipped.
                                // Missing ones go to the inherited executor as LongThread tasks
                                // carrying the index, the full URL, the name and true.
                                for (int i = 0; i < courseSessionArrayList.size(); i++) {
                                    try {
                                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseSessionArrayList.get(i).getSession_image_path();
                                        Log.i("Session image", "Session image imageUrl " + imageUrl);
                                        String afterTrim = courseSessionArrayList.get(i).getSession_image_path().trim();
                                        String fileName = afterTrim.substring(afterTrim.lastIndexOf("/") + 1);
                                        File file = Environment.getExternalStorageDirectory();
                                        boolean isAvaibale = new File(file.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();
                                        Log.i("isAvaibale ", " " + file.getAbsolutePath() + "/.audiContent/" + fileName + "  " + isAvaibale);
                                        if (!isAvaibale) {
                                            Log.i("Session image", "This file is downloading " + fileName);
                                            executor.execute(new LongThread(i, imageUrl, fileName, new Handler(), true));
                                        } else {
                                            Log.i("Thumbnail_image", "This file has already been downloaded " + fileName);
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseSessions");
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Queues downloads for content thumbnails that are not yet in the thumbnail folder. The local
     * pool has twice the processor count as both core and maximum size, for example 8 threads on 4
     * cores, with a 60 s keep-alive and an unbounded queue, so submitting never blocks. The name
     * comes from getThumbnail_image rather than from the path, and LongThread receives false.
     */
    private void downloadThumnailImages() {
        if (!getCourseContentsThumbnailImg().isEmpty() && getCourseContentsThumbnailImg().size() > 0) {

            List<CourseContnet> courseContentThumbnaiImagelist = getCourseContentsThumbnailImg();
            int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
            // Creates a thread pool manager
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    NUMBER_OF_CORES * 2,
                    NUMBER_OF_CORES * 2,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());

            for (int i = 0; i < courseContentThumbnaiImagelist.size(); i++) {
                for (CourseContnet courseContnet : courseContentThumbnaiImagelist) {
                    try {
                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + courseContnet.getThumbnail_image_path();
                        String fileName = courseContnet.getThumbnail_image().trim();
                        File file = Environment.getExternalStorageDirectory();
                        boolean isAvaibale = new File(file.getAbsolutePath().toString() + "/.audi/" + fileName).exists();
                        Log.i("isAvaibale ", " " + file.getAbsolutePath() + "/.audi/" + fileName + "  " + isAvaibale);
                        if (!isAvaibale) {
                            Log.i("Thumbnail_image", "This file is downloading " + fileName);
                            executor.execute(new LongThread(i, imageUrl, fileName, new Handler(), false));
                        } else {
                            Log.i("Thumbnail_image", "This file has already been downloaded " + fileName);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    ArrayList<CourseContnet> courseContnetsArrayList = null;

    /**
     * Copies every row returned by dbHandler.getThumbnaiImagePath into a new list. Each call
     * queries the database again and also overwrites courseContnetsArrayList.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg() {
        List<CourseContnet> contentThumbnailPathList = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath();
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet item : courseContnetsArrayList) {
                contentThumbnailPathList.add(item);
            }
        }
        return contentThumbnailPathList;
    }

    /**
     * Refreshes scheduled courses: inserts result, parses the same data text as DeletedCourses and
     * passes it to dbhandler.deleteScheduledCourses, then queues downloads of missing course
     * images into the content folder.
     */
    private void getScheduleDataFromServer(final String userid) {
        Log.e("userid", userid);
        Log.e("ScheduleCourse url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Dataschedule: ", job.getString("data").toString());
                                Log.i("dataschedulecours", "dataschedulecours" + job.getString("data").toString());

                                ScheduleData schedulleData = gson.fromJson(job.getString("data").toString(), ScheduleData.class);
                                scheduledCoursesArrayList = schedulleData.getResult();
                                if (schedulleData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + schedulleData.getResult().size());
                                }

                                dbHandler.insertScheduledCourses(schedulleData);
                                // The deleted list comes from the same payload as the courses to
                                // insert. The insert runs first, so a course that appears in both
                                // lists is inserted and then removed again.
                                DeletedCourses dc = gson.fromJson(job.getString("data").toString(), DeletedCourses.class);
                                Log.i("Learning Hub", "dc.getDeleted().size():-  " + dc.getDeleted().size());
                                if (dc.getDeleted().size() > 0) {
                                    courses_deleteds = dc.getDeleted();
                                    Log.i("courses_deleteds", "courses_deleteds" + courses_deleteds.size());
                                    for (Courses_Deleted cd : courses_deleteds) {
                                        deleted_schedule_id = cd.getSchedule_course_id();
                                        Log.i("schedule_id", "schedule_id " + deleted_schedule_id);
                                    }
                                    Log.i("deleted_schedule_id", "deleted_schedule_id " + deleted_schedule_id);
                                }

                                dbhandler.deleteScheduledCourses(dc);

                                for (int i = 0; i < scheduledCoursesArrayList.size(); i++) {
                                    try {
                                        String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + scheduledCoursesArrayList.get(i).getCourse_image_path();
                                        String afterTrim = scheduledCoursesArrayList.get(i).getCourse_image_path().trim();
                                        String fileName = afterTrim.substring(afterTrim.lastIndexOf("/") + 1);
                                        File file = Environment.getExternalStorageDirectory();
                                        // mkdir creates only the final folder level, under the
                                        // external storage root. It runs inside the loop, so from
                                        // the second course on the folder already exists and
                                        // nothing is created.
                                        String folderPath = file.getAbsolutePath().toString() + "/.audiContent";
                                        File folder = new File(folderPath);
                                        if (!folder.exists()) {
                                            boolean iscreated = folder.mkdir();
                                        }
                                        boolean isAvaibale = new File(file.getAbsolutePath().toString() + "/.audiContent/" + fileName).exists();
                                        Log.i("isAvaibale ", " " + file.getAbsolutePath() + "/.audiContent/" + fileName + "  " + isAvaibale);
                                        // Same rule as for session images: an existing file name
                                        // is skipped and a missing one is queued on the executor
                                        // with true as the last argument.
                                        if (!isAvaibale) {
                                            Log.i("Course image", "This file is downloading " + fileName);
                                            executor.execute(new LongThread(i, imageUrl, fileName, new Handler(), true));
                                        } else {
                                            Log.i("Thumbnail_image", "This file has already been downloaded " + fileName);
                                        }

                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getScheduledCourses_coursera");
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Latest non-empty results of the quiz, dropdown, pre-reading, participant and screen record
     * replies. quiz_list is written by both the quiz upload and the quiz download handlers.
     */
    ArrayList<CourseQuiz> quiz_list;
    ArrayList<QuizDropDown> quiz_dropdown_list;
    ArrayList<CoursePreReadingMeterial> coursePreReadingMeterials_list;
    ArrayList<CourseParticipants> courseParticipant_list;
    ArrayList<ScreenRecord> screen_list;

    /**
     * Uploads locally recorded quiz answers. Every course_quiz row with sync_mode 'RS' becomes a
     * JSON object of 21 fields, and the array is posted as "data" under module putCourseQuiz_FLD.
     * The reply's quiz list goes to dbHandler.updateQuiz. The posted userid comes from the user_id
     * field set in onCreate.
     */
    private void syncCourseQuiz(String userid) {
        Log.i("Pro::- ", "Pro::- ProgressActivity syncCourseQuiz user_id: " + user_id);

        String final_add_sync_course_quiz_val;
        JSONArray add_sync_course_quiz_arr = new JSONArray();

        try {
            sb = melraroDb.getReadableDatabase();
            String sync = "select * from  course_quiz where sync_mode='RS'";
            Cursor cursor_sync_course_quiz = sb.rawQuery(sync, null);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList query: " + sync);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList cursor: " + cursor_sync_course_quiz.getCount());
            ArrayList<Question_model> course_que_list = new ArrayList<Question_model>();
            Question_model quiz_model = new Question_model();

            if (cursor_sync_course_quiz != null && cursor_sync_course_quiz.getCount() > 0) {
                if (cursor_sync_course_quiz.moveToFirst()) {
                    do {
                        JSONObject add_sync_course_quiz_obj = new JSONObject();
                        // Column names become JSON keys unchanged. Text columns are read with
                        // getString and numeric ones with getInt, and a null numeric column reads
                        // as 0.
                        add_sync_course_quiz_obj.put("dmode_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file_enable", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("upload_file_enable")));
                        add_sync_course_quiz_obj.put("upload_file", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("upload_file")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("question_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);
                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);

                    } while (cursor_sync_course_quiz.moveToNext());
                }
            }
            cursor_sync_course_quiz.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When no row matches, the posted data is "[]" and the request is still sent.
        final_add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + final_add_sync_course_quiz_val);

        final String finalAdd_sync_course_quiz_val = final_add_sync_course_quiz_val;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                QuizListData quizListData = gson.fromJson(job.getString("data").toString(), QuizListData.class);
                                if (quizListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quizListData.getResult().size());
                                    quiz_list = quizListData.getResult();
                                }
                                dbHandler.updateQuiz(quizListData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "putCourseQuiz_FLD");
                params.put("data", finalAdd_sync_course_quiz_val);
                params.put("userid", user_id);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads course quiz questions for userid and hands the whole reply to insertQuiz, even
     * when result is empty. No table is cleared beforehand, unlike the session downloads.
     */
    private void getCourseQuiz(final String userid) {
        Log.e("dquserid", userid);
        Log.e("qus url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("quiz_res", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                QuizListData quizListData = gson.fromJson(job.getString("data").toString(), QuizListData.class);
                                if (quizListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quizListData.getResult().size());
                                    quiz_list = quizListData.getResult();
                                }
                                dbHandler.insertQuiz(quizListData);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseQuiz");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads quiz dropdown options under module getQuizDropDown and passes the parsed reply to
     * insertQuizDropDown without clearing the table first.
     */
    private void getQuizDropDown(final String userid) {
        Log.e("dquserid", userid);
        Log.e("qus url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("quiz_res_dd", response);
                        Log.i("", " QuizDropDown response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.i("", " QuizDropDown quzData : " + job.getString("data").toString());

                                QuizDropDownListData quizDropDownListData = gson.fromJson(job.getString("data").toString(), QuizDropDownListData.class);
                                if (quizDropDownListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quizDropDownListData.getResult().size());
                                    quiz_dropdown_list = quizDropDownListData.getResult();
                                }
                                dbHandler.insertQuizDropDown(quizDropDownListData);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getQuizDropDown");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads pre-reading material rows for userid under module getCoursePreReadingMaterial and
     * passes them to insertPrm.
     */
    private void getPreReadMat(final String userid) {
        Log.e("dquserid", userid);
        Log.e("qus url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("PreReading response", "Prm" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                PreReadingListData preReadingListData = gson.fromJson(job.getString("data").toString(), PreReadingListData.class);
                                if (preReadingListData.getResult().size() > 0) {
                                    Log.e("PreReadinglist: ", "" + preReadingListData.getResult().size());
                                    coursePreReadingMeterials_list = preReadingListData.getResult();
                                }
                                dbHandler.insertPrm(preReadingListData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCoursePreReadingMaterial");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads course participants for userid under module getParticipant and passes them to
     * insertParticipant.
     */
    private void getCourseParticipant(final String userid) {
        Log.e("dquserid", userid);
        Log.e("participant url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Course Participant response", "participant;-" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Participant: ", job.getString("data").toString());

                                ParticipantListData participantListData = gson.fromJson(job.getString("data").toString(), ParticipantListData.class);
                                if (participantListData.getResult().size() > 0) {
                                    Log.e("Course Participant: ", "" + participantListData.getResult().size());
                                    courseParticipant_list = participantListData.getResult();
                                }
                                dbHandler.insertParticipant(participantListData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getParticipant");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Downloads course certificates for userid under module getCourseCertificate and passes them
     * to insertCertificate.
     */
    private void getCertificate(final String userid) {
        Log.e("dquserid", userid);
        Log.e("qus url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Certificate response", "Prm" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                CertificateListData certificateListData = gson.fromJson(job.getString("data").toString(), CertificateListData.class);
                                if (certificateListData.getResult().size() > 0) {
                                    Log.e("Certificatelist: ", "" + certificateListData.getResult().size());
                                    certificate_list = certificateListData.getResult();
                                }
                                dbHandler.insertCertificate(certificateListData);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseCertificate");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Latest non-empty course content result from getCourseContentData.
     */
    ArrayList<CourseContnet> course_contentlist;

    /**
     * Refreshes course content. It inserts result, then reads the same data text as
     * DeleteContentsData, removes those rows through dbhandler.deleteContents and afterwards
     * deletes their stored files with deleteCourseContentData. The database removal runs before
     * the file removal, and both work from the same parsed list.
     */
    private void getCourseContentData(final String userid) {
        Log.e("dquserid", userid);
        Log.e("content url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("data response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("contenDta: ", job.getString("data").toString());

                                CourseContentData courseContentData = gson.fromJson(job.getString("data").toString(), CourseContentData.class);
                                if (courseContentData.getResult().size() > 0) {
                                    Log.e("content: ", "" + courseContentData.getResult().size());
                                    course_contentlist = courseContentData.getResult();
                                }
                                dbHandler.insertCourseContentData(courseContentData);
                                Log.e("insertContentData", courseContentData.toString());
                                DeleteContentsData DeleteContents = gson.fromJson(job.getString("data").toString(), DeleteContentsData.class);
                                dbhandler.deleteContents(DeleteContents);
                                deleteCourseContentData(DeleteContents);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseContent");
                params.put("userid", userid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Encryption helper and name fields shared by deleteCourseContentData. They are instance state
     * overwritten for every deleted entry, so after a call they hold the values of the last entry
     * processed.
     */
    ContentEncryption je;
    String fileName = "", fileName_encrptd = "", fileNameext_encrptd = "", fileName_decryptd = "", fileNameext_decryptd = "", fileName_encdecryptd = "";

    /**
     * For each deleted content entry, derives the stored file name by encrypting the original name
     * with ContentEncryption and je.key, then deletes that file from the content folder if it
     * exists. An empty deleted list does nothing.
     */
    private void deleteCourseContentData(DeleteContentsData DeleteContents) {

        je = new ContentEncryption();
        ArrayList<DeleteContents> deleteContentsArrayList = DeleteContents.getDeleted();
        Log.i("deletecontents","deletecontents "+deleteContentsArrayList.size());
        if (deleteContentsArrayList.size() > 0) {
            for (DeleteContents deletecontents : deleteContentsArrayList) {
                try {
                    String imageUrl = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + deletecontents.getFile_name();
                    try {
                        fileName = deletecontents.getFile_name().trim();
                        // The extension is the text after the last '.', so "doc/a.pdf" gives
                        // "pdf". A name without any '.' is used whole as its extension.
                        String file_ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileNameext_encrptd = String.valueOf(je.encrypt(file_ext, je.key));
                        fileName_encrptd = String.valueOf(je.encrypt(fileName, je.key)).trim();
                        // Digits become letters and '/' and '\'' are dropped to get the stored file name
                        fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e").replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j").replaceAll("/", "").replaceAll("'", "");
                        // Worked example of the mapping: an encrypted text "Q1z/0'" becomes
                        // "Qazj". fileName_encdecryptd joins that result to the encrypted
                        // extension with a dot.
                        fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                        Log.i("", " ProgressActivity File Name fileName: " + fileName + " fileext: " + file_ext + " fileName_encrptd: " + fileName_encrptd + " fileNameext_encrptd: " + fileNameext_encrptd + " fileName_encdecryptd: " + fileName_encdecryptd+"imageUrl : "+imageUrl);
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
                    }

                    // The file is looked up in the content folder under fileName_encrptd. If it
                    // does not exist it is skipped without any message; otherwise the outcome of
                    // delete() is printed.
                    File file = Environment.getExternalStorageDirectory();
                    File fileTo = new File(file.getAbsolutePath().toString() + "/.audiContent/" + fileName_encrptd);
                    if (fileTo.exists()) {
                        boolean deleted = fileTo.delete();
                        if (deleted) {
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
     * Schedules AlarmReceiver every five minutes (1000 × 60 × 5 = 300000 ms) from 00:15 today,
     * waking the device each time with RTC_WAKEUP. When 00:15 has already passed, AlarmManager
     * fires the first alarm at once and then follows the interval. The milliseconds field is left
     * unset, so the start keeps the current millisecond.
     */
    private void handleNotification() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 00);
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on every call, and
        // setRepeating with an equal PendingIntent cancels the earlier alarm before setting the
        // new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int interval = 1000 * 60 * 5;
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
    }

    /**
     * Scratch holder for the three menu lists while onCreate runs; each value is handed straight
     * to an adapter.
     */
    private List<HomeScreenData> data;

    /**
     * Menu group 1, shown in the communication row of the home screen.
     */
    public List<HomeScreenData> getCommunicationData() {
        return dbHandler.getCommunicationMenusData(1);
    }

    /**
     * Menu group 2, shown in the learning row.
     */
    public List<HomeScreenData> getLearningData() {
        return dbHandler.getCommunicationMenusData(2);
    }

    /**
     * Menu group 3, shown in the row whose RecyclerView is mytraining_view.
     */
    public List<HomeScreenData> getUtilityData() {

        return dbHandler.getCommunicationMenusData(3);
    }

    /**
     * Posts module lastsync with no user id. If insertLastSync reports true, unread and msg are
     * reloaded, and when the count is above zero an inbox notification is posted: an unread of "3"
     * gives the text "You have 3 New Message ".
     */
    private void getlastsync(String userid) {
        Log.e("123userid", userid);
        Log.e("synctime url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Sync response", "notify;-" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("Sync: ", job.getString("data").toString());

                                LastSyncData lastSyncData = gson.fromJson(job.getString("data").toString(), LastSyncData.class);
                                if (lastSyncData.getResult().size() > 0) {
                                    Log.e("Sync time: ", "" + lastSyncData.getResult().size());
                                    lastSyncDataArrayList = lastSyncData.getResult();
                                }
                                boolean status = dbHandler.insertLastSync(lastSyncData);
                                Log.i("unreadnotif", " insertLastSync size: status " + status);
                                if (status) {
                                    unread = notify_sql.getCount();
                                    Log.i("unreadnotif", "unreadnotif " + unread);
                                    msg = notify_sql.getMsg();
                                    // A null count skips the notification; a non-numeric one makes
                                    // parseInt throw NumberFormatException.
                                    if (unread != null && Integer.parseInt(unread) > 0) {
                                        String message = "You have " + unread + " New Message ";
                                        createNotification(message);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "lastsync");
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The initial 100-slot array is replaced on every createNotification(String) call by one sized
     * exactly to msg.
     */
    String[] msg_val = new String[100];

    /**
     * Posts notification id 1 titled "Learning Hub" with the text str, the default sound and
     * vibration, and an inbox style listing each element of msg as one line; tapping it opens
     * Notify. msg must not be null. The same id is used by the other overload, so each replaces
     * the other.
     */
    private void createNotification(String str) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this).setAutoCancel(true).setSmallIcon(R.mipmap.voda_logo)
                .setContentTitle("Learning Hub").setContentText(str).setDefaults(
                        Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setTicker("Still you have some Unread Messages");
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle("Learning Hub");

        msg_val = new String[msg.size()];
        Log.i("msg_val", "msg_val " + msg_val);
        for (int i = 0; i < msg.size(); i++) {
            msg_val[i] = String.valueOf(msg.get(i));
            Log.i("", " Notification msg: new " + msg_val[i]);
            inboxStyle.addLine(msg_val[i]);
        }
        mBuilder.setStyle(inboxStyle);
        NotificationManager notifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, Notify.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        notifyMgr.notify(1, mBuilder.build());

    }

    /**
     * Wires the bottom toolbar and the unread badge. The click listener is set before the menu is
     * inflated. The news item gets a custom action view, and because that view handles its own
     * touches it needs the separate listener below to open Notify.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Handle the menu item
                        int id = item.getItemId();
                        switch (id) {
                            case R.id.action_back:
                                // The back item only shows a toast, since this activity is already
                                // the home page.
                                Toast.makeText(getApplicationContext(), "You are Already in Home Page", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.action_news:
                                Intent i = new Intent(MainActivity.this, Notify.class);
                                startActivity(i);
                                break;
                            // The save item runs the full sync. The try/catch turns an exception
                            // thrown while queuing into a log line instead of a crash.
                            case R.id.action_save:
                                try {
                                    sync_progressdialog();
                                } catch (Exception e) {
                                    Log.e("getScheduleData Error", "" + e.getMessage());
                                }
                                break;
                        }
                        return true;
                    }
                });
        bottomToolbar.inflateMenu(R.menu.main);
        MenuItem menu_notify = bottomToolbar.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(menu_notify, R.layout.counter_menuitem_layout);
        final View view = MenuItemCompat.getActionView(menu_notify);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Notify.class);
                startActivity(i);
            }
        });
        Log.i("123c", "123c " + unread);

        // Same badge rules as in getNotifytext: "0" hides it, any other value is shown, and a
        // value above 9 uses 10sp text, so "15" shows small. A null unread leaves the layout's
        // default.
        comment_count = (TextView) view.findViewById(R.id.count);
        if (unread != null) {
            if (unread.equals("0")) {
                comment_count.setVisibility(View.GONE);
            } else {
                comment_count.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                comment_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            Integer.parseInt(unread);

        }
    }

    /**
     * Logout confirmation: "Yes" starts Login and finishes this activity, while "No" only closes
     * the dialog.
     */
    private void exit_alerts() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Do You Want to logout ?");
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);

                MainActivity.this.finish();
            }
        });
        builder1.show();
    }

    public static final String model = "module";

    /**
     * Back never leaves at once; it first asks for confirmation through exit_alert.
     */
    @Override
    public void onBackPressed() {
        exit_alert();
    }

    /**
     * Exit confirmation: "Yes" opens Login and finishes this activity rather than leaving the app,
     * so the user lands on the login screen. "No" only closes the dialog.
     */
    void exit_alert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Do You Want to exit ?");
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
                MainActivity.this.finish();
            }
        });
        builder1.show();
    }

    /**
     * Handles clicks by view id. Notify opens the notification list, sync runs the full sync with
     * its dialog, and logout starts Login without finishing this activity, unlike the dialogs. Any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_notify:
                Intent i = new Intent(MainActivity.this, Notify.class);
                startActivity(i);
                break;
            case R.id.action_sync:
                try {
                    sync_progressdialog();
                } catch (Exception e) {
                    Log.e("getScheduleData Error", "" + e.getMessage());
                }
                break;
            case R.id.logout:
                Intent j = new Intent(MainActivity.this, Login.class);
                startActivity(j);
                break;
        }
    }

    /**
     * Maps a menu code to its screen. The five course codes open ScheduledCoursesActivity with
     * dmode passed as a String: CRT "2", VCRT "8", INGT "5", ADPL "11", OJT "3". LS, OFFI, AE and
     * OEL pass user_id. Matching is case-sensitive, another code goes on to NextActivity, and texts
     * must not be null.
     */
    public void nextActivity(String texts) {
        if (texts.equals("CRT")) {
            Intent i = new Intent(MainActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "2");
            startActivity(i);
        } else if (texts.equals("VCRT")) {
            Intent i = new Intent(MainActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "8");
            startActivity(i);
        } else if (texts.equals("INGT")) {
            Intent i = new Intent(MainActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "5");
            startActivity(i);
        } else if (texts.equals("ADPL")) {
            Intent i = new Intent(MainActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "11");
            startActivity(i);
        } else if (texts.equals("OJT")) {
            Intent i = new Intent(MainActivity.this, ScheduledCoursesActivity.class);
            i.putExtra("dmode", "3");
            startActivity(i);
        } else if (texts.equals("AL")) {
            Toast.makeText(getApplicationContext(), "under construction", Toast.LENGTH_SHORT).show();
        } else if (texts.equals("OC")) {
            Intent i = new Intent(MainActivity.this, OpenCourseActivityWebview.class);
            startActivity(i);
        } else if (texts.equals("LS")) {
            Intent i = new Intent(MainActivity.this, Scorm_content.class);
            i.putExtra("user_id", user_id);
            startActivity(i);
        } else if (texts.equals("OFFI")) {
            Intent i = new Intent(MainActivity.this, Offisocio.class);
            i.putExtra("user_id", user_id);
            startActivity(i);
        } else if (texts.equals("AE")) {
            Intent i = new Intent(MainActivity.this, Ask_expert.class);
            i.putExtra("user_id", user_id);
            startActivity(i);
        } else if (texts.equals("OEL")) {
            Intent i = new Intent(MainActivity.this, Online_Course.class);
            i.putExtra("user_id", user_id);
            startActivity(i);
        } else {
            super.nextActivity(texts);
        }
    }
    /**
     * Uploads screen records for userid. The query binds userid as a parameter, and each row
     * becomes JSON with renamed keys: userid to user_id, mode_id to dmode_id, screen_mode to
     * plan_id, screen_name to content_id and screen_list_id to date_time. The reply's list is
     * passed to dbHandler.DeleteScreenRecord.
     */
    private void PutScreenRecord(final String userid) {
        Log.i("Pro::- ", "Pro::- ProgressActivity PutScreenRecord user_id: " + userid);
        String final_add_put_screen_val;
        JSONArray add_put_screen_arr = new JSONArray();

        try {
            sb = melraroDb.getReadableDatabase();
            String sync = "select * from screen_record where userid=?";
            Cursor cursor_sync_course_quiz = sb.rawQuery(sync, new String[]{String.valueOf(userid)});
            if (cursor_sync_course_quiz != null && cursor_sync_course_quiz.getCount() > 0) {
                if (cursor_sync_course_quiz.moveToFirst()) {
                    do {
                        JSONObject add_put_screen_obj = new JSONObject();
                        add_put_screen_obj.put("sr_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("sr_id")));
                        add_put_screen_obj.put("user_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("userid")));
                        add_put_screen_obj.put("dmode_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("mode_id")));
                        add_put_screen_obj.put("plan_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("screen_mode")));
                        add_put_screen_obj.put("content_id", cursor_sync_course_quiz.getInt(cursor_sync_course_quiz.getColumnIndex("screen_name")));
                        add_put_screen_obj.put("date_time", cursor_sync_course_quiz.getString(cursor_sync_course_quiz.getColumnIndex("screen_list_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler PutScreenRecord inside add_put_screen_obj: " + add_put_screen_obj);
                        add_put_screen_arr.put(add_put_screen_obj);
                    } while (cursor_sync_course_quiz.moveToNext());
                }
            }
            // Here the close is guarded against a null cursor, and it runs only when building the
            // array finished without a JSONException.
            if (cursor_sync_course_quiz != null) {
                cursor_sync_course_quiz.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no stored records the posted data is "[]", and the request is still sent.
        final_add_put_screen_val = add_put_screen_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + final_add_put_screen_val);

        final String finalAdd_sync_course_quiz_val = final_add_put_screen_val;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            JSONObject job = object.getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", job.getString("data").toString());

                                ScreenRecListData screenRecListData = gson.fromJson(job.getString("data").toString(), ScreenRecListData.class);
                                if (screenRecListData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + screenRecListData.getResult().size());
                                    screen_list = screenRecListData.getResult();
                                }
                                dbHandler.DeleteScreenRecord(screenRecListData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Posts module putScreen_Record with the record array under "data" and the userid
                // argument under "userid".
                params.put(model, "putScreen_Record");
                params.put("data", finalAdd_sync_course_quiz_val);
                params.put("userid", userid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

}
