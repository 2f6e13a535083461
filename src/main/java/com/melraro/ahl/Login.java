/*
 * Runs the sign-in screen. It checks the local database to see whether this device is already
 * registered. If it is not, it asks the server for a one-time pin. If it is, it signs the user in,
 * either online against the server or offline against the username saved in the "loginData"
 * preferences. Every server call is a Volley POST to one web-service endpoint, chosen by its
 * "module" parameter, and the callbacks update the button, the preferences and the database. One
 * shared preferences editor carries the "username", "re-register", "iSRememberMe" and "synced"
 * flags between steps, and a reset path wipes local data only after pending quiz answers have been
 * uploaded and accepted.
 */
package com.melraro.ahl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.app_issue.App_issue;
import com.melraro.ahl.common.GenerateOTP;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.Attendance;
import com.melraro.ahl.model.Banners;
import com.melraro.ahl.model.DeletedBanners;
import com.melraro.ahl.model.LoginUser;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.modelListData.BannerData;
import com.melraro.ahl.modelListData.QuizListData;
import com.melraro.ahl.modelListData.UserData;
import com.melraro.ahl.quiz.Question_model;
import com.melraro.ahl.utils.LongThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are bound in init or onCreate and read later from click listeners and Volley
 * callbacks, which run on the main thread. The delayed launches below run on Timer threads
 * instead.
 */
public class Login extends AppCompatActivity {
    ArrayList<Banners> bannersArrayList;
    ArrayList<Attendance> attendanceArrayList;
    /**
     * Wait before opening the main menu after a successful online check labelled "isnotlogged".
     * The two 1000 ms fields serve the "islogged" check and the pause before registration.
     */
    long delayInMillis = 3000;
    long delayInMillis_log = 1000;
    long delayInMillis_reg = 1000;
    EditText editTextUsername;
    EditText editTextPassword;
    TextView login;
    TextView textViewpass;
    TextView forgotpassword;
    ArrayList<UserLogin> userLoginArrayList;
    /**
     * regId and fcm_gen are set only by displayFirebaseRegId, from the "ah_firebase" preferences.
     */
    String regId;
    boolean fcm_gen = false;
    ProgressBar syncpro;
    ImageView synciv;
    /**
     * ctx and del_con both hold this activity. ctx is assigned in onCreate after init has
     * returned.
     */
    Context ctx;
    TextView reset_tv;
    TextView btnapp_issue;
    Context del_con;
    private Button exit;
    private List<LoginUser> data;
    private customProgressDialog customProgressDialog;

