/*
 * Records attendance punches. Each tap takes a fresh GPS fix, picks the next status from today's
 * rows in the local user_attend table, stores the punch there and then uploads it. Local storage
 * comes first, so the button and status label flip even when the upload fails. On open, two server
 * fetches fill the type spinner and refresh the stored attendance, which can change what the next
 * punch will be. Every server call goes through post, and every reply is checked through
 * isSuccess.
 */
package com.melraro.ahl.Design.Attendance;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.common.MelraroConstants;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.modelListData.AttendanceData;
import com.melraro.ahl.utils.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Punch attendance with the GPS position (menu code ATTEND, opened only online with a location).
 * The attendance types come from getAttendanceType and the user's attendance from getAttendance
 * (stored in user_attend). A punch alternates "Punch In" / "Punch Out" for the day, is stored in
 * user_attend with the position and sent with putAttendance.
 */
public class PunchAttendance extends Drawer {

    /**
     * One retry follows the first 5000 ms attempt. With the multiplier of 1.0, Volley gives the
     * retry 10000 ms.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * These exact strings are stored as attend_status, sent to the server and compared against in
     * todayStatus. Changing them breaks the toggle for rows already stored.
     */
    public static final String PUNCH_IN = "Punch In";
    public static final String PUNCH_OUT = "Punch Out";

