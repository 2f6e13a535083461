/*
 * Shows HomeScreenData entries as learning_items rows in a RecyclerView, each with a tinted image
 * and the menu title. A tap on an image first looks up the signed-in user: the username saved in
 * the loginData preferences goes to a new DBHandler, and a user id from the returned logins is
 * kept in a field. The tap then passes the entry's sub menu code to the NextActivity made in the
 * constructor. dbHandler, loginPreferences and user_id are set only inside that click handler,
 * never in the constructor.
 */
package com.melraro.ahl.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.NextActivity;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearingCenterAdapter extends RecyclerView.Adapter<LearingCenterAdapter.CCViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, held by reference, so
     * getItemCount follows that list's size.
     */
    List<HomeScreenData> horizontalList = Collections.emptyList();
    LayoutInflater layoutInflater;
    protected Context context;
    NextActivity nextActivity;
    DBHandler dbHandler;
    String user_id;
    SharedPreferences loginPreferences;

    public LearingCenterAdapter(Context context, List<HomeScreenData> horizontalList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        nextActivity = new NextActivity(context);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.learning_items, viewGroup, false);
        CCViewHolder ccViewHolder = new CCViewHolder(view);
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder ccViewHolder, final int position) {

        ImageUtils utils = new ImageUtils();
        ccViewHolder.image.setImageBitmap(utils.StringToBitMap(horizontalList.get(position).getImageURL()));
        // SRC_ATOP colors only the bitmap's opaque pixels, leaving its transparent background
        // untouched.
        ccViewHolder.image.setColorFilter(Color.parseColor("#D24836"), PorterDuff.Mode.SRC_ATOP);
        Log.i("Menu Title", horizontalList.get(position).getMenuTitle());
        ccViewHolder.name.setText(horizontalList.get(position).getMenuTitle());

        ccViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both values come from the position captured at bind time.
                String menuTitle = horizontalList.get(position).getMenuTitle();
                String sub_menu_code = horizontalList.get(position).getSub_menu_code();
                // A fresh DBHandler is built with the adapter's context on every tap, overwriting
                // the field each time.
                dbHandler = new DBHandler(context);
                loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
                // getString gives null when no username has been saved, and that null is what
                // getUserLoginArrayList then receives.
                String username = loginPreferences.getString("username", null);
                ArrayList<UserLogin> userLoginArrayList = dbHandler.getUserLoginArrayList(username);
                // A null list skips the loop and leaves user_id unchanged; with several logins,
                // each one overwrites the field, so ids A then B leave B.
                if(userLoginArrayList!=null) {
                    for (UserLogin ul : userLoginArrayList) {
                        user_id = ul.getUserid();
                    }
                }
                // Navigation runs whether or not a user id was found.
                nextActivity.nextActivity(sub_menu_code);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public CCViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView_center);
            name = (TextView) itemView.findViewById(R.id.textView_center);
        }
    }

}
