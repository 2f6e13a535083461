/*
 * Copies session-subject rows between SessionSubjects objects and the local session_subjects
 * table, and derives per-subject quiz figures from course_quiz. insertsessionSubjects stores the
 * result list of a SessionSubjectsData through replace. The three list readers filter by user,
 * dmode_id, scheduled course and course, the last two optionally by session as well. Each reader
 * keeps one row per subject_id and returns SessionSubjects sorted by subject_seq_order. A nonzero
 * participant_id takes the place of user_id in every reader. Each method assigns a fresh handle to
 * the shared field sb before use, so the methods can be called in any order.
 */
package com.melraro.ahl.sessionSubjectsList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;

/**
 * Reads and writes the session_subjects table through MelraroDb, and reads quiz results from
 * course_quiz. Each method fetches its own database handle into sb before it uses it.
 */
public class SessionSubjects_Sqlfile {
    /**
     * Helper created once per instance in the constructor; every method asks it for a readable or
     * writable database.
     */
    MelraroDb melraroDb;
    /**
     * Shared handle that each method overwrites at its start, so its value only reflects the most
     * recent call.
     */
    SQLiteDatabase sb;
    public ArrayList<ScheduledCourses> scheduledCourses;
    public ArrayList<UserLogin> userLoginArrayList;
    Context context;

    /**
     * Keeps the context and builds the MelraroDb helper from it; no database is opened until a
     * method runs.
     */
    public SessionSubjects_Sqlfile(Context context) {
        this.context = context;
        melraroDb = new MelraroDb(context);

    }

    // clear the session_subjects table
    public void clearCourseSessionTable() {
        // Passing null as both the where clause and its arguments makes delete remove every row of
        // session_subjects.
        sb = melraroDb.getWritableDatabase();
        sb.delete("session_subjects", null, null);

    }
    /**
     * Reads the subjects for one user, dmode_id, scheduled course and course across all sessions.
     * Filters are bound as selection arguments, rows are grouped on subject_id so each subject
     * appears once, and the list is ordered by subject_seq_order. It returns an empty list, never
     * null, when nothing matches.
     */
    public ArrayList<SessionSubjects> getSessionSubjectsList(int user_id, int dmode_id, int schedule_course_id, int course_id, int participant_id) {

        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity getSessionSubjectsList user_id: " + user_id + " ,dmode:" + dmode_id+ " ," +
                " schedule_course_id:" + schedule_course_id+ " ," +
                "course_id: "+ course_id);

        Log.i("", " Pro::- getSessionSubjectsList start");

        sb = melraroDb.getReadableDatabase();
        ArrayList<SessionSubjects> sessionSubjectsArrayList;

        // A nonzero participant_id overrides the caller's user_id. For example, user_id 5 with
        // participant_id 12 reads the rows stored for user 12, while participant_id 0 keeps user
        // 5.
        int user_Id_now = user_id;
        if (participant_id != 0) {
            user_Id_now = participant_id;
        }

        String[] columns = {"user_id", "dmode_id", "schedule_course_id", "course_id", "session_id"};


