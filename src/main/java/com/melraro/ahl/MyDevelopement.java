/*
 * Shows the development achievement report in a WebView under the drawer layout, loading a fixed
 * URL with the intent's user id appended and passed through MelraroApplication.rewriteUrl. A
 * blocking "Loading..." ProgressDialog is shown after setup, dismissed by HelloWebViewClient when
 * a page finishes, and shown again for each link followed in the view. WebView history survives
 * recreation through the instance-state bundle, and the back key steps back through it before a
 * back press opens MainActivity.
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

public class MyDevelopement extends DrawerActivity {

    WebView web;
    /**
     * The URL carries a mode_id parameter with no value, followed by mobloginuserid= with the user
     * id appended directly.
     */
    String webURL = "https://lms.example/learn/web/index.php?r=development-achievement-report/index&mode_id&mobloginuserid=";
    String user_id;
    DBHandler dbhandler;
    SQLiteDatabase sb;
    ProgressDialog pd;
    MelraroDb melraroDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        // This marks the drawer item at the inherited position as checked.
        mExpandableListView.setItemChecked(position, true);
        Intent intent = getIntent();
        // The launching intent must carry extras with "user_id"; with no extras, getExtras()
        // returns null and this line throws.
        user_id = intent.getExtras().getString("user_id");


        if (savedInstanceState != null) {
            WebView web = (WebView) findViewById(R.id.webView1);
            web.restoreState(savedInstanceState);
        }

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);

        // The start page is loaded only when there is no saved state, so the restored history is
        // not replaced.
        if ( savedInstanceState == null ) {
            Log.i("Melraro", "WebURL :-" + webURL + user_id);
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));
        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);

        // This is an indeterminate dialog; onPageFinished and onDestroy both dismiss it.
        pd = ProgressDialog.show(this, "", "Loading...", true);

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
        getSupportActionBar().setTitle("My Achievement");
    }


    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyDevelopement.this, MainActivity.class));
        finish();
    }


    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link keeps it in this view, and the dialog shows
            // until the next page finishes.
            view.loadUrl(url);
            pd.show();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

}
