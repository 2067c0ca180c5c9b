/*
 * Gives the analytics code the SDK's application context, Application and debug flag by delegating
 * to the core utils AppContextHolder. It reads the distribution channel from that same context
 * through AppInfo.
 */
package adsdk.client.base.core.internal.common;

import android.app.Application;
import android.content.Context;

import sdk.core.platform.service.common.util.app.AppInfo;

/** The analytics part's view of the SDK's context holder. */
public class AppContextHolder {
    protected AppContextHolder() {
    }

    public static Context getContext() {
        return adsdk.core.core.core.core.utils.AppContextHolder.getContext();
    }

    public static Application getApplication() {
        return adsdk.core.core.core.core.utils.AppContextHolder.getApplication();
    }

    /**
     * The core holder's method is isDebugOn, so this is the one method whose name differs from the
     * method it calls.
     */
    public static boolean isDebug() {
        return adsdk.core.core.core.core.utils.AppContextHolder.isDebugOn();
    }

    /** The app's distribution channel. */
    public static String getChannel() {
        return AppInfo.getChannel(getContext());
    }
}
