package com.melraro.ahl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converts a Bitmap to a Base64 string and back: menu icons are kept this way in SQLite
 * (home_menus.sub_name_icon_data), and KPI images are sent this way as form values.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    public ImageUtils() {
    }

    /** The bitmap as PNG, Base64-encoded; "" for a null bitmap. */
    public String BitMapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** The bitmap decoded from the stream (null when it can't be decoded); the stream is closed either way. */
    public static Bitmap decodeAndClose(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The bitmap encoded in the string, or null when the string is empty or not a Base64 image. */
    public Bitmap StringToBitMap(String encodedString) {
        if (encodedString == null || encodedString.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Not a Base64 image: " + e.getMessage());
            return null;
        }
    }
}
