/*
 * Holds static, process-wide state: the application context, debug, enable and tracking flags, a
 * random per-process id, and handlers for the main thread and for a background thread started on
 * first use. init must run before getContext, getApplication or getWorkHandler, which throw
 * IllegalStateException while no context is stored. The debug and tracking setters also pass their
 * value on to the logging and monitoring classes, keeping those in step with the flags here.
 */
package adsdk.core.core.core.core.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import adsdk.core.core.core.core.monitor.AppMonitor;
import adsdk.core.core.core.core.utils.core.PlaceholderStub;
import adsdk.core.core.core.core.utils.monitor.MonitorConfig;

public final class AppContextHolder {
    public static Context container;
    public static boolean debugOn;
    public static boolean enabled = true;
    /**
     * Created when the class loads, so it can be used before init.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String uuid;
    public static Handler workHandler;
    public static boolean trackingEnabled;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static void setDebugOn(boolean z) {
        debugOn = z;
        AdLog.setDebugOn(z);
        MonitorConfig.setDebugOn(z);
        LandingPageSDK.setDebugOn(z);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static void setTrackingEnabled(boolean z) {
        trackingEnabled = z;
        MonitorConfig.setTrackingEnabled(z);
    }

    public static void init(Context context) {
        // Only the first context is kept; later init calls cannot replace it. A context that is
        // not an Application is mapped through PlaceholderStub.getAppContext.
        if (container == null) {
            if (context instanceof Application) {
                container = context;
            } else {
                container = PlaceholderStub.getAppContext(context);
            }
        }
        // Generated only while empty, so repeated init calls keep the same id for the life of the
        // process.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        // Runs on every init call, not just the first, and is skipped when the stored context is
        // not an Application.
        if (container instanceof Application) {
            AppMonitor.init((Application) container);
        }
    }

    public static String getUuid() {
        return uuid;
    }

    public static void checkInitialized() {
        if (container == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[0], 90));
        }
    }

    public static Context getContext() {
        checkInitialized();
        return container;
    }

    public static Application getApplication() {
        checkInitialized();
        Context context = container;
        if (context instanceof Application) {
            return (Application) context;
        }
        // Falls back to the application context of whatever context was stored.
        return (Application) context.getApplicationContext();
    }

    public static Handler getWorkHandler() {
        checkInitialized();
        // The second null check inside the lock means one HandlerThread is started even when
        // several threads get here at once. The thread name ends with the package name.
        if (workHandler == null) {
            synchronized (AppContextHolder.class) {
                if (workHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[0], 151) + container.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    workHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return workHandler;
    }
}
