/*
 * Sends GET and POST requests over HttpURLConnection and wraps each outcome in a Response holding
 * a status code and UTF-8 body text. Both fetch and post go through request, which picks POST only
 * when a body is given. A non-200 status gives that code with an empty body. An IOException or
 * runtime exception is logged and gives code -1 with an empty body, so callers never get an
 * exception and must check the code to tell a failure from an empty answer.
 */
package sdk.core.common.base.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sdk.core.common.base.util.Logger2;

/**
 * GET and POST requests to the layer's servers. A request that fails (no server, no network, an error status) gives an
 * empty body.
 */
public class HttpManager {
    public static class Response {
        private final int code;
        private final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }

    public Response fetch(String url) {
        return request(url, null);
    }

    /** POSTs the form-encoded body. */
    public Response post(String url, String body) {
        return request(url, body);
    }

    /**
     * A null postBody leaves the connection on its default GET; any non-null body, even an empty
     * one, makes the request a POST.
     */
    private Response request(String url, String postBody) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (java.io.OutputStream out = connection.getOutputStream()) {
                    out.write(postBody.getBytes("UTF-8"));
                }
            }
            // This call sends the request and waits for the status line, bounded by the 10-second
            // timeouts set above.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new Response(code, "");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the body in 4 KB chunks until the stream reports its end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new Response(code, body.toString("UTF-8"));
        } catch (IOException | RuntimeException e) {
            Logger2.logError("HttpManager", "request to \"" + url + "\" failed: " + e);
            return new Response(-1, "");
        } finally {
            // The connection stays null when building the URL or opening the connection fails, so
            // disconnect runs only on an opened connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
