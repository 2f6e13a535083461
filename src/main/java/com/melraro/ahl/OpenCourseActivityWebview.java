/*
 * Inflates the WebView layout into DrawerActivity's frame and loads webURL with user_id appended,
 * through MelraroApplication.rewriteUrl. Subclasses such as Offisocio set webURL in an instance
 * initializer, which runs before onCreate, and override menu_title. Back steps through the page
 * history first. With no history left, the key reaches the activity, whose onBackPressed opens
 * MainActivity.
 */
package com.melraro.ahl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.controller.MelraroApplication;

/**
 * Open courses (menu code OC, no extras): the portal's course catalogue for delivery mode 9
 * ("Open Course") with the logged-in user id, in a WebView, as Course_Catlogue
 * shows the whole catalogue. A String "user_id" extra, when given, names the user.
 */
public class OpenCourseActivityWebview extends DrawerActivity {

    WebView web;
    /**
     * The id is appended as it is, so this address must end with the parameter that takes it; a
     * null user_id appends the text "null".
     */
    String webURL = "https://lms.example/learn/web/index.php?r=course-catalogue/index&mode_id=9&mobloginuserid=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);
        mExpandableListView.setItemChecked(position, true);

        // Without this extra, the user_id that DrawerActivity already holds is kept.
        if (getIntent().getStringExtra("user_id") != null) {
            user_id = getIntent().getStringExtra("user_id");
        }

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setWebViewClient(new WebViewClient());
        // After recreation the page history saved by onSaveInstanceState comes back instead of a
        // fresh load of the start address.
        if (savedInstanceState != null) {
            web.restoreState(savedInstanceState);
        } else {
            Log.i("Melraro", "WebURL :-" + webURL + user_id);
            web.loadUrl(MelraroApplication.rewriteUrl(webURL + user_id));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public void menu_title() {
        getSupportActionBar().setTitle("Open Course");
    }

    @Override
    public void onBackPressed() {
        // Leaving with no page history left always lands on MainActivity, not on whichever screen
        // opened this one.
        startActivity(new Intent(OpenCourseActivityWebview.this, MainActivity.class));
        finish();
    }
}
