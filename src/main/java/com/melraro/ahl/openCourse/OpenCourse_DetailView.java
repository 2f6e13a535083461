/*
 * Shows a fixed list of course detail rows. This plain AppCompatActivity has no drawer and sets
 * its own content view. OpenCourseAdapter starts it with no extras, so every launch shows the same
 * eight rows. init wires the toolbar, builds the data and attaches OpenCourseDetailAdapter with a
 * vertical layout and dividers.
 */
package com.melraro.ahl.openCourse;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melraro.ahl.R;

import java.util.ArrayList;
import java.util.List;

public class OpenCourse_DetailView extends AppCompatActivity {

    Context ctx;
    RecyclerView openCourseRecyclerView;
    Toolbar toolbar;
    OpenCourseDetailAdapter myCrtViewAdapter;
    private List<OpenCourseDetail> data;
    LinearLayoutManager recyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course__detail_view);
        init();
    }

    private void init(){
        openCourseRecyclerView=(RecyclerView)findViewById(R.id.recyclerOpDetails);
        toolbar = (Toolbar)findViewById(R.id.toolBar);
        // The toolbar is installed as the action bar first; otherwise getSupportActionBar returns
        // null and enabling the up button would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyview=new LinearLayoutManager(this);
        ctx=this;
        // The list is built before the adapter, which keeps this exact reference; later changes to
        // it would need a notify call to show.
        data=getOpenCourseDetailsdata();
        openCourseRecyclerView.setHasFixedSize(true);
        myCrtViewAdapter=new OpenCourseDetailAdapter(ctx,data);
        openCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        openCourseRecyclerView.setAdapter(myCrtViewAdapter);
        openCourseRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }


    /**
     * Returns a new list of eight identical rows, each with url Open Cources, weak Weak 1 and
     * upload upload.
     */
    private List<OpenCourseDetail> getOpenCourseDetailsdata() {
        List<OpenCourseDetail> data=new ArrayList<>();
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        data.add(new OpenCourseDetail("Open Cources","Weak 1","upload"));
        return data;
    }
}
