/*
 * Adapter that shows Faq_data items as question and answer rows and filters them by text. It keeps
 * two lists: horizontalList, which is the caller's own list and the one rows are drawn from, and
 * arraylist, a copy taken at construction that filter rebuilds from. filter clears and refills the
 * caller's list in place, so that list must be mutable, and the change is visible to the caller
 * too.
 */
package com.melraro.ahl.Design.Faq;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Faq_adapter extends RecyclerView.Adapter<Faq_adapter.CCViewHolder> {
    Activity activity;
    protected Context context;
    LayoutInflater inflater;
    List<Faq_data> horizontalList= Collections.emptyList();
    private ArrayList<Faq_data> arraylist;
    LayoutInflater layoutInflater;

    public Faq_adapter(Activity activity, Context context, ArrayList<Faq_data> horizontalList){
        this.context = context;
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList=horizontalList;
        this.inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<Faq_data>();
        // Snapshot of the full list; later changes to the caller's list, including those made by
        // filter, do not touch it.
        this.arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.faq_view_adapter,parent,false);
        CCViewHolder ccv=new CCViewHolder(view);
        return ccv;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        if(horizontalList.size()>0) {

            holder.desc.setText(horizontalList.get(position).getQuestion());
            // The created_by view shows the answer text, not an author.
            holder.filepath.setText(horizontalList.get(position).getAns());

        }
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids change whenever filter drops or reorders rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public void filter(String charText) {
        // For example, "Pay" becomes "pay" and matches the question "How to pay?". The else-if
        // adds an item only once even when both its question and answer match, and a null question
        // or answer text would throw.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (Faq_data faqs : arraylist) {
                if (faqs.getQuestion().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    horizontalList.add(faqs);
                } else if (faqs.getAns().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    horizontalList.add(faqs);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView askid,byy,anscount,contenttxt,create;
        Button btn;
        TextView desc,filepath;

        public CCViewHolder(View view) {
            super(view);

            desc= (TextView) view.findViewById(R.id.desc);
            filepath=(TextView) view.findViewById(R.id.created_by);


        }
    }

}
