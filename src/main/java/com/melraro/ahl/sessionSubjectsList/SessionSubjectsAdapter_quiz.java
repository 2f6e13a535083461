/*
 * Shows one row per subject in a RecyclerView, with the subject name, an optional participant
 * name, a key icon and a sequence icon (lock, unlock or completed). The constructor keeps the
 * given list for display and copies it into arraylist as the full set. filter rebuilds the display
 * list from that copy, and clicks report the row's current layout position to itemListener.
 * onBindViewHolder reads two values per row from dbHandler and updates adapter-wide counters that
 * are reset only when row 0 is bound. Depending on those values it may clear stored answers
 * through sqlfile and may save a row position into the "loginData" preferences under
 * open_position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SessionSubjectsAdapter_quiz extends RecyclerView.Adapter<SessionSubjectsAdapter_quiz.CCViewHolder> {


    /**
     * Each bind overwrites these with the bound row's values. onBindViewHolder shadows most of
     * them with locals, but its loop reads subject_seq_order_id from here, so that field always
     * holds the sequence order of the row being bound.
     */
    int user_id, dmode_id, course_id, session_id, property_id, subject_id, cutoff_score, subject_seq_order_id;
    /**
     * The list shown on screen; the constructor replaces this empty default with the caller's
     * list, and filter later clears and refills that same list.
     */
    List<SessionSubjectsModel> horizontalList = Collections.emptyList();
    SessionSubjects_Sqlfile dbHandler;
    protected Context context;
    /**
     * Each adapter keeps its own click listener.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;

    private SharedPreferences sessionPreferences;
    private SharedPreferences.Editor sessionPrefsEditor;
    Quiz_Sqlfile sqlfile;
    LayoutInflater inflater;
    /**
     * A separate copy of the full list, taken in the constructor, so filter can rebuild the
     * display list after clearing it. Rows are matched back to it by indexOf. Because
     * SessionSubjectsModel does not override equals, that match is by object identity.
     */
    private ArrayList<SessionSubjectsModel> arraylist;
    String participant_name;
    /**
     * These counters are kept across onBindViewHolder calls and reset only when row 0 is bound, so
     * a row's icon depends on which rows were bound before it since then and in what order. The
     * field lock is shadowed by a local in onBindViewHolder.
     */
    int lock = 1, check = 0, new_check = 0, position_chk = 0, quiz_pass_chk = 0;
    /**
     * Used as the SharedPreferences key when a row position is saved during binding.
     */
    String open_position = "";

    //per subject sequential enable flag
    int[] enable_nextscreen_sequence;


    /**
     * Looks up the row's views once per inflated layout; onBindViewHolder then sets only
     * subject_name, participant_name, seq_ll, password_iv and seq_enable_icon.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tab_bg_ll;
        LinearLayout seq_ll;
        ImageView seq_enable_completed, seq_enable_completed_, seq_enable_open, seq_enable_open_, seq_enable_notopen, seq_enable_notopen_;
        TextView subject_name,participant_name;
        ImageView logo,password_iv,password_iv_,seq_enable_icon;


        public CCViewHolder(View view) {
            super(view);
            tab_bg_ll = (LinearLayout) view.findViewById(R.id.tab_bg);
            seq_ll = (LinearLayout) view.findViewById(R.id.seq_ll);
            seq_enable_icon=(ImageView)view.findViewById(R.id.seq_enable_icon);
            subject_name = (TextView) view.findViewById(R.id.textView);
            participant_name = (TextView) view.findViewById(R.id.title);
            password_iv = (ImageView) view.findViewById(R.id.password_iv);

        }




    }



    /**
     * position_id is indexed by a row's place in the full, unfiltered list, so it needs at least
     * as many entries as data. data is kept by reference, so filter changes the caller's list and
     * that list must support clear and add.
     */
    public SessionSubjectsAdapter_quiz(Context context, List<SessionSubjectsModel> data, int[] position_id, String participant_name,RecyclerViewClickListener itemListener){
        this.context = context;
        dbHandler = new SessionSubjects_Sqlfile(this.context);
        this.layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = data;
        this.itemListener = itemListener;
        //adding set per subject screen enable sequence
        this.enable_nextscreen_sequence = position_id;
        this.participant_name = participant_name;

        Log.i("", " Pro::- SessionSubjectAdapter horizontalList values: " + horizontalList);
        Log.i("", " Pro::- SessionSubjectAdapter enable_nextscreen_sequence values: " + position_id);

        // This editor is used only during binding, to remove and rewrite the saved position.
        sessionPreferences = this.context.getSharedPreferences("loginData", 0);
        sessionPrefsEditor = sessionPreferences.edit();

        sqlfile = new Quiz_Sqlfile(context);
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<SessionSubjectsModel>();
        this.arraylist.addAll(horizontalList);
    }

    /**
     * The click handler captures the holder and asks for getLayoutPosition when the click happens,
     * so after filtering the listener receives an index into the filtered list, not the full one.
     */
    @Override
    public SessionSubjectsAdapter_quiz.CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = layoutInflater.inflate(R.layout.sessionsubjectslist_quiz, viewGroup, false);
        final SessionSubjectsAdapter_quiz.CCViewHolder ccViewHolder = new SessionSubjectsAdapter_quiz.CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;

    }

    /**
     * Fills one row, then decides its icons. The result depends on attempt_ans and marks_gain for
     * this row and on the check, new_check, position_chk and quiz_pass_chk values left by rows
     * bound earlier.
     */
    @Override
    public void onBindViewHolder(final SessionSubjectsAdapter_quiz.CCViewHolder holder, final int position) {

        holder.subject_name.setText(horizontalList.get(position).getSubject_name());
        user_id = horizontalList.get(position).getUser_id();
        dmode_id = horizontalList.get(position).getDmode_id();
        course_id = horizontalList.get(position).getCourse_id();
        session_id = horizontalList.get(position).getSession_id();
        property_id = horizontalList.get(position).getProperty_id();
        subject_id = horizontalList.get(position).getSubject_id();
        cutoff_score = horizontalList.get(position).getSub_cutoff_score();
        subject_seq_order_id = horizontalList.get(position).getSubject_seq_order();

        Log.i("", " Pro::- SessionSubjectAdapter getGainScore values: " + horizontalList.get(position).getUser_id() + "," + horizontalList.get(position).getDmode_id() + ", " + horizontalList.get(position).getCourse_id() + ", " + horizontalList.get(position).getSession_id() + ", " + horizontalList.get(position).getProperty_id() + ", " + horizontalList.get(position).getSubject_id() + ", " + horizontalList.get(position).getSub_cutoff_score() + ", " + horizontalList.get(position).getSubject_seq_order() + ", " + position + ", " + horizontalList.get(position).getSubject_name());

        // Maps the row back to its index in the full list so the sequence flag stays with the
        // subject after filtering. For example, if a search leaves only full-list row 3 on screen
        // at position 0, the flag is read from enable_nextscreen_sequence[3]. If the row is not
        // found, indexOf gives -1 and position is used instead.
        int seq_index = arraylist.indexOf(horizontalList.get(position));
        int seq_enable_chk = enable_nextscreen_sequence[seq_index >= 0 ? seq_index : position];
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter session_seq_order_enable " + seq_enable_chk);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter password lock enable " + horizontalList.get(position).getSubject_lock_enable());

        int marks_gain;
        // These locals shadow the same-named fields for the rest of the method and feed the
        // database queries and the condition string.
        int user_id = horizontalList.get(position).getUser_id();
        int dmode_id = horizontalList.get(position).getDmode_id();
        int schedule_course_id = horizontalList.get(position).getSchedule_course_id();
        int course_id = horizontalList.get(position).getCourse_id();
        int session_id = horizontalList.get(position).getSession_id();
        int property_id = horizontalList.get(position).getProperty_id();
        int subject_id = horizontalList.get(position).getSubject_id();
        int cutoff_score_chk = horizontalList.get(position).getSub_cutoff_score();
        int subject_seq_enable_chk = horizontalList.get(position).getSubject_seq_order();

        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter position from dbhandler: " + position);


        // attempt_ans picks the branch inside the loop: 0 compares marks_gain with the cutoff, and
        // any positive value takes the sequence-counter path. Negative values match neither branch
        // and leave the icon unchanged.
        int attempt_ans = dbHandler.getAns_new(user_id, dmode_id, course_id, session_id, property_id, subject_id);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter attempt_ans from dbhandler: " + attempt_ans);

        marks_gain = dbHandler.getGainScore_new(user_id, dmode_id, course_id, session_id, property_id, subject_id);
        Log.i(" Pro::- ", " Pro::- SessionSubjectAdapter marks_gain from dbhandler: " + marks_gain);



            // The participant name is shown only when dmode_id is 3 and the name is not empty.
            // participant_name must not be null, because equals is called on it.
            if (horizontalList.get(position).getDmode_id() == 3){
                holder.participant_name.setVisibility(View.VISIBLE);
                if (!participant_name.equals("")) {

                    holder.participant_name.setText(participant_name);

                } else {

                    holder.participant_name.setVisibility(View.GONE);
                }

            } else {
                holder.participant_name.setVisibility(View.GONE);
            }


            // Row 0 begins a new top-down pass, so a rebind (after a search, say) starts from fresh flags.
            if (position == 0) {
                check = new_check = position_chk = quiz_pass_chk = 0;
            }
            // With the sequence flag set, both the key icon and the sequence icon are decided.
            // Without it, seq_ll appears only to show the key when the lock is enabled.
            if (seq_enable_chk == 1) {
                holder.seq_ll.setVisibility(View.VISIBLE);
                if (horizontalList.get(position).getSubject_lock_enable() == 1) {
                    holder.password_iv.setImageResource(R.drawable.key);
                } else {
                    holder.password_iv.setImageDrawable(null);
                }
                    // This local counter starts at 0 on every bind. The loop runs position + 1
                    // times with the same attempt_ans and marks_gain, so it repeats the same
                    // branch and the last pass decides the icon. Example: at position 2 with a
                    // passing score, lock becomes 1, 2 and 3, and the icon ends as completed only
                    // if subject_seq_order_id is 3.
                    int lock=0;
                    for (int i = 0; i <= position; i++) {
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter i: " + i);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter position: " + position);
                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter attempt_ans: " + attempt_ans);

                        if (attempt_ans == 0) {
                            Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if marks_gain: " + marks_gain);

                            Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if cutoff_score_chk: " + cutoff_score_chk);


                            if (marks_gain >= cutoff_score_chk) {
                                lock++;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if lock: " + lock);
                                subject_seq_enable_chk = subject_seq_order_id - 1;
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if subject_seq_enable_chk: " + subject_seq_enable_chk);


                                if (subject_seq_order_id == lock) {

                                    holder.seq_enable_icon.setImageResource(R.drawable.lock_completed);

                                } else {

                                    holder.seq_enable_icon.setImageResource(R.drawable.unlock);

                                }
                            } else {

                                // Stays 1 on the adapter until row 0 is bound again, so the unlock
                                // branch below that requires quiz_pass_chk != 1 is not taken before
                                // then.
                                quiz_pass_chk = 1;
                                // Builds a condition string from this row's ids. The count adds
                                // the status test, while Clear_Answer gets the base condition.
                                // This runs on every pass of the loop, not just once per bind.
                                String str = "user_id=" + user_id + " and dmode_id=" + dmode_id + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id + " and subject_id=" + subject_id + "";
                                // clear stored answers once no question is left unanswered
                                if (sqlfile.Quiz_Count(str + " and attempt_status!='ANS'") == 0) {
                                    sqlfile.Clear_Answer(str);
                                }


                                holder.seq_enable_icon.setImageResource(R.drawable.unlock);

                            }

                        } else if (attempt_ans > 0) {

                            Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else position : " + position);

                            // Row 0 always takes the else branch below. It sets new_check and
                            // position_chk to 1, saves position 0 and shows unlock.
                            if (position != 0) {

                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else new_check: " + new_check);
                                Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else check: " + check);

                                // At a later row with new_check still 0, the first pass only sets
                                // it to 1, so lock starts counting on the next pass.
                                if (new_check == 1) {


                                    if (check == 1) {
                                        holder.seq_enable_icon.setImageResource(R.drawable.lock);

                                    } else {

                                        lock++;
                                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else lock: " + lock);
                                        subject_seq_enable_chk = subject_seq_order_id - 1;
                                        Log.i(" Pro::- ", " Pro::- SessionPropertyAdapter if else subject_seq_enable_chk: " + subject_seq_enable_chk);

                                        // lock equals the row's sequence order minus one only on
                                        // one pass. Example: position 1, new_check 1, check 0,
                                        // order 3: the first pass gives lock 1 (not 2, so lock
                                        // icon) and the second gives lock 2, which matches, so
                                        // check becomes 1 and the icon is unlock. Any later pass,
                                        // and any later row until row 0 is rebound, then shows
                                        // lock.
                                        if (lock == subject_seq_enable_chk && quiz_pass_chk != 1) {
                                            check = 1;

                                            // If row 0 already saved its position (position_chk
                                            // 1), nothing is written here; otherwise this row's
                                            // position is saved and position_chk becomes 2.
                                            if (position_chk == 1) {


                                            } else {

                                                position_chk = 2;

                                                // commit writes synchronously, so each of these
                                                // calls blocks during binding.
                                                sessionPrefsEditor.remove(open_position).commit();
                                                sessionPrefsEditor.putInt(open_position, position).commit();
                                                Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);


                                            }
                                            holder.seq_enable_icon.setImageResource(R.drawable.unlock);

                                        } else {

                                            holder.seq_enable_icon.setImageResource(R.drawable.lock);
                                        }
                                    }


                                } else {

                                    new_check = 1;

                                }


                            } else {

                                new_check = 1;

                                position_chk = 1;

                                sessionPrefsEditor.remove(open_position).commit();
                                sessionPrefsEditor.putInt(open_position, position).commit();
                                Log.i(" shared prefrences ", " Pro::- SessionPropertyAdapter shared prefrences  position: " + position);

                                holder.seq_enable_icon.setImageResource(R.drawable.unlock);

                            }
                        }
                }
            } else if (horizontalList.get(position).getSubject_lock_enable() == 1) {
                holder.seq_ll.setVisibility(View.VISIBLE);
                holder.password_iv.setImageResource(R.drawable.key);
            } else {

                holder.seq_ll.setVisibility(View.GONE);

            }

    }

    /**
     * Counts the filtered list, so the row count drops while a search is active.
     */
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    // Filters the list by subject name
    public void filter(String charText) {
        // Matching is a case-insensitive substring test in the default locale, and rows keep their
        // full-list order. Example: "Bio" becomes "bio" and keeps both "Biology" and
        // "Microbiology". An empty query restores every row.
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (SessionSubjectsModel cl : arraylist) {
                if (cl.getSubject_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(cl);
                }
            }
        }
        // Every visible row is rebound, starting at row 0 when it is on screen, which resets the
        // sequence counters.
        notifyDataSetChanged();
    }

    /**
     * The id is just the position, so ids move with the rows whenever the filter changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
