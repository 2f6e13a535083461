/*
 * Shows the activity_fragment layout as the whole screen, with no further setup or state.
 */
package com.melraro.ahl.audit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melraro.ahl.R;

public class FragmentActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
	}

}
