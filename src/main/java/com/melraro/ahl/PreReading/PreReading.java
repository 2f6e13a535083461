/*
 * Shows the pre-reading items of one scheduled course inside the drawer layout, lets the user
 * narrow them by title, and opens a content list for the tapped item. onCreate reads the unread
 * notification count and then runs init. init takes the user, mode, course ids, title and a
 * comma-separated screen trail from the launching intent, and queries pre-reading rows through the
 * database handler. It maps each row to a title-and-icon model for the adapter and wires the
 * search box to the adapter's filter. A tap builds the next intent from the matching database row
 * plus the extended trail. Back picks a scheduled-courses screen from a saved preference.
 */
package com.melraro.ahl.PreReading;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.BackPressed;
import com.melraro.ahl.ContentsListActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.Login;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreReading extends Drawer {
    EditText search_list_view;
    RelativeLayout search_rl;
    Context ctx;
    Toolbar toolbar;
    SharedPreferences.Editor loginPrefsEditor;
    SharedPreferences loginPreferences;
    Notify_sql notify_sql;
    /**
     * Unread notification count as text, read once in onCreate and used for the toolbar badge.
     */
    String unread;
    BackPressed bp;
    PreReadingAdapter preReadingAdapter;
    RecyclerView preread_rv;
    /**
     * Model list handed to the adapter. The adapter's filter clears and refills this same list
     * object.
     */
    List<PreReadModel> data;
    LinearLayoutManager recyview;
    TextView noListData;
    DBHandler dbHandler;
    MelraroDb melraroDb;
    SQLiteDatabase sb;
    /**
     * Database rows from the most recent query. A tap reads them by adapter position.
     */
    ArrayList<PreReadingArraylist> preReadingArraylists;
    String user_id, dmode, schedule_course_id, course_id, schedule_course_title,
    /*Previous screen*/ previous_screen_id;
    /**
     * This screen's own code. init appends it to the incoming trail, so afterwards the field holds
     * the whole trail passed onward.
     */
    String current_screen_id = "PRM";
    DBHandler dbhandler;
    String pre_previous_screen_id = "";
    String[] previous_screen_id_arr = new String[100];
    String Screen_id = "4";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the drawer's frame first, so the findViewById calls in init can find this
        // screen's views.
        getLayoutInflater().inflate(R.layout.activity_pre_reading, frameLayout);
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // Read before init so the count is ready for the toolbar badge.
        unread = notify_sql.getCount();

        init();

    }


    private void init() {
        search_list_view = (EditText) findViewById(R.id.search_list_view);
        search_rl = (RelativeLayout) findViewById(R.id.rel_my_search);
        final Intent intent = getIntent();
        // Bundle.getInt returns 0 for a missing key, so an absent id becomes "0". These strings
        // are parsed back to ints when a row is tapped.
        user_id = String.valueOf(intent.getExtras().getInt("user_id"));
        dmode = String.valueOf(intent.getExtras().getInt("dmode"));
        schedule_course_id = String.valueOf(intent.getExtras().getInt("sechedule_course_id"));
        course_id = String.valueOf(intent.getExtras().getInt("course_id"));
        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        // The caller sends its trail under current_screen_id, so that value becomes this screen's
        // previous trail.
        previous_screen_id = intent.getExtras().getString("current_screen_id");
        // Example: an incoming "A,B" makes current_screen_id "A,B,PRM".
        current_screen_id = previous_screen_id + "," + current_screen_id;
        Log.i("Pro::-", "Pro::- CourseSessionListActivity previous_screen_id: ** " + previous_screen_id + " and current_screen_id:" + current_screen_id);
        Log.i("Pro::-", "Pro::- CourseSessionListActivity schedule_course_id: ** " + schedule_course_id);
        Log.i("Pro::-", "Pro::- CourseSessionListActivity schedule_course_title: ** " + schedule_course_title);

        /***********************Previous screen loop********************************/
        previous_screen_id_arr = previous_screen_id.split(",");
        // Splits the incoming trail into its last entry (previous_screen_id) and everything before
        // it (pre_previous_screen_id). Example: "A,B,C" gives previous "C" and pre_previous "A,B".
        // A one-entry trail "A" gives previous "A" and an empty pre_previous.
        int arrsize = previous_screen_id_arr.length;
        previous_screen_id = "";
        pre_previous_screen_id = "";
        for (int i = 0; i <= arrsize - 1; i++) {
            if (i < arrsize - 1) {
                // Non-last entries get their separator back before being appended to the earlier
                // part of the trail.
                previous_screen_id_arr[i] = previous_screen_id_arr[i] + ",";
                pre_previous_screen_id = pre_previous_screen_id + previous_screen_id_arr[i];

            } else if (i == arrsize - 1) {
                // Drops the trailing comma added by the earlier iterations, if any.
                pre_previous_screen_id = pre_previous_screen_id.substring(0, Math.max(0, pre_previous_screen_id.length() - 1));
                previous_screen_id = previous_screen_id_arr[i];
            }
        }
        Log.i("Pro::-", "Pro::- prereading splitted previous_screen_id:" + previous_screen_id + " and  pre_previous_screen_id:" + pre_previous_screen_id + " and current_screen_id:" + current_screen_id);

        Log.i("Pro::-", "Pro::- prereading intent user_id:" + user_id + " \n  dmode:" + dmode + " \n schedule_course_id:" + schedule_course_id + " \n course_id:" + course_id + " \n schedule_course_title:" + schedule_course_title + " \n previous_screen_id:" + previous_screen_id);

        // Both views must be found before getPreReaddata runs, because it sets their visibility.
        preread_rv = (RecyclerView) findViewById(R.id.preread_rv);
        noListData = (TextView) findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        // Must exist before getPreReaddata, which queries through it.
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // getPreReaddata can run three times here. Each run queries again, rebuilds data and
        // resets visibility, so data and preReadingArraylists both come from the last query.
        if (getPreReaddata() != null) {
            if (getPreReaddata().size() > 0) {
                data = getPreReaddata();
                preread_rv.setHasFixedSize(true);
                preread_rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

                // The handler reads the database row at the tapped position in
                // preReadingArraylists. getPreReaddata builds one model per row in that same
                // order.
                preReadingAdapter = new PreReadingAdapter(ctx, data, new RecyclerViewClickListener() {
                    @Override
                    public void onRecycleViewClick(View view, final int pos) {
                        Log.d("Position", "Session" + pos);
                        Intent intent1 = new Intent(PreReading.this, ContentsListActivity.class);
                        // Both came from getInt, so they parse back to ints.
                        intent1.putExtra("dmode", Integer.parseInt(dmode));
                        intent1.putExtra("user_id", Integer.parseInt(user_id));
                        intent1.putExtra("schedule_course_id", preReadingArraylists.get(pos).getSechedule_course_id());
                        intent1.putExtra("schedule_course_title", schedule_course_title);
                        intent1.putExtra("course_id", preReadingArraylists.get(pos).getCourse_id());
                        // Fixed values for this entry path: no session, no quiz time, and the
                        // pre_reading and score_enable flags set to 1.
                        intent1.putExtra("session_id", 0);
                        intent1.putExtra("session_pro_id", 0);
                        intent1.putExtra("subject_id", preReadingArraylists.get(pos).getSubject_id());
                        intent1.putExtra("pre_read_title", preReadingArraylists.get(pos).getPre_read_title());
                        intent1.putExtra("quiz_time", 0);
                        intent1.putExtra("course_end_time", "9999-99-99 99:99:99");
                        intent1.putExtra("max_attempt", preReadingArraylists.get(pos).getMax_attempts());
                        intent1.putExtra("pre_reading", 1);
                        intent1.putExtra("score_enable", 1);
                        // Passes the extended trail on, so the next screen can split off this
                        // screen's code the same way.
                        intent1.putExtra("current_screen_id", current_screen_id);
                        startActivity(intent1);
                    }
                });

                preread_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                preread_rv.setAdapter(preReadingAdapter);

                if (data.size() > 0) {
                    // Each edit refilters from the adapter's full set. Clearing the box restores
                    // every item.
                    search_list_view.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String text = search_list_view.getText().toString().toLowerCase(Locale.getDefault());
                            preReadingAdapter.filter(text);
                        }
                    });
                }

            }
        }
    }

    private List<PreReadModel> getPreReaddata() {
        // Starts a fresh list on every call and replaces the field, so repeated calls never pile
        // up rows.
        data = new ArrayList<>();
        preReadingArraylists = dbHandler.getPreReadingdata(user_id, dmode, schedule_course_id, course_id);

        if (preReadingArraylists.size() > 0) {
            preread_rv.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", preReadingArraylists.size() + "");
            for (PreReadingArraylist test : preReadingArraylists) {
                // Every row gets the same manual icon. Only the title carries over from the
                // database row.
                data.add(new PreReadModel(R.drawable.manual, test.getPre_read_title()));
            }
        } else {
            // With no rows, the list is hidden and the empty-text view is shown. The empty result
            // makes init skip adapter setup.
            preread_rv.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }

    private void initToolbars() {
        // Wires the bottom toolbar. Back opens the main screen, save only shows a toast, and news
        // or its badge opens notifications.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.action_back:
                        startActivity(new Intent(PreReading.this, MainActivity.class));
                        break;
                    case R.id.action_save:

                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        ctx.startActivity(new Intent(ctx, Notify.class));
                        break;

                    default:
                        break;
                }

                return true;
            }


        });

        // The menu is inflated after the listener is set. The news item's action view is then
        // swapped for the counter layout, which gets its own click listener so taps on the badge
        // also open notifications.
        toolbar.inflateMenu(R.menu.main);
        MenuItem mi = toolbar.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(mi, R.layout.counter_menuitem_layout);
        View hot = MenuItemCompat.getActionView(mi);
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreReading.this, Notify.class);
                startActivity(intent);
            }
        });
        Log.i("123c", "123c " + unread);
        TextView textCount = (TextView) hot.findViewById(R.id.count);
        // "0" hides the badge, and any other count is shown. Above 9 the text shrinks to 10sp, so
        // "12" shows at 10sp. The count must be numeric text for parseInt.
        if (unread != null) {
            if (unread.equals("0")) {
                textCount.setVisibility(View.GONE);
            } else {
                textCount.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                textCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    private void exit_alerts() {
        // Asks for logout confirmation. Yes opens Login and finishes this screen; No only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Do You Want to logout ?");

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                //  Action for 'No' Button

                dialog.cancel();

            }

        });

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                //  Action for 'Yes' Button

                Intent a = new Intent(PreReading.this, Login.class);

                startActivity(a);

                finish();

            }

        });

        builder.show();
    }

    @Override
    public void menu_title() {
        // The header shows the course title taken from the launching intent.
        header_menu_title.setText(schedule_course_title);
    }


    @Override
    public void onBackPressed() {
        // "scf" opens the fragments version of scheduled courses and "sc" the activity version.
        // Each gets dmode as a string extra, and this screen finishes. With any other value
        // nothing happens, because the default back action is not called.
        String screen_id = loginPreferences.getString("screen_id", null);
        if (screen_id.equals("scf")) {
            Intent info_pass = new Intent(this, ScheduledCoursesActivity_Fragments.class);
            info_pass.putExtra("dmode", String.valueOf(dmode));
            startActivity(info_pass);
            finish();
        } else if (screen_id.equals("sc")) {
            Intent info_pass = new Intent(this, ScheduledCoursesActivity.class);
            info_pass.putExtra("dmode", String.valueOf(dmode));
            startActivity(info_pass);
            finish();
        }
    }
}
