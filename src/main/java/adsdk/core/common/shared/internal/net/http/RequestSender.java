/*
 * Opens a URLConnection for the request's URL string, uses one timeout for both connect and read,
 * and copies every header from request.b(). It then wraps the outcome in an AdResponse. HTTP
 * connections use the method from request.c() and are judged by status code. Other URL schemes are
 * read directly and reported as successful with message OK and no tag.
 */
package adsdk.core.common.shared.internal.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import adsdk.core.common.shared.internal.utils.AdLog;
import app.core.sdk.ad.lib.net.http.NameValue;

/** Sends a request and opens its response (HTTP, or a local file URL). */
public class RequestSender {
    /** The response, or null when the request could not be sent. */
    public AdResponse send(HttpRequest request, int timeoutMs) {
        try {
            URLConnection connection = new URL(request.a()).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            for (NameValue header : request.b()) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) connection;
                http.setRequestMethod(request.c());
                int code = http.getResponseCode();
                // Any 2xx counts as success, for example 204; a 304 or 404 counts as failure and
                // carries no body stream.
                boolean ok = code >= 200 && code < 300;
                AdResponse response = new AdResponse(ok, ok ? http.getInputStream() : null,
                        http.getResponseMessage(), http.getHeaderField("ETag"));
                // A successful connection is left open so that the returned stream can still be
                // read.
                if (!ok) {
                    http.disconnect();
                }
                return response;
            }
            return new AdResponse(true, connection.getInputStream(), "OK", null);
        } catch (Exception e) {
            AdLog.log("RequestSender", "request failed: " + request + ": " + e);
            return null;
        }
    }
}
