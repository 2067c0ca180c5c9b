/*
 * Holds process-wide static state shared by the launch code: the application context, handlers, a
 * weak activity reference and two settings. The main-thread handler is created when the class
 * loads.
 */
package app.internal.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public final class AppContextHolder {
    public static Context appContext;
    public static Handler handler;
    public static Handler mainHandler;
    /** The work thread that delivers download broadcasts, started on first use. */
    public static Handler workHandler;
    public static WeakReference<Activity> activityRef;
    public static String tag;
    public static boolean enabled;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // Throws instead of returning null, so a caller of getAppContext never receives a null
        // context.
        throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 96));
    }
}
