/*
 * Lists scheduled courses in a RecyclerView, with a text filter and a per-row meeting button. The
 * constructor keeps the caller's CRT list for display and copies it into arraylist; filter
 * rebuilds the displayed list from that copy. On each bind, the row's ids come from the
 * ScheduledCourses list, and Quiz_Sqlfile counts decide the status label and the download tint. A
 * local image check picks a mode logo. The meeting button runs MyTask, which sends a HEAD request
 * on a background thread and then opens the URL or a web search. The fields meeting_url_chk and
 * count are overwritten or increased on every bind.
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

public class MyCrtViewAdapter3 extends RecyclerView.Adapter<MyCrtViewAdapter3.CCViewHolder> {

    /**
     * The shown list is the caller's own instance, so filter's clear and add calls change the
     * caller's list too.
     */
    List<CRT> horizontalList = Collections.emptyList();
    /**
     * Only reflects the row bound most recently; each bind copies it into a local before wiring
     * the button.
     */
    String meeting_url_chk = "";
    /**
     * Because this field is static, every instance shares it, and the most recent constructor call
     * decides the listener that all adapters of this class notify.
     */
    private static RecyclerViewClickListener itemListener;
    /**
     * Read at a CRT's index in arraylist, or at the raw position when that lookup fails. It needs
     * an entry at whichever index is used.
     */
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    protected Context context;
    /**
     * Increased on binds whose course has a zero NEW-excluding count. Rebinding the same row
     * increases it again.
     */
    int count=0;
    LayoutInflater layoutInflater;
    /**
     * Snapshot of the CRT list made in the constructor. It is never cleared, so filter can always
     * restore the full set.
     */
    private ArrayList<CRT> arraylist;
    LayoutInflater inflater;
    /**
     * Supplies every count used in this adapter.
     */
    Quiz_Sqlfile sqlfile;


    /**
     * Keeps the CRT list by reference and also copies it. The listener goes into the static field
     * shared by all instances.
     */
    public MyCrtViewAdapter3(Context context, List<CRT> horizontalList, ArrayList<ScheduledCourses> horizontalList_, RecyclerViewClickListener itemListener) {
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
                // Reports the row's position in the list as currently shown. After a filter, that
                // position can differ from the row's index in the snapshot.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());

            }
        });
        return ccViewHolder;

    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        Log.i("horizontalList size", + horizontalList.size()+"");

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
        // Restores the drawable captured when the holder was made. This stops a recycled row from
        // keeping a rounded_corner background set by a previous course.
        holder.status.setBackgroundDrawable(holder.statusBackground);
        holder.cname.setText(horizontalList.get(position).getTitle());
        // horizontalList_ is indexed by the row's place in the construction snapshot (or by the
        // position when absent from it), and needs enough entries or this throws
        // IndexOutOfBoundsException.
        int idx = arraylist.indexOf(horizontalList.get(position));
        if (idx < 0) {
            idx = position;
        }
        String user_id = String.valueOf(horizontalList_.get(idx).getUser_id());
        String dmodeid = String.valueOf(horizontalList_.get(idx).getDmode_id());
        String sch_course_id = String.valueOf(horizontalList_.get(idx).getSchedule_course_id());
        String course_id = String.valueOf(horizontalList_.get(idx).getCourse_id());
        meeting_url_chk = String.valueOf(horizontalList_.get(idx).getMeeting_url());
        // Modes 2 and 3 hide the name and batch views. Every other mode shows them, which undoes a
        // hide left on a recycled holder.
        if (dmodeid.equals("2") || dmodeid.equals("3")){
            holder.cname.setVisibility(View.INVISIBLE);
            holder.batch.setVisibility(View.INVISIBLE);
        } else {
            holder.cname.setVisibility(View.VISIBLE);
            holder.batch.setVisibility(View.VISIBLE);
        }
        // This path runs only when the CRT status ends in In Progress. A zero count for the course
        // keeps In Progress on rounded_corner1. If the course has records but none other than ANS,
        // the row shows Completed on the default background; any non-ANS record keeps In Progress.
        // For example, counts of 3 and 0 give Completed.
        if (horizontalList.get(position).getStatus().endsWith("In Progress")) {
            String stat_quen = "dmode_id="+dmodeid+" and schedule_course_id="+sch_course_id+" and course_id="+course_id;
            Log.i("", " Crt ans where: " + stat_quen);

            String answer_where = stat_quen + " and attempt_status=='ANS'";
            // This answered-only count is only written to the log.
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
        // Both Expired and UpComing get rounded_corner2. These tests read the CRT status, not any
        // label set above.
        if (horizontalList.get(position).getStatus().endsWith("Expired")){
            holder.status.setBackgroundResource(R.drawable.rounded_corner2);
        }
        if (horizontalList.get(position).getStatus().endsWith("UpComing")){
            holder.status.setBackgroundResource(R.drawable.rounded_corner2);
        }
        // The button is visible only for mode 8 and removed from the layout for any other mode.
        if (dmodeid.equals("8")){
            holder.meet_bt.setVisibility(View.VISIBLE);
        }else
            holder.meet_bt.setVisibility(View.GONE);

        // Checked after the status logic, so modes 19 and 6 always end with their own label and
        // the rounded_corner background.
        if (dmodeid.equals("19")){
            holder.status.setText("Update");
            holder.status.setBackgroundResource(R.drawable.rounded_corner);

        }
        if (dmodeid.equals("6")){
            holder.status.setText("Take Survey");
            holder.status.setBackgroundResource(R.drawable.rounded_corner);

        }

        // Enabled state follows the URL text alone; visibility was settled by the mode test.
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

        // Unlike the status query, this one filters by user id and leaves out course_id.
        String stat_quen = "user_id=" + user_id + " and dmode_id=" + dmodeid + " and schedule_course_id=" + sch_course_id;
        Log.i("", " MyCrtViewAdapter Count: " + sqlfile.Quiz_Count(stat_quen));

        // One branch runs on every bind, so a reused holder never keeps another row's green tint.
        if (sqlfile.Quiz_Count(stat_quen)!= 0) {
            holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);

        } else {
            holder.img_download.clearColorFilter();
        }
        String borcastimage = horizontalList.get(position).getCourse_image_path();
        String img = borcastimage.trim();
        // Takes the part after the last slash. "x/y/z.jpg" yields "z.jpg"; a path with no slash
        // gives -1 + 1 = 0 and keeps the whole trimmed string.
        String filenames = img.substring(img.lastIndexOf("/") + 1);

        // Once the course image exists locally, show the delivery-mode logo
        try {
            Log.i(" "," MyCrtViewAdapter "+"position:  "+position+" filename: "+filenames);
            File sd = Environment.getExternalStorageDirectory();
            // The file name is resolved under .audiContent at the root of external storage.
            File image = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + filenames);

            // A missing file throws FileNotFoundException when the stream is opened. That jumps
            // past the switch, so the logo chosen earlier stays.
            ImageUtils.decodeAndClose(new FileInputStream(image));
            // Uses the CRT's mode rather than the ScheduledCourses one. Mode 2 and mode 5 get
            // dedicated logos, and every other mode gets the default.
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
            // A course with a zero count once NEW attempts are excluded is counted as new
            // training.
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
     * Rebuilds horizontalList from arraylist, keeping snapshot order. The query and each field are
     * lower-cased in the default locale, so matching ignores case. Each course is added at most
     * once because only the first matching field in the else-if chain adds it. For example, "2024"
     * keeps courses whose title or either date contains it.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // With an empty query, the full snapshot is shown again.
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
        // A full refresh is used since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views, found once per holder. statusBackground saves the status view's
     * original drawable so binds can restore it.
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
            // The ids are swapped relative to the field names: cname reads textView3, and batch
            // reads R.id.cname.
            batch = (TextView) itemView.findViewById(R.id.cname);
        }
    }

    // Checks the meeting URL with a HEAD request; opens it on 200, otherwise searches for it
    private class MyTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Filled in the background step and used afterwards on the main thread.
         */
        private String taskUrl = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... params) {

            taskUrl = params[0];
            HttpURLConnection con = null;
            boolean fileExists = false;
            try {
                // This static call stops redirect following for every new HttpURLConnection in the
                // process. A 301 or 302 therefore fails the 200 test and goes to the search
                // branch.
                HttpURLConnection.setFollowRedirects(false);
                con = (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // The result is true only for 200; any other code, or an exception caught below,
                // leaves it false.
                fileExists = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return fileExists;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On the main thread the URL this task was started with is used, kept from params.
            if (result) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taskUrl));
                context.startActivity(intent);
                Log.i(""," status ans where: " + taskUrl);

            }else{
                // When the check fails, opens a web search for the percent-encoded URL text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?q="+Uri.encode(taskUrl)));
                context.startActivity(intent);
                Log.i(""," status ans where: " + taskUrl);

            }

        }

    }
}
