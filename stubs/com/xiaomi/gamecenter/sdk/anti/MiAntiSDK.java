/*
 * Stand-in for the anti-addiction service. It follows the game's pages to know the foreground one, and keeps the
 * player's real-name data it is given; its check only asks the SDK whether the player is verified and logs the answer. It knows no player's
 * age, so it enforces no play-time or spending limit.
 */
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public class MiAntiSDK {
    private static final String TAG = "AntiAddiction";
    private static WeakReference<Activity> foreground = new WeakReference<>(null);
    private static volatile UserInfo userInfo;

    /** The answer to a spending-limit check: whether the payment passes the limit, and the notice to show. */
    public interface PayLimitCallback {
        void onPayLimit(boolean limited, String message, String action);
    }

    public static void checkPayLimit(String packageName, String productCode, PayLimitCallback callback) {
        callback.onPayLimit(false, "", "");
    }

    /** Follows the game's pages from now on; {@code current} is the one in front. */
    public static void init(Application application, Activity current) {
        setForegroundActivity(current);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                setForegroundActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Activity getForegroundActivity() {
        return foreground.get();
    }

    public static void setForegroundActivity(Activity activity) {
        foreground = new WeakReference<>(activity);
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void startCheck(String packageName) {
        AppAntiStateChangeListener.AntiStateCallback callback = AppAntiStateChangeListener.getCallback();
        boolean verified = callback != null && callback.checkIdVerified();
        Log.i(TAG, "check of " + packageName + ": identity " + (verified ? "verified" : "not verified"));
    }
}
