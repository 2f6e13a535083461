/*
 * Runs one attempt at the course_quiz rows picked by the intent's ids, one question at a time.
 * onCreate reads the extras and splits the screen trail, then startAttempt builds cond, loads
 * quesList, and either shows a result or resumes at the first unanswered question with a
 * countdown. Moving between questions, opening the list, submitting, pausing, going back and the
 * timer running out all call saveCurrent first, which writes the answer on screen to the current
 * row before anything else changes. A chosen file is written straight from onActivityResult
 * instead. finishAttempt is where Force_Close is called and the attempt counted, and the submitted
 * flag turns later saves and closes into no-ops.
 */
package com.melraro.ahl.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.BackPressed;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsAdapter_quiz1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen "7": takes the quiz, assessment, survey or KPI update stored in course_quiz for the ids in
 * the extras. Each answer is written to its row (Quiz_Sqlfile.ReponseUpdate: attempt_status 'ANS',
 * sync_mode 'RS') when the learner leaves the question, so putCourseQuiz_FLD uploads it at the next
 * sync. Submit, the end of the quiz time, or reopening an attempt left with every question answered
 * closes the attempt (Force_Close) and shows the score.
 */
public class Quiz extends AppCompatActivity {

    private static final String TAG = "Quiz";
    /**
     * Request code for the file chooser; onActivityResult ignores any other code.
     */
    private static final int PICK_FILE = 7;
    /** An uploaded file travels inline in course_quiz.upload_file, which must stay below the 2 MB cursor window. */
    private static final int MAX_FILE_BYTES = 1024 * 1024;
    /**
     * Used as course_end_time when the extra is missing or empty, so the value passed to
     * QuizUpdate and BackPressed is never null.
     */
    private static final String NO_END_TIME = "9999-99-99 99:99:99";

    /**
     * Question kinds returned by kindOf. showQuestion shows the matching input and saveCurrent
     * reads it back; only their being distinct matters.
     */
    private static final int SINGLE = 1, MULTI = 2, DD = 3, RATING = 4, SCORE = 5, FILE = 6, REMARK = 7;

    /**
     * Ids from the extras, 0 when absent; buildCondition turns them into cond, and a non-zero
     * participant_id selects that participant's rows instead of the user's.
     */
    int user_id, dmode_id, schedule_course_id, course_id, session_id, session_pro_id, subject_id, participant_id;
    /**
     * max_attempt 0 means no limit, since startAttempt and showResult test it only when above 0;
     * quiz_time 0 or less means no timer.
     */
    int max_attempt, quiz_time, pre_reading, score_enable, enable_nextscreen_sequence, prev_enable_nextscreen_sequence;
    String schedule_course_title, session_name, session_pro_name, subject_name, participant_name, pre_read_title, course_end_time;
    String course_name, course_description, author_name, number_of_session, status;
    /**
     * current_screen_id is the comma-separated trail of screens that led here; onCreate splits it
     * into the other two, which goBack uses.
     */
    String current_screen_id, previous_screen_id = "", pre_previous_screen_id = "";

    Quiz_Sqlfile sqlfile;
    Single_Option single_option;
    Multi_Option multi_option;
    BackPressed bp;

    /** Where clause of this quiz's course_quiz rows, built from int ids only. */
    String cond;
    /**
     * Replaced on every loadQuestions; current indexes into it, and the in-memory rows are kept in
     * step with the database by saveCurrent and onActivityResult.
     */
    List<Question_model> quesList = new ArrayList<>();
    /**
     * attempts is the highest no_of_attempt among the loaded rows, plus one after finishAttempt.
     */
    int current = 0, attempts = 0;
    /**
     * submitted is true while a result is shown and stops saveCurrent, the file picker and
     * finishAttempt. scoreTouched tells a score the learner set apart from the seek bar's initial
     * position.
     */
    boolean submitted = false, scoreTouched = false;
    /**
     * Cancelled before it is replaced, on close, on result and in onDestroy, so a stale timer
     * cannot close a later attempt.
     */
    CountDownTimer countDownTimer;
    /**
     * Drop-down values of the question on screen; saveCurrent ignores position 0, so the first
     * entry is never stored as an answer.
     */
    ArrayList<HashMap<String, String>> ddList = new ArrayList<>();
    /** Name of the file chosen for a FLD question in this visit, by mobile_p_id. */
    Map<Integer, String> fileNames = new HashMap<>();

    TextView count_tv, timer_tv, question_tv, media_tv, score_value_tv, file_tv, result_tv;
    ImageView question_iv;
    RecyclerView nav_rv;
    LinearLayout question_ll, multi_ll, score_ll, file_ll, result_ll, buttons_ll;
    RadioGroup options_rg;
    /**
     * Eight radio buttons for letters A to H, but only six check boxes, so multiple choice shows
     * at most letters A to F.
     */
    RadioButton[] rb = new RadioButton[8];
    CheckBox[] chk = new CheckBox[6];
    Spinner dd_sp;
    RatingBar rating_rb;
    SeekBar score_sb;
    EditText comment_et;
    Button prev_btn, next_btn, list_btn, submit_btn, retake_btn, done_btn, file_btn;

