/*
 * Holds the process-wide application object and a Volley request queue that is built lazily, and
 * can send web requests to another server named by a system property. onCreate stores the instance
 * and starts the downloader library; activities reach the queue through
 * getAppInstance().addToRequestQueue.
 */
package com.melraro.ahl.controller;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.downloader.PRDownloader;

import java.util.regex.Matcher;

public class MelraroApplication extends Application {

    public static final String TAG = MelraroApplication.class.getSimpleName();

    /** Java system property naming the server that takes the place of every web root, e.g. http://127.0.0.1:8765/ */
    public static final String SERVER_PROPERTY = "melraro.server";

    private static MelraroApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        PRDownloader.initialize(getApplicationContext());
    }

    public static synchronized MelraroApplication getAppInstance() {
        return mInstance;
    }

    /** Replaces the leading scheme://host/ of url by the melraro.server setting; unchanged when it is not set. */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        // The pattern needs a slash after the host, so a URL with no path is returned unchanged.
        // quoteReplacement keeps any $ or \ in the server value literal.
        return url.replaceFirst("^\\s*[hH][tT][tT][pP][sS]?://[^/]+/", Matcher.quoteReplacement(server));
    }

    private RequestQueue getRequestQueue() {
        // Built on first use only, so the property is checked once here; with it set, the
        // HurlStack passes every request URL through rewriteUrl before connecting.
        if (mRequestQueue == null) {
            String server = System.getProperty(SERVER_PROPERTY);
            if (server == null || server.isEmpty()) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            } else {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(MelraroApplication::rewriteUrl));
            }
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
