/*
 * Binds pre-reading models to rows that show an icon and a title, passes row taps to the listener
 * given at construction, and narrows the shown rows by a search string. The constructor keeps the
 * caller's list object as the displayed list and a separate copy as the full set. filter clears
 * the displayed list, refills it from that copy and asks the view to redraw, so the caller's list
 * changes as well.
 */
package com.melraro.ahl.PreReading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PreReadingAdapter extends RecyclerView.Adapter<PreReadingAdapter.CCViewHolder> {
    /**
     * Replaced by the constructor argument, which is the caller's own list object, not a copy.
     */
    List<PreReadModel> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    /**
     * Per instance, so each adapter delivers clicks to the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * Snapshot taken at construction. filter always rebuilds from it, so items added to the
     * caller's list later are never matched.
     */
    private ArrayList<PreReadModel> arraylist;
    LayoutInflater inflater;

    public PreReadingAdapter(Context context, List<PreReadModel> horizontalGridScrollerModels, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalGridScrollerModels);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalGridScrollerModels;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<PreReadModel>();
        this.arraylist.addAll(this.horizontalList);
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView title;

        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.prereading, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);

        // One listener per created view. The position is read at click time, so a recycled holder
        // reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        Log.i("horizontalList size", horizontalList.size() + "");
        // Guards against binding when the filtered list is empty.
        if (horizontalList.size() > 0) {
            holder.logo.setImageResource(horizontalList.get(position).getImage());
            holder.title.setText(horizontalList.get(position).getPre_read_title());
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    // Filters the shown items by title
    public void filter(String charText) {
        // Example: with titles "Safety Basics" and "Fire Drill", the search "FIRE" becomes "fire"
        // and keeps only the second title. An empty string restores every item in its original
        // order.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (PreReadModel ds : arraylist) {
                // Titles must be non-null here, or the lowercase call throws.
                if (ds.getPre_read_title().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(ds);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes whenever filtering moves it.
        return position;
    }
}
