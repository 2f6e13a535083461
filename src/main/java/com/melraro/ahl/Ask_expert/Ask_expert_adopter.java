/*
 * Shows the list of asked questions and lets the user search it. The constructor keeps the
 * caller's list as the shown rows and copies its contents into arraylist as the full set; filter
 * clears the shown list and refills it from that copy. Each row shows description, creator, answer
 * count, ask id and date. An answer button, shown only when the row's author flag is "Yes", opens
 * Ans. Tapping the count opens Ask_expert_view_ans when it is above zero.
 */
package com.melraro.ahl.Ask_expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Ask_expert_adopter extends RecyclerView.Adapter<Ask_expert_adopter.CCViewHolder> {


    public class CCViewHolder extends RecyclerView.ViewHolder {

        TextView desc, contenttxt, filepath, create, anscount, byy, askid;
        Button btn;


        public CCViewHolder(View itemView) {
            super(itemView);

            contenttxt = (TextView) itemView.findViewById(R.id.ctx_text);
            desc = (TextView) itemView.findViewById(R.id.desc);
            filepath = (TextView) itemView.findViewById(R.id.created_by);
            create = (TextView) itemView.findViewById(R.id.create);
            anscount = (TextView) itemView.findViewById(R.id.counts);
            btn = (Button) itemView.findViewById(R.id.btn);
            askid = (TextView) itemView.findViewById(R.id.askid);
            byy = (TextView) itemView.findViewById(R.id.byy);



        }
    }

    /**
     * Shown rows. After the constructor this is the caller's own list object, so filter's clear
     * and add change that list too.
     */
    List<Ask_expert_data> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Full snapshot taken once at construction; later changes to the caller's list are not in it,
     * and filter always rebuilds from here.
     */
    private ArrayList<Ask_expert_data> arraylist;

    public Ask_expert_adopter(Activity activity, Context context, ArrayList<Ask_expert_data> horizontalList) {
        this.context = context;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<Ask_expert_data>();
        this.arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.ask_expert_view_adopter, parent, false);
        final CCViewHolder holder = new CCViewHolder(v);


        return holder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        if (horizontalList.size() > 0) {


            holder.desc.setText(horizontalList.get(position).getDescription());

            holder.create.setText(horizontalList.get(position).getCreated_by());

            holder.anscount.setText(horizontalList.get(position).getAnscount());

            holder.askid.setText(horizontalList.get(position).getAsk_id());

            holder.byy.setText(horizontalList.get(position).getCreated_date());


            // Captured at bind time, so the click handlers below use the row's data as it was when
            // bound.
            final String des = horizontalList.get(position).getDescription();

            final String ask = horizontalList.get(position).getAsk_id();

            final String ques = horizontalList.get(position).getContent_text();

            // equals("Yes") is case-sensitive; any other value hides the button.
            if (horizontalList.get(position).getAuthor().equals("Yes")) {

                holder.btn.setVisibility(View.VISIBLE);

                holder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ans reads ques for its header text and ask to send as ask_id with the
                        // answer.
                        Intent i = new Intent(context, Ans.class);
                        i.putExtra("ques", ques);
                        i.putExtra("ask", ask);

                        context.startActivity(i);


                    }
                });
            } else {
                holder.btn.setVisibility(View.GONE);
                // Clearing the listener keeps a recycled holder from carrying an earlier row's
                // handler.
                holder.btn.setOnClickListener(null);
            }


            // Set on every bind, replacing the previous row's listener on a recycled holder.
            holder.anscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the row up by the bound position at click time; the count text must be
                    // a whole number such as "3", since parseInt throws on anything else.
                    int counts = Integer.parseInt(horizontalList.get(position).getAnscount());
                    if (counts > 0) {

                        Intent i = new Intent(context, Ask_expert_view_ans.class);
                        // The extra named ans carries the question's description, not an answer.
                        i.putExtra("ans", des);
                        i.putExtra("ask", ask);
                        context.startActivity(i);

                    } else {
                        Toast.makeText(context, "No answer for this question", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    //search
    public void filter(String charText) {
        // Both the query and each description are lowercased in the default locale, so the match
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();

        // An empty query restores every row from arraylist; otherwise a row stays when its
        // description contains the text, e.g. "oil" keeps "Engine Oil change".
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (Ask_expert_data wp : arraylist) {

                    if (wp.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                        horizontalList.add(wp);
                    }

            }
        }
        // Redraws every row because the list was rebuilt rather than changed item by item.
        notifyDataSetChanged();
    }
}
