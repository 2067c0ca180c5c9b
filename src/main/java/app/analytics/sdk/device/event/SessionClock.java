package app.analytics.sdk.device.event;

/**
 * The last time the analytics data recorded.
 */
public final class SessionClock {
    private static final SessionClock INSTANCE = new SessionClock();
    public volatile long timestamp;

    public static SessionClock getInstance() {
        return INSTANCE;
    }
}
