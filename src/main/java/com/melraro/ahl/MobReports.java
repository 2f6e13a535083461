/*
 * Shows any report page in a WebView under the drawer layout: the launching intent supplies the
 * header title and base URL, and the user id read from the "loginData" preferences is appended
 * before rewriting through MelraroApplication. DOM storage and the web database are enabled, the
 * database is kept in an app-private directory, and the quota is raised to a fixed amount when a
 * page exceeds it. A customProgressDialog covers each load and is hidden by HelloWebViewClient
 * when a page finishes. History survives recreation through the instance-state bundle, the back
 * key walks web history first, and a back press with no history opens DashBoard_Activity.
 */
package com.melraro.ahl;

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
import com.melraro.ahl.Design.dashBoard_Reports.DashBoard_Activity;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class MobReports extends Drawer {


    WebView web;
    /**
     * Both values come from intent extras; menu_title shows sheader_menu_title, and webURL is the
     * base that the user id is appended to.
     */
    String sheader_menu_title,webURL;
    String user_id;
    MelraroDb melraroDb;
    DBHandler dbhandler;
    SQLiteDatabase sb;
    ProgressDialog pd;
    customProgressDialog customProgressDialog;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        Intent intent = getIntent();
        sheader_menu_title = intent.getExtras().getString("header_menu_title");
        webURL = intent.getExtras().getString("webURL");

        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // This local variable shadows the user_id field, which stays null; the load below uses
        // this local. When no id is stored, getString returns null and concatenation appends the
        // text "null".
        String user_id = loginPreferences.getString("user_id", null);
        Log.d("", " Web URL: "+ webURL+" \nuserid: "+user_id);
        if (savedInstanceState != null) {
            WebView web = (WebView) findViewById(R.id.webView1);
            web.restoreState(savedInstanceState);
        }

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);

        customProgressDialog=new customProgressDialog(MobReports.this,R.drawable.my_progress_loadingicon);
        // The URL is loaded only on first creation; a recreated activity shows the restored
        // history instead.
        if ( savedInstanceState == null ) {
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));


        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(false);

        web.getSettings().setBuiltInZoomControls(false);

        // This client is replaced by the one set further down; only the last setWebChromeClient
        // call takes effect.
        web.setWebChromeClient(new WebChromeClient());


        WebSettings webSettings = web.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // LOAD_NO_CACHE makes every report come from the network rather than from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir gives a directory private to the app, creating it if needed; the web database
        // files are stored there.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);

        Log.i("Melraro", "databasePath:- "+databasePath);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedQuota,
                                                long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater)
            {

                // This grants a fixed 5 * 1024 * 1024 = 5,242,880 bytes whenever the quota is
                // exceeded, whatever the estimated need.
                quotaUpdater.updateQuota(5 * 1024* 1024);
            }
        });


        customProgressDialog.show();

        web.setWebViewClient(new HelloWebViewClient());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        web.saveState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void menu_title() {
        // This shows the title passed in by the launching intent.
        header_menu_title.setText(sheader_menu_title);
    }
    @Override
    public void onBackPressed() {
        // A back press opens DashBoard_Activity and finishes this screen.
        startActivity(new Intent(MobReports.this, DashBoard_Activity.class));
        finish();
    }


    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this view; the dialog
            // covers the load until onPageFinished.
            view.loadUrl(url);
            customProgressDialog.show();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }
}
