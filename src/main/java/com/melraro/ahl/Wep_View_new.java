/*
 * Loads the package's local start page and counts each link followed inside it. It times the
 * showing from the first onCreate, and keeps the count and start time across recreation through
 * the saved instance state. Only when the screen is finishing and a user is logged in does onPause
 * write one ed_local_storage row, taking the doctor's hcp_id from that user's newest info_visit.
 */
package com.melraro.ahl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.database.MelraroDb;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows an e-detailing package unzipped into app storage (EdetailsContentSessionAdapter): extras
 * "infoid" (the content's schedule course id), "infourl" ("file://" + directory + "index.html")
 * and "directoryname" (the unzipped folder). When the screen is closed, the showing is kept in
 * ed_local_storage (slides seen, seconds spent, the current doctor visit) for the next sync's ed_info.
 */
public class Wep_View_new extends Drawer {

    WebView web;
    String infoid, infourl, directoryname;
    /** Pages of the package shown: the first one, then one per link followed inside it. */
    int slides = 1;
    /**
     * Taken from elapsedRealtime, which keeps counting through sleep and ignores wall-clock
     * changes, so the difference in saveSlides is a true duration.
     */
    long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

        // get with String.valueOf accepts the id whether it was put as an int or a String; a
        // missing key gives the text "null".
        infoid = String.valueOf(getIntent().getExtras().get("infoid"));
        infourl = getIntent().getStringExtra("infourl");
        directoryname = getIntent().getStringExtra("directoryname");
        Log.i("Wep_View_new", "infoid: " + infoid + ", infourl: " + infourl + ", directoryname: " + directoryname);

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // The package's pages load their scripts, styles and slides from the same folder.
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setAllowFileAccessFromFileURLs(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only link navigations that pass through here raise the count; goBack walks the
                // history without a link and adds nothing. Returning false lets the WebView load
                // the page itself.
                slides++;
                return false;
            }
        });
        // Set before the restore, so a bundle without "shownAt" falls back to now.
        shownAt = SystemClock.elapsedRealtime();
        if (savedInstanceState != null) {
            // Keeping the first start time means a rotation does not reset the time spent.
            shownAt = savedInstanceState.getLong("shownAt", shownAt);
            slides = savedInstanceState.getInt("slides", slides);
            web.restoreState(savedInstanceState);
        } else {
            web.loadUrl(infourl);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("shownAt", shownAt);
        outState.putInt("slides", slides);
        web.saveState(outState);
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
    protected void onPause() {
        super.onPause();
        // isFinishing is false for a rotation or a move to the background, so only leaving the
        // screen for good stores a row. With no user, nothing is stored.
        if (isFinishing() && user_id != null) {
            saveSlides();
        }
    }

    private void saveSlides() {
        SQLiteDatabase db = new MelraroDb(this).getWritableDatabase();
        String hcp_id = null;
        // The highest id is taken as the current visit. With no visit for this user, hcp_id stays
        // null and is stored as NULL.
        Cursor c = db.rawQuery("select hcp_id from info_visit where user_id=? order by id desc limit 1", new String[]{user_id});
        if (c.moveToFirst()) {
            hcp_id = c.getString(0);
        }
        c.close();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("hcp_id", hcp_id);
        values.put("slide_no", String.valueOf(slides));
        // Whole seconds, rounded down: for example, 95 400 ms since shownAt gives 95.
        values.put("time_spent", String.valueOf((SystemClock.elapsedRealtime() - shownAt) / 1000));
        values.put("current_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        values.put("info_id", infoid);
        values.put("sync_status", "1");
        // Each finished showing adds a new row; earlier rows are neither updated nor merged.
        db.insert("ed_local_storage", null, values);
        db.close();
        Log.i("Wep_View_new", "slides shown: " + values);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("E-Detailing");
    }
}
