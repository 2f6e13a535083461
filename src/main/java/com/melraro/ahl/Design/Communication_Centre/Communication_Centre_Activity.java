package com.melraro.ahl.Design.Communication_Centre;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melraro.ahl.Ask_expert.Ask_expert_view;
import com.melraro.ahl.Design.Faq.Faq_Subject_view;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Leaderspeak;
import com.melraro.ahl.R;
import com.melraro.ahl.adapter.CommunicationCenterAdapter;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;

import java.util.ArrayList;

/**
 * Hub of the communication menus (home tile cc_ll, menu code CC_MM). The server's communication
 * menus (main menu 1, as on MainActivity's communication row) open through NextActivity; Ask
 * Expert, FAQ and Leader Speak, which no menu code reaches, open from their own rows. The prefs
 * written here are the ones those screens read to come back: main_screen_id "mm_cc" for the
 * course lists, ask_expert_faq "0" for Ask Expert and "1" for the FAQ subjects.
 */
public class Communication_Centre_Activity extends Drawer {

    RecyclerView cc_menu_rv;
    TextView cc_ask_expert_tv, cc_faq_tv, cc_leader_speak_tv;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_communication_centre, frameLayout);

        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // Course lists opened from here come back here.
        loginPrefsEditor.putString("screen_id", "sc");
        loginPrefsEditor.putString("main_screen_id", "mm_cc");
        loginPrefsEditor.commit();

        cc_menu_rv = (RecyclerView) findViewById(R.id.cc_menu_rv);
        cc_menu_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HomeScreenData> menus = dbHandler.getCommunicationMenusData(1);
        cc_menu_rv.setAdapter(new CommunicationCenterAdapter(this, menus));

        cc_ask_expert_tv = (TextView) findViewById(R.id.cc_ask_expert_tv);
        cc_faq_tv = (TextView) findViewById(R.id.cc_faq_tv);
        cc_leader_speak_tv = (TextView) findViewById(R.id.cc_leader_speak_tv);

        cc_ask_expert_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPrefsEditor.putString("ask_expert_faq", "0");
                loginPrefsEditor.commit();
                startActivity(new Intent(Communication_Centre_Activity.this, Ask_expert_view.class));
                finish();
            }
        });
        cc_faq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPrefsEditor.putString("ask_expert_faq", "1");
                loginPrefsEditor.commit();
                startActivity(new Intent(Communication_Centre_Activity.this, Faq_Subject_view.class));
                finish();
            }
        });
        cc_leader_speak_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Communication_Centre_Activity.this, Leaderspeak.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Communication Centre");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Communication_Centre_Activity.this, Vodafone_MainMenu.class));
        finish();
    }
}
