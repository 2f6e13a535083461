/*
 * Text view that, inflated with attributes, uses the asset font named by the roboto_bold string
 * and then appends a space to every text it shows.
 */
package com.melraro.ahl.robotofamily;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melraro.ahl.R;

public class CustomTextView extends AppCompatTextView {

    private String mCustomFont;
    Context mContext;

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // With null attrs mCustomFont stays null, so no font is set and setText adds nothing.
        if(attrs == null){
            return;
        }

        setFontName(R.string.roboto_bold);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // mCustomFont is checked first, so setText calls made by the superclass constructor before
        // init never touch mContext.
        if (mCustomFont != null && mCustomFont.equals(mContext.getResources().getString(R.string.roboto_bold)))
            text = text + " ";
        super.setText(text, type);
    }

    public void setFontName(int styleId) {
        mCustomFont = getResources().getString(styleId);
        // Loads font/<name>.ttf from assets on each call, not via FontCache; a missing asset makes
        // createFromAsset throw.
        setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/"+mCustomFont+".ttf"));
    }
}
