/*
 * Supplies ViewPager pages for a banner carousel, using banners stored through DBHandler, or two
 * bundled drawables when none are stored. Banner images are read from the ".audiContent" folder on
 * external storage, matched by the file name at the end of each icon path. Tapping a banner that
 * has a URL first posts a report of the tap with the user id found at construction.
 * YoutubeActivity then opens with that URL only when the server answers with success "true". The
 * constructor loads both the user id and the banner list, and every page method reads them.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.Banners;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerAdapter extends PagerAdapter {
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Fallback pages used when no banners are stored; getCount then reports their length, 2.
     */
    private Integer[] images = {R.drawable.banner1, R.drawable.banner3};
    ArrayList<Banners> bannersArrayList = null;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Taken from the last UserLogin row for the saved username. It stays null when the lookup
     * returns null or no rows; org.json then drops the user_id key from the report, because put
     * with a null value removes the mapping.
     */
    String user_id;
    public ViewPagerAdapter(Context context) {
        this.context = context;
        dbHandler = new DBHandler(context);
        loginPreferences = context.getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {
            for (UserLogin i : userLoginArrayList) {
                user_id = i.getUserid();
            }
        }

        // Read once here, so banners stored later appear only in a new adapter.
        bannersArrayList = dbHandler.getBannersList();
    }

    @Override
    public int getCount() {
        // The page count follows the stored banners when there are any, otherwise the two
        // defaults.
        if(bannersArrayList.size() > 0){
            return bannersArrayList.size();
        }else{
            return images.length;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom__layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView banner_url_id = (TextView) view.findViewById(R.id.banner_url_id);
        // The caption is hidden first and shown with the banner description only when the banner
        // has a non-empty URL. These are the same banners that react to taps.
        if(bannersArrayList.size() > 0){
            banner_url_id.setVisibility(View.GONE);
            if(!bannersArrayList.get(position).getMb_url().equals("")){
                banner_url_id.setText(bannersArrayList.get(position).getMb_description());
                banner_url_id.setVisibility(View.VISIBLE);
            }
            try {
                // The file name is the part of the icon path after its last slash, so
                // "banners/promo.jpg" resolves to ".audiContent/promo.jpg" on external storage.
                String imagePathUrl = bannersArrayList.get(position).getMb_icon_path();
                final File directory = new File(Environment.getExternalStorageDirectory(), ".audiContent");
                String imageInSD = imagePathUrl.substring(imagePathUrl.lastIndexOf("/") + 1); ///get only file from file path
                File imagePha = new File(directory, imageInSD);
                // If the file is missing, FileNotFoundException is caught and no bitmap is set, so
                // the page keeps the image view's default content.
                FileInputStream imageStream = new FileInputStream(imagePha);
                imageView.setImageBitmap(ImageUtils.decodeAndClose(imageStream));
                Log.i("getonlineurl"," getonlineurl:- " + imagePathUrl);

            } catch (FileNotFoundException e) {
            }
        }else{
            // Default pages index the drawable array directly, which stays in range because
            // getCount returned its length.
            imageView.setImageResource(images[position]);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default banners have no entry in the list and nothing to report
                if(bannersArrayList.size() > 0 && !bannersArrayList.get(position).getMb_url().equals("")){

                    int banner_id = bannersArrayList.get(position).getMb_id();
                    final String banner_name= bannersArrayList.get(position).getMb_title();
                    final String banner_url = bannersArrayList.get(position).getMb_url();

                    // The report is a JSON array holding one object with the banner id, user id,
                    // title and URL. It is sent as the "data" form field.
                    JSONArray add_sync_course_quiz_arr = new JSONArray();
                    Log.i("Tune","INNNNNNNNNNNNNN");
                    try {
                        JSONObject add_arr = new JSONObject();
                        add_arr.put("banner_id", banner_id);
                        add_arr.put("user_id", user_id);
                        add_arr.put("banner_name", banner_name);
                        add_arr.put("banner_url", banner_url);
                        add_sync_course_quiz_arr.put(add_arr);
                        Log.i("Pro::- ", "Pro::- DBHandler syncContent_Report inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Serialized once, outside the request, so getParams sends the same text on
                    // every retry.
                    final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
                    Log.i("", "Pro::- Uploading syncevolution Json " + add_sync_course_quiz_val);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.portal.example/learn/web/webservice.php",
                            new Response.Listener<String>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void onResponse(String response) {
                                    Log.d("ScheduleCourse response", response);
                                    try {
                                        JSONObject jsonObject_module = new JSONObject(response);
                                        JSONObject jsonObject = jsonObject_module.getJSONObject("message");
                                        // The player opens only after the server accepts the
                                        // report. On a false "success" nothing opens; a network
                                        // error shows a message instead.
                                        if (jsonObject.get("success").toString().equals("true")) {
                                            Intent intent = new Intent(context, YoutubeActivity.class);
                                            // position is the final parameter captured when the
                                            // page was built, so it indexes the banner list loaded
                                            // in the constructor.
                                            intent.putExtra("banner_url", bannersArrayList.get(position).getMb_url());
                                            context.startActivity(intent);

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("putBannerReport error", String.valueOf(error));
                                    Toast.makeText(context, "Unable to open the video, please try again", Toast.LENGTH_LONG).show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // Form fields: module names the server operation and data carries the
                            // serialized report.
                            params.put("module", "putBannerReport");
                            params.put("data", add_sync_course_quiz_val);
                            return params;
                        }
                    };
                    // 5000 ms initial timeout, with Volley's default retry count and backoff
                    // multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            MY_SOCKET_TIMEOUT_MS,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
                }
            }
        });
        ((ViewPager) container).addView(view, 0);
        // The view is added to the pager at index 0 and also returned as the key object checked in
        // isViewFromObject.
        return view;
    }

    /**
     * Removes the page view that instantiateItem added; the object passed in is that same view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
