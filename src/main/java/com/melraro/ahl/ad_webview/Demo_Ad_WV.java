/*
 * Shows a fixed onboarding web page inside the drawer layout, adding the signed-in user's id to
 * the address. It follows the same setup as Ad_Web_View, but the base address and header title are
 * fixed in code and no progress bar is used. The loading dialog is shown as soon as the first load
 * starts. Back leaves for the main menu activity and clears the task, while page errors and
 * external page requests are left unhandled.
 */
package com.melraro.ahl.ad_webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;

public class Demo_Ad_WV extends Drawer implements AdvancedWebView.Listener{
    private String sheader_menu_title;
    private String webURL;
    String back_url,hcp_id,user_id;
    customProgressDialog customProgressDialog;


    //For loginPreferences:
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private AdvancedWebView mWebView;
    private AdvancedWebView webChromeClient;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_adv_web_view, frameLayout);

        //Initialize customProgressDialog object
        customProgressDialog = new customProgressDialog(this, R.drawable.my_progress_loadingicon);

        // The address ends with the login user id parameter and its "=", so the id appended in
        // onCreate becomes that parameter's value.
        webURL = "https://portal.example/learn/web/index.php?r=mbrowser%2Fdemonumber&mobloginuserid=";

        //Getting SharedPreferences values:
        loginPreferences = getSharedPreferences("loginData",
                MODE_PRIVATE);

        loginPrefsEditor = loginPreferences.edit();

        // Read into a local that hides the user_id field. With no stored id the loaded address
        // ends in "null".
        String user_id = loginPreferences.getString("user_id", null);

        Log.d("", " Web URL: " + webURL + " \nuserid: " + user_id);
        mWebView =  (AdvancedWebView) findViewById(R.id.webView);


        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Links load in this same view. Returning true tells the system not to open them
                // elsewhere, and the dialog covers the new load.
                view.loadUrl(url);
                customProgressDialog.show();
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener's onPageFinished can also dismiss the dialog, so this checks that
                // it is still showing.
                if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }


        });

        // Only the page title is taken here; load progress is not tracked.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                back_url = title;
            }
        });
        mWebView.addHttpHeader("X-Requested-With", "");


       mWebView.loadUrl(webURL + user_id);
       // Shown right after the load starts. The listener's onPageStarted shows it again, and
       // either onPageFinished dismisses it.
       customProgressDialog.show();
    }


    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void menu_title() {

        // The header text is fixed rather than taken from the intent.
        header_menu_title.setText("New DSE Onboarding");

    }

    @Override
    public void onBackPressed() {
        // Back always opens the main menu as a new task and closes this screen, without stepping
        // back through web history.
        Intent nxt = new Intent(Demo_Ad_WV.this, Vodafone_MainMenu.class);
        nxt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nxt);
        finish();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        customProgressDialog.show();

    }

    @Override
    public void onPageFinished(String url) {
        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // The loading dialog is dismissed when a download starts.
        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        // The dialog above is dismissed for every download request, while the toast appears only
        // when handleDownload returns true.
        if (AdvancedWebView.handleDownload(this, url, suggestedFilename)) {

            Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
