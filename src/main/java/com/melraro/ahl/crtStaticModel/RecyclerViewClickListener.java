/*
 * Empty click callback, meant to be subclassed with onRecycleViewClick overridden to react to a
 * tapped row.
 */
package com.melraro.ahl.crtStaticModel;

import android.view.View;

public class RecyclerViewClickListener {

    /**
     * The default does nothing, so a listener that does not override it ignores clicks.
     */
    public void onRecycleViewClick(View v, int position) {
    }
}
