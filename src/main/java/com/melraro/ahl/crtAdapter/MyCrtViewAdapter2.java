/*
 * Shows scheduled courses as RecyclerView rows and lets the user filter them and open a row's
 * meeting link. The constructor keeps the caller's CRT list as the shown list and also copies it
 * into arraylist; filter empties the shown list and refills it from that copy, then asks for a
 * full redraw. Each bind reads the course ids, asks Quiz_Sqlfile for counts that set the status
 * text and the download tint, and checks for a local course image. The meeting button starts
 * MyTask, which probes the URL off the main thread and then opens either the URL or a web search.
 * The fields meeting_url_chk and count are written on every bind.
 */
package com.melraro.ahl.crtAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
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
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Binds course rows. Each position takes its display fields from the CRT in horizontalList and its
 * ids from the ScheduledCourses at that CRT's index in the unfiltered list.
 */
public class MyCrtViewAdapter2 extends RecyclerView.Adapter<MyCrtViewAdapter2.CCViewHolder> {

    /**
     * This is the list the RecyclerView shows. The constructor replaces it with the caller's own
     * list, and filter clears and refills that same list in place.
     */
    List<CRT> horizontalList = Collections.emptyList();
    /**
     * Written by every bind, so it only ever holds the URL of the row bound most recently.
     */
    String meeting_url_chk = "";
    /**
     * Per instance, so each adapter delivers clicks to the listener it was built with.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * Indexed by a CRT's place in arraylist, so it must line up with the constructor's CRT list
     * entry for entry and hold at least as many items.
     */
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    protected Context context;
    /**
     * Goes up by one on each bind whose course has a zero NEW-excluding count. Nothing in this
     * class resets it, so binding the same row again adds again.
     */
    int count=0;
    LayoutInflater layoutInflater;
    /**
     * Copy of the CRT list taken at construction. Clearing horizontalList in filter leaves this
     * copy intact, so it is always the full set filter draws from.
     */
    private ArrayList<CRT> arraylist;
    LayoutInflater inflater;
    /**
     * Every count in this class comes from this object: status, download tint and the new-training
     * counter.
     */
    Quiz_Sqlfile sqlfile;


