/*
 * Reads and writes quiz rows in the local SQLite database from MelraroDb, mostly in course_quiz
 * and once in course_quiz_dd. Callers pass SQL WHERE fragments that are joined into the query
 * text, so each condition must be valid SQLite on its own. Rows move through attempt_status
 * values: QuizUpdate turns NEW into START with an end time, ReponseUpdate and Force_Close set ANS,
 * and Clear_Answer sets NEW again. Several counting methods differ only in grouping or in a join
 * with scheduled_courses that keeps schedules ending at or after the current time. Every method
 * replaces the db field with a fresh handle.
 */
package com.melraro.ahl.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melraro.ahl.database.MelraroDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Quiz_Sqlfile {
	MelraroDb melraroDb;
	Context dcontext;
	/**
	 * Replaced at the start of each method; getDDQuiz is the only method that closes it
	 * afterwards.
	 */
	SQLiteDatabase db;
	public Quiz_Sqlfile(Context dcontext){
		this.dcontext   = dcontext;
		melraroDb		= new MelraroDb(dcontext);
	}
	/**
	 * Starts a quiz: writes quiz_end_time and START, but only on rows matching Cond that are still
	 * NEW, so a quiz already started keeps its first end time. Qtime must use the same yyyy-MM-dd
	 * HH:mm:ss pattern.
	 */
	public void QuizUpdate(int Dvalue,String Cond,String Qtime){
		String start_time="";
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Formatting and parsing back drops the milliseconds, so the end time falls on a whole
			// second.
			Date date     = dateFormat1.parse(dateFormat1.format(new Date()));
			Calendar cal  = Calendar.getInstance();
			cal.setTime(date);
			// Calendar is lenient by default, so seconds past 59 roll over: 10:00:50 plus Dvalue
			// 600 becomes 10:10:50.
			cal.set(Calendar.SECOND, cal.get(Calendar.SECOND) + Dvalue);
			start_time=dateFormat1.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date  date1 = new Date();
		Date  date2 = new Date();
		String result = "";
		// The quiz ends at the earlier of (now + Dvalue seconds) and Qtime
		try {
			// If either parse fails, result stays an empty string and that empty end time is still
			// written below.
			date2 = dateFormat1.parse(start_time);
			Date  date3= dateFormat1.parse(Qtime);
			if (date3.after(date2)){
				result=start_time;
			}else{
				result=Qtime;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		ContentValues cv = new ContentValues();
		db		= melraroDb.getWritableDatabase();
		cv.put("quiz_end_time", result);
		cv.put("attempt_status", "START");
		// A count above zero only drives the log line; nothing is returned to the caller.
		long update = db.update(" course_quiz", cv, Cond+" and attempt_status= 'NEW'", null);
		if(update > 0)
			Log.i("Hariprasath", "Update course_quiz set "+cv+" where "+Cond+" and attempt_status= 'NEW'");
	}	
	/**
	 * Maps each matching row to a Question_model. With no matching rows the list is empty, never
	 * null.
	 */
	public List<Question_model> getAllQuiz(String cond) {
		List<Question_model> list   = new ArrayList<Question_model>();
		db						    = melraroDb.getReadableDatabase();
		Cursor c 			        = db.query(" course_quiz", null, cond, null, null, null, null);
		if(c.moveToFirst()){
			Question_model QM       = null;
			do {
				QM = new Question_model();
				QM.setMobile_p_id(c.getInt(c.getColumnIndex("mobile_p_id")));
				// Column question_id feeds the quiz id and question_type feeds the quiz type, so
				// the model names differ from the table columns.
				QM.setQuiz_id(c.getInt(c.getColumnIndex("question_id")));
				QM.setSubject_id(c.getInt(c.getColumnIndex("subject_id")));
				QM.setSession_pro_id(c.getInt(c.getColumnIndex("session_pro_id")));
				QM.setSession_id(c.getInt(c.getColumnIndex("session_id")));
				QM.setCourse_id(c.getInt(c.getColumnIndex("course_id")));
				QM.setSchedule_course_id(c.getInt(c.getColumnIndex("schedule_course_id")));
				QM.setDmode_id(c.getInt(c.getColumnIndex("dmode_id")));
				QM.setUser_id(c.getInt(c.getColumnIndex("user_id")));
				QM.setQuiz_type(c.getInt(c.getColumnIndex("question_type")));
				QM.setQuiz_text(c.getString(c.getColumnIndex("quiz_text")));
				QM.setQuiz_image(c.getString(c.getColumnIndex("quiz_image_filepath")));
				QM.setOption_type(c.getInt(c.getColumnIndex("option_type")));
				QM.setComment_enable(c.getInt(c.getColumnIndex("comment_enable")));
				QM.setNo_of_option(c.getInt(c.getColumnIndex("no_of_option")));
				QM.setOption_a_text(c.getString(c.getColumnIndex("option_A")));
				QM.setOption_b_text(c.getString(c.getColumnIndex("option_B")));
				QM.setOption_c_text(c.getString(c.getColumnIndex("option_C")));
				QM.setOption_d_text(c.getString(c.getColumnIndex("option_D")));
				QM.setOption_e_text(c.getString(c.getColumnIndex("option_E")));
				QM.setOption_f_text(c.getString(c.getColumnIndex("option_F")));
				QM.setOption_g_text(c.getString(c.getColumnIndex("option_G")));
				QM.setOption_h_text(c.getString(c.getColumnIndex("option_H")));
				QM.setCorrect_ans(c.getString(c.getColumnIndex("correct_answer")));
				QM.setMin_score(c.getInt(c.getColumnIndex("min_score")));
				QM.setMax_score(c.getInt(c.getColumnIndex("max_score")));
				QM.setMax_rating(c.getInt(c.getColumnIndex("max_rating")));
				QM.setMax_mark(c.getInt(c.getColumnIndex("max_marks")));
				QM.setUser_response(c.getString(c.getColumnIndex("user_response")));
				QM.setMark_gain(c.getInt(c.getColumnIndex("marks_gain")));
				QM.setScore_gain(c.getInt(c.getColumnIndex("score_gain")));
				QM.setRating_gain(c.getInt(c.getColumnIndex("rating_gain")));
				QM.setComments(c.getString(c.getColumnIndex("comments")));
				QM.setStatus(c.getString(c.getColumnIndex("attempt_status")));
				QM.setQuiz_time(c.getInt(c.getColumnIndex("quiz_time")));
				QM.setQuiz_end_time(c.getString(c.getColumnIndex("quiz_end_time")));
				QM.setNo_of_attempt(c.getInt(c.getColumnIndex("no_of_attempts")));
				QM.setUser_response_time(c.getString(c.getColumnIndex("user_response_time")));
				QM.setSync_mode(c.getString(c.getColumnIndex("sync_mode")));
				QM.setQuestion_type_code(c.getString(c.getColumnIndex("question_type_code")));
				QM.setOption_type_code(c.getString(c.getColumnIndex("option_type_code")));
				list.add(QM);
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}
	/**
	 * Builds the drop-down choices for one question. The first entry is always a placeholder with
	 * question_id 0 and value Select Answer, so the list has at least one element even when no
	 * rows match.
	 */
	public ArrayList<HashMap<String, String>> getDDQuiz(String Cond) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String cols[] = {"question_id",
						 "value" };
		db = melraroDb.getReadableDatabase();
		Cursor c = db.query(" course_quiz_dd", cols, Cond, null,null, null, null);
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				HashMap<String, String> hs = new HashMap<String, String>();
				hs.put("question_id", "0");
				hs.put("value", "Select Answer");
				list.add(hs);
				do {
					HashMap<String, String> obj = new HashMap<String, String>();
					obj.put("question_id",c.getString(0));
					obj.put("value",c.getString(1));
					list.add(obj);
				} while (c.moveToNext());
			}
		} else {
			HashMap<String, String> hs_ = new HashMap<String, String>();
			hs_.put("question_id", "0");
			hs_.put("value", "Select Answer");
			list.add(hs_);
		}
		c.close();
		// Closes the database handle after reading, unlike the other methods here.
		db.close();
		return list;
	}
	/**
	 * Returns the number of course_quiz rows matching condition; Quiz_Count, Quiz_Count_For_New
	 * and Timer_Count compute the same count.
	 */
	public int No_Attempt(String condition) {
		db			 = melraroDb.getReadableDatabase();
		Cursor cursor= db.query(" course_quiz",null, condition, null,null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public int Quiz_Count(String condition) {
		db			 = melraroDb.getReadableDatabase();
		Cursor cursor= db.query(" course_quiz",null, condition, null,null, null, null);
		Log.i("RowCount " , cursor.getCount()+"");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public int Quiz_Count_el(String condition) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String format1 = dateFormat.format(date);
		db			 = melraroDb.getReadableDatabase();
			// Keeps quiz rows whose scheduled course ends at or after now, compared as formatted
			// date strings, and counts the rows the query returns.
			String q = "select a.*,group_concat(distinct a.attempt_status) as new_st from  course_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','"+format1+"')"+" and " +condition;
			Log.i("Query pen", q);
			Cursor cursor = db.rawQuery(q, null);
			Log.i("RowCount " , cursor.getCount()+"");
			int count = cursor.getCount();
			cursor.close();
			return count;
	}
	public int Quiz_Count_com(String condition) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String format1 = dateFormat.format(date);
		db = melraroDb.getReadableDatabase();
		String q="select a.*,group_concat(distinct a.attempt_status) as new_st from  course_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','"+format1+"')"+" and " +condition;
				Cursor cursor = db.rawQuery(q, null);
			Log.i("Query com", q);
			Log.i("RowCount " , cursor.getCount()+"");
			int count = cursor.getCount();
			cursor.close();
			return count;
	}
	public int Quiz_Count_frag(String condition) {
		db = melraroDb.getReadableDatabase();
		// Grouping on schedule_course_id and course_id makes the count the number of distinct
		// course schedules, not quiz rows: five questions across two schedules give 2.
		Cursor cursor = db.query(" course_quiz", null,condition, null, "schedule_course_id,course_id", null, null);
		Log.i("RowCount " , cursor.getCount()+"");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public int Quiz_Count_frag_el(String condition) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String format1 = dateFormat.format(date);
		db = melraroDb.getReadableDatabase();
		// Same schedule filter as Quiz_Count_el, grouped per schedule and course so each
		// still-open schedule counts once.
		String q="select a.*,group_concat(distinct a.attempt_status) as new_st from  course_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and strftime('%Y-%m-%d %H:%M:%S',schedule_end_date) >=strftime('%Y-%m-%d %H:%M:%S','"+format1+"')"+" and " +condition+" group by a.schedule_course_id,a.course_id";
		Cursor cursor = db.rawQuery(q, null);
		Log.i("RowCount " , cursor.getCount()+"");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public int Quiz_Count_For_New(String condition) {
		db			 = melraroDb.getReadableDatabase();
		Cursor cursor= db.query(" course_quiz",null, condition, null,null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public int Timer_Count(String condition) {
		db			 = melraroDb.getReadableDatabase();
		Cursor cursor= db.query(" course_quiz",null, condition, null,null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	/**
	 * Saves one answer for the row with mobile_p_id Pid. Which column receives the input depends
	 * on QType and OType; in every case the row then becomes ANS with the current time and
	 * sync_mode RS.
	 */
	public void ReponseUpdate(int Pid, String QType, String OType, int cmt_en,String Ans, String cmt, String score, String rating,String img) {
		String MobId=String.valueOf(Pid);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Rtime=sdf.format(new Date());
		ContentValues cv = new ContentValues();
		db = melraroDb.getWritableDatabase();
		String Query;
		String selection_query = "mobile_p_id="+MobId;
		// For choice answers, marks_gain becomes max_marks when the answer matches correct_answer, else 0
		if (QType.equals("DD")) {
			cv.put("comments",cmt);
		}else {
			if (OType.equals("OPT")) {
				 cv.put("user_response",Ans);
				 // Marks are computed in SQL against the stored correct_answer and run as a
				 // separate statement before the ContentValues update below. Example: Ans "B" with
				 // correct_answer "B" and max_marks 5 stores 5; Ans "C" stores 0.
				 Query="UPDATE  course_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE "+selection_query;
				 db.execSQL(Query, new Object[]{Ans});
				 Log.i("Melraro", "mark_gain:-"+Query);
			}else if (OType.equals("OPTM")) {
				cv.put("user_response",Ans);
				Query="UPDATE  course_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE "+selection_query;
				db.execSQL(Query, new Object[]{Ans});
				Log.i("Melraro", "mark_gain:-"+Query);
			}
			else if(OType.equals("SCR")){
				cv.put("score_gain",score);
			}else if(OType.equals("RTI")){
				cv.put("rating_gain",rating);
			}else if(OType.equals("MOPT")){
				cv.put("user_response",Ans);
				Query="UPDATE  course_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE "+selection_query;
				db.execSQL(Query, new Object[]{Ans});
				Log.i("Melraro", "mark_gain:-"+Query);
			}else if(OType.equals("IMG")||OType.equals("VDI")){
				cv.put("user_response",Ans);
				Query="UPDATE  course_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE "+selection_query;
				db.execSQL(Query, new Object[]{Ans});
				Log.i("Melraro", "mark_gain:-"+Query);
			}else if (OType.equals("FLD")){
				cv.put("upload_file",img);
			}
			// && binds before ||, so comments are saved when comments are enabled or the option
			// type is RMK; this branch already excludes DD.
			if (cmt_en==1 ||OType.equals("RMK")&&!QType.equals("DD")) {
				cv.put("comments",cmt);
			}
		}
		// Applied for DD questions too, so a drop-down comment also counts as an answered attempt.
		cv.put("attempt_status", "ANS");
		cv.put("user_response_time",Rtime);
		cv.put("sync_mode","RS");
		String[] whereArgs={MobId};
		long update = db.update(" course_quiz", cv,"mobile_p_id=?",whereArgs);
		Log.i("Hariprasath", "Insert into Course_quiz table"+cv+"::"+MobId);
	}
	/**
	 * Closes an attempt on every row matching Condition. Rows already ANS only get no_of_attempts
	 * set to No_Attempt+1; every other row is also marked ANS with the current time and sync_mode
	 * RS. Example: No_Attempt 2 writes 3 to all matching rows.
	 */
	public void Force_Close(String Condition,int No_Attempt) {
		Log.i("no_of_attempt","no_of_attempt:-"+No_Attempt);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Rtime=sdf.format(new Date());
		ContentValues cv=new ContentValues();
		ContentValues cv1 = new ContentValues();
		db = melraroDb.getWritableDatabase();
		cv.put("attempt_status", "ANS");
		cv.put("user_response_time", Rtime);
		cv.put("sync_mode","RS");
		cv.put("no_of_attempts",(No_Attempt+1));
		cv1.put("no_of_attempts",(No_Attempt+1));
		String[] whereArgs={Condition};
		// Leaves user_response_time and sync_mode of already answered rows as they were.
		db.update(" course_quiz", cv1,Condition+" and attempt_status= 'ANS'", null);
		long update = db.update(" course_quiz", cv, Condition+" and attempt_status!= 'ANS'", null);
		if(update > 0)
			Log.i("Hariprasath", "Update course_quiz set "+cv+" where "+Condition+" and attempt_status!= 'ANS'");
	}
	/**
	 * Resets matching rows to NEW with empty response, marks, score, rating and comments, and
	 * stamps the current time with sync_mode RS so the reset is picked up as a change.
	 */
	public void Clear_Answer(String Condition) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Rtime=sdf.format(new Date());
		ContentValues cv = new ContentValues();
		db = melraroDb.getWritableDatabase();
		cv.put("user_response", "");
		cv.put("marks_gain", "");
		cv.put("score_gain", "");
		cv.put("rating_gain","");
		cv.put("comments","");
		cv.put("attempt_status","NEW");
		cv.put("user_response_time",Rtime);
		cv.put("sync_mode","RS");
		String[] whereArgs = {Condition};
		long update = db.update(" course_quiz", cv, Condition, null);
		if (update > 0)
			Log.i("Hariprasath", "Update course_quiz set " + cv + " where " + Condition);
	}
	/**
	 * Writes No_Attempt+1 as a value rather than incrementing in SQL, so the caller must pass the
	 * current count.
	 */
	public void Update_No_Attempt(String Condition,int No_Attempt) {
		ContentValues cv = new ContentValues();
		db = melraroDb.getWritableDatabase();
		cv.put("no_of_attempts",(No_Attempt+1));
		long update = db.update(" course_quiz", cv, Condition, null);
		if (update > 0)
			Log.i("Hariprasath", "Update course_quiz set " + cv + " where " + Condition);
	}
	/**
	 * Sums max_marks over rows with option_type 1 or 6. SUM gives NULL when no row matches, and
	 * the method then returns "1".
	 */
	public String getTotal(String condition_){
		String Total="1";
		db  = melraroDb.getWritableDatabase();
		String [] getcol = {"SUM(max_marks)"};
		Cursor cursor = db.query(" course_quiz",getcol,condition_+" and (option_type=1 or option_type=6)",null,null, null,null);
		Log.i("checkit"," selectqueryprm length "+cursor.getCount());
		if (cursor.moveToFirst())
			Total=cursor.getString(0);
		cursor.close();
		Total=Total==null?"1":Total;
		return Total;
	}
	/**
	 * Sums marks_gain for the same rows as getTotal; with no matching rows it returns "0".
	 */
	public String getScore(String condition_){
		String Score="0";
		db = melraroDb.getWritableDatabase();
		String [] getcol = {"SUM(marks_gain)"};
		Cursor cursor = db.query(" course_quiz",getcol,condition_+" and (option_type=1 or option_type=6)",null,null, null,null);
		Log.i("checkit"," selectqueryprm length "+cursor.getCount());
		if(cursor.moveToFirst())
		Score = cursor.getString(0);
		cursor.close();
		Score = Score == null ? "0" : Score;
		return Score;
	}
	public int getGainScore_new(String condition_) {
		System.out.println(" Pro::- "+ "getGainScore start ");
		Log.i("" , " Pro::- getGainScore start");
		db = melraroDb.getReadableDatabase();
		int score = 0;
		// Returns the percentage of marks gained. When both sums are integers SQLite divides as
		// integers, so 7 of 9 gives 700 / 9 = 77, truncated. A zero total makes SQLite return
		// NULL.
		String q = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain  from  course_quiz where "+condition_+ " ";
		Log.i("" , " Pro::- getGainScore query: "+ " " + q);
		System.out.println(" Pro::- getGainScore query "  + q);
		Cursor cursor = db.rawQuery(q, null);
		Log.i("" , " Pro::- getGainScore cursor length: "+cursor.getCount());
		System.out.println(" Pro::- getGainScore cursor length: "+ cursor.getCount());
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst())
				score = cursor.getInt(cursor.getColumnIndex("marks_gain"));

		}
		cursor.close();
		Log.i("" , " Pro::- getGainScore check "  + score);
		System.out.println(" Pro::- getGainScore "  + score);
		return score;

	}
}
