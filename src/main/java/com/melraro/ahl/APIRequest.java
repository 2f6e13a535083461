/*
 * Fetches a user's primary and secondary menus from the web service with Volley POST requests,
 * stores them through DBHandler, and then starts image downloads for the home-screen menu entries.
 * Control runs as a chain of callbacks. A successful getMainMenu response inserts the main menus,
 * looks up the stored login for the user name and calls getSubMenu with that login's user id. A
 * successful submenu response inserts and deletes submenu rows and then calls
 * downloadHomeMenusImages, which hands each home-screen entry to a worker pool. Both request
 * methods return before any response arrives, and the two download flags are fields shared with
 * those callbacks.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.DeleteSubmenuData;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.SubMenu;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.MainMenuListData;
import com.melraro.ahl.modelListData.SubMenuListData;
import com.melraro.ahl.utils.LongThreadForHomeMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIRequest {
    Context mContext;
    Activity mActivity;
    DBHandler dbHandler;
    /**
     * Set to true only inside the success callbacks and never reset, so once true it stays true
     * for the life of this instance.
     */
    boolean isMainMenuDownloaded=false;
    boolean isSubMenuDownloaded=false;
    /**
     * Socket timeout per attempt, in milliseconds, given to DefaultRetryPolicy; with the default
     * retry count and backoff multiplier, Volley lengthens this timeout on each retry.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    ArrayList<MainMenu> mainMenu_list;
    ArrayList<SubMenu> subMenu_list;

    /**
     * One DBHandler is created here and shared by every callback this instance registers.
     */
    public APIRequest(Context context, Activity activity){
        mContext=context;
        mActivity=activity;
        dbHandler = new DBHandler(context);
    }

    /**
     * Queues a POST with module getSecondaryMenu and returns at once. The boolean is the value of
     * isSubMenuDownloaded at queue time, which is true only if an earlier submenu request on this
     * instance already succeeded.
     */
    public boolean getSubMenu(final String userid) {
        final Dialog pd = new Dialog(mContext);
        pd.setTitle("Submenu downloading...");
        Log.e("subMenu user id", userid);
        Log.e("subMenu url", "https://portal.example/learn/web/webservice.php");
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/learn/web/webservice.php", new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("subMenu response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject messageJSONObject = jsonObject.getJSONObject("message");

                    // success is compared as text, so both a JSON boolean true and the string
                    // "true" pass; any other value shows the credentials toast and stores nothing.
                    if (messageJSONObject.get("success").toString().equals("true")) {

                        Gson gson = new Gson();
                        Log.e("subMenu Data: ", messageJSONObject.getString("data").toString());
                        // The same data string is parsed twice: here as SubMenuListData for
                        // inserts, and further down as DeleteSubmenuData for deletions.
                        SubMenuListData subMenu_listData = gson.fromJson(messageJSONObject.getString("data").toString(), SubMenuListData.class);
                        if (subMenu_listData.getResult().size() > 0) {
                            Log.e("subMenu_listArrayList: ", "" + subMenu_listData.getResult().size());
                        }
                        // Rows are inserted before deletions are applied and before
                        // downloadHomeMenusImages reads the home-screen list.
                        dbHandler.insertSubMenu(subMenu_listData);

                        isSubMenuDownloaded=true;
                        pd.dismiss();

                        DeleteSubmenuData deleteSubmenuData = gson.fromJson(messageJSONObject.getString("data").toString(), DeleteSubmenuData.class);
                        dbHandler.deleteSubmenu(deleteSubmenuData);
                        downloadHomeMenusImages();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), "please try again with valid credentials", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this once the retry policy gives up, for example after
                        // repeated timeouts or a non-success HTTP status.
                        Log.e("subMenu error", String.valueOf(error));
                        Toast.makeText(mContext.getApplicationContext(), "Submenu download failed, please try again", Toast.LENGTH_LONG).show();
                    }
                })
        {
            // Volley sends these pairs as form-encoded fields in the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getSecondaryMenu");
                params.put("userid", userid);
                return params;
            }
        };
        //set Timeout
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add it to the app-wide request queue
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);

        return isSubMenuDownloaded;
    }

    /**
     * Queues a POST with module getPrimaryMenu. uname is used only in the success callback, to
     * find the stored login whose user id starts the submenu request.
     */
    public boolean getMainMenu(final String userid, final String uname) {
        final Dialog pd = new Dialog(mContext);
        pd.setTitle("MainMenu downloading...");

        Log.e("dquserid",userid);

        Log.e("qus url","https://portal.example/learn/web/webservice.php");

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/learn/web/webservice.php", new Response.Listener<String>()
        {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject messageJSONObject = jsonObject.getJSONObject("message");

                    if (messageJSONObject.get("success").toString().equals("true")) {

                        Gson gson = new Gson();
                        Log.e("quzData: ", messageJSONObject.getString("data").toString());
                        MainMenuListData mainMenu_listData = gson.fromJson(messageJSONObject.getString("data").toString(), MainMenuListData.class);
                        if (mainMenu_listData.getResult().size() > 0) {
                            Log.e("scheduledCoursesArrayList: ", "" + mainMenu_listData.getResult().size());
                        }
                        dbHandler.insertMainMenu(mainMenu_listData);

                        // The submenu request takes the user id from the first stored login for
                        // uname, not the userid parameter. If no login row exists the chain stops
                        // here, but the main-menu flag is still set.
                        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(uname);
                        if (userLoginArrayList != null && userLoginArrayList.size() > 0) {
                            Log.e("userLoginArrayList: ", "" + userLoginArrayList.size());
                            pd.dismiss();
                            getSubMenu(userLoginArrayList.get(0).getUserid());
                        }

                        isMainMenuDownloaded=true;
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), "please try again with valid credentials", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
        new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("mainMenu error", String.valueOf(error));
                Toast.makeText(mContext.getApplicationContext(), "Menu download failed, please try again", Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("module", "getPrimaryMenu");
                params.put("userid", userid);
                return params;
            }
        };
        //set Timeout
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add it to the app-wide request queue
        MelraroApplication.getAppInstance().addToRequestQueue(postRequest);

        return isMainMenuDownloaded;
    }

    /**
     * Reads the entries stored under "main_menu" and submits one LongThreadForHomeMenu per entry
     * with a 1-based count; for example, the third entry gets 3.
     */
    private void downloadHomeMenusImages() {

        final Dialog pd = new Dialog(mContext);
        pd.setTitle("HomeMenusImages downloading...");

        int count = 0;

        List<HomeScreenData> homeScreenDataArrayList = dbHandler.getHomeScreenMenu("main_menu");

        ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();

        for (HomeScreenData hsd : homeScreenDataArrayList) {
            count++;
            try {
                String imgURL = hsd.getImageURL();
                String menuTitle = hsd.getMenuTitle();
                String sub_menu_id = hsd.getSub_menu_id();
                String sub_menu_code = hsd.getSub_menu_code();
                String main_menu_id = hsd.getMain_menu_id();
                Log.i("DownloadHomeMenu :",menuTitle+count);
                // new Handler() binds to the looper of the calling thread, which is the thread
                // running the Volley response callback, so each task gets a Handler tied to that
                // thread.
                threadPoolExecutor.execute(new LongThreadForHomeMenu(mContext,count,sub_menu_id,sub_menu_code,main_menu_id,imgURL,menuTitle,new Handler()));

            } catch (Exception e) {
                e.getMessage();
            }

        }
        // shutdown refuses new submissions but lets already queued tasks finish; it does not wait
        // for them.
        threadPoolExecutor.shutdown();

    }

    @NonNull
    private ThreadPoolExecutor getThreadPoolExecutor() {
        int numberOfProcessors = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(numberOfProcessors * 2,
                numberOfProcessors * 2,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

}
