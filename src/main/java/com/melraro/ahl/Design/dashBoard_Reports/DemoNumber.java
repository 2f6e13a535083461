/*
 * Shows a server page in a WebView inside the drawer layout. The page URL is a fixed address with
 * the stored "user_id" preference appended, passed through the application's rewriteUrl. On first
 * creation that URL is loaded; after a configuration change the saved WebView history is restored
 * instead. A custom progress dialog is shown while pages load and is dismissed in onPageFinished
 * or onDestroy. Back first steps through the page history, then opens the main menu and finishes.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

public class DemoNumber extends Drawer {

    WebView web;


    DBHandler dbhandler;
    MelraroDb melraroDb;
    SQLiteDatabase sb;
    customProgressDialog customProgressDialog;

    ProgressDialog pd;

    String user_id;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    String webURL="https://portal.example/learn/web/index.php?r=mbrowser%2Fdemonumber&mobloginuserid=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);
        // Marks this screen's entry as checked in the drawer list; position and
        // mExpandableListView are inherited from Drawer.
        mExpandableListView.setItemChecked(position,true);


        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
       loginPrefsEditor = loginPreferences.edit();
        // A missing "user_id" gives null, which string concatenation turns into the text "null" at
        // the end of the URL.
        String userId = loginPreferences.getString("user_id", null);
        Log.d("userid...",""+userId);
        // After a configuration change the saved state is restored here, and the load below is
        // skipped so the restored page is kept.
        if (savedInstanceState != null) {
           WebView wv = (WebView) findViewById(R.id.webView1);
            wv.restoreState(savedInstanceState);
        }
        web=(WebView) findViewById(R.id.webView1);
        // JavaScript is enabled before any load so that the first page can run its scripts.
        web.getSettings().setJavaScriptEnabled(true);
        if (savedInstanceState == null) {

                Log.i("Melraro","WebURL :-"+webURL+""+userId);
                web.loadUrl(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(webURL + "" + userId));
        }
        customProgressDialog=new customProgressDialog(this,R.drawable.my_progress_loadingicon);



        web.setPadding(0, 0, 0, 0);
        // Overview mode together with a wide viewport scales the page to the screen width; zoom is
        // turned off.
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setSupportZoom(false);
        web.getSettings().setBuiltInZoomControls(false);

        // The dialog stays up until onPageFinished or onDestroy dismisses it.
        customProgressDialog.show();



        // The client is set within the same onCreate call as loadUrl, before the page's callbacks
        // run on the main thread. It keeps link navigation inside this WebView and closes the
        // dialog when a page finishes.
        web.setWebViewClient(new HelloWebViewClient());

    }
    @Override
    protected void onSaveInstanceState(Bundle outStateBundle) {
        super.onSaveInstanceState(outStateBundle);
        // Stores the WebView's back/forward list in the bundle; onCreate and
        // onRestoreInstanceState read it back.
        web.saveState(outStateBundle);
    }

    /*
     * Restore the state when the orientation changes from
     * portrait to landscape and vice-versa
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; otherwise the default handling
        // ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void menu_title() {

        header_menu_title.setText("New DSE Onboarding");
    }


    /**
     * Keeps navigation in this WebView and ties the progress dialog to page loads.
     */
    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every clicked link in this WebView,
            // and the dialog shows again until onPageFinished.
            view.loadUrl(url);
            customProgressDialog.show();

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The null and isShowing checks let several finished pages, or onDestroy after them,
            // dismiss the dialog without error.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(DemoNumber.this, Vodafone_MainMenu.class));
        finish();
    }
}
