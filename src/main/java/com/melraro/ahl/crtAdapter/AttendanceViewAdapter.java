/*
 * Shows a list of CRT items as RecyclerView rows, each with a logo, title, start and end dates, a
 * coloured status and a Present/Absent switch. horizontalList is the list on screen, and arraylist
 * is a snapshot taken at construction that filter() rebuilds it from. presentItems records which
 * items are switched on, so recycled rows can restore the right switch state. filter() clears and
 * refills the very list passed to the constructor, so that list must be mutable and the caller
 * sees the filtered contents. Row taps go to the listener with the row's position.
 */
package com.melraro.ahl.crtAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

public class AttendanceViewAdapter extends RecyclerView.Adapter<AttendanceViewAdapter.CCViewHolder> {
    /**
     * Listener passed to this adapter's constructor.
     */
    private RecyclerViewClickListener itemListener;
    //items currently marked Present
    private final Set<CRT> presentItems = new HashSet<CRT>();
    //full copy of the items, used by filter()
    private ArrayList<CRT> arraylist;
    /**
     * The empty default is always replaced in the constructor.
     */
    List<CRT> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater,inflater;


    public AttendanceViewAdapter(Context context, List<CRT> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        // Taking the snapshot before any filtering lets filter() restore every item after clearing
        // horizontalList. Items added to the caller's list later are not in the snapshot.
        this.arraylist = new ArrayList<CRT>();
        this.arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.attendance, parent, false);

        // recyclerView onClick view's
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        // One listener is set per holder. It reads getLayoutPosition at tap time, so it reports
        // the row's current position even after the holder is rebound to another item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {

        Log.i("horizontalList size", "" + horizontalList.size());

        // When the list is empty, nothing is bound.
        if (horizontalList.size() > 0) {

            /**
             * if pre_reading enable value is '0' then the hidden icon is shown, otherwise the item's own image
             */

            if (horizontalList.get(position).getPre_reading_enable() == 0) {
                holder.logo.setImageResource(R.drawable.hide);
            } else {
                holder.logo.setImageResource(horizontalList.get(position).getImage());
            }

            holder.title.setText(horizontalList.get(position).getTitle());
            holder.startdate.setText(horizontalList.get(position).getStart_date());
            holder.enddate.setText(horizontalList.get(position).getEnd_date());
            holder.status.setText(horizontalList.get(position).getStatus());
            // Colours depend on the status suffix and are case-sensitive, so "Course In Progress"
            // turns green while "in progress" gets the default colours.
            if(horizontalList.get(position).getStatus().endsWith("In Progress")){
                holder.status.setTextColor(Color.parseColor("#1E8449"));
            }
            else if(horizontalList.get(position).getStatus().endsWith("Expired")){
                holder.status.setTextColor(Color.RED);
            }
            else if(horizontalList.get(position).getStatus().endsWith("UpComing")){
                holder.status.setTextColor(Color.parseColor("#FFA500"));
            }
            else {
                // The default colours are restored because a recycled holder may still show the
                // red or orange set for an earlier item.
                holder.status.setTextColor(holder.defaultStatusColors);
            }
            // The switch state comes from presentItems rather than from the recycled view. If this
            // changes the state, the holder's listener fires and updates the Present/Absent label.
            holder.simpleSwitch.setChecked(presentItems.contains(horizontalList.get(position)));
        }
    }


    @Override
    public int getItemCount() {

        return horizontalList.size();
    }

    /**
     * Lower-cases the query with the default locale. An empty query restores every item. Otherwise
     * an item is kept if its title, start date, end date or status contains the query; the else-if
     * chain adds each item at most once, in snapshot order. For example, "prog" keeps an item
     * whose status is "In Progress".
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {

            horizontalList.addAll(arraylist);
        } else {
            for (CRT wp : arraylist) {

                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                } else if (wp.getStart_date().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                } else if (wp.getEnd_date().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                } else if (wp.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so an item's id changes when filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    //View Holder
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView  title,status,startdate, enddate;
        ImageView logo;
        Switch simpleSwitch;
        /**
         * Captured from the inflated layout before any bind sets a colour, so onBindViewHolder can
         * restore it.
         */
        ColorStateList defaultStatusColors;

        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);
            startdate = (TextView) itemView.findViewById(R.id.sdate);
            enddate = (TextView) itemView.findViewById(R.id.edate);
            status = (TextView) itemView.findViewById(R.id.status);
            defaultStatusColors = status.getTextColors();
            simpleSwitch = (Switch) itemView.findViewById(R.id.simpleSwitch);
            //attach a onCheckedChangeListener to detect the state change
            simpleSwitch.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The NO_POSITION check skips the presentItems update while the holder is not
                    // bound to an adapter position. The label below still updates in that case.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        if (isChecked) {
                            presentItems.add(horizontalList.get(pos));
                        } else {
                            presentItems.remove(horizontalList.get(pos));
                        }
                    }
                    // Reads the switch itself, which at this point matches isChecked: checked
                    // shows green "Present", unchecked shows red "Absent".
                    if (simpleSwitch.isChecked()) {
                        simpleSwitch.setText("Present");
                        simpleSwitch.setTextColor(Color.GREEN);
                    }
                    else {
                        simpleSwitch.setText("Absent");
                        simpleSwitch.setTextColor(Color.RED);
                    }
                }
            });
        }

    }
}
