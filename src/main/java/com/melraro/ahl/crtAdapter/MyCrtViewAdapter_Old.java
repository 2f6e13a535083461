/*
 * Binds a list of CRT course rows into a RecyclerView and lets a search narrow it. The constructor
 * keeps the caller's list as the displayed list and copies it into arraylist, and filter rebuilds
 * the displayed list from that copy in place. Each bound row is paired with the ScheduledCourses
 * entry at the row's index in the copy. That entry's dmode_id, its quiz counts from Quiz_Sqlfile
 * and its meeting URL set the status text, the status background and the meeting button. Tapping
 * the button runs MyTask, which probes the URL off the main thread and then opens either the URL
 * or a search for it.
 */
package com.melraro.ahl.crtAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MyCrtViewAdapter_Old extends RecyclerView.Adapter<MyCrtViewAdapter_Old.CCViewHolder>{
    protected Context context;
    /**
     * Static, so it is shared by every instance: each constructor call replaces it, and rows of
     * any adapter report clicks to the listener given last.
     */
    private static RecyclerViewClickListener itemListener;
    /**
     * The displayed rows: this is the caller's own list, so filter clears and refills the caller's
     * list, and that list must be modifiable.
     */
    List<CRT> horizontalList = Collections.emptyList();
    String meeting_url_chk="";
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    Quiz_Sqlfile sqlfile;
    LayoutInflater layoutInflater,inflater;
    /**
     * Unfiltered copy of the rows taken at construction; filter always rebuilds from it, and its
     * indexes line up with horizontalList_.
     */
    private ArrayList<CRT> arraylist;
    public MyCrtViewAdapter_Old(Context context, List<CRT> horizontalList,ArrayList<ScheduledCourses> horizontalList_, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 "+horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        MyCrtViewAdapter_Old.itemListener=itemListener;
        this.horizontalList_ = horizontalList_;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(horizontalList);
        sqlfile = new Quiz_Sqlfile(this.context);

    }
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.crt, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so the index is the row's place in the
                // current, possibly filtered, list rather than where it was when the holder was
                // made.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size",horizontalList.size()+"");
        if(horizontalList.size()>0) {
            if (horizontalList.get(position).getPre_reading_enable() == 0) {
                holder.logo.setImageResource(R.drawable.hide);
            } else
            {
                holder.logo.setImageResource(horizontalList.get(position).getImage());
            }
            holder.logo.setImageResource(horizontalList.get(position).getImage());
            holder.title.setText(horizontalList.get(position).getCname());
            holder.startdate.setText(horizontalList.get(position).getStart_date());
            holder.enddate.setText(horizontalList.get(position).getEnd_date());
            holder.status.setText(horizontalList.get(position).getStatus());
            // Puts back the layout's own background captured in the holder, because a recycled
            // view may still carry a rounded_corner drawable set for an earlier row; the branches
            // below replace it where needed.
            holder.status.setBackgroundDrawable(holder.statusBackground);
            holder.cname.setText(horizontalList.get(position).getTitle());
            // indexOf gives the row's place in the unfiltered copy, which matches horizontalList_;
            // duplicate equal rows all get the first index, and a row not found falls back to the
            // on-screen position.
            int scheduledPosition = arraylist.indexOf(horizontalList.get(position));
            if (scheduledPosition < 0) {
                scheduledPosition = position;
            }
            final String user_id = String.valueOf(horizontalList_.get(scheduledPosition).getUser_id());
            final String dmode_id = String.valueOf(horizontalList_.get(scheduledPosition).getDmode_id());
            final String schedule_course_id = String.valueOf(horizontalList_.get(scheduledPosition).getSchedule_course_id());
            final String course_id = String.valueOf(horizontalList_.get(scheduledPosition).getCourse_id());
            // String.valueOf turns a null URL into the text "null", so only an empty string later
            // disables the meeting button.
            meeting_url_chk = String.valueOf(horizontalList_.get(scheduledPosition).getMeeting_url());
            if (dmode_id.equals("2") || dmode_id.equals("3")) {
                holder.cname.setVisibility(View.VISIBLE);
                holder.batch.setVisibility(View.VISIBLE);
            }
            if (horizontalList.get(position).getStatus().endsWith("In Progress")) {
                // Plain SQL text that is reused with an attempt_status condition appended, e.g.
                // dmode_id=2 and schedule_course_id=5 and course_id=9 and attempt_status!='ANS'.
                String where = "" + "dmode_id=" + dmode_id + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;
                Log.i("", " Crt ans where: " + where);
                Log.i("", " Crt ans Count: " + sqlfile.Quiz_Count(where + " and attempt_status=='ANS'"));

                // Completed only when the course has quiz rows and none of them is left unanswered
                if (sqlfile.Quiz_Count(where) == 0) {
                    holder.status.setText("In Progress");
                    holder.status.setBackgroundResource(R.drawable.rounded_corner1);
                } else {
                    if (sqlfile.Quiz_Count(where + " and attempt_status!='ANS'") == 0)
                        holder.status.setText("Completed");
                    else {
                        holder.status.setText("In Progress");
                        holder.status.setBackgroundResource(R.drawable.rounded_corner1);
                    }
                }
            }
            if (horizontalList.get(position).getStatus().endsWith("Expired")) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner2);
            }
            if (horizontalList.get(position).getStatus().endsWith("UpComing")) {
                holder.status.setText("UpComing ");
                holder.status.setBackgroundResource(R.drawable.rounded_corner2);
            }

            // The button shows only for dmode_id 8 and is hidden in every other case, so a
            // recycled view never keeps it from another row.
            if (dmode_id.equals("8")){
                holder.meet_bt.setVisibility(View.VISIBLE);
            }
            else {
                holder.meet_bt.setVisibility(View.GONE);
            }
            // The dmode_id checks run after the status checks and win, e.g. dmode_id 6 with an
            // Expired status ends with the text Take Survey on the rounded_corner background.
            if (dmode_id.equals("19")) {
                holder.status.setText("Update");
                holder.status.setBackgroundResource(R.drawable.rounded_corner);
            }
            if (dmode_id.equals("6")) {
                holder.status.setText("Take Survey");
                holder.status.setBackgroundResource(R.drawable.rounded_corner);
            }
            if (meeting_url_chk.equals("")) {
                holder.meet_bt.setEnabled(false);
            }
            else {
                holder.meet_bt.setEnabled(true);
            }
            // meeting_url_chk is one field shared by all rows and ends up holding the last bound
            // row's URL, so the click hands this row's URL to the task, which keeps its own copy.
            final String meetingUrl = meeting_url_chk;
            holder.meet_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyTask().execute(meetingUrl);
                }
            });


        }



    }
    // Checks the meeting URL with a HEAD request; opens it if reachable, otherwise opens a web search for it
    private class MyTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute, so the intent opens the same URL that
         * was probed.
         */
        private String url;

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Boolean doInBackground(String... params) {
            url = params[0];
            try {
                // A static setting that turns off redirect following for all HttpURLConnection use
                // in the process, so a 301 or 302 reply is not 200 and leads to the search page.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // Only HTTP 200 counts as reachable; any other code, or any exception such as a
                // malformed URL or no network, gives false.
                boolean connected = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
                return connected;

            } catch (Exception e) {

                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result==true) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                Log.i("", " status ans where: " + url);

            }
            else {
                // Uri.encode escapes the URL so it fits in the q parameter, e.g. a space becomes
                // %20.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?q="+Uri.encode(url)));
                context.startActivity(intent);
                Log.i("", " status ans where: " + url);
            }
        }
    }
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView title, startdate, enddate, status, cname, batch;
        Button meet_bt;
        Drawable statusBackground;
        public CCViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            startdate = itemView.findViewById(R.id.sdate);
            enddate = itemView.findViewById(R.id.edate);
            meet_bt = itemView.findViewById(R.id.meet_bt);
            status = itemView.findViewById(R.id.status);
            statusBackground = status.getBackground();
            cname = itemView.findViewById(R.id.textView3);
            batch = itemView.findViewById(R.id.cname);
        }
    }
    /**
     * Lowercases the query with the default locale; an empty query restores every row. Otherwise a
     * row is kept when its title, start date, end date or status contains the query, tested in
     * that order with else-if so each row is added once. getTitle is the value shown in the cname
     * view.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (CRT wp : arraylist) {
                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);

                }
                else if (wp.getStart_date().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);

                }
                else if (wp.getEnd_date().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);

                }
                else if (wp.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);

                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not tied to a row's data and changes when filtering
        // moves rows.
        return i;
    }
}
