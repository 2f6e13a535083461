/*
 * Shows the subjects of one online session, chosen on the session list, inside the drawer layout,
 * and lets the user take that session's assessment. onCreate inflates the layout into the drawer's
 * frame and copies the session fields from the launching intent into string fields. init then
 * finds the logged-in user and POSTs a request for the subjects; on success it builds an
 * Online_Subject_Adapter and attaches it. The intent must be read before init runs, because the
 * request parameters, the Quiz extras and the back navigation all read those fields. The
 * assessment button and the back key pass the same fields on, to Quiz as ints and to
 * Online_Session as text.
 */
package com.melraro.ahl.Online.Subject;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.DrawerActivity;
import com.melraro.ahl.MainActivity;
import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.Notification.Notify_sql;
import com.melraro.ahl.Online.Session.Online_Session;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.CourseContnet;
import com.melraro.ahl.model.QuizContent;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.quiz.Quiz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Online_Subject extends DrawerActivity {
    RecyclerView subjectrecyclerview;
    Online_Subject_Adapter subjectViewAdapter;
    Button takeassesment,submit_attendance;
    MelraroDb melraroDb;
    DBHandler dbHandler;
    SQLiteDatabase sb;
    Toolbar toolbar;
    LinearLayoutManager recyview;
    private ProgressDialog mProgressDialog;
    /**
     * Initial timeout for the subjects request; see the retry policy set where the request is
     * queued.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    String where,user_id,session_pro_id,subject_id,current_screen_id="1",schedule_course_title,session_name,rating="0";
    ArrayList<ScheduledCourses> scheduledCoursesArrayList;
    ArrayList<CourseContnet> courseContnetsArrayList = null;
    ArrayList<QuizContent> quizContnetsArrayList = null;
    SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
    ProgressBar progressBar;
    EditText search_list_view;
    RelativeLayout search_rl;
    int curCount = 0;
    float totalCount = 100.0F;

    TextView noListData;
    Context ctx;
    DBHandler dbhandler;
    Notify_sql notify_sql;
    public  static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB =  "https://courses.example/learn/web/";

     /**
      * Filled from the launching intent; dmode, not dmode_id, holds the value sent under the
      * "dmode_id" key and is what the request, the quiz and the back navigation use.
      */
     String author_name,course_name,course_description,number_of_session,session_id,dmode,schedule_course_id,course_id,dmode_id,dmode_id____,dmode_code ;

    /**
     * Unread notification count shown on the toolbar badge; initToolbars touches the badge only
     * when this is non-null.
     */
    String unread;
    private List<CRT> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is added to frameLayout, which this class does not declare, and the
        // drawer list marks the entry at position as checked.
        getLayoutInflater().inflate(R.layout.online_sub_new, frameLayout);
        mExpandableListView.setItemChecked(position, true);
        // Every extra is read as a String; a key the sender did not set gives null, which the quiz
        // button cannot parse.
        Intent intent = this.getIntent();
        dmode = intent.getStringExtra("dmode_id");
        schedule_course_id = intent.getStringExtra("schedule_course_id");
        course_id = intent.getStringExtra("course_id");
        schedule_course_title = intent.getStringExtra("schedule_course_title");
        session_id = intent.getStringExtra("session_id");
        session_name = intent.getStringExtra("session_name");
        course_name = intent.getStringExtra("course_name");
        course_description = intent.getStringExtra("course_description");
        author_name = intent.getStringExtra("author_name");
        number_of_session = intent.getStringExtra("number_of_session");
        ctx = this;
        notify_sql = new Notify_sql(ctx);
        Log.i("Pro::-", " Online_Subject intent dmode_id:" + dmode + " \n  schedule_course_id:" + schedule_course_id + " \n  schedule_course_title:" + schedule_course_title  + " \n  session_id:" + session_id + " \n  session_name:" + session_name
                + " \n  course_name:" + course_name + " \n  course_description:" + course_description + " \n  author_name:" + author_name + " \n  number_of_session:" + number_of_session);
        // init must follow the intent reads above, since the request it starts reads dmode,
        // schedule_course_id and session_id.
        init();
        initToolbars();
    }
    private void init(){
        subjectrecyclerview = findViewById(R.id.recyclerview);
        noListData = findViewById(R.id.text);
        recyview = new LinearLayoutManager(this);
        ctx=Online_Subject.this;
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // The username saved under "loginData" selects the local user records; the subject request
        // is sent only when a record is found.
        String   username = loginPreferences.getString("username", null);
        ArrayList<UserLogin> userLoginArrayList =  dbHandler.getUserLoginArrayList(username);
        if (userLoginArrayList != null) {

            // A request is sent for each matching record, and user_id ends as the last record's
            // id, which the quiz button uses; with no record, no request is sent and user_id stays
            // null.
            for (UserLogin user : userLoginArrayList)
            {
                user_id = user.getUserid();
                getOnlineCourseSessions(user_id);
            }
        }
        takeassesment =  findViewById(R.id.takeassesment);
        takeassesment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quiz = new Intent(Online_Subject.this, Quiz.class);
                quiz.putExtra("schedule_course_title", schedule_course_title);
                quiz.putExtra("session_name", session_name);
                quiz.putExtra("subject_name", "");
                quiz.putExtra("current_screen_id", "o4");
                // Integer.parseInt needs decimal text, e.g. "7" gives 7; a null or non-numeric
                // user_id, dmode, schedule_course_id, course_id or session_id throws
                // NumberFormatException and the quiz does not open.
                quiz.putExtra("user_id", Integer.parseInt(user_id));
                // Participant, session-pro and subject ids are sent as 0, and the attempt and flag
                // values as constants, not taken from the intent.
                quiz.putExtra("participant_id", 0);
                quiz.putExtra("dmode_id", Integer.parseInt(dmode));
                quiz.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                quiz.putExtra("course_id", Integer.parseInt(course_id));
                quiz.putExtra("session_id", Integer.parseInt(session_id));
                quiz.putExtra("session_pro_id", 0);
                quiz.putExtra("session_pro_name", "");
                quiz.putExtra("subject_id", 0);
                quiz.putExtra("max_attempt", 1);
                quiz.putExtra("score_enable", 0);
                // A second put under current_screen_id replaces the first with the same "o4"
                // value.
                quiz.putExtra("current_screen_id", "o4");
                quiz.putExtra("enable_nextscreen_sequence", 0);
                quiz.putExtra("prev_enable_nextscreen_sequence", 0);
                quiz.putExtra("course_name",course_name);
                quiz.putExtra("course_description",course_description);
                quiz.putExtra("author_name",author_name);
                quiz.putExtra("number_of_session",number_of_session);
                startActivity(quiz);
            }
        });

    }
    /**
     * POSTs form parameters to webservice.php. The list is filled only when message.success reads
     * "true" and the result is non-empty. A failed request shows a toast; other errors and empty
     * results leave the screen as it was.
     */
    private void getOnlineCourseSessions(final String userid) {
        Log.e("userid", userid);
        Log.e("Online_Subject_Model", HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php");
        StringRequest sessionSubjectsRequest = new StringRequest(Request.Method.POST, HTTPS_MELRARO_COM_TUNEEMPRO_WEB + "webservice.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Online_Subject_Model response", response);
                        try {

                            // A missing "message" object or "success" key throws JSONException and
                            // ends up in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1=jsonObject.getJSONObject("message");
                            // success is compared as text, so both a JSON boolean true and the
                            // string "true" pass, while "1" or "yes" do not.
                            if(jsonObject1.get("success").toString().equals("true")){
                                Gson gson = new Gson();
                                Log.e("Data: ", jsonObject1.getString("data").toString());
                                // The "data" value is taken as text and parsed again by Gson into
                                // Online_Subject_Model_List.
                                Online_Subject_Model_List subjectModelList = gson.fromJson(jsonObject1.getString("data").toString(), Online_Subject_Model_List.class);
                                Log.e("Online_Subject_Model size: ", "" + subjectModelList.getResult().size());
                                if(subjectModelList.getResult().size()>0){
                                    subjectrecyclerview.setVisibility(View.VISIBLE);
                                    subjectrecyclerview.setHasFixedSize(true);
                                    subjectrecyclerview.addItemDecoration(new DividerItemDecoration(Online_Subject.this, DividerItemDecoration.VERTICAL));
                                    List<Online_Subject_Model> data = subjectModelList.getResult();
                                    Log.i("","Online_Subject_Model size: "+data.size());
                                    // Row clicks reported back through this listener do nothing
                                    // here.
                                    subjectViewAdapter = new Online_Subject_Adapter(Online_Subject.this,data, new RecyclerViewClickListener() {
                                        @Override
                                        public void onRecycleViewClick(View v, int position) {

                                        }
                                    });
                                    // This logs the activity's data field, not the local data list
                                    // just handed to the adapter.
                                    Log.i("session data", "  session data: 1 " + String.valueOf(Online_Subject.this.data));
                                    // The layout manager and adapter are attached only on a
                                    // non-empty result; before that the list has neither.
                                    subjectrecyclerview.setLayoutManager(new LinearLayoutManager(Online_Subject.this, LinearLayoutManager.VERTICAL, false));
                                    subjectrecyclerview.setAdapter(subjectViewAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Online_Subject_Model", "getOnlineSessionSubjects failed: " + error);
                Toast.makeText(getApplicationContext(), "Unable to load subjects, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley sends these as a form-encoded POST body, so the "Content-Type" entry travels
            // as an ordinary form field, not as an HTTP header.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("module", "getOnlineSessionSubjects");
                params.put("userid",userid);
                params.put("dmode_id",dmode);
                params.put("schedule_course_id",schedule_course_id);
                params.put("session_id",session_id);
                return params;
            }

        };
        // DefaultRetryPolicy with 5000 ms, one retry and multiplier 1 gives a first try of 5000 ms
        // and, after a timeout, a retry allowed 5000 + 5000 × 1 = 10000 ms.
        sessionSubjectsRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));
        MelraroApplication.getAppInstance().addToRequestQueue(sessionSubjectsRequest);
    }

    /**
     * Builds the bottom toolbar menu and the notification badge; the click listener is set before
     * the menu is inflated and applies to every item.
     */
    private void initToolbars()
    {
        Toolbar toolbar =  findViewById(R.id.toolbar_bottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    // The toolbar back item opens MainActivity without finishing this screen,
                    // unlike the back key, which goes to Online_Session.
                    case R.id.action_back:

                        startActivity(new Intent(Online_Subject.this, MainActivity.class));

                        break;
                    case R.id.action_news:
                        Intent  intent=new Intent(Online_Subject.this, Notify.class);
                        startActivity(intent);
                        break;
                    // Refresh only shows a toast; it does not send the subject request again.
                    case R.id.action_save:

                        Toast.makeText(getApplicationContext(),"refresh the page ",Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                // true is returned for every item, including unknown ones, so no menu click is
                // passed further.
                return true;
            }
        });

        toolbar.inflateMenu(R.menu.main);


        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_news);

        // With a custom action view, the news item's own clicks no longer reach onMenuItemClick,
        // so the view gets its own listener that opens Notify.
        MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);
        View notifCount = MenuItemCompat.getActionView(menuItem);
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent=new Intent(Online_Subject.this, Notify.class);
                startActivity(intent);
            }
        });

        Log.i("123c", "123c "+unread);

        TextView notificationCount = (TextView) notifCount.findViewById(R.id.count);
        // A count of "0" hides the badge and any other value is shown as text; values above 9,
        // e.g. "12", also drop the font to 10sp, and a non-numeric count throws
        // NumberFormatException at parseInt.
        if(unread!=null) {
            if(unread.equals("0")){
                notificationCount.setVisibility(View.GONE);
            }
            else{
                notificationCount.setText(unread);
            }
            if (Integer.parseInt(unread) > 9) {
                notificationCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }
    /**
     * Titles the action bar with the session name taken from the intent.
     */
    @Override
    public void menu_title() {
        getSupportActionBar().setTitle(session_name);
    }
    /**
     * Replaces the default back behaviour: Online_Session is started again with the session
     * fields, dmode under "dmode_id" and without course_id, and finish removes this screen from
     * the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Online_Subject.this, Online_Session.class);
        intent.putExtra("session_id", session_id);
        intent.putExtra("schedule_course_id", schedule_course_id);
        intent.putExtra("dmode_id", dmode);
        intent.putExtra("schedule_course_title", schedule_course_title);
        intent.putExtra("session_name", session_name);
        intent.putExtra("course_name", course_name);
        intent.putExtra("course_description", course_description);
        intent.putExtra("author_name", author_name);
        intent.putExtra("number_of_session", number_of_session);
        startActivity(intent);
        finish();
    }
}
