/*
 * Shows the KPI trend web page for the logged-in user in a WebView inside the drawer layout. The
 * page address is built by appending the user id to webURL. Page history survives recreation
 * through the saved instance state.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

/**
 * KPI trend portal page (home menu code KPI_MM, online only, no extras) in a WebView, loaded as
 * webURL + the user id like DemoNumber, the other home-menu portal page.
 */
public class KpiTrend extends Drawer {

    WebView web;
    /**
     * Ends with an empty query parameter, so the user id appended in onCreate becomes its value.
     */
    String webURL = "https://portal.example/learn/web/index.php?r=mbrowser%2Fkpitrend&mobloginuserid=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);
        // Marks the drawer entry at the inherited position as selected.
        mExpandableListView.setItemChecked(position, true);

        web = (WebView) findViewById(R.id.webView1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        web.setWebViewClient(new WebViewClient());
        // Restoring skips the load, so a rotation keeps the current page instead of reloading the
        // start address.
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
        // Back first steps through the page history. Only on the first page does the default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("KPI Trend");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(KpiTrend.this, Vodafone_MainMenu.class));
        finish();
    }
}
