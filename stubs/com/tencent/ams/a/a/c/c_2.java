package com.tencent.ams.a.a.c;

import android.content.Context;
import android.util.Log;

import com.tencent.ams.a.a.b.g;

/**
 * Stand-in for the ad-monitor rule-config server client: there is no such server here and no cached config,
 * so there is no rule config and no monitor URL is rewritten.
 */
public class c_2 {
    public static void c(Context context) {
        Log.d("AdMonitor", "no cached rule config");
    }

    public static void c(Context context, String updateUrl) {
        Log.d("AdMonitor", "no rule config server for " + updateUrl);
    }

    public static g a() {
        return null;
    }
}
