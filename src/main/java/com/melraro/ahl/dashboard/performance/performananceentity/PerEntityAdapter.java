/*
 * Binds a list of PerEntitydata rows to a RecyclerView, with seven text cells per row. It inflates
 * the same row layout, and finds the same view ids, as the main performance adapter, so both lists
 * look alike. The caller's list is kept by reference, so edits followed by notifyDataSetChanged
 * change what is shown. Each row view gets a single click handler when its holder is created, and
 * that handler forwards taps with the row's current position.
 */
package com.melraro.ahl.dashboard.performance.performananceentity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.List;

public class PerEntityAdapter extends RecyclerView.Adapter<PerEntityAdapter.MyViewHolder> {

    protected Context context;
    /**
     * This is the caller's list object, not a copy; size and contents are read at each count or
     * bind.
     */
    private List<PerEntitydata> perReportdataList;
    /**
     * This field is set by the constructor. Each PerEntityAdapter instance keeps its own listener,
     * which receives the clicks of that adapter's list.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;

    public PerEntityAdapter(Context context, List<PerEntitydata> perReportdataList, RecyclerViewClickListener itemListener) {
        this.context = context;
        this.perReportdataList = perReportdataList;
        this.itemListener = itemListener;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses adapter_performance_main, the layout the main adapter also inflates. attachToRoot
        // is false because RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(R.layout.adapter_performance_main, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(itemView);

        // Attached once per holder. The position is looked up when the click happens, so a
        // recycled view reports the item it shows now.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // No null check is made, so a null listener from the constructor would make every
                // tap throw.
                itemListener.onRecycleViewClick(view, myViewHolder.getLayoutPosition());
            }
        });

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PerEntitydata movie = perReportdataList.get(position);

        // Strings go through setText's text overload; last_update, role and user_id are never
        // displayed.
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
        // The id is the row index, so it changes whenever rows shift.
        return position;
    }

    /**
     * The seven TextViews are found once per inflated row, so binding only has to set text.
     */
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
