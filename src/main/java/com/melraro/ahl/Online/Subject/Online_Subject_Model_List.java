/*
 * Wraps a list of subject models as result; getResult returns null until setResult is called.
 */
package com.melraro.ahl.Online.Subject;

import java.util.ArrayList;

public class Online_Subject_Model_List {
    private ArrayList<Online_Subject_Model> result;
    public ArrayList<Online_Subject_Model> getResult() {
        return result;
    }
    public void setResult(ArrayList<Online_Subject_Model> result) {
        this.result = result;
    }
}
