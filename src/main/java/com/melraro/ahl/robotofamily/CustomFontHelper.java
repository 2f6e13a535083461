/*
 * Applies a typeface to a TextView: the first CustomFont styleable entry names an asset font,
 * which FontCache loads.
 */
package com.melraro.ahl.robotofamily;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melraro.ahl.R;

public class CustomFontHelper {

    public static void setCustomFont(TextView textView, Context context,
                                     AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.CustomFont);
        String font = array.getString(0);
        setCustomFont(textView, font, context);
        // Recycle only after getString, since the TypedArray cannot be read once recycled.
        array.recycle();
    }

    public static void setCustomFont(TextView textView, String font,Context context) {

        // No font attribute, or a font FontCache cannot load, leaves the current typeface
        // unchanged.
        if (font == null) {
            return;
        }
        Typeface customFont = FontCache.get(font, context);
        if (customFont != null) {
            textView.setTypeface(customFont);
        }
    }
}
