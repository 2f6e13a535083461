/*
 * Keeps session rows in the course_sessions table and derives quiz counts and scores from
 * course_quiz, all through one MelraroDb helper. Every method first assigns a readable or writable
 * handle to the shared database field, then runs its query or write. Session data arrives as a
 * CourseSessionsData list, is written row by row, and comes back as CourseSessions objects in
 * sequence order; rows leave by cs_id or all at once. The two quiz methods build their SQL by
 * concatenating the int arguments.
 */
package com.melraro.ahl.sessionList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.model.DeleteSessions;
import com.melraro.ahl.model.DeleteSessionsData;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.model.UserLogin;

import java.util.ArrayList;

/*
	Handle with Session db table
 */
public class CourseSessions_Sqlfile {

	Context context;
	/**
	 * Reassigned by each method from melraroDb before use, so it holds whichever handle the latest
	 * call opened.
	 */
	SQLiteDatabase database;
	MelraroDb melraroDb;
	public ArrayList<ScheduledCourses> scheduledCourses;
	public ArrayList<UserLogin> userLoginArrayList;

	public CourseSessions_Sqlfile(Context context) {
		this.context = context;
		this.melraroDb = new MelraroDb(context);
	}

	public void clearCourseSessionTable() {
		database = melraroDb.getWritableDatabase();
		// A null where clause and null args delete every row of course_sessions.
		database.delete("course_sessions",null,null);
	}

