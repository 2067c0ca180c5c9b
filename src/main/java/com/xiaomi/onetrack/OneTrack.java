package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Map;

/**
 * The analytics uploader's way in: {@link #createInstance} starts it, {@link #track} queues an event.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";

    private static volatile boolean disabled;
    private static volatile boolean testMode;
    private static volatile boolean networkAccessEnabled;

    private final Configuration configuration;
    private volatile boolean privacyPolicyAccepted;

    public enum Mode {
        APP("app"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** Tells which events carry the recommend id. */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        AppContext.init(context, configuration);
        Logger2.info(TAG, "created for app " + configuration.getAppId() + " in mode " + configuration.getMode());
        return new OneTrack(configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        networkAccessEnabled = enable;
    }

    public static void setDebugMode(boolean debug) {
        Logger2.debugEnabled = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public void track(String eventName, Map<String, Object> properties) {
        if (disabled) {
            Logger2.info(TAG, "disabled, event dropped: " + eventName);
            return;
        }
        Logger2.info(TAG, "track " + eventName + " " + properties);
    }
}
