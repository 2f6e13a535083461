/*
 * Routes a back action to the screen that should open next, using string screen ids handed in by
 * the caller. Both backPressed overloads first look up the logged-in user's numeric id from the
 * login preferences and the local database. They then pick a target activity from screenId and,
 * for some screens, from previous_screen_id, and start it through the caller's context with the
 * extras that screen reads. The second overload also handles ids that start with offline and
 * forwards the offline course fields. Many branches convert text arguments with Integer.parseInt,
 * so those arguments must hold decimal digits whenever their branch runs, or a
 * NumberFormatException is thrown before any screen opens.
 */
package com.melraro.ahl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.melraro.ahl.Design.Training.ScheduledCoursesActivity;
import com.melraro.ahl.Offline.Course.Offline_Course;
import com.melraro.ahl.Offline.Participant.Offline_Participant;
import com.melraro.ahl.Offline.Session.Offline_Session;
import com.melraro.ahl.Participant.Participant;
import com.melraro.ahl.PreReading.PreReading;
import com.melraro.ahl.TrainerDiary.Session_Prop_Trainer.Session_Prop_Activity_Trainer;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.UserLogin;
import com.melraro.ahl.sessionList.CourseSessionListActivity;
import com.melraro.ahl.sessionPropertyList.CourseSessionPropertyListActivity;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsListActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class BackPressed extends Activity {

    /**
     * The caller's context; every startActivity call in both overloads goes through it rather than
     * through this object.
     */
    Context dcontext;
    /**
     * Opened on the caller's context; it supplies the stored login rows from which user_id is
     * taken.
     */
    DBHandler dbHandler;
    /**
     * The private loginData preferences; only the username entry is read from them.
     */
    SharedPreferences loginPreferences;
    /**
     * Refilled from the login rows on each call and then forwarded by the branches that send a
     * user id. Because it is a field, it keeps the value from an earlier call on the same instance
     * when a later lookup finds no rows. Before any match it is null, and Integer.parseInt(null)
     * throws NumberFormatException.
     */
    String user_id;
    /**
     * Copy of the screenId argument of the latest call; it is only read inside that same call.
     */
    String Screen_id;

    /**
     * The constructor binds all its helpers to the given context: the database handler and the
     * loginData preferences are both opened on it, not on this object.
     */
    public BackPressed(Context context) {
        this.dcontext = context;
        dbHandler = new DBHandler(context);
        // MODE_PRIVATE is the constant inherited through Activity from Context.
        loginPreferences = dcontext.getSharedPreferences("loginData", MODE_PRIVATE);
    }

    // Opens the screen to return to, chosen by the current and previous screen ids.
    public void backPressed(String screenId, int dmode,String previous_screen_id,String pre_previous_screen_id,String schedule_course_id,
                            String schedule_course_title, String course_id,String pre_reading,String enable_nextscreen_sequence
    ,String dmodeString, String session_id,String session_name,String session_pro_id,String session_pro_name,
                            String subject_id,String subject_name,String pre_read_title,String quiz_time,String course_end_time,String max_attempt,
                            String participant_name,String participant_id,String current_screen_id
    ) {
        // A missing username entry gives null, and that null is still passed to the database
        // lookup below.
        String username = loginPreferences.getString("username", null);
        Log.i("username1", "username12 " + username);
        // A null result skips the loop and an empty list changes nothing, so in both cases user_id
        // keeps whatever value it held before this call.
        ArrayList<UserLogin> ud = dbHandler.getUserLoginArrayList(username);
        if (ud != null) {
            // The last stored login for this user name wins.
            for (UserLogin user1 : ud) {
                user_id = user1.getUserid();
            }
        }

        // screenId must not be null, because the equals calls below are made on it and would throw
        // NullPointerException. For screens 3, 6 and 7, the previous_screen_id then chooses among
        // several targets.
        this.Screen_id = screenId;
        Log.i("123screen", "123screen" + screenId);

        // Screen 1 returns to MainActivity with no extras.
        if (this.Screen_id.equals("1")) {
            Intent intent = new Intent(dcontext, MainActivity.class);
            dcontext.startActivity(intent);
        }

        else if (this.Screen_id.equals("2")) {
            // dmode goes out as a String extra here. Other branches send it as an int or parse
            // dmodeString, so each target must read the type its branch writes.
            Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
            Log.i("dmo123", "dmo123 "+dmode);
            intent.putExtra("dmode", String.valueOf(dmode));
            dcontext.startActivity(intent);
        }

        else if (this.Screen_id.equals("3")) {
            // Inside screen 3, a previous id other than 1 or 2 matches nothing, and the method
            // returns without opening a screen or showing the toast.
            if (previous_screen_id.equals("1")) {
                Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
                intent.putExtra("dmode", String.valueOf(dmode));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("2")) {
                // Rebuilds the session list from the course fields. user_id, schedule_course_id,
                // course_id and enable_nextscreen_sequence must parse as ints, while pre_reading
                // is forwarded as text.
                Intent intent = new Intent(dcontext, CourseSessionListActivity.class);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("pre_reading", pre_reading);
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                // The current_screen_id extra is filled from pre_previous_screen_id in every
                // branch that sets it. For example, screenId 3 with previous 2 and pre-previous 1
                // opens the session list with current_screen_id 1.
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                Log.i("check it", "check it schedule_course_id:" + schedule_course_id +
                        "previous_screen_id " + previous_screen_id+
                        "schedule_course_title "+ schedule_course_title + "course_id " +
                        course_id + "pre_reading " + pre_reading + "prev_enable_nextscreen_sequence " + enable_nextscreen_sequence+
                        "pre_previous_screen_id " + pre_previous_screen_id);
                dcontext.startActivity(intent);
                finish();
            }
        }

        else if (this.Screen_id.equals("4")) {
            // Screen 4 goes straight back to the scheduled course list, whatever the previous id
            // is.
            Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
            intent.putExtra("dmode", String.valueOf(dmode));
            dcontext.startActivity(intent);
        }

        else if (this.Screen_id.equals("5")) {
            // Screen 5 reopens the contents list at course level. Session, property and subject
            // ids and quiz_time are reset to 0, and their names to empty strings, so no session
            // context is carried back.
            Intent intent = new Intent(dcontext, ContentsListActivity.class);
            intent.putExtra("dmode", dmode);
            intent.putExtra("user_id", Integer.parseInt(user_id));
            intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
            intent.putExtra("schedule_course_title", schedule_course_title);
            intent.putExtra("course_id", Integer.parseInt(course_id));
            intent.putExtra("session_id", 0);
            intent.putExtra("session_name", "");
            intent.putExtra("session_pro_id", 0);
            intent.putExtra("session_pro_name", "");
            intent.putExtra("subject_id", 0);
            intent.putExtra("subject_name", "");
            intent.putExtra("pre_read_title","");
            intent.putExtra("quiz_time", 0);
            intent.putExtra("current_screen_id", pre_previous_screen_id);
            dcontext.startActivity(intent);
        }
        else if (this.Screen_id.equals("6")) {
            // Screen 6 goes to the course list when the previous id is 1 and reopens the
            // participant list with int extras when it is 6. Any other previous id does nothing.
            if (previous_screen_id.equals("1")) {
                Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
                intent.putExtra("dmode", String.valueOf(dmode));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("6")) {
                Intent intent = new Intent(dcontext, Participant.class);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                dcontext.startActivity(intent);
            }
        }
        else if (this.Screen_id.equals("7")) {
            Log.i("previous_screen_id123", "previous_screen_id123 "+previous_screen_id);
            // Screen 7 forwards the whole quiz context to whichever list it returns to. The
            // previous id picks among 1, 2, 3, 4, 6, PRM and tr6; anything else ends silently.
            if (previous_screen_id.equals("1")) {
                // In this branch, dmodeString, user_id, the course, session, property and subject
                // ids, quiz_time, max_attempt, pre_reading, participant_id, current_screen_id and
                // enable_nextscreen_sequence must all hold digits. Otherwise Integer.parseInt
                // throws before startActivity is reached.
                Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
                // Screen 7 branches take dmode from dmodeString, except the 6 branch, which sends
                // the int dmode argument, and tr6, which sends dmodeString unparsed under
                // dmode_id.
                intent.putExtra("dmode", Integer.parseInt(dmodeString));
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("session_id", Integer.parseInt(session_id));
                intent.putExtra("session_name",session_name);
                intent.putExtra("session_pro_id", Integer.parseInt(session_pro_id));
                intent.putExtra("session_pro_name",session_pro_name);
                intent.putExtra("subject_id", Integer.parseInt(subject_id));
                intent.putExtra("subject_name", subject_name);
                intent.putExtra("pre_read_title", pre_read_title);
                intent.putExtra("quiz_time", Integer.parseInt(quiz_time));
                intent.putExtra("course_end_time", course_end_time);
                intent.putExtra("max_attempt", Integer.parseInt(max_attempt));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("participant_name", participant_name);
                intent.putExtra("participant_id", Integer.parseInt(participant_id));
                // The ids shift by one key. current_screen_id is sent as
                // enable_nextscreen_sequence, and enable_nextscreen_sequence is sent as
                // prev_enable_nextscreen_sequence. For example, current_screen_id 4 and
                // enable_nextscreen_sequence 3 arrive as 4 and 3 under those two keys.
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(current_screen_id));
                intent.putExtra("prev_enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("2")) {
                // Same extras and the same key shift as the previous branch, aimed at the session
                // list.
                Intent intent = new Intent(dcontext, CourseSessionListActivity.class);
                intent.putExtra("dmode", Integer.parseInt(dmodeString));
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("session_id", Integer.parseInt(session_id));
                intent.putExtra("session_name",session_name);
                intent.putExtra("session_pro_id", Integer.parseInt(session_pro_id));
                intent.putExtra("session_pro_name",session_pro_name);
                intent.putExtra("subject_id", Integer.parseInt(subject_id));
                intent.putExtra("subject_name", subject_name);
                intent.putExtra("pre_read_title", pre_read_title);
                intent.putExtra("quiz_time", Integer.parseInt(quiz_time));
                intent.putExtra("course_end_time", course_end_time);
                intent.putExtra("max_attempt", Integer.parseInt(max_attempt));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("participant_name", participant_name);
                intent.putExtra("participant_id", Integer.parseInt(participant_id));
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(current_screen_id));
                intent.putExtra("prev_enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("3")) {
                // Same extras and key shift again, aimed at the session property list.
                Intent intent = new Intent(dcontext, CourseSessionPropertyListActivity.class);
                intent.putExtra("dmode", Integer.parseInt(dmodeString));
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("session_id", Integer.parseInt(session_id));
                intent.putExtra("session_name",session_name);
                intent.putExtra("session_pro_id", Integer.parseInt(session_pro_id));
                intent.putExtra("session_pro_name",session_pro_name);
                intent.putExtra("subject_id", Integer.parseInt(subject_id));
                intent.putExtra("subject_name", subject_name);
                intent.putExtra("pre_read_title", pre_read_title);
                intent.putExtra("quiz_time", Integer.parseInt(quiz_time));
                intent.putExtra("course_end_time", course_end_time);
                intent.putExtra("max_attempt", Integer.parseInt(max_attempt));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("participant_name", participant_name);
                intent.putExtra("participant_id", Integer.parseInt(participant_id));
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(current_screen_id));
                intent.putExtra("prev_enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("4")) {
                // Same extras except pre_read_title, which this branch does not send, aimed at the
                // subjects list.
                Intent intent = new Intent(dcontext, SessionSubjectsListActivity.class);
                intent.putExtra("dmode", Integer.parseInt(dmodeString));
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("session_id", Integer.parseInt(session_id));
                intent.putExtra("session_name",session_name);
                intent.putExtra("session_pro_id", Integer.parseInt(session_pro_id));
                intent.putExtra("session_pro_name",session_pro_name);
                intent.putExtra("subject_id", Integer.parseInt(subject_id));
                intent.putExtra("subject_name", subject_name);
                intent.putExtra("quiz_time", Integer.parseInt(quiz_time));
                intent.putExtra("course_end_time", course_end_time);
                intent.putExtra("max_attempt", Integer.parseInt(max_attempt));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("participant_id", Integer.parseInt(participant_id));
                intent.putExtra("participant_name", participant_name);
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(current_screen_id));
                intent.putExtra("prev_enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("6")) {
                // Unlike the participant branch of screen 6, this one passes schedule_course_id,
                // user_id and course_id as String extras, so the receiver has to read them as
                // strings.
                Intent intent = new Intent(dcontext, Participant.class);
                intent.putExtra("schedule_course_id", schedule_course_id);
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("dmode",dmode);
                intent.putExtra("user_id",user_id);
                intent.putExtra("course_id",course_id);
                intent.putExtra("current_screen_id",pre_previous_screen_id);
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("PRM")) {
                // PRM returns to the pre-reading screen with the quiz context; no participant
                // fields and no pre_read_title are sent.
                Intent intent = new Intent(dcontext, PreReading.class);
                intent.putExtra("dmode", Integer.parseInt(dmodeString));
                intent.putExtra("user_id", Integer.parseInt(user_id));
                // The course id travels under the key sechedule_course_id here, so the receiving
                // screen must read that exact key.
                intent.putExtra("sechedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("session_id", Integer.parseInt(session_id));
                intent.putExtra("session_name",session_name);
                intent.putExtra("session_pro_id", Integer.parseInt(session_pro_id));
                intent.putExtra("session_pro_name",session_pro_name);
                intent.putExtra("subject_id", Integer.parseInt(subject_id));
                intent.putExtra("subject_name", subject_name);
                intent.putExtra("quiz_time", Integer.parseInt(quiz_time));
                intent.putExtra("course_end_time", course_end_time);
                intent.putExtra("max_attempt", Integer.parseInt(max_attempt));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(current_screen_id));
                intent.putExtra("prev_enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("tr6")) {
                // tr6 returns to the trainer's session property screen with four String extras:
                // dmode_id holds dmodeString and session_part_id holds participant_id. Nothing is
                // parsed, so this branch cannot throw NumberFormatException.
                Intent intent = new Intent(dcontext, Session_Prop_Activity_Trainer.class);
                intent.putExtra("dmode_id", dmodeString);
                intent.putExtra("schedule_course_id", schedule_course_id);
                intent.putExtra("session_id", session_id);
                intent.putExtra("session_part_id", participant_id);
                dcontext.startActivity(intent);
                finish();
            }
        }
        else
        {
            // Only screen ids outside 1 to 7 reach this toast; an unmatched previous id inside
            // screens 3, 6 or 7 ends silently.
            Toast.makeText(dcontext, "Not a valid Screen",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Offline variant: also carries the offline course details.
    public void backPressed(String screenId, int dmode,String previous_screen_id,String pre_previous_screen_id,String schedule_course_id
            , String schedule_course_title, String course_id,String pre_reading,String enable_nextscreen_sequence
    ,String dmodeString,String session_id,String session_name,String session_pro_id,String session_pro_name
            ,String subject_id,String subject_name,String pre_read_title,String quiz_time,String course_end_time
            ,String max_attempt,String participant_name,String participant_id,String current_screen_id
            ,String cname,String course_description,String author_name, String number_of_session,String status
    ) {
        // The user lookup repeats the first overload's steps, with the same null and empty-list
        // behaviour for user_id.
        String username = loginPreferences.getString("username", null);
        Log.i("username1", "username12 " + username);
        ArrayList<UserLogin> ud = dbHandler.getUserLoginArrayList(username);
        if (ud != null) {
            // The last stored login for this user name wins.
            for (UserLogin user1 : ud) {
                user_id = user1.getUserid();
            }
        }

        // This overload accepts only offline1, offline2, offline5, 3 and 6 as screen ids. Any
        // other id, including 1, 2, 4, 5 and 7, falls through with no screen and no toast, since
        // there is no final else.
        this.Screen_id = screenId;
        Log.i("123screen", "123screen" + screenId);

        if (this.Screen_id.equals("offline1")) {
            Intent intent = new Intent(dcontext, MainActivity.class);
            dcontext.startActivity(intent);
        }

        else if (this.Screen_id.equals("offline2")) {
            // offline2 and offline5 both return to the offline course list with dmode as a String
            // extra.
            Intent intent = new Intent(dcontext, Offline_Course.class);
            Log.i("dmo123", "dmo123 "+dmode);
            intent.putExtra("dmode", String.valueOf(dmode));
            dcontext.startActivity(intent);
        }
        else if (this.Screen_id.equals("offline5")) {
            Intent intent = new Intent(dcontext, Offline_Course.class);
            Log.i("dmo123", "dmo123 "+dmode);
            intent.putExtra("dmode", String.valueOf(dmode));
            dcontext.startActivity(intent);
        }

        else if (this.Screen_id.equals("3")) {
            // Screen 3 here accepts both online previous ids (1, 2) and offline ones (offline1,
            // offline2). Both 1 and offline1 land on the offline course list.
            if (previous_screen_id.equals("1")) {
                Intent intent = new Intent(dcontext, Offline_Course.class);
                intent.putExtra("dmode", String.valueOf(dmode));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("2")) {
                // Matches the session list branch of the first overload's screen 3, including
                // pre_reading sent as text.
                Intent intent = new Intent(dcontext, CourseSessionListActivity.class);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("pre_reading", pre_reading);
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                Log.i("check it", "check it schedule_course_id:" + schedule_course_id +
                        "previous_screen_id " + previous_screen_id +
                        "schedule_course_title " + schedule_course_title + "course_id " +
                        course_id + "pre_reading " + pre_reading + "prev_enable_nextscreen_sequence " + enable_nextscreen_sequence +
                        "pre_previous_screen_id " + pre_previous_screen_id);
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("offline1")) {
                Intent intent = new Intent(dcontext, Offline_Course.class);
                intent.putExtra("dmode", String.valueOf(dmode));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("offline2")) {
                // Offline session list: unlike the online branch, pre_reading is parsed to an int.
                // The course name, description, author and status strings are added, but
                // number_of_session is not sent here.
                Intent intent = new Intent(dcontext, Offline_Session.class);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("pre_reading", Integer.parseInt(pre_reading));
                intent.putExtra("enable_nextscreen_sequence", Integer.parseInt(enable_nextscreen_sequence));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                intent.putExtra("cname", cname);
                intent.putExtra("course_description", course_description);
                intent.putExtra("author_name", author_name);
                intent.putExtra("status", status);
                Log.i("check it", "check it schedule_course_id:" + schedule_course_id +
                        "previous_screen_id " + previous_screen_id +
                        "schedule_course_title " + schedule_course_title + "course_id " +
                        course_id + "pre_reading " + pre_reading + "prev_enable_nextscreen_sequence " + enable_nextscreen_sequence +
                        "pre_previous_screen_id " + pre_previous_screen_id);
                dcontext.startActivity(intent);
                finish();
            }
        }

        else if (this.Screen_id.equals("6")) {
            // The 1 and 6 branches match the first overload's screen 6, so 1 opens the online
            // ScheduledCoursesActivity rather than the offline course list.
            if (previous_screen_id.equals("1")) {
                Intent intent = new Intent(dcontext, ScheduledCoursesActivity.class);
                intent.putExtra("dmode", String.valueOf(dmode));
                dcontext.startActivity(intent);
                finish();
            }
            else if (previous_screen_id.equals("6")) {
                Intent intent = new Intent(dcontext, Participant.class);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("dmode", dmode);
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                dcontext.startActivity(intent);
            }
            else if (previous_screen_id.equals("offline6")) {
                // Carries the same offline course strings as the offline session branch, plus
                // number_of_session as a String. user_id, schedule_course_id and course_id must
                // parse as ints.
                Intent intent = new Intent(dcontext, Offline_Participant.class);
                intent.putExtra("dmode", dmode);
                intent.putExtra("user_id", Integer.parseInt(user_id));
                intent.putExtra("schedule_course_id", Integer.parseInt(schedule_course_id));
                intent.putExtra("schedule_course_title", schedule_course_title);
                intent.putExtra("course_id", Integer.parseInt(course_id));
                intent.putExtra("cname", cname);
                intent.putExtra("course_description", course_description);
                intent.putExtra("author_name", author_name);
                intent.putExtra("number_of_session", number_of_session);
                intent.putExtra("status", status);
                intent.putExtra("current_screen_id", pre_previous_screen_id);
                dcontext.startActivity(intent);
            }
        }
    }
}
