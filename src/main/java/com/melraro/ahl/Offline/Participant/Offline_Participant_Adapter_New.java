/*
 * Shows a list of course sessions for offline use, one row per entry of horizontalList, and sends
 * a tap on a row's launch button to the screen that session needs. Each row pairs the entries at
 * the same index in three inputs: horizontalList gives the count and title, horizontalList_ gives
 * the session details read during binding and at launch, and enable_nextscreen_sequence is read
 * for logging. A row's thumbnail is loaded by file name from a folder on external storage, and the
 * layout's own image is used when that file is absent. Course-level values passed to the
 * constructor are copied into every launch Intent, and launching is wired only when the course
 * status is "InProcess".
 */
package com.melraro.ahl.Offline.Participant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.quiz.Quiz;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionList.CourseSessions;
import com.melraro.ahl.sessionList.CourseSessionsModel;
import com.melraro.ahl.sessionList.CourseSessions_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are built from the offline_par_adapter layout. Row clicks go to
 * a shared listener, and launch clicks start Quiz, CourseSessionPropertyListActivity or
 * Offline_Content.
 */
public class Offline_Participant_Adapter_New extends RecyclerView.Adapter<Offline_Participant_Adapter_New.CCViewHolder> {

    protected Context context;
    /**
     * Sets getItemCount and the row titles, so horizontalList_ and enable_nextscreen_sequence must
     * hold at least as many entries or binding throws an index-out-of-bounds exception.
     */
    List<CourseSessionsModel> horizontalList = Collections.emptyList();
    /**
     * Static, so every instance of this adapter shares one listener, and each new construction
     * replaces the listener that earlier instances call.
     */
    private static RecyclerViewClickListener itemListener;
    CourseSessions_Sqlfile dbHandler;
    /**
     * Matched to horizontalList by index: row i's ids, image path, dmode and next screen id all
     * come from entry i here.
     */
    List<CourseSessions> horizontalList_ = Collections.emptyList();
    LayoutInflater layoutInflater;
    private SharedPreferences.Editor sessionPrefsEditor;
    private SharedPreferences sessionPreferences;
    int user_id;
    int dmode_id;
    int course_id;
    int session_id;
    int cutoff_score;
    int session_seq_order_id;
    String session_image_path;
    /**
     * Indexed by adapter position only for the log line in onBindViewHolder; the value put into
     * launch Intents comes from the session object instead.
     */
    int[] enable_nextscreen_sequence;
    int lock = 1;
    int check = 0;
    int new_check = 0;
    int position_chk = 0;
    int quiz_pass_chk = 0;
    Quiz_Sqlfile sqlfile;
    LayoutInflater inflater;
    /**
     * Snapshot built in the constructor, so later changes to the caller's horizontalList do not
     * show up here, though the elements are the same objects.
     */
    private ArrayList<CourseSessionsModel> arraylist;
    String open_position = "";

    // Intent Variable Declaration
    int intent_user_id, intent_dmode, intent_course_id, intent_pre_reading,
            intent_schedule_course_id, intent_prev_enable_nextscreen_sequence;

    String intent_schedule_course_title, intent_current_screen_id, intent_course_name,
            intent_course_description, intent_author_name, intent_number_of_session, intent_status;

