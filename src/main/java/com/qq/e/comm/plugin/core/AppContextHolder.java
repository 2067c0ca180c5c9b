/*
 * Holds one shared instance that carries the app's Context and one settings object, and hands out
 * small views over them: the network type, the package name, the phone-state privacy switch and
 * the SDK version. init must run before any call that uses the Context, because the context field
 * stays null until then. getConfig, getSettings and getUrlResolver all return the same
 * UrlResolver, so an update made through one is seen through all three. The load counter lives in
 * a single State reached through getState.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.core.config.UrlResolver;

import java.util.concurrent.atomic.AtomicInteger;

/** The ad network layer's app context and settings; init(Context) is called first at the app's start. */
public class AppContextHolder {
    public static final int SDK_VERSION_CODE = 1;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Volatile so that a context set by init on one thread is visible to reads on other threads.
     */
    private volatile Context context;
    private final UrlResolver config = new UrlResolver();
    private final State state = new State();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context, which lives as long as the process; if
        // getApplicationContext returns null, the given context is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public UrlResolver getConfig() {
        return config;
    }

    public UrlResolver getSettings() {
        return config;
    }

    public UrlResolver getUrlResolver() {
        return config;
    }

    public State getState() {
        return state;
    }

    /**
     * Each call builds a new view, but the inner classes read the holder's current context and
     * config, so they reflect any later changes.
     */
    public DeviceStatus getDeviceStatus() {
        return new DeviceStatus();
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public PrivacyConfig getPrivacyConfig() {
        return new PrivacyConfig();
    }

    public SdkInfo getSdkInfo() {
        return new SdkInfo();
    }

    /** The network the device is on now: "wifi", "mobile" or "none". */
    public class DeviceStatus {
        public String getNetworkType() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected type other than Wi-Fi, Ethernet for example, is reported as mobile.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
    }

    public class AppInfo {
        public String getPackageName() {
            return context.getPackageName();
        }
    }

    /** Whether the settings allow reading the phone state (off unless "phone_state_allowed" is 1). */
    public class PrivacyConfig {
        public boolean isPhoneStateAllowed() {
            return config.getInt("phone_state_allowed", 0) == 1;
        }
    }

    public static class SdkInfo {
        public int getVersionCode() {
            return SDK_VERSION_CODE;
        }
    }

    /** The SDK's run state: how many ad loads succeeded. */
    public static class State {
        private final Counter counter = new Counter();

        public Counter getCounter() {
            return counter;
        }
    }

    public static class Counter {
        private final AtomicInteger count = new AtomicInteger();

        public int getCount() {
            return count.get();
        }

        public void increment() {
            count.incrementAndGet();
        }
    }
}
