package adsdk.client.base.core.internal.common;

/** What the analytics server accepts. */
public final class HttpResponse {
    private HttpResponse() {
    }

    /** Whether events go under a generated id (GUID): no, under the device's. */
    public static boolean isSupportGuid() {
        return false;
    }
}
