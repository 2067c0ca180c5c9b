/*
 * Writes the ad monitor's debug and warning lines under one log tag.
 */
package com.tencent.ams.a.b;

import android.util.Log;

/** The ad-monitor helper's log. */
public class a_2 {
    private static final String TAG = "AdMonitor";

    public static void a(String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        Log.w(TAG, tag + " " + msg, t);
    }
}
