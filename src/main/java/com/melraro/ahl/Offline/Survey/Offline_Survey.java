/*
 * Shows the offline survey screen for one scheduled course inside the drawer layout. It reads
 * course details and a screen-id trail from the launching Intent, fills the header views, and
 * hosts a one-row horizontal list whose row click opens Offline_Content with the same extras. init
 * splits the incoming trail into previous_screen_id and pre_previous_screen_id, and appends this
 * screen's id to current_screen_id, which is then passed forward. onCreate reads the
 * unread-notification count before initToolbars builds the badge from it. Back navigation is
 * handed to BackPressed, after which the activity finishes.
 */
package com.melraro.ahl.Offline.Survey;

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

import java.util.ArrayList;
import java.util.List;

public class Offline_Survey extends DrawerActivity {
    Notify_sql notify_sql;
    String unread;
    Toolbar toolbar;
    LinearLayoutManager recyview;
    ImageView book;
    RecyclerView survey_rv;
    TextView noListData;
    EditText search_list_view;
    RelativeLayout search_rl;
    List<ParticipantModel> data;
    /**
     * Filled from the launching Intent's extras in init and copied unchanged into the adapter and
     * every forwarded Intent.
     */
    int user_id, dmode, schedule_course_id, course_id, quiz_time, max_attempt, pre_reading;
    /**
     * Screen_id is what onBackPressed reports to BackPressed. current_screen_id starts as this
     * screen's own id and becomes a suffix once init prefixes the incoming trail.
     */
    String Screen_id = "offline5", current_screen_id = "offline7", pre_previous_screen_id = "";

    SQLiteDatabase sqliteDatabase;
    MelraroDb melraroDb;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor loginPrefsEditor;
    Button prmButton;
    Context ctx;
    BackPressed bp;
    DBHandler dbhandler;
    DBHandler dbHandler;
    ArrayList<ParticipantArraylist> participantArraylists;
    /**
     * Replaced in init by the split of the incoming trail, so the 100-slot array created here only
     * exists until then.
     */
    String[] previous_screen_id_arr = new String[100];
    String previous_screen_id, status, course_end_time, schedule_course_title, course_name, course_description, author_name, number_of_session;
    TextView course_name_txt, number_of_session_txt, course_description_txt, author_name_txt;
    Offline_SurveyAdapter offline_SurveyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the drawer's frameLayout before init runs, otherwise
        // every findViewById in init would find nothing.
        getLayoutInflater().inflate(R.layout.offline_sur_new, frameLayout);
        mExpandableListView.setItemChecked(position, true);

