package com.melraro.ahl.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folder where the content downloads (LongThread_prdown) land and where the content lists and
 * the PDF viewer look them up: the app's external files folder, or its internal one when no
 * external storage is mounted.
 */
public class Utils {

    private Utils() {
    }

    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getApplicationContext().getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }
}
