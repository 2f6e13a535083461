/*
 * Binds the answer rows for one question. Each row shows one Ask_expert_ans_data entry's answer
 * text, author and date, and every row repeats the same question text des that was given to the
 * constructor.
 */
package com.melraro.ahl.Ask_expert;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Ask_expert_ans_adopter extends RecyclerView.Adapter<Ask_expert_ans_adopter.CCViewHolder> {

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView ques, byy, date, q,ans;
        ImageView filepath;
        public CCViewHolder(View v) {
            super(v);

            // qq receives des, not a field of the answer entry.
            ques = (TextView) v.findViewById(R.id.qq);
            ans = (TextView) v.findViewById(R.id.ans);
            byy = (TextView) v.findViewById(R.id.byy);
            date = (TextView) v.findViewById(R.id.date);
        }
    }

     /**
      * Same text in every row, set once by the constructor.
      */
     String des;
    List<Ask_expert_ans_data> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;


    public Ask_expert_ans_adopter(Context context, String des, ArrayList<Ask_expert_ans_data> horizontalList) {

        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.des = des;
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.ask_expert_ans, parent, false);
        CCViewHolder holder = new CCViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        holder.ans.setText(horizontalList.get(position).getAnswers());
        holder.byy.setText(horizontalList.get(position).getCreated_by());
        holder.date.setText(horizontalList.get(position).getCreated_date());

        // The file path is only logged; no view in the row shows it.
        Log.d("media_show", horizontalList.get(position).getFile_path() + "");

        holder.ques.setText(des);

    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id follows the row slot rather than the answer in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
