/*
 * Shows one scheduled course's sessions: the header comes from the intent extras, and the session
 * list is fetched from the web service and shown in a horizontal list. onCreate must read the
 * extras before init runs, because init writes them into the header views and starts the request
 * whose parameters read dmode and schedule_course_id. init finds the user id through the stored
 * username and the local database. getOnlineCourseSessions then posts the request through the
 * app's Volley queue and, on a successful reply, builds an Online_Session_Adapter from the parsed
 * list. initToolbars wires the bottom toolbar, and the back key returns to the course list.
 */
package com.melraro.ahl.Online.Session;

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
import com.melraro.ahl.Online.Course.Online_Course;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Online_Session extends DrawerActivity {
	/**
	 * The request url is this base with webservice.php appended.
	 */
	public final static String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://courses.example/learn/web/";
	/**
	 * With DefaultRetryPolicy(5000, 1, 1.0f), the first attempt times out after 5000 ms and the
	 * one retry gets 5000 + 5000 × 1.0 = 10000 ms.
	 */
	private final static int MY_SOCKET_TIMEOUT_MS = 5000;
	Toolbar toolbar;
	RecyclerView sessionrecyclerview;
	Online_Session_Adapter sessionViewAdapter;
	LinearLayoutManager recyview;
	/**
	 * dmode holds the intent's dmode_id extra and is the value sent as the dmode_id request
	 * parameter.
	 */
	String dmode, user_id, schedule_course_id,
			schedule_course_title, dmode_code, dmode_id,
			dmode_id____, course_id, subject_id, session_id, session_pro_id, unread;
	RelativeLayout search_rl;
	DBHandler dbhandler;
	Notify_sql notify_sql;
	Button submit_attendance;
	EditText search_list_view;
	ArrayList<ScheduledCourses> scheduledCoursesArrayList;
	SimpleDateFormat curFormater;
	MelraroDb melraroDb;
	float totalCount=100f;
	int curCount=0;
	String current_screen_id;
	ArrayList<CourseContnet> courseContnetsArrayList=null;
	ArrayList<QuizContent> quizContnetsArrayList=null;
	Context ctx;
	TextView noListData,course_name_txt,author_name_txt,number_of_session_txt,course_description_txt;
	String where,rating;
	ProgressBar progressBar;
	SQLiteDatabase sqliteDatabase;
	private List<CRT> data;
	private ProgressDialog mProgressDialog;
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;
	private String course_name,author_name,number_of_session,course_description;
	DBHandler dbHandler;
	/**
	 * Sets field defaults only; views and extras are not available until onCreate.
	 */
	public Online_Session() {
		current_screen_id = "1";
		curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
		this.courseContnetsArrayList = null;
		curCount = 0;
		totalCount = 100;
		rating = "0";
		quizContnetsArrayList = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into frameLayout, a field not declared in this class, so the screen's
		// content sits inside the inherited frame instead of being set with setContentView.
		getLayoutInflater().inflate(R.layout.online_ses_new, frameLayout);
		mExpandableListView.setItemChecked(position, true);

		// dmode_id and schedule_course_id are read with getStringExtra and the rest through
		// getExtras(). The adapter puts all of them as strings, so either form returns them.
		Intent paramBundle = getIntent();
		this.dmode = paramBundle.getStringExtra("dmode_id");
		this.schedule_course_id = paramBundle.getStringExtra("schedule_course_id");
		this.schedule_course_title = paramBundle.getExtras().getString("schedule_course_title");

        course_name = paramBundle.getExtras().getString("course_name");
        course_description = paramBundle.getExtras().getString("course_description");
        author_name = paramBundle.getExtras().getString("author_name");
		number_of_session  = paramBundle.getExtras().getString("number_of_session");
		this.ctx = this;
		this.notify_sql = new Notify_sql(this.ctx);
		// init must run after the extras are read, because it writes them into the header and
		// starts the request that sends dmode and schedule_course_id.
		init();
		initToolbars();
		Log.i("Pro::-", " Online_Session intent dmode_id:"+dmode+" \n "+ " schedule_course_id:"+schedule_course_id+" \n "
				+" schedule_course_title:"+schedule_course_title+" \n "+" course_name:"+course_name+" \n "
				+" course_description:"+course_description+" \n "+" author_name:"+author_name);

	}
	private void init() {
		course_name_txt = (TextView) findViewById(R.id.course_name);
		author_name_txt = (TextView) findViewById(R.id.author_name);
		number_of_session_txt = (TextView) findViewById(R.id.number_of_session);
		course_description_txt = (TextView) findViewById(R.id.course_description);

		course_name_txt.setText(course_name);
		author_name_txt.setText(author_name);
		number_of_session_txt.setText(number_of_session);
		course_description_txt.setText(course_description);

		sessionrecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
		noListData = (TextView) findViewById(R.id.text);
		recyview = new LinearLayoutManager(this);
		ctx = this;

		 dbHandler = new DBHandler(getApplicationContext());
		// The username saved under loginData selects the local login rows. A missing key yields
		// null, which is passed to the database lookup as is.
		loginPreferences = getSharedPreferences("loginData",Context.MODE_PRIVATE);
		loginPrefsEditor = loginPreferences.edit();
		String username = loginPreferences.getString("username", null);
		ArrayList<UserLogin> userLogins = dbHandler.getUserLoginArrayList(username);
		if(userLogins != null){
			// Each matching row sets user_id and sends its own request, so several rows mean
			// several requests, and each response rebuilds the list.
			for (UserLogin userLogin : userLogins) {
				 user_id = userLogin.getUserid();
				getOnlineCourseSessions(user_id);
			}
		}

	}
	private void getOnlineCourseSessions(final String userid) {
		Log.e("userid",userid);
		String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB +"webservice.php";
		Log.e("getOnlineCourseSession",url);
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url,
				new Response.Listener<String>() {
					@SuppressLint("LongLogTag")
					@Override
					public void onResponse(String response) {
						Log.d("getOnlineCourseSessions response", response);
						try {
							// The reply must be an object whose message member is an object; any
							// other shape throws JSONException and shows the load-failure toast.
							JSONObject object= new JSONObject(response).getJSONObject("message");
							// toString lets both a JSON boolean true and the string "true" pass;
							// any other value leaves the screen unchanged, with no message.
							String success = object.get("success").toString();
							if (success.equals("true")) {
								Gson gson = new Gson();
								Log.e("Data: ",object.getString("data").toString());
								// On Android, getString returns data as text even when it is a
								// nested array or object, and Gson then parses that text into the
								// session list type.
								Online_Session_Model_List result = gson.fromJson(object.getString("data").toString(), Online_Session_Model_List.class);
								Log.e("getOnlineCourseSessions size: ", result.getResult().size()+"");
								// The header counts the sessions loaded here.
								number_of_session_txt.setText(String.valueOf(result.getResult().size()));
								// An empty result leaves the list as it is, and noListData is not
								// shown here.
								if (result.getResult().size() > 0) {
									// Tells the RecyclerView that adapter changes do not alter its
									// own size, so it can skip relaying out itself.
									sessionrecyclerview.setHasFixedSize(true);
									sessionrecyclerview.addItemDecoration(new DividerItemDecoration(Online_Session.this, DividerItemDecoration.VERTICAL));
									List sessions = result.getResult();
									Log.i("", "getTrainerCourse size: " + sessions.size());
									sessionViewAdapter = new Online_Session_Adapter(Online_Session.this, sessions, new RecyclerViewClickListener() {
										@Override
										public void onRecycleViewClick(View v, int position) {

										}
									});
									Log.i("session data", "  session data: 1 " + String.valueOf(data));
									// The list scrolls horizontally; the vertical manager built in
									// init is not the one attached here.
									sessionrecyclerview.setLayoutManager(new LinearLayoutManager(Online_Session.this, LinearLayoutManager.HORIZONTAL, false));
									sessionrecyclerview.setAdapter(sessionViewAdapter);
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "Unable to load sessions", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors and timeouts, after the one retry, show the same toast as a parse
				// failure.
				Toast.makeText(getApplicationContext(), "Unable to load sessions", Toast.LENGTH_LONG).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("module", "getOnlineCourseSessions");
				params.put("userid", userid);
				params.put("dmode_id", dmode);
				params.put("schedule_course_id", schedule_course_id);
				return params;
			}


		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,1,1.0f));
		// The request runs on the application's shared queue, and Volley delivers the listeners
		// above on the main thread, so they can touch views directly.
		MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);


	}


	/**
	 * Wires the bottom toolbar menu and its notification badge; it needs the view hierarchy that
	 * onCreate inflated.
	 */
	private void initToolbars() {


		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Items without a case fall through to return true, so every menu click counts as
				// handled.
				switch (item.getItemId()) {
					case R.id.action_news:

						Intent news = new Intent(Online_Session.this, Notify.class);
						startActivity(news);
						break;
					case R.id.action_save:

						// action_save only shows a toast; no reload starts here.
						Toast.makeText(getApplicationContext(), "refresh the page ", Toast.LENGTH_LONG).show();

						break;

					case R.id.action_back:
						// MainActivity is started without finishing this screen, unlike the back
						// key.
						startActivity(new Intent(Online_Session.this, MainActivity.class));
						break;


				}

				return true;
			}
		});

		toolbar.inflateMenu(R.menu.main);

		MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_news);

		// The news item gets a custom action view. Clicks on such a view go to the view itself
		// rather than to the menu listener, so it gets its own listener below.
		MenuItemCompat.setActionView(menuItem, R.layout.counter_menuitem_layout);

		View notifCount = MenuItemCompat.getActionView(menuItem);
		notifCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Online_Session.this, Notify.class);
				startActivity(i);
			}

		});
		Log.i("123c", "123c " + this.unread);

		TextView mCartCounter = (TextView) notifCount.findViewById(R.id.count);
		// When unread is null, the badge keeps its layout's default. "0" hides it, and any other
		// value is shown as text.
		if (this.unread != null) {
			if (this.unread.equals("0")) {

				mCartCounter.setVisibility(View.GONE);


			} else {

				mCartCounter.setText(this.unread);

			}
			// A value above 9, such as 12, shrinks the badge text to 10; unit 2 is
			// TypedValue.COMPLEX_UNIT_SP.
			if (Integer.parseInt(this.unread) > 9) {
				mCartCounter.setTextSize(2, 10.0f);
			}


		}

	}

	@Override
	public void menu_title() {
		// Overrides the DrawerActivity hook to set the action bar title to the scheduled course
		// title from the intent.
		getSupportActionBar().setTitle(schedule_course_title);
	}

	@Override
	public void onBackPressed() {

		// Back starts the course list as a new activity and finishes this one instead of popping
		// the back stack. super is not called, so the default back handling never runs.
		startActivity(new Intent(Online_Session.this, Online_Course.class));
		finish();

	}
}
