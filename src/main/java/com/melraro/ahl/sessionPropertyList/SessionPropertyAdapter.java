/*
 * Binds course session properties to RecyclerView rows. Each row shows an icon and a name, a key
 * when the lock flag is 1, and, for items whose enable_nextscreen_sequence entry is 1, a sequence
 * icon chosen from that property's quiz results. onBindViewHolder asks
 * CourseSessionProperties_Sqlfile for the unanswered count and the gained percentage. It may call
 * Quiz_Sqlfile to clear answers, and it stores a position in the "loginData" preferences. filter
 * narrows the displayed list against a copy taken at construction and redraws it. A click reports
 * the holder's current layout position to the listener.
 */
package com.melraro.ahl.sessionPropertyList;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SessionPropertyAdapter extends RecyclerView.Adapter<SessionPropertyAdapter.CCViewHolder> {
    LayoutInflater layoutInflater;
    /**
     * Holds the caller's list by reference, not a copy, so filter clears and refills that same
     * list. An unmodifiable list would make filter throw.
     */
    List<CourseSessionPropertiesModel> horizontalList = Collections.emptyList();
    protected Context context;
    CourseSessionProperties_Sqlfile dbHandler;
    /**
     * Per instance, so each adapter keeps the click listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * Indexed by an item's place in the unfiltered list; a value of 1 turns on the sequence icon
     * logic for that item.
     */
    int[] enable_nextscreen_sequence;
    int lock = 1;
    /**
     * These flags and quiz_pass_chk live on the adapter and are reset only when item 0 is bound.
     * They carry over between bind calls, so the icon an item gets depends on which items were
     * bound before it since then.
     */
    int check = 0,new_check=0;
    int position_chk = 0;
    int quiz_pass_chk = 0;
    /**
     * Overwritten at the start of every bind with the values of the item being bound.
     */
    int user_id, dmode_id, course_id, session_id, property_id, cutoff_score, session_seq_order_id;
    /**
     * The key under which the position to open is written and read in the shared preferences;
     * every write and the read use this same key.
     */
    String open_position = "";
    private SharedPreferences sessionPreferences;
    private SharedPreferences.Editor sessionPrefsEditor;
    Quiz_Sqlfile sqlfile;

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo, password_iv, seq_enable_notopen, seq_enable_completed,seq_enable_open, password_iv_, seq_enable_notopen_, seq_enable_completed_, seq_enable_open_,seq_enable_icon;
        TextView property_name;

        /**
         * Looks up the views once per holder, so each bind only sets images and text on views it
         * already has.
         */
        public CCViewHolder(final View itemView) {
            super(itemView);
            seq_enable_icon = (ImageView) itemView.findViewById(R.id.seq_enable_icon);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            property_name = (TextView) itemView.findViewById(R.id.textView);
            password_iv = (ImageView) itemView.findViewById(R.id.password_iv);


        }
    }

    /**
     * Takes a snapshot of the items into arraylist. filter restores from it, and bind uses it to
     * find each item's unfiltered index, for the sequence flags. Each adapter makes its own data
     * helpers and its own preferences editor.
     */
    public SessionPropertyAdapter(Context context, List<CourseSessionPropertiesModel> horizontalList, int[] enable_nextscreen_sequence, RecyclerViewClickListener itemListener) {
        this.context = context;
        dbHandler = new CourseSessionProperties_Sqlfile(this.context);
        this.layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
        Log.i("", " Pro::- SessionPropertyAdapter horizontalList values: " + this.horizontalList);
        sessionPreferences = this.context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        sessionPrefsEditor = sessionPreferences.edit();
        sqlfile = new Quiz_Sqlfile(this.context);
        this.inflater = LayoutInflater.from(this.context);
        arraylist = new ArrayList<>();
        arraylist.addAll(horizontalList);

    }
    LayoutInflater inflater;
    /**
     * indexOf on this list uses the model's equals, which is identity unless
     * CourseSessionPropertiesModel overrides it.
     */
    private ArrayList<CourseSessionPropertiesModel> arraylist;

    @Override
    public SessionPropertyAdapter.CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.sessionpropertylist, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        // The listener is attached once per created holder and reads the layout position at click
        // time, so a recycled holder reports the item it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }


    /**
     * For a sequenced item, the unanswered count and the gained percentage are fetched once. The
     * loop then repeats the same tests position + 1 times, and only the local lock and the adapter
     * flags change between passes. The icon set on the last pass is the one shown. A non-sequenced
     * item keeps only its key icon.
     */
    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        holder.logo.setImageResource(horizontalList.get(position).getImage());
        holder.property_name.setText(horizontalList.get(position).getProperty_name());
        user_id = horizontalList.get(position).getUser_id();
        dmode_id = horizontalList.get(position).getDmode_id();
        course_id = horizontalList.get(position).getCourse_id();
        session_id = horizontalList.get(position).getSession_id();
        property_id = horizontalList.get(position).getProperty_id();
        cutoff_score = horizontalList.get(position).getProperty_cutoff_score();
        session_seq_order_id = horizontalList.get(position).getProperty_seq_order();
        Log.i("", " Pro::- SessionPropertyAdapter getGainScore values: " + horizontalList.get(position).getUser_id() + "," + horizontalList.get(position).getDmode_id() + ", " + horizontalList.get(position).getCourse_id() + ", " + horizontalList.get(position).getSession_id() + ", " + horizontalList.get(position).getProperty_id() + ", " + horizontalList.get(position).getProperty_cutoff_score() + ", " + horizontalList.get(position).getProperty_seq_order() + ", " + position + ", " + horizontalList.get(position).getProperty_name());
        int seq_index = arraylist.indexOf(horizontalList.get(position));
        // After filtering, an item's flag still comes from its original slot; when indexOf finds
        // nothing (-1), the current position is used instead. Example: a filter leaves original
        // item 4 at position 0, so seq_index 4 reads enable_nextscreen_sequence[4].
        boolean enable_nextscreen_sequence_ = enable_nextscreen_sequence[seq_index >= 0 ? seq_index : position] == 1;
        // The key is set or cleared on every bind because a recycled holder may still show the
        // previous item's icon.
        if (horizontalList.get(position).getProperty_lock_enable() == 1) {
            holder.password_iv.setImageResource(R.drawable.key);
        } else {
            holder.password_iv.setImageDrawable(null);
        }

        // Cleared first so that a recycled holder shows no sequence icon unless one of the
        // branches below sets it.
        holder.seq_enable_icon.setImageDrawable(null);
        // Item 0 begins a new top-down pass, so a rebind (after a search, say) starts from fresh flags.
        if (position == 0) {
            check = new_check = position_chk = quiz_pass_chk = 0;
        }
        if (enable_nextscreen_sequence_) {
            int user_id = horizontalList.get(position).getUser_id();
            int dmode_id = horizontalList.get(position).getDmode_id();
            int sc_id = horizontalList.get(position).getSchedule_course_id();
            int course_id = horizontalList.get(position).getCourse_id();
            int session_id = horizontalList.get(position).getSession_id();
            int session_property_id = horizontalList.get(position).getProperty_id();
            int session_gain_score = horizontalList.get(position).getProperty_cutoff_score();
            int session_seq_enable_chk = horizontalList.get(position).getProperty_seq_order();
            Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else session_seq_enable_chk: " + session_seq_enable_chk);
            int attempt_ans = dbHandler.getAns_new(user_id, dmode_id, sc_id, course_id, session_id, session_property_id );
            int marks_gain = dbHandler.getGainScore_new(user_id, dmode_id, sc_id, course_id, session_id, session_property_id );
            Log.i(" Pro::- ", " Pro:::- SessionPropertyAdapter attempt_ans: " + attempt_ans);
            Log.i(" Pro::- ", " Pro:::- SessionPropertyAdapter marks_gain: " + marks_gain);
            Log.i(" Pro::- ", " Pro:::- SessionPropertyAdapter cutoff_score_chk: " + session_gain_score);
            // Counter of passed steps for this item, restarted on every bind
            int lock = 0;
            // Example with everything answered, marks_gain 80 and cutoff 60, at position 2: lock
            // rises 1, 2, 3. With seq order 3, only the last pass matches, so lock_completed
            // stays. With seq order 2, pass two sets lock_completed but pass three sets unlock, so
            // unlock is shown.
            for(int i=0;i<=position;i++){
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter i: " + i);
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter position: " + position);
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans: " + attempt_ans);
                if(attempt_ans == 0) {
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans 0 marks_gain: " + marks_gain);
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans 0 cutoff_score_chk: " + session_gain_score);
                    // A score exactly at the cutoff passes; with cutoff 0, even a NULL-read score
                    // of 0 passes.
                    if (marks_gain >= session_gain_score) {
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans 0 position: " + position);
                        lock++;
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans 0 lock: " + lock);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans 0 session_seq_enable_chk: " + session_seq_enable_chk);
                        if (session_seq_enable_chk == lock) {
                            holder.seq_enable_icon.setImageResource(R.drawable.lock_completed);
                        } else {
                            holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                        }
                    } else {
                        // Once any item's score falls below its cutoff, this stays 1 for the later
                        // binds until item 0 is bound again. That keeps the check at the lock ==
                        // seq - 1 test from unlocking another item in the meantime.
                        quiz_pass_chk = 1;
                        // The clause repeats the six ids of this property. Quiz_Count is asked
                        // again with the status test added, and only on 0 is Clear_Answer called
                        // with the clause without it. This sits inside the loop, so it can run
                        // once per pass.
                        String selectQuestion = "user_id=" + user_id + " and dmode_id=" + dmode_id +
                                " and schedule_course_id=" + sc_id + " and course_id=" + course_id +
                                " and session_id=" + session_id + " and session_pro_id=" + session_property_id;

                        String selectQuestion_new = selectQuestion + " and attempt_status!='ANS'";
                        if (sqlfile.Quiz_Count(selectQuestion_new) == 0) {
                            sqlfile.Clear_Answer(selectQuestion);
                        }
                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    }
                }else if (attempt_ans > 0){
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 position : " + position);
                    // Item 0 with open questions becomes the opening point. It arms new_check and
                    // sets position_chk to 1, which stops later items from storing their own
                    // position until item 0 is bound again.
                    if (position == 0) {
                        new_check = 1;
                        position_chk = 1;
                        // Both edits are committed synchronously, one after the other, under the
                        // same key.
                        sessionPrefsEditor.remove(open_position).commit();
                        sessionPrefsEditor.putInt(open_position, position).commit();
                        Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);
                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    } else {
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 new_check: " + new_check);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 check: " + check);
                        // Example: position 1, seq order 2, new_check 0. Pass 0 only sets
                        // new_check. Pass 1 makes lock 1, which equals seq - 1, so with no failed
                        // score the item shows unlock, stores position 1 and sets check.
                        if (new_check == 1) {
                            // Once one item has been opened this way, check stays 1, so every
                            // later pass and item shows lock until item 0 resets the flags.
                            if (check != 1) {
                                lock++;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 lock: " + lock);
                                int session_seq_enable_chk_ = session_seq_enable_chk - 1;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 session_seq_enable_chk: " + session_seq_enable_chk_);
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 quiz_pass_chk: " + quiz_pass_chk);
                                // The item opens when the passes counted in this bind reach one
                                // less than its sequence order, and no item bound since item 0 has
                                // scored below its cutoff.
                                if (lock == session_seq_enable_chk_ && quiz_pass_chk != 1) {
                                    check = 1;
                                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans > 0 position_chk: " + position_chk);
                                    if (position_chk != 1) {
                                        position_chk = 2;
                                        sessionPrefsEditor.remove(open_position).commit();
                                        sessionPrefsEditor.putInt(open_position, position).commit();
                                        Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);
                                    }
                                    holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                                }else{
                                    holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                }
                            }else{
                                holder.seq_enable_icon.setImageResource(R.drawable.lock);
                            }
                        } else {
                            new_check = 1;
                        }
                    }
                }
            }
            // The stored position is read back here only for the log.
            int sessionposition = sessionPreferences.getInt(open_position, 0);
            Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else session_position : " +sessionposition);
        } else {
            if (horizontalList.get(position).getProperty_lock_enable() == 1) {
                holder.password_iv.setImageResource(R.drawable.key);
            }
        }
        }
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the current position, so an item's id changes when filtering moves it.
        return position;
    }
    // Keeps only the properties whose name contains the given text
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so matching ignores case as that
        // locale defines it.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            // Empty text restores every item in its original order.
            horizontalList.addAll(arraylist);
        } else {
            for (CourseSessionPropertiesModel wp : arraylist) {
                if (wp.getProperty_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }
        }
        // Redraws every visible row. When item 0 is on screen it is rebound, which resets the
        // sequence flags.
        notifyDataSetChanged();
    }
}
