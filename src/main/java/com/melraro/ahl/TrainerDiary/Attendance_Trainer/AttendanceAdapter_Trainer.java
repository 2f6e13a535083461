/*
 * Shows a trainer's attendance list, one row per participant with a name, a profile picture and a
 * Present/Absent switch, and sends each switch change to the web service. Binding starts a
 * GetXMLTask per row to fetch the picture off the main thread, and the view tag lets a late
 * download skip a row that was recycled. Flipping the switch first updates the model in the shared
 * list, then putTrainerAttendance posts it with the user id found in the constructor; a failed
 * request flips the model back and rebinds. Row clicks go to the listener passed in.
 */
package com.melraro.ahl.TrainerDiary.Attendance_Trainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceAdapter_Trainer extends RecyclerView.Adapter<AttendanceAdapter_Trainer.CCViewHolder> {
    // Volley
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    protected Context context;
    /**
     * This is the same list object the caller passed, not a copy. Attendance changes made here
     * show in the caller's list too, and getItemCount follows its size.
     */
    List<AttendanceModel_Trainer> horizontalList = Collections.emptyList();
    DBHandler dbHandler;
    private ArrayList<AttendanceModel_Trainer> arraylist;

    LayoutInflater inflater;
    private RecyclerViewClickListener itemListener;
    private SharedPreferences loginPreferences;
    LayoutInflater layoutInflater;
    /**
     * Id of the logged-in user, sent as the userid parameter of every attendance post. It stays
     * null when no login row is found.
     */
    String user_id;

    public AttendanceAdapter_Trainer(Context context, List<AttendanceModel_Trainer> horizontalList, RecyclerViewClickListener itemListener) {

        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener=itemListener;
        inflater = LayoutInflater.from(AttendanceAdapter_Trainer.this.context);
        arraylist = new ArrayList<>();
        arraylist.addAll(horizontalList);
        // The username saved under "username" in the "loginData" preferences selects the local
        // login rows. If that key is missing, null is passed to the lookup.
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        dbHandler = new DBHandler(context);
        String username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {
            // With several rows the last one's id wins. With a null or empty list, user_id stays
            // null.
            for (UserLogin userLogin : userLoginArrayList) {
                user_id = userLogin.getUserid();
            }
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.attendanceadapter_trainer, viewGroup, false);
        CCViewHolder ccViewHolder = new CCViewHolder(view);
        // The holder's position is read when the click happens, not when the row is bound, so a
        // row that has moved since binding still reports its current place.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;


    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size", horizontalList.size() + "");
        // Guard for an empty list. With size zero getItemCount is zero too, so binding is not
        // expected then.
        if (horizontalList.size() > 0) {
            String imageUrl = "https://training.example/learn/web/" + horizontalList.get(position).getProfile_image_url();
            // The tag must be set before the task is built, because the task records it as the URL
            // this row expects. Once the holder is rebound to another participant the tag changes,
            // and the old download is dropped.
            holder.circleView_display_attd.setTag(imageUrl);
            new GetXMLTask(holder.circleView_display_attd).execute(imageUrl);

            holder.participant_name.setText(horizontalList.get(position).getParticipant_name());
            final int participant_id = horizontalList.get(position).getParticipant_id();
            final int schedule_course_id = horizontalList.get(position).getSchedule_course_id();
            final int dmode_id = horizontalList.get(position).getDmode_id();

            // A recycled holder still carries the previous row's listener; detach it before setting the state
            holder.attendance.setOnCheckedChangeListener(null);
            // Only 1 counts as present; 0 or any other value shows Absent in dark red.
            if (horizontalList.get(position).getAttendance()==1) {
                holder.attendance.setChecked(true);
                holder.attendance.setText("Present");
                holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkgreen));

            } else {
                holder.attendance.setChecked(false);
                holder.attendance.setText("Absent");
                holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkred));
            }

            // The listener is set after setChecked, so putting the stored state on the switch
            // never fires a request. Only a user toggle, or a later setChecked on this holder,
            // does.
            holder.attendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Kept in the row too, so a rebind (scrolling, refresh) shows the marked state
                    horizontalList.get(position).setAttendance(isChecked ? 1 : 0);

                    // isChecked here equals the isChecked argument. A checked switch posts 1
                    // (present) and an unchecked one posts 0 (absent).
                    if (holder.attendance.isChecked()) {
                        holder.attendance.setText("Present");
                        holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkgreen));
                        putTrainerAttendance(participant_id,schedule_course_id,dmode_id,1);

                    } else {
                        holder.attendance.setText("Absent");
                        holder.attendance.setTextColor(ContextCompat.getColor(context, R.color.darkred));
                        putTrainerAttendance(participant_id,schedule_course_id,dmode_id,0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void filter(String charText) {
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView participant_name;
        Switch attendance;
        ImageView logo, circleView_display_attd;
        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            circleView_display_attd = (ImageView) itemView.findViewById(R.id.circleView_display_attd);
            participant_name = (TextView) itemView.findViewById(R.id.participant_name);
            attendance = (Switch) itemView.findViewById(R.id.attendance);
        }
    }

    /**
     * Downloads one row picture on a background thread and posts it to the ImageView if that view
     * still shows the same row.
     */
    public static class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Held weakly so that a pending download does not keep a destroyed view, or its activity,
         * in memory.
         */
        private final WeakReference<ImageView> imageViewRef;
        /**
         * The view's tag when the task was built, which is the image URL set by onBindViewHolder.
         */
        private final Object expectedTag;
          public GetXMLTask(ImageView imageView) { imageViewRef = new WeakReference<>(imageView); expectedTag = imageView.getTag(); }

        @Override
        protected Bitmap doInBackground(String... urls) {

            Bitmap bitmap = null;
            // Every URL is fetched but only the last bitmap is returned; the adapter passes
            // exactly one.
            for (String url : urls) {

                bitmap = downloadImage(url);

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            ImageView imageView = imageViewRef.get();
            // Tags are compared with equals, and two null tags also match. A null result still
            // passes this check and clears the picture.
            if (imageView != null && (imageView.getTag() == null ? expectedTag == null : imageView.getTag().equals(expectedTag))) {
                imageView.setImageBitmap(result);
            }
        }

        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution, with no downscaling.
            options.inSampleSize = 1;
            InputStream stream;
            try {
                stream = getHttpConnection(url);
                // The bitmap is null when the connection gave no stream or the bytes do not decode
                // as an image.
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                // Failures are only logged, and the caller gets null.
                e1.printStackTrace();

            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString) throws IOException {
            InputStream stream = null;
            // The address goes through MelraroApplication.rewriteUrl before connecting. A
            // malformed result throws MalformedURLException, an IOException, which downloadImage
            // catches.
            URL url = new URL(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(urlString));
            URLConnection connection = url.openConnection();
            try {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();
                // Any status other than 200 leaves stream null, as does any exception caught
                // below.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }


    }
    private void putTrainerAttendance(final int participant_id, final int schedule_course_id, final int dmode_id, final int attendance) {
        JSONObject jsonObject = new JSONObject();
        // The payload is an array holding one object with keys participant_id, schedule_course_id,
        // dmode_id and attendance, every value sent as a string. For example, participant 12
        // marked present gives "participant_id":"12" and "attendance":"1".
        JSONArray add_trainer_attendance_arr = new JSONArray();
        try {
            Log.i("", "Pro::- Login registerUser pin_no: " + "" +
                    ", imei: " + "" +
                    ", os: " + "" +
                    ", os_version: " + "" +
                    ", fcm_id: " + "" +
                    ", app_version: " + "");
            jsonObject.put("participant_id", String.valueOf(participant_id));
            jsonObject.put("schedule_course_id", String.valueOf(schedule_course_id));
            jsonObject.put("dmode_id", String.valueOf(dmode_id));
            jsonObject.put("attendance", String.valueOf(attendance));
            add_trainer_attendance_arr.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("", "Uploading add_trainer_attendance_val Json " + add_trainer_attendance_arr.toString());
        Log.i("", "Uploading add_trainer_attendance_val Json putTrainerAttendance, userid : " + user_id);
        Log.e("loginurl", "https://training.example/learn/web/webservice.php");
        // Posted as form fields from getParams rather than as a JSON body. Volley runs both
        // listeners on the main thread, so they can show toasts and touch the adapter.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://training.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Login response", "Pro::- Login response" +  response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject object = jsonObject.getJSONObject("message");
                            // Success needs a message object whose success field reads "true"; any
                            // other value shows the failure toast. A reply that is not such JSON
                            // is only logged, with no toast and no revert of the switch.
                            if (object.get("success").toString().equals("true")) {
                                Toast.makeText(context, "Attendance Marked Sucessfully!", Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(context, "Attendance Not Marked Sucessfully!", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the optimistic change by setting the opposite of what was sent. Rows are
                // matched on participant and scheduled course only, so every row with that pair is
                // flipped.
                for (AttendanceModel_Trainer model : horizontalList) {
                    if (model.getParticipant_id() == participant_id && model.getSchedule_course_id() == schedule_course_id) {
                        model.setAttendance(attendance == 1 ? 0 : 1);
                    }
                }
                // Rebinding puts the switches back. The bind detaches the listener before calling
                // setChecked, so the rollback does not post again.
                AttendanceAdapter_Trainer.this.notifyDataSetChanged();
                Toast.makeText(context, "Attendance Not Marked Sucessfully!", Toast.LENGTH_LONG).show();
            }

        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "putTrainerAttendance");
                params.put("userid", user_id);
                params.put("data", String.valueOf(add_trainer_attendance_arr));
                return params;
            }
        };
        // Each attempt waits up to 5 seconds, after which Volley's default retry count and backoff
        // multiplier apply.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide request queue, so this call returns at once and the
        // outcome arrives in the listeners above.
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);
    }

}
