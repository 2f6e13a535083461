/*
 * Shows the logged-in user's stored notifications as a vertical list on top of the shared drawer
 * screen. onCreate inflates the layout into the drawer's frame and creates the Notify_sql helper
 * before calling init, because init and getNotifydata both read from that helper. init sets ctx
 * before loading data, since getNotifydata passes ctx into each row it copies. It then wires the
 * adapter, layout manager and dividers. Pressing back opens the main menu activity and closes this
 * screen.
 */
package com.melraro.ahl.Notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class Notify extends Drawer {
    Toolbar toolbar;
    RecyclerView notify_msgrv;
    Notify_adapter notify_adapter;
    Notify_sql notify_sql;
    LinearLayoutManager recyview;
    Context ctx;
    private SharedPreferences loginPreferences;
    ArrayList<Notify_data> dataArrayList;
    String user_id;
    String unread;
    private List<Notify_data> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_notify, frameLayout);
        notify_sql = new Notify_sql(getApplicationContext());
        init();
        Log.i("unreadnoti", "unreadnoti " + unread);

    }

    private void init() {
        notify_msgrv = (RecyclerView) findViewById(R.id.notify_msg);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        recyview = new LinearLayoutManager(this);
        ctx = Notify.this;
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        // The key is null if no login was saved; it is passed on to getAllMessage unchanged.
        user_id = loginPreferences.getString("user_id", null);
        data = getNotifydata();
        unread = notify_sql.getCount();
        if (unread != null && unread.equals("0")) {
        }
        notify_msgrv.setHasFixedSize(true);
        notify_adapter = new Notify_adapter(ctx, data, new RecyclerViewClickListener());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notify_msgrv.setLayoutManager(manager);
        notify_msgrv.setAdapter(notify_adapter);
        notify_msgrv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     * Copies each database row into a new Notify_data built with this screen's context. An empty
     * result gives an empty list, so the adapter shows no rows.
     */
    private List<Notify_data> getNotifydata() {
        List<Notify_data> data = new ArrayList<>();

        dataArrayList = notify_sql.getAllMessage(user_id);
        Log.i("notifycountsize", "" + dataArrayList.size());
        if (dataArrayList.size() > 0) {
            Log.i("notifycountsize>", "" + dataArrayList.size());
            for (Notify_data item : dataArrayList) {

                data.add(new Notify_data(ctx, item.getMobile_id(), item.getText(), item.getDelivery_time(), item.getRead_status()));

            }
        }

        return data;

    }

    @Override
    public void menu_title() {
        // Called by the drawer base class to fill in the shared header title.
        header_menu_title.setText("Notifications");
    }

    @Override
    public void onBackPressed() {
        // Back always starts the main menu and finishes this screen, so it never returns to an
        // earlier activity.
        Intent i = new Intent(this, Vodafone_MainMenu.class);
        startActivity(i);
        finish();

    }
}