    TextView attend_date_tv, attend_status_tv, attend_location_tv;
    Spinner attend_type_sp;
    Button punch_btn;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    GPSTracker gps;
    double latitude, longitude;
    /**
     * Formatted once when the screen opens. It is used both for the daily lookup and for every
     * punch made while the screen stays open.
     */
    String attend_date;
    /**
     * Backing list of typeAdapter. getAttendanceType refills it in place and then notifies the
     * adapter.
     */
    ArrayList<String> attendTypes = new ArrayList<>();
    ArrayAdapter<String> typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_punch_attendance, frameLayout);

        dbHandler = new DBHandler(getApplicationContext());
        melraroDb = new MelraroDb(this);

        attend_date_tv = (TextView) findViewById(R.id.attend_date_tv);
        attend_status_tv = (TextView) findViewById(R.id.attend_status_tv);
        attend_location_tv = (TextView) findViewById(R.id.attend_location_tv);
        attend_type_sp = (Spinner) findViewById(R.id.attend_type_sp);
        punch_btn = (Button) findViewById(R.id.punch_btn);

        // SimpleDateFormat uses the device's default time zone, so the day is the local day.
        attend_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        attend_date_tv.setText(attend_date);

        gps = new GPSTracker(this);
        // Without a fix, the coordinates keep their default 0.0 and are shown as such. punch takes
        // its own fix before storing anything.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }
        attend_location_tv.setText("Latitude: " + latitude + ", Longitude: " + longitude);

        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, attendTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        attend_type_sp.setAdapter(typeAdapter);

        // Shows the state from local rows right away, before any server reply arrives.
        showStatus();

        punch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punch();
            }
        });

        // Both requests are queued together and can answer in either order; neither waits for the
        // other. Without a user, neither is sent and the spinner stays empty.
        if (user_id != null) {
            getAttendanceType(user_id);
            getAttendance(user_id);
        }
    }

    /** Status of today's last punch in user_attend, or null when there is none. */
    private String todayStatus() {
        String status = null;
        if (user_id == null) {
            return null;
        }
        Cursor c = melraroDb.getReadableDatabase().query("user_attend", new String[]{"attend_status"},
                "userid=? and attend_date like ?", new String[]{user_id, attend_date + "%"}, null, null, null);
        if (c.moveToFirst()) {
            status = c.getString(0);
        }
        // Closed after every query, including when no row matched.
        c.close();
        return status;
    }

    private void showStatus() {
        String status = todayStatus();
        attend_status_tv.setText(status == null ? "Not punched today" : status);
        // Punch Out is offered only after a Punch In. With no row today, or after a Punch Out, the
        // button reads Punch In again, so punches alternate In, Out, In.
        punch_btn.setText(PUNCH_IN.equals(status) ? PUNCH_OUT : PUNCH_IN);
    }

    private void punch() {
        if (user_id == null) {
            Toast.makeText(getApplicationContext(), "No user is logged in", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new tracker is built for each punch, so the stored position is current rather than the
        // one read in onCreate.
        gps = new GPSTracker(this);
        if (!gps.canGetLocation()) {
            // Returns before anything is stored or sent, so a failed fix leaves the day's state as
            // it was.
            gps.showSettingAlert();
            return;
        }
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        attend_location_tv.setText("Latitude: " + latitude + ", Longitude: " + longitude);

        // Re-read from the table rather than from the button text, so the stored value matches
        // what showStatus would offer.
        String attend_status = PUNCH_IN.equals(todayStatus()) ? PUNCH_OUT : PUNCH_IN;
        // Until getAttendanceType has filled the spinner, nothing is selected and the type is sent
        // as "".
        String attend_type = attend_type_sp.getSelectedItem() == null ? "" : attend_type_sp.getSelectedItem().toString();
        // Written before the upload, so showStatus already reflects this punch whatever the server
        // answers.
        dbHandler.insertAttendanceUpdate(user_id, attend_status, attend_type, attend_date, latitude, longitude);
        showStatus();
        putAttendance(user_id, attend_status, attend_type);
    }

    private void putAttendance(final String userid, String attend_status, String attend_type) {
        JSONArray arr = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", userid);
            obj.put("attend_type", attend_type);
            obj.put("attend_status", attend_status);
            obj.put("attend_date", attend_date);
            // Coordinates travel as strings, e.g. 12.5 becomes "12.5".
            obj.put("latitude", String.valueOf(latitude));
            obj.put("longitude", String.valueOf(longitude));
            arr.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = arr.toString();
        Log.i("PunchAttendance", "Uploading attendance " + data);
        post(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("putAttendance response", response);
                // Success here only needs "success" true and a parseable "data"; the data itself
                // is not read.
                if (isSuccess(response) != null) {
                    Toast.makeText(getApplicationContext(), "Attendance Marked Sucessfully!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Attendance Not Marked, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, MelraroConstants.PUTATTENDANCE, userid, data);
    }

    private void getAttendanceType(String userid) {
        post(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("getAttendanceType response", response);
                JSONObject data = isSuccess(response);
                if (data == null) {
                    return;
                }
                try {
                    // Each entry's attend_type becomes one spinner choice, in server order. If
                    // result itself fails to parse, the list is never cleared and the earlier
                    // choices stay.
                    JSONArray result = data.getJSONArray("result");
                    attendTypes.clear();
                    for (int i = 0; i < result.length(); i++) {
                        attendTypes.add(result.getJSONObject(i).getString("attend_type"));
                    }
                    typeAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, MelraroConstants.GETATTENDANCETYPE, userid, null);
    }

    private void getAttendance(String userid) {
        post(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("getAttendance response", response);
                JSONObject data = isSuccess(response);
                if (data == null) {
                    return;
                }
                AttendanceData attendanceData = new Gson().fromJson(data.toString(), AttendanceData.class);
                // Only a reply with a result is stored. The status is then recomputed, because
                // server rows can change what todayStatus finds.
                if (attendanceData.getResult() != null) {
                    dbHandler.insertAttendance(attendanceData);
                    showStatus();
                }
            }
        }, MelraroConstants.GETATTENDANCE, userid, null);
    }

    /** The reply's "data" object when "success" is true, else null. */
    private JSONObject isSuccess(String response) {
        try {
            // Expects {"message":{"success":...,"data":...}}. data is read as a string and parsed
            // again as a JSON object. Any missing key or bad JSON returns null, the same as a
            // false success.
            JSONObject message = new JSONObject(response).getJSONObject("message");
            if (message.get("success").toString().equals("true")) {
                return new JSONObject(message.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared sender for all three modules. Each call posts the form fields module and userid to
     * BASE_URL, plus data only when it is not null, which happens only for putAttendance.
     */
    private void post(Response.Listener<String> listener, final String module, final String userid, final String data) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MelraroConstants.BASE_URL, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("PunchAttendance", module + " failed: " + error);
                        // Only a failed upload is reported to the user. Failed fetches are just
                        // logged, and the screen keeps its local state.
                        if (module.equals(MelraroConstants.PUTATTENDANCE)) {
                            Toast.makeText(getApplicationContext(), "Attendance Not Marked, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(MelraroConstants.MODULE, module);
                params.put(MelraroConstants.USERID, userid);
                if (data != null) {
                    params.put(MelraroConstants.DATA, data);
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Attendance");
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the home menu and closes this screen.
        startActivity(new Intent(PunchAttendance.this, Vodafone_MainMenu.class));
        finish();
    }
}
