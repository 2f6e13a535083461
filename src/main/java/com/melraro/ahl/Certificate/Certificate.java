/*
 * Lists the certificates stored locally for the user id passed in the launching intent, and opens
 * a detail screen for a tapped row. onCreate puts the layout inside the drawer's frame, reads the
 * unread notification count, then calls init. init loads rows through getPreReaddata, builds a
 * CertificateAdapter over them and connects the search box to the adapter's filter. getPreReaddata
 * fills two lists in the same order, the database rows in preReadingArraylists and the display
 * models in data, so a row index from the adapter selects the matching database row. Back opens
 * MainActivity and finishes this screen.
 */
package com.melraro.ahl.Certificate;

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

import com.melraro.ahl.BackPressed;
import com.melraro.ahl.DrawerActivity;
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

public class Certificate extends DrawerActivity {
    Context ctx;
    DBHandler dbhandler;
    Notify_sql notify_sql;
    String previous_screen_id, course_id, Screen_id = "4", dmode;
    String[] previous_screen_id_arr = new String[100];
    BackPressed bp;
    SQLiteDatabase sb;
    TextView noListData;
    String unread, current_screen_id = "PRM", pre_previous_screen_id = "";
    int user_id;
    LinearLayoutManager recyview;
    Toolbar toolbar;
    DBHandler dbHandler;
    EditText search_list_view;
    CertificateAdapter preReadingAdapter;
    RelativeLayout search_rl;
    RecyclerView preread_rv;
    /**
     * One display model per database row in preReadingArraylists, in the same order; the click
     * handler depends on that pairing.
     */
    List<CertificateModel> data;
    ArrayList<CertificateArraylist> preReadingArraylists;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor loginPrefsEditor;
    MelraroDb melraroDb;
    String schedule_course_id, schedule_course_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the frameLayout inherited from DrawerActivity, so the drawer stays
        // around this content, and the inherited position is marked as the checked drawer entry.
        getLayoutInflater().inflate(R.layout.activity_pre_reading, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        bp = new BackPressed(ctx);
        // The count is read once here, so the badge built in initToolbars shows the value from
        // when the screen was created.
        unread = notify_sql.getCount();
        init();


    }

