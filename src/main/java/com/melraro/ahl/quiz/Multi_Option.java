/*
 * Drives a group of six answer checkboxes labelled A to F without keeping any state between calls.
 * One method shows only as many boxes as a question needs, one reads the checked boxes into a
 * comma-led letter string, and one sets each box from such a string. A string built by Opt_Val can
 * be passed back to Check_Opt to restore the same selection. All six boxes are dereferenced on
 * every call, so none may be null.
 */
package com.melraro.ahl.quiz;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class Multi_Option {

    Context dcontext;

    public Multi_Option(Context context){
        dcontext = context;
    }

    /**
     * Shows the first cnt_ans boxes and hides the rest with GONE, so hidden boxes take no layout
     * space; for example 3 leaves A, B and C visible and D, E and F gone. Only 2 to 5 are treated
     * as counts: any other value, including 0, 1, 6 or a negative, falls to the default and shows
     * all six.
     */
    public void Chk_Num_Ans(CheckBox chk_A, CheckBox chk_B, CheckBox chk_C, CheckBox chk_D, CheckBox chk_E, CheckBox chk_F, int cnt_ans) {
        switch(cnt_ans){
            case 2:  //cnt_ans == 2
                chk_A.setVisibility(View.VISIBLE);
                chk_B.setVisibility(View.VISIBLE);
                chk_C.setVisibility(View.GONE);
                chk_D.setVisibility(View.GONE);
                chk_E.setVisibility(View.GONE);
                chk_F.setVisibility(View.GONE);
                break;
            case 3: //cnt_ans == 3
                chk_A.setVisibility(View.VISIBLE);
                chk_B.setVisibility(View.VISIBLE);
                chk_C.setVisibility(View.VISIBLE);
                chk_D.setVisibility(View.GONE);
                chk_E.setVisibility(View.GONE);
                chk_F.setVisibility(View.GONE);
                break;
            case 4: //cnt_ans == 4
                chk_A.setVisibility(View.VISIBLE);
                chk_B.setVisibility(View.VISIBLE);
                chk_C.setVisibility(View.VISIBLE);
                chk_D.setVisibility(View.VISIBLE);
                chk_E.setVisibility(View.GONE);
                chk_F.setVisibility(View.GONE);
                break;
            case 5: //cnt_ans == 5
                chk_A.setVisibility(View.VISIBLE);
                chk_B.setVisibility(View.VISIBLE);
                chk_C.setVisibility(View.VISIBLE);
                chk_D.setVisibility(View.VISIBLE);
                chk_E.setVisibility(View.VISIBLE);
                chk_F.setVisibility(View.GONE);
                break;
            default:
                chk_A.setVisibility(View.VISIBLE);
                chk_B.setVisibility(View.VISIBLE);
                chk_C.setVisibility(View.VISIBLE);
                chk_D.setVisibility(View.VISIBLE);
                chk_E.setVisibility(View.VISIBLE);
                chk_F.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Appends a comma and the letter for each checked box in fixed A to F order, so A and C
     * checked gives ",A,C" and nothing checked gives the empty string. A non-empty result always
     * starts with a comma, and a box that is checked but hidden is still counted.
     */
    public String Opt_Val(CheckBox chk_A, CheckBox chk_B, CheckBox chk_C, CheckBox chk_D, CheckBox chk_E, CheckBox chk_F) {
        String option="";
        if(chk_A.isChecked()){
            option=option+",A";
        }
        if(chk_B.isChecked()){
            option=option+",B";
        }
        if(chk_C.isChecked()){
            option=option+",C";
        }
        if(chk_D.isChecked()){
            option=option+",D";
        }
        if(chk_E.isChecked()){
            option=option+",E";
        }
        if(chk_F.isChecked()){
            option=option+",F";
        }
        return option;
    }

    /**
     * Sets every box, checking it when its capital letter appears anywhere in val and clearing it
     * otherwise, so ",A,C" checks A and C and clears the other four. Matching uses plain indexOf
     * and is case-sensitive, so separators and order do not matter and a lowercase letter leaves
     * its box cleared; val must not be null.
     */
    public void Check_Opt(CheckBox chk_A, CheckBox chk_B, CheckBox chk_C, CheckBox chk_D, CheckBox chk_E, CheckBox chk_F, String val) {

        if(val.indexOf("A")>=0){ ///if A exist in response
            chk_A.setChecked(true);
        }
        else{
            chk_A.setChecked(false);
        }
        if(val.indexOf("B")>=0){ ///if B exist in response
            chk_B.setChecked(true);
        }
        else{
            chk_B.setChecked(false);
        }
        if(val.indexOf("C")>=0){ ///if C exist in response
            chk_C.setChecked(true);
        }
        else{
            chk_C.setChecked(false);
        }
        if(val.indexOf("D")>=0){ ///if D exist in response
            chk_D.setChecked(true);
        }
        else{
            chk_D.setChecked(false);
        }
        if(val.indexOf("E")>=0){ ///if E exist in response
            chk_E.setChecked(true);
        }
        else{
            chk_E.setChecked(false);
        }
        if(val.indexOf("F")>=0){ ///if F exist in response
            chk_F.setChecked(true);
        }
        else{
            chk_F.setChecked(false);
        }
    }

}