    /**
     * Stores the lists and the course-level intent values, creates the session and quiz database
     * helpers, and opens the loginData preferences. Nothing is validated here, and intent_status
     * must be non-null because both click paths call equals on it.
     */
    public Offline_Participant_Adapter_New(Context context, List<CourseSessionsModel> horizontalList,
                                           ArrayList<CourseSessions> horizontalList_, int intent_user_id, int intent_dmode, int intent_course_id,
                                           int intent_pre_reading,
                                           int intent_schedule_course_id, String intent_schedule_course_title,
                                           int intent_prev_enable_nextscreen_sequence, String intent_current_screen_id,
                                           String intent_course_name, String intent_course_description,
                                           String intent_author_name, String intent_number_of_session, String intent_status,
                                           int[] enable_nextscreen_sequence, RecyclerViewClickListener itemListener) {

        this.context = context;
        dbHandler = new CourseSessions_Sqlfile(this.context);
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        // Assigning the static field also makes this listener the one used by any other live
        // instance.
        Offline_Participant_Adapter_New.itemListener = itemListener;
        this.horizontalList_ = horizontalList_;
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;

        Log.i("", " Pro::- SessionAdapter horizontalList values: " + this.horizontalList);

        // Opened in private mode under the name loginData, with one editor obtained and kept for
        // the adapter's lifetime.
        sessionPreferences = this.context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        sessionPrefsEditor = sessionPreferences.edit();

        sqlfile = new Quiz_Sqlfile(this.context);
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<>();
        // addAll copies element references into a new list, so adding or removing sessions in
        // horizontalList later leaves arraylist unchanged.
        this.arraylist.addAll(horizontalList);

        this.intent_user_id = intent_user_id;
        this.intent_dmode = intent_dmode;
        this.intent_course_id = intent_course_id;
        this.intent_pre_reading = intent_pre_reading;
        this.intent_schedule_course_id = intent_schedule_course_id;
        this.intent_schedule_course_title = intent_schedule_course_title;
        this.intent_prev_enable_nextscreen_sequence = intent_prev_enable_nextscreen_sequence;
        this.intent_current_screen_id = intent_current_screen_id;
        this.intent_course_name = intent_course_name;
        this.intent_course_description = intent_course_description;
        this.intent_author_name = intent_author_name;
        this.intent_number_of_session = intent_number_of_session;
        this.intent_status = intent_status;
    }