    private void init() {
        /* initializing views*/
        search_list_view = findViewById(R.id.search_list_view);
        search_rl = findViewById(R.id.rel_my_search);
        // The extra must be a String holding a decimal integer; getString does not convert an int
        // extra, and parseInt throws on null or non-numeric text before any rows load.
        user_id = Integer.parseInt(getIntent().getExtras().getString("user_id"));
        preread_rv = findViewById(R.id.preread_rv);
        noListData = findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx = this;
        // getPreReaddata queries dbHandler, so it has to be created before the check below runs.
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // Each getPreReaddata call rebuilds both data and preReadingArraylists from the database
        // and resets the list and empty-text visibility, so the lists from the last call are the
        // ones the adapter and click handler use.
        if (getPreReaddata() != null && getPreReaddata().size() > 0) {
            data = getPreReaddata();
            preread_rv.setHasFixedSize(true);
            preread_rv.addItemDecoration(new DividerItemDecoration(Certificate.this, DividerItemDecoration.VERTICAL));
            // The adapter receives data itself rather than a copy, so its filter later clears and
            // refills this same list.
            preReadingAdapter = new CertificateAdapter(ctx, data, new RecyclerViewClickListener() {
                @Override
                public void onRecycleViewClick(View v, int position) {
                    Log.d("Position", "Session" + position);
                    Intent intent = new Intent(Certificate.this, Certificate_View.class);
                    // position is the row's index in the full list, because the adapter maps
                    // filtered rows back with indexOf, so it indexes preReadingArraylists
                    // directly; with titles A, B and C and the search text "c", the single visible
                    // row reports 2.
                    intent.putExtra("schedule_course_id", preReadingArraylists.get(position).getSchedule_course_id());
                    intent.putExtra("schedule_course_title", preReadingArraylists.get(position).getSchedule_course_title());
                    intent.putExtra("user_id", preReadingArraylists.get(position).getUser_id());
                    intent.putExtra("user_name", preReadingArraylists.get(position).getUser_name());
                    intent.putExtra("dmode_id", preReadingArraylists.get(position).getDmode_id());
                    intent.putExtra("dmode_name", preReadingArraylists.get(position).getDmode_name());
                    intent.putExtra("course_id", preReadingArraylists.get(position).getCourse_id());
                    intent.putExtra("course_name", preReadingArraylists.get(position).getCourse_name());
                    intent.putExtra("status", preReadingArraylists.get(position).getStatus());
                    startActivity(intent);
                }
            });
            preread_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            preread_rv.setAdapter(preReadingAdapter);/*Set adapter to recyclerview*/


            // The search listener is only attached when rows exist, so with no certificates typing
            // in the box has no effect.
            if (data.size() > 0) {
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

    /**
     * Queries the certificate rows for user_id and turns each into a model with a fixed icon and
     * its scheduled course title, keeping row order. The list shows when there is at least one row
     * and the empty message shows otherwise. Each call replaces data and preReadingArraylists, and
     * with no rows it returns a new empty list.
     */
    private List<CertificateModel> getPreReaddata() {
        data = new ArrayList<>();
        preReadingArraylists = dbHandler.getCertificatedata(user_id);
        if (preReadingArraylists.size() > 0) {
            preread_rv.setVisibility(View.VISIBLE);
            noListData.setVisibility(View.INVISIBLE);
            Log.i("scheduledCoursessize>", "" + preReadingArraylists.size());
            for (CertificateArraylist preReadingArraylist : preReadingArraylists) {
                data.add(new CertificateModel(R.drawable.manual, preReadingArraylist.getSchedule_course_title()));
            }
        } else {
            preread_rv.setVisibility(View.INVISIBLE);
            noListData.setVisibility(View.VISIBLE);
        }
        return data;
    }


    /**
     * The bottom toolbar: back opens MainActivity without finishing this screen, and news opens
     * Notify. The news item's view is replaced by a counter layout that gets its own click
     * listener, because a custom action view takes its own clicks instead of passing them to the
     * menu listener.
     */
    private void initToolbars() {
        Toolbar bottomToolbar = findViewById(R.id.toolbar_bottom);
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_back:
                        Intent intent = new Intent(Certificate.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.action_news:
                        Intent intenty = new Intent(Certificate.this, Notify.class);
                        startActivity(intenty);
                        break;
                }
                // Every item, including ids not matched above, is reported as handled.
                return true;
            }
        });
        //Inflate a menu to be displayed in the toolbar
        bottomToolbar.inflateMenu(R.menu.main);
        MenuItem item = bottomToolbar.getMenu().findItem(R.id.action_news);
        MenuItemCompat.setActionView(item, R.layout.counter_menuitem_layout);
        View notifCount = MenuItemCompat.getActionView(item);
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Certificate.this, Notify.class);
                startActivity(intent);
            }

        });
        Log.i("123c", "123c " + unread);
        // Unread notification badge: hidden at zero, smaller text for two digits
        TextView tv = (TextView) notifCount.findViewById(R.id.count);
        // A count of "0" hides the badge, "5" is shown at normal size and "12" is shown at 10sp;
        // parseInt throws if the stored count is not numeric.
        if (unread != null) {
            if (unread.equals("0")) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    /**
     * Yes opens Login and finishes this screen; No only closes the dialog and leaves the screen as
     * it was.
     */
    private void exit_alerts() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Want to logout ?");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Certificate.this, Login.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }


    @Override
    public void menu_title(){
        // The drawer base class calls this hook to set the action bar title.
        getSupportActionBar().setTitle("Certificate");
    }
    @Override
    public void onBackPressed() {
        // Starts MainActivity as a new launch instead of returning to whatever opened this screen,
        // then finishes this screen so it is not left underneath.
        Intent intent1 = new Intent(Certificate.this, MainActivity.class);
        startActivity(intent1);
        finish();

    }
}
