/*
 * Holds a list of Faq_data items under the field name result, the shape Gson can fill from JSON.
 */
package com.melraro.ahl.Design.Faq;

import java.util.ArrayList;

public class Faq_data_list {
    private ArrayList<Faq_data> result;

    public ArrayList<Faq_data> getResult() {
        return result;
    }

    public void setResult(ArrayList<Faq_data> result) {
        this.result = result;
    }
}
