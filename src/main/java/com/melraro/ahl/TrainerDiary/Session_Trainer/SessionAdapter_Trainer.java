/*
 * Binds a list of trainer sessions into RecyclerView rows and opens the participant screen for the
 * session a user taps. The constructor keeps the caller's list as the live data that binding and
 * the item count read. It also copies that list's contents into a second list that serves as the
 * full, unfiltered set. filter rebuilds the live list from that copy and calls
 * notifyDataSetChanged, so the rows shown follow the last search text. A row tap first reports the
 * position to the given click listener, then starts Session_Participant_Activity_Trainer with the
 * session's fields as string extras.
 */
package com.melraro.ahl.TrainerDiary.Session_Trainer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.Session_Participant_Trainer.Session_Participant_Activity_Trainer;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SessionAdapter_Trainer extends RecyclerView.Adapter<SessionAdapter_Trainer.CCViewHolder> {

    protected Context context;
    /**
     * Holds the same list object the caller passed in, not a copy. filter clears and refills it,
     * so the caller's list changes too.
     */
    List<SessionModel_Trainer> horizontalList = Collections.emptyList();
    LayoutInflater layoutInflater;
    LayoutInflater inflater;
    private RecyclerViewClickListener itemListener;
    /**
     * Snapshot of the sessions present at construction. filter restores from it and never changes
     * it.
     */
    private ArrayList<SessionModel_Trainer> arraylist;
    /**
     * Written on each row tap with the tapped session's id, just before it is put into the intent.
     */
    int Session_id;
    int dmode_id;
    int schedule_course_id;


    public SessionAdapter_Trainer(Context context, List<SessionModel_Trainer> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        // Each instance uses the listener given to its own constructor.
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<SessionModel_Trainer>();
        this.arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are applied.
        View view = layoutInflater.inflate(R.layout.sessionadapter_trainer, parent, false);
        final CCViewHolder holder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {


        Log.i("horizontalList size", "" + horizontalList.size());
        if (horizontalList.size() > 0) {

            holder.sessionname.setText(horizontalList.get(position).getSession_name());
            // The count is shown as text, e.g. 12 becomes "Number of participant: 12".
            holder.participantcount.setText("Number of participant: " + String.valueOf(horizontalList.get(position).getNo_of_participant()));
            holder.status.setText(horizontalList.get(position).getStatus());

            // Status is matched by suffix. Any other status gets the background the view was
            // inflated with.
            if (horizontalList.get(position).getStatus().endsWith("Completed")) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner);

            }
            else if (horizontalList.get(position).getStatus().endsWith("In Progress")) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner1);

            } else {
                // Rows are recycled, so without this reset a row that last showed a Completed
                // session would keep the Completed background.
                holder.status.setBackgroundDrawable(holder.defaultStatusBackground);
            }


            // Each bind sets a new listener, replacing the one from the row's previous use. It
            // captures the bound position, so the extras come from whatever session is at that
            // position in the list when tapped.
            holder.sessionll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener receives the holder's current layout position, while the
                    // extras below use the bound position.
                    itemListener.onRecycleViewClick(v, holder.getLayoutPosition());

                    Session_id = horizontalList.get(position).getSession_id();
                    String schedule_course_id = String.valueOf(horizontalList.get(position).getSchedule_course_id());
                    String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
                    String session_name = String.valueOf(horizontalList.get(position).getSession_name());
                    String schedule_course_title = String.valueOf(horizontalList.get(position).getSchedule_course_title());
                    Log.i("schedule_course_idsat", "schedule_course_id " + schedule_course_id);
                    Log.i("dmode_idsat", "dmode_id " + dmode_id);
                    Log.i("session_idsat", "session_id " + Session_id);

                    // Every id is put as a string, e.g. session id 7 becomes "7", so the receiving
                    // activity reads them as strings.
                    Intent intent = new Intent(context, Session_Participant_Activity_Trainer.class);
                    intent.putExtra("session_name", String.valueOf(session_name));
                    intent.putExtra("session_id", String.valueOf(Session_id));
                    intent.putExtra("schedule_course_id", schedule_course_id);
                    intent.putExtra("schedule_course_title", schedule_course_title);
                    intent.putExtra("dmode_id", dmode_id);
                    Log.i("schedule_course_title21", "schedule_course_title21 " + schedule_course_title);
                    context.startActivity(intent);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (horizontalList.size());
    }


    public void filter(String charText) {
        // Both the search text and each field are lower-cased with the default locale, making the
        // match case-insensitive, e.g. "comp" matches the status "Completed".
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // Empty text restores every session from the snapshot.
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);

        } else {
            for (SessionModel_Trainer e : arraylist) {
                // each session is added at most once, whichever field matches
                if (e.getSession_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {

                    horizontalList.add(e);
                }

                else if (String.valueOf(e.getNo_of_participant()).toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(e);
                }
                else if (e.getStatus().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    horizontalList.add(e);
                }
            }
        }
        // Every row is redrawn, since any item may have been removed or added.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        RelativeLayout sessionll;
        TextView sessionname;
        TextView status;
        TextView participantcount;
        Drawable defaultStatusBackground;


        public CCViewHolder(View itemView) {
            super(itemView);

            sessionll = (RelativeLayout) itemView.findViewById(R.id.session_rl);
            sessionname = (TextView) itemView.findViewById(R.id.sessionname);
            status = (TextView) itemView.findViewById(R.id.status);
            // Captured once when the holder is created, before any bind changes it. It is the
            // layout's own background and is restored for statuses other than Completed or In
            // Progress.
            defaultStatusBackground = status.getBackground();
            participantcount = (TextView) itemView.findViewById(R.id.participantcount);

        }
    }
}
