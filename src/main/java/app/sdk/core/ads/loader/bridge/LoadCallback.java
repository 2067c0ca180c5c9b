package app.sdk.core.ads.loader.bridge;

/**
 * Told about an ad load the bridge started; the bridge passes one with no overrides.
 */
public interface LoadCallback {
}
