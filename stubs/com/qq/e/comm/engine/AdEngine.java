package com.qq.e.comm.engine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.mediation.interfaces.BaseAd;

import java.util.Collections;

/**
 * Stand-in for the outside ad network SDK's engine: takes an ad's request and hands the answer back to the ad
 * on the main thread.
 */
public class AdEngine {
    public static final String TAG = "AdEngine";
    public static final int NO_AD = 5004;

    private static final AdEngine INSTANCE = new AdEngine();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdEngine getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public void load(final BaseAd ad, int count) {
        log("load " + ad.getAdType() + " " + ad.getPosId() + " x" + count + ": no ad server joined");
        main.post(() -> ad.onLoaded(Collections.emptyList(), NO_AD));
    }
}
