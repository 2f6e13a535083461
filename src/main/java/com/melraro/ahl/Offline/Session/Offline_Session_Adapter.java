/*
 * Binds session rows into a RecyclerView from two parallel lists and an int array: horizontalList
 * supplies the displayed session name, while horizontalList_ and enable_nextscreen_sequence supply
 * the per-row ids, image path and next screen id at the same index. The constructor snapshots all
 * three into backup fields, and filter rebuilds the visible lists from those backups with a
 * case-insensitive substring match on the session name. Each bind loads a thumbnail from the
 * offline content folder by file name. When the course status is "InProcess", the launch button
 * opens either the session property list or the offline content screen, chosen by the row's next
 * screen id.
 */
package com.melraro.ahl.Offline.Session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Offline_Session_Adapter extends RecyclerView.Adapter<Offline_Session_Adapter.CCViewHolder> {

    /**
     * The visible list, whose size is the item count. filter empties and refills it in place with
     * clear and addAll, so the list passed to the constructor must be mutable, and the caller
     * holding that same reference sees the filtered contents.
     */
    List<com.melraro.ahl.sessionList.CourseSessionsModel> horizontalList = Collections.emptyList();
    /**
     * Row data read at the same index as horizontalList. Unlike horizontalList, filter swaps this
     * field for a new ArrayList instead of mutating it, so the caller's list is left untouched.
     */
    List<com.melraro.ahl.sessionList.CourseSessions> horizontalList_ = Collections.emptyList();
    protected Context context;
    /**
     * These and the next two fields are overwritten on every bind with the values of the row being
     * bound, so they hold whichever row was bound last.
     */
    int user_id, dmode_id, course_id, session_id;
    int cutoff_score, session_seq_order_id;
    String session_image_path;

    /**
     * Most intent_* parameters are stored unchanged and only forwarded as extras when launch
     * starts another activity. The enable_nextscreen_sequence array is kept by reference, not
     * copied.
     */
    public Offline_Session_Adapter(Context context, List<com.melraro.ahl.sessionList.CourseSessionsModel> horizontalList,
                           ArrayList<com.melraro.ahl.sessionList.CourseSessions> horizontalList_, int intent_user_id,
                           int intent_dmode, int intent_course_id, int intent_pre_reading, int intent_schedule_course_id,
                           String intent_schedule_course_title, int intent_prev_enable_nextscreen_sequence,
                           String intent_current_screen_id, String intent_course_name, String intent_course_description,
                           String intent_author_name, String intent_number_of_session, String intent_status,
                           int[] enable_nextscreen_sequence,RecyclerViewClickListener itemListener) {
        this.context = context;
        dbHandler = new com.melraro.ahl.sessionList.CourseSessions_Sqlfile(this.context);
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.horizontalList_ = horizontalList_;
        this.enable_nextscreen_sequence = enable_nextscreen_sequence;
        Log.i("", " Pro::- SessionAdapter horizontalList values: " + this.horizontalList);
        // Shared preferences file "loginData", opened in private mode, with an editor kept for
        // later writes.
        sessionPreferences = this.context.getSharedPreferences("loginData",Context.MODE_PRIVATE);
        sessionPrefsEditor = sessionPreferences.edit();
        sqlfile = new Quiz_Sqlfile(this.context);
        inflater = LayoutInflater.from(this.context);
        arraylist = new ArrayList<>();
        // Snapshot taken at construction so filter can restore the full list after clearing
        // horizontalList. Later changes the caller makes to its own list are not reflected here.
        arraylist.addAll(this.horizontalList);
        arraylist_ = new ArrayList<>(this.horizontalList_);
        // Same array object as enable_nextscreen_sequence. filter only reassigns the working field
        // and never writes into this array, so the full sequence survives any number of filter
        // calls.
        enable_nextscreen_sequence_all = this.enable_nextscreen_sequence;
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
    private ArrayList<com.melraro.ahl.sessionList.CourseSessionsModel> arraylist;
    private ArrayList<com.melraro.ahl.sessionList.CourseSessions> arraylist_;
    private int[] enable_nextscreen_sequence_all;
    LayoutInflater layoutInflater;
    com.melraro.ahl.sessionList.CourseSessions_Sqlfile dbHandler;
    LayoutInflater inflater;
    Quiz_Sqlfile sqlfile;
    int check = 0, new_check = 0,position_chk=0, quiz_pass_chk = 0;
    String open_position = "";
    /**
     * Per instance, so each adapter delivers clicks to the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    int lock = 1;
    private SharedPreferences sessionPreferences;
    private SharedPreferences.Editor sessionPrefsEditor;
    int[] enable_nextscreen_sequence;
    int intent_user_id,intent_dmode,intent_course_id,intent_pre_reading,
            intent_schedule_course_id,intent_prev_enable_nextscreen_sequence;
    String  intent_schedule_course_title,intent_current_screen_id,intent_course_name,
            intent_course_description,intent_author_name,intent_number_of_session,intent_status;
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.offline_ses_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        // The listener is set once per holder. It reads getLayoutPosition at click time, so a
        // recycled holder reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
                // The listener has already been notified whatever the status; the status only
                // decides whether the inner layout is clickable afterwards. intent_status must be
                // non-null here and in onBindViewHolder, since equals is called on it.
                if(intent_status.equals("UpComing")){
                    ccViewHolder.session_adapter_ll.setClickable(false);
                }else {
                    ccViewHolder.session_adapter_ll.setClickable(true);
                }
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        // One position indexes horizontalList, horizontalList_ and enable_nextscreen_sequence, so
        // the last two must be at least as long as the first. After filter all three are rebuilt
        // with matching indices.
        holder.session_name.setText(horizontalList.get(position).getSession_name());
        user_id = horizontalList_.get(position).getUser_id();
        dmode_id = horizontalList_.get(position).getDmode_id();
        course_id = horizontalList_.get(position).getCourse_id();
        session_id = horizontalList_.get(position).getSession_id();
        cutoff_score = horizontalList_.get(position).getCutoff_score();
        session_seq_order_id = horizontalList_.get(position).getSession_seq_order();
        session_image_path=horizontalList_.get(position).getSession_image_path();

        Log.i("", " Pro::- SessionAdapter onBindViewHolder values " +
                "user id: " + horizontalList_.get(position).getUser_id() + ", dmode_id: \n" + horizontalList_.get(position).getDmode_id() + ", schedule course id: \n" + horizontalList_.get(position).getSchedule_course_id()
                + ", course id: \n" + horizontalList_.get(position).getCourse_id() + ", session id: \n" + horizontalList_.get(position).getSession_id() +
                ", cut off score: \n" + horizontalList_.get(position).getCutoff_score() + ", session seq order: \n" + horizontalList_.get(position).getSession_seq_order() +
                ", pass lock: \n" + horizontalList_.get(position).getPass_lock() + ", cut off score: \n" + horizontalList_.get(position).getCutoff_score() +
                ", position: \n" + position + ", session name: \n" + horizontalList_.get(position).getSession_name()+", session image path: \n"+horizontalList_.get(position).getSession_image_path());
        Log.i(" Pro::- ", " Pro::- SessionAdapter session_seq_order_enable " + enable_nextscreen_sequence[position]);
                // Load the session thumbnail from the offline content folder on the SD card
                for(int i =0;i<horizontalList_.size();i++) {
                    Log.i("horizontalList_"," Offline_Session_Adapter Session Image Path: "+horizontalList_.get(position).getSession_image_path());
                    try {
                        Log.i("horizontalList_", "" + i);
                        File sdCard = Environment.getExternalStorageDirectory();
                        File dir = new File("/sdcard/.audiContent/");
                        File file;
                        // The path must be non-null. Only FileNotFoundException is caught below.
                        String your_string = horizontalList_.get(position).getSession_image_path();
                        // Keeps the part after the last slash. For example, "img/s1/thumb.png"
                        // gives "thumb.png", and a path with no slash gives lastIndexOf -1 plus 1
                        // = 0, so the whole string is kept.
                        String SdImageName = your_string.substring(your_string.lastIndexOf("/") + 1);
                        // The file is resolved under the fixed dir folder, not under sdCard.
                        file = new File(dir, SdImageName);
                        Log.i("SDCard Thumbnail file", "" + horizontalList_.get(position).getSession_image_path());
                        FileInputStream fis = new FileInputStream(file);
                        // The open stream is handed to ImageUtils.decodeAndClose, and the
                        // resulting bitmap replaces whatever image the recycled view showed
                        // before.
                        holder.logo.setImageBitmap(ImageUtils.decodeAndClose(fis));
                    } catch (FileNotFoundException e) {
                        // A missing thumbnail clears the current image
                        holder.logo.setImageBitmap(null);
                    }
                }
         // A launch handler is attached only for status "InProcess". For any other status this
         // method sets none.
         if (intent_status.equals("InProcess")) {
             holder.launch.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // position is captured when the row is bound and read against horizontalList_
                     // at click time. Next screen id 3 opens the property list, 5 opens the
                     // content screen, and any other value does nothing.
                     if (horizontalList_.get(position).getNext_screen_id() == 3) {
                         System.out.println(" Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                         Log.i(" Pro::- ", " Pro::- CourseSessionListActivity if else Move to Session Property!: ");
                         Intent intent = new Intent(context, CourseSessionPropertyListActivity.class);
                         intent.putExtra("user_id", intent_user_id);
                         intent.putExtra("dmode", intent_dmode);
                         intent.putExtra("course_id", intent_course_id);
                         intent.putExtra("session_id", horizontalList_.get(position).getSession_id());
                         intent.putExtra("session_name", horizontalList_.get(position).getSession_name());
                         intent.putExtra("pre_reading", intent_pre_reading);
                         intent.putExtra("schedule_course_id", intent_schedule_course_id);
                         intent.putExtra("schedule_course_title", intent_schedule_course_title);
                         // Taken from the clicked row rather than from the adapter-wide intent
                         // values.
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
                         Intent intent = new Intent(context, Offline_Content.class);
                         intent.putExtra("user_id", intent_user_id);
                         intent.putExtra("dmode", intent_dmode);
                         intent.putExtra("course_id", intent_course_id);
                         intent.putExtra("session_id", horizontalList_.get(position).getSession_id());
                         intent.putExtra("session_name", horizontalList_.get(position).getSession_name());
                         // This extra and the quiz_time, course_end_time, max_attempt and
                         // score_enable extras below are sent as fixed values only on this route.
                         // The property route sends none of them.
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
        // The count comes from horizontalList alone. A shorter horizontalList_ or sequence array
        // fails in onBindViewHolder, not here.
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after filter the same id can refer to a different session.
        return position;
    }

    public class CCViewHolder extends RecyclerView.ViewHolder{

        /**
         * Only logo, session_name, launch and session_adapter_ll are looked up in the constructor.
         * The other declared views stay null.
         */
        ImageView logo,seq_enable_open,seq_enable_completed,seq_enable_notopen, seq_enable_icon,
        password_iv;
        ImageView seq_enable_open_,seq_enable_completed_,seq_enable_notopen_,password_iv_;

        TextView session_name,status;
        Button launch;

        LinearLayout session_adapter_ll;

        public CCViewHolder(final View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(R.id.imageView);
            session_name = (TextView) itemView.findViewById(R.id.title);
            launch = (Button) itemView.findViewById(R.id.launch);
            session_adapter_ll=(LinearLayout) itemView.findViewById(R.id.session_adapter_ll);
        }
    }

    /**
     * Rebuilds the three visible structures from the backups. Example: names [Intro, Safety, Intro
     * Quiz] with sequence [1, 0, 1] and the query "INTRO" keep rows 0 and 2, giving sequence [1,
     * 1, 0]. Only the first two slots are read, because getItemCount is 2. A null charText throws
     * before anything changes.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            // An empty query restores the full lists, and the working sequence points back at the
            // original array.
            horizontalList.addAll(arraylist);
            horizontalList_ = new ArrayList<>(arraylist_);
            enable_nextscreen_sequence = enable_nextscreen_sequence_all;
        } else {
            horizontalList_ = new ArrayList<>();
            // Sized for the worst case where every row matches. Slots past the number of matches
            // stay 0 and are never indexed.
            int[] seq = new int[arraylist.size()];
            for (int i = 0; i < arraylist.size(); i++) {
                com.melraro.ahl.sessionList.CourseSessionsModel content = arraylist.get(i);
                if (content.getSession_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    // Written before the add, so horizontalList.size() is the index the new row is
                    // about to take.
                    seq[horizontalList.size()] = enable_nextscreen_sequence_all[i];
                    horizontalList.add(content);
                    horizontalList_.add(arraylist_.get(i));
                }
            }
            enable_nextscreen_sequence = seq;
        }
        // Rebinds every row, because positions shift arbitrarily under filtering.
        notifyDataSetChanged();
    }
}
