/*
 * Shows a remote course catalogue page in a WebView placed under the drawer layout, with the user
 * id from the launching intent appended to a fixed URL and passed through
 * MelraroApplication.rewriteUrl. A blocking "Loading..." dialog appears once setup ends, and the
 * inner HelloWebViewClient hides it when a page finishes and shows it again for each link followed
 * in the view. The WebView back/forward list is kept in the instance-state bundle, so a recreated
 * activity restores it instead of loading the start page again. The back key first steps back
 * through web history, and a back press with no history opens MainActivity.
 */
package com.melraro.ahl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class Course_Catlogue extends DrawerActivity {

    WebView web;
    /**
     * The URL ends with the query parameter name, so the user id is appended raw; for example,
     * user id "42" gives "...mobloginuserid=42" before rewriting.
     */
    String webURL = "https://lms.example/learn/web/index.php?r=course-catalogue/index&mobloginuserid=";
    String user_id,title="Course Catalogue",dmode;
    SQLiteDatabase sb;
    ProgressDialog pd;
    MelraroDb melraroDb;
    DBHandler dbhandler;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        mExpandableListView.setItemChecked(position, true);

        Intent intent = getIntent();
        // The launching intent must carry extras holding "user_id"; getExtras() gives null when
        // there are none, and this line then throws.
        user_id = intent.getExtras().getString("user_id");
        dmode = intent.getStringExtra("dmode");

        // The history is restored through a local reference to the same view that the field picks
        // up just below.
        if (savedInstanceState != null) {
            WebView web = (WebView) findViewById(R.id.webView1);
            web.restoreState(savedInstanceState);
        }

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);

        // The start URL is loaded only on first creation; after recreation the restored history
        // supplies the page.
        if ( savedInstanceState == null ) {
            Log.i("Melraro", "WebURL :-" +webURL + user_id);
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));
        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);


        // This is an indeterminate dialog with no title; HelloWebViewClient.onPageFinished
        // dismisses it.
        pd = ProgressDialog.show(this, "", "Loading...", true);

        web.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = web.getSettings();
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        // This overrides the setSupportZoom(true) above; the last call wins, so zoom support ends
        // up disabled.
        webSettings.setSupportZoom(false);
        // LOAD_NO_CACHE makes every load come from the network, so the catalogue is never shown
        // from a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        web.setWebViewClient(new HelloWebViewClient());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the WebView back/forward list in the bundle; it is read back in onCreate and
        // in onRestoreInstanceState.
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
    /**
     * Keeps link navigation inside this WebView and drives the shared progress dialog pd.
     */
    public class HelloWebViewClient extends WebViewClient {

        @Override
        // finished loading to the webpage
        public void onPageFinished(WebView view, String url) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps the link in this view, and the
            // dialog is shown until the next onPageFinished.
            view.loadUrl(url);
            pd.show();
            return true;
        }
    }


    @Override
    public void menu_title() {
        getSupportActionBar().setTitle(title);
    }


    @Override
    public void onBackPressed() {
        // A back press opens MainActivity and finishes this screen rather than returning to
        // whatever launched it.
        startActivity(new Intent(Course_Catlogue.this, MainActivity.class));
        finish();
    }
}