    /**
     * Views must exist before menu_title and startAttempt, because startAttempt shows either a
     * question or the result straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        sqlfile = new Quiz_Sqlfile(this);
        single_option = new Single_Option(this);
        multi_option = new Multi_Option(this);
        bp = new BackPressed(this);

        Intent intent = getIntent();
        user_id = intent.getIntExtra("user_id", 0);
        dmode_id = intent.getIntExtra("dmode_id", 0);
        schedule_course_id = intent.getIntExtra("schedule_course_id", 0);
        course_id = intent.getIntExtra("course_id", 0);
        session_id = intent.getIntExtra("session_id", 0);
        session_pro_id = intent.getIntExtra("session_pro_id", 0);
        subject_id = intent.getIntExtra("subject_id", 0);
        participant_id = intent.getIntExtra("participant_id", 0);
        max_attempt = intent.getIntExtra("max_attempt", 0);
        quiz_time = intent.getIntExtra("quiz_time", 0);
        pre_reading = intent.getIntExtra("pre_reading", 0);
        score_enable = intent.getIntExtra("score_enable", 0);
        enable_nextscreen_sequence = intent.getIntExtra("enable_nextscreen_sequence", 0);
        prev_enable_nextscreen_sequence = intent.getIntExtra("prev_enable_nextscreen_sequence", 0);
        schedule_course_title = intent.getStringExtra("schedule_course_title");
        session_name = intent.getStringExtra("session_name");
        session_pro_name = intent.getStringExtra("session_pro_name");
        subject_name = intent.getStringExtra("subject_name");
        participant_name = intent.getStringExtra("participant_name");
        pre_read_title = intent.getStringExtra("pre_read_title");
        course_end_time = intent.getStringExtra("course_end_time");
        if (course_end_time == null || course_end_time.isEmpty())
            course_end_time = NO_END_TIME;
        course_name = intent.getStringExtra("course_name");
        course_description = intent.getStringExtra("course_description");
        author_name = intent.getStringExtra("author_name");
        number_of_session = intent.getStringExtra("number_of_session");
        status = intent.getStringExtra("status");
        current_screen_id = intent.getStringExtra("current_screen_id");

        // The trail "1,2,4" gives previous_screen_id "4" and pre_previous_screen_id "1,2".
        if (current_screen_id != null && current_screen_id.length() > 0) {
            String[] arr = current_screen_id.split(",");
            // A single id such as "4" leaves pre_previous_screen_id empty, because the copy then
            // has length zero.
            previous_screen_id = arr[arr.length - 1];
            pre_previous_screen_id = join(Arrays.copyOf(arr, arr.length - 1));
        }
        Log.i(TAG, "user_id:" + user_id + " dmode_id:" + dmode_id + " schedule_course_id:" + schedule_course_id + " course_id:" + course_id
                + " session_id:" + session_id + " session_pro_id:" + session_pro_id + " subject_id:" + subject_id + " max_attempt:" + max_attempt
                + " quiz_time:" + quiz_time + " course_end_time:" + course_end_time + " current_screen_id:" + current_screen_id);

        initViews();
        menu_title();
        startAttempt();
    }

    /**
     * Inverse of split(","): commas only between parts, and an empty array gives "".
     */
    private static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) sb.append(",");
            sb.append(p);
        }
        return sb.toString();
    }

    /**
     * The title is the first non-blank name, else the mode; for example dmode_id 6 with every name
     * blank and no participant gives title and subtitle "Survey".
     */
    public void menu_title() {
        if (getSupportActionBar() == null) return;
        String title = firstNonEmpty(subject_name, session_pro_name, session_name, schedule_course_title);
        String mode = dmode_id == 3 ? "OJT" : dmode_id == 6 ? "Survey" : dmode_id == 19 ? "Update KPI" : "Quiz";
        getSupportActionBar().setTitle(title.isEmpty() ? mode : title);
        getSupportActionBar().setSubtitle(participant_name != null && participant_name.length() > 0 ? participant_name : mode);
    }

    /**
     * Returns the first value that is not null or blank, untrimmed, and "" when there is none,
     * which menu_title's isEmpty check relies on.
     */
    private static String firstNonEmpty(String... values) {
        for (String v : values)
            if (v != null && v.trim().length() > 0) return v;
        return "";
    }

    private void initViews() {
        count_tv = (TextView) findViewById(R.id.quiz_count_tv);
        timer_tv = (TextView) findViewById(R.id.quiz_timer_tv);
        question_tv = (TextView) findViewById(R.id.quiz_question_tv);
        question_iv = (ImageView) findViewById(R.id.quiz_question_iv);
        media_tv = (TextView) findViewById(R.id.quiz_media_tv);
        nav_rv = (RecyclerView) findViewById(R.id.quiz_nav_rv);
        nav_rv.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(nav_rv, false);
        question_ll = (LinearLayout) findViewById(R.id.quiz_question_ll);
        options_rg = (RadioGroup) findViewById(R.id.quiz_options_rg);
        // Index i matches letter i in showQuestion's letters array, so rb[0] is A and rb[7] is H.
        int[] rbIds = {R.id.opt_a_rb, R.id.opt_b_rb, R.id.opt_c_rb, R.id.opt_d_rb, R.id.opt_e_rb, R.id.opt_f_rb, R.id.opt_g_rb, R.id.opt_h_rb};
        for (int i = 0; i < rbIds.length; i++)
            rb[i] = (RadioButton) findViewById(rbIds[i]);
        multi_ll = (LinearLayout) findViewById(R.id.quiz_multi_ll);
        int[] chkIds = {R.id.quiz_chk_a, R.id.quiz_chk_b, R.id.quiz_chk_c, R.id.quiz_chk_d, R.id.quiz_chk_e, R.id.quiz_chk_f};
        for (int i = 0; i < chkIds.length; i++)
            chk[i] = (CheckBox) findViewById(chkIds[i]);
        dd_sp = (Spinner) findViewById(R.id.quiz_dd_sp);
        rating_rb = (RatingBar) findViewById(R.id.quiz_rating_rb);
        score_ll = (LinearLayout) findViewById(R.id.quiz_score_ll);
        score_value_tv = (TextView) findViewById(R.id.quiz_score_value_tv);
        score_sb = (SeekBar) findViewById(R.id.quiz_score_sb);
        file_ll = (LinearLayout) findViewById(R.id.quiz_file_ll);
        file_btn = (Button) findViewById(R.id.quiz_file_btn);
        file_tv = (TextView) findViewById(R.id.quiz_file_tv);
        comment_et = (EditText) findViewById(R.id.quiz_comment_et);
        result_ll = (LinearLayout) findViewById(R.id.quiz_result_ll);
        result_tv = (TextView) findViewById(R.id.quiz_result_tv);
        retake_btn = (Button) findViewById(R.id.quiz_retake_btn);
        done_btn = (Button) findViewById(R.id.quiz_done_btn);
        buttons_ll = (LinearLayout) findViewById(R.id.quiz_buttons_ll);
        prev_btn = (Button) findViewById(R.id.quiz_prev_btn);
        next_btn = (Button) findViewById(R.id.quiz_next_btn);
        list_btn = (Button) findViewById(R.id.quiz_list_btn);
        submit_btn = (Button) findViewById(R.id.quiz_submit_btn);

        // setProgress from showQuestion also calls onProgressChanged, but with fromUser false, so
        // the label refreshes without counting as an answer.
        score_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) scoreTouched = true;
                // The seek bar can report a change before any question is loaded, hence the
                // empty-list guard.
                if (!quesList.isEmpty()) showScoreValue(quesList.get(current));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // goTo rejects out-of-range indexes, so these buttons do nothing at either end, besides
        // being disabled there.
        prev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(current - 1);
            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(current + 1);
            }
        });
        list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNavigator();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });
        file_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CATEGORY_OPENABLE limits the choice to content that openInputStream can read in
                // onActivityResult.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, "Choose File"), PICK_FILE);
            }
        });
        retake_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to NEW with empty answers; the attempt count stays and QuizUpdate restarts the time.
                sqlfile.Clear_Answer(cond);
                // Names chosen in the finished attempt must not show for the new one; a FILE row
                // cleared to NEW then reads "No file chosen".
                fileNames.clear();
                startAttempt();
            }
        });
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Narrows to the session, property and subject only when the caller names one (0 means "any").
     * A participant assessed by the user (participant_id not 0) has rows of their own, under their id.
     */
    private String buildCondition(boolean narrow) {
        // With participant_id 0, user_id 12, dmode_id 2, schedule 5, course 9 and session 3,
        // narrowing gives "user_id=12 and dmode_id=2 and schedule_course_id=5 and course_id=9 and
        // session_id=3". With both user ids 0, no user filter is added.
        String c = "dmode_id=" + dmode_id + " and schedule_course_id=" + schedule_course_id + " and course_id=" + course_id;
        if (participant_id != 0) c = "user_id=" + participant_id + " and " + c;
        else if (user_id > 0) c = "user_id=" + user_id + " and " + c;
        if (narrow) {
            if (session_id > 0) c += " and session_id=" + session_id;
            if (session_pro_id > 0) c += " and session_pro_id=" + session_pro_id;
            if (subject_id > 0) c += " and subject_id=" + subject_id;
        }
        return c;
    }

    /**
     * Null quiz text becomes "" because showQuestion passes it to Html.fromHtml. Called again
     * after QuizUpdate so the in-memory status and end times match the rows.
     */
    private void loadQuestions() {
        quesList = sqlfile.getAllQuiz(cond);
        attempts = 0;
        for (Question_model q : quesList) {
            if (q.getQuiz_text() == null) q.setQuiz_text("");
            if (q.getNo_of_attempt() > attempts) attempts = q.getNo_of_attempt();
        }
        Log.i(TAG, "questions: " + quesList.size() + " attempts: " + attempts + " where " + cond);
    }

    /**
     * Counts rows whose status is anything but "ANS", a null status included.
     */
    private int openCount() {
        int open = 0;
        for (Question_model q : quesList)
            if (!"ANS".equals(q.getStatus())) open++;
        return open;
    }

    /** Shows the result of a closed attempt, or starts (or resumes) one. */
    private void startAttempt() {
        // Cleared first so that after a retake saveCurrent and finishAttempt work again.
        submitted = false;
        cond = buildCondition(true);
        loadQuestions();
        if (quesList.isEmpty()) {
            // The contents screens offer the quiz whenever the course has rows, whatever the subject.
            cond = buildCondition(false);
            loadQuestions();
        }
        // Still empty after the wider query, so there is nothing to take; withScore false hides
        // the retake button.
        if (quesList.isEmpty()) {
            submitted = true;
            showResult("No questions are available.", false);
            return;
        }
        // Every row answered with at least one attempt recorded; the preference flag keyed by cond
        // tells an attempt started here and never closed apart from one already closed.
        if (openCount() == 0 && attempts > 0) {
            // An attempt begun here and left with every question answered is closed and counted now.
            if (getSharedPreferences("quiz", MODE_PRIVATE).getBoolean(cond, false)) {
                finishAttempt("");
                return;
            }
            // No flag, so the rows are shown as they stand; showResult offers a retake while
            // attempts remain.
            submitted = true;
            showResult("", true);
            return;
        }
        // For example max_attempt 2 with attempts 2 blocks a new attempt; max_attempt 0 never
        // blocks.
        if (max_attempt > 0 && attempts >= max_attempt) {
            submitted = true;
            showResult("You have used all " + max_attempt + " attempt(s).", false);
            return;
        }
        // Set before the timer starts, so leaving with every question answered lets the next visit
        // close the attempt through finishAttempt.
        getSharedPreferences("quiz", MODE_PRIVATE).edit().putBoolean(cond, true).apply();
        if (quiz_time > 0) {
            // NEW rows become START with their end time; rows already started keep theirs.
            sqlfile.QuizUpdate(quiz_time, cond, course_end_time);
            // Reloaded so startTimer finds the START status and the end time that QuizUpdate
            // wrote.
            loadQuestions();
        }
        result_ll.setVisibility(View.GONE);
        buttons_ll.setVisibility(View.VISIBLE);
        question_ll.setVisibility(View.VISIBLE);
        nav_rv.setVisibility(View.GONE);
        current = 0;
        // Resumes at the first unanswered question; if every row is answered while attempts is
        // still 0, current stays at 0.
        for (int i = 0; i < quesList.size(); i++) {
            if (!"ANS".equals(quesList.get(i).getStatus())) {
                current = i;
                break;
            }
        }
        // The question is shown before the timer starts, because startTimer may close the attempt
        // at once and replace it with the result.
        showQuestion();
        startTimer();
    }

    /**
     * The end time comes from the first row that is START, or ANS with an end time. A missing or
     * unparsable time leaves the attempt open without a countdown, and a time already past closes
     * it at once.
     */
    private void startTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
        timer_tv.setVisibility(View.GONE);
        if (quiz_time <= 0) return;
        String end = null;
        for (Question_model q : quesList)
            if ("START".equals(q.getStatus()) || ("ANS".equals(q.getStatus()) && q.getQuiz_end_time() != null
                    && q.getQuiz_end_time().length() > 0)) {
                end = q.getQuiz_end_time();
                break;
            }
        if (end == null) return;
        long left;
        try {
            // SimpleDateFormat parses in the device's default time zone, and the stored time must
            // match the "yyyy-MM-dd HH:mm:ss" pattern.
            left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            Log.e(TAG, "quiz_end_time " + end, e);
            return;
        }
        if (left <= 0) {
            finishAttempt("Time is up.");
            return;
        }
        timer_tv.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example 3,725,000 ms left gives s 3725 and "1:02:05", while 125 s gives
                // "02:05".
                long s = millisUntilFinished / 1000;
                timer_tv.setText(s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60)
                        : String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                timer_tv.setText("00:00");
                // The on-screen answer is saved before closing, so it counts in the score; the
                // submitted check skips a timer that fires after the attempt was already closed.
                if (!submitted) {
                    saveCurrent();
                    finishAttempt("Time is up.");
                }
            }
        };
        countDownTimer.start();
    }

    /** Single or multiple choice, drop-down, rating, score, file upload or remark. */
    private int kindOf(Question_model q) {
        if ("DD".equals(q.getQuestion_type_code())) return DD;
        String code = q.getOption_type_code() == null ? "" : q.getOption_type_code();
        if (code.equals("RTI")) return RATING;
        if (code.equals("SCR")) return SCORE;
        if (code.equals("FLD")) return FILE;
        if (code.equals("RMK")) return REMARK;
        // A choice question with no options has nothing to select, so it is answered with the
        // comment box.
        if (optionCount(q) == 0) return REMARK;
        // Multiple answers are stored as ",A,C" (Multi_Option), so a correct answer with a comma asks for check boxes.
        String correct = q.getCorrect_ans() == null ? "" : q.getCorrect_ans().trim();
        if (correct.contains(",")) return MULTI;
        if (correct.isEmpty() && (code.equals("MOPT") || code.equals("OPTM"))) return MULTI;
        return SINGLE;
    }

    /**
     * The eight option texts in letter order, A to H; entries may be null.
     */
    private static String[] optionTexts(Question_model q) {
        return new String[]{q.getOption_a_text(), q.getOption_b_text(), q.getOption_c_text(), q.getOption_d_text(),
                q.getOption_e_text(), q.getOption_f_text(), q.getOption_g_text(), q.getOption_h_text()};
    }

    /**
     * no_of_option wins when set, capped at the eight letters, so 10 gives 8. Otherwise it counts
     * the non-blank texts.
     */
    private static int optionCount(Question_model q) {
        if (q.getNo_of_option() > 0) return Math.min(q.getNo_of_option(), 8);
        int n = 0;
        for (String t : optionTexts(q))
            if (t != null && t.trim().length() > 0) n++;
        return n;
    }

    /**
     * For these codes an option's text is a media path, not display text.
     */
    private static boolean mediaOptions(Question_model q) {
        String code = q.getOption_type_code();
        return "IMG".equals(code) || "VDI".equals(code) || "MDI".equals(code);
    }

    /** Quiz media is downloaded by LongThreadQuiz to /.audiQuizContent/ under the last segment of its path. */
    private static File mediaFile(String path) {
        if (path == null || path.trim().isEmpty()) return null;
        // For example "a/b/c.png" maps to ".audiQuizContent/c.png"; a path without "/" is used
        // whole, since lastIndexOf gives -1.
        return new File(Environment.getExternalStorageDirectory(), ".audiQuizContent/" + path.substring(path.lastIndexOf("/") + 1));
    }

    /**
     * The first decode reads only the size; the sample size then doubles until the longer side
     * fits. For a 3000x2000 image and maxPx 1024: 3000 and 1500 are too large, 750 fits, so it
     * samples at 4. Returns null for a missing or undecodable file.
     */
    private static Bitmap loadBitmap(File f, int maxPx) {
        if (f == null || !f.exists()) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > maxPx) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), o);
    }

    /**
     * Views are reused between questions, so an image left by the previous question is cleared
     * first.
     */
    private void bindOption(CompoundButton b, String letter, String text, boolean media) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (text == null) text = "";
        if (!media) {
            // Concatenating the Spanned result with a string gives plain text, so tags are removed
            // and any styling is not kept.
            b.setText(letter + ". " + Html.fromHtml(text));
            return;
        }
        File f = mediaFile(text);
        Bitmap bmp = loadBitmap(f, 400);
        if (bmp != null) {
            b.setText(letter + ". ");
            b.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), bmp), null);
        } else {
            b.setText(letter + ". " + (f == null ? "" : f.getName()));
        }
    }

    /**
     * Fills the widgets from the current row. A saved answer comes back from user_response for
     * choices, comments for drop-downs, and rating_gain or score_gain for ratings and scores.
     */
    private void showQuestion() {
        Question_model q = quesList.get(current);
        int kind = kindOf(q);
        scoreTouched = false;
        count_tv.setText("Question " + (current + 1) + " of " + quesList.size());
        question_tv.setText(Html.fromHtml(q.getQuiz_text()));

        // If the media is missing or cannot be decoded as an image, its file name is shown
        // instead, marked "(not downloaded)" when the file does not exist.
        File media = mediaFile(q.getQuiz_image());
        Bitmap bmp = loadBitmap(media, 1024);
        question_iv.setVisibility(bmp != null ? View.VISIBLE : View.GONE);
        question_iv.setImageBitmap(bmp);
        media_tv.setVisibility(bmp == null && media != null ? View.VISIBLE : View.GONE);
        if (media != null) media_tv.setText(media.exists() ? media.getName() : media.getName() + " (not downloaded)");

        options_rg.setVisibility(kind == SINGLE ? View.VISIBLE : View.GONE);
        multi_ll.setVisibility(kind == MULTI ? View.VISIBLE : View.GONE);
        dd_sp.setVisibility(kind == DD ? View.VISIBLE : View.GONE);
        rating_rb.setVisibility(kind == RATING ? View.VISIBLE : View.GONE);
        score_ll.setVisibility(kind == SCORE ? View.VISIBLE : View.GONE);
        file_ll.setVisibility(kind == FILE ? View.VISIBLE : View.GONE);
        boolean answered = "ANS".equals(q.getStatus());
        String response = q.getUser_response() == null ? "" : q.getUser_response();
        String[] texts = optionTexts(q);
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H"};
        boolean showComment = q.getComment_enable() == 1 || kind == REMARK;

        if (kind == SINGLE) {
            for (int i = 0; i < rb.length; i++)
                bindOption(rb[i], letters[i], texts[i], mediaOptions(q));
            single_option.Chk_Num_Ans(rb[0], rb[1], rb[2], rb[3], rb[4], rb[5], rb[6], rb[7], optionCount(q));
            single_option.Check_Opt(options_rg, response);
        } else if (kind == MULTI) {
            for (int i = 0; i < chk.length; i++)
                bindOption(chk[i], letters[i], texts[i], mediaOptions(q));
            multi_option.Chk_Num_Ans(chk[0], chk[1], chk[2], chk[3], chk[4], chk[5], optionCount(q));
            multi_option.Check_Opt(chk[0], chk[1], chk[2], chk[3], chk[4], chk[5], response);
        } else if (kind == DD) {
            try {
                // The values are looked up by the question's quiz_id. If the query fails, a
                // one-entry list holding only the prompt is used, which later opens the comment
                // box.
                ddList = sqlfile.getDDQuiz("question_id=" + q.getQuiz_id());
            } catch (RuntimeException e) {
                Log.e(TAG, "course_quiz_dd", e);
                ddList = new ArrayList<>();
                HashMap<String, String> hs = new HashMap<>();
                hs.put("question_id", "0");
                hs.put("value", "Select Answer");
                ddList.add(hs);
            }
            List<String> values = new ArrayList<>();
            int selected = 0;
            for (HashMap<String, String> hs : ddList) {
                // The saved value is matched against the entry texts; with no match, position 0 is
                // selected.
                if (answered && hs.get("value") != null && hs.get("value").equals(q.getComments()))
                    selected = values.size();
                values.add(hs.get("value"));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, values);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dd_sp.setAdapter(adapter);
            dd_sp.setSelection(selected);
            // A drop-down answer is kept in comments, so the comment box stands in when no values were loaded.
            showComment = ddList.size() <= 1;
        } else if (kind == RATING) {
            // A rating question without max_rating gets five stars.
            int max = q.getMax_rating() > 0 ? q.getMax_rating() : 5;
            rating_rb.setNumStars(max);
            rating_rb.setMax(max);
            rating_rb.setRating(answered ? q.getRating_gain() : 0);
        } else if (kind == SCORE) {
            // For example min 1 and max 10 give range 9, so progress 0 to 9 shows scores 1 to 10,
            // and a saved score_gain of 7 sets progress 6. A range of 0 or less gives ten steps
            // above min.
            int range = q.getMax_score() - q.getMin_score();
            score_sb.setMax(range > 0 ? range : 10);
            score_sb.setProgress(answered ? Math.max(0, q.getScore_gain() - q.getMin_score()) : 0);
            showScoreValue(q);
        } else if (kind == FILE) {
            String name = fileNames.get(q.getMobile_p_id());
            // fileNames covers only this visit, so after reopening the screen an answered FILE row
            // shows "File attached".
            file_tv.setText(name != null ? name : answered ? "File attached" : "No file chosen");
        }
        comment_et.setVisibility(showComment ? View.VISIBLE : View.GONE);
        // Cleared while hidden so the next question that shows the box does not inherit old text.
        comment_et.setText(showComment && q.getComments() != null ? q.getComments() : "");

        prev_btn.setEnabled(current > 0);
        next_btn.setEnabled(current < quesList.size() - 1);
    }

    /**
     * For example min 1, progress 4 and max 9 show "Score: 5  (1 - 10)".
     */
    private void showScoreValue(Question_model q) {
        score_value_tv.setText("Score: " + (q.getMin_score() + score_sb.getProgress()) + "  (" + q.getMin_score() + " - "
                + (q.getMin_score() + score_sb.getMax()) + ")");
    }

    /** Writes the answer on screen to the current row when one was given. */
    private void saveCurrent() {
        // Does nothing once the result is shown or when no questions are loaded.
        if (submitted || quesList.isEmpty()) return;
        Question_model q = quesList.get(current);
        int kind = kindOf(q);
        String qType = q.getQuestion_type_code() == null ? "" : q.getQuestion_type_code();
        String oType = q.getOption_type_code() == null ? "" : q.getOption_type_code();
        String ans = "", score = "", rating = "";
        // A hidden comment box counts as no comment, even if it still holds text.
        String cmt = comment_et.getVisibility() == View.VISIBLE ? comment_et.getText().toString().trim() : "";
        boolean answered = false;
        if (kind == SINGLE || kind == MULTI) {
            if (kind == SINGLE) {
                int id = options_rg.getCheckedRadioButtonId();
                // The checked button's position in the group is turned into its stored value by
                // Opt_Val, so the buttons must stay direct children in letter order.
                if (id != -1) ans = single_option.Opt_Val(options_rg.indexOfChild(findViewById(id)));
            } else {
                ans = multi_option.Opt_Val(chk[0], chk[1], chk[2], chk[3], chk[4], chk[5]);
            }
            answered = ans.length() > 0;
            // ReponseUpdate stores and marks the letters only for these option codes.
            if (!Arrays.asList("OPT", "OPTM", "MOPT", "IMG", "VDI").contains(oType))
                oType = kind == MULTI ? "MOPT" : "OPT";
        } else if (kind == DD) {
            // Position 0 is the prompt entry. Without a choice, cmt keeps whatever was typed into
            // the comment box.
            int pos = dd_sp.getSelectedItemPosition();
            if (pos > 0) cmt = ddList.get(pos).get("value");
            answered = cmt.length() > 0;
        } else if (kind == RATING) {
            // Half stars round up, so 3.5 is stored as 4; 0 stars means no answer.
            int r = Math.round(rating_rb.getRating());
            rating = String.valueOf(r);
            answered = r > 0;
        } else if (kind == SCORE) {
            score = String.valueOf(q.getMin_score() + score_sb.getProgress());
            // A score left at its initial position counts only if the row was answered before, so
            // opening a score question and moving on stores nothing.
            answered = scoreTouched || "ANS".equals(q.getStatus());
        } else if (kind == REMARK) {
            oType = "RMK";
            answered = cmt.length() > 0;
        } else if (kind == FILE) {
            // The file itself is written when it is chosen; here only a comment can change.
            oType = "";
        }
        // A question with comment_enable 1 is still saved, and marked answered, when only a
        // comment was entered, for example an empty single choice with the comment "n/a".
        if (!answered && !(q.getComment_enable() == 1 && cmt.length() > 0)) return;
        sqlfile.ReponseUpdate(q.getMobile_p_id(), qType, oType, q.getComment_enable(), ans, cmt, score, rating, null);
        // The in-memory row is updated to match what was written, so openCount, the navigator and
        // showQuestion see it without reloading.
        q.setStatus("ANS");
        if (kind == SINGLE || kind == MULTI) q.setUser_response(ans);
        if (kind == SCORE) q.setScore_gain(Integer.parseInt(score));
        if (kind == RATING) q.setRating_gain(Integer.parseInt(rating));
        if (cmt.length() > 0 || kind == DD) q.setComments(cmt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null
                || submitted || quesList.isEmpty())
            return;
        Uri uri = data.getData();
        Question_model q = quesList.get(current);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            try {
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    // Breaking early keeps memory use near the limit, however large the chosen
                    // file is.
                    if (out.size() > MAX_FILE_BYTES) break;
                }
            } finally {
                in.close();
            }
            if (out.size() > MAX_FILE_BYTES) {
                Toast.makeText(this, "The file is too large (1 MB at most)", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored as a data URI. Base64 grows the bytes by 4/3, so a 1,048,576-byte file gives
            // about 1,398,104 characters plus the prefix. NO_WRAP keeps the encoding on one line.
            String mime = getContentResolver().getType(uri);
            String file = "data:" + (mime == null ? "application/octet-stream" : mime) + ";base64,"
                    + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The visible comment is written together with the file, and set on the row in memory
            // as well.
            String cmt = comment_et.getVisibility() == View.VISIBLE ? comment_et.getText().toString().trim() : "";
            sqlfile.ReponseUpdate(q.getMobile_p_id(), q.getQuestion_type_code() == null ? "" : q.getQuestion_type_code(), "FLD",
                    q.getComment_enable(), "", cmt, "", "", file);
            q.setStatus("ANS");
            q.setComments(cmt);
            // Remembered by mobile_p_id so returning to this question during the visit shows the
            // same name.
            fileNames.put(q.getMobile_p_id(), uri.getLastPathSegment());
            file_tv.setText(uri.getLastPathSegment());
        } catch (Exception e) {
            Log.e(TAG, "upload file " + uri, e);
            Toast.makeText(this, "The file could not be read", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The current answer is saved before the index changes, and the question list is closed if it
     * was open.
     */
    private void goTo(int index) {
        if (index < 0 || index >= quesList.size()) return;
        saveCurrent();
        current = index;
        nav_rv.setVisibility(View.GONE);
        question_ll.setVisibility(View.VISIBLE);
        showQuestion();
    }

    /**
     * Closing the list saves nothing, since no question was on screen. Opening it saves first and
     * builds a new adapter, so the list shows current answer states.
     */
    private void toggleNavigator() {
        if (nav_rv.getVisibility() == View.VISIBLE) {
            nav_rv.setVisibility(View.GONE);
            question_ll.setVisibility(View.VISIBLE);
            return;
        }
        saveCurrent();
        nav_rv.setAdapter(new SessionSubjectsAdapter_quiz1(this, quesList, new RecyclerViewClickListener() {
            @Override
            public void onRecycleViewClick(View v, int position) {
                goTo(position);
            }
        }));
        question_ll.setVisibility(View.GONE);
        nav_rv.setVisibility(View.VISIBLE);
    }

    private void confirmSubmit() {
        // Saved first so the count of unanswered questions includes the one on screen.
        saveCurrent();
        int open = openCount();
        new AlertDialog.Builder(this)
                .setMessage(open > 0 ? open + " question(s) not answered. Submit anyway?" : "Do you want to submit?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAttempt("");
                    }
                })
                .show();
    }

    /** Closes every row as ANS, counts the attempt and shows the score. */
    private void finishAttempt(String message) {
        // Guards against closing twice, for example when the timer finishes just as Yes is
        // pressed. Force_Close receives the count before it is raised, and the flag set in
        // startAttempt is removed.
        if (submitted) return;
        if (countDownTimer != null) countDownTimer.cancel();
        sqlfile.Force_Close(cond, attempts);
        getSharedPreferences("quiz", MODE_PRIVATE).edit().remove(cond).apply();
        attempts++;
        submitted = true;
        showResult(message, true);
    }

    private void showResult(String message, boolean withScore) {
        if (countDownTimer != null) countDownTimer.cancel();
        timer_tv.setVisibility(View.GONE);
        question_ll.setVisibility(View.GONE);
        nav_rv.setVisibility(View.GONE);
        buttons_ll.setVisibility(View.GONE);
        result_ll.setVisibility(View.VISIBLE);
        count_tv.setText("");
        StringBuilder sb = new StringBuilder(message);
        if (withScore) {
            // Total and score come back as strings and are parsed as doubles, then truncated.
            int total = (int) Double.parseDouble(sqlfile.getTotal(cond));
            // Only option types 1 and 6 carry marks; surveys and KPI updates have none to show.
            if (sqlfile.Quiz_Count(cond + " and (option_type=1 or option_type=6)") > 0 && total > 0) {
                int score = (int) Double.parseDouble(sqlfile.getScore(cond));
                if (sb.length() > 0) sb.append("\n");
                // The percentage uses integer division, so 7 of 9 shows 77%.
                sb.append("Your Score: ").append(score).append(" / ").append(total)
                        .append(" (").append(score * 100 / total).append("%)");
            } else {
                if (sb.length() > 0) sb.append("\n");
                sb.append("Your responses have been saved.");
            }
            sb.append("\nAttempt ").append(attempts).append(max_attempt > 0 ? " of " + max_attempt : "");
        }
        result_tv.setText(sb.toString());
        // Retake is hidden when the attempts are used up, for example max_attempt 3 with attempts
        // 3, and whenever no score is shown.
        retake_btn.setVisibility(withScore && (max_attempt <= 0 || attempts < max_attempt) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app keeps the answer on screen; saveCurrent does nothing once submitted.
        saveCurrent();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot run against a destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a result there is nothing to save, so the screen leaves without asking.
        if (submitted) {
            goBack();
            return;
        }
        saveCurrent();
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave the quiz? Your answers so far are saved.")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        goBack();
                    }
                })
                .show();
    }

    /**
     * Returns along the trail through BackPressed's screen "7" branch. The contents screens ("5")
     * finish when they open the quiz, so the screen before them is the target. The offline screens
     * go through the course-detail overload; any other trail (such as "o4") just closes this screen.
     */
    private void goBack() {
        String prev = previous_screen_id, prePrev = pre_previous_screen_id;
        // For example the trail "1,2,5" gives prev "5" and prePrev "1,2", which become prev "2"
        // and prePrev "1".
        if (prev.equals("5") && prePrev.length() > 0) {
            String[] arr = prePrev.split(",");
            prev = arr[arr.length - 1];
            prePrev = join(Arrays.copyOf(arr, arr.length - 1));
        }
        try {
            if (Arrays.asList("1", "2", "3", "4", "6", "PRM", "tr6").contains(prev)) {
                // The branch sends its last argument as the target's enable_nextscreen_sequence and the
                // ninth as its prev_enable_nextscreen_sequence.
                bp.backPressed("7", dmode_id, prev, prePrev, String.valueOf(schedule_course_id), schedule_course_title,
                        String.valueOf(course_id), String.valueOf(pre_reading), String.valueOf(prev_enable_nextscreen_sequence),
                        String.valueOf(dmode_id), String.valueOf(session_id), session_name, String.valueOf(session_pro_id),
                        session_pro_name, String.valueOf(subject_id), subject_name, pre_read_title, String.valueOf(quiz_time),
                        course_end_time, String.valueOf(max_attempt), participant_name, String.valueOf(participant_id),
                        String.valueOf(enable_nextscreen_sequence));
            } else if (prev.equals("offline1") || prev.equals("offline2") || prev.equals("offline6")) {
                // "offline6" uses BackPressed's "6" branch and the other offline screens its "3"
                // branch, both with the extra course details.
                bp.backPressed(prev.equals("offline6") ? "6" : "3", dmode_id, prev, prePrev, String.valueOf(schedule_course_id),
                        schedule_course_title, String.valueOf(course_id), String.valueOf(pre_reading),
                        String.valueOf(prev_enable_nextscreen_sequence), String.valueOf(dmode_id), String.valueOf(session_id),
                        session_name, String.valueOf(session_pro_id), session_pro_name, String.valueOf(subject_id), subject_name,
                        pre_read_title, String.valueOf(quiz_time), course_end_time, String.valueOf(max_attempt), participant_name,
                        String.valueOf(participant_id), String.valueOf(enable_nextscreen_sequence),
                        course_name, course_description, author_name, number_of_session, status);
            }
        } catch (NumberFormatException e) {
            // BackPressed parses the stored login's user id; without one there is no screen to rebuild.
            Log.e(TAG, "back from " + current_screen_id, e);
        }
        // Runs whether a branch matched or not, so this screen closes in every case that reaches
        // here.
        finish();
    }
}
