/*
 * Wrapper holding one result list of Ask_expert_data, the entry type that Ask_expert_adopter
 * lists.
 */
package com.melraro.ahl.Ask_expert;

import java.util.ArrayList;

public class Ask_expert_data_list {


    private ArrayList<Ask_expert_data> result;

    public ArrayList<Ask_expert_data> getResult() {
        return result;
    }

    public void setResult(ArrayList<Ask_expert_data> result) {
        this.result = result;
    }
}
