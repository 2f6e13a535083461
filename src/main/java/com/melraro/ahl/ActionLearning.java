/*
 * Shows the training-diary step page for the user whose id arrives in the launching intent's
 * "user_id" extra, inside a WebView placed in the drawer layout's content frame. The page is
 * loaded only on first creation; on recreation the WebView history is restored from the saved
 * bundle instead. Back presses step through the WebView history first, and once none is left the
 * activity opens MainActivity and finishes.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class ActionLearning extends DrawerActivity {

    WebView web;
    String webURL = "https://portal.example/learn/web/index.php?r=training-diary/step1&mode_id=10&mobloginuserid=";
    String user_id;
    DBHandler dbhandler;
    SQLiteDatabase sb;
    MelraroDb melraroDb;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater=getLayoutInflater();
        inflater.inflate(R.layout.activity_action_learning, frameLayout);

        mExpandableListView.setItemChecked(position, true);

        ///////////////////// get user id ////////////////
        Bundle extras = getIntent().getExtras();
        // Precondition: the intent must carry extras. If the "user_id" key is missing, user_id is
        // null and is appended to the URL as the text "null".
        user_id = extras.getString("user_id");

        if (savedInstanceState != null) {
            web = (WebView) findViewById(R.id.webViewActionLearning);
            web.restoreState(savedInstanceState);
        }
        web = (WebView) findViewById(R.id.webViewActionLearning);
        web.getSettings().setJavaScriptEnabled(true);

        // Loading only when there is no saved state keeps a fresh load from replacing the restored
        // page.
        if (savedInstanceState == null) {
            ///////// build URL and load URL //////////
            Log.i("Melraro","WebURL :-"+webURL+user_id);
            web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL+user_id));
        }

        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);

        web.setWebViewClient(new HelloWebViewClient());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView back/forward list so onCreate and onRestoreInstanceState can rebuild
        // it.
        web.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);
    }

    //To allow back button functionality
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no WebView history left, the key falls through to the default handling, and
        // onBackPressed then opens MainActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Leaves through a new MainActivity and finishes this one, rather than returning to whatever
     * activity was below it.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(ActionLearning.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Loading every link in this same WebView and returning true keeps navigation inside the app
     * instead of handing URLs to an external browser.
     */
    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
