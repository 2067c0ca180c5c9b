/*
 * Stand-in for the ad landing-page SDK (the outside library that shows an ad's landing page and downloads the
 * app it advertises): it keeps the Application it is started with and its debug switch.
 */
package com.miui.zeus.landingpage.sdk;

import android.app.Application;
import android.util.Log;

public class LandingPageSDK {
    private static final String TAG = "LandingPageSDK";
    private static Application application;
    private static boolean debugOn;

    public static void init(Application app) {
        application = app;
        Log.i(TAG, "started for " + app.getPackageName());
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}
