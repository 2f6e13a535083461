/*
 * Gson target for the FAQ subject reply: the JSON array under "result" becomes this list, or null
 * if absent.
 */
package com.melraro.ahl.Design.Faq;

import java.util.ArrayList;

public class Faq_subject_data_list {
    private ArrayList<Faq_subject_data> result;

    public ArrayList<Faq_subject_data> getResult() {
        return result;
    }

    public void setResult(ArrayList<Faq_subject_data> result) {
        this.result = result;
    }
}
