/*
 * Binds a list of subject rows into a RecyclerView, showing each row's name and image, a key icon
 * when the row is password-locked, and, when sequencing is on for that row, an icon chosen from
 * stored answer and score data. The constructor keeps the caller's list as the displayed list and
 * copies it into a snapshot; filter() rebuilds the displayed list from that snapshot and asks for
 * a full rebind. Each bind reads two values from dbHandler, may clear stored quiz answers through
 * sqlfile, and may write a row position into the "loginData" preferences. Several int fields carry
 * state between binds, so the icons depend on bind order.
 */
package com.melraro.ahl.sessionSubjectsList;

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

public class SessionSubjectsAdapter extends RecyclerView.Adapter<SessionSubjectsAdapter.CCViewHolder> {

    /**
     * Per instance, so each adapter uses the listener passed to its constructor.
     */
    private RecyclerViewClickListener itemListener;
    protected Context context;
    SessionSubjects_Sqlfile dbHandler;
    /**
     * The constructor replaces this with the caller's list itself, not a copy; filter() clears and
     * refills that same object, so the caller's list changes with every search.
     */
    List<SessionSubjectsModel> horizontalList = Collections.emptyList();
    LayoutInflater layoutInflater;
    /**
     * check, new_check, position_chk and quiz_pass_chk carry over from one bind to the next and
     * are reset only when row 0 is bound. The icon a row gets therefore depends on the order rows
     * were bound in since then.
     */
    int lock = 1, check = 0, new_check = 0, position_chk = 0, quiz_pass_chk = 0;
    /**
     * These fields are overwritten on each bind with the row just bound; onBindViewHolder works
     * from same-named locals declared later in the method, so the fields only reflect the last
     * bound row.
     */
    int user_id;
    int dmode_id;
    int course_id;
    int session_id;
    int property_id;
    int subject_id;
    int cutoff_score;
    int subject_seq_order_id;
    /**
     * Used as the preferences key under which onBindViewHolder stores a row position.
     */
    String open_position = "";
    /**
     * Opened on "loginData" in private mode; the editor is created once and reused for every write
     * in onBindViewHolder.
     */
    private SharedPreferences sessionPreferences;
    private SharedPreferences.Editor sessionPrefsEditor;
    /**
     * Indexed by each row's position in the construction snapshot, falling back to the adapter
     * position for rows not in the snapshot. filter() does not change this array.
     */
    int[] enable_nextscreen_sequence;

    Quiz_Sqlfile sqlfile;
    LayoutInflater inflater;
    /**
     * Snapshot of the list as passed to the constructor. filter() searches it and onBindViewHolder
     * maps rows back through it, so it keeps the original entries and order.
     */
    private ArrayList<SessionSubjectsModel> arraylist;

