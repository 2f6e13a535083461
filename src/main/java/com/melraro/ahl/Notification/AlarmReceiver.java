package com.melraro.ahl.Notification;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.LastSyncData;
import com.melraro.ahl.model.Last_sync;
import com.melraro.ahl.model.NotificationListData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a three-step chain when the network is up and at least one notification is unread. It
 * uploads the ids of read notifications, downloads new ones, then fetches the last sync time. It
 * ends by posting a summary notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    Context context;
    private SharedPreferences loginPreferences;
    String user_id;
    Notify_sql notify_sql;
    String unread;
    ArrayList<String> msg;
    String[] msg_val = new String[100];
    MelraroDb melraroDb;
    DBHandler dbHandler;
    ArrayList<Notify_data> notify_dataArrayList;
    ArrayList<Last_sync> lastSyncDataArrayList;
    String last_sync;
    SQLiteDatabase database;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // These fields are reassigned on every broadcast. The Volley callbacks read them later, so
        // they see the values set by this call.
        this.context = context;
        loginPreferences = this.context.getSharedPreferences("loginData", this.context.MODE_PRIVATE);
        user_id = loginPreferences.getString("user_id", null);
        notify_sql = new Notify_sql(this.context);
        // This is a string from a SQL SUM. It is null when the notify table has no rows.
        unread = notify_sql.getCount();
        Log.i("urrr", "urrr" + unread);
        msg = notify_sql.getMsg();
        melraroDb = new MelraroDb(this.context);
        dbHandler = new DBHandler(this.context);

        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (isConnected()) {
            // The null check has to come before parseInt, which throws on null. With zero unread
            // rows nothing is uploaded or fetched.
            if (unread != null && Integer.parseInt(unread) != 0) {
                getSyncDownload();
            }
        }

    }


    private void getSyncDownload() {
        String curid = user_id;

        putnotify(curid);

    }


    /**
     * True when any network from getAllNetworkInfo is CONNECTED. False if the service or the array
     * is null.
     */
    public boolean isConnected() {

        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        return connected;
    }

    // Uploads the read notifications, then fetches new ones and the last sync time.
    private void putnotify(final String currentUserId) {

        // Holds one object per read row, carrying only its p_id as "portal_id". For example, read
        // rows with p_id 7 and 9 give [{"portal_id":7},{"portal_id":9}]. With no read rows this
        // stays "[]" and is still sent.
        JSONArray notifyval_arr = new JSONArray();

        try {

            database = melraroDb.getReadableDatabase();

            final String NOTIFYREAD_STATUS = "read_status";

            String QUERY_NOTIFY = "select * from notify where " + NOTIFYREAD_STATUS + "='1'";
            Cursor notifyC = database.rawQuery(QUERY_NOTIFY, null);
            android.util.Log.i("Pro::- ", "Pro::- DBHandler getNotifylist query: " + QUERY_NOTIFY);
            android.util.Log.i("Pro::- ", "Pro::- DBHandler getNotifylist cursor: " + notifyC.getCount());

            ArrayList<Notify_data> notify_list = new ArrayList<>();
            Notify_data notify_data = new Notify_data(context);
            if (notifyC != null && notifyC.getCount() > 0) {
                if (notifyC.moveToFirst()) {
                    do {

                        JSONObject noteVal_2 = new JSONObject();

                        noteVal_2.put("portal_id", notifyC.getInt(notifyC.getColumnIndex("p_id")));
                        android.util.Log.i("Pro::- ", "Pro::- DBHandler Notify MOBILE_P_ID id: " + notifyC.getInt(notifyC.getColumnIndex("mobile_id")));

                        notifyval_arr.put(noteVal_2);

                        android.util.Log.i("Pro::- ", "Pro::- DBHandler notifycourse inside notifycourse_quiz_arr: " + notifyval_arr);


                    } while (notifyC.moveToNext());

                }

            }
            notifyC.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is final so getParams can use it later, when Volley builds the request body.
        final String notify_val = notifyval_arr.toString();

        Log.i("", "Pro::- Uploading notify Json " + notify_val);

        StringRequest putreq = new StringRequest(Request.Method.POST, "https://portal.example/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String putrsp_1) {
                        Log.d("Notify response", (putrsp_1));
                        try {
                            JSONObject testrsp_json = new JSONObject(putrsp_1);
                            JSONObject jsonObject = testrsp_json.getJSONObject("message");
                            String success = jsonObject.get("success").toString();

                            if (success.equals("true")) {
                                Gson gson = new Gson();
                                Log.e("quzData: ", jsonObject.getString("data").toString());
                                NotificationListData notiData = gson.fromJson(jsonObject.getString("data").toString(), NotificationListData.class);

                                if (notiData.getResult().size() > 0) {
                                    Log.e("scheduledCoursesArrayList: ", "" + notiData.getResult().size());
                                }
                            }

                            // The download runs after any parseable response, whether or not
                            // success is "true". A body without "message" or "success" throws
                            // JSONException and ends the chain here. A network error also ends it,
                            // because the error listener does nothing.
                            getNotifytext(currentUserId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "putNotify");
                params.put("data", notify_val);

                return params;
            }
        };
        // Each request gets a 5000 ms timeout with Volley's default retry count and backoff
        // multiplier.
        putreq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(putreq);
    }

    private void getNotifytext(final String puserid) {
        final String notifyUrl = "https://portal.example/web/webservice.php";
        Log.e("notify url", notifyUrl);
        StringRequest dwnreq = new StringRequest(Request.Method.POST, notifyUrl,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String dwn_rsprs_1) {
                        Log.d("Notify Participant response", "notify;-" + dwn_rsprs_1);

                        try {
                            JSONObject testrsp_json = new JSONObject(dwn_rsprs_1);
                            JSONObject jsonObject = testrsp_json.getJSONObject("message");
                            String success = jsonObject.get("success").toString();

                            if (success.equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Notify: ", jsonObject.getString("data").toString());

                                NotificationListData notifyResponseObject = gson.fromJson(jsonObject.getString("data").toString(), NotificationListData.class);
                                if (notifyResponseObject.getResult().size() > 0) {
                                    Log.e("Notify Participant: ", "" + notifyResponseObject.getResult().size());
                                    notify_dataArrayList = notifyResponseObject.getResult();

                                }
                                // Runs whenever success is "true", even for an empty result list.
                                // Only the field assignment above depends on the size.
                                dbHandler.insertNotify(notifyResponseObject);
                            }

                            // The last sync time is requested only after the download response has
                            // parsed.
                            getlastsync(puserid);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getNotifymodel");
                params.put("userid", puserid);
                return params;
            }
        };
        dwnreq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(dwnreq);
    }

    private void getlastsync(final String userid) {
        Log.e("123userid", userid);
        final String lastsyc = "https://portal.example/web/webservice.php";
        Log.e("synctime url", lastsyc);

        StringRequest lastSyncRequest = new StringRequest(Request.Method.POST, lastsyc,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String lstsync_1) {
                        Log.d("Sync response", "notify;-" + lstsync_1);

                        try {
                            JSONObject testrsp_json = new JSONObject(lstsync_1);
                            JSONObject jsonObject = testrsp_json.getJSONObject("message");
                            String success = jsonObject.get("success").toString();

                            if (success.equals("true")) {
                                Gson gson = new Gson();
                                Log.e("Sync: ", jsonObject.getString("data").toString());
                                LastSyncData lastSyncData = gson.fromJson(jsonObject.getString("data").toString(), LastSyncData.class);

                                if (lastSyncData.getResult().size() > 0) {
                                    Log.e("Sync time: ", "" + lastSyncData.getResult().size());
                                    lastSyncDataArrayList = lastSyncData.getResult();
                                }
                                // The notification depends only on this returning true.
                                Boolean sync_val = dbHandler.insertLastSync(lastSyncData);

                                Log.i("unreadnotif", " insertLastSync size: status " + sync_val);

                                if (sync_val) {
                                    // The count and texts are read again here, after insertNotify
                                    // stored the downloaded rows, so they include the new
                                    // messages.
                                    unread = notify_sql.getCount();
                                Log.i("unreadnotif", "unreadnotif " + unread);
                                msg = notify_sql.getMsg();
                                    // The count is null for an empty table, so it must be checked
                                    // before parsing. Zero unread posts nothing.
                                    if (unread != null && Integer.parseInt(unread) > 0) {
                                         createNotification("You have " + unread + " New Message ");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "lastsync");
                return params;
            }
        };
        lastSyncRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(lastSyncRequest);
    }

    /**
     * Always uses notification id 1, so each call replaces the previous notification instead of
     * adding another.
     */
    private void createNotification(String message) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.voda_logo)
                .setContentTitle("AH-Learning")
                .setContentText(message)
                .setDefaults(3)
                .setTicker("Still you have some Unread Messages");


        NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
        inbox.setBigContentTitle("AH-Learning");
        // The array is sized exactly to msg, which was refreshed just before this call. Each
        // unread text becomes one inbox line.
        msg_val = new String[msg.size()];
        Log.i("msg_val", "msg_val " + msg_val);
        for (int i = 0; i < msg.size(); i++) {
            msg_val[i] = String.valueOf(msg.get(i));
            Log.i("", " Notification msg: new " + msg_val[i]);
            inbox.addLine(msg_val[i]);
        }
        mBuilder.setStyle(inbox);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, Notify.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update the same
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * True when the lastsync table has at least one row.
     */
    public boolean getlastsyncdata() throws SQLException {
        Cursor cursor = null;
        database = melraroDb.getWritableDatabase();
        String selectQry = "SELECT last_sync FROM lastsync";
        cursor = database.rawQuery(selectQry, null);

        return cursor != null && cursor.getCount() > 0;
    }

    /**
     * Walks from the last row back to the first, so the value returned is the first row's
     * last_sync.
     */
    private String getLastSync() {
        Cursor cursor = null;
        // Returned unchanged when the lastsync table is empty.
        String synctime = "0000-00-00 00:00:00";
        database = melraroDb.getWritableDatabase();
        String selectQry = "SELECT last_sync FROM lastsync";
        cursor = database.rawQuery(selectQry, null);
        if (cursor.moveToLast()) {
            do {
                synctime = cursor.getString(cursor.getColumnIndex("last_sync"));
            } while (cursor.moveToPrevious());
        }

        return synctime;
    }
}
