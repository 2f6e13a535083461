/*
 * Shows a screen inside the Drawer base activity that lists six fixed performance rows under a
 * "Last Updated" header. onCreate adds the report layout to the drawer's frame, connects the
 * RecyclerView to a PerMainAdapter that shares perReportdataList, and then fills that list through
 * prepareMovieData. The order matters: the adapter must exist before prepareMovieData runs,
 * because that method ends by notifying it. The header reads row 0 only after the list is filled.
 */
package com.melraro.ahl.dashboard.performance.perfomancemain;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class PerformanceMainAct extends Drawer {
    Context context;
    PerMainAdapter perReportAdapter;
    /**
     * Created with the activity and passed by reference to the adapter, so clearing or adding here
     * changes what the RecyclerView shows once it is notified.
     */
    List<PerMaindata> perReportdataList = new ArrayList<>();

    RecyclerView per_report_rv;
    TextView last_up_tv;
    Button entity_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate(resource, root) with a non-null root adds the report layout to frameLayout,
        // which is inherited from Drawer, instead of replacing the content view.
        getLayoutInflater().inflate(R.layout.activity_main_act_report, frameLayout);
        // Marks the entry at Drawer's position as checked in mExpandableListView.
        mExpandableListView.setItemChecked(position, true);

        context = PerformanceMainAct.this;

        per_report_rv = findViewById(R.id.per_report_rv);
        last_up_tv = findViewById(R.id.last_up_tv);
        entity_bt = findViewById(R.id.entity_bt);

        // The listener body is empty, so taps reach it and do nothing. A non-null listener is
        // still needed because the adapter calls it without checking.
        perReportAdapter = new PerMainAdapter(context, perReportdataList, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View view, int position) {

            }
        });

        // A vertical linear list. The divider decoration is given VERTICAL to match, so it draws a
        // line between consecutive rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        per_report_rv.setLayoutManager(linearLayoutManager);
        per_report_rv.setItemAnimator(new DefaultItemAnimator());
        per_report_rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        per_report_rv.setAdapter(perReportAdapter);

        // Must come after setAdapter, because prepareMovieData calls
        // perReportAdapter.notifyDataSetChanged and would throw on a null adapter.
        prepareMovieData(0);
        // get(0) relies on prepareMovieData having added rows; on an empty list it would throw
        // IndexOutOfBoundsException. All six rows carry the same last_update, so row 0 speaks for
        // the table.
        String last_Update="Last Updated : "+perReportdataList.get(0).getLast_update();
        last_up_tv.setText(last_Update);
    }

    private void prepareMovieData(int pos) {

        // Clearing first stops a repeated call from appending a second set of six rows.
        perReportdataList.clear();
        {
            // Each brace block scopes its own locals, so every row can reuse the same variable
            // names.
            String kpi = "Total Gross";
            String t_spo = "4103";
            String a_spo = "2348";
            String ftd = "12";
            String mtd = "55";
            String lmtd = "28";
            String lmtd_p = "195";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 1;

            // Arguments are passed in the constructor's order, with user_id counting up from 1 for
            // the six rows.
            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        {
            String kpi = "MNP";
            String t_spo = "4103";
            String a_spo = "1473";
            String ftd = "2748";
            String mtd = "13049";
            String lmtd = "4284";
            String lmtd_p = "305";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 2;

            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        {
            String kpi = "Tertiary Value ('000 INR)";
            String t_spo = "4103";
            String a_spo = "2970";
            String ftd = "4702";
            String mtd = "29394";
            String lmtd = "25623";
            String lmtd_p = "115";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 3;

            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        {
            String kpi = "FR Count";
            String t_spo = "4103";
            String a_spo = "2247";
            String ftd = "9228";
            String mtd = "43668";
            String lmtd = "24757";
            String lmtd_p = "176";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 4;

            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        {
            String kpi = "Unlimited RC Count";
            String t_spo = "4103";
            String a_spo = "1282";
            String ftd = "678";
            String mtd = "4667";
            String lmtd = "11896";
            String lmtd_p = "39";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 5;

            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        {
            String kpi = "Unlimited FR Count";
            String t_spo = "4103";
            String a_spo = "2001";
            String ftd = "4985";
            String mtd = "25905";
            String lmtd = "19238";
            String lmtd_p = "135";
            String last_update = "07-Mar-2018";
            String role = "SPO";
            int user_id = 6;

            PerMaindata movie = new PerMaindata(kpi, t_spo, a_spo, ftd, mtd, lmtd, lmtd_p, last_update, role, user_id);
            perReportdataList.add(movie);
        }

        // A single notify after all six adds rebinds the visible rows once, rather than notifying
        // on each insert.
        perReportAdapter.notifyDataSetChanged();
    }
}