    /**
     * The CRT list is kept by reference and also copied. The ScheduledCourses list is cast to List
     * and kept as given.
     */
    public MyCrtViewAdapter2(Context context, List<CRT> horizontalList, ArrayList<ScheduledCourses> horizontalList_, RecyclerViewClickListener itemListener) {
        Log.i("crt data","  crt data: "+"2 "+horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.horizontalList_ = (List<ScheduledCourses>) horizontalList_;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(horizontalList);
        sqlfile= new Quiz_Sqlfile(context);
    }
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.crt, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, and the index reported is
                // that row's place in the unfiltered list, which the click handler reloads.
                itemListener.onRecycleViewClick(v, arraylist.indexOf(horizontalList.get(ccViewHolder.getLayoutPosition())));

            }
        });
        return ccViewHolder;

    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        Log.i("horizontalList size", horizontalList.size() + "");

        if (horizontalList.size() > 0){
            if (horizontalList.get(position).getPre_reading_enable() == 0){
                holder.logo.setImageResource(R.drawable.hide);
            }else {
                holder.logo.setImageResource(horizontalList.get(position).getImage());
            }

            holder.logo.setImageResource(horizontalList.get(position).getImage());
        holder.title.setText(horizontalList.get(position).getCname());
        holder.startdate.setText(horizontalList.get(position).getStart_date());
        holder.enddate.setText(horizontalList.get(position).getEnd_date());
        holder.status.setText(horizontalList.get(position).getStatus());
        // Puts back the drawable the holder captured when it was created. Without this, a recycled
        // row would keep a rounded_corner background that an earlier course set further down.
        holder.status.setBackgroundDrawable(holder.statusBackground);
        holder.cname.setText(horizontalList.get(position).getTitle());
        // horizontalList_ is read at the row's place in the unfiltered list, as the tap reports it.
        int row = arraylist.indexOf(horizontalList.get(position));
        String user_id = String.valueOf(horizontalList_.get(row).getUser_id());
        String dmodeid = String.valueOf(horizontalList_.get(row).getDmode_id());
        String sch_course_id = String.valueOf(horizontalList_.get(row).getSchedule_course_id());
        String course_id = String.valueOf(horizontalList_.get(row).getCourse_id());
        // A null meeting URL is kept as empty text, so the check below disables the button.
        meeting_url_chk = horizontalList_.get(row).getMeeting_url() == null ? "" : horizontalList_.get(row).getMeeting_url();
        // Visibility is reset first because holders are reused. Delivery modes 2 and 3 then hide
        // the name and batch views.
        holder.cname.setVisibility(View.VISIBLE);
        holder.batch.setVisibility(View.VISIBLE);
        if (dmodeid.equals("2") || dmodeid.equals("3")){
            holder.cname.setVisibility(View.INVISIBLE);
            holder.batch.setVisibility(View.INVISIBLE);
        }
        // When the CRT status ends in In Progress, the shown text depends on two counts. A zero
        // count for the course keeps In Progress. Otherwise, a zero count of non-ANS attempts
        // shows Completed on the default background. For example, a count of 4 with 0 non-ANS
        // gives Completed, while 4 with 1 non-ANS stays In Progress.
        if (horizontalList.get(position).getStatus().endsWith("In Progress")) {
            String stat_quen = "dmode_id="+dmodeid+" and schedule_course_id="+sch_course_id+" and course_id="+course_id;
            Log.i("", " Crt ans where: " + stat_quen);

            String answer_where = stat_quen + " and attempt_status=='ANS'";
            // The answered-only count is just logged. It does not affect the row.
            Log.i("", " Crt ans Count: " + sqlfile.Quiz_Count(answer_where));

                if (sqlfile.Quiz_Count(stat_quen) == 0) {
                    holder.status.setText("In Progress");
                    holder.status.setBackgroundResource(R.drawable.rounded_corner1);
                }else {
                    if (sqlfile.Quiz_Count(stat_quen + " and attempt_status!='ANS'") == 0) {
                        holder.status.setText("Completed");
                    } else {
                        holder.status.setText("In Progress");
                        holder.status.setBackgroundResource(R.drawable.rounded_corner1);

                    }
                }

            }
        // Expired and UpComing both use rounded_corner2. These checks test the CRT's status, not
        // the text that may have been changed above.
        if (horizontalList.get(position).getStatus().endsWith("Expired")){
            holder.status.setBackgroundResource(R.drawable.rounded_corner2);
        }
        if (horizontalList.get(position).getStatus().endsWith("UpComing")){
            holder.status.setBackgroundResource(R.drawable.rounded_corner2);
        }
        // The meeting button appears only for delivery mode 8.
        if (dmodeid.equals("8")){
            holder.meet_bt.setVisibility(View.VISIBLE);
        }else
            holder.meet_bt.setVisibility(View.GONE);

        // Modes 19 and 6 are checked after the status logic, so their text and background replace
        // whatever it set.
        if (dmodeid.equals("19")){
            holder.status.setText("Update");
            holder.status.setBackgroundResource(R.drawable.rounded_corner);

        }
        if (dmodeid.equals("6")){
            holder.status.setText("Take Survey");
            holder.status.setBackgroundResource(R.drawable.rounded_corner);

        }

        // An empty URL only disables the button. Its visibility stays as decided by the mode
        // check.
        if (meeting_url_chk.equals("")){
            holder.meet_bt.setEnabled(false);
        }
        else {

            holder.meet_bt.setEnabled(true);
        }

        // The field is overwritten by every bind, so keep this row's URL for its button
        final String row_meeting_url = meeting_url_chk;
         holder.meet_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MyTask().execute(row_meeting_url);
                }
            });

        // This count includes the user id and leaves out course_id. Any non-zero result tints the
        // download icon green.
        String stat_quen = "user_id=" + user_id + " and dmode_id=" + dmodeid + " and schedule_course_id=" + sch_course_id;
        Log.i("", " MyCrtViewAdapter Count: " + sqlfile.Quiz_Count(stat_quen));

        // Cleared first so a reused holder drops a tint left by an earlier row.
        holder.img_download.clearColorFilter();
        if (sqlfile.Quiz_Count(stat_quen)!= 0) {
            holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);

        }
        String borcastimage = horizontalList.get(position).getCourse_image_path();
        String img = borcastimage.trim();
        // Keeps the text after the last slash, for example "a/b/c.png" gives "c.png". With no
        // slash, lastIndexOf returns -1, so the substring starts at 0 and the whole trimmed path
        // is kept.
        String filenames = img.substring(img.lastIndexOf("/") + 1);

        // Once the course image exists locally, show the delivery-mode logo
        try {
            Log.i(" "," MyCrtViewAdapter "+"position:  "+position+" filename: "+filenames);
            File sd = Environment.getExternalStorageDirectory();
            // The file is looked for in the .audiContent folder at the root of external storage.
            File image = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + filenames);

            // If the file is missing, opening the stream throws FileNotFoundException. That skips
            // the switch and leaves the logo set earlier in this method.
            ImageUtils.decodeAndClose(new FileInputStream(image));
            // This reads the CRT's own mode, not the ScheduledCourses mode used elsewhere in the
            // bind. Modes 2 and 5 have their own logos, and any other value gets the default one.
            int dmode = horizontalList.get(position).getDmode_id();
            switch (dmode) {
                case 2:
                    holder.logo.setImageResource(R.drawable.crt_mm);
                    break;
                case 5:
                    holder.logo.setImageResource(R.drawable.eleran_mm);
                    break;
                default:
                    holder.logo.setImageResource(R.drawable.ojt_mm);
                    break;
            }
        } catch (FileNotFoundException e) {
        }

            String stat_quen_01 = "dmode_id=" + dmodeid + " and schedule_course_id=" + sch_course_id+" and course_id="+course_id;
            // A zero count once NEW attempts are excluded marks the course as new training.
            if (sqlfile.Quiz_Count(stat_quen_01+" and attempt_status!='NEW'") == 0) {
                count++;
                Log.i("", "new_training count: "+count);
            }
    }}

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Lower-cases the query in the default locale and rebuilds horizontalList from arraylist in
     * its original order. The else-if chain adds each course at most once even when several fields
     * match. For example, "exp" keeps a course whose status is Expired or whose title contains
     * "exp".
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // An empty query brings back every course from the snapshot.
        if (query.length() == 0) {
            horizontalList.addAll(arraylist);
        }
        else {
            for (CRT workplanmodel : arraylist) {
                if (workplanmodel.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                    horizontalList.add(workplanmodel);
                }
                else if (workplanmodel.getStart_date().toLowerCase(Locale.getDefault()).contains(query)) {
                    horizontalList.add(workplanmodel);
                }
                else if (workplanmodel.getEnd_date().toLowerCase(Locale.getDefault()).contains(query)) {
                    horizontalList.add(workplanmodel);
                }
                else if (workplanmodel.getStatus().toLowerCase(Locale.getDefault()).contains(query)) {
                    horizontalList.add(workplanmodel);
                }

            }
        }
        // A full refresh is used because the shown list was rebuilt as a whole.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up its views once. statusBackground keeps the layout's own status drawable so each
     * bind can restore it.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo,img_download;
        Button meet_bt;
        TextView title;
        TextView startdate ;
        TextView enddate;
        TextView status;
        TextView cname,batch;
        Drawable statusBackground;

        public CCViewHolder(View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(R.id.imageView);
            img_download = (ImageView) itemView.findViewById(R.id.img_download);
            title = (TextView)itemView.findViewById(R.id.title);
            startdate = (TextView)itemView.findViewById(R.id.sdate);
            enddate = (TextView)itemView.findViewById(R.id.edate);
            meet_bt = (Button) itemView.findViewById(R.id.meet_bt);
            status = (TextView) itemView.findViewById(R.id.status);
            statusBackground = status.getBackground();
            cname = (TextView) itemView.findViewById(R.id.textView3);
            // The ids are crossed: the cname field uses textView3, and the batch field uses
            // R.id.cname.
            batch = (TextView) itemView.findViewById(R.id.cname);
        }
    }

    // Checks the meeting URL with a HEAD request; opens it on 200, otherwise searches for it
    private class MyTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Set in the background step and read later in onPostExecute.
         */
        private String url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... params) {

            url = params[0];
            HttpURLConnection con = null;
            boolean fileExists = false;
            try {
                // This is a static setting, so it turns off redirect following for every new
                // HttpURLConnection in the process. A redirect status is then not 200 and leads to
                // the search branch.
                HttpURLConnection.setFollowRedirects(false);
                con = (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // Any code other than 200, or any exception such as a malformed URL or no network,
                // leaves the result false.
                fileExists = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return fileExists;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // This runs on the main thread and uses the URL this task was executed with.
            if (result) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                Log.i(""," status ans where: " + url);

            }else{
                // Fallback: opens a web search for the percent-encoded URL text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?q="+Uri.encode(url)));
                context.startActivity(intent);
                Log.i(""," status ans where: " + url);

            }

        }

    }
}
