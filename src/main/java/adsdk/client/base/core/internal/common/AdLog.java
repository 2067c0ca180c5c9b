/*
 * Writes a warning through android.util.Log under the given tag.
 */
package adsdk.client.base.core.internal.common;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
