/*
 * Binds a list of FormNames to rows inflated from text_kpi_form, putting each trimmed form name
 * into a single TextView. Each row view gets one click handler when it is created, and that
 * handler reports the holder's current layout position, so it stays correct after the view is
 * rebound to another row.
 */
package com.melraro.ahl.utilityTools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.Collections;
import java.util.List;

/**
 * Shows form names. Clicks go to the listener this adapter was constructed with.
 */
public class KpiFormNamesAdapter extends RecyclerView.Adapter<KpiFormNamesAdapter.CCViewHolder> {
    /**
     * Starts as an empty list; the constructor replaces it with the caller's list by reference, so
     * later changes to that list show here once the adapter is notified.
     */
    List<FormNames> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;

    // Setup the click listener
    private RecyclerViewClickListener itemListener;

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CCViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.form_name);


        }

    }

    public KpiFormNamesAdapter(Context context, List<FormNames> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;


    }

    @Override
    public KpiFormNamesAdapter.CCViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.text_kpi_form, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than when the view is
                // created, because RecyclerView reuses this holder for different positions.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());

            }
        });
        return ccViewHolder;
    }


    @Override

    public void onBindViewHolder(KpiFormNamesAdapter.CCViewHolder holder, final int position) {


        // The size check only guards the empty case; RecyclerView binds only positions below
        // getItemCount, so a non-empty list is indexed directly.
        if (horizontalList.size() > 0) {

            holder.title.setText(horizontalList.get(position).getForm_name().trim());

        }


    }


    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
