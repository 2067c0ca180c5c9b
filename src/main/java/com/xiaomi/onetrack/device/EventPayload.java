/*
 * Assembles analytics events: an EventPayload holds one event's name, category, source, priority,
 * properties and times, and is filled either through setters or through its Builder. The static
 * buildEventJson overloads produce the JSON for an event, made of device, network, SDK, session
 * and identity data collected from AppContext, DeviceUtil, StorageChecker, NetworkUtils,
 * SyncTimeUtils and the Configuration. Both overloads share one layout: identifiers and user or
 * session fields are written only when realTime is false, and the common device and SDK fields
 * come after them. All keys come from the EventKeys table.
 */
package com.xiaomi.onetrack.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventRequest;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SessionInfo;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.StorageChecker;
import com.xiaomi.onetrack.util.StringUtils;
import com.xiaomi.onetrack.util.SyncTimeUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    /**
     * The three type codes run 0, 1 and 2, each one higher than the one before; EventTask uses
     * TYPE_INSTANT as its priority fallback.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_INSTANT = TYPE_DEFAULT + 1;
    public static final int TYPE_DEFERRED = TYPE_INSTANT + 1;
    private static final String TAG = null;
    /**
     * Holds whatever value was set; this class never assigns it from the clock, unlike timestamp
     * in EventTask.
     */
    private long time;
    private String eventName;
    private String eventCategory;
    private String eventSource;
    private int priority;
    /**
     * Must contain both decoded keys checked in isValid before the payload is treated as valid.
     */
    private JSONObject properties;
    private long timestamp;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return this.time;
    }

    public String getEventName() {
        return this.eventName;
    }
    public String getEventCategory() {
        return this.eventCategory;
    }

    public String getEventSource() {
        return this.eventSource;
    }

    public int getPriority() {
        return this.priority;
    }

    public JSONObject getProperties() {
        return this.properties;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * True only if properties is non-null and has both decoded keys, and the event name and
     * category are both non-empty. For example, a payload with a name but an empty category
     * returns false. Any exception thrown during the check is logged and also yields false.
     */
    public boolean isValid() {
        try {
            return properties != null && properties.has(Base64DecryptUtils.decrypt(new byte[]{}, 203))
                    && properties.has(Base64DecryptUtils.decrypt(new byte[]{}, 210))
                    && !TextUtils.isEmpty(this.eventName)
                    && !TextUtils.isEmpty(this.eventCategory);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 28), e);
        }
        return false;
    }

    public EventPayload() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    /**
     * Builder.build() is the only caller. It copies every builder field through the static
     * extractors, so later changes to the builder do not affect this payload.
     */
    private EventPayload(Builder builder) {
        this.time = Builder.extractTime(builder);
        this.eventName = Builder.extractEventName(builder);
        this.eventCategory = Builder.extractEventCategory(builder);
        this.eventSource = Builder.extractEventSource(builder);
        this.priority = Builder.extractPriority(builder);
        this.properties = Builder.extractProperties(builder);
        this.timestamp = Builder.extractTimestamp(builder);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Table of JSON key names used by buildEventJson. Each key is decoded once, when this class is
     * first loaded.
     */
    public static class EventKeys {
        public static String eventName = Base64DecryptUtils.decrypt(new byte[]{}, 22);
        public static String imei = HexDecryptUtils.decrypt(new byte[]{}, 62);
        public static String oaid = Base64DecryptUtils.decrypt(new byte[]{}, 120);
        public static String deviceId = Base64DecryptUtils.decrypt(new byte[]{}, 161);
        public static String recommendId = Base64DecryptUtils.decrypt(new byte[]{}, 114);
        public static String appVersion = Base64DecryptUtils.decrypt(new byte[]{}, 151);
        public static String sessionId = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        public static String deviceModel = Base64DecryptUtils.decrypt(new byte[]{}, 117);
        public static String osVersion = HexDecryptUtils.decrypt(new byte[]{}, 140);
        public static String sdkType = Base64DecryptUtils.decrypt(new byte[]{}, 180);
        public static String romVersion = HexDecryptUtils.decrypt(new byte[]{}, 254);
        public static String region = HexDecryptUtils.decrypt(new byte[]{}, 122);
        public static String language = Base64DecryptUtils.decrypt(new byte[]{}, 91);
        public static String appId = Base64DecryptUtils.decrypt(new byte[]{}, 176);
        public static String sdkVersionCode = HexDecryptUtils.decrypt(new byte[]{}, 245);
        public static String sdkVersionName = HexDecryptUtils.decrypt(new byte[]{}, 83);
        public static String channel = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        public static String eventTime = Base64DecryptUtils.decrypt(new byte[]{}, 196);
        public static String networkType = Base64DecryptUtils.decrypt(new byte[]{}, 138);
        public static String clientInfo = HexDecryptUtils.decrypt(new byte[]{}, 19);
        public static String carrier = Base64DecryptUtils.decrypt(new byte[]{}, 72);
        public static String pluginId = HexDecryptUtils.decrypt(new byte[]{}, 31);
        public static String eventType = HexDecryptUtils.decrypt(new byte[]{}, 156);
        public static String userId = HexDecryptUtils.decrypt(new byte[]{}, 245);
        public static String userToken = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        public static String isInternational = Base64DecryptUtils.decrypt(new byte[]{}, 79);
        public static String mode = HexDecryptUtils.decrypt(new byte[]{}, 22);
        public static String userAgent = HexDecryptUtils.decrypt(new byte[]{},
                33);
        public static String debugMode = Base64DecryptUtils.decrypt(new byte[]{}, 226);
        public static String sessionSource = HexDecryptUtils.decrypt(new byte[]{}, 4);
        public static String screenSize = HexDecryptUtils.decrypt(new byte[]{}, 122);
        public static String isAdEvent = Base64DecryptUtils.decrypt(new byte[]{}, 102);
        public static String isNonRealtime = HexDecryptUtils.decrypt(new byte[]{}, 252);
        public static String extraInfo = Base64DecryptUtils.decrypt(new byte[]{}, 149);

        public static String buildTag = HexDecryptUtils.decrypt(new byte[]{}, 95);
    }

    /**
     * Chained setters each return this builder; any field left unset keeps the Java default of 0
     * or null.
     */
    public static class Builder {
        private long time;
        private String eventName;
        private String eventCategory;
        private String eventSource;
        private int priority;
        private JSONObject properties;
        private long timestamp;

        /**
         * Static accessors that EventPayload's private constructor uses to read the builder's
         * private fields.
         */
        public static long extractTime(Builder builder) {
            return builder.time;
        }

        public static String extractEventName(Builder builder) {
            return builder.eventName;
        }

        public static String extractEventCategory(Builder builder) {
            return builder.eventCategory;
        }

        public static String extractEventSource(Builder builder) {
            return builder.eventSource;
        }

        public static int extractPriority(Builder builder) {
            return builder.priority;
        }

        public static JSONObject extractProperties(Builder builder) {
            return builder.properties;
        }

        public static long extractTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setEventCategory(String eventCategory) {
            this.eventCategory = eventCategory;
            return this;
        }

        public Builder setEventSource(String eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setProperties(JSONObject properties) {
            this.properties = properties;
            return this;
        }

        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    /**
     * Passes an empty pluginId, so putPluginId falls back to configuration.getPluginId().
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook hook,
                                            SessionInfo sessionInfo, boolean realTime, boolean isAdEvent) throws JSONException {
        return buildEventJson(eventName, configuration, hook, "", sessionInfo, realTime, isAdEvent);
    }

    /**
     * Builds the event JSON from the supplied configuration and the current device state. The
     * event time is the clock at the moment of building, and sessionInfo must not be null because
     * its source is always read.
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook hook, String pluginId,
                                            SessionInfo sessionInfo, boolean realTime, boolean isAdEvent) throws JSONException {
        JSONObject eventJson = new JSONObject();

        Context context = AppContext.getContext();
        eventJson.put(EventKeys.eventName, eventName);

        // Device and user identifiers
        if (!realTime) {
            // A stored international override, when present, takes precedence over the
            // configuration's flag.
            boolean isInternational = StorageChecker.hasInternationalOverride()
                    ? StorageChecker.getInternationalOverride() : configuration.isInternational();
            if (isInternational) {
                // International path: only the recommend id may be added, and only when a hook
                // exists, the hook reports a recommend event, and the id is non-empty.
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String recommendId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        eventJson.put(EventKeys.recommendId, recommendId);
                    }
                }
            } else {
                // Domestic path: IMEI and OAID are put without an emptiness check. JSONObject.put
                // with a null value removes the key, so a null identifier leaves that field out.
                String imei = DeviceUtil.getImei(context);
                eventJson.put(EventKeys.imei, imei);


                String oaid = OaidManager.getInstance().getOaid(context);
                eventJson.put(EventKeys.oaid, oaid);
            }
            // Session id, plugin id, user credentials and the international flag belong to the
            // non-realtime block, so realtime events carry none of them.
            eventJson.put(EventKeys.sessionId, SessionManager.getInstance().getSessionId());
            // pluginId
            putPluginId(eventJson, configuration, pluginId);
            // Adds the user id and token only when both are non-empty.
            putSessionInfo(eventJson, context);
            // The value written here is StorageChecker.isInternational(), not the locally resolved
            // override-or-configuration value above.
            eventJson.put(EventKeys.isInternational, StorageChecker.isInternational());
        }

        // Device info
        eventJson.put(EventKeys.deviceModel, DeviceUtil.getDeviceModel());
        // Everything from here on is written whether or not realTime is set.
        eventJson.put(EventKeys.osVersion, DeviceUtil.getOsVersion());
        eventJson.put(EventKeys.sdkType, HexDecryptUtils.decrypt(new byte[]{}, 236));

        eventJson.put(EventKeys.romVersion, StorageChecker.getRomVersion());
        eventJson.put(EventKeys.region, StorageChecker.getRegion());
        eventJson.put(EventKeys.language, StorageChecker.getLanguage());

        // SDK Meta
        eventJson.put(EventKeys.sdkVersionCode, AppContext.getSdkVersionCode());

        // Stamped at build time, so an event built late records the build moment.
        eventJson.put(EventKeys.eventTime, System.currentTimeMillis());
        // Net Info
        eventJson.put(EventKeys.networkType, NetworkUtils.getNetType(context));
        eventJson.put(EventKeys.clientInfo, NetworkUtils.getClientInfo(context).toString());
        eventJson.put(EventKeys.carrier, StorageChecker.getCarrier());

        eventJson.put(EventKeys.eventType, Base64DecryptUtils.decrypt(new byte[]{}, 101));
        // Ad events report the configuration's ad app id in the same appId key; all other events
        // report the regular app id.
        if (isAdEvent) {
            eventJson.put(EventKeys.appId, configuration.getAdEventAppId());
        } else {
            eventJson.put(EventKeys.appId, configuration.getAppId());
        }
        eventJson.put(EventKeys.isAdEvent, isAdEvent);
        eventJson.put(EventKeys.sdkVersionName, AppContext.getSdkVersionName());
        // An empty or null configured channel is replaced by a decoded default.
        String channelName = !TextUtils.isEmpty(configuration.getChannel())
                ? configuration.getChannel() : HexDecryptUtils.decrypt(new byte[]{}, 93);
        eventJson.put(EventKeys.channel, channelName);

        // A null mode falls back to OneTrack.Mode.APP.
        String modeType = null == configuration.getMode() ? OneTrack.Mode.APP.getType() : configuration.getMode().getType();
        eventJson.put(EventKeys.mode, modeType);
        eventJson.put(EventKeys.userAgent, StringUtils.toUserAgent(SyncTimeUtils.getUserAgent()));

        // The debug key is added only while debug logging is on; it is never written as false.
        if (Logger2.debugEnabled) {
            eventJson.put(EventKeys.debugMode, true);
        }
        // Throws NullPointerException if sessionInfo is null, because its source is read
        // unconditionally.
        eventJson.put(EventKeys.sessionSource, sessionInfo.getSource());
        eventJson.put(EventKeys.screenSize, DeviceUtil.getScreenSize());
        // The isNonRealtime key stores the realTime argument as given.
        eventJson.put(EventKeys.isNonRealtime, realTime);
        return eventJson;
    }

    /**
     * Builds the same layout from an EventRequest. It takes the event time, app id, channel and
     * user credentials from the request instead of from the clock, configuration or SyncTimeUtils,
     * and it adds a build tag.
     */
    public static JSONObject buildEventJson(EventRequest eventInfo, Configuration configuration, OneTrack.IEventHook hook,
                                            SessionInfo sessionInfo, boolean realTime, boolean isAdEvent) throws JSONException {
        JSONObject eventJson = new JSONObject();
        Context context = AppContext.getContext();
        eventJson.put(EventKeys.eventName, eventInfo.getEventName());

        // Device and user identifiers
        if (!realTime) {
            boolean isInternational = StorageChecker.hasInternationalOverride()
                    ? StorageChecker.getInternationalOverride() : configuration.isInternational();
            if (isInternational) {
                if (hook != null && hook.isRecommendEvent(eventInfo.getEventName())) {
                    String recommendId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        eventJson.put(EventKeys.recommendId, recommendId);
                    }
                }
            } else {
                String imei = DeviceUtil.getImei(context);
                eventJson.put(EventKeys.imei, imei);


                String oaid = OaidManager.getInstance().getOaid(context);
                eventJson.put(EventKeys.oaid, oaid);
            }
            eventJson.put(EventKeys.sessionId, SessionManager.getInstance().getSessionId());
            // Unlike the other overload, the plugin id always comes from configuration.
            eventJson.put(EventKeys.pluginId, configuration.getPluginId());
            // UserId & UserToken Switch
            if (!TextUtils.isEmpty(eventInfo.getUserId()) && !TextUtils.isEmpty(eventInfo.getUserToken())) {
                // Request credentials are written only when both are non-empty, just as
                // putSessionInfo does for the stored session values.
                eventJson.put(EventKeys.userId, eventInfo.getUserId());
                eventJson.put(EventKeys.userToken, eventInfo.getUserToken());
            }

            eventJson.put(EventKeys.isInternational, StorageChecker.isInternational());
        }
        // In this overload the ad flag is recorded, but appId below is always taken from the
        // request, whatever isAdEvent says.
        eventJson.put(EventKeys.isAdEvent, isAdEvent);
        eventJson.put(EventKeys.deviceModel, DeviceUtil.getDeviceModel());
        eventJson.put(EventKeys.osVersion, DeviceUtil.getOsVersion());
        eventJson.put(EventKeys.sdkType,
                Base64DecryptUtils.decrypt(new byte[]{}, 205));

        eventJson.put(EventKeys.romVersion, StorageChecker.getRomVersion());
        eventJson.put(EventKeys.region, StorageChecker.getRegion());
        eventJson.put(EventKeys.language, StorageChecker.getLanguage());

        // SDK Meta
        eventJson.put(EventKeys.sdkVersionCode, AppContext.getSdkVersionCode());

        // Uses the time carried by the request, so queued events keep their original event time.
        eventJson.put(EventKeys.eventTime, eventInfo.getEventTime());
        // Net Info
        eventJson.put(EventKeys.networkType, NetworkUtils.getNetType(context));
        eventJson.put(EventKeys.clientInfo, NetworkUtils.getClientInfo(context).toString());
        eventJson.put(EventKeys.carrier, StorageChecker.getCarrier());

        eventJson.put(EventKeys.eventType, Base64DecryptUtils.decrypt(new byte[]{}, 48));
        eventJson.put(EventKeys.appId, eventInfo.getAppId());
        eventJson.put(EventKeys.sdkVersionName, AppContext.getSdkVersionName());
        // An empty request channel falls back to a decoded default, as in the other overload.
        String channelName = !TextUtils.isEmpty(eventInfo.getChannel())
                ? eventInfo.getChannel() : HexDecryptUtils.decrypt(new byte[]{}, 236);
        eventJson.put(EventKeys.channel, channelName);

        String modeType = null == configuration.getMode() ? OneTrack.Mode.APP.getType() : configuration.getMode().getType();
        eventJson.put(EventKeys.mode, modeType);
        eventJson.put(EventKeys.userAgent, StringUtils.toUserAgent(SyncTimeUtils.getUserAgent()));


        if (Logger2.debugEnabled) {
            eventJson.put(EventKeys.debugMode, true);
        }
        eventJson.put(EventKeys.sessionSource, sessionInfo.getSource());
        eventJson.put(EventKeys.screenSize, DeviceUtil.getScreenSize());
        eventJson.put(EventKeys.isNonRealtime, realTime);
        // This key is written only by the EventRequest overload.
        eventJson.put(EventKeys.buildTag, Base64DecryptUtils.decrypt(new byte[]{}, 142));
        return eventJson;
    }

    /**
     * Writes either both the stored user id and token or neither; if only one is set, no user
     * fields appear.
     */
    private static void putSessionInfo(JSONObject eventJson, Context context) throws JSONException {
        String sessionUserId = SyncTimeUtils.getUserId();
        String sessionUserToken = SyncTimeUtils.getUserToken();
        if (!TextUtils.isEmpty(sessionUserId) && !TextUtils.isEmpty(sessionUserToken)) {
            eventJson.put(EventKeys.userId, sessionUserId);
            eventJson.put(EventKeys.userToken, sessionUserToken);
        }
    }

    /**
     * A non-empty argument overrides the configured plugin id. An empty or null argument writes
     * the configuration's value instead.
     */
    private static void putPluginId(JSONObject eventJson, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            eventJson.put(EventKeys.pluginId, pluginId);
        } else {
            eventJson.put(EventKeys.pluginId, configuration.getPluginId());
        }
    }
}
