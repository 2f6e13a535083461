/*
 * Stores an activity, a context and a database handler, passed to the constructor, in
 * package-visible fields for reuse.
 */
package com.melraro.ahl.adapter;

import android.app.Activity;
import android.content.Context;

import com.melraro.ahl.database.DBHandler;

public class BaseAdapter {

    Activity mActivity;
    Context mContext;
    DBHandler dbHandler;

    public BaseAdapter(Context context, DBHandler dbHandler, Activity activity)
    {
        this.mContext=context;
        this.dbHandler=dbHandler;
        this.mActivity=activity;
    }
}
