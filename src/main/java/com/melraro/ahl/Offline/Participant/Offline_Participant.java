/*
 * Shows one offline scheduled course's details and a horizontal list of its participants, loaded
 * from the local database by user, mode and scheduled course. Launch extras fill the course text
 * fields and a comma-separated screen trail. The screen adds its own id to that trail and splits
 * it into the last screen and the trail before it. For "UpComing" courses a button opens
 * Offline_Content; for "InProcess" courses tapping a participant opens SessionSubjectsListActivity
 * and closes this screen. A bottom toolbar shows an unread-notification badge and links to
 * notifications and the main screen, and Back is handed to BackPressed.
 */
package com.melraro.ahl.Offline.Participant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melraro.ahl.BackPressed;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Offline.Content.Offline_Content;
import com.melraro.ahl.Participant.ParticipantArraylist;
import com.melraro.ahl.Participant.ParticipantModel;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;

import java.util.ArrayList;
import java.util.List;

public class Offline_Participant extends DrawerActivity {
    private String course_name;
    private String course_description;
    private String author_name;
    private String number_of_session;
    private String status;
    int course_id;
    String unread;
    Toolbar toolbar;
    TextView course_name_txt, course_description_txt, author_name_txt, number_of_session_txt;
    Button prmButton;
    Notify_sql notify_sql;
    ImageView book;
    RecyclerView participant_rv;
    Offline_ParticipantAdapter offline_participantadapter;
    /**
     * Participant rows shown by the adapter; every getParticipantdata call replaces this list with
     * a new one.
     */
    List<ParticipantModel> data;
    DBHandler dbHandler;
    DBHandler dbhandler;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor loginPrefsEditor;
    int user_id;
    int dmode;
    int schedule_course_id;
    int pre_reading;
    int max_attempt;
    String schedule_course_title;
    Context ctx;
    LinearLayoutManager recyview;
    /**
     * Starts as this screen's own id; init() replaces it with the incoming trail plus that id,
     * e.g. "1,offline3" becomes "1,offline3,offline6", and that full trail is forwarded to the
     * next screen.
     */
    String current_screen_id = "offline6";
    /**
     * The incoming trail without its last entry, filled by init(); empty when the trail has one
     * entry or is "1" or "5".
     */
    String pre_previous_screen_id = "";
    String[] previous_screen_id_arr = new String[100];
    /**
     * Id handed to BackPressed on Back, separate from the id appended to the trail.
     */
    String Screen_id = "offline5";
    /**
     * Holds the whole incoming trail at first, then only its last entry once init() splits it.
     */
    String previous_screen_id;
    EditText search_list_view;
    RelativeLayout search_rl;
    SQLiteDatabase sb;
    MelraroDb melraroDb;
    BackPressed bp;
    TextView noListData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout, mExpandableListView and position are inherited from DrawerActivity; this
        // screen's layout goes into the drawer's content frame.
        getLayoutInflater().inflate(R.layout.offline_par_new, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        ctx = Offline_Participant.this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Read before initToolbars, which builds the notification badge from this string.
        unread = notify_sql.getCount();
        init();
        initToolbars();

    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Every extra is read through getExtras() with no null check, so the launching screen must
        // send a bundle; "current_screen_id" and "status" must also be non-null, because they are
        // split and compared below.
        Intent intent = getIntent();
        dmode = intent.getExtras().getInt("dmode");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        course_id = intent.getExtras().getInt("course_id");
        user_id = intent.getExtras().getInt("user_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        // Falls back to the "cname" extra when "course_name" is absent.
        course_name = intent.getExtras().getString("course_name", intent.getExtras().getString("cname"));
        course_description = intent.getExtras().getString("course_description");
        author_name = intent.getExtras().getString("author_name");
        status = intent.getExtras().getString("status");

        previous_screen_id = intent.getExtras().getString("current_screen_id");
        pre_reading = intent.getExtras().getInt("pre_reading");
        max_attempt = intent.getExtras().getInt("max_attempt");
        // The incoming trail keeps its old value here; only the outgoing trail gets this screen's
        // id appended.
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("previous", "dmode" + user_id + "--" + dmode + "--");
        Log.i("Pro::-", "Pro::- SessionSubjectsListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity intent values dmode: " + dmode + ", course_id: " + course_id + ", schedule_course_id: ** " + schedule_course_id + " and schedule_course_title:" + schedule_course_title + " userid" + user_id);
        previous_screen_id_arr = previous_screen_id.split(",");

        // Split the screen trail into the last screen and the trail before it
        if (!previous_screen_id.equals("5")) {
            // When the trail is exactly "5" this whole block is skipped, so previous stays "5" and
            // pre_previous stays empty.
            String[] mystringArray = new String[100];
            int i;
            // A trail of just "1" sets i to 0, so the loop never runs; previous stays "1" and
            // pre_previous stays empty.
            if (!previous_screen_id.equals("1")) {
                mystringArray = previous_screen_id.split(",");
                i = mystringArray.length;

            } else {
                mystringArray[0] = previous_screen_id;
                i = 0;
            }

            pre_previous_screen_id = "";
            // Trace for "1,offline3,offline5", i = 3: passes 0 and 1 append "1," and "offline3,"
            // to pre_previous; pass 2 drops the trailing comma, giving "1,offline3", and sets
            // previous to "offline5".
            for (int j = 0; j <= (i - 1); j++) {
                if (j != 0) {
                    // Clearing previous here has no lasting effect, because the final pass always
                    // sets it to the last entry.
                    previous_screen_id = "";
                }
                if (j >= (i - 1)) {
                    if (j == (i - 1)) {
                        String prnew = pre_previous_screen_id;
                        // This drops the comma appended on an earlier pass. For a single entry
                        // nothing was appended, so the string stays empty.
                        pre_previous_screen_id = prnew.substring(0, Math.max(0, prnew.length() - 1));
                        previous_screen_id = mystringArray[j];
                    }
                } else {
                    mystringArray[j] = mystringArray[j] + ",";
                    pre_previous_screen_id = pre_previous_screen_id + mystringArray[j];
                }
            }
            Log.i("Pro::-", "Pro::- Participant splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);

        }
        Log.i("Pro::-", "Pro::- participant splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i("Pro::-", " Pro::- Offline_Participant intent splitted " + "\ndmode:" + dmode + "\nschedule_course_id:" + schedule_course_id + " \ncourse_id:" + course_id + "\nuser_id:" + user_id + " \nschedule_course_title:" + schedule_course_title + "\npre_previous_screen_id:" + pre_previous_screen_id + " \ncurrent_screen_id:" + current_screen_id + "\nprevious_screen_id:" + previous_screen_id + "\npre_reading:" + pre_reading + "\nmax_attempt:" + max_attempt + "\ncourse_name:" + course_name + ",\ncourse_description:" + course_description + ",\nauthor_name:" + author_name + ",\nnumber_of_session:" + number_of_session + ",\nstatus:" + status);

        course_name_txt = (TextView) findViewById(R.id.course_name);
        author_name_txt = (TextView) findViewById(R.id.author_name);
        number_of_session_txt = (TextView) findViewById(R.id.number_of_session);
        course_description_txt = (TextView) findViewById(R.id.course_description);

        course_name_txt.setText(course_name);
        author_name_txt.setText(author_name);
        course_description_txt.setText(course_description);

        participant_rv = (RecyclerView) findViewById(R.id.participant_rv);

        noListData = (TextView) findViewById(R.id.noListData);

        prmButton = (Button) findViewById(R.id.prmButton);

        book = (ImageView) findViewById(R.id.book);
        // Loads the animated book from the app's assets, showing R.drawable.book if loading fails;
        // RESOURCE caching stores the decoded result on disk.
        Glide.with(ctx).asGif().load("file:///android_asset/book.gif").error(R.drawable.book).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(book);

        // Only "UpComing" courses get the button; any other status hides it with INVISIBLE, which
        // still keeps its space in the layout.
        if (status.equals("UpComing")) {
            prmButton.setVisibility(View.VISIBLE);
            prmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the course content directly rather than a session: session, subject
                    // and quiz fields are zero or empty, max_attempt is fixed at 1 instead of the
                    // received value, and the end time is a fixed string.
                    Intent intent = new Intent(Offline_Participant.this, Offline_Content.class);

                    intent.putExtra("user_id", user_id);
                    intent.putExtra("dmode", dmode);
                    intent.putExtra("schedule_course_id", schedule_course_id);
                    intent.putExtra("schedule_course_id", schedule_course_id);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("session_id", 0);
                    intent.putExtra("session_name", "");
                    intent.putExtra("session_pro_id", 0);
                    intent.putExtra("subject_id", 0);
                    intent.putExtra("pre_reading", 0);
                    intent.putExtra("schedule_course_id", schedule_course_id);
                    intent.putExtra("schedule_course_title", schedule_course_title);
                    intent.putExtra("quiz_time", 0);
                    intent.putExtra("course_end_time", "9999-99-99 99:99:99");
                    intent.putExtra("max_attempt", 1);
                    intent.putExtra("score_enable", 0);
                    intent.putExtra("current_screen_id", current_screen_id);
                    intent.putExtra("enable_nextscreen_sequence", 0);
                    intent.putExtra("prev_enable_nextscreen_sequence", 0);
                    intent.putExtra("course_name", course_name);
                    intent.putExtra("course_description", course_description);
                    intent.putExtra("author_name", author_name);
                    // Read when the button is clicked, so it holds the participant count set later
                    // in init() when rows were found, and null otherwise.
                    intent.putExtra("number_of_session", number_of_session);
                    intent.putExtra("status", status);
                    startActivity(intent);

                }
            });
        } else {
            prmButton.setVisibility(View.INVISIBLE);
        }
        recyview = new LinearLayoutManager(this);


        ctx = Offline_Participant.this;
        // Must exist before getParticipantdata runs below, since that method queries through it.
        dbHandler = new DBHandler(getApplicationContext());

        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // Each getParticipantdata call queries the database again and rebuilds data and
        // participantArraylists, so this check runs the query twice and the assignment below a
        // third time; the lists kept come from the last run.
        if (getParticipantdata() != null && getParticipantdata().size() > 0) {
            data = getParticipantdata();
            // The participant count as a string, e.g. four rows give "4", which is shown in the
            // session-count field.
            number_of_session = String.valueOf(data.size());
            if (data.size() > 0) {
                number_of_session_txt.setText(number_of_session);
            } else {
                number_of_session_txt.setText("Participants Not Available");
            }
            participant_rv.setHasFixedSize(true);
            Toast.makeText(getApplicationContext(), "max_attempt" + max_attempt, Toast.LENGTH_SHORT).show();

            offline_participantadapter = new Offline_ParticipantAdapter(ctx, data, user_id, dmode, course_id, schedule_course_id, schedule_course_title, current_screen_id, course_name, course_description, author_name, number_of_session, status, max_attempt, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View v, int position) {
                    // Taps act only for "InProcess" courses; any other status ignores them.
                    if (status.equals("InProcess")) {

                        Log.d("Position", "Session" + position);
                        Intent intent = new Intent(Offline_Participant.this, SessionSubjectsListActivity.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("dmode", dmode);
                        // The participant, scheduled-course and course ids come from the database
                        // row at the tapped position; finish() below then removes this screen, so
                        // Back from the next screen does not return here.
                        intent.putExtra("participant_id", participantArraylists.get(position).getParticipant_id());
                        intent.putExtra("participant_name", participantArraylists.get(position).getParticipant_name());
                        intent.putExtra("schedule_course_id", participantArraylists.get(position).getSchedule_course_id());
                        intent.putExtra("schedule_course_title", schedule_course_title);
                        intent.putExtra("course_id", participantArraylists.get(position).getCourse_id());
                        intent.putExtra("session_id", 0);
                        intent.putExtra("property_id", 0);
                        intent.putExtra("pre_reading", 0);
                        intent.putExtra("max_attempt", max_attempt);
                        intent.putExtra("enable_nextscreen_sequence", 0);
                        intent.putExtra("current_screen_id", current_screen_id);
                        intent.putExtra("course_name", course_name);
                        intent.putExtra("course_description", course_description);
                        intent.putExtra("author_name", author_name);
                        intent.putExtra("number_of_session", number_of_session);
                        intent.putExtra("status", status);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            // Participants scroll horizontally; this manager replaces the vertical one created
            // earlier in init().
            participant_rv.setLayoutManager(new LinearLayoutManager(Offline_Participant.this, LinearLayoutManager.HORIZONTAL, false));

            participant_rv.setAdapter(offline_participantadapter);
        }
    }

    /**
     * Raw rows from the latest query; the click handler indexes it by adapter position, which
     * works because data is built from it in the same order.
     */
    ArrayList<ParticipantArraylist> participantArraylists;

    /**
     * Queries participants for the current user, mode and scheduled course, passed as strings, and
     * maps each row to a model with the manual icon, id and name. It also switches between the
     * list and the empty message, so participant_rv and noListData must be looked up first. It
     * always returns a new list, which is empty when no rows match.
     */
    private List<ParticipantModel> getParticipantdata() {
        data = new ArrayList<ParticipantModel>();
        participantArraylists = dbHandler.getParticipantdata(String.valueOf(user_id), String.valueOf(dmode), String.valueOf(schedule_course_id));
        if (participantArraylists.size() > 0) {
            participant_rv.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + participantArraylists.size());
            for (ParticipantArraylist participantArraylist : participantArraylists) {
                data.add(new ParticipantModel(
                        R.drawable.manual,
                        participantArraylist.getParticipant_id(),
                        participantArraylist.getParticipant_name()

                ));
            }
        } else {
            participant_rv.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);

        }
        return data;
    }


    private void initToolbars() {
        Toolbar toolbarBottom = (Toolbar) findViewById(R.id.toolbar_bottom);
        // Save only shows a toast, news opens Notify, and back starts MainActivity without
        // finishing this screen; every click is reported as handled.
        toolbarBottom.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Intent i = new Intent(Offline_Participant.this, Notify.class);
                        startActivity(i);
                        break;
                    case R.id.action_back:
                        Intent regIntent = new Intent(Offline_Participant.this, MainActivity.class);
                        startActivity(regIntent);
                        break;
                }

                return true;
            }
        });
        toolbarBottom.inflateMenu(R.menu.main);
        MenuItem item = toolbarBottom.getMenu().findItem(R.id.action_news);

        // Because the news item gets a custom action view, that view is given its own click
        // listener that opens Notify.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Offline_Participant.this, Notify.class);
                startActivity(i);
            }
        });
        Log.i("123c", "123c " + unread);

        TextView notifCount = (TextView) view.findViewById(R.id.count);
        // A null count leaves the badge as the layout defines it; "0" hides it, and any other
        // value is shown, shrinking to 10sp above 9, e.g. "12". The value must be numeric, or
        // parseInt throws NumberFormatException.
        if (unread != null) {

            if (unread.equals("0")) {
                notifCount.setVisibility(View.GONE);
            } else {
                notifCount.setText(unread);
            }
            int mNotifCount = Integer.parseInt(unread);

            if (mNotifCount > 9) {
                notifCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    @Override
    public void menu_title() {
        // Overrides DrawerActivity's hook to title the action bar with the scheduled course title
        // from the launch extras.
        getSupportActionBar().setTitle(schedule_course_title);
    }


    @Override
    public void onBackPressed() {
        // Passes Screen_id, dmode and a run of "1" arguments to BackPressed, then finishes this
        // screen; the default back handling is never called.
        bp.backPressed(Screen_id, dmode, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        finish();
    }

}
