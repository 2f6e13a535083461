/*
 * Binds course sessions to RecyclerView rows. Each row shows the session's image and name, a key
 * icon when its pass lock is 1, and, when its enable_nextscreen_sequence entry is 1, a lock,
 * unlock or lock_completed icon worked out from two CourseSessions_Sqlfile lookups. The icon
 * decision walks rows top-down and carries flags in fields from one bind to the next, so the order
 * in which RecyclerView binds rows changes the result. While binding, it may clear stored quiz
 * answers through Quiz_Sqlfile and write a row position into the loginData preferences. filter
 * narrows the shown rows by name against a snapshot taken in the constructor, and taps reach the
 * listener with the row's layout position.
 */
package com.melraro.ahl.sessionList;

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

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.CCViewHolder> {


    LayoutInflater layoutInflater;
    /**
     * Rows currently shown. This is the same list object the caller passed in, so filter clears
     * and refills the caller's list too.
     */
    List<CourseSessionsModel> horizontalList = Collections.emptyList();
    List<CourseSessions> horizontalList_ = Collections.emptyList();
    int cutoff_score;
    protected Context context;
    /**
     * Per instance, so each SessionAdapter reports clicks to the listener it was built with.
     */
    private RecyclerViewClickListener itemListener;
    CourseSessions_Sqlfile dbHandler;
    /**
     * check, new_check, position_chk and quiz_pass_chk are fields, so they keep their values from
     * one onBindViewHolder call to the next until row 0 is bound again. A row's icon therefore
     * depends on the rows bound before it since then.
     */
    int course_id,dmode_id,session_id,user_id,lock = 1,check = 0,new_check =0,position_chk = 0,quiz_pass_chk=0,session_seq_order_id;
    /**
     * One flag per row of the full list, indexed by the row's place in arraylist; 1 turns on the
     * icon logic in onBindViewHolder, and any other value leaves only the key icon.
     */
    int[] enable_nextscreen_sequence;
    Quiz_Sqlfile sqlfile;

    /**
     * Snapshot of every row, taken once in the constructor; filter rebuilds horizontalList from
     * it, so rows added to horizontalList later disappear on the next filter call.
     */
    private ArrayList<CourseSessionsModel> arraylist;
    LayoutInflater inflater;
    private SharedPreferences session_sharedPreferences;
    private SharedPreferences.Editor sessionPreferences_editor;

    /**
     * Key under which a row position is written to the loginData preferences.
     */
    String open_position = "";

    public SessionAdapter(Context context, List<CourseSessionsModel> horizontalList,ArrayList<CourseSessions> horizontalList_, int[] enable_nextscreen_sequence,RecyclerViewClickListener itemListener){
       this.context=context;
       dbHandler = new CourseSessions_Sqlfile(this.context);
       layoutInflater=LayoutInflater.from(this.context);
       this.horizontalList=horizontalList;
       this.itemListener = itemListener;
       this.horizontalList_=horizontalList_;
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;



        Log.i(""," Pro::- SessionAdapter horizontalList values: "+this.horizontalList);

        session_sharedPreferences = this.context
                .getSharedPreferences("loginData", Context.MODE_PRIVATE);
        // One editor is kept for the adapter's life; every write below uses commit, which writes
        // synchronously on the binding thread.
        sessionPreferences_editor = session_sharedPreferences.edit();

        //Quiz Data
        sqlfile = new Quiz_Sqlfile(this.context);
        inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<CourseSessionsModel>();
        this.arraylist.addAll(this.horizontalList);
    }




    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.sessionlist,parent,false);
        final CCViewHolder ccViewHolder=new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is the row's place in the filtered horizontalList, not in the
                // full list, so a listener mapping it to data has to use the filtered list.
                itemListener.onRecycleViewClick(view,ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        holder.logo.setImageResource(horizontalList.get(position).getImage());
        holder.session_name.setText(horizontalList.get(position).getSession_name());
        // These fields are overwritten on every bind and hold the last bound row's values;
        // session_seq_order_id is read in the score branch below.
        user_id = horizontalList.get(position).getUser_id();
        dmode_id = horizontalList.get(position).getDmode_id();
        course_id = horizontalList.get(position).getCourse_id();
        session_id = horizontalList.get(position).getSession_id();
        cutoff_score = horizontalList.get(position).getCutoff_score();
        session_seq_order_id = horizontalList.get(position).getSession_seq_order();


        Log.i(""," Pro::- SessionAdapter onBindViewHolder values " +
                "user id: "+horizontalList.get(position).getUser_id()+", " +
                "dmode_id: "+horizontalList.get(position).getDmode_id()+", " +
                "schedule course id: "+horizontalList.get(position).getSchedule_course_id()+", " +
                "course id: "+horizontalList.get(position).getCourse_id()+", " +
                "session id: "+horizontalList.get(position).getSession_id()+", " +
                "cut off score: "+horizontalList.get(position).getCutoff_score()+", " +
                "session seq order: "+horizontalList.get(position).getSession_seq_order()+", " +
                "pass lock: "+horizontalList.get(position).getPass_lock()+", " +
                "cut off score: "+horizontalList.get(position).getCutoff_score()+", " +
                "position: "+position+", " +
                "session name: "+horizontalList.get(position).getSession_name());

        // Indexed by the row's place in the full list, so the array must hold an entry for every
        // row or this throws.
        int original_index = arraylist.indexOf(horizontalList.get(position));
        // If the row isn't found in the snapshot, its shown position is used as the index instead.
        int session_seq_order_enable = enable_nextscreen_sequence[original_index >= 0 ? original_index : position];
        Log.i(" Pro::- "," Pro::- SessionAdapter session_seq_order_enable "+session_seq_order_enable);

        // A recycled holder keeps its previous icons, so both are cleared before this row sets its
        // own.
        holder.password_iv.setImageDrawable(null);
        holder.seq_enable_icon.setImageDrawable(null);
        if(horizontalList.get(position).getPass_lock() == 1){
                holder.password_iv.setImageResource(R.drawable.key);
        }

        // Row 0 begins a new top-down pass, so a rebind (after a search, say) starts from fresh flags.
        if (position == 0) {
            check = new_check = position_chk = quiz_pass_chk = 0;
        }
        //Adaptive Check
        if( session_seq_order_enable == 1) {
            // These locals shadow the fields of the same names; this lock starts at 0 on every
            // bind, so the field lock is left untouched.
            int user_id = horizontalList.get(position).getUser_id();
            int dmode_id = horizontalList.get(position).getDmode_id();
            int course_id = horizontalList.get(position).getCourse_id();
            int schedule_course_id = horizontalList.get(position).getSchedule_course_id();
            int session_id = horizontalList.get(position).getSession_id();
            int cutoff_score_chk = horizontalList.get(position).getCutoff_score();
            int session_seq_enable_chk = horizontalList.get(position).getSession_seq_order();
            int lock = 0;

            Log.i(" Pro::- "," Pro::- SessionAdapter position from dbhandler: "+position);
            // attempt_ans picks the branch: 0 goes to the score check, a positive value goes to
            // the sequence check, and a negative value sets no sequence icon.
            int attempt_ans = dbHandler.getAns_new(user_id, dmode_id, schedule_course_id, course_id, session_id);
            Log.i(" Pro::- "," Pro::- SessionAdapter attempt_ans from dbhandler: "+attempt_ans);
            int marks_gain = dbHandler.getGainScore_new(user_id, dmode_id, schedule_course_id, course_id, session_id);
            Log.i(" Pro::- "," Pro::- SessionAdapter marks_gain from dbhandler: "+marks_gain);

            // The body never reads i, so it runs position + 1 times on the same inputs, lock grows
            // by one on each pass that reaches an increment, and the icon set last wins.
            for(int i=0;i<=position;i++){
                Log.i(" Pro::- "," Pro::- SessionAdapter i: "+i);
                Log.i(" Pro::- "," Pro::- SessionAdapter position: "+position);
                Log.i(" Pro::- "," Pro::- SessionAdapter attempt_ans: "+attempt_ans);
                if(attempt_ans == 0){

                    Log.i(" Pro::- "," Pro::- SessionAdapter if marks_gain: "+marks_gain);
                    Log.i(" Pro::- "," Pro::- SessionAdapter if cutoff_score_chk: "+cutoff_score_chk);

                    // Worked example: at position 2 with marks_gain at or above the cutoff, lock
                    // goes 1, 2, 3, so the final icon is lock_completed only when
                    // session_seq_order_id is 3; otherwise it is lock.
                    if (marks_gain >= cutoff_score_chk) {
                        lock = lock + 1;
                        Log.i(" Pro::- "," Pro::- SessionAdapter if lock: "+lock);
                        Log.i(" Pro::- "," Pro::- SessionAdapter if session_seq_enable_chk: "+(session_seq_enable_chk-1) );

                        if(session_seq_order_id == lock){
                            holder.seq_enable_icon.setImageResource(R.drawable.lock_completed);
                        }else {
                            holder.seq_enable_icon.setImageResource(R.drawable.lock);
                        }

                    }
                    else {
                        // Stays 1 until row 0 is bound again. Later rows that reach the seq order
                        // comparison below then show lock instead of unlock.
                        quiz_pass_chk = 1;
                        //Delete old ANS data
                        String where = "user_id="+user_id+" and dmode_id="+dmode_id+" and schedule_course_id="+schedule_course_id+" and course_id="+course_id+" and session_id="+session_id;
                        // Old answers are cleared only when the query finds no rows for this
                        // session whose attempt_status is other than 'ANS'.
                        int where_fill_count = sqlfile.Quiz_Count(where+" and attempt_status!='ANS'");
                        if (where_fill_count == 0) {
                            sqlfile.Clear_Answer(where);
                        }
                        // The cleared session is the one to open next, so its tap finds its answers
                        // unfinished and opens it by the stored open position.
                        sessionPreferences_editor.putInt(open_position, position).commit();

                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    }
                }
                else if (attempt_ans > 0) {
                    Log.i(" Pro::- "," Pro::- SessionAdapter if else position : "+position);
                    if(position != 0) {
                        Log.i(" Pro::- "," Pro::- SessionAdapter if else new_check: "+new_check);
                        Log.i(" Pro::- "," Pro::- SessionAdapter if else check: "+check);
                        // If no earlier row has set new_check, this row's first pass only sets it
                        // and does not count toward lock.
                        if(new_check != 1) {
                            new_check = 1;
                        }
                        else {
                            // Once a row matches its sequence order, check stays 1, and every
                            // later pass in this row or in the rows after it shows lock until row
                            // 0 resets it.
                            if (check != 1) {
                                lock = lock + 1;
                                Log.i(" Pro::- "," Pro::- SessionAdapter if else lock: "+lock);
                                int session_seq_enable_chk1 = session_seq_enable_chk - 1;
                                Log.i(" Pro::- "," Pro::- SessionAdapter if else session_seq_enable_chk: "+session_seq_enable_chk1);
                                if(quiz_pass_chk == 1) {
                                    holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                }
                                else if((lock == (session_seq_enable_chk1))) {
                                    check = 1;

                                    // Skipped when row 0 has set position_chk to 1. The value 2
                                    // does not block a later store, but check = 1 already prevents
                                    // another match until row 0 is bound again.
                                    if (position_chk != 1) {
                                        position_chk = 2;
                                        sessionPreferences_editor.remove(open_position).commit();
                                        sessionPreferences_editor.putInt(open_position, position).commit();
                                        Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);

                                    }

                                    holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                                } else {
                                    holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                }

                            } else {
                                holder.seq_enable_icon.setImageResource(R.drawable.lock);
                            }
                        }

                    }
                    else {
                        // For row 0: new_check = 1 lets later rows count lock from their first
                        // pass, and position_chk = 1 stops them from replacing the position stored
                        // here.
                        new_check = 1;
                        position_chk = 1;
                        sessionPreferences_editor.remove(open_position).commit();
                        sessionPreferences_editor.putInt(open_position, position).commit();
                        Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: "+position);
                        holder.seq_enable_icon.setImageResource(R.drawable.unlock);
                    }

                }
            }
        }else {
            if(horizontalList.get(position).getPass_lock() == 1){
                holder.password_iv.setImageResource(R.drawable.key);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, so after filter the adapter shows fewer positions than
        // enable_nextscreen_sequence holds.
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the slot, not the session, so after filter the same id can name a
        // different session.
        return position;
    }

    /**
     * Looks up, once per inflated row, the views that onBindViewHolder writes to.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo,seq_enable_icon,seq_enable_notopen,seq_enable_completed,seq_enable_notopen_,seq_enable_completed_,seq_enable_open,password_iv,seq_enable_open_,password_iv_;
        TextView session_name,status;
        public CCViewHolder(View itemView) {
            super(itemView);

            logo= (ImageView) itemView.findViewById(R.id.imageView);
            session_name= (TextView) itemView.findViewById(R.id.textView);
            seq_enable_icon = (ImageView) itemView.findViewById(R.id.seq_enable_icon);
            password_iv = (ImageView) itemView.findViewById(R.id.password_iv);
        }
    }

    // Filters the list by session name
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so matching is a case-insensitive
        // substring test; a null argument throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // Empty text restores every row from the snapshot in its original order.
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (CourseSessionsModel wp : arraylist) {
                if (wp.getSession_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }}
        // Rebinding starts again from row 0, which resets the carried flags, so the icons are
        // recomputed for the filtered order.
        notifyDataSetChanged();
    }


}
