package com.melraro.ahl.Design.Sever;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Data;
import com.melraro.ahl.Design.vodafone_home_menu.Item;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_data;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.CoursePreReadingMeterial;
import com.melraro.ahl.model.CourseQuiz;
import com.melraro.ahl.model.Courses_Deleted;
import com.melraro.ahl.model.DeleteContents;
import com.melraro.ahl.model.DeleteContentsData;
import com.melraro.ahl.model.DeleteSessionsData;
import com.melraro.ahl.model.DeletedCourses;
import com.melraro.ahl.model.LastSyncData;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.NotificationListData;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.CourseContentData;
import com.melraro.ahl.modelListData.PreReadingListData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.ScheduleData;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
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
import com.melraro.ahl.utils.LongThread_content;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * Keeps one sync run's state in instance fields, so every response listener reads and writes the
 * same lists, preferences and dialog that the constructor set up; two chains started on one
 * instance write the same fields.
 */
public class SyncDatas {
    /**
     * Readable database handle from melraroDb, reassigned each time syncCourseQuiz or putnotify
     * runs its upload query.
     */
    SQLiteDatabase sb;
    DBHandler dbHandler;
    /**
     * Filter text built by getCourseQuiz and passed to Quiz_Count, whose result is only logged; it
     * reads attempt_status=='ANS'.
     */
    String where;
    ArrayList<CourseQuiz> quiz_list;
    Context ctx;
    CourseSessions_Sqlfile cs_dbhandler;
    CourseSessionProperties_Sqlfile csp_dbhandler;
    SessionSubjects_Sqlfile ss_dbhandler;
    /**
     * Line buffer for the inbox-style notification; createNotification replaces this 100-slot
     * array with one sized to msg, so the starting length does not cap the lines shown.
     */
    String[] msg_val = new String[100];
    Quiz_Sqlfile sqlfile;

    /**
     * After getScheduleDataFromServer walks the deleted courses, holds the schedule_course_id of
     * the last one in that list; it keeps its old value when the server lists none.
     */
    int deleted_schedule_id;
    ArrayList<Notify_data> notify_dataArrayList;
    Notify_sql notify_sql;
    /**
     * Unread notification count as the string that Notify_sql.getCount returns; read at
     * construction and again after a successful last-sync insert, then parsed with
     * Integer.parseInt before deciding whether to notify.
     */
    String unread;
    /**
     * Notification texts from Notify_sql.getMsg, set in getlastsync just before createNotification
     * reads them as its inbox lines.
     */
    ArrayList<String> msg;
    /**
     * Result lists from the fetch steps; scheduledCoursesArrayList, courseSessionArrayList and
     * courses_deleteds are also walked by loops inside their own steps.
     */
    ArrayList<Courses_Deleted> courses_deleteds;
    ArrayList<Last_sync> lastSyncDataArrayList;
    ArrayList<CourseSessions> courseSessionArrayList;
    ArrayList<CoursePreReadingMeterial> coursePreReadingMeterials_list;
    ArrayList<SessionSubjects> sessionSubjetsArrayList;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<CourseSessionProperties> courseSessionPropertyArrayList;
    ArrayList<CourseContnet> course_contentlist;
    ArrayList<Item> menuList = new ArrayList<>();
    MelraroDb melraroDb;

    /**
     * Initial per-attempt timeout for every request. With Volley's default of one retry and a
     * backoff multiplier of 1, the first try waits 5000 ms and the retry 5000 + 5000 × 1 = 10000
     * ms, so one step can take about 15 s before its error listener runs.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private ProgressDialog dialog;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    DBHandler dbHandler_session;
    private customProgressDialog customProgressDialog;
    ContentEncryption je;
    /**
     * Scratch names shared by deleteCourseContentData and both thumbnail downloaders; each
     * processed item overwrites them in turn, so after a loop they hold the last item's names.
     */
    String fileName = "";
    String fileName_encrptd = "";
    String fileNameext_encrptd = "";
    String fileName_decryptd = "";
    String fileNameext_decryptd = "";
    String fileName_encdecryptd = "";
    /**
     * Fixed-size pool created together with the instance, sized as getThreadPoolExecutor
     * describes.
     */
    ThreadPoolExecutor executor = getThreadPoolExecutor();
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    /**
     * Builds everything the chain methods use later: the custom progress dialog, the "loginData"
     * preferences and their single editor, the database helpers and a first unread count. The
     * Context is kept for the instance's lifetime and is later used for notifications, Toasts and
     * the final startActivity.
     */
    public SyncDatas(Context ctx){
        this.ctx=ctx;
        customProgressDialog = new customProgressDialog(this.ctx,R.drawable.my_progress_loadingicon);
        loginPreferences = this.ctx.getSharedPreferences("loginData",Context.MODE_PRIVATE);
        // One editor is kept and reused; getScheduleDataFromServer and getCourseQuiz write
        // "global_sync" and "synced" through it with commit, which writes synchronously.
        loginPrefsEditor=loginPreferences.edit();
        dbHandler = new DBHandler(this.ctx);
        melraroDb=new MelraroDb(ctx);
        notify_sql = new Notify_sql(this.ctx);
        unread=notify_sql.getCount();
        dialog = new ProgressDialog(this.ctx);
        cs_dbhandler = new CourseSessions_Sqlfile(this.ctx);
        csp_dbhandler = new CourseSessionProperties_Sqlfile(this.ctx);
        ss_dbhandler = new SessionSubjects_Sqlfile(this.ctx);
        sqlfile = new Quiz_Sqlfile(this.ctx);
        dbHandler_session = new DBHandler(this.ctx);
    }
    /**
     * Shows a separate non-cancelable spinner ProgressDialog in place of the one made in the
     * constructor; the sync chain shows and dismisses customProgressDialog instead, and no method
     * in this class dismisses this one.
     */
    public void progressdialog(){
        dialog = new ProgressDialog(this.ctx, R.style.ProgressDialogStyle);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("sync in progress...");
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Entry point of the sync. Looks up the stored login rows for the "username" preference and
     * starts one chain per row; with a null list or no rows, nothing is sent and no dialog
     * appears. The intent argument is carried along the short branch to getCourseQuiz.
     */
    public void getScheduleData(Intent intent) {
        final String username = loginPreferences.getString("username", null);
        Log.i("UserName= ", " getScheduleData username= " + username + "\n intent= " + intent);

        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);

        if (userLoginArrayList != null) {
            for (UserLogin user : userLoginArrayList) {
                Log.i("User Id", user.getUserid());
                // Shown before the first request; it stays up until getCourseQuiz or a failing
                // step's error listener dismisses it.
                customProgressDialog.show();
                syncCourseQuiz(user.getUserid(), intent);
                // Runs right after the first request is queued, without waiting for any response,
                // so it overlaps the network chain.
                dbHandler.uploadOfflineInfoVisit(user.getUserid());
            }
        }
    }

