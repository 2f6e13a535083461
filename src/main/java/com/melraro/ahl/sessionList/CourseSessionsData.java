/*
 * Holds the session list passed to insertCourseSessions, which calls size() on result, so it must
 * be set first.
 */
package com.melraro.ahl.sessionList;

import java.util.ArrayList;

/*
	Course Sessions data
 */
public class CourseSessionsData {
	private ArrayList<CourseSessions> result;

	public ArrayList<CourseSessions> getResult() {
		return result;
	}
	public void setResult(ArrayList<CourseSessions> result) {
		this.result = result;
	}
}
