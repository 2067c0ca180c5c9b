/*
 * Sends one HTTP request per execute call through HttpURLConnection and returns the status code
 * with the full body. submit hands the request to a two-thread pool for high priority or a single
 * thread for low priority. It runs execute there and passes the response, or any exception thrown,
 * to the callback on that worker thread.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests with HttpURLConnection, high priority ones on their own threads, and calls back. */
public class NetworkClientImpl implements NetworkClient {
    private static final NetworkClientImpl INSTANCE = new NetworkClientImpl();
    /**
     * Up to two high-priority requests can run at once, while low-priority ones queue behind each
     * other on one thread.
     */
    private final ExecutorService high = Executors.newFixedThreadPool(2);
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static NetworkClientImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void submit(final Request request, Priority priority, final RequestCallback callback) {
        (priority == Priority.High ? high : low).execute(() -> {
            try {
                Response response = execute(request);
                // A null callback is allowed; the response or the failure is then dropped.
                if (callback != null) {
                    callback.onResponse(request, response);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onException(e);
                }
            }
        });
    }

    public static Response execute(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // Connecting and reading each time out after ten seconds, raising an IOException that
            // reaches the caller of execute or, through submit, onException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up read the error stream, so error bodies come back as a Response
            // instead of being thrown; a null error stream gives an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new Response(code, body.toByteArray());
        } finally {
            // Runs whether the request succeeded or threw, releasing the connection once the body
            // has been fully read or the request has failed.
            connection.disconnect();
        }
    }
}