    /**
     * Holds the row views; only logo, session_name, launch and session_adapter_ll are looked up,
     * so the other view fields stay null.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo, seq_enable_open, seq_enable_completed, seq_enable_notopen,
                seq_enable_open_, seq_enable_completed_, seq_enable_notopen_, password_iv, password_iv_;
        TextView session_name, status;
        Button launch;
        LinearLayout session_adapter_ll;
        ImageView seq_enable_icon;
        Drawable defaultLogo;

        public CCViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imageView);
            // Captured before any bitmap is set so that a row without a local thumbnail can be
            // reset to the layout image. This matters because a recycled holder keeps the previous
            // row's bitmap.
            defaultLogo = logo.getDrawable();
            session_name = (TextView) view.findViewById(R.id.title);
            launch = (Button) view.findViewById(R.id.launch);
            session_adapter_ll = (LinearLayout) view.findViewById(R.id.session_adapter_ll);
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        final View view = layoutInflater.inflate(R.layout.offline_par_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);

        // Attached once per holder, and the layout position is read at click time, so the position
        // reported stays right after the holder is reused for another row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());

                // Runs after the shared listener has been notified, so it only changes whether the
                // inner layout is clickable for later taps, not the current one; "UpComing"
                // disables it and any other status enables it.
                if (intent_status.equals("UpComing")) {
                    ccViewHolder.session_adapter_ll.setClickable(false);
                } else {
                    ccViewHolder.session_adapter_ll.setClickable(true);
                }
            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final Offline_Participant_Adapter_New.CCViewHolder holder, final int position) {
        // The title comes from horizontalList, while every other value for this row is read from
        // horizontalList_ at the same index.
        holder.session_name.setText(horizontalList.get(position).getSession_name());

        // These fields belong to the adapter, not the row, so after binding they hold the values
        // of the most recently bound row.
        user_id = horizontalList_.get(position).getUser_id();
        dmode_id = horizontalList_.get(position).getDmode_id();
        course_id = horizontalList_.get(position).getCourse_id();
        session_id = horizontalList_.get(position).getSession_id();
        cutoff_score = horizontalList_.get(position).getCutoff_score();
        session_seq_order_id = horizontalList_.get(position).getSession_seq_order();
        session_image_path = horizontalList_.get(position).getSession_image_path();

        Log.i("", " Pro::- SessionAdapter onBindViewHolder values user id: " + horizontalList_.get(position).getUser_id() +
                ", dmode_id: \n" + horizontalList_.get(position).getDmode_id() +
                ", schedule course id: \n" + horizontalList_.get(position).getSchedule_course_id() +
                ", course id: \n" + horizontalList_.get(position).getCourse_id() +
                ", session id: \n" + horizontalList_.get(position).getSession_id() +
                ", cut off score: \n" + horizontalList_.get(position).getCutoff_score() +
                ", session seq order: \n" + horizontalList_.get(position).getSession_seq_order() +
                ", pass lock: \n" + horizontalList_.get(position).getPass_lock() +
                ", cut off score: \n" + horizontalList_.get(position).getCutoff_score() +
                ", position: \n" + position +
                ", session name: \n" + horizontalList_.get(position).getSession_name() +
                ", session image path: \n" + horizontalList_.get(position).getSession_image_path());

        Log.i(" Pro::- ", " Pro::- SessionAdapter session_seq_order_enable " + enable_nextscreen_sequence[position]);

        for (int i = 0; i < horizontalList_.size(); i++) {
            Log.i("horizontalList_", " Offline_Session_Adapter Session Image Path: " + horizontalList_.get(position).getSession_image_path());
            // Only FileNotFoundException is caught; a null image path or a decoding error is not
            // handled here.
            try {
                Log.i("horizontalList_", "" + i);
                // The thumbnail is read from the hidden offline content folder by its file name
                Environment.getExternalStorageDirectory();
                String ExternalStorageDirectoryPath = "/sdcard/.audiContent/";
                String targetPath = ExternalStorageDirectoryPath;
                String name = horizontalList_.get(position).getSession_image_path();
                // Keeps only the part after the last slash, e.g. "media/images/s1.png" gives
                // "s1.png". With no slash, lastIndexOf returns -1, so the whole name is kept.
                String new_image_path = name.substring(name.lastIndexOf("/") + 1);
                File targetDirector = new File(targetPath);
                File new_file = new File(targetDirector, new_image_path);
                Log.i("SDCard Thumbnail file", "" + horizontalList_.get(position).getSession_image_path());
                // Opening the stream raises FileNotFoundException when the file is absent, which
                // sends control to the default-image branch.
                FileInputStream in = new FileInputStream(new_file);
                // The open stream is handed to ImageUtils.decodeAndClose, and the bitmap it
                // returns replaces any image left by a previous row.
                holder.logo.setImageBitmap(ImageUtils.decodeAndClose(in));
            } catch (FileNotFoundException e1) {
                // No local thumbnail: the default image is restored
                holder.logo.setImageDrawable(holder.defaultLogo);
            }
        }

        // intent_status is the same for every row, so either every launch button gets a listener
        // or none does; with any other status, a tap on launch starts nothing.
        if (intent_status.equals("InProcess")) {
            holder.launch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: a dmode of 3 always opens the quiz, whatever the
                    // next screen id is. Only otherwise is a next screen id of 3 or 5 considered,
                    // and any other value starts nothing.
                    if (horizontalList_.get(position).getDmode_id() == 3) {
                        Intent intent = new Intent(context, Quiz.class);
                        intent.putExtra("user_id", intent_user_id);
                        // The quiz receives the mode under the key dmode_id, whereas the two other
                        // targets receive it under dmode.
                        intent.putExtra("dmode_id", intent_dmode);
                        intent.putExtra("course_id", intent_course_id);
                        intent.putExtra("session_id", horizontalList_.get(position).getSession_id());
                        intent.putExtra("session_name", horizontalList_.get(position).getSession_name());
                        // Quiz and Offline_Content receive the same fixed values for
                        // session_pro_id, subject_id, quiz_time, course_end_time, max_attempt and
                        // score_enable; the session property list receives none of them.
                        intent.putExtra("session_pro_id", 0);
                        intent.putExtra("subject_id", 0);
                        intent.putExtra("pre_reading", intent_pre_reading);
                        intent.putExtra("schedule_course_id", intent_schedule_course_id);
                        intent.putExtra("schedule_course_title", intent_schedule_course_title);
                        intent.putExtra("quiz_time", 0);
                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                        intent.putExtra("max_attempt", 1);
                        intent.putExtra("score_enable", 0);
                        // Taken from this session's own object rather than from the
                        // enable_nextscreen_sequence array.
                        intent.putExtra("enable_nextscreen_sequence", horizontalList_.get(position).getEnable_nextscreen_sequence());
                        intent.putExtra("prev_enable_nextscreen_sequence", intent_prev_enable_nextscreen_sequence);
                        intent.putExtra("current_screen_id", intent_current_screen_id);
                        intent.putExtra("course_name", intent_course_name);
                        intent.putExtra("course_description", intent_course_description);
                        intent.putExtra("author_name", intent_author_name);
                        intent.putExtra("number_of_session", intent_number_of_session);
                        intent.putExtra("status", intent_status);
                        context.startActivity(intent);
                    } else if (horizontalList_.get(position).getNext_screen_id() == 3) {
                        System.out.println(" Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                        Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                        // Reached only when dmode is not 3 and the next screen id is 3. It carries
                        // the course-level values plus this session's id and name.
                        Intent intent = new Intent(context, CourseSessionPropertyListActivity.class);
                        intent.putExtra("user_id", intent_user_id);
                        intent.putExtra("dmode", intent_dmode);
                        intent.putExtra("course_id", intent_course_id);
                        intent.putExtra("session_id", horizontalList_.get(position).getSession_id());
                        intent.putExtra("session_name", horizontalList_.get(position).getSession_name());
                        intent.putExtra("pre_reading", intent_pre_reading);
                        intent.putExtra("schedule_course_id", intent_schedule_course_id);
                        intent.putExtra("schedule_course_title", intent_schedule_course_title);
                        intent.putExtra("enable_nextscreen_sequence", horizontalList_.get(position).getEnable_nextscreen_sequence());
                        intent.putExtra("prev_enable_nextscreen_sequence", intent_prev_enable_nextscreen_sequence);
                        intent.putExtra("current_screen_id", intent_current_screen_id);
                        intent.putExtra("course_name", intent_course_name);
                        intent.putExtra("course_description", intent_course_description);
                        intent.putExtra("author_name", intent_author_name);
                        intent.putExtra("number_of_session", intent_number_of_session);
                        intent.putExtra("status", intent_status);
                        context.startActivity(intent);
                    } else if (horizontalList_.get(position).getNext_screen_id() == 5) {
                        // Reached only when dmode is not 3 and the next screen id is 5. It sends
                        // the same extras as the quiz branch, except that the mode key is dmode.
                        Intent intent = new Intent(context, Offline_Content.class);
                        intent.putExtra("user_id", intent_user_id);
                        intent.putExtra("dmode", intent_dmode);
                        intent.putExtra("course_id", intent_course_id);
                        intent.putExtra("session_id", horizontalList_.get(position).getSession_id());
                        intent.putExtra("session_name", horizontalList_.get(position).getSession_name());
                        intent.putExtra("session_pro_id", 0);
                        intent.putExtra("subject_id", 0);
                        intent.putExtra("pre_reading", intent_pre_reading);
                        intent.putExtra("schedule_course_id", intent_schedule_course_id);
                        intent.putExtra("schedule_course_title", intent_schedule_course_title);
                        intent.putExtra("quiz_time", 0);
                        intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                        intent.putExtra("max_attempt", 1);
                        intent.putExtra("score_enable", 0);
                        intent.putExtra("enable_nextscreen_sequence", horizontalList_.get(position).getEnable_nextscreen_sequence());
                        intent.putExtra("prev_enable_nextscreen_sequence", intent_prev_enable_nextscreen_sequence);
                        intent.putExtra("current_screen_id", intent_current_screen_id);
                        intent.putExtra("course_name", intent_course_name);
                        intent.putExtra("course_description", intent_course_description);
                        intent.putExtra("author_name", intent_author_name);
                        intent.putExtra("number_of_session", intent_number_of_session);
                        intent.putExtra("status", intent_status);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows horizontalList only, so horizontalList_ and the sequence array must be
        // at least this long.
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if it moves within the list.
        return position;
    }


}