        ctx = this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Read before initToolbars, because the badge there is drawn from this value.
        unread = notify_sql.getCount();
        init();
        initToolbars();
    }

    private void init() {

        Intent intent = getIntent();
        // Every extra is read through getExtras(), so this screen expects to be started with a
        // Bundle of extras.
        dmode = intent.getExtras().getInt("dmode");
        schedule_course_id = intent.getExtras().getInt("schedule_course_id");
        course_id = intent.getExtras().getInt("course_id");
        user_id = intent.getExtras().getInt("user_id");
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        // Bundle.getString returns the default when the key is absent or null, so "cname" is used
        // only when "course_name" is missing.
        course_name = intent.getExtras().getString("course_name", intent.getExtras().getString("cname"));
        course_description = intent.getExtras().getString("course_description");
        author_name = intent.getExtras().getString("author_name");
        status = intent.getExtras().getString("status");
        quiz_time = intent.getExtras().getInt("quiz_time");
        course_end_time = intent.getExtras().getString("course_end_time");
        max_attempt = intent.getExtras().getInt("max_attempt");
        pre_reading = intent.getExtras().getInt("pre_reading");
        Log.i("previous", "dmode" + user_id + "--" + dmode + "--");
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        // The full incoming trail is extended before it is split below. For example, "1,3,4"
        // becomes "1,3,4,offline7".
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- SessionSubjectsListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity intent values dmode: " + dmode + ", course_id: " + course_id + ", schedule_course_id: ** " + schedule_course_id + " and schedule_course_title:" + schedule_course_title + " userid" + user_id);

        previous_screen_id_arr = previous_screen_id.split(",");

        //splitting previous screen id
        if (!previous_screen_id.equals("5")) {

            String[] sample_previous_screen_id = new String[100];
            int j = 0;
            // For exactly "1", j stays 0 and the loop below never runs, so previous_screen_id
            // remains "1" and pre_previous_screen_id stays empty.
            if (!previous_screen_id.equals("1")) {
                sample_previous_screen_id = previous_screen_id.split(",");
                j = sample_previous_screen_id.length;
            } else {
                sample_previous_screen_id[0] = previous_screen_id;
                j = 0;
            }

            pre_previous_screen_id = "";
            // Every entry except the last is appended with a trailing comma. A single entry other
            // than "1" or "5" leaves previous_screen_id unchanged and pre_previous_screen_id
            // empty.
            for (int m = 0; m <= j - 1; m++) {

                if (m != 0) {
                    previous_screen_id = "";
                }

                // Trace for "1,3,4" with j=3: m=0 gives pre "1,", m=1 gives "1,3,", and m=2 drops
                // the trailing comma to "1,3" and sets previous_screen_id to "4".
                if (m >= j - 1) {

                    if (m == j - 1) {
                        // On the last entry, the comma after the previous entry (if any) is dropped
                        // and the last entry becomes previous_screen_id.
                        pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                        previous_screen_id = sample_previous_screen_id[m];
                    }

                } else {
                    sample_previous_screen_id[m] = sample_previous_screen_id[m] + ",";

                    pre_previous_screen_id = pre_previous_screen_id + sample_previous_screen_id[m];
                }

            }

            Log.i("Pro::-", "Pro::- Participant splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);
        }
        Log.i("Pro::-", "Pro::- Survey splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);

        Log.i(" Pro::- ", " Pro::- Offline_Survey intent user_id: " + user_id + " , \ndmode_id:" + dmode + " ,\ncourse_id: " + course_id + " ,\npre_reading: " + pre_reading + " ," +
                "\nschedule_course_id:" + schedule_course_id + "\ncurrent_screen_id: ** " + pre_previous_screen_id + "\nschedule_course_title: ** " + schedule_course_title + "\nquiz_time: ** " + quiz_time + "\ncourse_end_time: ** " + course_end_time +
                "\nmax_attempt: ** " + max_attempt + "\npre_reading: ** " + pre_reading + "\ncourse_name: ** " + course_name + "\ncourse_description: ** " + course_description + "\nauthor_name: ** " + author_name + "\nnumber_of_session: ** " + number_of_session + "\nstatus: ** " + status);

        course_name_txt = (TextView) findViewById(R.id.course_name);
        author_name_txt = (TextView) findViewById(R.id.author_name);
        number_of_session_txt = (TextView) findViewById(R.id.number_of_session);
        course_description_txt = (TextView) findViewById(R.id.course_description);

        course_name_txt.setText(course_name);
        author_name_txt.setText(author_name);
        course_description_txt.setText(course_description);
        survey_rv = (RecyclerView) findViewById(R.id.survey_rv);
        noListData = (TextView) findViewById(R.id.noListData);
        survey_rv.setVisibility(View.VISIBLE);
        noListData.setVisibility(View.INVISIBLE);

        prmButton = (Button) findViewById(R.id.prmButton);
        book = (ImageView) findViewById(R.id.book);
        // Plays the bundled asset GIF. If loading fails, Glide shows the static book drawable
        // instead.
        Glide.with(ctx).asGif().load("file:///android_asset/book.gif").error(R.drawable.book).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(book);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = this.getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();

        // The session count shown is a fixed "1", whatever the number_of_session field holds.
        number_of_session_txt.setText("1");

        survey_rv.setVisibility(View.VISIBLE);
        noListData.setVisibility(View.INVISIBLE);
        survey_rv.setHasFixedSize(true);
        // The adapter receives current_screen_id with this screen's id already appended, so
        // Offline_Content sees the extended trail.
        offline_SurveyAdapter = new Offline_SurveyAdapter(ctx, user_id, dmode, course_id, schedule_course_id, schedule_course_title, current_screen_id, quiz_time, max_attempt, pre_reading, course_end_time, course_name, course_description, author_name, number_of_session, status, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View v, int position) {
                // Row clicks do nothing unless the status is exactly "InProcess".
                if (status.equals("InProcess")) {
                    Log.d("Position", "Session" + position);
                    Intent intent = new Intent(Offline_Survey.this, Offline_Content.class);
                    intent.putExtra("schedule_course_id", schedule_course_id);
                    intent.putExtra("schedule_course_title", schedule_course_title);
                    intent.putExtra("dmode", dmode);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("course_id", course_id);
                    // Session, session progress and subject are sent as 0, and the course title
                    // doubles as ques_title.
                    intent.putExtra("session_id", 0);
                    intent.putExtra("session_pro_id", 0);
                    intent.putExtra("subject_id", 0);
                    intent.putExtra("ques_title", schedule_course_title);
                    intent.putExtra("quiz_time", quiz_time);
                    intent.putExtra("course_end_time", course_end_time);
                    intent.putExtra("max_attempt", max_attempt);
                    intent.putExtra("pre_reading", pre_reading);
                    intent.putExtra("score_enable", 0);
                    intent.putExtra("current_screen_id", current_screen_id);
                    intent.putExtra("course_name", course_name);
                    intent.putExtra("course_description", course_description);
                    intent.putExtra("author_name", author_name);
                    intent.putExtra("number_of_session", number_of_session);
                    intent.putExtra("status", status);
                    startActivity(intent);
                    // Finishing here removes the survey from the back stack, so going back from
                    // Offline_Content does not return to it.
                    finish();
                }
            }
        });
        // A second, horizontal layout manager is set here, so the vertical recyview built above is
        // not the one the list uses.
        survey_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        survey_rv.setAdapter(offline_SurveyAdapter);

    }

    /**
     * Builds one ParticipantModel per database row for this user, dmode and scheduled course, each
     * with the manual drawable as its icon. Both branches leave the list visible and the
     * empty-state text hidden.
     */
    private List<ParticipantModel> getParticipantdata() {

        data = new ArrayList<ParticipantModel>();

        participantArraylists = dbHandler.getParticipantdata(String.valueOf(user_id), String.valueOf(dmode), String.valueOf(schedule_course_id));

        if (participantArraylists.size() > 0) {
            survey_rv.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + participantArraylists.size());
            for (ParticipantArraylist co : participantArraylists) {
                data.add(new ParticipantModel(R.drawable.manual, co.getParticipant_id(), co.getParticipant_name()));

            }
        } else {

            survey_rv.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
        }

        return data;

    }

    private void initToolbars() {


        toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        // The listener is attached before inflateMenu. It returns true for every id, so all menu
        // clicks count as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                switch (id) {

                    // Save only shows a toast and does not reload anything.
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

                        break;
                    case R.id.action_news:


                        Intent j = new Intent(Offline_Survey.this, Notify.class);
                        startActivity(j);
                        break;
                    case R.id.action_back:

                        // MainActivity is started without finishing this screen, so it stays
                        // underneath on the back stack.
                        Intent iii = new Intent(Offline_Survey.this, MainActivity.class);
                        startActivity(iii);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
        toolbar.inflateMenu(R.menu.main);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_news);

        // Once a custom action view replaces the news item, taps on that view no longer reach the
        // toolbar's menu listener, so the view needs its own click handler below.
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View view = MenuItemCompat.getActionView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent l = new Intent(Offline_Survey.this, Notify.class);
                startActivity(l);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView shadow = (TextView) view.findViewById(R.id.count);
        // With a null count the badge keeps its layout defaults.
        if (unread != null) {
            // A count of "0" hides the badge. Any other value is shown as text.
            if (unread.equals("0")) {
                shadow.setVisibility(View.GONE);

            } else {
                shadow.setText(unread);
            }

            // Counts above 9 shrink the badge text to 10sp so two digits fit. For example "12"
            // shows at 10sp, while "9" keeps its default size.
            if (Integer.parseInt(unread) > 9) {
                shadow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }


    @Override
    public void menu_title() {
        // Sets the action bar title to the scheduled course title rather than the course name.
        getSupportActionBar().setTitle(schedule_course_title);


    }

    @Override
    public void onBackPressed() {

        // Reports this screen as "offline5" with the current dmode, followed by a run of "1"
        // values, and leaves the navigation to BackPressed.
        bp.backPressed(Screen_id,
                dmode,
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1");
        // Finishes after delegating, so this screen is removed whatever BackPressed starts.
        finish();

    }


}
