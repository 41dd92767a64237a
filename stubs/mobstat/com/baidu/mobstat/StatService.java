package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's analytics SDK, which no registry serves: it only logs the page events that
 * the screens report, and sends nothing anywhere.
 */
public class StatService {

    private static void log(String event, Context context, String page) {
        Log.d("StatService", event + " " + context.getClass().getSimpleName() + (page == null ? "" : " " + page));
    }

    public static void onResume(Context context) {
        log("onResume", context, null);
    }

    public static void onPause(Context context) {
        log("onPause", context, null);
    }

    public static void onPageStart(Context context, String page) {
        log("onPageStart", context, page);
    }

    public static void onPageEnd(Context context, String page) {
        log("onPageEnd", context, page);
    }
}
