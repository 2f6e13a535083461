/*
 * Shows a web page inside the Drawer layout using AdvancedWebView, with this activity registered
 * as its Listener. onCreate reads the same course and user extras as RecCourseWebView, enables
 * mixed content and cookies, installs its own WebViewClient and WebChromeClient, and loads webURL
 * with the progress dialog showing. The Listener callbacks hide the WebView while a page starts
 * and show it again when the page finishes. Lifecycle and activity-result events are forwarded to
 * the AdvancedWebView, and onBackPressed reopens Participant with integer extras.
 */
package com.melraro.ahl.Design.RecCourse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.R;
import com.melraro.ahl.ad_webview.AdvancedWebView;

public class RecCourse_Ad_Web_View extends Drawer implements AdvancedWebView.Listener {

    private AdvancedWebView mWebView;

    private AdvancedWebView webChromeClient;
    /**
     * Overwritten with each page title that the WebChromeClient below receives.
     */
    String back_url;

    String dmode;
    String schedule_course_id;
    String schedule_course_title;
    String course_id;
    String user_id;
    String previous_screen_id;
    String hcp_id;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    private String sheader_menu_title;
    customProgressDialog customProgressDialog;


    private String webURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_adv_web_view, frameLayout);
        // Created before anything can load, so the show calls here and in the callbacks always
        // have a dialog.
        customProgressDialog = new customProgressDialog(RecCourse_Ad_Web_View.this, R.drawable.my_progress_loadingicon);

        Intent intent = getIntent();
        // Every extra is read as a String, and onBackPressed parses the numeric ones later. A
        // launch with no extras fails here, because getExtras() then returns null.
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



        mWebView = (AdvancedWebView) findViewById(R.id.webView);
        // Registers this activity for the AdvancedWebView.Listener callbacks defined at the end of
        // the class.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);

        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);


        // Loads every requested URL in this view and shows the dialog again, and returning true
        // marks the request as handled. Unlike the other callbacks, it calls show without a null
        // check and relies on the dialog built at the top of onCreate.
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                view.loadUrl(url);
                customProgressDialog.show();

                return true;
            }

            public void onPageFinished(WebView view, String url) {

                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Stores the page title, not a URL, in back_url.
                back_url = title;
            }

        });

        mWebView.addHttpHeader("X-Requested-With", "");

        mWebView.loadUrl(webURL);
        // Shown after the first load begins, and dismissed in onPageFinished behind an isShowing
        // guard.
        customProgressDialog.show();

    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {

        super.onResume();
        // Resumes the WebView after super, while onPause pauses it before super, so the two calls
        // mirror each other around the activity lifecycle.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Tears down the WebView before dismissing the dialog and calling super.
        mWebView.onDestroy();
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every activity result to AdvancedWebView after the default handling.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }



    @Override
    public void menu_title() {
        header_menu_title.setText(sheader_menu_title);
    }

    @Override
    public void onBackPressed() {

        Intent intent_sub_menu = new Intent(RecCourse_Ad_Web_View.this, Participant.class);

        // Numeric extras go out as ints, so "12" becomes 12. A null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException. The activity finishes after starting
        // Participant.
        intent_sub_menu.putExtra("dmode", Integer.parseInt(dmode));
        intent_sub_menu.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
        intent_sub_menu.putExtra("course_id", Integer.parseInt(course_id));
        intent_sub_menu.putExtra("user_id", Integer.parseInt(user_id));
        intent_sub_menu.putExtra("schedule_course_title", schedule_course_title);
        intent_sub_menu.putExtra("current_screen_id", previous_screen_id);

        startActivity(intent_sub_menu);
        finish();
    }

    public void onPageStarted(String url, Bitmap favicon) {
        // Hides the WebView while a page loads, so only the dialog is visible until onPageFinished
        // makes the view visible again.
        mWebView.setVisibility(View.INVISIBLE);

        customProgressDialog.show();
    }

    public void onPageFinished(String url) {
        mWebView.setVisibility(View.VISIBLE);

        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }

    }

    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // The toast appears only when handleDownload returns true.
        if(
                AdvancedWebView.handleDownload(this, url, suggestedFilename)) {
            Toast.makeText(getApplicationContext(), "Downloading...",
                    Toast.LENGTH_LONG).show();
        }

    }

    public void onExternalPageRequest(String url) {

    }


}