    /**
     * First step: uploads each local course_quiz row whose sync_mode is 'RS' as one JSON array
     * under module "putCourseQuiz_FLD", stores the quiz data the server sends back, then moves on
     * to putnotify.
     */
    private void syncCourseQuiz(final String user_id, final Intent intent) {
        Log.i("Pro::- ", "Pro::- ProgressActivity syncCourseQuiz user_id: " + user_id);
        //push offline quiz answers to server
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        JSONObject add_sync_course_quiz_obj = null;

        try {
            sb = melraroDb.getReadableDatabase();
            String course_quiz_Query = "select * from  course_quiz where sync_mode='RS'";
            Cursor cursor = sb.rawQuery(course_quiz_Query, null);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList query: " + course_quiz_Query);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList cursor: " + cursor.getCount());
            ArrayList<Question_model> questionList = new ArrayList<Question_model>();
            Question_model question_model = new Question_model();

            // With no pending rows the loop is skipped and the array stays empty, so "[]" is still
            // posted and the chain still continues.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        add_sync_course_quiz_obj = new JSONObject();
                        // Each row becomes one object whose keys repeat the column names; numeric
                        // columns are read with getInt, and text columns such as user_response,
                        // comments, attempt_status and user_response_time with getString.
                        add_sync_course_quiz_obj.put("dmode_id", cursor.getInt(cursor.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor.getInt(cursor.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", cursor.getInt(cursor.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor.getInt(cursor.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor.getInt(cursor.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor.getInt(cursor.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor.getInt(cursor.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor.getInt(cursor.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor.getString(cursor.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor.getInt(cursor.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor.getInt(cursor.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor.getInt(cursor.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor.getString(cursor.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor.getString(cursor.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor.getString(cursor.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", cursor.getInt(cursor.getColumnIndex("sync_mode")));
                        //Upload file enable
                        add_sync_course_quiz_obj.put("upload_file_enable", cursor.getString(cursor.getColumnIndex("upload_file_enable")));
                        //Upload file name
                        add_sync_course_quiz_obj.put("upload_file", cursor.getString(cursor.getColumnIndex("upload_file")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_p_id")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor.getInt(cursor.getColumnIndex("question_id")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);
                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialized once here; getParams, which Volley calls when it builds the body, sends this
        // captured text, so rows changed after this point are not included.
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);

        // Every step in this class posts to the same endpoint and tells operations apart only by
        // the "module" parameter.
        StringRequest putCourseQuiz_FLD_req = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            // get("success").toString() matches both a JSON boolean true and the
                            // string "true"; any other value, such as 1, skips the local update
                            // but not the next step here.
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", nodp.getString("data").toString());
                                // getString("data") yields the JSON text of the nested value,
                                // which Gson maps onto QuizListData; JSON fields the class does
                                // not declare are ignored.
                                QuizListData data = gson.fromJson(nodp.getString("data").toString(), QuizListData.class);
                                // quiz_list keeps its previous value when the result is empty, but
                                // updateQuiz still gets the data. The handlers below follow the
                                // same pattern for their own lists, except scheduled courses and
                                // sessions, whose lists are replaced by an empty result too.
                                if (data.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + data.getResult().size());
                                    quiz_list = data.getResult();
                                }
                                dbHandler.updateQuiz(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called after the try block, so this step hands on to putnotify even when
                        // the response is not valid JSON or lacks "message".
                        putnotify(user_id,intent);
                    }
                }, new Response.ErrorListener() {
            // A network error, after the retry, ends the chain here. No later step runs and the
            // progress dialog is dismissed. Every step of the chain handles errors the same
            // way.
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            // Sent as form parameters: module selects the server operation, data carries the JSON
            // array and userid the id from the login row.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "putCourseQuiz_FLD");
                params.put("data", add_sync_course_quiz_val);
                params.put("userid", user_id);
                return params;
            }
        };
        putCourseQuiz_FLD_req.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Only queues the request; the method returns at once and the chain continues from
        // onResponse.
        MelraroApplication.getAppInstance().addToRequestQueue(putCourseQuiz_FLD_req);
    }

