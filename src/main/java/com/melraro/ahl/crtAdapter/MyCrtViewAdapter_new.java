/*
 * Shows CRT course rows in the crt_new layout, with a search filter. The constructor keeps the
 * caller's list for display and copies it into arraylist, and filter rebuilds the displayed list
 * from that copy. Both binding and clicks map a displayed row back to its index in the copy. That
 * index picks the ScheduledCourses entry whose dmode_id decides whether the cname and batch views
 * show. MyTask holds a routine that probes the shared meeting URL field with a HEAD request and
 * then opens it.
 */
package com.melraro.ahl.crtAdapter;

import android.content.Context;
import android.content.Intent;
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

/**
 * Uses the crt_new layout and binds title, dates, status and cname. A row of horizontalList and the
 * row of horizontalList_ at its index in the unfiltered list are taken as the same course.
 */
public class MyCrtViewAdapter_new extends RecyclerView.Adapter<MyCrtViewAdapter_new.CCViewHolder>{
    protected Context context;
    /**
     * An instance field here, so each adapter reports clicks to its own listener.
     */
    private RecyclerViewClickListener itemListener;
    List<CRT> horizontalList = Collections.emptyList();
    /**
     * Overwritten on every bind with the bound row's meeting URL, or the text "null" when it has
     * none, so it holds the last bound row's value.
     */
    String meeting_url_chk="";
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    Quiz_Sqlfile sqlfile;
    LayoutInflater layoutInflater,inflater;
    /**
     * Unfiltered copy taken at construction; its indexes line up with horizontalList_.
     */
    private ArrayList<CRT> arraylist;
    int count=0;

    public MyCrtViewAdapter_new(Context context, List<CRT> horizontalList, ArrayList<ScheduledCourses> horizontalList_, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 "+horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener=itemListener;
        this.horizontalList_ = horizontalList_;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(horizontalList);
        sqlfile = new Quiz_Sqlfile(this.context);

    }
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.crt_new, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and given as the row's place in the
                // unfiltered list, which the click handler indexes, so a search keeps it right.
                itemListener.onRecycleViewClick(v, arraylist.indexOf(horizontalList.get(ccViewHolder.getLayoutPosition())));
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size",horizontalList.size()+"");
        if(horizontalList.size()>0) {

            holder.title.setText(horizontalList.get(position).getCname());
            holder.startdate.setText(horizontalList.get(position).getStart_date());
            holder.enddate.setText(horizontalList.get(position).getEnd_date());
            holder.cname.setText(horizontalList.get(position).getTitle());
            holder.status.setText(horizontalList.get(position).getStatus());
            // filter only ever adds entries taken from arraylist, so a filtered row is found here;
            // duplicate equal rows all get the first index and share one ScheduledCourses entry.
            int row = arraylist.indexOf(horizontalList.get(position));
            final String user_id = String.valueOf(horizontalList_.get(row).getUser_id());
            final String dmode_id = String.valueOf(horizontalList_.get(row).getDmode_id());
            final String schedule_course_id = String.valueOf(horizontalList_.get(row).getSchedule_course_id());
            final String course_id = String.valueOf(horizontalList_.get(row).getCourse_id());
            meeting_url_chk = String.valueOf(horizontalList_.get(row).getMeeting_url());
            // Both branches set visibility, so a recycled holder never keeps an earlier row's
            // state; INVISIBLE keeps the space these views take in the layout.
            if (dmode_id.equals("2") || dmode_id.equals("3")) {
                holder.cname.setVisibility(View.INVISIBLE);
                holder.batch.setVisibility(View.INVISIBLE);
            } else {
                holder.cname.setVisibility(View.VISIBLE);
                holder.batch.setVisibility(View.VISIBLE);
            }
        }



    }
    // Checks the meeting URL with a HEAD request; opens it if reachable, otherwise opens a web search for it
    private class MyTask extends AsyncTask<String, Void, Boolean> {


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // A static setting for every HttpURLConnection in the process; with redirects off,
                // a 301 or 302 reply is not 200 and counts as unreachable.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // Any non-200 code, or any exception such as a malformed URL or no network, gives
                // false.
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
                    // Uses meeting_url_chk as it stands when the task completes, not the argument
                    // passed to execute.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(meeting_url_chk));
                    context.startActivity(intent);
                    Log.i("", " status ans where: " + meeting_url_chk);

                }
                else {
                    // An unreachable URL opens a web search, with the URL escaped by Uri.encode as
                    // the query.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?q="+Uri.encode(meeting_url_chk)));
                    context.startActivity(intent);
                    Log.i("", " status ans where: " + meeting_url_chk);
                }
        }

        @Override
        protected void onPreExecute() {

        }
    }


    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo,img_download;
        TextView title, startdate, enddate, status, cname, batch;
        Button meet_bt;
        public CCViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imageView);
            img_download = itemView.findViewById(R.id.img_download);
            title = itemView.findViewById(R.id.title);
            startdate = itemView.findViewById(R.id.sdate);
            enddate = itemView.findViewById(R.id.edate);
            meet_bt = itemView.findViewById(R.id.meet_bt);
            status = itemView.findViewById(R.id.status);
            cname = itemView.findViewById(R.id.textView3);
            batch = itemView.findViewById(R.id.cname);
        }
    }
    /**
     * Empties and refills the caller's list in place, so that list must be modifiable. An empty
     * query restores all rows; otherwise a row matches if its title, start date, end date or
     * status contains the lowercased query, tested with else-if so each row is added once.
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
        // Returns the position, so ids change as filtering moves rows.
        return i;
    }
}
