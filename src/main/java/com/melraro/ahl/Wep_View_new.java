package com.melraro.ahl;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an e-detailing package unzipped into app storage (EdetailsContentSessionAdapter): extras
 * "infoid" (the content's schedule course id), "infourl" ("file://" + directory + "index.html")
 * and "directoryname" (the unzipped folder).
 */
public class Wep_View_new extends Drawer {

    WebView web;
    String infoid, infourl, directoryname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_web_view, frameLayout);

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
        web.setWebViewClient(new WebViewClient());
        if (savedInstanceState != null) {
            web.restoreState(savedInstanceState);
        } else {
            web.loadUrl(infourl);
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
        header_menu_title.setText("E-Detailing");
    }
}
