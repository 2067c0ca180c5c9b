package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * Account work after a payment.
 */
public class SDKAccountUtil {
    /** A paid order changes nothing the SDK keeps about the account: it is logged. */
    public static void handlePaySuccess(android.app.Activity activity) {
        Logger.i(MiCommplatform.TAG, "payment done for " + activity.getLocalClassName());
    }
}
