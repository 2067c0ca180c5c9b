/*
 * Two static volatile references, written by init and read by the other helpers. Before init,
 * getContext and getConfiguration return null and getAppId returns ""; getAppVersion turns any
 * failure, including a missing context, into "".
 */
package com.xiaomi.onetrack.device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xiaomi.onetrack.Configuration;

/**
 * The application Context and the app and SDK facts that the uploader sends, set once by
 * {@link com.xiaomi.onetrack.OneTrack#createInstance}.
 */
public class AppContext {
    private static final int SDK_VERSION_CODE = 1;
    private static final String SDK_VERSION_NAME = "1.0";

    private static volatile Context context;
    private static volatile Configuration configuration;

    public static void init(Context appContext, Configuration config) {
        // Prefers the application context so the static field does not keep an Activity alive;
        // falls back to the given context when getApplicationContext returns null.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        configuration = config;
    }

    public static Context getContext() {
        return context;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static String getAppId() {
        return configuration == null ? "" : configuration.getAppId();
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The app's package and version, sent as a request header. */
    public static String getAppInfo() {
        // For package com.example.game at version 1.2 this gives "com.example.game/1.2"; an
        // unreadable version leaves a trailing slash.
        return context.getPackageName() + "/" + getAppVersion();
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }
}
