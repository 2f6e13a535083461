/*
 * Shows the leadership speak web page in a WebView under the drawer layout, loading a fixed URL
 * with the intent's user id appended and passed through MelraroApplication.rewriteUrl. A
 * customProgressDialog is shown after setup, hidden by HelloWebViewClient when a page finishes,
 * and shown again when a link is followed in the view. WebView history is kept across recreation
 * through the instance-state bundle, so the start URL is loaded only on first creation. The back
 * key walks web history first, and a back press with no history opens
 * Communication_Centre_Activity.
 */
package com.melraro.ahl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.Design.Communication_Centre.Communication_Centre_Activity;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class Leaderspeak extends Drawer {


    WebView web;
    String webURL = "https://lms.example/learn/web/index.php?r=employee-speaknewof/leadership&mobloginuserid=";
    String user_id;
    MelraroDb melraroDb;
    SQLiteDatabase sb;
    private DBHandler dbhandler;
    ProgressDialog pd;
    customProgressDialog customProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        // dmode is not declared in this class, so this sets the field inherited from Drawer.
        dmode="Leader Speak";

        Intent intent = getIntent();
        // The launching intent must carry extras with "user_id", or getExtras() returns null and
        // this line throws.
        user_id = intent.getExtras().getString("user_id");

        if (savedInstanceState != null) {
            WebView web = (WebView) findViewById(R.id.webView1);
            web.restoreState(savedInstanceState);
        }

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);

        // The dialog is created before any load starts, so it already exists when the client
        // callbacks run.
        customProgressDialog=new customProgressDialog(Leaderspeak.this,R.drawable.my_progress_loadingicon);
        // The URL is loaded only when there is no saved state; otherwise the restored history
        // supplies the page.
        if ( savedInstanceState == null ) {
            Log.i("Melraro", "WebURL :-" +webURL + user_id);
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));
        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        // Zoom and the built-in zoom controls are turned off for this page.
        web.getSettings().setSupportZoom(false);
        web.getSettings().setBuiltInZoomControls(false);

        web.getSettings().setJavaScriptEnabled(true);

        web.getSettings().setPluginState(WebSettings.PluginState.ON);

        // The dialog stays up until onPageFinished dismisses it.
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
        header_menu_title.setText("Leader Speak");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Leaderspeak.this, Communication_Centre_Activity.class));
        finish();
    }

    private class HelloWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation in the app and
            // brings the dialog back until the page finishes.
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
