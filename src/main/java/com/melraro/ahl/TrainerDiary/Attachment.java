/*
 * Keeps the chosen photo in memory between picking and sending. onActivityResult decodes the
 * gallery image, shrinks it into photo and shows it; the send button calls putAttachment only once
 * both a photo and a user_id exist. putAttachment wraps one JSON object in an array and posts it
 * as form parameters, with the send button disabled until Volley answers. A reply whose
 * message.success is true closes the screen; any other outcome leaves it open for another try.
 */
package com.melraro.ahl.TrainerDiary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.utils.ImageUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch photo of a trainer's course (attach_bt of a card with no attachment yet). It gets the
 * extras AttendanceActivity_Trainer gets (schedule_course_title, schedule_course_id, latitude,
 * longitude, dmode_id, current_screen_id "tr1", all Strings). The user picks a photo from the
 * gallery; it is sent, Base64-encoded by ImageUtils, with the course ids and the position under
 * module putTrainerCourse, the put of the getTrainerCourse record whose batch_image it becomes.
 */
public class Attachment extends Drawer {

    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /** Not 1: Drawer picks the profile photo with request code 1. */
    private static final int PICK_BATCH_IMAGE = 2;
    /** Longest side of the photo that is sent, in pixels. */
    private static final int MAX_SIDE = 1024;
    /**
     * Every post goes to this one address; the module form parameter selects the operation.
     */
    public static final String URL = "https://training.example/learn/web/webservice.php";

    TextView attach_title_tv;
    ImageView attach_iv;
    Button attach_pick_btn, attach_send_btn;
    /**
     * Each is read with getStringExtra, so an extra that is missing or was put as another type
     * reads as null.
     */
    String schedule_course_title, schedule_course_id, latitude, longitude, dmode_id;
    /**
     * Set only after a successful decode, so null means nothing usable has been picked yet. It is
     * not saved with the instance state, so a recreated screen starts without it.
     */
    Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_attachment, frameLayout);

        Intent intent = getIntent();
        schedule_course_title = intent.getStringExtra("schedule_course_title");
        schedule_course_id = intent.getStringExtra("schedule_course_id");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        dmode_id = intent.getStringExtra("dmode_id");

        attach_title_tv = (TextView) findViewById(R.id.attach_title_tv);
        attach_iv = (ImageView) findViewById(R.id.attach_iv);
        attach_pick_btn = (Button) findViewById(R.id.attach_pick_btn);
        attach_send_btn = (Button) findViewById(R.id.attach_send_btn);
        attach_title_tv.setText(schedule_course_title);

        attach_pick_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to onActivityResult under PICK_BATCH_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_BATCH_IMAGE);
            }
        });
        attach_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so with neither a photo nor a user, only the photo
                // message is shown.
                if (photo == null) {
                    Toast.makeText(getApplicationContext(), "Please choose a photo", Toast.LENGTH_SHORT).show();
                } else if (user_id == null) {
                    Toast.makeText(getApplicationContext(), "No user is logged in", Toast.LENGTH_SHORT).show();
                } else {
                    putAttachment();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a URI return here, keeping
        // any photo picked earlier.
        if (requestCode != PICK_BATCH_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null, rather than throwing, for data that is not an image; that
            // case is handled just below.
            Bitmap picked = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            if (picked == null) {
                Toast.makeText(getApplicationContext(), "This file is not a photo", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: a 4000×3000 photo has side 4000 and becomes 4000·1024/4000 = 1024 by
            // 3000·1024/4000 = 768. Multiplying before dividing keeps the integer result in
            // proportion. A photo no larger than 1024 on either side is kept at its size.
            int side = Math.max(picked.getWidth(), picked.getHeight());
            if (side > MAX_SIDE) {
                picked = Bitmap.createScaledBitmap(picked, picked.getWidth() * MAX_SIDE / side, picked.getHeight() * MAX_SIDE / side, true);
            }
            photo = picked;
            attach_iv.setImageBitmap(photo);
        } catch (Exception e) {
            Log.e("Attachment", "photo not read: " + e);
            Toast.makeText(getApplicationContext(), "This photo cannot be read", Toast.LENGTH_SHORT).show();
        }
    }

    private void putAttachment() {
        // One record is wrapped in an array, and the array's text is sent as the data parameter.
        JSONArray arr = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            // org.json drops a key whose value is null, so a missing extra is left out of the
            // object rather than sent as null.
            obj.put("schedule_course_id", schedule_course_id);
            obj.put("dmode_id", dmode_id);
            obj.put("latitude", latitude);
            obj.put("longitude", longitude);
            // The photo is at most MAX_SIDE on its longest side, which bounds the size of this
            // text field.
            obj.put("batch_image", new ImageUtils().BitMapToString(photo));
            arr.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Final so that getParams, which Volley calls later on its network thread, can read it.
        final String data = arr.toString();
        Log.i("Attachment", "Uploading batch image of course " + schedule_course_id);
        // Disabled until one of the listeners below runs, so repeated taps cannot post the same
        // photo twice.
        attach_send_btn.setEnabled(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Attachment response", response);
                        attach_send_btn.setEnabled(true);
                        try {
                            // success is compared as text, so both a JSON boolean true and the
                            // string "true" count. A missing message or success key throws and
                            // ends in the failure toast.
                            JSONObject message = new JSONObject(response).getJSONObject("message");
                            if (message.get("success").toString().equals("true")) {
                                Toast.makeText(getApplicationContext(), "Photo uploaded", Toast.LENGTH_SHORT).show();
                                // The return skips the failure toast below.
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached when success is anything but true, or when the reply is not JSON
                        // of the expected form.
                        Toast.makeText(getApplicationContext(), "Photo not uploaded, please try again", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts end here, after the retry. photo is kept, so
                        // the user can press send again without picking the photo again.
                        attach_send_btn.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Photo not uploaded, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "putTrainerCourse");
                // user_id was checked to be non-null before putAttachment was called.
                params.put("userid", user_id);
                params.put("data", data);
                return params;
            }
        };
        // Volley grows the timeout by timeout × 1.0 for the single retry, so the first attempt
        // waits 5 s and the retry 10 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        // This goes on the application's shared queue, not the image queue of
        // CustomVolleyRequestQueue.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText(schedule_course_title);
    }
}
