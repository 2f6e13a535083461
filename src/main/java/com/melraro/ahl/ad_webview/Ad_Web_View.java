/*
 * Shows a web page inside the drawer layout, adding the signed-in user's id to the address.
 * onCreate takes the header title and base address from the starting intent and reads user_id from
 * the loginData preferences. It then sets up the web view and loads the base address followed by
 * the id. A loading dialog is shown when a page starts or a link is followed, and both the web
 * view listener and the WebViewClient dismiss it when a page finishes. A page error or the back
 * key leaves for OfflineDashBoard and clears the task, and lifecycle calls and activity results
 * are passed on to the web view.
 */
package com.melraro.ahl.ad_webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.dashBoard_Reports.OfflineDashBoard;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;

public class Ad_Web_View extends Drawer implements AdvancedWebView.Listener {
    private String sheader_menu_title;
    private String webURL;
    /**
     * back_url is set to the latest page title the chrome client reports.
     */
    String back_url,hcp_id,user_id;
    customProgressDialog customProgressDialog;
    ProgressBar progressBar;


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

        //Getting passing Intent values:
        Intent intent = getIntent();
        // getExtras is null when the intent has no extras, so this activity must be started with
        // them. A missing key gives null, which the load below turns into the text "null".
        sheader_menu_title = intent.getExtras().getString("header_menu_title");
        webURL = intent.getExtras().getString("webURL");

        //Getting SharedPreferences values:
        loginPreferences = getSharedPreferences("loginData",
                MODE_PRIVATE);

        loginPrefsEditor = loginPreferences.edit();

        // Read into a local that hides the user_id field. With no stored id the loaded address
        // ends in "null"; with id "42" it is the base address followed by "42".
        String user_id = loginPreferences.getString("user_id", null);

        Log.d("", " Web URL: " + webURL + " \nuserid: " + user_id);
          mWebView =  (AdvancedWebView) findViewById(R.id.webView);
        progressBar =  (ProgressBar) findViewById(R.id.progressBar1);

        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        // Uses a hardware layer on KitKat and later, and a software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.setWebViewClient(new WebViewClient() {


                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        customProgressDialog.show();
                        progressBar.setVisibility(View.GONE);
                        return true;
                    }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Both this client and the listener's onPageFinished can dismiss the dialog, so
                // each checks that it is still showing.
                if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                progressBar.setVisibility(View.GONE);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress arrives from 0 to 100 and is set straight onto the bar.
                progressBar.setProgress(progress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                back_url = title;
            }
        });
       mWebView.addHttpHeader("X-Requested-With", "");

        mWebView.loadUrl(webURL + user_id);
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
        // The web view is paused before the activity and resumed after it, so it runs only while
        // the activity is in the foreground.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void menu_title() {

        header_menu_title.setText(sheader_menu_title);

    }


    @Override
    public void onBackPressed() {
        // Back does not step through web history. It always opens OfflineDashBoard as a new task,
        // and finish removes this screen.
        Intent nxt = new Intent(Ad_Web_View.this, OfflineDashBoard.class);
        nxt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nxt);
        finish();
    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        customProgressDialog.show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(String url) {

        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Every page error is treated as being offline, whatever the error code.
        Toast.makeText(this, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
        Intent nxt = new Intent(Ad_Web_View.this, OfflineDashBoard.class);
        nxt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nxt);
        finish();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // The dialog is dismissed and the toast shown only when handleDownload returns true;
        // otherwise the dialog stays as it was.
        if (AdvancedWebView.handleDownload(this, url, suggestedFilename)) {
            if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onExternalPageRequest(String url) {
    }


}
