/*
 * Screen inside the app's drawer that lists report rows and reloads the list when a row is tapped.
 * onCreate inflates the layouts, marks the current drawer entry and wires the adapter to the
 * shared list. The click callback passes the tapped entry's user id to prepareMovieData.
 * prepareMovieData clears the list, adds one entry chosen by that id and notifies the adapter. The
 * adapter must exist before prepareMovieData runs, because that method notifies it.
 */
package com.melraro.ahl.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class PerformanceReport extends Drawer {

    RecyclerView per_report_rv;
    Context context;
    PerReportAdapter perReportAdapter;
    /**
     * The adapter keeps this exact object, so it must be mutated in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    List<PerReportdata> perReportdataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_report);

        // frameLayout, mExpandableListView and position are inherited from Drawer.
        getLayoutInflater().inflate(R.layout.activity_rec_course_view, frameLayout);

        mExpandableListView.setItemChecked(position, true);

        context = this;

        per_report_rv = (RecyclerView) findViewById(R.id.per_report_rv);

        perReportAdapter = new PerReportAdapter(context, perReportdataList, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View v, int position) {
                // The entry is read before prepareMovieData clears the list, so the id comes from
                // the row that was tapped.
                prepareMovieData(perReportdataList.get(position).getUser_id());
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        per_report_rv.setLayoutManager(mLayoutManager);
        per_report_rv.setItemAnimator(new DefaultItemAnimator());
        per_report_rv.setAdapter(perReportAdapter);

        // Fills the initial row, which has to happen after the adapter exists because
        // prepareMovieData calls notifyDataSetChanged on it.
        prepareMovieData(0);
    }

    private void prepareMovieData(int user_id) {

        // Clearing first means exactly one entry remains after the switch, whatever the id.
        perReportdataList.clear();
        // Ids 0 to 7 each have a case; any other value, including negatives or 8, falls through to
        // default. For example, 12 loads the default entry.
        switch (user_id) {

            case 0:
                PerReportdata perReportdata = new PerReportdata("Mad Max: Fury Road", "Action & Adventure", 1);
                perReportdataList.add(perReportdata);
                break;
            case 1:
                PerReportdata perReportdata2 = new PerReportdata("Inside Out", "Animation, Kids & Family", 2);
                perReportdataList.add(perReportdata2);
                break;
            case 2:
                PerReportdata perReportdata3 = new PerReportdata("Star Wars: Episode VII - The Force Awakens", "Action", 3);
                perReportdataList.add(perReportdata3);
                break;
            case 3:
                PerReportdata perReportdata4 = new PerReportdata("Shaun the Sheep", "Animation", 4);
                perReportdataList.add(perReportdata4);
                break;
            case 4:
                PerReportdata perReportdata5 = new PerReportdata("The Martian", "Science Fiction & Fantasy", 5);
                perReportdataList.add(perReportdata5);
                break;
            case 5:
                PerReportdata perReportdata6 = new PerReportdata("Mission: Impossible Rogue Nation", "Action", 6);
                perReportdataList.add(perReportdata6);
                break;
            case 6:
                PerReportdata perReportdata7 = new PerReportdata("Up", "Animation", 7);
                perReportdataList.add(perReportdata7);
                break;
            case 7:
                PerReportdata perReportdata8 = new PerReportdata("Star Trek", "Science Fiction", 8);
                perReportdataList.add(perReportdata8);
                break;
            default:
                PerReportdata perReportdata9 = new PerReportdata("The LEGO Movie", "Animation", 9);
                perReportdataList.add(perReportdata9);
                break;
        }


        // The adapter shares this list, so it only redraws the new single row after this call.
        perReportAdapter.notifyDataSetChanged();
    }
}
