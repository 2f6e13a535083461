/*
 * Shows the web training calendar for one user in a WebView inside the drawer layout. On first
 * creation it loads the calendar address with the user id appended, passed through
 * MelraroApplication.rewriteUrl; after recreation it restores the saved WebView state instead. A
 * progress dialog shown in onCreate and on each intercepted link is closed when a page finishes or
 * the activity is destroyed. The back key walks the WebView history first, and onBackPressed opens
 * MainActivity and finishes this screen.
 */
package com.melraro.ahl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public
class CalenderEmbrowser extends DrawerActivity {

    WebView                web;
    /**
     * The user_id extra is appended directly to this address.
     */
    String                 webURL = "https://training.example/learn/web/index.php?r=site/trainingcalander&mobloginuserid=";
    ProgressDialog         pd;
    DBHandler              dbhandler;
    SQLiteDatabase         sqliteDatabase;
    MelraroDb               melraroDb;
    String                 user_id;
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        // The launching intent must carry extras, or getExtras returns null and this line throws
        // NullPointerException; user_id is read as a String.
        user_id        = getIntent().getExtras().getString("user_id");
        if (savedInstanceState != null) {
            final WebView web = (WebView) findViewById(R.id.webView1);
            web.restoreState(savedInstanceState);
        }
        web = (WebView) findViewById(R.id.webView1);

        web.getSettings().setJavaScriptEnabled(true);
        if (savedInstanceState == null) {
            Log.i("Melraro", "WebURL :-"+webURL+user_id);
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));
        }
        web.setPadding(0,0,0,0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        pd = ProgressDialog.show(CalenderEmbrowser.this, "", "Loading...", true);
        web.setWebViewClient(new HelloWebViewClient() );
    }

    @Override
    protected
    void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        web.saveState(outState);
    }

    @Override
    protected
    void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);

    }
    @Override
    public
    boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history; otherwise default key handling
        // runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()){
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public
    class HelloWebViewClient extends WebViewClient {
        // Keeps navigation inside the WebView and shows the progress dialog while loading.
        @Override
        public
        boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView, and
            // the dialog is shown again until onPageFinished.
            view.loadUrl(url);
            pd.show();
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            if (pd != null && pd.isShowing())
                pd.dismiss ();
        }

    }

    @Override
    public
    void menu_title() {
        getSupportActionBar().setTitle("Calendar");
    }

    @Override
    protected
    void onDestroy() {
        // Dismissed here so the dialog window is not left attached to a destroyed activity.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public
    void onBackPressed() {
        startActivity(new Intent(CalenderEmbrowser.this,MainActivity.class));
        finish();
    }
}
