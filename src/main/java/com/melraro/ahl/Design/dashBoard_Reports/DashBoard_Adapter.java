/*
 * Binds DashBoard_Model report entries to rows of the mob_reports layout in a RecyclerView. The
 * constructor keeps the caller's list for binding and a separate copy in arraylist. It also
 * resolves the current user's id from the "loginData" preferences and the local database, the same
 * way the activity does. A tap on the whole row goes to the caller's RecyclerViewClickListener
 * with the row's layout position, while a tap on the inner mob_rep_ll layout opens the entry's URL
 * in Ad_Web_View directly.
 */
package com.melraro.ahl.Design.dashBoard_Reports;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.ad_webview.Ad_Web_View;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashBoard_Adapter extends RecyclerView.Adapter<DashBoard_Adapter.CCViewHolder> {


    /**
     * The constructor replaces this default with the caller's list by reference, so changes the
     * caller makes to that list are what getItemCount and binding see.
     */
    List<DashBoard_Model> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * Each adapter instance keeps its own listener.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater,inflater ;
    /**
     * Copy filled once at construction; later changes to horizontalList are not reflected here.
     */
    private ArrayList<DashBoard_Model> arraylist;
    DBHandler dbHandler;
    String user_id;
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private SharedPreferences loginPreferences;
    String remarks;

    public DashBoard_Adapter(Context context, List<DashBoard_Model> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: " + "2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<DashBoard_Model>();
        this.arraylist.addAll(horizontalList);
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        dbHandler = new DBHandler(context);
        String p = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(p);
        if (userLoginArrayList != null) {
            // user_id ends up as the last row's id; a null or empty list leaves it null.
            for (UserLogin logindata : userLoginArrayList) {
                user_id = logindata.getUserid();
            }
        }
    }


    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.mob_reports, viewGroup, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        // The listener is set once per holder, and getLayoutPosition is read at click time, so a
        // recycled holder reports the position it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(DashBoard_Adapter.CCViewHolder viewHolder, final int position) {
        Log.i("horizontalList size", "" + horizontalList.size());
        int total = horizontalList.size();
        if (horizontalList.size() > 0) {
            int mr_id = horizontalList.get(position).getMr_id();
            viewHolder.title.setText(horizontalList.get(position).getTitle());
            String desc = horizontalList.get(position).getDesc();
            viewHolder.desc.setText(desc);
            // The description text is set but the view is hidden with GONE, so it takes no space
            // in the row.
            viewHolder.desc.setVisibility(View.GONE);
            // A new listener replaces the old one on every bind, and it captures the position from
            // that bind.
            viewHolder.mob_rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url_link = horizontalList.get(position).getUrl_link();
                    // This opens the URL in Ad_Web_View.
                    Intent ch = new Intent(context, Ad_Web_View.class);
                    // NEW_TASK lets startActivity work from a non-activity context; CLEAR_TASK
                    // also removes the existing task's activities.
                    ch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ch.putExtra("header_menu_title", horizontalList.get(position).getTitle());
                    ch.putExtra("webURL", url_link);
                    context.startActivity(ch);

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the entry shown in it.
        return position;
    }


    /**
     * Caches the row's title, description and clickable layout, looked up once when the holder is
     * created.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {

        TextView title, desc;
        LinearLayout mob_rep;

        public CCViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            desc = (TextView) view.findViewById(R.id.desc);
            mob_rep = (LinearLayout) view.findViewById(R.id.mob_rep_ll);
        }
    }


}
