package renbezo.core.base.internal.common.util;

import android.os.SystemClock;

/** When the device booted (ms since the epoch), as text. */
public class BootClock {
    public static String firstBootTime() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }
}
