/*
 * Wraps the result list of session models; getResult returns null until setResult gives it a list.
 */
package com.melraro.ahl.Online.Session;

import java.util.ArrayList;
import java.util.List;

public class Online_Session_Model_List
{
 private ArrayList<Online_Session_Model> result = null;

 public List<Online_Session_Model> getResult() {
  return result;
 }

 public void setResult(ArrayList<Online_Session_Model> result) {
  this.result = result;
 }
}
