/*
 * Wraps a list of course models in one result field; the setter stores the list reference as
 * given.
 */
package com.melraro.ahl.Online.Course;

import java.util.ArrayList;

public class Online_Course_Model_List
{
	private ArrayList<Online_Course_Model> result;

	public ArrayList<Online_Course_Model> getResult() {
		return result;
	}
	public void setResult(ArrayList<Online_Course_Model> result) {
		this.result = result;
	}
}
