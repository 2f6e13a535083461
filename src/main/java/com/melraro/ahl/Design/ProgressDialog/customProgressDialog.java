/*
 * Shows a loading dialog that the user cannot dismiss. It uses the CustomProgressDialog style,
 * sits centred horizontally, and shows an animated GIF loaded from the app's assets by Glide.
 */
package com.melraro.ahl.Design.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melraro.ahl.R;

public class customProgressDialog extends Dialog {
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView textView;

    public customProgressDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();

        wlmp.gravity = Gravity.CENTER_HORIZONTAL;

        getWindow().setAttributes(wlmp);
        setTitle(null);
        // Back presses and outside taps do not dismiss it; the caller must call dismiss.
        setCancelable(false);

        LinearLayout layout = new LinearLayout(context);
        // Sizes are raw pixels, not dp, so the image looks smaller on denser screens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 150);



        imageView = new ImageView(context);



        // If the asset fails to load, the drawable resource is shown instead; RESOURCE caching
        // stores the decoded image on disk for reuse.
        Glide.with(context)
                .asGif()
                .load("file:///android_asset/vodafone_loading.gif")
                .error(R.drawable.vodafone_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        layout.addView(imageView, params);
        addContentView(layout, params);
    }


}