        // Order must match the four placeholders in the where clause below: user, dmode_id,
        // scheduled course, then course.
        String[] selectionArgs = {String.valueOf(user_Id_now), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id)};
        // A null column list selects every column, which the mapping loop relies on. Grouping on
        // subject_id makes SQLite return one row per subject, taking the other column values from
        // one row of each group.
        Cursor cursor = sb.query("session_subjects", null,
                "user_id=? AND dmode_id=? AND schedule_course_id=? AND course_id=?",
                selectionArgs, "subject_id", null, "subject_seq_order ASC");

        Log.i("", " Pro::- getSessionSubjectsList cursor length: " + cursor.getCount());

        sessionSubjectsArrayList = new ArrayList<>();

        // The count check and moveToFirst both guard against an empty cursor, so an empty result
        // skips the loop and yields an empty list.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    SessionSubjects sessionSubjects = new SessionSubjects();

                    // ssid is kept as text, while the numeric columns below are read as strings
                    // and parsed. A NULL or non-numeric value in any parsed column makes
                    // Integer.parseInt throw and aborts the whole read.
                    sessionSubjects.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
                    sessionSubjects.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
                    sessionSubjects.setCs_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cs_id"))));
                    sessionSubjects.setDmode_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("dmode_id"))));
                    sessionSubjects.setSchedule_course_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("schedule_course_id"))));
                    sessionSubjects.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    sessionSubjects.setSession_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_id"))));
                    sessionSubjects.setProperty_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_id"))));
                    sessionSubjects.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    sessionSubjects.setSubject_code(cursor.getString(cursor.getColumnIndex("subject_code")));
                    sessionSubjects.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    sessionSubjects.setSubject_desc(cursor.getString(cursor.getColumnIndex("subject_desc")));
                    sessionSubjects.setSubject_seq_order(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_seq_order"))));
                    sessionSubjects.setSubject_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_lock_enable"))));
                    sessionSubjects.setSub_pass_text(cursor.getString(cursor.getColumnIndex("sub_pass_text")));
                    sessionSubjects.setSub_cutoff_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_cutoff_score"))));
                    sessionSubjects.setSub_gain_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_gain_score"))));
                    sessionSubjects.setNext_screen_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("next_screen_id"))));
                    sessionSubjects.setEnable_nextscreen_sequence(Integer.parseInt(cursor.getString(cursor.getColumnIndex("enable_nextscreen_sequence"))));
                    sessionSubjects.setContent_visibility(cursor.getString(cursor.getColumnIndex("content_visibility")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    sessionSubjects.setMax_attempts(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_attempts"))));
                    sessionSubjects.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    // One object is added per grouped row, so the list length equals the number of
                    // distinct subject_id values matched.
                    sessionSubjectsArrayList.add(sessionSubjects);
                } while (cursor.moveToNext());

            }

        }

        Log.i("", " Pro::- getsessionSubjectsList sessionSubjectsArrayList: " + sessionSubjectsArrayList);
        Log.i("", " Pro::- getsessionSubjectsList end");
        // The cursor is closed only after every row has been copied into plain objects, so the
        // returned list does not depend on it.
        cursor.close();
        return sessionSubjectsArrayList;
    }
    /**
     * Same read and mapping as getSessionSubjectsList, narrowed by a fifth filter on session_id,
     * so it returns only the subjects of one session. The participant override, subject_id
     * grouping and subject_seq_order sorting are unchanged.
     */
    public ArrayList<SessionSubjects>getSessionwithSubjectsList(int user_id, int dmode_id, int schedule_course_id, int course_id, int participant_id, int session_id) {

        Log.i("Pro::-", " Pro::- SessionSubjectsListActivity getSessionSubjectsList user_id: " + user_id + " ,dmode:" + dmode_id+ " ," +
                " schedule_course_id:" + schedule_course_id+ " ," +
                "course_id: "+ course_id);

        Log.i("", " Pro::- getSessionSubjectsList start");

        sb = melraroDb.getReadableDatabase();
        ArrayList<SessionSubjects> sessionSubjectsArrayList;

        int user_Id_now = user_id;
        if (participant_id != 0) {
            user_Id_now = participant_id;
        }

        String[] columns = {"user_id", "dmode_id", "schedule_course_id", "course_id", "session_id"};

        // The fifth argument fills the session_id placeholder and must stay last to line up with
        // the where clause.
        String[] selectionArgs = {String.valueOf(user_Id_now), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id),String.valueOf(session_id)};
        Cursor cursor = sb.query("session_subjects", null,
                "user_id=? AND dmode_id=? AND schedule_course_id=? AND course_id=? and session_id=?",
                selectionArgs, "subject_id", null, "subject_seq_order ASC");

        Log.i("", " Pro::- getSessionSubjectsList cursor length: " + cursor.getCount());

        sessionSubjectsArrayList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    SessionSubjects sessionSubjects = new SessionSubjects();

                    sessionSubjects.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
                    sessionSubjects.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
                    sessionSubjects.setCs_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cs_id"))));
                    sessionSubjects.setDmode_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("dmode_id"))));
                    sessionSubjects.setSchedule_course_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("schedule_course_id"))));
                    sessionSubjects.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    sessionSubjects.setSession_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_id"))));
                    sessionSubjects.setProperty_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_id"))));
                    sessionSubjects.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    sessionSubjects.setSubject_code(cursor.getString(cursor.getColumnIndex("subject_code")));
                    sessionSubjects.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    sessionSubjects.setSubject_desc(cursor.getString(cursor.getColumnIndex("subject_desc")));
                    sessionSubjects.setSubject_seq_order(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_seq_order"))));
                    sessionSubjects.setSubject_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_lock_enable"))));
                    sessionSubjects.setSub_pass_text(cursor.getString(cursor.getColumnIndex("sub_pass_text")));
                    sessionSubjects.setSub_cutoff_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_cutoff_score"))));
                    sessionSubjects.setSub_gain_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_gain_score"))));
                    sessionSubjects.setNext_screen_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("next_screen_id"))));
                    sessionSubjects.setEnable_nextscreen_sequence(Integer.parseInt(cursor.getString(cursor.getColumnIndex("enable_nextscreen_sequence"))));
                    sessionSubjects.setContent_visibility(cursor.getString(cursor.getColumnIndex("content_visibility")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    sessionSubjects.setMax_attempts(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_attempts"))));
                    sessionSubjects.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    sessionSubjectsArrayList.add(sessionSubjects);
                } while (cursor.moveToNext());

            }

        }

        Log.i("", " Pro::- getsessionSubjectsList sessionSubjectsArrayList: " + sessionSubjectsArrayList);
        Log.i("", " Pro::- getsessionSubjectsList end");
        // An empty list is returned when no subject belongs to the given session.
        cursor.close();
        return sessionSubjectsArrayList;
    }

    /**
     * Counts the course_quiz rows for one user, dmode_id, course, session, session_pro_id and
     * subject whose attempt_status is anything other than 'ANS'. Unlike the list readers, it
     * applies no participant override and no scheduled-course filter.
     */
    public int getAns_new(int user_id, int dmode_id, int course_id, int session_id,int session_pro_id,int subject_id) {
        int total_attempt = 0;
        System.out.println(" Pro::- getGainScore start ");
        Log.i("", " Pro::- getGainScore start");

        sb = melraroDb.getReadableDatabase();
        // The ids are joined into the SQL text rather than bound as arguments. Every row
        // satisfying all six equalities and the status test counts once.
        String qry = "SELECT *  from  course_quiz where attempt_status != 'ANS' AND user_id =" + user_id + " AND dmode_id =" + dmode_id + " AND course_id =" + course_id + " AND session_id =" + session_id+ " AND session_pro_id =" + session_pro_id+ " AND subject_id =" + subject_id+ " ";
        Log.i("", " Pro::- getGainScore query:  " + qry);
        System.out.println(" Pro::- getGainScore query " + qry);

        Cursor cursor = sb.rawQuery(qry, null);
        // The result is the row count itself. For example, three matching quiz rows give 3, and no
        // matches give 0.
        total_attempt = cursor.getCount() ;
        cursor.close();

        System.out.println(" Pro::- getAns_new "+total_attempt);
        return total_attempt;
    }

    /**
     * Returns the share of marks gained as a whole percentage for one user, dmode_id, course,
     * session, session_pro_id and subject, computed in SQL as the sum of marks_gain times 100
     * divided by the sum of max_marks.
     */
    public int getGainScore_new(int user_id, int dmode_id, int course_id, int session_id,int session_pro_id,int subject_id) {
        // Stays 0 unless the query yields a row to read from.
        int marks_gain = 0;
        System.out.println(" Pro::- getGainScore start ");
        Log.i("", " Pro::- getGainScore start");

        sb = melraroDb.getReadableDatabase();
        // Multiplying by 100 before dividing keeps precision when both sums are integers and
        // SQLite uses integer division. For example, sums of 7 gained and 9 maximum give 700 / 9 =
        // 77, not 0. With no matching rows the sums are NULL, so the expression is NULL too.
        String qry = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain  from  course_quiz where user_id =" + user_id + " AND dmode_id =" + dmode_id + " AND course_id =" + course_id + " AND session_id =" + session_id+ " AND session_pro_id =" + session_pro_id+ " AND subject_id =" + subject_id+ " ";
        Log.i("", " Pro::- getGainScore query:  " + qry);
        System.out.println(" Pro::- getGainScore query " + qry);

        Cursor cursor = sb.rawQuery(qry, null);
        Log.i("", " Pro::- getGainScore cursor length: " + cursor.getCount());
        System.out.println(" Pro::- getGainScore cursor length: " + cursor.getCount());

        // An aggregate without GROUP BY produces one row even when no course_quiz rows match, so
        // this branch normally runs.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // getInt truncates a fractional result to its integer part.
                marks_gain = cursor.getInt(cursor.getColumnIndex("marks_gain"));
            }
        }

        cursor.close();
        Log.i("", " Pro::- getGainScore " + marks_gain);
        System.out.println(" Pro::- getGainScore " + marks_gain);

        // The percentage is not clamped, so it can exceed 100 if marks_gain sums above max_marks.
        return marks_gain;
    }

    // insert or replace rows of the session_subjects table
    public void insertsessionSubjects(SessionSubjectsData sessionSubjectsData) {

        // One writable handle is fetched and reused for every row in the loop.
        sb = melraroDb.getWritableDatabase();
        ArrayList<SessionSubjects> result = sessionSubjectsData.getResult();
        // An empty result list writes nothing and leaves existing rows untouched.
        if (result.size() > 0) {
            for (SessionSubjects resultList : result) {

                // A fresh ContentValues per item keeps one row's values from leaking into the
                // next.
                ContentValues values = new ContentValues();
                values.put("ssid", resultList.getSsid());
                values.put("user_id", resultList.getUser_id());
                values.put("cs_id", resultList.getCs_id());
                values.put("dmode_id", resultList.getDmode_id());
                values.put("schedule_course_id", resultList.getSchedule_course_id());
                // csp_id is written here, although the list readers in this class never copy it
                // back into SessionSubjects.
                values.put("csp_id", resultList.getCsp_id());
                values.put("course_id", resultList.getCourse_id());
                values.put("session_id", resultList.getSession_id());
                values.put("property_id", resultList.getProperty_id());
                values.put("subject_id", resultList.getSubject_id());
                values.put("subject_code", resultList.getSubject_code());
                values.put("subject_name", resultList.getSubject_name());
                values.put("subject_desc", resultList.getSubject_desc());
                values.put("subject_seq_order", resultList.getSubject_seq_order());
                values.put("subject_lock_enable", resultList.getSubject_lock_enable());
                values.put("sub_pass_text", resultList.getSub_pass_text());
                values.put("sub_cutoff_score", resultList.getSub_cutoff_score());
                values.put("sub_gain_score", resultList.getSub_gain_score());
                values.put("next_screen_id", resultList.getNext_screen_id());
                values.put("enable_nextscreen_sequence", resultList.getEnable_nextscreen_sequence());
                values.put("content_visibility", resultList.getContent_visibility());
                values.put("quiz_time", resultList.getQuiz_time());
                values.put("max_attempts", resultList.getMax_attempts());
                values.put("status", resultList.getStatus());

                Log.e("", " Pro::- insertsessionSubjects values: " +values.toString());
                // replace issues INSERT OR REPLACE. A row that collides with an existing one on a
                // unique key replaces it, and any other row is appended. Each call runs in its own
                // implicit transaction because no explicit transaction wraps the loop.
                sb.replace("session_subjects", null, values);
            }

        }

    }

    /**
     * Reads the same subject list as the other readers but builds raw SQL. It chooses between two
     * queries by session_id: a nonzero session_id restricts the result to that session, while 0
     * returns the subjects of every session in the course.
     */
    public ArrayList<SessionSubjects> getSessionSubjectsList_offline(int user_id, int dmode_id, int schedule_course_id, int course_id, int session_id, int participant_id) {

        Log.i("verticallList", " SessionSubjects_Sqlfile getSessionSubjectsList_offline user_id: " + user_id +"\nschedule_course_id: "+ schedule_course_id+ "\ncourse_id: "
                + course_id+"\nsession_id: "+ session_id+"\nparticipant_id: "+ participant_id);

        Log.i("", " Pro::- getSessionSubjectsList start");

        // Readable handle shared by both query branches below.
        sb = melraroDb.getReadableDatabase();
        ArrayList<SessionSubjects> sessionSubjectsArrayList;

        // The same participant override as the other readers: a nonzero participant_id replaces
        // user_id in the query.
        int user_Id_now = user_id;
        if (participant_id != 0) {
            user_Id_now = participant_id;
        }

        String[] columns = {"user_id", "dmode_id", "schedule_course_id", "course_id", "session_id"};
        Cursor cursor;
        // session_id 0 acts as "all sessions" here. For example, session_id 4 adds "AND session_id
        // =4", while 0 omits the session filter entirely.
        if (session_id != 0) {
            String[] selectionArgs = {String.valueOf(user_Id_now), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id), String.valueOf(session_id)};
            // The ids are concatenated into the SQL text. The GROUP BY subject_id and ORDER BY
            // subject_seq_order ASC clauses reproduce the grouping and sorting the other readers
            // pass to query.
            String qry = "SELECT *  from session_subjects where user_id =" + String.valueOf(user_Id_now) + " AND dmode_id =" + String.valueOf(dmode_id) + " AND schedule_course_id =" + String.valueOf(schedule_course_id) + " AND course_id =" + String.valueOf(course_id) + " AND session_id =" + String.valueOf(session_id) + " group by subject_id order by subject_seq_order ASC";
            Log.i("", " Pro::- getSessionSubjectsList_offline query:  " + qry);
            cursor = sb.rawQuery(qry, null);

        } else {
            String[] selectionArgs = {String.valueOf(user_Id_now), String.valueOf(dmode_id), String.valueOf(schedule_course_id), String.valueOf(course_id)};

            // Same statement without the session_id condition, so subjects from every session of
            // the course are grouped together by subject_id.
            String qry = "SELECT *  from session_subjects where user_id =" + String.valueOf(user_Id_now) + " AND dmode_id =" + String.valueOf(dmode_id) + " AND schedule_course_id =" + String.valueOf(schedule_course_id) + " AND course_id =" + String.valueOf(course_id) + " group by subject_id order by subject_seq_order ASC";
            Log.i("", " Pro::- getSessionSubjectsList_offline query:  " + qry);
            cursor = sb.rawQuery(qry, null);


        }
        Log.i("", " Pro::- getSessionSubjectsList cursor length: " + cursor.getCount());

        // The list starts empty, so a query with no rows returns an empty list rather than null.
        sessionSubjectsArrayList = new ArrayList<>();

        // The mapping below is identical to the other readers and needs every column, which SELECT
        // * supplies.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    SessionSubjects sessionSubjects = new SessionSubjects();

                    sessionSubjects.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
                    sessionSubjects.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
                    sessionSubjects.setCs_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cs_id"))));
                    sessionSubjects.setDmode_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("dmode_id"))));
                    sessionSubjects.setSchedule_course_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("schedule_course_id"))));
                    sessionSubjects.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    sessionSubjects.setSession_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_id"))));
                    sessionSubjects.setProperty_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("property_id"))));
                    sessionSubjects.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    sessionSubjects.setSubject_code(cursor.getString(cursor.getColumnIndex("subject_code")));
                    sessionSubjects.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    sessionSubjects.setSubject_desc(cursor.getString(cursor.getColumnIndex("subject_desc")));
                    sessionSubjects.setSubject_seq_order(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_seq_order"))));
                    sessionSubjects.setSubject_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_lock_enable"))));
                    sessionSubjects.setSub_pass_text(cursor.getString(cursor.getColumnIndex("sub_pass_text")));
                    sessionSubjects.setSub_cutoff_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_cutoff_score"))));
                    sessionSubjects.setSub_gain_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sub_gain_score"))));
                    sessionSubjects.setNext_screen_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("next_screen_id"))));
                    sessionSubjects.setEnable_nextscreen_sequence(Integer.parseInt(cursor.getString(cursor.getColumnIndex("enable_nextscreen_sequence"))));
                    sessionSubjects.setContent_visibility(cursor.getString(cursor.getColumnIndex("content_visibility")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    sessionSubjects.setMax_attempts(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_attempts"))));
                    sessionSubjects.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    sessionSubjects.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
                    sessionSubjectsArrayList.add(sessionSubjects);
                } while (cursor.moveToNext());

            }

        }
        Log.i("", " Pro::- getsessionSubjectsList sessionSubjectsArrayList: " + sessionSubjectsArrayList);
        Log.i("", " Pro::- getsessionSubjectsList end");
        // Closing after the loop frees the cursor; the returned objects hold copies of the values.
        cursor.close();
        return sessionSubjectsArrayList;
    }
}
