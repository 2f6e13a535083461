/*
 * Adapter for the offline survey screen that always shows exactly one row, and stores the course
 * and navigation values it was built with so it can start Offline_Content on its own. A tap
 * anywhere on the row is passed to the RecyclerViewClickListener supplied by the owning screen.
 * The row's launch button is wired in onBindViewHolder, only when the status is "InProcess", and
 * builds the Offline_Content Intent directly from the stored values without finishing the calling
 * screen. getItemCount returns 1 no matter what the participant lists hold.
 */
package com.melraro.ahl.Offline.Survey;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.Participant.ParticipantModel;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Offline_SurveyAdapter extends RecyclerView.Adapter<Offline_SurveyAdapter.CCViewHolder> {
    /**
     * Starts as the shared empty list, so the copy made into arraylist in the constructor is also
     * empty.
     */
    List<ParticipantModel> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    LayoutInflater inflater;
    /**
     * Per instance, so each adapter delivers clicks to the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    private ArrayList<ParticipantModel> arraylist;
    String intent_status;
    int intent_user_id, intent_dmode, intent_schedule_course_id, intent_course_id, intent_quiz_time, intent_max_attempt, intent_pre_reading;
    String intent_current_screen_id, intent_schedule_course_title, intent_course_name, intent_course_description, intent_author_name, intent_number_of_session, intent_course_end_time;
    int  intent_prev_enable_nextscreen_sequence;

    public Offline_SurveyAdapter(Context context, int intent_user_id, int intent_dmode, int intent_course_id, int intent_schedule_course_id, String intent_schedule_course_title, String intent_current_screen_id, int intent_quiz_time, int intent_max_attempt, int intent_pre_reading, String intent_course_end_time,String intent_course_name, String intent_course_description, String intent_author_name, String intent_number_of_session, String intent_status, RecyclerViewClickListener itemListener) {

        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(this.context);
        // A fresh ArrayList copy, so arraylist is a separate list from horizontalList.
        this.arraylist = new ArrayList<ParticipantModel>();
        this.arraylist.addAll(horizontalList);

        this.intent_user_id = intent_user_id;
        this.intent_dmode = intent_dmode;
        this.intent_course_id = intent_course_id;
        this.intent_schedule_course_id = intent_schedule_course_id;
        this.intent_schedule_course_title = intent_schedule_course_title;
        // This already carries the full screen trail built by the caller, and it is forwarded
        // unchanged when the launch button opens Offline_Content.
        this.intent_current_screen_id = intent_current_screen_id;

        this.intent_course_name = intent_course_name;
        this.intent_course_description = intent_course_description;
        this.intent_author_name = intent_author_name;
        this.intent_number_of_session = intent_number_of_session;
        this.intent_status = intent_status;
        this.intent_quiz_time = intent_quiz_time;
        this.intent_max_attempt = intent_max_attempt;
        this.intent_pre_reading = intent_pre_reading;
        this.intent_course_end_time = intent_course_end_time;

    }
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = layoutInflater.inflate(R.layout.offline_sur_adapter, parent, false);

        // return a new holder instance
        final CCViewHolder ccViewHolder = new CCViewHolder(contactView);

        // Whole-row taps go to the owner's listener. getLayoutPosition is read at tap time, and
        // with a single item it is 0.
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        Log.i(" intent_status ", " Offline_ParticipantAdapter intent_status: " + intent_status);
        // Compared with equals on a constructor value, so the status must be non-null. For any
        // value other than "InProcess", the launch button keeps no click handler from this
        // adapter.
        if (intent_status.equals("InProcess")) {
            holder.launch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These extras mirror those the survey screen's row listener sends, including
                    // 0 for session, session progress, subject and score_enable.
                    Intent intent = new Intent(context, Offline_Content.class);
                    intent.putExtra("schedule_course_id", intent_schedule_course_id);
                    intent.putExtra("schedule_course_title", intent_schedule_course_title);
                    intent.putExtra("dmode", intent_dmode);
                    intent.putExtra("user_id", intent_user_id);
                    intent.putExtra("course_id", intent_course_id);
                    intent.putExtra("session_id", 0);
                    intent.putExtra("session_pro_id", 0);
                    intent.putExtra("subject_id", 0);
                    intent.putExtra("ques_title", intent_schedule_course_title);
                    intent.putExtra("quiz_time",intent_quiz_time);
                    intent.putExtra("course_end_time",intent_course_end_time);
                    intent.putExtra("max_attempt",intent_max_attempt);
                    intent.putExtra("pre_reading", intent_pre_reading);
                    intent.putExtra("score_enable", 0);
                    intent.putExtra("current_screen_id", intent_current_screen_id);
                    intent.putExtra("course_name", intent_course_name);
                    intent.putExtra("course_description", intent_course_description);
                    intent.putExtra("author_name", intent_author_name);
                    intent.putExtra("number_of_session", intent_number_of_session);
                    intent.putExtra("status", intent_status);
                    // Started through the stored Context, and no finish is called, so the screen
                    // that created the adapter stays on the back stack.
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }

    /**
     * Only logo and launch are looked up from the row layout, and onBindViewHolder uses only
     * launch.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {

        TextView participant_name;
        ImageView logo, seq_enable_icon;
        Button launch;
        TextView status;

        public CCViewHolder(View itemView) {
            super(itemView);


            logo = (ImageView) itemView.findViewById(R.id.imageView);
            launch = (Button) itemView.findViewById(R.id.launch);
        }


    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 1, independent of horizontalList and arraylist, so the list
        // always shows one survey entry.
        return 1;
    }
}
