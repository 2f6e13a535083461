/*
 * Wraps a list of SessionSubjects under result, storing and returning the list by reference.
 */
package com.melraro.ahl.sessionSubjectsList;

import java.util.ArrayList;

public class SessionSubjectsData {
		private ArrayList<SessionSubjects> result;

		public ArrayList<SessionSubjects> getResult() {
			return result;
		}

		public void setResult(ArrayList<SessionSubjects> result) {
			this.result = result;
		}


}
