/*
 * Static checks consulted before sending tracking data. They decide whether reporting may proceed
 * based on device ids and a storage restriction check, whether a network is connected, the state
 * of a sending flag, and how long to wait between retries. The flag is a volatile field read and
 * written through synchronized accessors. The other checks keep no state and query their
 * collaborators on every call.
 */
package com.xiaomi.onetrack.control;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.security.DeviceIdProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StorageChecker;

public class TrackController {
    private static String tag = HexDecryptUtils.decrypt(new byte[]{}, 51);
    private static volatile boolean isSending = false;
    private static volatile boolean enabled = true;

    /**
     * Reporting needs both of the first two ids to be non-empty and no restriction for this tag.
     * Any exception, such as an id array shorter than two, yields false.
     */
    public static boolean shouldReport() {
        try {
            String[] ids = DeviceIdProvider.getInstance().getIds();
            boolean isIdInvalid = TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[1]);
            boolean hasError = StorageChecker.isRestricted(tag);
            return !isIdInvalid && !hasError;
        } catch (Exception e) {
            Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 186), e);
        }
        return false;
    }

    /**
     * Returns the isSending flag that setEnabled writes; the enabled field is not read here.
     */
    public static synchronized boolean isEnabled() {
        return isSending;
    }

    public static boolean isTrackingAllowed() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * With debug logging on, every retry is immediate (0 ms). Otherwise the delay map is looked up
     * with retryCount + 1, so retryCount 0 looks up key 1. Any exception during the lookup keeps
     * the 60000 ms default.
     */
    public static int getRetryInterval(int retryCount) {
        if (Logger2.debugEnabled) {
            Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 76));
            return 0;
        }
        int defaultInterval = 60000;
        int i = retryCount + 1;
        try {
            defaultInterval = ConfigManager.getDelayMap().get(i);
        } catch (Exception e) {
            // keeps the default interval
        }
        Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 137) + defaultInterval);
        return defaultInterval;
    }

    public static synchronized void setEnabled(boolean value) {
        isSending = value;
    }
}
