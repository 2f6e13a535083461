/*
 * Shows the trainer's home screen and keeps the local database in step with the web service.
 * onCreate inflates the layout into the drawer's frameLayout, reads the stored username from the
 * "loginData" preferences, looks up the matching logins in DBHandler and sends one getTrainerDiary
 * request per login. That reply is parsed with Gson into MenuData_Trainer, bound to a
 * RecyclerView, and each menu icon not yet on external storage is queued for download on a thread
 * pool. The other request methods post a module name and the user id to the same endpoint, read
 * "message.data" from the reply and hand the parsed lists to DBHandler or the session helper
 * classes. A "synced" preference flag decides whether sync() shows a spinner, asks first, or does
 * nothing.
 */
package com.melraro.ahl.TrainerDiary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Activity;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.adapter.LearingCenterAdapter;
import com.melraro.ahl.adapter.MyTrainingCenterAdapter;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.model.CoursePreReadingMeterial;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.ParticipantListData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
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
import com.melraro.ahl.utils.LongThread;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Drawer, so this screen's layout goes into the drawer's frameLayout container, and it
 * overrides menu_title and getThreadPoolExecutor from that class.
 */
public class MainActivity_Trainer extends Drawer {

    //recycle
    RecyclerView recyclerViewCommunications;
    LearingCenterAdapter learingCenterAdapter;
    MainActivityAdapter_Trainer communicationCenterAdapter;
    LinearLayoutManager linearLayoutManager;
    MyTrainingCenterAdapter myTrainingCenterAdapter;
    RecyclerView recyclerViewLearning;
    /**
     * Holds the rows last returned by dbHandler.getThumbnaiImagePath; every call of
     * getCourseContentsThumbnailImg overwrites it.
     */
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    /**
     * This list and the others down to courseSessionPropertyArrayList start as null and are
     * replaced by a server result only when that result is non-empty, so an empty reply keeps
     * whatever the field held before.
     */
    ArrayList<ScheduledCourses> scheduledCoursesArrayList = null;
    ArrayList<CourseQuiz> quiz_list = null;
    ArrayList<CoursePreReadingMeterial> coursePreReadingMeterials_list = null;
    ArrayList<CourseParticipants> courseParticipant_list = null;
    ArrayList<CourseContnet> course_contentlist = null;
    ArrayList<SessionSubjects> sessionSubjetsArrayList = null;
    ArrayList<CourseSessions> courseSessionArrayList = null;
    ArrayList<CourseSessionProperties> courseSessionPropertyArrayList = null;
    RecyclerView recyclerViewMyTraining;
    //new tab menu
    private List<HomeScreenData> data;
    /**
     * Menu rows from the latest successful getTrainerDiary reply; the adapter for
     * recyclerViewCommunications is built on this list.
     */
    private List<Menu_Trainer> data_Trainer;
    DBHandler dbHandler;
    MelraroDb melraroDb;

    //logout exit
    Context ctx;
    /**
     * The "loginData" file supplies "username" in onCreate and holds the "synced" flag that sync()
     * reads.
     */
    private SharedPreferences loginPreferences;
    /**
     * Editor used by synced() to write the "synced" flag.
     */
    private SharedPreferences.Editor loginPrefsEditor;
    //user
    EditText name;
    CircleImageView circleImageView;
    /**
     * Request code checked in onActivityResult; only a result sent back under this code sets the
     * profile picture.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Timeout of each request's first attempt in milliseconds, passed to every DefaultRetryPolicy
     * in this class.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Key of the POST parameter that names the server action; each request puts a different action
     * under this same key.
     */
    public static final String model = "module";
    public static final String formModule = "getKpimodel";
    //Call Url
    public static final String url = "https://portal.example/learn/web/webservice.php";
    /**
     * Prefix joined directly with the relative icon and thumbnail paths the server returns, so it
     * has to end with a slash for the joined URL to be valid.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://portal.example/learn/web/";

    /**
     * Unread notification count as text, read once in onCreate; initToolbars parses it with
     * Integer.parseInt, so it must hold digits when not null.
     */
    String unread;
    Notify_sql notify_sql;
    /**
     * Starts as an empty instance so the field is not null before the first reply; the Gson result
     * replaces it.
     */
    MenuData_Trainer menuData_Trainer;