    /**
     * Second step: posts the portal ids of notifications marked read locally under module
     * "putNotify", then fetches notifications with getNotifytext. The response data is parsed and
     * its size logged, but nothing from it is stored.
     */
    private void putnotify(final String user_id, final Intent intent) {
        JSONArray notifycourse_quiz_arr = new JSONArray();
        JSONObject notifycourse_quiz_obj = null;

        try {
            sb = melraroDb.getReadableDatabase();
            // read_status is compared as the text '1'; rows holding any other value are not
            // reported to the server.
            String Query = "select * from notify where read_status='1'";
            Cursor cursor = sb.rawQuery(Query, null);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist query: " + Query);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist cursor: " + cursor.getCount());
            ArrayList<Notify_data> notify_data = new ArrayList<Notify_data>();
            Notify_data notify = new Notify_data(ctx);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        notifycourse_quiz_obj = new JSONObject();
                        // Only the server-side id from column p_id is sent, as "portal_id";
                        // mobile_id is just logged.
                        notifycourse_quiz_obj.put("portal_id", cursor.getInt(cursor.getColumnIndex("p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler Notify MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_id")));

                        notifycourse_quiz_arr.put(notifycourse_quiz_obj);
                        Log.i("Pro::- ", "Pro::- DBHandler notifycourse inside notifycourse_quiz_arr: " + notifycourse_quiz_arr);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String resp_notify = notifycourse_quiz_arr.toString();
        Log.i("", "Pro::- Uploading notify Json " + resp_notify);
        StringRequest notify_req = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d(" Put Notify response", "  Syncdatas putnotify response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", nodp.getString("data").toString());
                                NotificationListData data = gson.fromJson(nodp.getString("data").toString(), NotificationListData.class);
                                if (data.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + data.getResult().size());
                                }
                            }

                            // Inside the try, unlike the step before it: a response that fails to
                            // parse ends the chain at this step.
                            getNotifytext(user_id, intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // No userid is sent with this module; the server gets only the list of portal ids.
                Map<String, String> params = new HashMap<>();
                params.put("module", "putNotify");
                params.put("data", resp_notify);


                return params;
            }
        };
        notify_req.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(notify_req);
    }
    /**
     * Third step: fetches notifications for the user under module "getNotifymodel" and stores them
     * with insertNotify, then starts two requests at once.
     */
    private void getNotifytext(final String user_id, final Intent intent)
    {
        Log.e("123userid", user_id);

        Log.e("notify url", "https://learn.example/learn/web/webservice.php");
        StringRequest notifytext_strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d(" Get Notify response", " Syncdatas getNotifytext response:- " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Notify: ", nodp.getString("data").toString());
                                NotificationListData data= gson.fromJson(nodp.getString("data").toString(), NotificationListData.class);
                                if(data.getResult().size()>0) {
                                    Log.e("Notify Participant: ", "" + data.getResult().size());
                                    notify_dataArrayList = data.getResult();
                                }
                                dbHandler.insertNotify(data);

                            }
                            // getlastsync continues the chain while getParticipantFeedback runs
                            // beside it; nothing waits for the report request, and its outcome
                            // does not change later steps.
                            getlastsync(user_id, intent);
                            getParticipantFeedback(user_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getNotifymodel");
                params.put("userid", user_id);
                return params;
            }
        };
        notifytext_strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(notifytext_strReq);
    }

    /**
     * Side request started from getNotifytext: fetches report data under module "getMobReports"
     * and stores it with insertReports. It calls no further step.
     */
    private void getParticipantFeedback(final String user_id) {
        Log.e("userid", user_id);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("SessionList response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Participant: ", nodp.getString("data").toString());
                                DashBoard_Data data = gson.fromJson(nodp.getString("data").toString(), DashBoard_Data.class);
                                if (data.getResult().size() > 0) {
                                    Log.e("report: ", "" + data.getResult().size());
                                    data.getResult();
                                }
                                dbHandler.insertReports(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Does nothing, so a failed report fetch neither dismisses the dialog nor affects the
            // main chain, which runs on independently.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getMobReports");
                params.put("userid", user_id);
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(strReq);
    }

    /**
     * Fourth step: fetches last-sync data under module "lastsync" and stores it with
     * insertLastSync; if that insert reports success, it re-reads the unread count and messages
     * and may post a system notification, then moves on to getScheduleDataFromServer.
     */
    private void getlastsync(final String user_id, final Intent intent) {
        Log.e("123userid", user_id);
        Log.e("synctime url", "https://learn.example/learn/web/webservice.php");
        StringRequest synctimetext_strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Sync response", " Syncdatas getlastsync response:- " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Sync: ", nodp.getString("data").toString());
                                LastSyncData data = gson.fromJson(nodp.getString("data").toString(), LastSyncData.class);
                                if(data.getResult().size()>0) {
                                    Log.e("Sync time: ", "" + data.getResult().size());
                                    lastSyncDataArrayList = data.getResult();
                                }
                                // The boolean result gates the notification: when insertLastSync
                                // returns false, the unread count and messages are not refreshed.
                                boolean insertLastSync_status = dbHandler.insertLastSync(data);
                                Log.i("unreadnotif", " insertLastSync size: status " + insertLastSync_status);
                                if (insertLastSync_status) {
                                    unread=notify_sql.getCount();

                                    Log.i("unreadnotif", " getlastsync unreadnotif " + unread);
                                    msg = notify_sql.getMsg();
                                    // The null check comes first, so parseInt is not reached for
                                    // null; a count of "0" posts nothing, while "3" posts "You
                                    // have 3 New Message ".
                                    if (unread!=null&&Integer.parseInt(unread) > 0) {
                                        createNotification("You have " + unread + " New Message ");
                                    }
                                }
                            }
                            // Runs whether or not the server reported success, but only when the
                            // response parsed.
                            getScheduleDataFromServer(user_id,intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "lastsync");
                params.put("userid", user_id);
                return params;
            }
        };
        synctimetext_strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(synctimetext_strReq);
    }

    /**
     * Posts an expanded inbox-style notification whose collapsed text is the argument, which
     * getlastsync passes as the unread summary, and whose lines are the texts in msg. Tapping it
     * opens the Notify activity, and auto-cancel removes it.
     */
    private void createNotification(String username) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(ctx)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.voda_logo)
                        .setContentTitle("E-Learning")
                        .setContentText(username)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setTicker("Still you have some Unread Messages");

        // By getting the reference of NotificationCompat.InboxStyle
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // Set a Content title for the inbox style in the Expanded Layout
        inboxStyle.setBigContentTitle("E-Learning");
        // Resized to the current message count; msg must already be set, which getlastsync does
        // right before calling this.
        msg_val = new String[msg.size()];
        Log.i("msg_val", "msg_val " + msg_val);
        for (int i = 0; i < msg.size(); i++) {
            // String.valueOf turns a null list entry into the text "null" instead of throwing.
            msg_val[i] = String.valueOf(msg.get(i));
            Log.i("", " Notification msg: new " + msg_val[i]);
            inboxStyle.addLine(msg_val[i]);
        }
        builder.setStyle(inboxStyle);
        NotificationManager nm =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(ctx, Notify.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time, so repeated syncs do not pile up new ones.
        PendingIntent pending = PendingIntent.getActivity(ctx, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);
        // The fixed id 1 makes each new notification from a sync replace the previous one instead
        // of adding another.
        nm.notify(1, builder.build());
    }

    /**
     * Fifth step: fetches scheduled courses, stores them, removes the courses the server lists as
     * deleted, checks each course image in the .audiContent folder, then picks the next step from
     * the "global_sync" preference.
     */
    private void getScheduleDataFromServer(final String user_id, final Intent intent) {
        Log.e("userid", user_id);
        Log.e("ScheduleCourse url", "https://learn.example/learn/web/webservice.php");
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true"))
                            {
                                Gson gson = new Gson();
                                Log.e("Dataschedule: ", nodp.getString("data").toString());
                                Log.i("dataschedulecours","dataschedulecours"+nodp.getString("data").toString());
                                ScheduleData data = gson.fromJson(nodp.getString("data").toString(), ScheduleData.class);
                                scheduledCoursesArrayList = data.getResult();
                                if(data.getResult().size()>0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + data.getResult().size());
                                }
                                dbHandler.insertScheduledCourses(data);
                                // The same data text is parsed a second time, into DeletedCourses;
                                // Gson fills only the fields each class declares, so one payload
                                // feeds both the insert and the delete.
                                DeletedCourses dc=gson.fromJson(nodp.getString("data").toString(), DeletedCourses.class);
                                Log.i("Acme", "dc.getDeleted().size():-  " + dc.getDeleted().size());
                                if(dc.getDeleted().size()>0) {
                                    courses_deleteds = dc.getDeleted();
                                    Log.i("courses_deleteds", "courses_deleteds" + courses_deleteds.size());
                                    // Each pass overwrites deleted_schedule_id, so with ids 12
                                    // then 15 it ends at 15; the actual removal is done by
                                    // deleteScheduledCourses on the whole object.
                                    for (Courses_Deleted c : courses_deleteds) {
                                        deleted_schedule_id=c.getSchedule_course_id();
                                        Log.i("schedule_id", "schedule_id "+ deleted_schedule_id);
                                    }
                                    Log.i("deleted_schedule_id", "deleted_schedule_id "+ deleted_schedule_id);
                                }
                                // Called even when the deleted list is empty, leaving it to
                                // deleteScheduledCourses to handle zero entries.
                                dbHandler.deleteScheduledCourses(dc);
                                // Iterates the list just parsed, so an empty result checks
                                // nothing.
                                for(int i=0;i<scheduledCoursesArrayList.size();i++) {
                                    try {
                                        String imageUrl , fileName;
                                        imageUrl ="https://learn.example/learn/web/" + scheduledCoursesArrayList.get(i).getCourse_image_path();
                                        fileName = scheduledCoursesArrayList.get(i).getCourse_image_path().trim();
                                        // Keeps the part after the last '/', so
                                        // "uploads/course/c1.png" becomes "c1.png"; a path with no
                                        // '/' stays whole because lastIndexOf gives -1 and the
                                        // substring starts at 0.
                                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

                                        // mkdir creates only the last folder level; the existence
                                        // check below runs even if creation fails, and then simply
                                        // finds no file.
                                        String baseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/.audiContent";
                                        File dir = new File(baseDir);
                                        if (!dir.exists()) {
                                            dir.mkdir();
                                        }

                                        File a = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audiContent/" + fileName);
                                        boolean isAvaibale = a.exists();
                                        Log.i("isAvaibale "," "+android.os.Environment.getExternalStorageDirectory().getAbsolutePath().toString()+"/.audiContent/"+fileName+"  "+isAvaibale);
                                        // Only logs whether the image is present; no request for
                                        // it is made here.
                                        if(isAvaibale==false) {
                                            Log.i("Course image","This file is downloading "+fileName);
                                        }else {
                                            Log.i("Thumbnail_image","This file has already been downloaded "+fileName);
                                        }
                                    }catch(Exception e) {
                                        // A failure for one course, such as a null image path
                                        // reaching trim, is dropped so the remaining courses are
                                        // still checked.
                                        String error = e.getMessage();
                                    }

                                }

                            }

                            //a global sync also refreshes sessions, contents and pre-reading material
                            String global_sync = loginPreferences.getString("global_sync", "no");
                            // The flag is written back as "no" on both branches before the next
                            // request starts, so one "yes" triggers a single full sync; if that
                            // full sync fails later, it is not repeated unless the flag is set to
                            // "yes" again.
                            if (global_sync.equals("yes")) {
                                loginPrefsEditor.putString("global_sync", "no");
                                loginPrefsEditor.commit();
                                // Full branch: sessions, properties, subjects, contents and
                                // pre-reading material, ending at getCourseQuiz.
                                getCourseSessionDataFromServer(user_id);
                            }
                            else {
                                loginPrefsEditor.putString("global_sync", "no");
                                loginPrefsEditor.commit();
                                // Short branch: goes straight to the final quiz fetch.
                                getCourseQuiz(user_id,intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getScheduledCourses_coursera");
                params.put("userid", user_id);
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(strReq);
    }




    /**
     * Final step on both branches: fetches quizzes under module "getCourseQuiz" and stores them
     * with insertQuiz, then marks the sync finished, dismisses the dialog and opens the menu
     * activity.
     */
    private void getCourseQuiz(final String user_id, final Intent intent)
    {
        Log.e("dquserid", user_id);
        Log.e("qus url", "https://learn.example/learn/web/webservice.php");
        StringRequest quiz_strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("quiz_res", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", nodp.getString("data").toString());
                                QuizListData data = gson.fromJson(nodp.getString("data").toString(), QuizListData.class);
                                if(data.getResult().size()>0) {
                                    Log.e("scheduledCoursesArrayList quiz: ", "" + data.getResult().size());
                                    quiz_list= data.getResult();
                                }
                                where = "attempt_status" + "==" + "'" + "ANS" + "'";
                                // The count that Quiz_Count returns for the 'ANS' filter is taken
                                // before insertQuiz runs and is used only for this log line.
                                Log.i("", " Quiz where: " + where);
                                Log.i("", " Quiz Count: " + sqlfile.Quiz_Count(where));
                                dbHandler.insertQuiz(data);
                            }
                            // Reached whether or not success was true, as long as the response
                            // parsed, so "synced" becomes "yes" even when no quiz data was stored.
                            loginPrefsEditor.putString("synced", "yes");
                            loginPrefsEditor.commit();
                            customProgressDialog.dismiss();
                            // A new Intent is built inside the listener and started from ctx; it
                            // hides the outer method's intent parameter, so the intent carried
                            // through the chain is not the one started.
                            Intent  intent= new Intent(ctx,Vodafone_MainMenu.class);
                            ctx.startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getCourseQuiz");
                params.put("userid",user_id);
                return params;
            }
        };
        quiz_strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(quiz_strReq);
    }

    /**
     * Returns a new fixed-size pool on each call: core and maximum are both twice the processor
     * count, e.g. 8 threads on 4 cores. Because the LinkedBlockingQueue is unbounded, extra tasks
     * wait in the queue rather than adding threads, and the 60 s keep-alive does not end core
     * threads unless core timeout is enabled.
     */
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int NUMBER_OF_CORES =Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(
                NUMBER_OF_CORES*2,
                NUMBER_OF_CORES*2, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
    }

    /**
     * Starts the full-sync branch. The dialog is shown again here; it is dismissed by
     * getCourseQuiz, or by the error listener of any step that fails.
     */
    private void getCourseSessionDataFromServer(final String user_id) {
        customProgressDialog.show();
        ThreadPoolExecutor executor =getThreadPoolExecutor();
        Log.e("userid", user_id);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", " getCourseSessionDataFromServer response: " +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true"))
                            {
                                Gson gson = new Gson();
                                Log.e("Data: ", nodp.getString("data").toString());
                                CourseSessionsData data = gson.fromJson(nodp.getString("data").toString(), CourseSessionsData.class);
                                courseSessionArrayList=data.getResult();
                                if(data.getResult().size()>0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + data.getResult().size());
                                }
                                cs_dbhandler.insertCourseSessions(data);
                                // As with scheduled courses, the same data is parsed again, as
                                // DeleteSessionsData, and handed to deleteSessions after the
                                // insert.
                                DeleteSessionsData delete_ds=gson.fromJson(nodp.getString("data").toString(), DeleteSessionsData.class);
                                cs_dbhandler.deleteSessions(delete_ds);
                                for(int i=0;i<courseSessionArrayList.size();i++) {
                                    try {
                                        String imageUrl , fileName;
                                        imageUrl ="https://learn.example/learn/web/" + courseSessionArrayList.get(i).getSession_image_path();
                                        Log.i("Session image","Session image imageUrl "+imageUrl);
                                        fileName = courseSessionArrayList.get(i).getSession_image_path().trim();
                                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                                        // Unlike the schedule step, this loop does not create the
                                        // .audiContent folder; when the folder is missing, every
                                        // session image is logged as absent.
                                        File a = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audiContent/" + fileName);
                                        boolean isAvaibale = a.exists();
                                        Log.i("isAvaibale "," "+android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/.audiContent/"+fileName+"  "+isAvaibale);
                                        if(isAvaibale==false) {
                                            Log.i("Session image","getActivity() file is downloading "+fileName);
                                        }else {
                                            Log.i("Thumbnail_image","getActivity() file has already been downloaded "+fileName);
                                        }
                                    }catch(Exception e) {
                                        // A failure on one session, e.g. a null image path, is
                                        // dropped and the loop goes on.
                                        String error = e.getMessage();
                                    }

                                }

                            }

                            // Called inside the try, so an unparseable response stops the full
                            // branch here.
                            getCourseSessionPropertyDataFromServer(user_id);



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getCourseSessions");
                params.put("userid", user_id);
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(strReq);
    }


    /**
     * Full branch, second request: fetches session properties under "getCourseSessionProperties"
     * and stores them, then goes on to subjects.
     */
    private void getCourseSessionPropertyDataFromServer(final String user_id) {
        Log.e("userid", user_id);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", " getCourseSessionPropertyDataFromServer response: " +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true"))
                            {
                                Gson gson = new Gson();
                                Log.e("Data: ", nodp.getString("data").toString());
                                CourseSessionPropertiesData data = gson.fromJson(nodp.getString("data").toString(), CourseSessionPropertiesData.class);
                                if(data.getResult().size()>0) {
                                    Log.e(": ", "Pro::- getCourseSessionDataFromServer courseSessionArrayList: " + data.getResult().size());
                                    courseSessionPropertyArrayList=data.getResult();
                                }
                                csp_dbhandler.insertCourseSessionProperties(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so subjects are fetched even when this response does
                        // not parse.
                        getSessionSubjectsDataFromServer(user_id);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getCourseSessionProperties");
                params.put("userid", user_id);
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(strReq);
    }

    /**
     * Full branch, third request: fetches session subjects under "getSessionSubjects", stores them
     * with insertsessionSubjects, then moves on to contents.
     */
    private void getSessionSubjectsDataFromServer(final String user_id) {
        Log.e("userid", user_id);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", " getSessionSubjectsDataFromServer response: " +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true"))
                            {
                                Gson gson = new Gson();
                                Log.e("Data: ", nodp.getString("data").toString());
                                SessionSubjectsData data = gson.fromJson(nodp.getString("data").toString(), SessionSubjectsData.class);
                                if(data.getResult().size()>0) {
                                    Log.e(": ", "Pro::- getSessionSubjectsDataFromServer sessionSubjectsArrayList: " + data.getResult().size());
                                    sessionSubjetsArrayList=data.getResult();
                                }
                                ss_dbhandler.insertsessionSubjects(data);
                            }
                            getCourseContentData(user_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getSessionSubjects");
                params.put("userid", user_id);
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(strReq);
    }


    /**
     * Full branch, fourth request: fetches course contents and stores them, removes deleted
     * contents from the database and their files from storage, then goes on to pre-reading
     * material.
     */
    private void getCourseContentData(final String user_id) {
        Log.e("dquserid", user_id);
        Log.e("content url", "https://learn.example/learn/web/webservice.php");
        StringRequest content_strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", " getCourseContentData response: " +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("contenDta: ", nodp.getString("data").toString());
                                CourseContentData data = gson.fromJson(nodp.getString("data").toString(), CourseContentData.class);
                                if(data.getResult().size()>0) {
                                    Log.e("content: ", "" + data.getResult().size());
                                    course_contentlist = data.getResult();
                                }
                                dbHandler.insertCourseContentData(data);
                                Log.e("insertContentData", data.toString());
                                // The same data text parsed as DeleteContentsData; its list drives
                                // both the database delete and the file delete in
                                // deleteCourseContentData.
                                DeleteContentsData delete_dcd = gson.fromJson(nodp.getString("data").toString(), DeleteContentsData.class);
                                dbHandler.deleteContents(delete_dcd);
                                // Runs after the database rows are removed; failures while
                                // deleting files are only printed and do not stop the chain.
                                deleteCourseContentData(delete_dcd);
                            }
                            getPreReadMat(user_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getCourseContent");
                params.put("userid", user_id);
                return params;
            }
        };

        content_strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(content_strReq);
    }
    /**
     * Deletes the stored file of each content the server lists as deleted. The on-disk name is
     * rebuilt by encrypting the file name with je.key and applying the character mapping, and the
     * file is looked up in the .audiContent folder.
     */
    private void deleteCourseContentData(DeleteContentsData delete_c) {
        je= new ContentEncryption();
        // An empty list skips the loop; each entry is handled inside its own try, so one failure
        // does not stop the rest.
        ArrayList<DeleteContents> delete_arraylist = delete_c.getDeleted();
        Log.i("deletecontents","deletecontents "+delete_arraylist.size());
        if (delete_arraylist.size() > 0) {
            for (DeleteContents delete : delete_arraylist) {
                try {
                    String imageUrl;
                    imageUrl ="https://learn.example/learn/web/" + delete.getFile_name();
                    try {
                        // Unlike the thumbnail downloaders, the whole trimmed file_name is
                        // encrypted, directories included, not just the part after the last '/'.
                        fileName = delete.getFile_name().trim();
                        // The extension is the text after the last '.', so "notes.pdf" gives
                        // "pdf"; with no '.', lastIndexOf gives -1 and the whole name becomes the
                        // extension.
                        String filext =fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileNameext_encrptd= String.valueOf(je.encrypt(filext,je.key));
                        fileName_encrptd=String.valueOf(je.encrypt(fileName,je.key)).trim();
                        // the stored file name is the encrypted name with digits mapped to letters and '/' and '\'' removed
                        fileName_encrptd=fileName_encrptd.replaceAll("1","a").replaceAll("2","b").replaceAll("3","c")
                                .replaceAll("4","d").replaceAll("5","e").replaceAll("6","f").replaceAll("7","g")
                                .replaceAll("8","h").replaceAll("9","i").replaceAll("0","j").replaceAll("/", "").replaceAll("'", "");

                        // Worked example of the mapping above: an encrypted text "x1/9'" becomes
                        // "xai", so the result has no digits and no '/' and stays inside the
                        // folder. The combined name with the encrypted extension is only logged;
                        // the delete below uses fileName_encrptd without an extension.
                        fileName_encdecryptd=fileName_encrptd+"."+fileNameext_encrptd;
                        Log.i("", " ProgressActivity File Name "
                                +"fileName: "+fileName+" fileext: "+filext
                                +" fileName_encrptd: "+fileName_encrptd+" fileNameext_encrptd: "+fileNameext_encrptd
                                +" fileName_encdecryptd: "+fileName_encdecryptd+"imageUrl : "+imageUrl);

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
                    File myObj = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audiContent/" + fileName_encrptd);
                    if (myObj.exists()) {
                    // exists() is checked first, so a content whose file was never stored is
                    // passed over quietly; a failed delete is only printed.
                    if (myObj.delete()) {
                        System.out.println("file Deleted : " + fileName_encrptd);
                    } else {
                        System.out.println("file not Deleted : " + fileName_encrptd);
                    }
                    }
                } catch (Exception e) {
                    // Any other failure for this entry, e.g. a null file_name, is dropped and the
                    // next entry is tried.
                    String error = e.getMessage();
                }

            }
        }
    }
    /**
     * Full branch, last request before the shared final step: fetches pre-reading material under
     * "getCoursePreReadingMaterial", stores it with insertPrm, then calls getCourseQuiz.
     */
    private void getPreReadMat(final String user_id) {
        Log.e("dquserid", user_id);
        Log.e("qus url", "https://learn.example/learn/web/webservice.php");
        StringRequest preReading_strReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", " getPreReadMat response: " +response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject nodp = jsonObject.getJSONObject("message");
                            if (nodp.get("success").toString().equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", nodp.getString("data").toString());
                                PreReadingListData data = gson.fromJson(nodp.getString("data").toString(), PreReadingListData.class);
                                if(data.getResult().size()>0) {
                                    Log.e("PreReadinglist: ", "" + data.getResult().size());
                                    coursePreReadingMeterials_list = data.getResult();
                                }

                                dbHandler.insertPrm(data);
                            }
                            // The full branch does not receive the intent given to
                            // getScheduleData, so a fresh Intent for the menu activity is passed
                            // on instead.
                            Intent  intent= new Intent(ctx, Vodafone_MainMenu.class);
                            getCourseQuiz(user_id,intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("module", "getCoursePreReadingMaterial");
                params.put("userid",user_id);
                return params;
            }
        };
        preReading_strReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(preReading_strReq);
    }


    /**
     * Checks every content thumbnail the database lists and, while a network is up, queues a
     * LongThread download for each one that is missing from the .audi folder or whose length
     * differs from the size stored for it.
     */
    private void downloadThumnailImages1() {
        je= new ContentEncryption();
        // Each call to getCourseContentsThumbnailImg queries the database again; with no rows the
        // method returns before building a pool.
        if (getCourseContentsThumbnailImg().isEmpty() || getCourseContentsThumbnailImg().size() == 0) {
            return;
        } else {
            List<CourseContnet> courseContnets = getCourseContentsThumbnailImg();
            // Pool sized like getThreadPoolExecutor, e.g. 8 threads on 4 cores, with its own
            // queue; the downloads run on it after this method returns.
            int NUMBER_OF_CORES =Runtime.getRuntime().availableProcessors();
            LinkedBlockingQueue queue = new LinkedBlockingQueue<Runnable>();
            ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            NUMBER_OF_CORES*2,
                            NUMBER_OF_CORES*2, 60L, TimeUnit.SECONDS,
                                                  queue
                    );

            if (courseContnets.size() > 0) {
                // i counts entries from 1 and is handed to each LongThread along with its URL and
                // target name; it equals the list size on the last entry.
                int i = 0;
                for (CourseContnet courseContnet : courseContnets) {
                    String imageUrl;
                    imageUrl ="https://learn.example/learn/web/" + courseContnet.getThumbnail_image_path();
                    i++;
                    try {
                    try {
                        // String.valueOf turns a null thumbnail path into "null", so such an entry
                        // is still named and checked rather than skipped.
                        fileName = String.valueOf(courseContnet.getThumbnail_image_path()) ;
                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                        String filext =fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileNameext_encrptd= String.valueOf(je.encrypt(filext,je.key));
                        fileName_encrptd=String.valueOf(je.encrypt(fileName,je.key)).trim();
                        fileName_encrptd=fileName_encrptd.replaceAll("1","a").replaceAll("2","b").replaceAll("3","c")
                                .replaceAll("4","d").replaceAll("5","e").replaceAll("6","f").replaceAll("7","g")
                                .replaceAll("8","h").replaceAll("9","i").replaceAll("0","j").replaceAll("/", "").replaceAll("'", "");
                        fileName_encdecryptd=fileName_encrptd+"."+fileNameext_encrptd;
                        Log.i("", " SchedulecourseActivity File Name "
                                +"fileName: "+fileName+" fileext: "+filext
                                +" fileName_encrptd: "+fileName_encrptd+" fileNameext_encrptd: "+fileNameext_encrptd
                                +" fileName_encdecryptd: "+fileName_encdecryptd+"imageUrl : "+imageUrl);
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
                        //comparing file length on the SD card with the size stored in DB

                        File a = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audi/" + fileName_encrptd);
                        boolean isAvaibale = a.exists();
                        Log.i("isAvaibale ", " " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        // The stored size is looked up by the encrypted name, so the comparison
                        // matches only if the database was written under the same naming.
                        long file_len_indb = (dbHandler.getFileSize(fileName_encrptd));
                        // A missing file counts as length 0.
                        long file_length = (isAvaibale ? (int) a.length() : 0);
                        Log.i("isAvaibale ", " " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale
                                + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + file_len_indb + " \n file length in SDcard " + file_length);
                        // Example: a stored size of 2048 and a file length of 1900 trigger a new
                        // download, while a present file of equal length is left alone; a missing
                        // file is always queued when a network is up.
                        if (isAvaibale == false || file_length != file_len_indb) {
                            Log.i("Content file :", imageUrl);
                            fileName_encrptd=fileName_encrptd.replace("/","");
                            // With no network the entry is skipped here without notice, and this
                            // method does not retry it later.
                            if(isInternetOn()){
                                String fileName_encrptd_f=fileName_encrptd;
                                // new Handler() binds to the calling thread's Looper, so this
                                // method must run on a thread that has one, such as the main
                                // thread; otherwise the constructor throws and the outer catch
                                // drops the entry.
                                Handler handler = new Handler();
                                executor.execute(new LongThread(i,imageUrl, fileName_encrptd_f,handler,false));
                            }
                        }
                        else {
                            Log.i("Content file","This file has already been downloaded "+fileName_encrptd);
                        }
                    } catch (Exception e) {
                        String error = e.getMessage();

                    }
                    // Only logs once the last entry has been processed; it does not wait for the
                    // queued downloads.
                    if (i == courseContnets.size()) {
                        Log.i("courseContnets.size ", "" + i);
                    }

                }
            }
        }
    }
    /**
     * Returns a fresh list copied from dbHandler.getThumbnaiImagePath and leaves the raw result in
     * courseContnetsArrayList; an empty result gives an empty list.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg() {
        List<CourseContnet> courseContnets = new ArrayList<>();
        courseContnetsArrayList = dbHandler.getThumbnaiImagePath();
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet sc : courseContnetsArrayList) {
                courseContnets.add(sc);
            }
        }
        return courseContnets;
    }

    /**
     * Reports a network as up when the mobile network is connected or connecting, or Wi-Fi is
     * connected or connecting. Example: mobile disconnected and Wi-Fi connecting gives true; both
     * disconnected gives false.
     */
    public final boolean isInternetOn() {
        ConnectivityManager CManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo MobNetInfo =
                CManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo WifiNetInfo =
                CManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((MobNetInfo != null && (MobNetInfo.getState() == NetworkInfo.State.CONNECTED ||
                MobNetInfo.getState() == NetworkInfo.State.CONNECTING)) ||
                WifiNetInfo.getState() == NetworkInfo.State.CONNECTING ||
                WifiNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (MobNetInfo != null && MobNetInfo.getState() == NetworkInfo.State.DISCONNECTED &&
                WifiNetInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            // This branch and the final return both give false, so only the first condition yields
            // true.
            return false;
        }
        return false;
    }


    /**
     * Session variant of the thumbnail lookup: copies the rows that dbHandler_session returns for
     * sessionId, with "0" given for the other three lookup arguments.
     */
    private List<CourseContnet> getCourseContentsThumbnailImg(String sessionId, String ss_id, String pro_id,String schl_crs_id) {
        List<CourseContnet> courseContnets = new ArrayList<>();
        courseContnetsArrayList = dbHandler_session.getThumbnaiImagePath(sessionId,"0","0","0");
        if (courseContnetsArrayList.size() > 0) {
            Log.i("coursecontentlist", "" + courseContnetsArrayList.size());
            for (CourseContnet sc : courseContnetsArrayList) {
                courseContnets.add(sc);
            }
        }
        return courseContnets;
    }
    /**
     * Public, per-session form of the thumbnail download: same naming, .audi folder check and size
     * comparison, but it uses dbHandler_session, starts LongThread_content tasks that also receive
     * the intent and context, shows a Toast for each needed file when offline, and shuts its pool
     * down at the end.
     */
    public void downloadThumnailImages(Intent intent,String sess_id,String sub_id,String pro_id,String sch_crs) {
        je= new ContentEncryption();
        // Each call on this line and the next runs the session lookup again, so one invocation
        // queries the database up to three times.
        if (getCourseContentsThumbnailImg(sess_id,sub_id,pro_id,sch_crs).isEmpty() || getCourseContentsThumbnailImg(sess_id,sub_id,pro_id, sch_crs).size() == 0) {
            return;
        } else {
            List<CourseContnet> courseContnets = getCourseContentsThumbnailImg(sess_id,sub_id,pro_id, sch_crs);
            int NUMBER_OF_CORES =Runtime.getRuntime().availableProcessors();
            ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            NUMBER_OF_CORES*2,
                            NUMBER_OF_CORES*2, 60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>()
                    );
            if (courseContnets.size() > 0) {
                int i = 0;
                for (CourseContnet courseContnet : courseContnets) {
                    String imageUrl;
                    imageUrl ="https://learn.example/learn/web/" + courseContnet.getThumbnail_image_path();
                    i++;
                    try {
                    try {
                        fileName = String.valueOf(courseContnet.getThumbnail_image_path()) ;
                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                        String filext =fileName.substring(fileName.lastIndexOf(".") + 1);
                        fileNameext_encrptd= String.valueOf(je.encrypt(filext,je.key));
                        fileName_encrptd=String.valueOf(je.encrypt(fileName,je.key)).trim();
                        fileName_encrptd=fileName_encrptd.replaceAll("1","a").replaceAll("2","b").replaceAll("3","c")
                                .replaceAll("4","d").replaceAll("5","e").replaceAll("6","f").replaceAll("7","g")
                                .replaceAll("8","h").replaceAll("9","i").replaceAll("0","j").replaceAll("/", "").replaceAll("'", "");
                        fileName_encdecryptd=fileName_encrptd+"."+fileNameext_encrptd;
                        Log.i("", " Offline_Course File Name "
                                +"fileName: "+fileName+" fileext: "+filext
                                +" fileName_encrptd: "+fileName_encrptd+" fileNameext_encrptd: "+fileNameext_encrptd
                                +" fileName_encdecryptd: "+fileName_encdecryptd+"imageUrl : "+imageUrl);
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
                        //comparing file length on the SD card with the size stored in DB

                        File a = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audi/" + fileName_encrptd);
                        boolean isAvaibale = a.exists();
                        Log.i("isAvaibale ", " " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audi/" + fileName_encrptd + "  " + isAvaibale);
                        // The size is looked up through dbHandler_session by the encrypted name; a
                        // missing file counts as length 0 on the next line.
                        long file_len_indb = (dbHandler_session.getFileSize(fileName_encrptd));
                        long file_length = (isAvaibale ? (int) a.length() : 0);
                        Log.i("isAvaibale ", " " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.audiContent/" + fileName_encrptd + "  " + isAvaibale
                                + " \n file name in SDcard " + fileName_encrptd + " \n file size in DB " + file_len_indb + " \n file length in SDcard " + file_length);
                        if (isAvaibale == false || file_length != file_len_indb) {
                            Log.i("Content file :", imageUrl);
                            fileName_encrptd=fileName_encrptd.replace("/","");
                            // The Toast appears once per file that needs downloading, so three
                            // missing thumbnails while offline give three Toasts.
                            if(!isInternetOn()){
                                Toast.makeText(this.ctx, "No Content Downloaded. Please Download the Content with Network", Toast.LENGTH_SHORT).show();
                                }else {
                                // Each task gets the index, URL, encrypted target name, a Handler
                                // on the calling thread, the intent and ctx; creating that Handler
                                // needs a Looper on this thread.
                                executor.execute(new LongThread_content(intent,i,imageUrl,fileName_encrptd, new Handler(),false, ctx));
                                }
                        }
                        else {
                            Log.i("Content file","This file has already been downloaded "+fileName_encrptd);
                        }
                    } catch (Exception e) {
                        String error = e.getMessage();
                    }
                    if (i == courseContnets.size()) {
                        Log.i("courseContnets.size ", "" + i);
                    }

                }
            }
            // shutdown lets the tasks already queued finish and refuses new ones; idle threads
            // then end, so the pool does not outlive its downloads.
            executor.shutdown();
        }
    }
}