    /**
     * enable_nextscreen_sequence needs an entry for every index of the list passed here, or
     * onBindViewHolder throws ArrayIndexOutOfBoundsException; a null list throws at the addAll
     * below.
     */
    public SessionSubjectsAdapter(Context context, List <SessionSubjectsModel> horizontalList,int[] enable_nextscreen_sequence, RecyclerViewClickListener itemListener) {
        this.context = context;
        dbHandler=new SessionSubjects_Sqlfile(this.context);
        layoutInflater=LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
        Log.i("", " Pro::- SessionSubjectAdapter horizontalList values: " + this.horizontalList);
        Log.i("", " Pro::- SessionSubjectAdapter enable_nextscreen_sequence values: " + enable_nextscreen_sequence);

        sessionPreferences = this.context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        sessionPrefsEditor = sessionPreferences.edit();
        sqlfile = new Quiz_Sqlfile(this.context);
        inflater = LayoutInflater.from(this.context);
        // Copied before any filter() call can empty horizontalList, so the full set survives
        // searches.
        this.arraylist = new ArrayList<SessionSubjectsModel>();
        this.arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.sessionsubjectslist, parent, false);
        final CCViewHolder ccViewHolder=new CCViewHolder(view);
        // The listener reads getLayoutPosition at click time instead of capturing a position now,
        // because one holder is reused for many rows; the index it reports refers to the current,
        // possibly filtered, horizontalList.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }
    /**
     * Each call queries dbHandler twice, and in the sequence path it runs its loop body position +
     * 1 times, so a row far down the list does more work than row 0.
     */
    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        holder.logo.setImageResource(horizontalList.get(position).getImage());
        holder.subject_name.setText(horizontalList.get(position).getSubject_name());
        user_id=horizontalList.get(position).getUser_id();
        dmode_id=horizontalList.get(position).getDmode_id();
        course_id=horizontalList.get(position).getCourse_id();
        session_id=horizontalList.get(position).getSession_id();
        property_id=horizontalList.get(position).getProperty_id();
        subject_id=horizontalList.get(position).getSubject_id();
        cutoff_score=horizontalList.get(position).getSub_cutoff_score();
        subject_seq_order_id=horizontalList.get(position).getSubject_seq_order();
        Log.i("", " Pro::- SessionSubjectAdapter getGainScore values: " +
                horizontalList.get(position).getUser_id()+","+
                horizontalList.get(position).getDmode_id()+", " +
                horizontalList.get(position).getCourse_id()+", " +
                horizontalList.get(position).getSession_id()+", " +
                horizontalList.get(position).getProperty_id()+", " +
                horizontalList.get(position).getSubject_id()+", " +
                horizontalList.get(position).getSub_cutoff_score()+ ", " +
                horizontalList.get(position).getSubject_seq_order()+", " +
                position + ", " +horizontalList.get(position).getSubject_name());
        // indexOf compares with equals, mapping a filtered row back to its snapshot index.
        // Example: if a search leaves only the snapshot's third entry, position 0 gives seq_index
        // 2 and enable_nextscreen_sequence[2] is read; a result of -1 falls back to position.
        int seq_index=arraylist.indexOf(horizontalList.get(position));
        int session_seq_order_enable=enable_nextscreen_sequence[seq_index>=0?seq_index:position];
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter session_seq_order_enable "+session_seq_order_enable);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter password lock enable "+horizontalList.get(position).getSubject_lock_enable());
        final int user_id=horizontalList.get(position).getUser_id();
        final int dmode_id=horizontalList.get(position).getDmode_id();
        final int schedule_course_id=horizontalList.get(position).getSchedule_course_id();
        final int course_id=horizontalList.get(position).getCourse_id();
        final int session_id=horizontalList.get(position).getSession_id();
        final int property_id=horizontalList.get(position).getProperty_id();
        final int subject_id=horizontalList.get(position).getSubject_id();
        final int cutoff_score=horizontalList.get(position).getSub_cutoff_score();
        int subject_seq_order_id=horizontalList.get(position).getSubject_seq_order();
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter position from dbhandler: " +position);
        // Both values come from dbHandler for this row's six ids. The loop below takes either the
        // ans_new == 0 path or the ans_new > 0 path, and a negative ans_new leaves the sequence
        // icon as the recycled holder had it.
        final int ans_new=dbHandler.getAns_new(user_id,dmode_id,course_id,session_id,property_id,subject_id);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter attempt_ans from dbhandler: " +ans_new);
        final int marks_gain= dbHandler.getGainScore_new(user_id,dmode_id,course_id,session_id,property_id,subject_id);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter marks_gain from dbhandler: " +marks_gain);

        // Set both ways because holders are recycled: without the null branch, a row could keep
        // the key from the row previously bound into this holder.
        if(horizontalList.get(position).getSubject_lock_enable()==1){
                holder.password_iv.setImageResource(R.drawable.key);
        }
        else {
                holder.password_iv.setImageDrawable(null);
        }
        // Row 0 begins a new top-down pass, so a rebind (after a search, say) starts from fresh flags.
        if (position == 0) {
            check = new_check = position_chk = quiz_pass_chk = 0;
        }
        if(session_seq_order_enable==1) {
            // This local counter is separate from the lock field. The loop variable i appears only
            // in logging, so every pass sees the same ans_new, marks_gain and cutoff_score, and
            // only the flags the passes themselves change differ.
            int lock=0;
            for(int i=0;i<=position;i++) {
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter i: " + i);
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter position: " + position);
                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans: " + ans_new);
                if(ans_new==0) {
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if marks_gain: " + marks_gain);
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if cutoff_score_chk: " +cutoff_score);
                    // In the passing case lock ends at position + 1, and since every pass resets
                    // the icon, the last pass decides it. Example: position 2 with seq order 3
                    // gives lock 1, 2, 3 and ends on lock_completed; seq order 2 matches on the
                    // second pass, but the third pass sets unlock.
                    if (marks_gain >= cutoff_score) {
                        lock++;
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if lock: " + lock);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if subject_seq_enable_chk: " +( subject_seq_order_id - 1));
                        if (subject_seq_order_id == lock) {
                            holder.seq_enable_icon.setImageResource(R.drawable.lock_completed);
                        } else {
                            holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                        }
                    } else {
                        // Cleared only when row 0 is bound again. Until then, later rows in the
                        // ans_new > 0 path show the lock icon even on a sequence match.
                        quiz_pass_chk = 1;
                        String where = "user_id=" + user_id + " and dmode_id=" + dmode_id + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id + " and subject_id=" + subject_id;
                        // Counts this subject's rows whose attempt_status is not 'ANS'. It runs on
                        // every loop pass, so the count and any clearing repeat position + 1
                        // times.
                        int quiz_count = sqlfile.Quiz_Count(where + " and attempt_status!='ANS'");
                        // Every question answered without passing: clear the answers so the quiz can be retaken
                        if (quiz_count == 0) {
                            sqlfile.Clear_Answer(where);
                        }
                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    }
                }
                else if(ans_new>0) {
                    Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else position : " + position);
                    // For a later row, the first pass with new_check 0 only sets new_check, so
                    // counting starts on the next pass. Example: position 2, seq order 3, all
                    // flags 0: pass 0 sets new_check, pass 1 gives lock 1 (no match with 2, so the
                    // lock icon), pass 2 gives lock 2, which matches, sets check, stores 2 and
                    // ends on unlock.
                    if (position != 0) {
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else new_check: " + new_check);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else check: " + check);
                        if (new_check == 1) {
                            if (check != 1) {
                                lock++;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else lock: " + lock);
                                int subject_seq_enable_chk = subject_seq_order_id - 1;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else subject_seq_enable_chk: " + subject_seq_enable_chk);
                                if (lock == subject_seq_enable_chk) {
                                    if(quiz_pass_chk != 1) {
                                        // check stays 1 until row 0 is bound again, so every later
                                        // pass and row in this path gets the lock icon. With seq
                                        // order 2 in the example above, the match on pass 1 is
                                        // overwritten by lock on pass 2.
                                        check = 1;
                                        // position_chk is 1 only after row 0 took the ans_new > 0
                                        // path; the position row 0 stored is then kept, and later
                                        // matches do not overwrite it.
                                        if (position_chk != 1) {
                                            position_chk = 2;
                                            // commit writes to storage before returning, so each
                                            // bind that reaches here waits on that write.
                                            sessionPrefsEditor.remove(open_position).commit();
                                            sessionPrefsEditor.putInt(open_position, position).commit();
                                            Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);
                                        }
                                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                                    }
                                    else {
                                        holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                    }
                                } else {
                                    holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                }
                            } else {
                                holder.seq_enable_icon.setImageResource(R.drawable.lock);
                            }
                        } else {
                            new_check = 1;
                        }
                    } else {
                        // Row 0 with answers recorded always unlocks and records position 0.
                        // Setting position_chk to 1 stops later rows from replacing that stored
                        // position.
                        position_chk = 1;
                        new_check = 1;
                        sessionPrefsEditor.remove(open_position).commit();
                        sessionPrefsEditor.putInt(open_position, position).commit();
                        Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);
                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    }
                }
            }
        }
        else {
            // Clears any sequence icon left in a recycled holder, since this path sets none.
            holder.seq_enable_icon.setImageDrawable(null);
            if(horizontalList.get(position).getSubject_lock_enable()==1){
                holder.password_iv.setImageResource(R.drawable.key);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so after filter() the same subject can get a different id.
        return position;
    }

    public class CCViewHolder extends RecyclerView.ViewHolder{

        ImageView logo, password_iv_,seq_enable_icon,seq_enable_completed,seq_enable_open,seq_enable_notopen
                , seq_enable_completed_,seq_enable_open_,seq_enable_notopen_;
        ImageView password_iv;
        TextView subject_name;

        /**
         * Views are looked up once per inflated row and reused on every bind of this holder.
         */
        public CCViewHolder(View itemView) {
            super(itemView);
            seq_enable_icon = (ImageView) itemView.findViewById(R.id.seq_enable_icon);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            subject_name = (TextView) itemView.findViewById(R.id.textView);
            password_iv = (ImageView) itemView.findViewById(R.id.password_iv);

        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed, possibly filtered list, not the snapshot.
        return horizontalList.size();
    }

    // Filters the list by subject name
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so matching ignores case as that
        // locale defines it; a null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        // Empties the caller's list object held since construction while the snapshot stays
        // intact, so each search starts from every original entry. Example: typing "ma" and then
        // "mat" still scans the full snapshot for "mat".
        horizontalList.clear();
        // An empty query restores every snapshot entry in its original order.
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        }
        else
        {
            for (SessionSubjectsModel wp : arraylist)
            {
                // Substring match, kept in snapshot order; an entry whose name is null throws
                // NullPointerException here.
                if (wp.getSubject_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    horizontalList.add(wp);
                }
            }
        }
        // Rebinds every row; positions shift, which is why onBindViewHolder maps rows back through
        // the snapshot.
        notifyDataSetChanged();
    }
}
