/*
 * Holds a result list of AskBrandModel entries, each an ask_brand_id and ask_brand_name pair.
 */
package com.melraro.ahl.Ask_expert;

import java.util.ArrayList;

public class AskBrandData {
    private ArrayList<AskBrandModel> result;

    public ArrayList<AskBrandModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<AskBrandModel> result) {
        this.result = result;
    }
}
