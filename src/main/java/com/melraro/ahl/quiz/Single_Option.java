/*
 * Drives a radio group of eight answer buttons A to H: shows as many buttons as a question has
 * options, checks the button for a stored answer letter, turns a selected index into a letter, and
 * colours one option as right or wrong. Letters link the methods: Opt_Val gives A to H, and
 * Check_Opt and Check_Color take the same letters, so Check_Opt(group, Opt_Val(2)) checks the C
 * button.
 */
package com.melraro.ahl.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melraro.ahl.R;

public class Single_Option {
	Context dcontext;
	public Single_Option(Context dcontext){
		this.dcontext			= dcontext;
	}
	/**
	 * Shows the first Num buttons in order and hides the rest with GONE, so hidden options take no
	 * layout space. Example: Num 3 shows A, B and C and hides D to H.
	 */
	public void Chk_Num_Ans(RadioButton RdoA ,RadioButton RdoB,RadioButton RdoC,RadioButton RdoD,RadioButton RdoE,RadioButton RdoF
							,RadioButton RdoG,RadioButton RdoH,int Num){
		switch (Num) {
			case 2:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.GONE);
				RdoD.setVisibility(View.GONE);
				RdoE.setVisibility(View.GONE);
				RdoF.setVisibility(View.GONE);
				RdoG.setVisibility(View.GONE);
				RdoH.setVisibility(View.GONE);
				break;
			case 3:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.GONE);
				RdoE.setVisibility(View.GONE);
				RdoF.setVisibility(View.GONE);
				RdoG.setVisibility(View.GONE);
				RdoH.setVisibility(View.GONE);
				break;
			case 4:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.VISIBLE);
				RdoE.setVisibility(View.GONE);
				RdoF.setVisibility(View.GONE);
				RdoG.setVisibility(View.GONE);
				RdoH.setVisibility(View.GONE);
				break;
			case 5:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.VISIBLE);
				RdoE.setVisibility(View.VISIBLE);
				RdoF.setVisibility(View.GONE);
				RdoG.setVisibility(View.GONE);
				RdoH.setVisibility(View.GONE);
				break;
			case 6:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.VISIBLE);
				RdoE.setVisibility(View.VISIBLE);
				RdoF.setVisibility(View.VISIBLE);
				RdoG.setVisibility(View.GONE);
				RdoH.setVisibility(View.GONE);
				break;
			case 7:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.VISIBLE);
				RdoE.setVisibility(View.VISIBLE);
				RdoF.setVisibility(View.VISIBLE);
				RdoG.setVisibility(View.VISIBLE);
				RdoH.setVisibility(View.GONE);
				break;
			// Any count not 2 to 7, including 0, 1, 8 or negative values, shows all eight buttons.
			default:
				RdoA.setVisibility(View.VISIBLE);
				RdoB.setVisibility(View.VISIBLE);
				RdoC.setVisibility(View.VISIBLE);
				RdoD.setVisibility(View.VISIBLE);
				RdoE.setVisibility(View.VISIBLE);
				RdoF.setVisibility(View.VISIBLE);
				RdoG.setVisibility(View.VISIBLE);
				RdoH.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * Checks the radio button whose layout id matches the answer letter; letters are matched
	 * case-sensitively.
	 */
	public void Check_Opt(RadioGroup RGrp,String OPT_TXT){
		switch (OPT_TXT) {
			case "A":
				RGrp.check(R.id.opt_a_rb);
				break;
			case "B":
				RGrp.check(R.id.opt_b_rb);
				break;
			case "C":
				RGrp.check(R.id.opt_c_rb);
				break;
			case "D":
				RGrp.check(R.id.opt_d_rb);
				break;
			case "E":
				RGrp.check(R.id.opt_e_rb);
				break;
			case "F":
				RGrp.check(R.id.opt_f_rb);
				break;
			case "G":
				RGrp.check(R.id.opt_g_rb);
				break;
			case "H":
				RGrp.check(R.id.opt_h_rb);
				break;

			// An empty or unknown letter clears the group, so a question without a stored answer
			// shows nothing selected.
			default:
				RGrp.clearCheck();
				break;
		}
	}
	/**
	 * Converts a zero-based option index to its letter: 0 becomes A and 6 becomes G. A null
	 * Integer throws on unboxing.
	 */
	public String Opt_Val(Integer intOpt){
		String Ans="H";
		switch (intOpt) {
			case 0:
				Ans="A";
				break;
			case 1:
				Ans="B";
				break;
			case 2:
				Ans="C";
				break;
			case 3:
				Ans="D";
				break;
			case 4:
				Ans="E";
				break;
			case 5:
				Ans="F";
				break;
			case 6:
				Ans="G";
				break;

			// Every index outside 0 to 6, such as 7, 8 or -1, maps to H.
			default:
				Ans="H";
				break;
		}
		return Ans;
	}
	/**
	 * Colours the button for OPT_TXT green when Res is exactly crct and red for any other Res; the
	 * other seven buttons keep their colour.
	 */
	public void Check_Color(String Res,RadioButton RdoA,RadioButton RdoB,RadioButton RdoC,RadioButton RdoD,RadioButton RdoE
			,RadioButton RdoF,RadioButton RdoG,RadioButton RdoH,String OPT_TXT){
		switch (OPT_TXT) {
			case "A":
				if(Res.equals("crct"))
					RdoA.setTextColor(Color.GREEN);
				else
					RdoA.setTextColor(Color.RED);
				break;
			case "B":
				if(Res.equals("crct"))
					RdoB.setTextColor(Color.GREEN);
				else
					RdoB.setTextColor(Color.RED);
				break;
			case "C":
				if(Res.equals("crct"))
					RdoC.setTextColor(Color.GREEN);
				else
					RdoC.setTextColor(Color.RED);
				break;
			case "D":
				if(Res.equals("crct"))
					RdoD.setTextColor(Color.GREEN);
				else
					RdoD.setTextColor(Color.RED);
				break;
			case "E":
				if(Res.equals("crct"))
					RdoE.setTextColor(Color.GREEN);
				else
					RdoE.setTextColor(Color.RED);
				break;
			case "F":
				if(Res.equals("crct"))
					RdoF.setTextColor(Color.GREEN);
				else
					RdoF.setTextColor(Color.RED);
				break;
			case "G":
				if(Res.equals("crct"))
					RdoG.setTextColor(Color.GREEN);
				else
					RdoG.setTextColor(Color.RED);
				break;
			case "H":
				if(Res.equals("crct"))
					RdoH.setTextColor(Color.GREEN);
				else
					RdoH.setTextColor(Color.RED);
				break;
			// An unknown letter leaves every button's colour unchanged.
			default:
				break;
		}
	}
}
