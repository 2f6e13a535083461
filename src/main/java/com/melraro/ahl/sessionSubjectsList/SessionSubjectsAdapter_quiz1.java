/*
 * Lists quiz questions in a RecyclerView, each row showing its 1-based number followed by the
 * question text parsed from HTML. Binding reads only quesList, and a click reports the row's
 * current layout position to itemListener and gives that row the selected background.
 */
package com.melraro.ahl.sessionSubjectsList;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SessionSubjectsAdapter_quiz1 extends RecyclerView.Adapter<SessionSubjectsAdapter_quiz1.CCViewHolder> {


    /**
     * These fields and the preference and database handles below are set up by this adapter, but
     * its methods shown here read only quesList, quest and itemListener.
     */
    int user_id, dmode_id, course_id, session_id, property_id, subject_id, cutoff_score, subject_seq_order_id;
    List<SessionSubjectsModel> horizontalList = Collections.emptyList();
    List<Question_model> quesList;
    Question_model currentQ;
    SessionSubjects_Sqlfile dbHandler;
    protected Context context;
    /**
     * Per instance, so each adapter uses the listener set by its own constructor.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater layoutInflater;

    private SharedPreferences sessionPreferences;
    private SharedPreferences.Editor sessionPrefsEditor;
    Quiz_Sqlfile sqlfile;
    LayoutInflater inflater;
    private ArrayList<SessionSubjectsModel> arraylist;
    String participant_name;
    int lock = 1, check = 0, new_check = 0, position_chk = 0, quiz_pass_chk = 0;
    String open_position = "";

    int[] enable_nextscreen_sequence;
    /**
     * Overwritten on every bind, so it holds the text of the row bound last.
     */
    String quest;


    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView qus_tv;


        public CCViewHolder(View view) {
            super(view);

            qus_tv=(TextView) view.findViewById(R.id.qus_tv);

        }




    }



    /**
     * quesList is kept by reference, so getItemCount and binding always reflect its current
     * contents.
     */
    public SessionSubjectsAdapter_quiz1(Context context, List<Question_model> quesList ,RecyclerViewClickListener itemListener){
        this.context = context;
        dbHandler = new SessionSubjects_Sqlfile(this.context);
        this.layoutInflater = LayoutInflater.from(this.context);

        this.itemListener = itemListener;
       this.quesList =quesList;
        sessionPreferences = this.context.getSharedPreferences("loginData", 0);
        sessionPrefsEditor = sessionPreferences.edit();

        sqlfile = new Quiz_Sqlfile(context);

    }

    @Override
    public SessionSubjectsAdapter_quiz1.CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = layoutInflater.inflate(R.layout.activity_quiz_adapter, viewGroup, false);
        final SessionSubjectsAdapter_quiz1.CCViewHolder ccViewHolder = new SessionSubjectsAdapter_quiz1.CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first, and only then is the tapped row's background
                // changed to the selected drawable.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
                ccViewHolder.qus_tv.setBackgroundResource(R.drawable.list_bg_quiz_selected);
            }
        });
        return ccViewHolder;

    }

    @Override
    public void onBindViewHolder(final SessionSubjectsAdapter_quiz1.CCViewHolder holder, final int position) {

         quest =quesList.get(position).getQuiz_text().toString();
        Log.i("quest","quest "+quest);

        // The number is position + 1, so position 0 reads "1.  " followed by the question.
        // Html.fromHtml turns the appended <br/> into a line break, and string concatenation keeps
        // only the text of the parsed result.
        holder.qus_tv.setText((position+1) +".  "+ Html.fromHtml(quest+"<br/>"));


    }


    @Override
    public int getItemCount() {
        return quesList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


}
