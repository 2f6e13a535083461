/*
 * Shows a form where a user picks a training module, rates the course and trainer, and posts the
 * rating to a web service. On creation it requests the user's module list over Volley. The reply
 * fills two parallel arrays of ids and names, and the names back a spinner whose selection sets
 * Mod_id. Submitting reads the two rating bars and comment boxes into fields, which syncEvolution
 * then packs into a one-element JSON array and posts. Mod_id doubles as the selection guard, since
 * "0" means no usable module. A navigation drawer built from local menu data lets the user jump to
 * other screens.
 */
package com.melraro.ahl.Evolution_1;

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
import com.google.gson.Gson;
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

public class Evolution_new extends AppCompatActivity {

    /**
     * Socket timeout per attempt, in milliseconds, given to both Volley retry policies.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Request code passed when the drawer header launches the image picker.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    String name, user_id, ev_module_name_value;
    Spinner module_sp;
    Button sub_bt;
    /**
     * Holds the rating and comment inputs; it is hidden until a module with a non-zero id is
     * selected.
     */
    LinearLayout ques_ll;
    RatingBar rate_co_rb, rate_tr_rb;
    EditText rev_co_ed, rev_tr_ed;

    ArrayList<HashMap<String, String>> ModuleListhm;
    ArrayList<String> Module_id, Module_Name;
    /**
     * Parallel to ev_module_namelist: index i of both holds the id and name shown at spinner
     * position i. Both start with 100 null slots and are replaced with exactly sized arrays when
     * the module list arrives.
     */
    String[] ev_module_idlist = new String[100];
    String[] ev_module_namelist = new String[100];
    ArrayAdapter<String> ModuleAdapter;
    /**
     * Mod_id "0" means no module is chosen, so a submit before the list loads, or with a zero-id
     * module, is refused. The rating and comment strings are overwritten on each submit and then
     * read by syncEvolution.
     */
    String Mod_id = "0", co_rating = "0", tr_rating = "0", co_cmnt = "", tr_cmnt = "";
    List<Evolution_Model> evm;
    SQLiteDatabase sb;
    MelraroDb melraroDb;
    DBHandler dbHandler;
    NextActivity nextActivity;
    /**
     * Main menu titles from the local database, in the order DBHandler returns them; the drawer's
     * child-click handler matches group titles against the first four.
     */
    ArrayList<String> mainMenuList = new ArrayList<>();
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    /**
     * Two maps with the same group keys: the first holds the child descriptions shown in the
     * drawer, the second the codes handed to NextActivity, matched by child position.
     */
    private Map<String, List<String>> mExpandableListData, mExpandableListData1;
    private String mActivityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evolution);
        // init runs before crt, so the form views are bound and the module request is queued
        // before the drawer is built; the request's reply arrives only after onCreate returns.
        init();
        crt();
    }


    private void init() {
        // The launching intent must carry extras with a user_id entry; it is sent with the module
        // request and with each submitted rating.
        user_id = getIntent().getExtras().getString("user_id");
        module_sp = (Spinner) findViewById(R.id.module_sp);
        ques_ll = (LinearLayout) findViewById(R.id.ques_ll);
        sub_bt = (Button) findViewById(R.id.sub_bt);
        rate_co_rb = (RatingBar) findViewById(R.id.rate_co_rb);
        rate_tr_rb = (RatingBar) findViewById(R.id.rate_tr_rb);
        rev_co_ed = (EditText) findViewById(R.id.rev_co_ed);
        rev_tr_ed = (EditText) findViewById(R.id.rev_tr_ed);

        // Asynchronous: the spinner has no adapter until the reply is handled, so no selection
        // event fires before then.
        getEvolution(user_id);

        // A spinner reports position 0 as selected once an adapter is set, so the first module's
        // id is read as soon as the list loads. Index i is valid for both arrays because the
        // adapter is built from ev_module_namelist, and its twin has the same length.
        module_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Mod_id = ev_module_idlist[i];
                ev_module_name_value = ev_module_namelist[i];
                Log.i(" ev_module_id_value ", " Mod_id id  " + Mod_id);
                Log.i(" ev_module_name_value ", " ev_module_name_value id  " + ev_module_name_value);
                // The question block is shown only for a non-zero id; a module whose id is 0 hides
                // it and warns the user.
                if (!Mod_id.equals("0")) {
                    ques_ll.setVisibility(View.VISIBLE);
                } else {
                    module_sp.setPrompt("Select Module");
                    Toast.makeText(Evolution_new.this, "No Module", Toast.LENGTH_LONG).show();
                    ques_ll.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sub_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network, then module, then course rating, and each failure
                // shows its own toast.
                if (isConnected()) {
                    if (!Mod_id.equals("0")) {
                        // This is disabled to block double submission. It is enabled again when
                        // validation fails or when the server answers.
                        sub_bt.setEnabled(false);
                        // RatingBar gives a float, kept as text here and rounded later: 3.5 stars
                        // becomes "3.5" and then 4.
                        co_rating = String.valueOf(rate_co_rb.getRating());
                        tr_rating = String.valueOf(rate_tr_rb.getRating());
                        co_cmnt = rev_co_ed.getText().toString().trim();
                        tr_cmnt = rev_tr_ed.getText().toString().trim();

                        Log.i("Melraro", "Mod_id :-" + Mod_id);
                        Log.i("Melraro", "co_rating :-" + Math.round(Float.valueOf(co_rating)));
                        Log.i("Melraro", "tr_rating :-" + Math.round(Float.valueOf(tr_rating)));
                        Log.i("Melraro", "co_cmnt :-" + co_cmnt);
                        Log.i("Melraro", "tr_cmnt :-" + tr_cmnt);

                        // Only the course rating is required. Math.round rounds half up, so 0.5
                        // stars counts as 1 and is sent, while 0 stars gives 0 and the button is
                        // re-enabled without a request. The trainer rating may stay 0.
                        if (Math.round(Float.valueOf(co_rating)) != 0){
                            syncEvolution();
                        }else {
                            sub_bt.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Kindly Rate The Course", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The button was not disabled on this path, so it needs no re-enable.
                        Toast.makeText(getApplicationContext(), "Kindly Choose Any One Module", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Network not avilable,Please check and try!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Asks the web service for the modules open to this user and loads their names into the
     * spinner. The reply must be JSON with a "message" object whose "success" value reads "true"
     * as text and whose "data" value, taken as text, parses as an object with a "result" array.
     */
    private void getEvolution(final String userid) {
        Log.e("evuserid", userid);
        String url = "https://learn.example/learn/web/webservice.php";
        Log.e("qus url", url);

        StringRequest sr = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Evolution_new response", "Prm" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject  mesage = jsonObject.getJSONObject("message");
                            // Comparing the text form accepts both a JSON boolean true and the
                            // string "true"; any other value leaves the spinner empty and shows no
                            // message.
                            if (mesage.get("success").toString().equals("true")) {
                                Gson gs = new Gson();
                                Log.e("EvData: ", mesage.getString("data").toString());
                                EvolutionData1 evd = gs.fromJson(mesage.getString("data").toString(), EvolutionData1.class);
                                // An empty result list keeps the earlier arrays and no adapter is
                                // set, so the spinner stays blank and Mod_id keeps its "0".
                                if (evd.getResult().size() > 0){
                                    Log.e("Evolution_new list: ", "" + evd.getResult().size());
                                    List<Evolution_Model> evolution_models = evd.getResult();
                                    ev_module_idlist = new String[evd.getResult().size()];
                                    ev_module_namelist = new String[evd.getResult().size()];
                                    for (int i = 0; i < evd.getResult().size(); i++) {
                                        // Ids become strings so the selection and submit handlers
                                        // can compare them with "0"; for example, id 12 is stored
                                        // as "12".
                                        ev_module_idlist[i] = String.valueOf(evolution_models.get(i).getEv_module_id());
                                        ev_module_namelist[i] = String.valueOf(evolution_models.get(i).getEv_module_name());
                                    }
                                    // The adapter wraps the name array, so its positions line up
                                    // with ev_module_idlist, which the selection listener relies
                                    // on.
                                    ArrayAdapter<String> aa = new ArrayAdapter<String>(Evolution_new.this, android.R.layout.simple_list_item_1, ev_module_namelist);
                                    aa.notifyDataSetChanged();
                                    module_sp.setAdapter(aa);
                                }
                           }
                            } catch(JSONException e){
                                // A malformed reply is only logged, so the spinner stays empty
                                // with no message to the user.
                                e.printStackTrace();
                            }
                        }

                    },
                    new Response.ErrorListener(){
                        // Timeouts after the retries, and network or HTTP failures, end here.
                        public void onErrorResponse (VolleyError error){
                            Toast.makeText(getApplicationContext(), "Unable to load modules, Please check and try!", Toast.LENGTH_LONG).show();
                    }
                }
                ){
                    @Override
                    protected Map<String, String> getParams () {
                        // Sent as form-encoded POST fields; "module" selects the server operation.
                        Map<String, String> params = new HashMap<>();
                        params.put("module", "getEvolutionModule");
                        params.put("userid", userid);
                        return params;
                    }
            };
        // Each attempt waits MY_SOCKET_TIMEOUT_MS before Volley retries with its default retry
        // count and backoff.
        sr.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes on the shared queue held by the application object; Volley runs the
            // listeners later on the main thread.
            MelraroApplication.getAppInstance().addToRequestQueue(sr);
        }

        private void module_spinner() {
        Module_id = new ArrayList<>();
        Module_Name = new ArrayList<>();
        for (int i = 0; i < ModuleListhm.size(); i++) {
            Module_id.add(ModuleListhm.get(i).get("ev_module_id"));
            Module_Name.add(ModuleListhm.get(i).get("ev_module_name"));
        }

        ModuleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Module_Name);
        ModuleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ModuleAdapter.notifyDataSetChanged();
        module_sp.setAdapter(ModuleAdapter);
        module_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Mod_id = Module_id.get(i);
                if (!Mod_id.equals("0")) {
                    ques_ll.setVisibility(View.VISIBLE);
                } else {
                    ques_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Sends the current form values as one rating record. It reads the fields set by the submit
     * handler, so it must run after them. The button stays disabled until one of the listeners
     * below re-enables it.
     */
    private void syncEvolution() {
        JSONArray jsonSyncCliArray = new JSONArray();
        Log.i("Tune", "INNNNNNNNNNNNNN");
        try {
            // The record is wrapped in a one-element JSON array. Ratings are sent as whole
            // numbers, so a course rating of 2.5 goes out as 3.
            JSONObject postObject = new JSONObject();
            postObject.put("user_id", user_id);
            postObject.put("ev_module_id", Mod_id);
            postObject.put("co_rating", Math.round(Float.valueOf(co_rating)));
            postObject.put("co_cmnt", co_cmnt);
            postObject.put("tr_rating", Math.round(Float.valueOf(tr_rating)));
            postObject.put("tr_cmnt", tr_cmnt);
            jsonSyncCliArray.put(postObject);
            Log.i("Pro::- ", "Pro::- DBHandler syncEvalution inside add_sync_course_quiz_arr: " + jsonSyncCliArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Kept as final text so getParams can read it when Volley builds the request body.
        final String add_sync_course_quiz_val = jsonSyncCliArray.toString();
        Log.i("", "Pro::- Uploading syncevolution Json " + add_sync_course_quiz_val);
        String url = "https://learn.example/learn/web/webservice.php";
        StringRequest sr = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject mesage = jsonObject.getJSONObject("message");
                            // On success the user is sent to MainActivity and this screen is
                            // finished, so the form cannot be submitted again from here.
                            if (mesage.get("success").toString().equals("true")) {
                                Toast.makeText(getApplicationContext(), "Evolution_new Created Successfully", Toast.LENGTH_LONG).show();
                                sub_bt.setEnabled(true);
                                Intent intent1 = new Intent(Evolution_new.this, MainActivity.class);
                                startActivity(intent1);
                                finish();

                            } else {
                                // A reply without success true, or one that is not valid JSON,
                                // re-enables the button so the user can try again.
                                Toast.makeText(getApplicationContext(), "Evolution_new Not Created", Toast.LENGTH_LONG).show();
                                sub_bt.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Evolution_new Not Created", Toast.LENGTH_LONG).show();
                            sub_bt.setEnabled(true);
                        }
                    }

                },
                new Response.ErrorListener() {
                    // Reached on timeouts and on network or HTTP errors after the retries; the
                    // button is re-enabled for another attempt.
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Evolution_new Not Created, Please check and try!", Toast.LENGTH_LONG).show();
                        sub_bt.setEnabled(true);
                    }
                }

        ) {

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // The server receives the whole JSON array as a single string field named data.
                params.put("module", "putEvolution");
                params.put("data", add_sync_course_quiz_val);
                return params;
            }

        };
        // The submission uses the same timeout and retry settings as the module request.
        sr.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(sr);

    }


    /**
     * Returns true as soon as any network the system reports is CONNECTED. It returns false if the
     * connectivity service or its list is null, or if no network is connected. It says nothing
     * about whether the server itself can be reached.
     */
    public boolean isConnected() {
        NetworkInfo[] info;
        ConnectivityManager connectivity;
        connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the navigation drawer: a clickable header that opens the image picker, the menu
     * groups and their children, and the toggle in the action bar.
     */
    private void crt() {
        dbHandler = new DBHandler(getApplicationContext());
        nextActivity = new NextActivity(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();
        mExpandableListView = findViewById(R.id.navList);
        View header = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        mExpandableListView.addHeaderView(header);
        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system picker over external image storage, tagged with
                // RESULT_LOAD_IMAGE.
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);

            }
        });
        // Both maps must be loaded before addDrawerItems, because its adapter and click handler
        // read them.
        mExpandableListData = ExpandableListDataSource.getData(this);
        mExpandableListData1 = ExpandableListDataSource.getData1(this);
        // Group order follows the key order of the first map; group positions from the list view
        // index into this list.
        mExpandableListTitle = new ArrayList<>(mExpandableListData.keySet());
        addDrawerItems();
        setupDrawer();
        // These need an action bar from the activity theme; getSupportActionBar returns null
        // without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    private void addDrawerItems() {
        // Fills mainMenuList first, because the child-click handler compares each group title with
        // its entries.
        initItems();
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group puts its title in the action bar; collapsing calls menu_title
                // to restore the screen title.
                getSupportActionBar().setTitle(mExpandableListTitle.get(groupPosition).toString());

            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                menu_title();
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String sub_menu_code, sub_menu_description;
                // The description and the code come from the two maps at the same group and child
                // position, so both maps must list children in the same order.
                sub_menu_description = mExpandableListData.get(mExpandableListTitle.get(groupPosition)).get(childPosition).toString();
                sub_menu_code = mExpandableListData1.get(mExpandableListTitle.get(groupPosition)).get(childPosition).toString();

                Log.i("Pro::- ", "Pro::- CourseSessionPropertyListActivity addDrawerItems sub_menu_description   " + sub_menu_description);
                Log.i("Pro::- ", "Pro::- CourseSessionPropertyListActivity addDrawerItems sub_menu_code   " + sub_menu_code);

                getSupportActionBar().setTitle(sub_menu_description);

                // The group is found by matching its title against the database menu titles at
                // indexes 0 to 3 in turn. Reaching index n needs at least n+1 titles, and a group
                // that matches none of them throws IllegalArgumentException. Only the first two
                // groups open another screen, and the first also shows a toast.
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
                // The drawer closes after every matched click; returning false reports the click
                // as not consumed by this listener.
                mDrawerLayout.closeDrawer(Gravity.START);
                return false;
            }
        });
    }

    private void setupDrawer() {
        // The toggle resets the title whenever the drawer settles open or closed, and asks for the
        // options menu to be rebuilt.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                menu_title();
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                menu_title();
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle lets it follow drawer slides and animate its indicator.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
        // Sets the fixed screen title once the toggle is synced.
        menu_title();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's indicator in step after rotation or other configuration changes.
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
        item.getItemId();
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Items the toggle does not take get the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void selectFirstItemAsDefault() {

        String firstItem = getResources().getStringArray(R.array.LearningCenter)[0];
    }

    private void initItems() {


        // Each title from the database is appended without clearing the list first; crt builds the
        // drawer once per onCreate.
        List<MainMenu> mainMenuService = dbHandler.getMainMenu();
        if (mainMenuService.size() > 0) {
            for (MainMenu mainMenu : mainMenuService) {
                mainMenuList.add(mainMenu.getMenu_title());
            }
        }

    }

    public void menu_title() {
        // Called on drawer open and close, on group collapse and after creation, so each of these
        // returns the title to this fixed text.
        getSupportActionBar().setTitle("Evolution_new");

    }

    private void initToolbars() {


        Toolbar toolbarBottom = (Toolbar) findViewById(R.id.toolbar_bottom);
        toolbarBottom.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_back:
                        Intent loginIntent = new Intent(Evolution_new.this, MainActivity.class);
                        startActivity(loginIntent);
                        break;

                    case R.id.action_save:
                        Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();
                        break;


                }

                return true;
            }


        });
        // Inflate a menu to be displayed in the toolbar
        toolbarBottom.inflateMenu(R.menu.main);
    }
}
