package com.xiaomi.onetrack.api;

/**
 * One event as another app or plug-in hands it in: its name, time, user and the app it belongs to.
 */
public class EventRequest {
    private final String eventName;
    private final long eventTime;
    private final String userId;
    private final String userToken;
    private final String appId;
    private final String channel;

    public EventRequest(String eventName, long eventTime, String userId, String userToken, String appId, String channel) {
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.userId = userId;
        this.userToken = userToken;
        this.appId = appId;
        this.channel = channel;
    }

    public String getEventName() {
        return eventName;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
