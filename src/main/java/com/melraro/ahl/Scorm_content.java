package com.melraro.ahl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.quiz.Quiz;

/**
 * Shows a SCORM (zip) content package from its server address ("webURL"), from the content lists
 * of ContentsListActivity, EdetailContentActivity and Offline_Content. Those callers forward the
 * course and quiz details, so "Take Quiz" continues to Quiz with them ("dmode" is passed on as
 * "dmode_id", the key Quiz reads). Menu code LS sends only "user_id" (a String, where the content
 * rows send an int); without a webURL the Leader Speak portal page of the user is shown.
 */
public class Scorm_content extends Drawer {

    public static final String LEADER_SPEAK_URL = "https://lms.example/learn/web/index.php?r=employee-speaknewof/leadership&mobloginuserid=";

    WebView web;
    Button scorm_quiz_btn;
    Bundle extras;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_scorm_content, frameLayout);

        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Object userId = extras.get("user_id");
        String webURL = extras.getString("webURL");
        if (webURL == null) {
            webURL = LEADER_SPEAK_URL + userId;
            title = "Leader Speak";
        } else {
            // Offline_Content's address starts with a space.
            webURL = webURL.trim();
            title = extras.getString("file_name", "Content");
        }

        web = (WebView) findViewById(R.id.scorm_wv);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setWebViewClient(new WebViewClient());
        if (savedInstanceState != null) {
            web.restoreState(savedInstanceState);
        } else {
            Log.i("Melraro", "WebURL :-" + webURL);
            web.loadUrl(MelraroApplication.rewriteUrl(webURL));
        }

        scorm_quiz_btn = (Button) findViewById(R.id.scorm_quiz_btn);
        if (extras.containsKey("schedule_course_id")) {
            scorm_quiz_btn.setVisibility(View.VISIBLE);
        }
        scorm_quiz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Scorm_content.this, Quiz.class);
                intent.putExtras(extras);
                intent.putExtra("dmode_id", extras.getInt("dmode"));
                startActivity(intent);
                finish();
            }
        });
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
        header_menu_title.setText(title);
    }
}
