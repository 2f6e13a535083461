/*
 * RecyclerView adapter that shows one username per row from a caller-owned list. It creates a row
 * view and its holder once, attaching a click handler that reports the row's current layout
 * position to the listener given at construction. Binding reads the entry at the given position,
 * and the row count is the list's size at each call. The adapter holds the caller's list by
 * reference, so the caller changes rows by mutating that list and then notifying the adapter.
 */
package com.melraro.ahl.dashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.List;

public class PerReportAdapter extends RecyclerView.Adapter<PerReportAdapter.MyViewHolder> {

    /**
     * Not copied, so it always reflects the caller's list, including clears and adds.
     */
    private List<PerReportdata> perReportdataList;
    protected Context context;
    /**
     * Held per adapter instance, so each adapter uses the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView username_tv;

        public MyViewHolder(View view) {
            super(view);
            username_tv = (TextView) view.findViewById(R.id.username_tv);
        }
    }

    public PerReportAdapter(Context context, List<PerReportdata> perReportdataList, RecyclerViewClickListener itemListener) {
        this.context = context;
        this.perReportdataList = perReportdataList;
        this.itemListener = itemListener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here too
        // would add it twice.
        View v = layoutInflater.inflate(R.layout.adapter_performance_report, parent, false);

        final MyViewHolder myViewHolder = new MyViewHolder(v);

        // Registered once per holder, not per bind, so recycled views keep one listener.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows any moves since binding.
                // itemListener must be non-null, since it is called without a check.
                itemListener.onRecycleViewClick(v, myViewHolder.getLayoutPosition());
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PerReportdata perReportdata = perReportdataList.get(position);
        holder.username_tv.setText(perReportdata.getUsername());
    }

    @Override
    public int getItemCount() {
        return perReportdataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 3 reports id 3; an id follows the slot, not the data in it.
        return position;
    }

}
