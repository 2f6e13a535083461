/*
 * Binds OpenCourse items to rows that hold an image and a title. The list given to the constructor
 * is kept by reference, not copied. Each bind sets a click listener on the image that shows the
 * item's title in a toast and starts OpenCourse_DetailView.
 */
package com.melraro.ahl.openCourse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;

import java.util.Collections;
import java.util.List;

public class OpenCourseAdapter extends RecyclerView.Adapter<OpenCourseAdapter.CCViewHolder>{

    protected Context context;
    LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before the constructor assigns it; a null
     * list passed in would make getItemCount throw.
     */
    List<OpenCourse> horizontalList = Collections.emptyList();


    public OpenCourseAdapter(Context context, List<OpenCourse> horizontalList) {
        this.context = context;
        layoutInflater=LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.open_courselist, parent, false);
        CCViewHolder holder = new CCViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        holder.img.setImageResource(horizontalList.get(position).getImage());
        holder.title.setText(horizontalList.get(position).getTitle());

        // A fresh listener is set on each bind, so a recycled holder always reacts for the
        // position it was last bound to.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String clickedValue = horizontalList.get(position).title.toString();
                Toast.makeText(context, clickedValue, Toast.LENGTH_SHORT).show();
                // The intent carries no extras, so the detail screen cannot tell which row was
                // tapped. The context must be able to start an activity; OpenCourseActivity passes
                // itself.
                Intent in=new Intent(context,OpenCourse_DetailView.class);
                context.startActivity(in);

            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Looks up the image and title views once per inflated row, so binds avoid repeated
     * findViewById calls.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder{

        ImageView img;
        TextView title;

        public CCViewHolder(View itemView) {
            super(itemView);
            img=(ImageView)itemView.findViewById(R.id.imageView);
            title=(TextView)itemView.findViewById(R.id.textView);
        }
    }
}
