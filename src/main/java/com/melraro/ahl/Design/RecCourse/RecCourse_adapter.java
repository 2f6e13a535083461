/*
 * Binds a list of RecCourse_data items to RecyclerView rows inflated from rec_course_view_adapter.
 * Each holder looks up its TextViews once. onBindViewHolder fills desc with the item's question,
 * create with its getAns text reformatted by DateFormatchange, and rec with its getBy text.
 * DateFormatchange parses the text with one SimpleDateFormat and formats it with another, and
 * returns an empty string when parsing fails.
 */
package com.melraro.ahl.Design.RecCourse;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melraro.ahl.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecCourse_adapter extends RecyclerView.Adapter<RecCourse_adapter.CCViewHolder> {

    protected Context context;

    Activity activity;

    LayoutInflater layoutInflater;

    /**
     * Starts as an empty list so getItemCount reads 0 before assignment. The constructor then
     * keeps the caller's list itself, so later changes to it appear after a notify call.
     */
    List<RecCourse_data> horizontalList = Collections.emptyList();

    public RecCourse_adapter(Activity activity,Context context, ArrayList<RecCourse_data> horizontalList) {

        this.context=context;
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(this.context);

        this.horizontalList=horizontalList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = layoutInflater
                .inflate(R.layout.rec_course_view_adapter, parent, false);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        CCViewHolder vh = new CCViewHolder(v);
        return vh;
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView filepath,create,rec;
        Button btn;
        TextView anscount,contenttxt;
        TextView byy;
        TextView askid;

        public CCViewHolder(View view) {
            super(view);

            desc = (TextView) view.findViewById(R.id.desc);
            filepath = (TextView) view.findViewById(R.id.created_by);
            create =view.findViewById(R.id.create);
            rec =view.findViewById(R.id.rec);
        }
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        // The size check skips binding when the list is empty. Otherwise position indexes straight
        // into horizontalList.
        if (horizontalList.size() > 0) {
            holder.desc.setText(horizontalList.get(position).getQuestion());
            // A stored value in year-month-day hour:minute:second form is shown as a two-digit
            // day, a short month name and a trailing space.
            holder.create.setText(DateFormatchange(horizontalList.get(position).getAns()));
            holder.rec.setText(horizontalList.get(position).getBy());



        }
    }
    @Override
    public int getItemCount() {
        return horizontalList.size();

    }

    private String DateFormatchange(String input_date){


        // Both formats use the default locale, so month names follow the device language.
        SimpleDateFormat formatter_input = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");

        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM ");
        String output_date_str="";
        try {
            // If parsing fails, output_date_str keeps its empty value, the stack trace is printed,
            // and the row shows an empty date.
            output_date_str = targetFormat.format(formatter_input.parse(input_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output_date_str;
    }
    @Override
    public long getItemId(int id)
    {
        // Returns the adapter position itself as the item id.
        return id;
    }

}
