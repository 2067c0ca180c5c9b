package app.core.common.util.log;

import android.app.Activity;

import sdk.core.common.base.util.Logger2;

/**
 * Logs the consent screens as they open.
 */
public final class PayManager {
    private PayManager() {
    }

    public static void attach(Activity activity) {
        Logger2.logInfo("Consent", "screen " + activity.getClass().getSimpleName() + " shown");
    }
}
