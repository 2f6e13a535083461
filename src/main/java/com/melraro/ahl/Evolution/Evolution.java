/*
 * Shows a screen where the user picks a module, rates the course and the trainer, adds comments
 * and posts them to a web service, inside a navigation drawer built from locally stored menus.
 * onCreate runs init, which reads user_id, binds views, fills the module spinner from Ev_Sqlfile
 * and wires the submit button. It then runs crt, which builds the drawer. The spinner listener and
 * the submit handler share the Mod_id, rating and comment fields. The handler validates them and
 * calls syncEvolution, which serialises them and queues a Volley POST.
 */
package com.melraro.ahl.Evolution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.NextActivity;
import com.melraro.ahl.R;
import com.melraro.ahl.common.ExpandableListDataSource;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtAdapter.CustomExpandableListAdapter;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.MainMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Evolution extends AppCompatActivity {
    Ev_Sqlfile ev_sqlfile;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    /**
     * Parallel maps keyed by group title: the first holds each child's display text, and the
     * second holds its navigation code at the same index.
     */
    private Map<String, List<String>> mExpandableListData, mExpandableListData1;

    private String mActivityTitle;
    DBHandler dbhandler;
    NextActivity nextActivity;

    Spinner module_sp;
    LinearLayout ques_ll;
    Button sub_bt;
    SQLiteDatabase sb;
    MelraroDb melraroDb;

    RatingBar rate_co_rb, rate_tr_rb;
    EditText rev_co_ed, rev_tr_ed;

    ArrayAdapter<String> ModuleAdapter;
    ArrayList<HashMap<String, String>> ModuleListhm;
    /**
     * Parallel lists filled from ModuleListhm in the same order, so one spinner position indexes
     * both.
     */
    ArrayList<String> Module_id, Module_Name;

    String user_id;
    /**
     * Mod_id starts at "0", the id of the spinner's placeholder row, so submission is refused
     * until a real module is chosen.
     */
    String Mod_id = "0", co_rating = "0", tr_rating = "0", co_cmnt = "", tr_cmnt = "";
    /**
     * Per-attempt timeout in milliseconds, handed to the Volley retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    ArrayList<String> mainMenuList = new ArrayList<String>();
    /**
     * Request code for the image picker opened from the drawer header.
     */
    private static int RESULT_LOAD_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evolution);
        init();
        crt();
    }

    private void init() {
        // The launching Intent must carry extras; getExtras() returns null when it has none, and
        // this line then throws.
        user_id = getIntent().getExtras().getString("user_id");
        ev_sqlfile = new Ev_Sqlfile(this);

//        Linear Layout and Buttons
        module_sp = (Spinner) findViewById(R.id.module_sp);
        ques_ll = (LinearLayout) findViewById(R.id.ques_ll);
        sub_bt = (Button) findViewById(R.id.sub_bt);

//       Rattings Bar and Edit Text
        rate_co_rb = (RatingBar) findViewById(R.id.rate_co_rb);
        rate_tr_rb = (RatingBar) findViewById(R.id.rate_tr_rb);
        rev_co_ed = (EditText) findViewById(R.id.rev_co_ed);
        rev_tr_ed = (EditText) findViewById(R.id.rev_tr_ed);

        // Needs module_sp and ques_ll bound above, because it sets the spinner's adapter and its
        // listener toggles ques_ll.
        module_spinner();

        sub_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, module choice, then course rating. Only the rating
                // check comes after the button is disabled.
                if (isConnected()) {
                    if (!Mod_id.equals("0")) {
                        // Disabled before anything is sent, so repeated taps cannot queue
                        // duplicate submissions; every failure path below turns it back on.
                        sub_bt.setEnabled(false);
                        // getRating() returns a float such as 3.5. It is kept as text here and
                        // rounded to a whole number both when checked and when sent.
                        co_rating = String.valueOf(rate_co_rb.getRating());
                        tr_rating = String.valueOf(rate_tr_rb.getRating());
                        co_cmnt = rev_co_ed.getText().toString().trim();
                        tr_cmnt = rev_tr_ed.getText().toString().trim();
                        Log.i("Melraro", "Mod_id :-" + Mod_id);
                        Log.i("Melraro", "co_rating :-" + Math.round(Float.valueOf(co_rating)));
                        Log.i("Melraro", "tr_rating :-" + Math.round(Float.valueOf(tr_rating)));
                        Log.i("Melraro", "co_cmnt :-" + co_cmnt);
                        Log.i("Melraro", "tr_cmnt :-" + tr_cmnt);

                        // Only the course rating is required. Math.round gives 0 for 0.0 and 1 for
                        // 0.5, so a half star passes and an untouched bar does not; the trainer
                        // rating may stay 0.
                        if (Math.round(Float.valueOf(co_rating)) != 0) {
                            syncEvolution();
                        } else {
                            // No request was sent, so the button has to be re-enabled here for the
                            // user to try again.
                            sub_bt.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Kindly Rate The Course", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Kindly Choose Any One Module", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Network not avilable,Please check and try!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    private void module_spinner() {
        ModuleListhm = ev_sqlfile.getEvModule(user_id);
        Module_id = new ArrayList<String>();
        Module_Name = new ArrayList<String>();
        // Copies each map into the two lists in order, so spinner position i stays tied to
        // Module_id.get(i).
        for (int i = 0; i < ModuleListhm.size(); i++) {
            Module_id.add(ModuleListhm.get(i).get("ev_module_id"));
            Module_Name.add(ModuleListhm.get(i).get("ev_module_name"));
        }
        ModuleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Module_Name);
        ModuleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ModuleAdapter.notifyDataSetChanged();
        module_sp.setAdapter(ModuleAdapter);
        module_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder with id "0" and hides the question panel; any real
                // module shows it.
                Mod_id = Module_id.get(position);
                if (!Mod_id.equals("0")) {
                    ques_ll.setVisibility(View.VISIBLE);
                } else {
                    ques_ll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void syncEvolution() {
        // The server receives an array holding a single object.
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        Log.i("Tune", "INNNNNNNNNNNNNN");
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", user_id);
            obj.put("ev_module_id", Mod_id);
            // Ratings go out as whole numbers: a RatingBar value of 3.5 becomes 4, and 2.0 stays
            // 2.
            obj.put("co_rating", Math.round(Float.valueOf(co_rating)));
            obj.put("co_cmnt", co_cmnt);
            obj.put("tr_rating", Math.round(Float.valueOf(tr_rating)));
            obj.put("tr_cmnt", tr_cmnt);
            add_sync_course_quiz_arr.put(obj);
            Log.i("Pro::- ", "Pro::- DBHandler syncEvalution inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialised once here. getParams captures this local, so the posted body is this snapshot
        // and not whatever the fields hold later.
        String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);

        // Volley sends the map from getParams as a form-encoded POST body.
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/learn/web/webservice.php", new com.android.volley.Response.Listener<String>() {

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                Log.d("ScheduleCourse response", response);
                try {
                    // Expects a body shaped like {"message":{"success":...}}. A missing key or
                    // non-JSON text throws JSONException, which is handled as a failure below.
                    JSONObject obj = new JSONObject(response);
                    JSONObject response1 = obj.getJSONObject("message");
                    // The value is compared through toString(), so both a JSON boolean true and
                    // the string "true" count as success.
                    if (response1.get("success").toString().equals("true")) {
                        Toast.makeText(getApplicationContext(), "Evolution Created Successfully", Toast.LENGTH_LONG).show();
                        sub_bt.setEnabled(true);
                        // finish() removes this screen, so Back from MainActivity does not return
                        // to the submitted form.
                        Intent i = new Intent(Evolution.this, MainActivity.class);
                        startActivity(i);
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "Evolution Not Created", Toast.LENGTH_LONG).show();
                        sub_bt.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Evolution Not Created", Toast.LENGTH_LONG).show();
                    sub_bt.setEnabled(true);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Allow the user to submit again after a failed request
                sub_bt.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // module names the server-side handler, and data carries the JSON array text.
                params.put("module", "putEvolution");
                params.put("data", add_sync_course_quiz_val);
                return params;
            }

        };


        // Each attempt waits up to 5000 ms; the retry count and backoff use Volley's defaults.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the application-wide request queue. Volley delivers both listeners on the main
        // thread, which lets them touch views directly.
        MelraroApplication.getAppInstance().addToRequestQueue(jsonObjRequest);

    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * ConnectivityManager, no network list or no connected entry. It checks link state only, not
     * whether the server can be reached.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * Must run in onCreate, because onPostCreate calls mDrawerToggle.syncState() and setupDrawer
     * is the only place that creates the toggle.
     */
    private void crt() {
        // dbhandler must exist before addDrawerItems, because initItems reads the main menus
        // through it.
        dbhandler = new DBHandler(getApplicationContext());
        nextActivity = new NextActivity(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();
        mExpandableListView = (ExpandableListView) findViewById(R.id.navList);
        View listHeaderView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        mExpandableListView.addHeaderView(listHeaderView);

        // Tapping the header opens the gallery picker, and the result comes back to this activity
        // with request code RESULT_LOAD_IMAGE.
        listHeaderView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        mExpandableListData = ExpandableListDataSource.getData(this);
        mExpandableListData1 = ExpandableListDataSource.getData1(this);
        // Group order follows this map's key-set order. The adapter gets the same list, so a group
        // position indexes mExpandableListTitle and both maps alike.
        mExpandableListTitle = new ArrayList<String>(mExpandableListData.keySet());
        addDrawerItems();
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void addDrawerItems() {
        // Fills mainMenuList, which onChildClick compares against group titles to choose an
        // action.
        initItems();
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // The expanded group's title stays in the action bar until a collapse or a drawer
                // open or close resets it.
                getSupportActionBar().setTitle(mExpandableListTitle.get(i).toString());
            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            public void onGroupCollapse(int groupPosition) {
                menu_title();
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Both lookups use the same group title and child index, so the description and
                // the code refer to the same entry.
                String sub_menu_description = mExpandableListData.get(mExpandableListTitle.get(groupPosition)).get(childPosition).toString();
                String sub_menu_code = mExpandableListData1.get(mExpandableListTitle.get(groupPosition)).get(childPosition).toString();
                Log.i("Pro::- ", "Pro::- CourseSessionPropertyListActivity addDrawerItems sub_menu_description   " + sub_menu_description);
                Log.i("Pro::- ", "Pro::- CourseSessionPropertyListActivity addDrawerItems sub_menu_code   " + sub_menu_code);
                getSupportActionBar().setTitle(sub_menu_description);

                // Groups titled like the first or second main menu navigate with the child's code.
                // The third and fourth only update the title and close the drawer, and any other
                // group throws IllegalArgumentException. Each comparison reads mainMenuList by
                // index, so it must hold enough entries for the comparisons reached.
                if (mainMenuList.get(0).equals(mExpandableListTitle.get(groupPosition))) {
                    Toast.makeText(getApplicationContext(), sub_menu_description, Toast.LENGTH_LONG).show();
                    nextActivity.nextActivity(sub_menu_code);
                } else if (mainMenuList.get(1).equals(mExpandableListTitle.get(groupPosition))) {
                    nextActivity.nextActivity(sub_menu_code);

                } else if (mainMenuList.get(2).equals(mExpandableListTitle.get(groupPosition))) {

                } else if (mainMenuList.get(3).equals(mExpandableListTitle.get(groupPosition))) {

                } else if (mainMenuList.get(0).equals(mExpandableListTitle.get(groupPosition))) {

                } else {
                    throw new IllegalArgumentException("Not supported fragment type");
                }
                mDrawerLayout.closeDrawer(Gravity.START);
                // Returning false reports the click to the ExpandableListView as not handled.
                return false;
            }
        });
    }

    private void setupDrawer() {
        // Opening or closing the drawer resets the title to the fixed screen name and invalidates
        // the options menu, so onCreateOptionsMenu runs again.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                menu_title();
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                menu_title();
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState matches the drawer indicator to the drawer's restored open or closed state,
        // which is only settled after onCreate and state restore.
        mDrawerToggle.syncState();
        menu_title();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after rotation or other configuration
        // changes.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toggle consumes home-button taps to open or close the drawer; other items fall
        // through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectFirstItemAsDefault() {
        String firstItem = getResources().getStringArray(R.array.LearningCenter)[0];
    }

    private void initItems() {
        List<MainMenu> mainMenuOption = dbhandler.getMainMenu();
        // With no stored menus the list stays empty, and onChildClick then throws on its first
        // mainMenuList.get(0).
        if (mainMenuOption.size() > 0) {
            for (MainMenu menu : mainMenuOption) {
                mainMenuList.add(menu.getMenu_title());
            }
        }
    }

    /**
     * Called on drawer open and close, group collapse and onPostCreate, to restore the fixed title
     * after a group or child title was shown.
     */
    public void menu_title() {
        String title = "Evolution";
        getSupportActionBar().setTitle(title);
    }

    private void initToolbars() {
        Toolbar bottomToolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        // Save and news only show a toast, while back opens MainActivity without finishing this
        // screen. Returning true marks every item, including unknown ones, as handled.
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_news:
                        Toast.makeText(getApplicationContext(), "under construction ", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_back:
                        startActivity(new Intent(Evolution.this, MainActivity.class));
                        break;
                }

                return true;
            }
        });
        bottomToolbar.inflateMenu(R.menu.main);

    }
}
