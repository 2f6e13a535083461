/*
 * Binds a list of Ask_Model messages to RecyclerView rows laid out as a chat thread. Each row
 * inflates both a user block and a pot block, and onBindViewHolder shows exactly one of them
 * according to the model's type_id. Row clicks go to the RecyclerViewClickListener passed to the
 * constructor, together with the row's position at the moment of the click.
 */
package com.melraro.ahl.Ask_expert;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.Collections;
import java.util.List;

public class AskAdapter extends RecyclerView.Adapter<AskAdapter.CCViewHolder> {

    /**
     * Holds both halves of ask_expert_cust; binding toggles which LinearLayout is visible and
     * fills only that half.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView user_iv,pot_iv;
        TextView user_tv,pot_tv,user_date,pot_date;
        LinearLayout user_ll,pot_ll;


        public CCViewHolder(View itemView) {
            super(itemView);
            user_iv = (ImageView) itemView.findViewById(R.id.user_iv);
            pot_iv = (ImageView) itemView.findViewById(R.id.pot_iv);
            user_tv = (TextView) itemView.findViewById(R.id.user_tv);
            pot_tv = (TextView) itemView.findViewById(R.id.pot_tv);
            user_date = (TextView) itemView.findViewById(R.id.user_date);
            pot_date = (TextView) itemView.findViewById(R.id.pot_date);
            user_ll = (LinearLayout) itemView.findViewById(R.id.user_ll);
            pot_ll = (LinearLayout) itemView.findViewById(R.id.pot_ll);


        }
    }

    /**
     * Replaced by the constructor's list; the adapter keeps the caller's list object, so later
     * changes to it appear after a notify call.
     */
    List<Ask_Model> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * Per instance, so each AskAdapter delivers clicks to the listener it was built with.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;


    public AskAdapter(Context context, List<Ask_Model> horizontalList, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.ask_expert_cust, parent, false);
        CCViewHolder holder = new CCViewHolder(v);
        // Attached once per holder; it reads getLayoutPosition at click time, so the index stays
        // right after rows are recycled or shifted.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, holder.getLayoutPosition());

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        Log.i("horizontalList size", horizontalList.size() + "");

        if (horizontalList.size() > 0) {

            // type_id 2 selects the pot block; any other value, including 0, selects the user
            // block. Both branches set both visibilities because a recycled holder may still show
            // the other block.
            if(horizontalList.get(position).getType_id()==2) {
                holder.user_ll.setVisibility(View.GONE);
                holder.pot_ll.setVisibility(View.VISIBLE);
                // The image getters return drawable resource ids, passed straight to
                // setImageResource.
                holder.pot_iv.setImageResource(horizontalList.get(position).getPotImage());
                holder.pot_tv.setText(horizontalList.get(position).getMessage());
                holder.pot_date.setText(horizontalList.get(position).getCreated_date());
            }else{
                holder.user_ll.setVisibility(View.VISIBLE);
                holder.pot_ll.setVisibility(View.GONE);
                holder.user_iv.setImageResource(horizontalList.get(position).getUserImage());
                holder.user_tv.setText(horizontalList.get(position).getMessage());
                holder.user_date.setText(horizontalList.get(position).getCreated_date());
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id follows the row slot rather than the message in
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
