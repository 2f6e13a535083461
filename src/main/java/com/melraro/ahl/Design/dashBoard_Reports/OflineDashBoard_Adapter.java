/*
 * Binds report entries to rows of title and description, and opens a report's URL in Ad_Web_View,
 * checking connectivity first. The constructor keeps the caller's list, makes a separate copy in
 * arraylist, and resolves user_id from the username saved in loginData. Row-level taps go to the
 * caller's listener with the row's current position, and onBindViewHolder wires the inner section
 * to launch the web view itself.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;
import com.melraro.ahl.ad_webview.Ad_Web_View;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Binds ReportsShow entries to mob_reports rows. A tap on the whole row goes to the listener,
 * while a tap inside mob_rep_ll opens the web view directly.
 */
public class OflineDashBoard_Adapter extends RecyclerView.Adapter<OflineDashBoard_Adapter.CCViewHolder>{
    protected Context context;
    private SharedPreferences loginPreferences;
    /**
     * Each adapter instance keeps its own listener.
     */
    private RecyclerViewClickListener itemListener;
    String user_id;
    String remarks;
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 1000;
    LayoutInflater layoutInflater;
    DBHandler dbHandler;
    LayoutInflater inflater;
    /**
     * The empty default is replaced in the constructor by the caller's list, held by reference, so
     * getItemCount and binding read whatever that list holds at the time.
     */
    List<ReportsShow> horizontalList=Collections.emptyList();
    private ArrayList<ReportsShow> arraylist;

    public OflineDashBoard_Adapter(Context context,List<ReportsShow> horizontalList,RecyclerViewClickListener itemListener)
    {
        Log.i("crt data", "  crt data: 2 "+horizontalList);

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList=horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        arraylist = new ArrayList<ReportsShow>();
        // arraylist gets its own copy of the entries at construction, so later changes to the
        // caller's list do not reach it.
        this.arraylist.addAll(horizontalList);
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        dbHandler =new DBHandler(context);
        String username_text = loginPreferences.getString("username", null);

        // As in the dashboard, the last UserLogin row wins; with a null or empty result user_id
        // stays null.
        ArrayList<UserLogin> userLoginArrayList = this.dbHandler.getUserLoginArrayList(username_text);
        if (userLoginArrayList != null) {
            Iterator it = userLoginArrayList.iterator();
            while (it.hasNext()) {
                UserLogin user = (UserLogin) it.next();
                this.user_id = user.getUserid();
            }
        }

    }

    @Override
    public CCViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself; inflating
        // against parent still applies its layout params.
        View itemView = layoutInflater.inflate(R.layout.mob_reports, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // getLayoutPosition is read when the tap happens, so a recycled holder reports its
                // current row. itemListener is called without a null check, so callers must supply
                // one.
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());

            }
        });

        return ccViewHolder;
    }


    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size", "" + horizontalList.size());
        final int array_length=horizontalList.size();

        // With an empty list nothing is bound, though RecyclerView does not bind rows when
        // getItemCount is zero anyway.
        if (horizontalList.size()>0) {
            int mrid=horizontalList.get(position).getMr_id();
            holder.title.setText(horizontalList.get(position).getTitle());
            holder.desc.setText(horizontalList.get(position).getDesc());



            // A new listener is set on every bind, replacing the one left on a recycled holder;
            // position is captured as of this bind.
            holder.mob_rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String reportUrl = "";

                    // The URL and title are read from horizontalList at tap time, using the
                    // position captured at bind.
                    reportUrl = horizontalList.get(position).getUrl();
                    Log.d("reportUrl", "" + reportUrl);

                    Intent adWebView = new Intent(context, Ad_Web_View.class);
                    // NEW_TASK lets context.startActivity work even when context is not an
                    // Activity; CLEAR_TASK also clears the existing activities in that task.
                    adWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    adWebView.putExtra("header_menu_title", horizontalList.get(position).getTitle());
                    adWebView.putExtra("webURL", reportUrl);
                    if (isInternetOn()) {
                        context.startActivity(adWebView);
                    } else {

                        Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                    }

                }

            });
        }

    }



    /**
     * Returns true when either the mobileInfo or the wifiInfo state is CONNECTED or CONNECTING. A
     * null NetworkInfo counts as having no state. Every other combination returns false; for
     * example, mobile DISCONNECTED with wifi null gives false.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connec.getNetworkInfo(0);
        NetworkInfo wifiInfo = connec.getNetworkInfo(1);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {

            // if connected with internet
            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        wifiState == NetworkInfo.State.DISCONNECTED) {


            return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The row count follows horizontalList directly, so an empty list shows zero rows.
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever it moves.
        return position;
    }

    /**
     * Caches the row's title, desc and the mob_rep_ll section once per inflated view, so binding
     * avoids repeated lookups.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView title,desc;
        LinearLayout mob_rep;


        public CCViewHolder(final View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            desc = (TextView) view.findViewById(R.id.desc);
            mob_rep=(LinearLayout) view.findViewById(R.id.mob_rep_ll);


        }


    }




}