    DBHandler dbHandler;
    /**
     * Every flow in this class reads and writes through this single editor. A put made in one
     * method is written to disk by the next commit anywhere, for example the one inside remeberMe.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private boolean saveLogin_sharedPreferences;
    private CheckBox saveLoginCheckBox;
    /**
     * Socket timeout for every request here: 5 × 1000 = 5000 ms. It is passed to each
     * DefaultRetryPolicy together with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 1000;

    /**
     * Created as a field initializer, so the pool exists before onCreate. getBanners submits image
     * downloads to it so they run off the main thread and several at once.
     */
    ThreadPoolExecutor executor = getThreadPoolExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__login);

        // init runs before ctx, melraroDB and customProgressDialog are assigned. It only installs
        // listeners that read them later, on a click. Code added to init that uses these fields
        // directly would see null.
        init();
        ctx = this;
        melraroDB = new MelraroDb(this);
        // The single progress dialog reused by syncCourseQuiz. It must exist before the reset path
        // can be triggered.
        customProgressDialog = new customProgressDialog(ctx, R.drawable.my_progress_loadingicon);

    }

    /**
     * Binds views, labels the button from the registration state read once here, and installs
     * every click listener. The login listener reads the registration state again on each tap
     * instead of trusting the label set here.
     */
    private void init() {

        final TextInputLayout inputLayoutUsername = findViewById(R.id.usernameWrapper);
        final TextInputLayout inputLayoutPassword = findViewById(R.id.passwordWrapper);
        editTextUsername = findViewById(R.id.etUsername);
        editTextPassword = findViewById(R.id.etPassword);

        saveLoginCheckBox = findViewById(R.id.checkBox);
        syncpro = findViewById(R.id.syncpro);
        synciv = findViewById(R.id.synciv);
        btnapp_issue = findViewById(R.id.btnapp_issue);

        del_con = this;
        dbHandler = new DBHandler(getApplicationContext());

        // Opened in private mode. The editor below is held for the lifetime of the activity, not
        // created per write.
        loginPreferences = getSharedPreferences("loginData", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // Must run after saveLoginCheckBox is bound above, because it may tick that box.
        isRememberMeEnabled(inputLayoutUsername);

        login = findViewById(R.id.btnLogin);
        reset_tv = findViewById(R.id.reset_tv);
        exit = findViewById(R.id.exit);


        // Opens the issue-report screen with the extra "from"="LOGIN", so that screen can tell
        // where it was launched from.
        btnapp_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login.this.ctx, App_issue.class);
                i.putExtra("from", "LOGIN");
                Login.this.ctx.startActivity(i);
            }
        });

        // Leaves to the home screen, finishes every activity in this task, moves the task back and
        // then kills the process. Nothing of the app stays in memory afterwards.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finishAffinity();
                moveTaskToBack(true);

                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        // A registered device gets the "Enter" label and an unregistered one gets "Get OTP". Both
        // hide the checkbox and the sync spinner.
        boolean isRegistered = dbHandler.userMobileReg();
        Log.i("isRegistered", "Pro::- Login init isRegistered: " + isRegistered);
        if (isRegistered) {

            // remeberMe sets "re-register" to "true" and the else branch below sets it to an empty
            // string. Only the value "true" hides the reset link.
            String reRegister = loginPreferences.getString("re-register", null);

            if (reRegister.equals("true")) {
                reset_tv.setVisibility(View.GONE);
            }
            Log.i("isRegistered", "Pro::- Login init re-register: " + reRegister);

            // Only the username is prefilled from preferences. The password preference is read
            // into a local here.
            String username = loginPreferences.getString("username", null);
            String password = loginPreferences.getString("password", null);
            editTextUsername.setText(username);
            login.setFocusable(true);
            syncpro.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            login.setText("Enter");
            saveLoginCheckBox.setVisibility(View.GONE);

        } else {

            // An unregistered launch overwrites the flag with an empty string and commits at once.
            // A later registered launch then keeps the reset link visible until remeberMe writes
            // "true" again.
            loginPrefsEditor.putString("re-register", "");
            loginPrefsEditor.commit();
            login.setFocusable(true);
            syncpro.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);

            login.setText("Get OTP");
            saveLoginCheckBox.setVisibility(View.GONE);
        }

        // The reset link asks for confirmation first, because a completed reset ends the process
        // and the user has to reopen the app.
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                builder.setTitle("Do You Want to Reset this User?");
                builder.setMessage("" + "Note :- Kindly Reopen the Application Once Reset Completed");
                builder.setCancelable(false);
                // The positive slot carries the "No" label and only cancels. The negative slot
                // carries "Yes" and starts the reset. The labels and actions are paired by slot,
                // so moving one without the other swaps the behaviour.
                builder.setPositiveButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                // Reset requires a connection because syncCourseQuiz must upload
                                // pending answers before anything local is deleted.
                                boolean isInternetOn = isInternetOn();
                                if (!isInternetOn) {
                                    Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                                } else {
                                    syncCourseQuiz();
                                }
                            }
                        });

                builder.show();
            }
        });


        // Branches on three facts, each read at tap time: whether the device is registered,
        // whether the database records this user as logged, and whether the network is up. Every
        // branch ends in the main menu, the OTP screen, a reset dialog or a restored button.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isValidInput()) {
                    // The button is hidden and disabled before any request, so a second tap cannot
                    // send a duplicate. The failure paths below make it visible and clickable
                    // again.
                    login.setVisibility(View.GONE);
                    login.setEnabled(false);
                    login.setClickable(false);

                    synciv.setVisibility(View.VISIBLE);

                    // Shows an animated GIF from the app's assets in place of the button. If it
                    // cannot be loaded, a drawable is shown instead.
                    Glide.with(ctx)
                            .asGif()
                            .load("file:///android_asset/loading_white.gif")
                            .error(R.drawable.vodafone_loading)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(synciv);
                    final String uname = editTextUsername.getText().toString();

                    // Checked again here rather than taken from the label set in init, so state
                    // changes since launch are honoured.
                    boolean isRegister = dbHandler.userMobileReg();
                    Log.i("isRegistered", "Pro::- Login init isRegistered: " + isRegister);

                    if (isRegister) {
                        final String user = editTextUsername.getText().toString();
                        // userAlreadyLogged(user) separates a user the local database already
                        // records as signed in from one it does not. Only the first may enter
                        // while offline.
                        boolean isLogged = dbHandler.userAlreadyLogged(user);
                        Log.i("isLogged", isLogged + "");
                        if (isLogged) {

                            boolean isInternetOn = isInternetOn();
                            if (!isInternetOn) {

                                // Offline: allow entry only for the user stored on this device
                                String sp_uname = loginPreferences.getString("username", null);
                                // Read into a local only; the offline decision below rests on the
                                // username alone.
                                String password = loginPreferences.getString("password", null);
                                Log.i("Useruname", "Pro::- Login init: " + sp_uname);
                                // The offline check is an exact, case-sensitive match of the typed
                                // name against the stored one. With "Ann" stored, typing "ann"
                                // leads to the reset dialog.
                                if (sp_uname.equals(uname)) {
                                    // This put is not committed here. The commit inside remeberMe
                                    // below writes it. With "synced" at "no", a later tap for a
                                    // user not recorded as logged offers a reset instead of an
                                    // online sign-in.
                                    loginPrefsEditor.putString("synced", "no");

                                    // Both branches call remeberMe with true, so the checkbox
                                    // state does not change what is saved.
                                    boolean saveLogin = saveLoginCheckBox.isChecked();
                                    if (saveLogin) {
                                        remeberMe(uname, true);
                                    } else {
                                        remeberMe(uname, true);
                                    }
                                    // Login is not finished here, so it stays under the main menu
                                    // in the back stack.
                                    startActivity(new Intent(Login.this, Vodafone_MainMenu.class));

                                } else {
                                    // The device holds a different username, so the button is
                                    // restored to "Enter", the reset link is hidden, and clearing
                                    // the device through the dialog is offered instead.
                                    login.setClickable(true);
                                    login.setEnabled(true);
                                    reset_tv.setVisibility(View.GONE);
                                    synciv.setVisibility(View.GONE);
                                    login.setVisibility(View.VISIBLE);
                                    login.setText("Enter");

                                    AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                                    builder.setTitle("Do You Want to Reset this User?");
                                    builder.setMessage("" + "Note :- Kindly Reopen the Application Once Reset Completed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("No",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.setNegativeButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    // The second connectivity check covers a network
                                                    // lost while the dialog was open. In that case the
                                                    // button comes back and the GIF is hidden.
                                                    boolean isInternetOn = isInternetOn();
                                                    if (!isInternetOn) {
                                                        login.setVisibility(View.VISIBLE);
                                                        synciv.setVisibility(View.GONE);
                                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                                                    } else {

                                                        syncCourseQuiz();

                                                    }
                                                }
                                            });

                                    builder.show();
                                }
                            } else {
                                // Online and known to the database: the server check and a banner
                                // refresh run, labelled "islogged". On success, authandicateUser
                                // waits 1000 ms before opening the main menu.
                                onlinelogin("islogged", uname);
                            }

                        } else {
                            // The default "yes" means a missing key allows an online sign-in.
                            // authandicateUser writes "" or "no", so after any earlier successful
                            // sign-in this branch shows the reset dialog. For example, a key
                            // absent goes online, while a key of "" goes to the dialog.
                            String synced_sp = loginPreferences.getString("synced", "yes");
                            if (synced_sp.equals("yes")) {
                                onlinelogin("isnotlogged", uname);
                            } else {
                                // The dialog is shown while the button is still hidden and the GIF
                                // still visible. Only the Yes path acts further.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                                builder.setTitle("Do You Want to Reset this User?");
                                builder.setMessage("" + "Note :- Kindly Reopen the Application Once Reset Completed");
                                builder.setCancelable(false);
                                builder.setPositiveButton("No",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                builder.setNegativeButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, int id) {
                                                boolean isInternetOn = isInternetOn();
                                                if (!isInternetOn) {
                                                    Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                                                } else {
                                                    syncCourseQuiz();
                                                }
                                            }
                                        });

                                builder.show();


                            }


                        }
                    } else {
                        // Registration cannot happen offline because the pin and device record
                        // must reach the server.
                        boolean isonline = isInternetOn();
                        if (isonline) {

                            // Saves the typed name and sets "re-register" to "true" before the
                            // server has answered the registration.
                            remeberMe(uname, true);
                            // The banner refresh runs alongside registration. Neither request
                            // waits for the other.
                            getBanners();


                            login.setClickable(false);
                            login.setEnabled(false);


                            // After delayInMillis_reg (1000 ms) the task runs on the Timer's
                            // background thread. It cancels the timer so that thread can end,
                            // creates a hidden profile directory on external storage if missing,
                            // and then queues the registration request.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                               @Override
                                               public void run() {
                                                   timer.cancel();
                                                   Log.i("", "Pro::- putRegistration registerUser pin_no: ");


                                                   String file_path = Environment
                                                           .getExternalStorageDirectory().getAbsolutePath().toString();
                                                   String dirpath = file_path + "/" + ".audiProfile";

                                                   File sdCardDir = new File(dirpath);
                                                   boolean x = false;

                                                   // mkdir creates only the last path element; the
                                                   // external storage root is expected to exist. The
                                                   // returned flag is kept in x.
                                                   if (!sdCardDir.exists()) {
                                                       x = sdCardDir.mkdir();
                                                   }

                                                   registerUser(uname);
                                               }
                                           },
                                    delayInMillis_reg);

                        } else {

                            login.setVisibility(View.VISIBLE);
                            synciv.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Reached only when isValidInput rejects the input, which happens for an empty
                    // username.
                    Toast.makeText(getApplicationContext(), "Fields Can't be Empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * melraroDB is created in onCreate. sb holds the readable database that syncCourseQuiz opens
     * for its query.
     */
    MelraroDb melraroDB;
    SQLiteDatabase sb;

    // Uploads pending quiz responses; only once the server accepts them, wipes all local data and closes the app
    private void syncCourseQuiz() {
        // The dialog stays up until the response or error handler dismisses it. On the successful
        // path, the process ends shortly after.
        customProgressDialog.show();
        // The "user_id" preference is sent as the "userid" form field. It is read once, when the
        // request is built.
        String userId = loginPreferences.getString("user_id", null);
        Log.i("Pro::- ", "Pro::- Login syncCourseQuiz user_id: " + userId);

        final String user_id = userId;
        JSONArray add_sync_course_quiz_arr = new JSONArray();

        try {
            sb = melraroDB.getReadableDatabase();
            // Selects every course_quiz row whose sync_mode is 'RS'. Each row becomes one JSON
            // object with the same column names, so a column added to the upload needs its own put
            // in the loop below.
            String sqlQuery = "select * from  course_quiz where sync_mode='RS'";
            Cursor cursor = sb.rawQuery(sqlQuery, null);

            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList query: " + sqlQuery);

            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList cursor: " + cursor.getCount());
            new ArrayList<>();
            Question_model question_model = new Question_model();
            // With no matching rows the array stays empty and "[]" is still posted. The server's
            // reply alone decides whether the reset goes ahead.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        JSONObject add_sync_course_quiz_obj = new JSONObject();

                        add_sync_course_quiz_obj.put("dmode_id", cursor.getInt(cursor.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor.getInt(cursor.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor.getInt(cursor.getColumnIndex("schedule_course_id")));

                        add_sync_course_quiz_obj.put("course_id", cursor.getInt(cursor.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor.getInt(cursor.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor.getInt(cursor.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor.getInt(cursor.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor.getInt(cursor.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor.getInt(cursor.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor.getString(cursor.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor.getInt(cursor.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor.getInt(cursor.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor.getInt(cursor.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor.getString(cursor.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor.getString(cursor.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor.getString(cursor.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", cursor.getInt(cursor.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file_enable", cursor.getString(cursor.getColumnIndex("upload_file_enable")));
                        add_sync_course_quiz_obj.put("upload_file", cursor.getString(cursor.getColumnIndex("upload_file")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor.getInt(cursor.getColumnIndex("question_id")));

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);

                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);

                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);

                    }
                    while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Serialised once into a final string. getParams, which Volley calls when building the
        // request body, then sends this snapshot even if the table changes meanwhile.
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {

                        Log.d("ScheduleCourse response", response);
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject messageObj = jsonObject1.getJSONObject("message");

                            Object success = messageObj.get("success");
                            // Comparing through toString() accepts either a JSON boolean true or
                            // the string "true" as success.
                            if (success.toString().equals("true")) {

                                Gson mGson = new Gson();
                                Log.e("quzData: ", messageObj.getString("data").toString());
                                // The reply's "data" field is parsed into QuizListData and handed
                                // to updateQuiz before the wipe below runs.
                                QuizListData quizData = mGson.fromJson(messageObj.getString("data").toString(), QuizListData.class);

                                dbHandler.updateQuiz(quizData);

                            } else {
                                // A non-success reply returns before anything is deleted. Local
                                // answers and files stay in place for another attempt.
                                customProgressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Reset not done, please check and try again", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is treated the same as a rejection:
                            // the dialog closes and nothing is wiped.
                            e.printStackTrace();
                            customProgressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Reset not done, please check and try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Everything from here runs only after the upload was accepted. In order:
                        // the dialog closes, tables are reset, the saved username is blanked, four
                        // hidden external-storage directories are emptied and removed, app data is
                        // cleared, and the process ends.
                        customProgressDialog.dismiss();
                        dbHandler.Reset_Table();
                        // A blank username, rather than a removed key, keeps later getString calls
                        // on this key from returning null.
                        loginPrefsEditor.putString("username", "");
                        loginPrefsEditor.commit();

                        Log.i("fe", "storage" + Environment.getExternalStorageDirectory() + "/.audi");
                        File dir = new File(Environment.getExternalStorageDirectory() + "/.audi");
                        Log.i("fe", "storage dir" + dir.isDirectory());
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            // Only direct children are deleted. File.delete succeeds on a
                            // directory only once it is empty, so removing the directory below
                            // depends on it holding no subfolders.
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                        dir.delete();

                        File profile = new File(Environment.getExternalStorageDirectory() + "/.audiprofile");
                        if (profile.isDirectory()) {
                            String[] children = profile.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(profile, children[i]).delete();
                            }
                        }
                        profile.delete();

                        File content = new File(Environment.getExternalStorageDirectory() + "/.audiContent");
                        if (content.isDirectory()) {
                            String[] children = content.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(content, children[i]).delete();
                            }
                        }
                        content.delete();

                        File attend = new File(Environment.getExternalStorageDirectory() + "/.audiattendance");
                        if (attend.isDirectory()) {
                            String[] children = attend.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(attend, children[i]).delete();
                            }
                        }

                        attend.delete();


                        // clearApplicationData also removes the app's databases and preference
                        // files. The reset therefore does not rely on Reset_Table and the
                        // preference edit above alone.
                        clearApplicationData();
                        // Sends the user home, finishes the task and kills the process. The next
                        // launch then starts from the cleared state, which is why the dialog asks
                        // the user to reopen the app.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                        finishAffinity();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, only the dialog closes and a toast appears;
                // nothing local is touched.
                customProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Reset not done, please check and try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // module "putCourseQuiz_FLD" selects the endpoint's handler. "data" carries the
                // JSON array and "userid" the preference value read at the start.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "putCourseQuiz_FLD");
                params.put("data", add_sync_course_quiz_val);
                params.put("userid", user_id);


                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);


    }

    /**
     * The parent of the cache directory is the app's private data directory. Each top-level entry
     * there except "lib" is removed recursively through deleteDir. For example, with cache,
     * databases, shared_prefs and lib present, the first three are deleted and lib is kept.
     */
    public void clearApplicationData() {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + fileName + " DELETED");
                }
            }
        }
    }

    /**
     * Deletes depth-first: children, then the entry itself. It returns false at the first child
     * that cannot be deleted, leaving the remaining siblings in place. For a plain file the loop
     * is skipped and the file is deleted directly. Example: for a/b/c.txt it deletes c.txt, then
     * b, then a, and returns true only if all three succeed.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Queues the server sign-in and the banner refresh, then, without waiting for either, compares
     * the stored username with the typed one. A mismatch restores the button and offers the reset
     * dialog while the server reply is still pending. authandicateUser's reply makes the same
     * comparison again when it arrives.
     */
    private void onlinelogin(String islogged, String user) {

        authandicateUser(user, islogged);

        getBanners();

        String sp_uname = loginPreferences.getString("username", null);
        String password = loginPreferences.getString("password", null);
        Log.i("Useruname", "Pro::- Login init: " + user);
        Log.i("Useruname", "Pro::- Login init sp: " + sp_uname);
        Log.i("Useruname", "Pro::- onlinelogin init: " + sp_uname);
        // The stored username comes from remeberMe or from init's earlier state. On this path it
        // is not rewritten before the comparison.
        if (!sp_uname.equals(user)) {
            login.setClickable(true);
            login.setEnabled(true);
            reset_tv.setVisibility(View.GONE);
            syncpro.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            login.setText("Enter");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do You Want to Reset this User?");
            builder.setMessage("" + "Note :- Kindly Reopen the Application Once Reset Completed");
            builder.setCancelable(false);
            builder.setPositiveButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            boolean isInternetOn = isInternetOn();
                            if (!isInternetOn) {
                                login.setVisibility(View.VISIBLE);
                                synciv.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                            } else {

                                syncCourseQuiz();


                            }
                        }
                    });

            builder.show();
        }


    }

    /**
     * Returns true as soon as network type 0 or 1 is connected or connecting. For example, type 0
     * DISCONNECTED and type 1 CONNECTED gives true. If neither is up and either reports
     * DISCONNECTED, it shows its own offline toast and returns false; callers may show their own
     * message as well. Any other state combination, such as both SUSPENDED, returns false without
     * a toast.
     */
    public final boolean isInternetOn() {
        Context context = getBaseContext();
        ConnectivityManager connec = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkState(connec, 0) == NetworkInfo.State.CONNECTED
                || networkState(connec, 0) == NetworkInfo.State.CONNECTING
                || networkState(connec, 1) == NetworkInfo.State.CONNECTING
                || networkState(connec, 1) == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (networkState(connec, 0) == NetworkInfo.State.DISCONNECTED
                || networkState(connec, 1) == NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(this, "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();


            return false;
        }
        return false;
    }

    /**
     * A type the device does not have returns null NetworkInfo. That is reported as DISCONNECTED,
     * so isInternetOn needs no null checks.
     */
    private static NetworkInfo.State networkState(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info != null ? info.getState() : NetworkInfo.State.DISCONNECTED;
    }

    /**
     * fcm_gen becomes true only when the stored "regId" is neither null nor empty, as
     * TextUtils.isEmpty treats both alike.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        regId = pref.getString("regId", null);

        Log.e("Firebase reg id: ", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId)) {
            fcm_gen = true;

        } else {
            fcm_gen = false;
        }
    }

    /**
     * Reads the typed username, fetches its local login rows (which are only logged), and opens
     * the main menu if the database records this user as already logged.
     */
    private void getLogindata() {
        String usr = editTextUsername.getText().toString();
        String key = editTextPassword.getText().toString();
        ArrayList<UserLogin> userdata = dbHandler.getUserLoginArrayList(usr);
        if (userdata != null) {
            Log.i("User Id", userdata.toString());
            Log.i("Akey", userdata.toString());
        }

        boolean isLogged = dbHandler.userAlreadyLogged(usr);
        if (isLogged) {


            startActivity(new Intent(Login.this, Vodafone_MainMenu.class));
            Log.d("userAlreadyLogged", usr);

        }
    }

    /**
     * Builds a one-element JSON array describing this device and the generated pin, and posts it
     * with module "putRegistartion". If the server accepts it, the registration is recorded
     * locally and RegLogin is called with the same pin.
     */
    private void registerUser(final String uname) {
        JSONArray add_mobile_reg_arr = new JSONArray();
        JSONObject add_mobile_dreg_obj = new JSONObject();

        String pin_no = "";
        try {
            // The same pin value goes to the server in the registration data and later to
            // OTPActivity through RegLogin. Both must come from this single call.
            pin_no = new GenerateOTP().getOTP(4);
            String os_version = Build.VERSION.RELEASE;
            TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            // org.json's put removes the key when the value is null. A null device id or Firebase
            // token therefore leaves that key out of the object instead of sending a null value.
            String imei = telephonyManager.getDeviceId();
            String fcm_id = FirebaseInstanceId.getInstance().getToken();
            Resources resources = getApplicationContext().getResources();
            // The app version comes from a string resource, so it is changed with the resources
            // and not in code.
            String app_version = resources.getString(R.string.app_version);


            Log.i("", "Pro::- Login registerUser imei: " + imei + ", os: Android, os_version: " + os_version + ", fcm_id: " + fcm_id + ", app_version: " + app_version);

            add_mobile_dreg_obj.put("pin_no", pin_no);
            add_mobile_dreg_obj.put("imei", imei);
            add_mobile_dreg_obj.put("os", "Android");
            add_mobile_dreg_obj.put("os_version", os_version);
            add_mobile_dreg_obj.put("fcm_id", fcm_id);
            add_mobile_dreg_obj.put("app_version", app_version);
            add_mobile_reg_arr.put(add_mobile_dreg_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String add_mobile_reg_val = add_mobile_reg_arr.toString();
        Log.i("", "Uploading add_mobile_reg_val Json");


        Log.e("user", uname);
        Log.e("loginurl", "https://learn.example/learn/web/webservice.php");
        // Copied to a final local so the anonymous listener can capture it; pin_no itself is
        // reassigned inside the try.
        final String finalPin_no = pin_no;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Login response", "Pro::- Login response" + response);
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject messageObj = jsonObject1.getJSONObject("message");

                            Object success = messageObj.get("success");
                            if (success.toString().equals("true")) {
                                // The login request is sent only after the local registration row
                                // is written. If that insert fails, the button returns and the
                                // screen reports registration as not done, although the server had
                                // already accepted it.
                                boolean insertDateTime = dbHandler.insertDataUserMobileReg(uname);
                                if (insertDateTime) {
                                    RegLogin(uname, finalPin_no);
                                } else {


                                    login.setVisibility(View.VISIBLE);
                                    synciv.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), "Registration Not Done!", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                // A rejected registration restores the "Get OTP" state and shows
                                // the server's "toast_msg" text unchanged.
                                login.setClickable(true);
                                login.setEnabled(true);
                                synciv.setVisibility(View.GONE);
                                login.setVisibility(View.VISIBLE);
                                login.setText("Get OTP");
                                reset_tv.setVisibility(View.GONE);
                                String Error = messageObj.get("toast_msg").toString();
                                Toast.makeText(getApplicationContext(), Error, Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Also reached after Volley has exhausted its retries within the 5000 ms timeout
                // policy.
                login.setClickable(true);
                login.setEnabled(true);
                synciv.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Unable to reach the server, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "putRegistartion");
                params.put("uname", uname);
                params.put("data", add_mobile_reg_val);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Posts module "login" for a newly registered user. On success it stores the profile, asks
     * APIRequest for the main menu of the first local user row, then opens OTPActivity with the
     * pin and name and finishes this screen, so Back from the OTP screen does not return here.
     */
    private void RegLogin(String uname, final String finalPin_no) {
        Log.e("user", uname);
        Log.e("loginurl", "https://learn.example/learn/web/webservice.php");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Login response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.i("melraro pro pass", "loginresponce: " + jsonObject.toString());
                            JSONObject messageObj = jsonObject.getJSONObject("message");
                            Object success = messageObj.get("success");
                            if (success.toString().equals("true")) {


                                Gson mGson = new Gson();
                                UserData userData = mGson.fromJson(messageObj.getString("data").toString(), UserData.class);
                                // The result list is copied into the field only when non-empty.
                                // The field is then replaced by the database read below either
                                // way.
                                if (userData.getResult().size() > 0) {
                                    Log.e("userLoginArrayList: ", "" + userData.getResult().size());
                                    userLoginArrayList = userData.getResult();
                                }
                                // The profile is stored first and then re-read by username, so the
                                // user id passed on is the one the local database holds.
                                dbHandler.insertDataUserProfile(userData);
                                userLoginArrayList = dbHandler.getUserLoginArrayList(uname);

                                if (userLoginArrayList != null && userLoginArrayList.size() > 0) {
                                    Log.e("userLoginArrayList: ", "" + userLoginArrayList.size());
                                    APIRequest api_request = new APIRequest(getApplicationContext(), Login.this);
                                    api_request.getMainMenu(userLoginArrayList.get(0).getUserid(), uname);

                                }

                                String sp_uname = loginPreferences.getString("username", null);
                                String password = loginPreferences.getString("password", null);
                                Log.i("Useruname", "Pro::- Login init: " + uname);
                                Log.i("Useruname", "Pro::- Login init sp: " + sp_uname);

                                // OTPActivity is opened whether or not a local user row was found
                                // above.
                                Intent i = new Intent(Login.this, OTPActivity.class);

                                i.putExtra("pin_no", finalPin_no);
                                i.putExtra("uname", uname);
                                startActivity(i);
                                finish();

                            } else if (success.toString().equals("false")) {

                                login.setClickable(true);
                                login.setEnabled(true);
                                reset_tv.setVisibility(View.GONE);
                                synciv.setVisibility(View.GONE);
                                login.setVisibility(View.VISIBLE);
                                login.setText("Get OTP");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                login.setClickable(true);
                login.setEnabled(true);
                synciv.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Unable to reach the server, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Resources are read inside getParams, so the version is looked up when Volley
                // builds the body, not when the request is created.
                Resources resources = getApplicationContext().getResources();
                String app_version = resources.getString(R.string.app_version);
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "login");
                params.put("uname", uname);
                params.put("os", "Android");
                params.put("app_version", app_version);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Same "login" request as RegLogin, for a device that is already registered. On success it
     * checks that the stored username matches, sets "synced", and opens the main menu after a
     * delay chosen by the logged label; on a mismatch it offers the reset dialog instead.
     */
    private void authandicateUser(final String uname, final String logged) {
        Log.e("user", uname);
        Log.e("loginurl", "https://learn.example/learn/web/webservice.php");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Login response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.i("melraro pro pass", "loginresponce: " + jsonObject.toString());
                            JSONObject messageObj = jsonObject.getJSONObject("message");
                            Object success = messageObj.get("success");
                            if (success.toString().equals("true")) {


                                Gson mGson = new Gson();
                                UserData userData = mGson.fromJson(messageObj.getString("data").toString(), UserData.class);
                                if (userData.getResult().size() > 0) {
                                    Log.e("userLoginArrayList: ", "" + userData.getResult().size());
                                    userLoginArrayList = userData.getResult();
                                }
                                dbHandler.insertDataUserProfile(userData);

                                // As in RegLogin, the main-menu request uses the first local row
                                // for this username and is skipped when none exists.
                                userLoginArrayList = dbHandler.getUserLoginArrayList(uname);
                                if (userLoginArrayList != null && userLoginArrayList.size() > 0) {
                                    Log.e("userLoginArrayList: ", "" + userLoginArrayList.size());
                                    APIRequest api_request = new APIRequest(getApplicationContext(), Login.this);
                                    api_request.getMainMenu(userLoginArrayList.get(0).getUserid(), uname);
                                }

                                String sp_uname = loginPreferences.getString("username", null);
                                String password = loginPreferences.getString("password", null);
                                Log.i("Useruname", "Pro::- Login init: " + uname);
                                Log.i("Useruname", "Pro::- Login init sp: " + sp_uname);
                                // The server accepting the name is not enough on its own. It must
                                // also equal the username saved on this device, otherwise the
                                // device has to be reset first.
                                if (sp_uname.equals(uname)) {

                                    // "synced" becomes "" after an "isnotlogged" sign-in and "no"
                                    // after an "islogged" one. Both differ from the default "yes",
                                    // so next time a not-logged user taps, the click handler
                                    // offers a reset rather than an online sign-in.
                                    if (logged.equals("isnotlogged")) {
                                        loginPrefsEditor.putString("synced", "");
                                        // The task runs on the Timer's own thread after 3000 ms
                                        // and cancels the timer so that thread ends. The
                                        // "islogged" branch is the same, with 1000 ms.
                                        Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                timer.cancel();
                                                startActivity(new Intent(Login.this, Vodafone_MainMenu.class));
                                            }
                                        }, delayInMillis);

                                    } else if (logged.equals("islogged")) {
                                        loginPrefsEditor.putString("synced", "no");
                                        Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                timer.cancel();
                                                startActivity(new Intent(Login.this, Vodafone_MainMenu.class));
                                            }
                                        }, delayInMillis_log);
                                    }


                                    // Both branches call remeberMe with true. Its commit also
                                    // writes the "synced" value put above.
                                    boolean saveLogin = saveLoginCheckBox.isChecked();
                                    if (saveLogin) {
                                        remeberMe(uname, true);
                                    } else {
                                        remeberMe(uname, true);
                                    }
                                    // The button stays disabled while the delayed launch is
                                    // pending, so no second request can start.
                                    login.setClickable(false);
                                    login.setEnabled(false);
                                } else {
                                    login.setClickable(true);
                                    login.setEnabled(true);
                                    reset_tv.setVisibility(View.GONE);
                                    synciv.setVisibility(View.GONE);
                                    login.setVisibility(View.VISIBLE);
                                    login.setText("Enter");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                                    builder.setTitle("Do You Want to Reset this User?");
                                    builder.setMessage("" + "Note :- Kindly Reopen the Application Once Reset Completed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("No",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.setNegativeButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    boolean isInternetOn = isInternetOn();
                                                    if (!isInternetOn) {
                                                        login.setVisibility(View.VISIBLE);
                                                        synciv.setVisibility(View.GONE);
                                                        Toast.makeText(getApplicationContext(), "You are currently offline, please connect to the internet now", Toast.LENGTH_LONG).show();
                                                    } else {

                                                        syncCourseQuiz();


                                                    }
                                                }
                                            });

                                    builder.show();
                                }
                            } else if (success.toString().equals("false")) {

                                // A rejected sign-in restores the "Enter" state and hides the
                                // reset link; no message is shown.
                                login.setClickable(true);
                                login.setEnabled(true);
                                reset_tv.setVisibility(View.GONE);
                                synciv.setVisibility(View.GONE);
                                login.setVisibility(View.VISIBLE);
                                login.setText("Enter");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only restore the button. Preferences and the database are not
                // changed.
                login.setClickable(true);
                login.setEnabled(true);
                synciv.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Unable to reach the server, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Resources resources = getApplicationContext().getResources();
                String app_version = resources.getString(R.string.app_version);

                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "login");
                params.put("uname", uname);
                params.put("os", "Android");
                params.put("app_version", app_version);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Only emptiness is tested. A username of two spaces has length 2 and passes; the password
     * field is not checked at all.
     */
    private boolean isValidInput() {
        final String username = editTextUsername.getText().toString();
        final String password = editTextPassword.getText().toString();

        // Only the username is required
        if (username.length() == 0)
            return false;
        else
            return true;
    }


    /**
     * Posts module "getBanners". On success it stores the banner list, applies the deletions from
     * the same reply, and queues a download for each banner image not yet on external storage.
     * Failures are silent and do not affect sign-in.
     */
    private void getBanners() {


        Log.e("Banners url", "https://learn.example/learn/web/webservice.php");
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learn.example/learn/web/webservice.php",
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(final String response) {

                        Log.d("Banners response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject messageObj = jsonObject.getJSONObject("message");
                            Object success = messageObj.get("success");

                            if (success.toString().equals("true")) {


                                Gson mGson = new Gson();
                                Log.e("Databanner: ", messageObj.getString("data").toString());
                                Log.i("databanners", "databanners" + messageObj.getString("data").toString());
                                BannerData courseListData = mGson.fromJson(messageObj.getString("data").toString(), BannerData.class);
                                // The field is replaced only for a non-empty result. Otherwise it
                                // keeps any list from an earlier call, and the download loop below
                                // runs over that list.
                                if (courseListData.getResult().size() > 0) {
                                    Log.e("bannersArrayList: ", "" + courseListData.getResult().size());
                                    bannersArrayList = courseListData.getResult();
                                }
                                dbHandler.insertBanners(courseListData);
                                // The same "data" JSON is parsed a second time as DeletedBanners,
                                // so one reply carries both the banners to insert and those to
                                // delete.
                                DeletedBanners banners = mGson.fromJson(messageObj.getString("data").toString(), DeletedBanners.class);
                                dbHandler.deleteBanners(banners);
                                for (int i = 0; bannersArrayList != null && i < bannersArrayList.size(); i++) {

                                    try {
                                        // The image path is appended to the site base for the URL,
                                        // and its last segment becomes the local file name. For
                                        // example, "uploads/b/x.png" gives the file name "x.png".
                                        String url = "https://learn.example/learn/web/" + bannersArrayList.get(i).getMb_icon_path();
                                        String filename = bannersArrayList.get(i).getMb_icon_path().trim();
                                        filename = filename.substring(filename.lastIndexOf("/") + 1);

                                        String file_path = Environment
                                                .getExternalStorageDirectory().getAbsolutePath().toString();

                                        String dirpath = file_path + "/" + ".audiContent";

                                        File sdCardDir = new File(dirpath);
                                        boolean x = false;

                                        if (!sdCardDir.exists()) {
                                            x = sdCardDir.mkdir();
                                        }

                                        // Presence is checked by file name only. Two banners whose
                                        // paths end in the same name share one local file, and the
                                        // second is not downloaded.
                                        boolean isAvaibale = new File(Environment
                                                .getExternalStorageDirectory().getAbsolutePath().toString() + "/" + ".audiContent/" + filename).exists();

                                        Log.i("isAvaibale ", " " + Environment
                                                .getExternalStorageDirectory().getAbsolutePath() + "/" + ".audiContent/" + filename + "  " + isAvaibale);
                                        if (!isAvaibale) {
                                            Log.i("Banners image", "This file is downloading " + filename);
                                            // Volley calls listeners on the main thread, so this
                                            // Handler is bound to the main looper. It is passed to
                                            // each LongThread with the index, URL, file name and
                                            // true.
                                            Handler mHandlerThread = new Handler();
                                            executor.execute(new LongThread(i, url, filename, mHandlerThread, true));
                                        } else {
                                            Log.i("Banners ", "This file has already been downloaded " + filename);
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored here, so a failed banner request leaves the screen and sign-in
            // unaffected.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "getBanners");


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    /**
     * When "iSRememberMe" is true, the saved username is filled in and the checkbox ticked.
     * getBoolean throws ClassCastException if the key holds another type; that and any other
     * exception is only logged.
     */
    private void isRememberMeEnabled(TextInputLayout inputLayoutUsername) {
        try {
            Boolean ismyLogin = loginPreferences.getBoolean("iSRememberMe", false);
            if (ismyLogin) {
                inputLayoutUsername.getEditText().setText(loginPreferences.getString("username", null));
                saveLoginCheckBox.setChecked(true);

            }
        } catch (Exception e) {
            Log.e("Reading pref", "Error while reading loginPreferences");
        }

    }

    /**
     * Fixed pool of twice the processor count, with an unbounded queue. For example, 4 cores gives
     * 8 threads. allowCoreThreadTimeOut lets even core threads end after 60 s idle, so an unused
     * pool holds no threads.
     */
    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {

        int cores = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cores * 2, cores * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /**
     * Every call in this class passes true for checked. Setting "re-register" to "true" hides the
     * reset link on the next launch of a registered device. The commit also flushes any earlier
     * uncommitted put on the shared editor.
     */
    private void remeberMe(final String username, boolean checked) {
        loginPrefsEditor.putBoolean("iSRememberMe", checked);
        loginPrefsEditor.putString("username", username);
        loginPrefsEditor.putString("re-register", "true");
        loginPrefsEditor.commit();

    }

    /**
     * Back does not return to an earlier screen. It goes home, finishes the task and kills the
     * process, the same as the exit button.
     */
    @Override
    public void onBackPressed() {

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finishAffinity();
        moveTaskToBack(true);

        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
