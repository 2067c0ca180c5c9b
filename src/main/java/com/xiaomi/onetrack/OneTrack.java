/*
 * Sets up the analytics pipeline once through createInstance, then turns each track call into a
 * JSON event queued in the event database. createInstance must run before track, because track
 * reads the context held by AppContext and the EventDatabase instance that createInstance
 * initialises. The static setters write flags on StorageChecker and Logger2 that every instance
 * shares. A per-instance privacy flag, false until setCustomPrivacyPolicyAccepted(true), gates
 * track together with the global disable flag.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.control.ConfigManager;
import com.xiaomi.onetrack.control.ConfigSync;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.database.UploadManager;
import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.device.ReceiverRegistry;
import com.xiaomi.onetrack.task.EventTask;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SessionInfo;
import com.xiaomi.onetrack.util.StorageChecker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The analytics uploader's way in: {@link #createInstance} starts it, {@link #track} queues an event.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";

    private final Configuration configuration;
    private final SessionInfo sessionInfo;
    /**
     * Volatile so a change made on one thread is seen by track on others; it starts false, so
     * events are dropped until the host app accepts.
     */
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

    private OneTrack(Configuration configuration, SessionInfo sessionInfo) {
        this.configuration = configuration;
        this.sessionInfo = sessionInfo;
    }

    /**
     * Starts the uploader: the context first, then the event database (with its purge and upload triggers), the
     * URL-ping store, the global config fetch, the broadcast receivers and the upload manager.
     */
    public static OneTrack createInstance(Context context, Configuration configuration) {
        // AppContext goes first because every later step takes the application context it stores
        // rather than the caller's, which may be an Activity.
        AppContext.init(context, configuration);
        Context appContext = AppContext.getContext();
        EventDatabase.init(appContext);
        Logger2.info(TAG, "event database started");
        EventStore.initialize(appContext);
        Logger2.info(TAG, "URL-ping store started");
        ConfigManager.startFetch();
        Logger2.info(TAG, "global config fetch started");
        ReceiverRegistry.init(appContext);
        UploadManager.getInstance();
        Logger2.info(TAG, "receivers and upload manager started; created for app " + configuration.getAppId()
                + " in mode " + configuration.getMode().getType());
        // The session info is built from the application package and shared by every track call on
        // this instance.
        return new OneTrack(configuration, new SessionInfo(appContext.getPackageName()));
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        StorageChecker.networkAccessEnabled = enable;
    }

    public static void setDebugMode(boolean debug) {
        Logger2.debugEnabled = debug;
    }

    /**
     * While true, track on any instance drops each event before building it.
     */
    public static void setDisable(boolean disable) {
        StorageChecker.disabled = disable;
    }

    public static void setTestMode(boolean test) {
        StorageChecker.testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    /**
     * Builds the common event JSON, adds the properties, and queues the event through an EventTask into the event
     * database; the event's own config is synced alongside.
     */
    public void track(String eventName, Map<String, Object> properties) {
        // Both checks come before any JSON is built, so a dropped event is only logged: nothing is
        // queued and no config sync is asked for.
        if (StorageChecker.disabled || !privacyPolicyAccepted) {
            Logger2.info(TAG, "event " + eventName + " dropped: disabled " + StorageChecker.disabled
                    + ", privacy policy accepted " + privacyPolicyAccepted);
            return;
        }
        try {
            JSONObject event = EventPayload.buildEventJson(eventName, configuration, null, sessionInfo, false, false);
            // Properties are put after the common fields, so a property whose key equals a common
            // field replaces it; for example "pay" with {"amount": 6} gives the common fields plus
            // "amount":6.
            if (properties != null) {
                for (Map.Entry<String, Object> property : properties.entrySet()) {
                    // JSONObject.wrap returns null for a value it cannot convert, and put with a
                    // null value removes the key, so such a property is left out; a null key
                    // throws JSONException and the whole event is dropped by the catch below.
                    event.put(property.getKey(), JSONObject.wrap(property.getValue()));
                }
            }
            EventTask task = new EventTask(eventName, AppContext.getContext().getPackageName(),
                    configuration.getAppId(), event.toString());
            // The insert is queued, not done on the caller's thread; the sync comes after it, so
            // it runs only for events that were built.
            EventDatabase.getInstance().enqueueInsert(task);
            Logger2.info(TAG, "event " + eventName + " queued: " + event);
            ConfigSync.submitTask(eventName);
        } catch (JSONException e) {
            // Only JSON errors are caught here; the event is lost and no sync is requested.
            Logger2.error(TAG, "event " + eventName + " not built", e);
        }
    }
}
