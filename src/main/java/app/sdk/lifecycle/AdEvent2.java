package app.sdk.lifecycle;

/**
 * Told the app id of the social SDK once it is known.
 */
public interface AdEvent2 {
    void onMessage(String appId);
}
