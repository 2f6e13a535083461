/*
 * Binds OpenCourseDetail items to rows of three text views. The url string fills the view named
 * title, weak fills the second view, and upload fills the view with the button id. Tapping that
 * view only shows the item's upload text in a toast. The list from the constructor is kept by
 * reference.
 */
package com.melraro.ahl.openCourse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;

import java.util.Collections;
import java.util.List;

public class OpenCourseDetailAdapter extends RecyclerView.Adapter<OpenCourseDetailAdapter.CCViewHolder> {

    protected Context context;
    LayoutInflater layoutInflater;
    /**
     * Empty until the constructor replaces it, so getItemCount is 0 before then; a null list
     * passed in would make getItemCount throw.
     */
    List<OpenCourseDetail> horizontalList = Collections.emptyList();


    public OpenCourseDetailAdapter(Context context, List<OpenCourseDetail> horizontalList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.detailview_list, parent, false);
        CCViewHolder holder = new CCViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        holder.title.setText(horizontalList.get(position).getUrl());
        holder.weak.setText(horizontalList.get(position).getWeak());
        holder.upload.setText(horizontalList.get(position).getUpload());

        // Set again on each bind, so a recycled row reports the upload text for its current
        // position.
        holder.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String clickedValue = horizontalList.get(position).upload.toString();
                Toast.makeText(context, clickedValue, Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView weak;
        TextView upload;

        public CCViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.textView);
            weak=(TextView)itemView.findViewById(R.id.textView2);
            // The button id is read as a TextView; this works because Button extends TextView, so
            // setText and clicks behave the same.
            upload=(TextView)itemView.findViewById(R.id.button);
        }
    }
}
