/*
 * Stand-in for the outside account server (a sign-in service) that the register screen posts to. It listens on
 * this machine at the address of the app's setting account_server and answers a register request from its
 * input: a new user name is registered (code 0) and kept while it runs; an empty or already registered user name
 * is refused with a message.
 */
package app.sdk.account.server;

import android.net.Uri;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer {
    private static final String TAG = "AccountServer";
    private static final Set<String> USERS = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    /** Starts listening at the address (http://localhost:PORT/PATH) once; a port in use is logged. */
    public static synchronized void start(String address) {
        if (server != null || address.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(address);
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext(uri.getPath(), AccountServer::register);
            server.start();
            Log.i(TAG, "listening at " + address);
        } catch (IOException e) {
            Log.w(TAG, "can't listen at " + address + ": " + e);
        }
    }

    private static void register(HttpExchange exchange) throws IOException {
        String user = Uri.parse("?" + read(exchange.getRequestBody())).getQueryParameter("user");
        JSONObject answer = new JSONObject();
        try {
            if (user == null || user.trim().isEmpty()) {
                answer.put("code", 1).put("message", "user name is empty").put("register", 0);
            } else if (!USERS.add(user)) {
                answer.put("code", 2).put("message", "user name " + user + " is already registered")
                        .put("register", 0);
            } else {
                answer.put("code", 0).put("message", "registered").put("register", 1);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Log.i(TAG, "register " + user + ": " + answer);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