    /**
     * Helpers for the session subject, session and session property tables; each response handler
     * clears its table before inserting the new rows.
     */
    SessionSubjects_Sqlfile ss_dbhandler;
    CourseSessions_Sqlfile cs_dbhandler;
    CourseSessionProperties_Sqlfile csp_dbhandler;
    /**
     * Readable database opened by syncCourseQuiz1 for the pending quiz query.
     */
    SQLiteDatabase sb;
    /**
     * How long the sync spinner stays up: 1000L means the dialog is closed about one second after
     * it is shown.
     */
    long delayInMillis = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run before the inflate below, which adds this screen's layout to
        // the frameLayout container inherited from Drawer.
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_main_trainer, frameLayout);
        setTitle("Home");

        // Built on the application context rather than the activity.
        dbHandler = new DBHandler(getApplicationContext());

        melraroDb = new MelraroDb(this);

        linearLayoutManager = new LinearLayoutManager(this);

        // ctx is assigned before Notify_sql is built, because that helper and the adapters created
        // later take it.
        ctx = this;
        notify_sql = new Notify_sql(ctx);

        //sp
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // new tab menu
        menuData_Trainer = new MenuData_Trainer();

        // The username is null when no login was stored; it is passed on unchanged to
        // getUserLoginArrayList.
        String username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> arrayList = dbHandler.getUserLoginArrayList(username);
        // A null list sends no request; every login returned sends its own getTrainerDiary
        // request, and user_id ends up holding the last login's id.
        if (arrayList != null) {
            for (final UserLogin userLogin : arrayList) {
                user_id = userLogin.getUserid();
                //getting data from server
                getTrainerDiary(userLogin.getUserid());
            }
        }

        dbHandler = new DBHandler(getApplicationContext());

        // unread is read only here, so initToolbars must run after onCreate to see a value, and
        // later notifications are not counted until the activity is created again.
        unread = notify_sql.getCount();
    }

    /**
     * Three-way switch on the stored flag: "" (never set) shows the spinner at once, "no" asks the
     * user first, and "yes" or any other value does nothing.
     */
    void sync() {
        String sync_sp = loginPreferences.getString("synced", "");
        Log.i("", "Pro::- ProgressActivity sync sync_sp: " + sync_sp);

        // The default "" passed to getString is what makes a missing key take this first branch.
        if (sync_sp.equals("")) {
            sync_progressdialog();
        } else if (sync_sp.equals("no")) {
            sync_alert();
        } else if (sync_sp.equals("yes")) {

        }
    }

    /**
     * Shows a non-cancelable spinner, marks the data as synced straight away, and closes the
     * spinner after delayInMillis on a Timer thread.
     */
    void sync_progressdialog() {
        final ProgressDialog progDialog = new ProgressDialog(MainActivity_Trainer.this, R.style.CustomDialog);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setMessage("Sync in progress...");
        progDialog.setCancelable(false);
        progDialog.show();

        // The flag is set before the spinner closes, so calling sync() again while it is showing
        // finds "yes" and does nothing.
        synced();

        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                // The Timer is cancelled inside its own task so its thread ends after this single
                // run.
                t.cancel();
                progDialog.cancel();
            }
        }, delayInMillis);
    }

    /**
     * commit writes the flag to disk before returning, so the value is stored by the time synced()
     * returns.
     */
    private void synced() {
        loginPrefsEditor.putString("synced", "yes");
        loginPrefsEditor.commit();
    }

    /**
     * Non-cancelable, so one of the two buttons must be pressed; both end with the flag set to
     * "yes", so sync() will not show this alert again.
     */
    void sync_alert() {
        AlertDialog.Builder nextdialog = new AlertDialog.Builder(MainActivity_Trainer.this);
        nextdialog.setTitle("Sync...");
        nextdialog.setMessage("Do You Want to sync ?");
        nextdialog.setCancelable(false);
        // "Later" is the positive button: it marks the flag as synced without showing the spinner.
        nextdialog.setPositiveButton("Later", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                synced();
                dialog.cancel();
            }
        });

        // "Now" is the negative button and runs the same spinner path as a first-time sync, which
        // also sets the flag.
        nextdialog.setNegativeButton("Now", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                sync_progressdialog();
            }
        });
        nextdialog.show();
    }

    private void selectFirstItemAsDefault() {

        // Indexing [0] throws ArrayIndexOutOfBoundsException if the LearningCenter array resource
        // is empty.
        String firstLearningMenu=getResources().getStringArray(R.array.LearningCenter)[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a null intent fall through with only the super
        // call.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Looks up the DATA column for the chosen content URI; the bitmap itself is read later
            // through the URI, not through this path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor1 = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor1.moveToFirst();

            int columnIndex = cursor1.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor1.getString(columnIndex);
            // The cursor is closed as soon as its single row has been read, before any decoding
            // starts.
            cursor1.close();

            // The view is looked up on each result rather than kept from onCreate.
            circleImageView = (CircleImageView) findViewById(R.id.circleView);

            // If getBitmapFromUri throws, bitmap stays null and setImageBitmap(null) leaves the
            // view with no image.
            Bitmap bitmap = null;
            try {
                bitmap = getBitmapFromUri(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }

            circleImageView.setImageBitmap(bitmap);

        }


    }

    /**
     * Opens a read-only descriptor through the content resolver and decodes the full-size image
     * from it; decodeFileDescriptor returns null when the data is not a decodable image, and that
     * null is passed back to the caller.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        // The descriptor is closed only after decoding, since BitmapFactory reads from it
        // directly.
        parcelFileDescriptor.close();
        return image;
    }

    private void getTrainerDiary_Trainer() {
        // Reads the same username key as onCreate and fetches the matching logins from DBHandler.
        String username = loginPreferences.getString("username", null);
        Log.i("UserName", username);
        ArrayList<UserLogin> arrayList = dbHandler.getUserLoginArrayList(username);
        if (arrayList != null) {
            for (final UserLogin userLogin : arrayList) {

            }
        }
    }

    /**
     * Posts module=getTrainerDiary with the given user id; on success it shows the returned menu
     * and downloads icons that are missing on the device.
     */
    private void getTrainerDiary(final String userid) {

        Log.e("userid", userid);
        Log.e("getTrainerDiary url", url);

        // Volley delivers both listeners on the main thread, which is why the response handler can
        // look up and change views directly.
        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getTrainerDiary response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // The reply is expected as {"message":{"success":...,"data":...}}; a
                            // missing key throws JSONException and ends up in the catch below.
                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            // Comparing the string form accepts both a JSON boolean true and the
                            // text "true".
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                // getString turns "data" into JSON text, which Gson then maps onto
                                // MenuData_Trainer; the next line's local copy shadows the field
                                // and points to the same object.
                                menuData_Trainer = gson.fromJson(meassageObject.getString("data").toString(), MenuData_Trainer.class);
                                MenuData_Trainer menuData_Trainer = MainActivity_Trainer.this.menuData_Trainer;
                                Log.e("getTrainerDiary size: ", "" + menuData_Trainer.getResult().size());
                                // The executor is created before the size check so that the
                                // shutdown call after the block always has a pool to stop.
                                ThreadPoolExecutor executor = getThreadPoolExecutor();
                                // With an empty result the list, adapter and downloads are left
                                // untouched.
                                if (menuData_Trainer.getResult().size() > 0) {
                                    data_Trainer = MainActivity_Trainer.this.menuData_Trainer.getResult();
                                    Log.i("", "gettrainerdiary size: " + data_Trainer.size());
                                    // A new adapter and layout manager are built on each reply, so
                                    // the view always shows the latest list.
                                    recyclerViewCommunications = (RecyclerView) findViewById(R.id.communication_view);
                                    recyclerViewCommunications.setHasFixedSize(true);
                                    communicationCenterAdapter = new MainActivityAdapter_Trainer(ctx, data_Trainer);
                                    recyclerViewCommunications.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
                                    recyclerViewCommunications.setAdapter(communicationCenterAdapter);
                                    // i counts items from 1 and is passed as the position of each
                                    // download task.
                                    int i = 0;

                                    for (Menu_Trainer menu_trainer : MainActivity_Trainer.this.menuData_Trainer.getResult()) {
                                        i += 1;
                                        try {
                                            // The base URL is written out here instead of using
                                            // HTTPS_MELRARO_COM_TUNEEMPRO_WEB. The two must stay
                                            // the same.
                                            String Trainer_path = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + menu_trainer.getDmode_icon();
                                            Log.i("getTrainerDiary", "getTrainerDiary Url:-" + Trainer_path);
                                            // The saved file name is the text after the last
                                            // slash, for example "icons/menu/a.png" gives "a.png".
                                            String Courseimagename = Trainer_path.substring(Trainer_path.lastIndexOf("/") + 1);
                                            File sd = Environment.getExternalStorageDirectory();
                                            // The leading dot makes the folder hidden; every icon
                                            // is checked against and saved under this one folder.
                                            File folder = new File(sd.getAbsolutePath().toString() + "/.audiMenu_Trainer");
                                            // A missing folder is created first; both branches
                                            // then run the same existence check on the icon file.
                                            if (!folder.exists()) {
                                                folder.mkdir();
                                                boolean isAvaibale = false;
                                                isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audiMenu_Trainer/" + Courseimagename).exists();
                                                Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audiMenu_Trainer/" + Courseimagename + "  " + isAvaibale);
                                                if (!isAvaibale) {
                                                    Log.i("Content file :", Trainer_path);
                                                    // One task per missing icon; the Handler is created
                                                    // here on the main thread, so it is bound to the
                                                    // main looper.
                                                    executor.execute(new LongThread_Trainer(i, Trainer_path, Courseimagename, new Handler(), true));
                                                } else {
                                                    Log.i("Content file", "This file has already been downloaded " + Courseimagename);
                                                }
                                            } else {
                                                boolean isAvaibale = false;
                                                isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audiMenu_Trainer/" + Courseimagename).exists();
                                                Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audiMenu_Trainer/" + Courseimagename + "  " + isAvaibale);
                                                if (!isAvaibale) {
                                                    Log.i("Content file :", Trainer_path);
                                                    executor.execute(new LongThread_Trainer(i, Trainer_path, Courseimagename, new Handler(), true));
                                                } else {
                                                    Log.i("Content file", "This file has already been downloaded " + Courseimagename);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }
                                // shutdown lets the queued downloads finish but accepts no new
                                // tasks, so the pool's threads end once the queue is empty.
                                executor.shutdown();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network and server errors end here after Volley's retries. A message is
                    // shown to the user and nothing is stored.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("getTrainerDiary error", String.valueOf(error));
                        Toast.makeText(getApplicationContext(), "Unable to load the trainer diary, please try again", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getTrainerDiary");
                params.put("userid", userid);


                return params;
            }
        };
        // With Volley's defaults (one retry, backoff multiplier 1) the first attempt waits 5000 ms
        // and the retry waits 5000 + 5000 × 1 = 10000 ms before the error listener runs.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All requests go through the single app-wide queue that MelraroApplication holds.
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    @Override
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // A fixed pool of twice the processor count: with 4 processors it runs 8 threads at once
        // and queues the rest.
        int coreSize = Runtime
                .getRuntime().availableProcessors();

        // Core and maximum size are equal and the queue has no limit, so the pool never grows past
        // that count; each call returns a new pool that the caller has to shut down.
        return new ThreadPoolExecutor(coreSize * 2, coreSize * 2, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Parses the reply as ScheduleData and stores it through insertScheduledCourses.
     */
    private void getScheduleDataFromServer_Trainer(final String userid) {

        Log.e("userid", userid);
        Log.e("ScheduleCourse url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                ScheduleData scheduleData = gson.fromJson(meassageObject.getString("data").toString(), ScheduleData.class);
                                if (scheduleData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + scheduleData.getResult().size());
                                    scheduledCoursesArrayList = scheduleData.getResult();
                                }
                                // The insert runs even when the result is empty, while the field
                                // above changes only when the result is non-empty.
                                dbHandler.insertScheduledCourses(scheduleData);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are dropped without logging, so a failed request leaves both the
                    // field and the table unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getTrainerDiary");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    /**
     * Posts module=getSessionSubjects and replaces the local session subject rows with the
     * server's list.
     */
    private void getSessionSubjectsDataFromServer(final String userid) {
        Log.e("userid", userid);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionSubjectList response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                SessionSubjectsData sessionSubjectList = gson.fromJson(meassageObject.getString("data").toString(), SessionSubjectsData.class);
                                // The table is cleared only after the reply has been read and
                                // success is "true"; a successful reply with an empty result
                                // therefore leaves the table empty, while a failed request or a
                                // "false" reply keeps the old rows.
                                ss_dbhandler.clearCourseSessionTable();
                                if (sessionSubjectList.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getSessionSubjectsDataFromServer sessionSubjectsArrayList: " + sessionSubjectList.getResult().size());
                                    sessionSubjetsArrayList = sessionSubjectList.getResult();
                                }
                                // The whole parsed object is passed on, so the helper decides how
                                // its result rows map onto table columns.
                                ss_dbhandler.insertsessionSubjects(sessionSubjectList);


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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getSessionSubjects");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    /**
     * Posts module=getCourseSessionProperties and replaces the local session property rows with
     * the returned list.
     */
    private void getCourseSessionPropertyDataFromServer(final String userid) {
        Log.e("userid", userid);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionPropertyList response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                CourseSessionPropertiesData courseSession_propertyList = gson.fromJson(meassageObject.getString("data").toString(), CourseSessionPropertiesData.class);
                                // Clearing comes after parsing succeeds, so a reply whose
                                // "message" or "success" cannot be read throws before this line
                                // and keeps the existing rows.
                                csp_dbhandler.clearCourseSessionTable();
                                if (courseSession_propertyList.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + courseSession_propertyList.getResult().size());

                                    courseSessionPropertyArrayList = courseSession_propertyList.getResult();

                                }
                                csp_dbhandler.insertCourseSessionProperties(courseSession_propertyList);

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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseSessionProperties");
                params.put("userid", userid);

                return params;
            }

        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    /**
     * Posts module=getCourseSessions and replaces the local course session rows with the returned
     * list.
     */
    private void getCourseSessionDataFromServer(final String userid) {
        Log.e("userid", userid);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionList response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                CourseSessionsData courseSession_propertyList = gson.fromJson(meassageObject.getString("data").toString(), CourseSessionsData.class);

                                // Same clear-then-insert order as the other session handlers: an
                                // empty result on a successful reply leaves the table empty.
                                cs_dbhandler.clearCourseSessionTable();
                                if (courseSession_propertyList.getResult().size() > 0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + courseSession_propertyList.getResult().size());

                                    courseSessionArrayList = courseSession_propertyList.getResult();

                                }
                                cs_dbhandler.insertCourseSessions(courseSession_propertyList);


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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseSessions");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    /**
     * Reads the course content rows that carry thumbnails and queues a download for each thumbnail
     * not yet stored under the hidden "/.audi" folder.
     */
    private void downloadThumnailImages() {

        if (!getCourseContentsThumbnailImg().isEmpty()) {


            if (getCourseContentsThumbnailImg().size() > 0) {
                List<CourseContnet> list = getCourseContentsThumbnailImg();
                int coreSize = Runtime
                        .getRuntime().availableProcessors();

                // Built the same way as getThreadPoolExecutor: twice the processor count as both
                // core and maximum size, with an unbounded queue.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize * 2, coreSize * 2, 60,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

                for (int posn = 0; posn < list.size(); posn++) {

                    for (CourseContnet data : list) {
                        try {
                            // The download URL is the base prefix plus the stored relative path,
                            // while the saved file name comes from a separate column.
                            String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + data.getThumbnail_image_path();

                            // trim drops spaces around the stored name so the existence check and
                            // the saved file use the same name.
                            String savedFileName = data.getThumbnail_image().trim();
                            File sd = Environment.getExternalStorageDirectory();
                            boolean isAvaibale = false;

                            isAvaibale = new File(sd.getAbsolutePath().toString() + "/.audi/" + savedFileName).exists();
                            Log.i("isAvaibale ", " " + sd.getAbsolutePath() + "/.audi/" + savedFileName + "  " + isAvaibale);
                            if (!isAvaibale) {
                                Log.i("Thumbnail_image", "This file is downloading " + savedFileName);
                                // The last argument is false here, while the menu icon downloads
                                // in getTrainerDiary pass true.
                                executor.execute(new LongThread(posn, url, savedFileName, new Handler(), false));
                            } else {
                                Log.i("Thumbnail_image", "This file has already been downloaded " + savedFileName);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }

    //Get the thumbnail images paths
    private List<CourseContnet> getCourseContentsThumbnailImg() {
        List<CourseContnet> thumbnail_list = new ArrayList<CourseContnet>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath();
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet d : courseContnetsArrayList) {
                thumbnail_list.add(d);
            }
        }
        return thumbnail_list;
    }

    /**
     * Posts module=getScheduledCourses_coursera and stores the parsed ScheduleData through
     * insertScheduledCourses, even when its result is empty.
     */
    private void getScheduleDataFromServer(final String userid) {

        Log.e("userid", userid);
        Log.e("ScheduleCourse url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Data: ", meassageObject.getString("data").toString());
                                ScheduleData scheduleData = gson.fromJson(meassageObject.getString("data").toString(), ScheduleData.class);
                                if (scheduleData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + scheduleData.getResult().size());
                                    scheduledCoursesArrayList = scheduleData.getResult();
                                }
                                dbHandler.insertScheduledCourses(scheduleData);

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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getScheduledCourses_coursera");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }

    /**
     * Collects every quiz row whose sync_mode is 'RS' into a JSON array, one object per row, and
     * posts it as "data" under putCourseQuiz_FLD; the reply's quiz list is passed to updateQuiz.
     */
    public void syncCourseQuiz1(final String user_id ) {
        JSONObject  add_sync_course_quiz_obj = null;
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        String add_sync_course_quiz_val;
        Cursor cursor1 = null;
        try {
            // The query and the cursor reads only need a readable handle.
            sb = melraroDb.getReadableDatabase();
            // quiz rows waiting to be sent have sync mode RS

            cursor1 = sb.rawQuery("select * from  course_quiz where sync_mode='RS'", null);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList query: " + "select * from  course_quiz where sync_mode='RS'");
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList cursor: " + cursor1.getCount());
            ArrayList<Question_model> question_list = new ArrayList<Question_model>();
            Question_model question_model = new Question_model();
            // With no pending rows the array stays empty and "[]" is still posted.
            if (cursor1 != null && cursor1.getCount() > 0) {
                if (cursor1.moveToFirst()) {
                    do {
                        // A fresh object for each row, so values from one row never carry over
                        // into the next.
                        add_sync_course_quiz_obj = new JSONObject();

                        //Add mandatory values
                        add_sync_course_quiz_obj.put("dmode_id", cursor1.getInt(cursor1.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor1.getInt(cursor1.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor1.getInt(cursor1.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", cursor1.getInt(cursor1.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor1.getInt(cursor1.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor1.getInt(cursor1.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor1.getInt(cursor1.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor1.getInt(cursor1.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor1.getInt(cursor1.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor1.getInt(cursor1.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor1.getString(cursor1.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor1.getInt(cursor1.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor1.getInt(cursor1.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor1.getInt(cursor1.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor1.getString(cursor1.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor1.getString(cursor1.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor1.getInt(cursor1.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor1.getString(cursor1.getColumnIndex("user_response_time")));

                        add_sync_course_quiz_obj.put("sync_mode", cursor1.getInt(cursor1.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file_enable", cursor1.getString(cursor1.getColumnIndex("upload_file_enable")));
                        add_sync_course_quiz_obj.put("upload_file", cursor1.getString(cursor1.getColumnIndex("upload_file")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor1.getInt(cursor1.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor1.getInt(cursor1.getColumnIndex("question_id")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);

                        // Objects are appended in cursor order.
                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);

                    } while (cursor1.moveToNext());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the exception path.
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        // The array is turned into text once, before the request is built, and getParams sends
        // that captured string.
        add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();

        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", meassageObject.getString("data").toString());
                                QuizListData quizlist = gson.fromJson(meassageObject.getString("data").toString(), QuizListData.class);
                                // The field is replaced only when the server returns rows;
                                // updateQuiz is called either way.
                                if (quizlist.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quizlist.getResult().size());
                                    quiz_list= quizlist.getResult();
                                }
                                dbHandler.updateQuiz(quizlist);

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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "putCourseQuiz_FLD");
                params.put("data", add_sync_course_quiz_val);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
}

    /**
     * Posts module=getCourseQuiz and inserts the returned questions through insertQuiz; the field
     * is replaced only when the list is non-empty.
     */
    private void getCourseQuiz(final String userid) {

        Log.e("dquserid", userid);
        Log.e("qus url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", meassageObject.getString("data").toString());
                                QuizListData quizlist = gson.fromJson(meassageObject.getString("data").toString(), QuizListData.class);
                                if (quizlist.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + quizlist.getResult().size());
                                    quiz_list= quizlist.getResult();
                                }
                                dbHandler.insertQuiz(quizlist);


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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseQuiz");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }
    /**
     * Posts module=getCoursePreReadingMaterial and stores the returned rows through insertPrm.
     */
    private void getPreReadMat(final String userid) {

        Log.e("dquserid", userid);
        Log.e("qus url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("PreReading response", "Prm"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", meassageObject.getString("data").toString());
                                PreReadingListData prm_list = gson.fromJson(meassageObject.getString("data").toString(), PreReadingListData.class);
                                if (prm_list.getResult().size() > 0) {
                                    Log.e("PreReadinglist: ", "" + prm_list.getResult().size());
                                    coursePreReadingMeterials_list= prm_list.getResult();
                                }
                                dbHandler.insertPrm(prm_list);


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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCoursePreReadingMaterial");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }
    /**
     * Posts module=getParticipant and stores the returned participants through insertParticipant.
     */
    private void getCourseParticipant(final String userid) {

        Log.e("dquserid", userid);
        Log.e("participant url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Course Participant response", "participant;-"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Participant: ", meassageObject.getString("data").toString());
                                ParticipantListData participantListData = gson.fromJson(meassageObject.getString("data").toString(), ParticipantListData.class);
                                if (participantListData.getResult().size() > 0) {
                                    Log.e("Course Participant: ", "" + participantListData.getResult().size());
                                    courseParticipant_list= participantListData.getResult();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getParticipant");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }
    /**
     * Posts module=getCourseContent and stores the rows through insertCourseContentData; unlike
     * the other fetches, a reply whose success is not "true" shows a toast.
     */
    private void getCourseContentData(final String userid) {

        Log.e("dquserid", userid);
        Log.e("content url", url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("data response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject meassageObject = jsonObject.getJSONObject("message");
                            if (meassageObject.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("contenDta: ", meassageObject.getString("data").toString());
                                CourseContentData ccd= gson.fromJson(meassageObject.getString("data").toString(), CourseContentData.class);
                                if (ccd.getResult().size() > 0) {
                                    Log.e("content: ", "" + ccd.getResult().size());
                                    course_contentlist= ccd.getResult();
                                }
                                dbHandler.insertCourseContentData(ccd);
                                Log.e("insertContentData",ccd.toString());

                            }else {
                                // Reached when "message" parses but success is not "true"; network
                                // errors still go to the empty error listener.
                                Toast.makeText(getApplicationContext(), "nodata", Toast.LENGTH_LONG).show();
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(model, "getCourseContent");
                params.put("userid", userid);


                return params;
            }
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(myReq);
    }


    public List<HomeScreenData> getCommunicationData() {

        // The argument picks the menu group: 1 gives the communication menus, 2 learning and 3
        // utility.
        return dbHandler.getCommunicationMenusData(1);
    }

    public List<HomeScreenData> getLearningData() {
        return dbHandler.getCommunicationMenusData(2);
    }
    //utility
    public List<HomeScreenData> getUtilityData() {
        return dbHandler.getCommunicationMenusData(3);
    }


    //for toolbar
    private void initToolbars() {
        // Inflate a menu to be displayed in the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // action_back does nothing, action_save runs the sync spinner and then shows a
                // toast, and action_news opens Notify; any other id falls through.
                switch (id) {
                    case R.id.action_back:
                        break;
                    case R.id.action_save:
                        // Exceptions from the spinner are only logged, so the toast below still
                        // appears.
                        try {
                            sync_progressdialog();
                        } catch (Exception e) {
                            Log.e("getScheduleData Error", "" + e.getMessage());
                        }
                        Toast.makeText(getApplicationContext(), "sync datas", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent intent = new Intent(MainActivity_Trainer.this, Notify.class);
                        startActivity(intent);
                        break;
                }
                // Returning true for every item marks the click as handled.
                return true;
            }
        });
        toolbar.inflateMenu(R.menu.main);


        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_news);
        // Replacing the item with an action view means taps on it reach the badge listener below,
        // not the toolbar's menu listener.
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View badgeCnntView = MenuItemCompat.getActionView(menuItem);
        badgeCnntView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show Badge Clicked
                Intent i = new Intent(MainActivity_Trainer.this, Notify.class);
                startActivity(i);
            }
        });
        Log.i("123c", "123c " + unread);
        // Show count number on badge
        TextView txt = (TextView) badgeCnntView.findViewById(R.id.count);
        // "0" hides the count, any other value is shown, and values above 9 shrink the text; for
        // example "12" is shown at 10sp, and a non-numeric string throws NumberFormatException.
        if (unread != null) {
            if (unread.equals("0")) {
                txt.setVisibility(View.GONE);
            } else {
                txt.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }



    }



    /**
     * "Yes" opens Login and finishes this screen; the stored login preferences are left as they
     * are.
     */
    private void exit_alerts() {
        AlertDialog.Builder nextdialog = new AlertDialog.Builder(MainActivity_Trainer.this);
        nextdialog.setMessage("Do You Want to logout ?");
        nextdialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        nextdialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                android.content.Intent myIntent = new android.content.Intent(MainActivity_Trainer.this, Login.class);
                startActivity(myIntent);
                finish();
            }
        });
        nextdialog.show();
    }

    @Override
    public void menu_title() {
        // header_menu_title is the drawer header's title view, so this sets the heading shown in
        // the drawer.
        header_menu_title.setText("Trainer Diary");
    }

   @Override
   public void onBackPressed() {
       // Back always opens the dashboard and finishes this screen instead of returning to the
       // previous activity.
       startActivity(new Intent(this, DashBoard_Activity.class));
       finish();
   }
    private void downloadTrainerMenu() {
    }


}
