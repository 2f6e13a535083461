/*
 * Shows a vertical, divided list of open courses inside the drawer screen. onCreate fills the
 * inherited container and then calls init, which wires the toolbar, builds a fixed in-memory list
 * and hands it to OpenCourseAdapter. Tapping a row's image opens OpenCourse_DetailView through
 * that adapter.
 */
package com.melraro.ahl.openCourse;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseActivity extends DrawerActivity {

    Context ctx;
    RecyclerView openCourseRecyclerView;
    Toolbar toolbar;
    OpenCourseAdapter myCrtViewAdapter;
    private List<OpenCourse> data;
    LinearLayoutManager recyview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited frameLayout rather than through setContentView, and
        // the drawer list entry at the inherited position is marked as checked.
        getLayoutInflater().inflate(R.layout.activity_open_course, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        init();
    }

    private void init(){
        openCourseRecyclerView=(RecyclerView)findViewById(R.id.recyclerOp);
        toolbar = (Toolbar)findViewById(R.id.toolBar);
        // The toolbar must be installed as the action bar first, or getSupportActionBar would
        // return null and the next call would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyview=new LinearLayoutManager(this);
        ctx=this;
        // The data is built before the adapter is made, because the adapter keeps this same list
        // reference.
        data=getOpenCoursedata();
        openCourseRecyclerView.setHasFixedSize(true);
        myCrtViewAdapter=new OpenCourseAdapter(ctx,data);
        openCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        openCourseRecyclerView.setAdapter(myCrtViewAdapter);
        openCourseRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    /**
     * Returns a new list of eight identical entries, each with the same drawable and title, so
     * every row looks the same.
     */
    private List<OpenCourse> getOpenCoursedata() {
        List<OpenCourse> data=new ArrayList<>();
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        data.add(new OpenCourse(R.drawable.openc,"Open Cources"));
        return data;
    }



}
