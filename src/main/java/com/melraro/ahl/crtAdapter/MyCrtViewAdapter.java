/*
 * Binds course rows to RecyclerView cards, pairing the CRT entry at each position with the
 * ScheduledCourses entry at the same position. onBindViewHolder picks a logo by delivery mode,
 * rewrites the status badge from quiz row counts and scores queried through Quiz_Sqlfile, and
 * tints the download icon from counts queried through DBHandler. filter rebuilds both visible
 * lists from full copies taken at construction and keeps them index-aligned. The meet button
 * starts MyTask, which probes the meeting URL with a HEAD request off the main thread and then
 * opens either that URL or a web search for it.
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
import com.melraro.ahl.database.DBHandler;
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

public class MyCrtViewAdapter extends RecyclerView.Adapter<MyCrtViewAdapter.CCViewHolder> {

    /**
     * Visible CRT rows. Positions index this list and horizontalList_ in parallel, and
     * getItemCount reads this list's size.
     */
    List<CRT> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * Static, so every instance shares it: the listener passed to the most recently constructed
     * adapter handles clicks from all of them.
     */
    private static RecyclerViewClickListener itemListener;
    LayoutInflater inflater, layoutInflater;
    /**
     * Full unfiltered copy of the CRT rows, taken in the constructor. filter always rebuilds the
     * visible list from it.
     */
    private ArrayList<CRT> arraylist;
    /**
     * Holds the URL of the most recently bound row only. Each click handler uses its own final
     * copy captured during binding, not this field.
     */
    String meeting_url_chk = "";
    DBHandler dbhandler;
    Quiz_Sqlfile sqlfile;
    /**
     * Visible schedule rows, kept the same length and order as horizontalList so one position
     * reads both lists.
     */
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    /**
     * Full schedule list. It is the constructor's list object, which horizontalList_ also refers
     * to until the first filter call.
     */
    private List<ScheduledCourses> scheduleAll = Collections.emptyList();
    /**
     * Incremented on every bind of a row that has no quiz rows with a status other than NEW. It is
     * never reset, so rebinding the same row counts it again.
     */
    int count = 0;
    String where = "";


    /**
     * The CRT list and the schedule list are kept by reference, while arraylist gets its own copy
     * of the CRT rows. Both database helpers are created once here and reused by every bind.
     */
    public MyCrtViewAdapter(Context context, List<CRT> horizontalList, ArrayList<ScheduledCourses> schedule, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        MyCrtViewAdapter.itemListener = itemListener;
        this.horizontalList_ = schedule;
        this.scheduleAll = schedule;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<CRT>();
        this.arraylist.addAll(horizontalList);
        sqlfile = new Quiz_Sqlfile(context);
        dbhandler = new DBHandler(context);

    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = layoutInflater.inflate(R.layout.crt, viewGroup, false);
        CCViewHolder ccViewHolder = new CCViewHolder(layoutView);

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports the row it currently shows.
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, int position) {


        Log.i("horizontalList size", "" + horizontalList.size());

        // With an empty list nothing is bound, and the views keep whatever a previous bind left in
        // them.
        if (horizontalList.size() > 0) {

            Log.i("", "dmode_id " + horizontalList.get(position).getDmode_id());
            int dmode_id = horizontalList.get(position).getDmode_id();

            // Logo by mode: 2 gives crt_mm, 4 or 5 gives eleran_mm, and any other value gives
            // ojt_mm.
            if (dmode_id == 2) {
                holder.logo.setImageResource(R.drawable.crt_mm);
            } else if (dmode_id == 4 || dmode_id == 5) {
                holder.logo.setImageResource(R.drawable.eleran_mm);
            } else {
                holder.logo.setImageResource(R.drawable.ojt_mm);
            }

            Log.i("", " MyCrt View Adapter Image: " + horizontalList.get(position).getImage());

            holder.title.setText(horizontalList.get(position).getCname());

            // The line count is used only in the log line below.
            int lineCount = holder.title.getLineCount();

            holder.startdate.setText(horizontalList.get(position).getStart_date());
            holder.enddate.setText(horizontalList.get(position).getEnd_date());
            holder.status.setText(horizontalList.get(position).getStatus());
            // Restores the background captured when the holder was made, so a recoloured badge
            // from an earlier row does not carry over to a recycled view.
            holder.status.setBackgroundDrawable(holder.statusBackground);
            holder.cname.setText(horizontalList.get(position).getTitle());

            Log.i("", " MyCrt View Adapter title: " + horizontalList.get(position).getCname() + " \n lineCount: " + lineCount);


            // These values come from the schedule list at the same position, so horizontalList_
            // must have at least position + 1 entries.
            String user_id = String.valueOf(horizontalList_.get(position).getUser_id());
            String dmode_id_chk = String.valueOf(horizontalList_.get(position).getDmode_id());
            String schedule_course_id = String.valueOf(horizontalList_.get(position).getSchedule_course_id());
            String course_id = String.valueOf(horizontalList_.get(position).getCourse_id());
            // A null meeting URL is kept as empty text, so the check further down disables the
            // meet button for it.
            Object meetingUrlValue = horizontalList_.get(position).getMeeting_url();
            meeting_url_chk = meetingUrlValue == null ? "" : String.valueOf(meetingUrlValue);
            final String meetingUrl = meeting_url_chk;


            // Visibility is reset to VISIBLE first because holders are recycled. Modes 2 and 3
            // then hide both labels but keep their space.
            holder.cname.setVisibility(View.VISIBLE);
            holder.batch.setVisibility(View.VISIBLE);
            if (dmode_id_chk.equals("2") || dmode_id_chk.equals("3")) {
                holder.cname.setVisibility(View.INVISIBLE);
                holder.batch.setVisibility(View.INVISIBLE);

            }

            // Names longer than 20 characters remove both labels from the layout with GONE, which
            // overrides INVISIBLE.
            if (horizontalList.get(position).getCname().length() > 20) {
                holder.cname.setVisibility(View.GONE);
                holder.batch.setVisibility(View.GONE);

            }

            // attempt_count counts all quiz rows for this schedule and course, and status_count
            // counts those not marked ANS. Example: 5 rows, all ANS, gives 5 and 0, so the score
            // is shown. In mode 4 a score of 75 shows Attempted instead. With no rows the badge
            // stays In Progress.
            if (horizontalList.get(position).getStatus().endsWith("In Progress")) {


                // The condition is built by joining the id strings into text. ans_count below is
                // only logged.
                String ans = "dmode_id=" + dmode_id_chk + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;
                Log.i("", " Crt ans where: " + ans);
                int ans_count = sqlfile.Quiz_Count(ans + " and attempt_status=='ANS'");
                Log.i("", " Crt ans Count: " + ans_count);

                int attempt_count = sqlfile.Quiz_Count(ans);
                int status_count = sqlfile.Quiz_Count(ans + " and attempt_status!='ANS'");


                if (attempt_count == 0) {
                    holder.status.setText("In Progress");
                    holder.status.setBackgroundResource(R.drawable.rounded_corner1);
                } else if (status_count == 0) {
                    int total = sqlfile.getGainScore_new(ans);

                    if (dmode_id_chk.equals("4")) {
                        if (total >= 80) {

                            holder.status.setText("Total Scored  : " + total);

                        } else {
                            holder.status.setText("Attempted");
                            holder.status.setBackgroundResource(R.drawable.rounded_corner3);

                        }

                    } else {
                        holder.status.setText("Total Scored  : " + total);

                    }


                } else {
                    holder.status.setText("In Progress");
                    holder.status.setBackgroundResource(R.drawable.rounded_corner1);

                }
            }


            // The meet button is shown only for mode 8. Whether it is enabled depends on the URL
            // check further down.
            if (dmode_id_chk.equals("8")) {

                holder.meet_bt.setVisibility(View.VISIBLE);

            } else {

                holder.meet_bt.setVisibility(View.GONE);
            }
            // Modes 19 and 6 replace whatever text and background the In Progress block set.
            if (dmode_id_chk.equals("19")) {

                holder.status.setText("Update");
                holder.status.setBackgroundResource(R.drawable.rounded_corner);

            }

            if (dmode_id_chk.equals("6")) {

                holder.status.setText("Take Survey");
                holder.status.setBackgroundResource(R.drawable.rounded_corner);

            }


            // Mode 4 decides last and uses el_status. Completed stays Completed. Attempted becomes
            // Completed when the score is at least 80. Any other value, such as New, with no
            // non-ANS rows and a score of 85, also becomes Completed. Otherwise it shows Attempted
            // or In Progress.
            if (dmode_id_chk.equals("4")) {

                String ans = "dmode_id=" + dmode_id_chk + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;

                if (horizontalList.get(position).getEl_status().equals("Completed")) {

                    holder.status.setText("Completed");
                    holder.status.setBackgroundResource(R.drawable.rounded_corner);


                } else if (horizontalList.get(position).getEl_status().equals("Attempted")) {

                    int total = sqlfile.getGainScore_new(ans);

                    if (total >= 80) {

                        holder.status.setText("Completed");
                        holder.status.setBackgroundResource(R.drawable.rounded_corner);

                    } else {
                        holder.status.setText("Attempted");
                        holder.status.setBackgroundResource(R.drawable.rounded_corner3);
                    }


                } else {

                    int status_count = sqlfile.Quiz_Count(ans + " and attempt_status!='ANS'");
                    if (status_count == 0) {
                        int total = sqlfile.getGainScore_new(ans);

                        if (total >= 80) {

                            holder.status.setText("Completed");
                            holder.status.setBackgroundResource(R.drawable.rounded_corner);

                        } else {
                            holder.status.setText("Attempted");
                            holder.status.setBackgroundResource(R.drawable.rounded_corner3);
                        }

                    } else {
                        holder.status.setText("In Progress");
                        holder.status.setBackgroundResource(R.drawable.rounded_corner1);

                    }
                }


            }


            // Expired and UpComing statuses change only the badge background, not the text set
            // above.
            if (horizontalList.get(position).getStatus().endsWith("Expired")) {
                holder.status.setBackgroundResource(R.drawable.rounded_corner2);
            }


            if (horizontalList.get(position).getStatus().endsWith("UpComing")) {


                holder.status.setBackgroundResource(R.drawable.rounded_corner2);

            }

            // An empty URL, including one that was null, disables the button.
            if (meeting_url_chk.equals("")) {

                holder.meet_bt.setEnabled(false);

            } else {

                holder.meet_bt.setEnabled(true);
            }


            // A new listener replaces the old one on each bind. It captures this row's final
            // meetingUrl, because later binds overwrite the field.
            holder.meet_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    new MyTask().execute(meetingUrl);

                }
            });


            // This condition adds user_id and leaves out course_id. Any matching row applies the
            // #808080 tint. The count is queried twice, once for the log.
            String userWhere = "user_id=" + user_id + " and dmode_id=" + dmode_id_chk + " and schedule_course_id=" + schedule_course_id;
            Log.i("", " MyCrtViewAdapter Count: " + sqlfile.Quiz_Count(userWhere));

            // The tint is cleared first so a recycled icon does not keep a tint from an earlier
            // row.
            holder.img_download.clearColorFilter();
            if (sqlfile.Quiz_Count(userWhere) != 0) {
                holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
            }


            // The pre-reading flag wins over next_screen_id. Each branch counts rows in one
            // DBHandler table for this schedule_course_id: zero applies #808080, anything else
            // applies #009637. Either replaces the tint set above. If pre-reading is off and
            // next_screen_id is not 2 to 6, the earlier tint stays.
            if (horizontalList.get(position).getPre_reading_enable() == 1) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Pre Reading where: " + next_screen_id);
                int next_screen_count = dbhandler.Prereading_Count(next_screen_id);
                Log.i("", " Pre Reading Count: " + next_screen_count);

                if (next_screen_count == 0) {
                    holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (horizontalList.get(position).getNext_screen_id() == 2) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Session where: " + next_screen_id);
                int next_screen_count = dbhandler.Session_Count(next_screen_id);
                Log.i("", " Session Count: " + next_screen_count);
                if (next_screen_count == 0) {
                    holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (horizontalList.get(position).getNext_screen_id() == 3) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Session where: " + next_screen_id);
                int next_screen_count = dbhandler.Property_Count(next_screen_id);
                Log.i("", " Session Count: " + next_screen_count);
                if (next_screen_count == 0) {
                    holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (horizontalList.get(position).getNext_screen_id() == 4) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Session where: " + next_screen_id);
                int next_screen_count = dbhandler.Subject_Count(next_screen_id);
                Log.i("", " Session Count: " + next_screen_count);
                if (next_screen_count == 0) {
                    holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (horizontalList.get(position).getNext_screen_id() == 5) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Content where: " + next_screen_id);
                int next_screen_count = dbhandler.Content_Count(next_screen_id);
                Log.i("", " Content Count: " + next_screen_count);
                // For mode 3 the session count decides instead, even though the content count is
                // still queried and logged.
                if (dmode_id == 3) {
                    if (dbhandler.Session_Count(next_screen_id) == 0) {
                        holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    if (next_screen_count == 0) {
                        holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } else if (horizontalList.get(position).getNext_screen_id() == 6) {
                String next_screen_id = "schedule_course_id=" + horizontalList.get(position).getSchedule_course_id();
                Log.i("", " Content where: " + next_screen_id);
                int next_screen_count = dbhandler.Participant_Count(next_screen_id);
                Log.i("", " Content Count: " + next_screen_count);
                if (next_screen_count == 0) {
                    holder.img_download.setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.img_download.setColorFilter(Color.parseColor("#009637"), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // The filename is the text after the last '/', or the whole trimmed path if it has no
            // slash. Example: "a/b/c.png" gives "c.png".
            String imgurl = horizontalList.get(position).getCourse_image_path();
            imgurl = imgurl.trim();

            String filename = imgurl.substring(imgurl.lastIndexOf("/") + 1);

            try {
                Log.i(" ", " MyCrtViewAdapter position:  " + position + " filename: " + filename);
                // The file is looked up in the .audiContent folder under external storage. A
                // missing file throws FileNotFoundException, which is swallowed so binding
                // continues. Other exceptions are not caught here.
                File sd = Environment.getExternalStorageDirectory();
                File image = new File(sd.getAbsolutePath().toString() + "/.audiContent/" + filename);
                ImageUtils.decodeAndClose(new FileInputStream(image));

            } catch (FileNotFoundException e) {


            }

            // This local hides the field of the same name.
            String where = "dmode_id=" + dmode_id_chk + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;

            int click_count = sqlfile.Quiz_Count(where + " and attempt_status!='NEW'");
            if (click_count == 0) {
                count++;

                Log.i("", "new_training count: " + count);


            }

        }
    }

    @Override
    public int getItemCount() {
        // Follows the filtered list, so the size changes after filter.
        return horizontalList.size();
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo, img_download;
        TextView title, startdate, enddate, status, cname, batch;
        Button meet_bt;
        Drawable statusBackground;


        public CCViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imageView);
            img_download = (ImageView) view.findViewById(R.id.img_download);
            title = (TextView) view.findViewById(R.id.title);
            startdate = (TextView) view.findViewById(R.id.sdate);
            enddate = (TextView) view.findViewById(R.id.edate);
            meet_bt = (Button) view.findViewById(R.id.meet_bt);
            status = (TextView) view.findViewById(R.id.status);
            // Captured before any bind changes the background. onBindViewHolder puts it back at
            // the start of each bind.
            statusBackground = status.getBackground();
            // The cname field is the view with id textView3, and batch is the view with id cname.
            cname = (TextView) view.findViewById(R.id.textView3);
            batch = (TextView) view.findViewById(R.id.cname);
        }
    }

    /**
     * The query is lowercased with the default locale. An empty query restores both full lists.
     * Otherwise a row is kept if its title, start date, end date or status contains the query, and
     * the else-if chain adds each row at most once.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // A fresh list is used instead of clearing this one, because it may be the same object as
        // scheduleAll.
        horizontalList_ = new ArrayList<ScheduledCourses>();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
            horizontalList_.addAll(scheduleAll);

        } else {
            int i = 0;
            for (CRT crt : arraylist) {
                if (crt.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {

                    horizontalList.add(crt);
                } else if (crt.getStart_date().toLowerCase(Locale.getDefault()).contains(charText)) {

                    horizontalList.add(crt);
                } else if (crt.getEnd_date().toLowerCase(Locale.getDefault()).contains(charText)) {

                    horizontalList.add(crt);
                } else if (crt.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {

                    horizontalList.add(crt);
                }
                // When the CRT row at index i was just added, the schedule row at the same i is
                // appended, so both lists stay the same length. Example: rows A, B, C where only B
                // matches gives i = 1 and adds scheduleAll[1].
                if (horizontalList.size() > horizontalList_.size()) {
                    horizontalList_.add(scheduleAll.get(i));
                }
                i++;
            }
        }
        // Redraws every item, since positions may all have shifted.
        notifyDataSetChanged();
    }

    private class MyTask extends AsyncTask<String, Void, Boolean> {

        // meeting URL this task was started for
        private String url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stored so onPostExecute, which runs on the main thread, knows which URL to open.
            url = params[0];
            try {
                // This setting is static and applies to every HttpURLConnection in the process. A
                // URL that answers with a redirect gets a 3xx code and counts as a failure.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(params[0]).openConnection();
                // HEAD fetches only the status and headers, not the page body.
                con.setRequestMethod("HEAD");

                System.out.println(con.getResponseCode());

                // Only 200 counts as reachable. Any exception, such as a malformed URL or no
                // network, returns false.
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {


            // A reachable URL is opened with ACTION_VIEW. Otherwise a search page is opened with
            // the URL as the query.
            if (aBoolean==true) {


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                Log.i("", " status ans where: " + url);

            } else {

                // Uri.encode escapes the URL so that all of it becomes the single q parameter.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?q="+Uri.encode(url)));
                context.startActivity(intent);
                Log.i("", " status ans where: " + url);

            }

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the filtered order rather than the identity of each
        // row.
        return position;
    }
}
