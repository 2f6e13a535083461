/*
 * Shows a web page inside the Drawer layout. onCreate reads course and user extras from the
 * launching intent, sets up a WebView with JavaScript, DOM storage and a private database path,
 * and loads webURL after passing it through MelraroApplication.rewriteUrl. A custom progress
 * dialog covers page loads: HelloWebViewClient keeps clicked links inside the WebView, shows the
 * dialog again, and dismisses it when the page finishes. WebView history is saved and restored
 * through the instance-state bundle. The back key first steps back through web history, and
 * onBackPressed then reopens Participant with the course extras turned back into integers.
 */
package com.melraro.ahl.Design.RecCourse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class RecCourseWebView extends Drawer {

    String course_id;
    String schedule_course_title;

    DBHandler dbhandler;


    MelraroDb melraroDb;
    SQLiteDatabase sb;

    String previous_screen_id;
    String dmode;
    String user_id;
    String schedule_course_id;
    String sheader_menu_title;
    String webURL;
    /**
     * Assigned in onCreate and then used by the state callbacks and onKeyDown, so those rely on
     * onCreate having run first.
     */
    WebView web;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    ProgressDialog pd;

    /**
     * Stays null when the activity is recreated from saved state, because it is only built on a
     * fresh start, so each use checks for null first.
     */
    com.melraro.ahl.Design.ProgressDialog.customProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the page into the frameLayout supplied by Drawer, so the drawer and header stay
        // around the WebView.
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        Intent intent = getIntent();
        // Every extra is read as a String, and onBackPressed later parses the numeric ones with
        // Integer.parseInt. A launch with no extras at all fails here, because getExtras() then
        // returns null.
        dmode = intent.getExtras().getString("dmode");
        schedule_course_id = intent.getExtras().getString("schedule_course_id");
        course_id = intent.getExtras().getString("course_id");
        user_id = intent.getExtras().getString("user_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        Log.i("previous", "dmode" + user_id + "--" + dmode + "--");
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        Log.i("Pro::-", " Pro::- RecCourseView intent splitted " +
                "\nuser_id:" + user_id +
                "\ndmode:" + dmode +
                "\nschedule_course_id:" + schedule_course_id +
                "\nschedule_course_title:" + schedule_course_title +
                "\ncourse_id:" + course_id +
                "\nprevious_screen_id:" + previous_screen_id
        );
        sheader_menu_title = intent.getExtras().getString("header_menu_title");

        webURL = intent.getExtras().getString("webURL");

        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String userid = loginPreferences.getString("user_id", null);

        Log.d("", " Web URL: " + webURL+" \nuserid: "+userid );


        // Restoring the back/forward history before the fresh-start branch below lets a recreated
        // activity keep its history without loading webURL again.
        if (savedInstanceState != null) {
            WebView mWebView = (WebView) findViewById(R.id.webView1);
            mWebView.restoreState(savedInstanceState);
        }


        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);

        // Only a fresh start loads the URL and creates the dialog. After recreation, the restored
        // history supplies the page.
        if (savedInstanceState == null) {
            web.loadUrl(MelraroApplication.rewriteUrl(webURL));
            customProgressDialog = new customProgressDialog(RecCourseWebView.this, R.drawable.my_progress_loadingicon);
        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(false);
        web.getSettings().setBuiltInZoomControls(false);
        web.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = web.getSettings();
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // With LOAD_NO_CACHE, every load is fetched from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setDatabaseEnabled(true);

        // getDir creates the app-private directory named database if it is missing, and the
        // WebView keeps its database storage there.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabasePath(databasePath);
        Log.i("Melraro","databasePath:- "+databasePath );
        web.setWebChromeClient(new WebChromeClient(){
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // When a page goes over its database quota, the quota is raised to 5 * 1024 * 1024
                // = 5,242,880 bytes.
                quotaUpdater.updateQuota(5 * 1024 * 1024);
            }
        });

        // The dialog is only created on a fresh start, not when restoring state
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }


        // loadUrl returns before the page has loaded, so a client installed after that call still
        // receives onPageFinished and can dismiss the dialog shown above.
        web.setWebViewClient(new HelloWebViewClient());



    }

    // To save state on rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the bundle, which onCreate and onRestoreInstanceState
        // read back.
        web.saveState(outState);
    }

    // To restore on rotation
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open dialog before the activity is torn down, so its window is not left
        // attached to a finished activity.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Keeps navigation inside this WebView. Returning true tells WebView the app has handled the
     * URL, and the explicit loadUrl then opens it here.
     */
    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (customProgressDialog != null) {
                customProgressDialog.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The isShowing check makes this a no-op when no dialog is up, for example after back
            // navigation or a restored start.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first. Only when there is no page to go back to does
        // the key fall through to the inherited handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void menu_title() {
        // Overrides Drawer's menu_title so the header shows the header_menu_title extra.
        header_menu_title.setText(sheader_menu_title);
    }

    @Override
    public void onBackPressed() {

        // Starts Participant again and finishes this activity instead of popping the back stack.
        // The numeric extras are sent as ints, so "12" becomes 12, and a null or non-numeric value
        // makes Integer.parseInt throw NumberFormatException. previous_screen_id goes back out as
        // current_screen_id.
        Intent intent_sub_menu = new Intent(RecCourseWebView.this, Participant.class);

        intent_sub_menu.putExtra("dmode", Integer.parseInt(dmode));
        intent_sub_menu.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
        intent_sub_menu.putExtra("course_id", Integer.parseInt(course_id));
        intent_sub_menu.putExtra("user_id", Integer.parseInt(user_id));
        intent_sub_menu.putExtra("schedule_course_title", schedule_course_title);
        intent_sub_menu.putExtra("current_screen_id", previous_screen_id);

        startActivity(intent_sub_menu);
        finish();
    }
}
