/*
 * Builds the ad server URL from the configured server address, the placement and the query
 * parameters, runs it through the HTTP loader, and reads the whole response body as UTF-8 into an
 * AdEvent2 together with the status code. A lazily created shared instance holds the single
 * loader. sendRequest turns an AdRequest's kind and tag into parameters for queryRaw.
 */
package app.net;

import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.core.sdk.ad.lib.net.http.HttpResult;
import app.core.sdk.ad.lib.net.http.UrlConnectionLoader;
import app.core.sdk.ad.lib.util.io.StreamUtils;
import http.AdRequest;

/**
 * Asks the ad server for a placement's ads, over the ad layer's HTTP loader: GET {server}/ads/{placement} with
 * the request's parameters.
 */
public final class RequestClient {
    private static RequestClient handle;
    private final UrlConnectionLoader loader = new UrlConnectionLoader();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RequestClient getHandle() {
        if (handle == null) {
            handle = new RequestClient();
        }
        return handle;
    }

    public AdEvent2 queryRaw(String placementId, Map<String, String> params) {
        Uri.Builder url = Uri.parse(AppContext.server).buildUpon().appendPath("ads").appendPath(placementId);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        // A null result means no answer came, and the caller gets an empty AdEvent2 with status 0.
        HttpResult result = loader.load(HttpRequest.a(url.build().toString()));
        if (result == null) {
            return new AdEvent2();
        }
        InputStream stream = result.getStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read returns -1 or 0. A null stream leaves the body empty
            // but keeps the status.
            for (int n; stream != null && (n = stream.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new AdEvent2(result.getStatusCode(), body.toString("UTF-8"));
        } catch (IOException e) {
            // A read failure keeps the status code but drops any partial body.
            return new AdEvent2(result.getStatusCode(), "");
        } finally {
            StreamUtils.closeQuietly(stream);
        }
    }

    public AdEvent2 sendRequest(String placementId, AdRequest request) {
        // Map.of throws on a null value, so kind must be set. tag goes through String.valueOf, so
        // a null tag is sent as "null".
        return queryRaw(placementId, Map.of("kind", request.kind.kind, "tag", String.valueOf(request.tag)));
    }
}
