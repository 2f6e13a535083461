/*
 * Fragment whose entire view is the audit_fragment_games layout; it holds no state and adds no
 * behavior of its own.
 */
package com.melraro.ahl.audit;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melraro.ahl.R;

public class GamesFragment extends Fragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        // attachToRoot is false since the framework adds the returned view to the container
        // itself.
        return inflater.inflate(
                R.layout.audit_fragment_games, container, false);

    }

}
