/*
 * Adapter that lists Faq_subject_data entries by subject name and opens the FAQ screen for a
 * tapped subject. Before it launches Faq_view, it writes the chosen subject to the "loginData"
 * preferences, which serve as state shared between this list and the next screen. The list is the
 * caller's own list, so rows follow changes to it only when the adapter is notified.
 */
package com.melraro.ahl.Design.Faq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Faq_subject_adapter extends RecyclerView.Adapter<Faq_subject_adapter.CCViewHolder> {
    Activity activity;
    protected Context context;
    List<Faq_subject_data> horizontalList= Collections.emptyList();
    LayoutInflater layoutInflater;
    SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    public Faq_subject_adapter(Activity activity,Context context,ArrayList<Faq_subject_data> horizontalList){
        this.context=context;
        this.activity=activity;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList=horizontalList;
        // This is the same preference file the hosting activity reads for the username; it is
        // opened once here and reused on each click.
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.ask_expert_brand_view_adapter,parent,false);
        CCViewHolder ccv=new CCViewHolder(view);
        return ccv;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        if(horizontalList.size()>0) {
            holder. textView.setText(horizontalList.get(position).getSubject());
            holder.ask_expert_brand_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears any earlier subject id and stores the subject text as the title;
                    // commit writes both on the main thread before the launch below.
                    loginPrefsEditor.putString("ask_expert_subject_id", "");
                    loginPrefsEditor.putString("ask_expert_title", String.valueOf(horizontalList.get(position).getSubject()));
                    loginPrefsEditor.commit();
                    Intent intent = new Intent(context, Faq_view.class);
                    // context must be an Activity here; Faq_Subject_view passes itself, so no
                    // new-task flag is needed.
                    context.startActivity(intent);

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
    public class CCViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        LinearLayout ask_expert_brand_ll;

        public CCViewHolder(View view) {
            super(view);

            textView=(TextView) view.findViewById(R.id.textView);
            ask_expert_brand_ll=(LinearLayout)view.findViewById(R.id.ask_expert_brand_ll);
        }
    }


}
