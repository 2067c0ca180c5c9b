package AdLoadCallback2.sdk.ad.internal.core.util;

import AdLoadCallback2.sdk.core.impl.internal.util.DebugConfig;

/** Whether the ad requests are logged in full: the SDK's debug-log switch. */
public final class AppContextHolder {
    public static boolean isEnabled() {
        return DebugConfig.adLayout(false);
    }
}
