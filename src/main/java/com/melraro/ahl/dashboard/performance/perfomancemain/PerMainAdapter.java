/*
 * Binds a list of PerMaindata rows to a RecyclerView, with seven text cells per row. The adapter
 * holds the caller's list object itself, so the owning screen changes rows by editing that list
 * and then calling notifyDataSetChanged. Each row view gets one click handler when its holder is
 * built, and a tap is passed to the constructor's listener with the row's current position.
 */
package com.melraro.ahl.dashboard.performance.perfomancemain;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.List;

public class PerMainAdapter extends RecyclerView.Adapter<PerMainAdapter.MyViewHolder> {

    protected Context context;
    /**
     * This is the list object passed in, not a copy, so getItemCount and onBindViewHolder read it
     * live.
     */
    private List<PerMaindata> perReportdataList;
    /**
     * Each adapter instance keeps its own listener.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;

    public PerMainAdapter(Context context, List<PerMaindata> perReportdataList, RecyclerViewClickListener itemListener) {
        this.context = context;
        this.perReportdataList = perReportdataList;
        this.itemListener = itemListener;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View itemView = layoutInflater.inflate(R.layout.adapter_performance_main, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(itemView);

        // Set once per holder rather than on every bind. The position is read at click time, so a
        // recycled row reports the item it shows now.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // itemListener is called with no null check, so the constructor must receive a
                // non-null listener or a tap throws.
                itemListener.onRecycleViewClick(view, myViewHolder.getLayoutPosition());
            }
        });

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PerMaindata movie = perReportdataList.get(position);

        // Only these seven fields are shown; last_update, role and user_id are not bound to any
        // cell.
        holder.kpi_tv.setText(movie.getKpi());
        holder.t_spo_tv.setText(movie.getT_spo());
        holder.a_spo_tv.setText(movie.getA_spo());
        holder.ftd_tv.setText(movie.getFtd());
        holder.mtd_tv.setText(movie.getMtd());
        holder.lmtd_tv.setText(movie.getLmtd());
        holder.lmtd_p_tv.setText(movie.getLmtd_p());

    }

    @Override
    public int getItemCount() {
        return perReportdataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it moves when rows are inserted or removed above it.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView kpi_tv,t_spo_tv,a_spo_tv,ftd_tv,mtd_tv,lmtd_tv,lmtd_p_tv;

        public MyViewHolder(View view) {
            super(view);
            kpi_tv = view.findViewById(R.id.kpi_tv);
            t_spo_tv = view.findViewById(R.id.t_spo_tv);
            a_spo_tv = view.findViewById(R.id.a_spo_tv);
            ftd_tv = view.findViewById(R.id.ftd_tv);
            mtd_tv = view.findViewById(R.id.mtd_tv);
            lmtd_tv = view.findViewById(R.id.lmtd_tv);
            lmtd_p_tv = view.findViewById(R.id.lmtd_p_tv);
        }
    }

}
