package app.core.sdk.ad.lib.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

/**
 * Carries out an HTTP request; null when it could not be made.
 */
public interface HttpLoader {
    HttpResult load(HttpRequest request);
}
