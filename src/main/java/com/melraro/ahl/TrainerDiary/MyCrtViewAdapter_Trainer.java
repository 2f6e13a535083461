/*
 * Shows a trainer's scheduled courses in a RecyclerView, one card per course, and routes taps to
 * attendance, session feedback, attachment screens or an image popup. The constructor keeps the
 * caller's list as the displayed list, copies it into a second list used as the filter source, and
 * reads the device location once through GPSTracker. onBindViewHolder fills each card from the
 * displayed list. It wires buttons that start activities, passing the course id, title, dmode_id
 * and coordinates as string extras. filter rebuilds the displayed list in place from the copy and
 * then notifies the RecyclerView.
 */
package com.melraro.ahl.TrainerDiary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.Attendance_Trainer.AttendanceActivity_Trainer;
import com.melraro.ahl.TrainerDiary.Attendance_Trainer.AttendanceAdapter_Trainer;
import com.melraro.ahl.TrainerDiary.Session_Trainer.SessionActivity_Trainer;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.utils.GPSTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MyCrtViewAdapter_Trainer extends RecyclerView.Adapter<MyCrtViewAdapter_Trainer.CCViewHolder> {

    /**
     * Rows currently displayed. After the constructor this is the same list object the caller
     * passed in, so filter's clear and add calls change the caller's list too.
     */
    List<ScheduledCoursesModel_Trainer> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    /**
     * The listener passed to this instance's constructor.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater inflater;
    /**
     * Snapshot of every course taken at construction. filter always rebuilds from this copy, so
     * narrowing the query and then widening it brings hidden rows back.
     */
    private ArrayList<ScheduledCoursesModel_Trainer> arraylist;
    /**
     * Coordinates are read once in the constructor and never refreshed here. They stay 0.0 when
     * GPSTracker reports that no location can be obtained, and are sent as strings such as "0.0"
     * to the attendance and attachment screens.
     */
    Double latitude =0.0;
    Double longitude =0.0;
    GPSTracker gps;
    public MyCrtViewAdapter_Trainer(Context context, List<ScheduledCoursesModel_Trainer> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data" ,"  crt data: 2 "+ horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);

        this.arraylist = new ArrayList<ScheduledCoursesModel_Trainer>();
        this.arraylist.addAll(horizontalList);

        gps = new GPSTracker(context);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();



        } else {
            // can't get location
            // GPS or Network is not enabled
            latitude = 0.0;
            longitude = 0.0;
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mview = layoutInflater.inflate(R.layout.crt_trainer, viewGroup, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(mview);
        // The position is looked up when the tap happens, not captured at creation, because a
        // holder is reused for other rows. getLayoutPosition gives the row the holder shows at
        // that moment.
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size" ,""+horizontalList.size());
        // With an empty list nothing is bound.
        if(horizontalList.size()>0 ) {
            holder.title.setText(horizontalList.get(position).getSchedule_course_title());
            holder.startdate.setText("Start Date : " + horizontalList.get(position).getSchedule_start_date());
            holder.enddate.setText("End Date : " + horizontalList.get(position).getSchedule_end_date());
            final String sessioncount = String.valueOf(horizontalList.get(position).getNo_of_session());
            holder.sessioncount.setText("Session:" + sessioncount);
            // A course with zero sessions gets a disabled, black-text feedback button. Holders are
            // recycled, so the else branch must restore the colours and background saved in the
            // holder, or a card reused from a zero-session row would stay greyed out.
            if (sessioncount.equals("0"))
            {
                holder.feedback.setEnabled(false);
                holder.feedback.setClickable(false);
                holder.feedback.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.feedback.setBackgroundResource(R.drawable.button_bg_trainer_disabled);
            }
            else
            {
                holder.feedback.setEnabled(true);
                holder.feedback.setClickable(true);
                holder.feedback.setTextColor(holder.feedbackTextColors);
                ViewCompat.setBackground(holder.feedback, holder.feedbackBackground);
            }
            // Values are copied into final locals so the click listeners below can capture them
            // for this row.
            final String schedule_course_id = String.valueOf(horizontalList.get(position).getSchedule_course_id());
            final String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
            final String schedule_course_title = String.valueOf(horizontalList.get(position).getSchedule_course_title());

            final String participantcount = String.valueOf(horizontalList.get(position).getNo_of_participant());
            holder.participantcount.setText("Participant:" + participantcount);

            holder.attach_bt.setVisibility(View.GONE);

            // With attachments and a batch image path, tapping the attach icon opens that image in
            // a popup. With no attachments it opens the Attachment screen instead, passing the
            // same extras as the attendance button.
            if (horizontalList.get(position).getNo_of_attachment()>0)
            {
                holder.attcnt_tv.setVisibility(View.GONE);
                final String attcnt = String.valueOf(horizontalList.get(position).getNo_of_attachment());
                holder.attcnt_tv.setText(attcnt);

                if (!horizontalList.get(position).getBatch_image().equals(""))
                {
                    holder.attach_bt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Log.i("Geo Tag", "latitude :-"+ latitude + "\n" +  " longitude :-" + longitude);

                            String url_str = "https://training.example/learn/web/"+horizontalList.get(position).getBatch_image();
                            Image_Pop(url_str);

                        }
                    });
                }

            }
            else
            {
                holder.attcnt_tv.setVisibility(View.GONE);
                holder.attach_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("Geo Tag", "latitude :-"+ latitude + "\n" +  " longitude :-" + longitude);
                        Intent mIntent = new Intent(context, Attachment.class);
                        mIntent.putExtra("schedule_course_title", schedule_course_title);
                        mIntent.putExtra("schedule_course_id", schedule_course_id);
                        mIntent.putExtra("latitude", String.valueOf(latitude));
                        mIntent.putExtra("longitude", String.valueOf(longitude));
                        mIntent.putExtra("dmode_id", dmode_id);
                        mIntent.putExtra("current_screen_id", "tr1");
                        context.startActivity(mIntent);
                    }
                });
            }

            if (!horizontalList.get(position).getBatch_image().equals("")) {
                // Whenever a batch image path exists, a new GetXMLTask is started on the attach
                // icon with the same prefixed URL, one task for each bind of the row.
                AttendanceAdapter_Trainer.GetXMLTask newTask =  new AttendanceAdapter_Trainer.GetXMLTask(holder.attach_bt);
                newTask.execute(new String[]{"https://training.example/learn/web/" + horizontalList.get(position).getBatch_image()});
            }

            holder.attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, AttendanceActivity_Trainer.class);
                    mIntent.putExtra("schedule_course_title", schedule_course_title);
                    mIntent.putExtra("schedule_course_id", schedule_course_id);
                    mIntent.putExtra("latitude", String.valueOf(latitude));
                    mIntent.putExtra("longitude", String.valueOf(longitude));
                    mIntent.putExtra("dmode_id", dmode_id);
                    mIntent.putExtra("current_screen_id", "tr1");
                    context.startActivity(mIntent);
                }
            });

            // Feedback opens the session screen without coordinates. When the button is disabled
            // for zero sessions, it does not deliver clicks, so this listener has no effect there.
            holder.feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(context, SessionActivity_Trainer.class);
                    mIntent.putExtra("schedule_course_title", schedule_course_title);
                    mIntent.putExtra("schedule_course_id", schedule_course_id);
                    mIntent.putExtra("dmode_id", dmode_id);
                    mIntent.putExtra("current_screen_id", "tr1");
                    context.startActivity(mIntent);
                }
            });
        }
    }
    void Image_Pop(String url_str)

    {

        // Builds a dialog whose whole content is a new ImageView. The task is started before the
        // dialog is shown, so GetXMLTask receives the view while it is still empty.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        ImageView showImage = new ImageView(context);
        //getting image from url in a bitmap

        AttendanceAdapter_Trainer.GetXMLTask newTask =  new AttendanceAdapter_Trainer.GetXMLTask(showImage);
        newTask.execute(new String[]{url_str});

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);

        lp.setMargins(5,5,5,5);

        //adding imageview in dialog
        dialog.setView(showImage);
        //show dialog
        dialog.create().show();
    }
    @Override
    public int getItemCount() {

        return horizontalList.size();

    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and change whenever filter
        // removes or shifts rows.
        return position;
    }

    /**
     * Caches the card's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder  {
        ImageView logo;
        TextView title, startdate, enddate, sessioncount,participantcount,status,attcnt_tv;
        Button attendance,feedback;
        ImageView attach_bt;
        ColorStateList feedbackTextColors;
        Drawable feedbackBackground;
        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);
            startdate = (TextView) itemView.findViewById(R.id.sdate);
            enddate = (TextView) itemView.findViewById(R.id.edate);
            attcnt_tv = (TextView) itemView.findViewById(R.id.attcnt_tv);
            sessioncount = (TextView) itemView.findViewById(R.id.sessioncount);
            participantcount = (TextView) itemView.findViewById(R.id.participantcount);
            status = (TextView) itemView.findViewById(R.id.status);
            attach_bt = (ImageView) itemView.findViewById(R.id.attach_bt);
            attendance = (Button) itemView.findViewById(R.id.attendance);
            feedback = (Button)  itemView.findViewById(R.id.feedback);
            // The default text colours and background are read here, after the label is set and
            // before any bind. They hold the layout's enabled look, which onBindViewHolder
            // restores.
            feedback.setText("Give Feedback");
            feedbackTextColors = feedback.getTextColors();
            feedbackBackground = feedback.getBackground();
            attach_bt.setVisibility(View.GONE);
        }


    }
    /**
     * Matching is case-insensitive in the default locale and stops at the first field that
     * contains the query, so each course is added at most once. For example, the query "2" keeps a
     * course with 12 sessions even if its title has no 2. An empty query restores the full copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first makes the shown rows exactly the matches; otherwise results would pile up
        // with every call.
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (ScheduledCoursesModel_Trainer wp : arraylist) {
                if (wp.getSchedule_course_title().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
                else if (String.valueOf(wp.getNo_of_session()).toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
                else if (String.valueOf(wp.getNo_of_participant()).toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
                else if (wp.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }
        }
        // A full refresh is needed because any number of rows may have been removed or added.
        notifyDataSetChanged();
    }

}
