package com.melraro.ahl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.melraro.ahl.crtStaticModel.HomeScreenData;
import com.melraro.ahl.database.DBHandler;

import java.io.IOException;

/**
 * Downloads the icon of one menu and stores it, Base64-encoded, in home_menus
 * (DBHandler.insertMenuImages), where the home grid reads it with ImageUtils.StringToBitMap; the
 * grid lists only menus whose icon is stored. Then reports to the handler with what = threadNo.
 */
public class LongThreadForHomeMenu implements Runnable {
    public static final String TAG = "LongThread";
    int threadNo;
    Handler handler;
    Context ctx;
    String sub_menu_id;
    String sub_menu_code;
    String main_menu_id;
    String imgURL;
    String menuTitle;

    public LongThreadForHomeMenu(Context ctx, int threadNo, String sub_menu_id, String sub_menu_code, String main_menu_id, String imgURL, String menuTitle, Handler handler) {
        this.ctx = ctx;
        this.threadNo = threadNo;
        this.sub_menu_id = sub_menu_id;
        this.sub_menu_code = sub_menu_code;
        this.main_menu_id = main_menu_id;
        this.imgURL = imgURL;
        this.menuTitle = menuTitle;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.i(TAG, "Starting Thread : " + threadNo + " " + menuTitle);
        try {
            byte[] bytes = Downloads.fetch(imgURL);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                Log.e(TAG, "Not an image: " + imgURL);
            } else {
                // The downloaded image itself is kept, so StringToBitMap decodes it unchanged.
                String imageData = Base64.encodeToString(bytes, Base64.DEFAULT);
                new DBHandler(ctx).insertMenuImages(new HomeScreenData(sub_menu_id, main_menu_id, menuTitle, imageData));
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Menu icon failed " + imgURL + ": " + e);
        }
        sendMessage(threadNo, "Thread Completed");
        Log.i(TAG, "Thread Completed " + threadNo);
    }

    public void sendMessage(int threadNo, String message) {
        Downloads.sendMessage(handler, threadNo, message);
    }
}
