/*
 * Stand-in for the real-name verification service: it can't be reached here, so it answers every check
 * "not verified".
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;

public class VerifyID {
    public static void verify(Context context, String key, int from, OnRealNameVerifyProcessListener listener) {
        Log.i("RealNameService", "real-name check (" + from + "): not verified");
        listener.closeProgress();
        listener.onFailure();
    }
}
