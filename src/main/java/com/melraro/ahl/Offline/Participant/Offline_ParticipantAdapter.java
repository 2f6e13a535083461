/*
 * Shows a list of participants in a RecyclerView, one row per ParticipantModel holding the
 * participant's name and a launch button. The constructor stores course and schedule values that
 * are the same for every row. onCreateViewHolder inflates a row and sends taps on the whole row to
 * the supplied listener, along with the row's position. onBindViewHolder fills in the name and,
 * only when the stored status is "InProcess", makes the launch button open either Quiz or
 * SessionSubjectsListActivity. That intent carries the stored values plus the tapped participant's
 * id and name.
 */
package com.melraro.ahl.Offline.Participant;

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

import com.melraro.ahl.Participant.ParticipantModel;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.quiz.Quiz;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Offline_ParticipantAdapter extends RecyclerView.Adapter<Offline_ParticipantAdapter.CCViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, which is assigned as is.
     * getItemCount and onBindViewHolder both read this same list, so bound positions stay within
     * its size.
     */
    List<ParticipantModel> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * Per instance, so each adapter delivers clicks to the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater inflater;
    /**
     * Holds a separate copy of the participants, filled in the constructor, so later changes to
     * the caller's list do not reach it.
     */
    private ArrayList<ParticipantModel> arraylist;
    /**
     * These constructor values are copied unchanged into every launch intent; intent_dmode also
     * decides which screen the launch button opens.
     */
    int intent_dmode, intent_course_id, intent_schedule_course_id, intent_user_id, max_attempt;
    String intent_schedule_course_title, intent_current_screen_id, intent_course_name, intent_course_description, intent_author_name, intent_number_of_session, intent_status;
    int intent_pre_reading, intent_prev_enable_nextscreen_sequence;
    LayoutInflater layoutInflater;

    public Offline_ParticipantAdapter(Context context, List<ParticipantModel> horizontalList,
                                      int user_id, int dmode, int course_id, int schedule_course_id, String schedule_course_title, String current_screen_id, String course_name, String course_description, String author_name, String number_of_session, String status, int max_attempt,
                                      RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        // The inflater is built once from the context here, so each onCreateViewHolder call reuses
        // it instead of looking one up per row.
        this.layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<ParticipantModel>();
        // addAll copies the current elements, so arraylist keeps the entries as they were at
        // construction even if horizontalList is modified later.
        this.arraylist.addAll(this.horizontalList);
        this.intent_user_id = user_id;
        this.intent_dmode = dmode;
        this.intent_course_id = course_id;
        this.intent_schedule_course_id = schedule_course_id;
        this.intent_schedule_course_title = schedule_course_title;
        this.intent_current_screen_id = current_screen_id;
        this.intent_course_name = course_name;
        this.intent_course_description = course_description;
        this.intent_author_name = author_name;
        this.intent_number_of_session = number_of_session;
        this.intent_status = status;
        this.max_attempt = max_attempt;

        Log.i("Pro::-", " Pro::- Offline_ParticipantAdapter intent splitted " + "\n" +
                "dmode:" + dmode +
                "\nschedule_course_id:" + schedule_course_id +
                " \n" + "course_id:" + course_id +
                "\n" + "user_id:" + user_id +
                " \n" +
                "schedule_course_title:" + schedule_course_title + "" +
                "\ncurrent_screen_id:" + current_screen_id +
                "\ncourse_name:" + course_name + "," +
                "\ncourse_description:" + course_description + "," +
                "\nauthor_name:" + author_name + "," +
                "\nnumber_of_session:" + number_of_session + "," +
                "\nstatus:" + status);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = layoutInflater.inflate(R.layout.offline_par_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the holder is created,
                // because RecyclerView reuses a holder for different rows; the listener gets the
                // position the row shows now.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        Log.i("horizontalList size", "" + horizontalList.size());
        if (horizontalList.size() > 0) {
            holder.participant_name.setText(horizontalList.get(position).getParticipant_name());
            Log.i(" intent_status "," Offline_ParticipantAdapter intent_status: "+intent_status);
            // Only the exact, case-sensitive status "InProcess" gives the launch button a
            // listener; any other status leaves it without one, and a null intent_status throws
            // NullPointerException here. The status is the same for every row, so a reused holder
            // never keeps a listener that its new row should not have.
            if (intent_status.equals("InProcess")){
                // position is final and captured by the listener, so the participant id and name
                // are read from horizontalList at the moment of the click, for the row bound here.
                holder.launch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dmode 3 goes straight to the quiz, others to the session subject list
                        if (intent_dmode==3)
                        {
                            // Example: with dmode 3, Quiz receives the mode under the key
                            // "dmode_id", and session_pro_id instead of property_id.
                            Intent in = new Intent(context, Quiz.class);
                            in.putExtra("user_id", intent_user_id);
                            in.putExtra("dmode_id", intent_dmode);
                            in.putExtra("participant_id", horizontalList.get(position).getParticipant_id());
                            in.putExtra("participant_name", horizontalList.get(position).getParticipant_name());
                            in.putExtra("schedule_course_id", intent_schedule_course_id);
                            in.putExtra("schedule_course_title", intent_schedule_course_title);
                            in.putExtra("course_id", intent_course_id);
                            // session_id, session_pro_id, pre_reading and
                            // enable_nextscreen_sequence are always sent as 0 here; they are not
                            // taken from the adapter's fields.
                            in.putExtra("session_id", 0);
                            in.putExtra("session_pro_id", 0);
                            in.putExtra("pre_reading", 0);
                            in.putExtra("max_attempt", max_attempt);
                            in.putExtra("enable_nextscreen_sequence", 0);
                            in.putExtra("current_screen_id", intent_current_screen_id);
                            in.putExtra("course_name", intent_course_name);
                            in.putExtra("course_description", intent_course_description);
                            in.putExtra("author_name", intent_author_name);
                            in.putExtra("number_of_session", intent_number_of_session);
                            in.putExtra("status", intent_status);
                            // startActivity is called on the adapter's context; if that context is
                            // not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
                            // intent.
                            context.startActivity(in);
                        }
                        else
                            {
                            // Any dmode other than 3, for example 1 or 2, lands here. This intent
                            // uses the key "dmode" rather than "dmode_id", and "property_id" in
                            // place of "session_pro_id", so the receiving screen must read these
                            // exact keys.
                            Intent in = new Intent(context, SessionSubjectsListActivity.class);
                            in.putExtra("user_id", intent_user_id);
                            in.putExtra("dmode", intent_dmode);
                            in.putExtra("participant_id", horizontalList.get(position).getParticipant_id());
                            in.putExtra("participant_name", horizontalList.get(position).getParticipant_name());
                            in.putExtra("schedule_course_id", intent_schedule_course_id);
                            in.putExtra("schedule_course_title", intent_schedule_course_title);
                            in.putExtra("course_id", intent_course_id);
                            in.putExtra("session_id", 0);
                            in.putExtra("property_id", 0);
                            in.putExtra("pre_reading", 0);
                            in.putExtra("max_attempt", max_attempt);
                            in.putExtra("enable_nextscreen_sequence", 0);
                            in.putExtra("current_screen_id", intent_current_screen_id);
                            in.putExtra("course_name", intent_course_name);
                            in.putExtra("course_description", intent_course_description);
                            in.putExtra("author_name", intent_author_name);
                            in.putExtra("number_of_session", intent_number_of_session);
                            in.putExtra("status", intent_status);
                            context.startActivity(in);
                        }

                    }
                });
            }

        }


    }

    @Override
    public long getItemId(int position) {
        // The id equals the row's position, so it follows the row's place in the list rather than
        // the participant shown there.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list onBindViewHolder indexes; an empty list gives 0 rows,
        // so no row is bound.
        return horizontalList.size();
    }

    /**
     * Looks up the row's logo, name and launch button once when the holder is created, so binding
     * a reused row only sets data on views it already holds.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView participant_name, status;
        ImageView seq_enable_icon;
        ImageView logo;
        Button launch;

        public CCViewHolder(View v) {
            super(v);
            logo = (ImageView) v.findViewById(R.id.imageView);
            participant_name = (TextView) v.findViewById(R.id.title);
            launch = (Button) v.findViewById(R.id.launch);
        }
    }

}
