/*
 * Generic result wrapper that pairs a value with an HTTP error. The static factories build
 * success, failure or mixed results, and isSuccess decides which outcome a caller sees.
 */
package adsdk.core.internal.impl.common.ad.result;

/**
 * Holds a result value, an error, or both.
 */
public class AdEvent2<T> {
    public final T container;
    public final com.miui.zeus.mimo.sdk.server.http.Error error;

    public AdEvent2(T container) {
        // Each single-argument constructor sets the other field to null.
        this(container, null);
    }

    public AdEvent2(com.miui.zeus.mimo.sdk.server.http.Error error) {
        this(null, error);
    }

    public AdEvent2(T container, com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.container = container;
        this.error = error;
    }

    public static <T> AdEvent2<T> failure(com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new AdEvent2<>(error);
    }

    public static <T> AdEvent2<T> success(T container) {
        return new AdEvent2<>(container);
    }

    public static <T> AdEvent2<T> result(T container, com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new AdEvent2<>(container, error);
    }

    public boolean isSuccess() {
        // A value together with an error still counts as failure, and so does a null value with no
        // error.
        return container != null && error == null;
    }

    public T getContainer() {
        return container;
    }

    public com.miui.zeus.mimo.sdk.server.http.Error getError() {
        return error;
    }
}
