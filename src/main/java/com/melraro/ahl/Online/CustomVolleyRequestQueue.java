/*
 * Builds one shared Volley queue and ImageLoader on the first getInstance call, and every later
 * call returns the same pair. The server choice and the bitmap cache are therefore fixed for the
 * life of the process.
 */
package com.melraro.ahl.Online;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melraro.ahl.controller.MelraroApplication;

/**
 * The Volley queue and ImageLoader (with an in-memory cache of 20 bitmaps) that the online session
 * and subject lists load their NetworkImageView pictures with. When the melraro.server setting is
 * given, every address goes through MelraroApplication.rewriteUrl.
 */
public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private CustomVolleyRequestQueue(Context context) {
        // The application context is kept, so the process-wide singleton does not hold on to the
        // screen that first asked for it.
        Context appContext = context.getApplicationContext();
        // Read once here: a property set after the first getInstance no longer changes this queue.
        String server = System.getProperty(MelraroApplication.SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            mRequestQueue = Volley.newRequestQueue(appContext);
        } else {
            // HurlStack passes each request address through the rewriter before it opens the
            // connection.
            mRequestQueue = Volley.newRequestQueue(appContext, new HurlStack(MelraroApplication::rewriteUrl));
        }
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so the limit counts entries: 20 bitmaps whatever their
            // pixel size, with the least recently used evicted first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