	/**
	 * Returns all matching rows as CourseSessions, sorted by session_seq_order ascending, or an
	 * empty list when none match; the ids must equal the stored values exactly.
	 */
	public ArrayList<CourseSessions> getCourseSessionsList(
			int user_id, int dmode_id,
			int schedule_course_id, int course_id, int session_id) {

		Log.i("", " Pro::- getCourseSessionsList start");
		database = melraroDb.getReadableDatabase();
		// A non-zero last argument replaces the user id in the filter
		if (session_id != 0) {
			// Example: user_id 12 with session_id 7 filters on user_id = 7; with session_id 0 it
			// filters on 12.
			user_id = session_id;
		}

		String[] columns = new String[]{
				"schedule_course_id"
		};
		String[] whereArgs = new String[]{
				String.valueOf(user_id),
				String.valueOf(dmode_id),
				String.valueOf(schedule_course_id),
				String.valueOf(course_id)
		};
		// A null projection fetches every column for the by-name reads below; whereArgs order must
		// follow the placeholders: user, dmode, schedule course, course.
		Cursor cursor = database.query(
				"course_sessions",
				null,
				"user_id=? AND dmode_id=? AND schedule_course_id=? AND course_id=?",
				whereArgs,
				null, null, "session_seq_order ASC");

		Log.i("", " Pro::- getCourseSessionsList cursor length: " + cursor.getCount());
		ArrayList<CourseSessions> courseSessionsArrayList = new ArrayList<>();
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					CourseSessions courseSessions = new CourseSessions();
					courseSessions.setCs_id(cursor.getString(cursor.getColumnIndex("cs_id")));
					// Numeric columns are read as text and parsed, so a NULL or non-numeric value
					// throws NumberFormatException and ends the read.
					courseSessions.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
					courseSessions.setSchedule_course_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("schedule_course_id"))));
					courseSessions.setDmode_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("dmode_id"))));
					courseSessions.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
					courseSessions.setSession_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_id"))));
					courseSessions.setSession_code(cursor.getString(cursor.getColumnIndex("session_code")));
					courseSessions.setSession_name(cursor.getString(cursor.getColumnIndex("session_name")));
					courseSessions.setSession_start_date(cursor.getString(cursor.getColumnIndex("session_start_date")));
					courseSessions.setSession_end_date(cursor.getString(cursor.getColumnIndex("session_end_date")));
					courseSessions.setSession_seq_order(Integer.parseInt(cursor.getString(cursor.getColumnIndex("session_seq_order"))));
					courseSessions.setPass_lock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("pass_lock"))));
					courseSessions.setPassword_text(cursor.getString(cursor.getColumnIndex("password_text")));
					courseSessions.setCutoff_score(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cutoff_score"))));
					courseSessions.setNext_screen_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("next_screen_id"))));
					courseSessions.setEnable_nextscreen_sequence(Integer.parseInt(cursor.getString(cursor.getColumnIndex("enable_nextscreen_sequence"))));
					courseSessions.setContent_visibility(cursor.getString(cursor.getColumnIndex("content_visibility")));
					courseSessions.setQuiz_time(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_time"))));
					courseSessions.setMax_attempts(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_attempts"))));
					courseSessions.setStatus(cursor.getString(cursor.getColumnIndex("status")));
					// Only the columns written by insertCourseSessions are read back; description,
					// gain score and the enable flags stay at their defaults.
					courseSessions.setSession_image_path(cursor.getString(cursor.getColumnIndex("session_image_path")));
					courseSessionsArrayList.add(courseSessions);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		Log.i("", " Pro::- getCourseSessionsList courseSessionsArrayList: " + courseSessionsArrayList);
		Log.i("", " Pro::- getCourseSessionsList end");
		return courseSessionsArrayList;
	}

	/**
	 * Counts course_quiz rows for the given ids whose attempt_status is not 'ANS'. A NULL
	 * attempt_status is not counted, since a comparison with NULL is never true in SQL.
	 */
	public int getAns_new(
			int user_id, int dmode_id,
			int schedule_course_id, int course_id, int session_id){
		System.out.println(" Pro::- getGainScore start ");
		Log.i("", " Pro::- getGainScore start");

		database = melraroDb.getReadableDatabase();
		String query = "SELECT * from " + " course_quiz where attempt_status != 'ANS' AND user_id =" + user_id
				+ " AND dmode_id =" + dmode_id
				+ " AND schedule_course_id =" + schedule_course_id
				+ " AND course_id =" + course_id
				+ " AND session_id =" + session_id + " ";

		Log.i("", " Pro::- getAns_new query:  " + query);
		System.out.println(" Pro::- getAns_new query " + query);

		Cursor cursor = database.rawQuery(query, null);
		System.out.println(" Pro::- getAns_new " + cursor.getCount());
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Returns the whole-number percentage of marks gained over maximum marks across matching
	 * course_quiz rows.
	 */
	public int getGainScore_new(
			int user_id, int dmode_id,
			int schedule_course_id, int course_id, int session_id) {

		System.out.println(" Pro::- getGainScore start ");
		Log.i("", " Pro::- getGainScore start");
		
		int getGainScore = 0;
		database = melraroDb.getReadableDatabase();
		// Multiplying by 100 before dividing keeps precision: 7 gained of 20 gives 700 / 20 = 35.
		// With integer columns SQLite divides as integers, so 10 of 30 gives 1000 / 30 = 33, and a
		// REAL result is truncated by getInt. No matching rows, or a max_marks sum of 0, yields
		// NULL, which getInt returns as 0.
		String query = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain " + " from " + " course_quiz where user_id =" + user_id
				+ " AND dmode_id =" + dmode_id
				+ " AND schedule_course_id =" + schedule_course_id
				+ " AND course_id =" + course_id
				+ " AND session_id =" + session_id + " ";

		Log.i("", " Pro::- getGainScore_new query:  " + query);
		System.out.println(" Pro::- getGainScore_new query " + query);

		Cursor cursor = database.rawQuery(query, null);

		Log.i("", " Pro::- getGainScore cursor length: " + cursor.getCount());
		System.out.println(" Pro::- getGainScore cursor length: " + cursor.getCount());
		// An aggregate without GROUP BY returns one row even with no matches, so this branch is
		// entered whenever the query succeeds.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				getGainScore = cursor.getInt(cursor.getColumnIndex("marks_gain"));
			}
		}
		cursor.close();
		Log.i("", " Pro::- getGainScore " + getGainScore);
		System.out.println(" Pro::- getGainScore " + getGainScore);
		return getGainScore;
	}
	
	/**
	 * Writes each CourseSessions with SQLiteDatabase.replace, so a row that clashes with an
	 * existing one on a unique or primary key replaces it instead of failing; the key columns come
	 * from the table's schema. Each row commits on its own, as no transaction wraps the loop.
	 */
	public void insertCourseSessions(CourseSessionsData courseSessionsData) {
		database = melraroDb.getWritableDatabase();
		ArrayList<CourseSessions> courseSessionsArrayList = courseSessionsData.getResult();
		// result must be non-null; an empty list writes nothing.
		if (courseSessionsArrayList.size() > 0) {
			for (CourseSessions courseSessions : courseSessionsArrayList) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("cs_id",courseSessions.getCs_id());
				contentValues.put("user_id",courseSessions.getUser_id());
				contentValues.put("schedule_course_id",courseSessions.getSchedule_course_id());
				contentValues.put("dmode_id",courseSessions.getDmode_id());
				contentValues.put("course_id",courseSessions.getCourse_id());
				contentValues.put("session_id",courseSessions.getSession_id());
				contentValues.put("session_code",courseSessions.getSession_code());
				contentValues.put("session_name",courseSessions.getSession_name());
				contentValues.put("session_start_date",courseSessions.getSession_start_date());
				contentValues.put("session_end_date",courseSessions.getSession_end_date());
				contentValues.put("session_seq_order",courseSessions.getSession_seq_order());
				contentValues.put("pass_lock",courseSessions.getPass_lock());
				contentValues.put("password_text",courseSessions.getPassword_text());
				contentValues.put("cutoff_score",courseSessions.getCutoff_score());
				contentValues.put("next_screen_id",courseSessions.getNext_screen_id());
				contentValues.put("enable_nextscreen_sequence",courseSessions.getEnable_nextscreen_sequence());
				contentValues.put("content_visibility",courseSessions.getContent_visibility());
				contentValues.put("quiz_time",courseSessions.getQuiz_time());
				contentValues.put("max_attempts",courseSessions.getMax_attempts());
				contentValues.put("status",courseSessions.getStatus());
				contentValues.put("session_image_path",courseSessions.getSession_image_path());
				Log.e("", " Pro::- insertCourseSessions values: " + contentValues.toString());
				// The row id returned by replace is not checked, so the loop continues past a row
				// that fails to write.
				database.replace("course_sessions",null,contentValues);
			}
		}
	}

	/**
	 * Removes the course_sessions row for each cs_id in the deleted list; getDeleted() must be
	 * non-null, and an empty list removes nothing.
	 */
	public void deleteSessions(DeleteSessionsData sessionsData) {
		database = melraroDb.getWritableDatabase();
		ArrayList<DeleteSessions> getDeleteSessions = sessionsData.getDeleted();
		Log.i("deletecontents", "deletecontents " + getDeleteSessions.size());
		if (getDeleteSessions.size() > 0) {
			for (DeleteSessions deleteSessions : getDeleteSessions) {

				// Parameterized delete
				String deleteQuery = "DELETE FROM " + "course_sessions" + " WHERE "
						+ "cs_id" + " = ?";
				Log.i("deletequery", " deleteContents delete " + deleteQuery);
				// The id is bound as a string argument; a cs_id with no matching row removes
				// nothing and raises no error.
				database.execSQL(deleteQuery, new Object[]{String.valueOf(deleteSessions.getCs_id())});
			}
		}
	}

}
