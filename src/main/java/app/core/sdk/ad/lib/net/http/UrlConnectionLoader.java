/*
 * Sends HTTP requests and wraps the replies in HttpResult. load calls adLoader, which opens a
 * connection, copies headers, sets method and timeouts, and for POST writes a form body through
 * writeBody before connecting. On a 301 or 302 reply, load disconnects and runs adLoader once more
 * on the redirect target. A 200 reply yields a body stream, gzip-unwrapped when the encoding
 * matches; other codes yield a null stream. When the class first loads, a static block replaces
 * the process-wide default HTTPS socket factory.
 */
package app.core.sdk.ad.lib.net.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.core.sdk.ad.lib.util.LogUtils;

/**
 * HTTP Connection
 */
public class UrlConnectionLoader implements HttpLoader {

    /**
     * 默认连接的超时时间
     */
    public static final int DEFAULT_TIMEOUT = app.core.sdk.ad.lib.util.NetConfig.BASE_TIMEOUT * 3;


    static {
        // Runs once per class load and changes the JVM-wide default, so any HttpsURLConnection
        // created afterwards without its own factory uses this wrapper. If the SSLContext lookup
        // or init fails, the trace is printed and the platform default stays.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public SSLSocketFactory container;

                {
                    SSLContext context = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[0], 224));
                    // Null key managers, trust managers and random source make the context fall
                    // back to the platform default for each.
                    context.init(null, null, null);
                    this.container = context.getSocketFactory();
                }

                // Each createSocket overload delegates to the wrapped factory and passes the
                // result through enableProtocols, so the change applies whichever overload the
                // connection layer calls.
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    return this.enableProtocols(this.container.createSocket(host, port));
                }

                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    return this.enableProtocols(this.container.createSocket(host, port, localHost, localPort));
                }

                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return this.enableProtocols(this.container.createSocket(host, port));
                }

                public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
                    return this.enableProtocols(this.container.createSocket(host, port, localHost, localPort));
                }

                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    return this.enableProtocols(this.container.createSocket(s, host, port, autoClose));
                }

                public String[] getDefaultCipherSuites() {
                    return this.container.getDefaultCipherSuites();
                }

                public String[] getSupportedCipherSuites() {
                    return this.container.getSupportedCipherSuites();
                }

                // Enables every protocol the socket supports, not only the default-enabled set.
                // Null or non-SSL sockets come back unchanged.
                public final Socket enableProtocols(Socket socket) {
                    if (null != socket && socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
                    }

                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载请求连接统一方法
     * timeout: 连接请求默认时长
     */
    @Override
    public HttpResult load(HttpRequest request) {
        return load(request, DEFAULT_TIMEOUT);
    }

    /**
     * 加载请求连接统一方法
     * timeout: 连接请求默认时长
     *
     * @param timeout 超时程度自定义
     */
    public HttpResult load(HttpRequest request, int timeout) {
        // Any exception returns null instead of a result, whether from a bad URL, a timeout or an
        // I/O failure. Callers must check for null before calling isSuccess.
        try {
            // 请求地址连接
            HttpURLConnection connection = adLoader(request.a(), request, timeout);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // Only one hop is followed: if the second reply is again 301 or 302, that code is
            // returned with a null stream. Headers, method and, for POST, the body are resent to
            // the new target. A missing target header makes new URL throw, ending in the null
            // return.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) { // 301、302 重定向
                String location = connection.getHeaderField(HexDecryptUtils.decrypt(new byte[0], 232));  // 302跳转地址
                connection.disconnect();
                LogUtils.d(Base64DecryptUtils.decrypt(new byte[0], 7), HexDecryptUtils.decrypt(new byte[0], 141) + responseCode + HexDecryptUtils.decrypt(new byte[0], 177) + responseMessage + Base64DecryptUtils.decrypt(new byte[0], 98) + location + Base64DecryptUtils.decrypt(new byte[0], 10));
                connection = adLoader(location, request, timeout);
                responseCode = connection.getResponseCode();
                responseMessage = connection.getResponseMessage();
            }

            // The log text and tag depend on whether the server sent a reason phrase.
            String msg = TextUtils.isEmpty(responseMessage) ? Base64DecryptUtils.decrypt(new byte[0], 83) + responseCode : HexDecryptUtils.decrypt(new byte[0], 212) + responseCode + Base64DecryptUtils.decrypt(new byte[0], 84) + responseMessage;
            String tag = TextUtils.isEmpty(responseMessage) ? Base64DecryptUtils.decrypt(new byte[0], 239) : Base64DecryptUtils.decrypt(new byte[0], 96);
            LogUtils.d(tag, msg);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream stream = connection.getInputStream();
                // The encoding is lower-cased and searched for a decoded marker; only a match
                // wraps the body in GZIPInputStream. The connection stays open because the
                // returned stream reads from it.
                if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                    String encoding = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                    if (!TextUtils.isEmpty(encoding)) {
                        int index = encoding.indexOf(HexDecryptUtils.decrypt(new byte[0], 158));
                        if (index >= 0) {
                            stream = new GZIPInputStream(connection.getInputStream());
                        }
                    }
                }

                return new HttpResult(responseCode, responseMessage, connection.getContentLength(), stream);
            } else {

                return new HttpResult(responseCode, responseMessage, 0L, null);
            }
        } catch (Exception e) {
            LogUtils.e(HexDecryptUtils.decrypt(new byte[0], 232), HexDecryptUtils.decrypt(new byte[0], 76), e);
            return null;
        }
    }

    /**
     * 新建连接库
     *
     * @param url     请求地址,支持302
     * @param request 请求类
     * @param timeout 连接超时时间
     */
    public final HttpURLConnection adLoader(String url, HttpRequest request, int timeout) throws Exception {
        // Headers are applied in list order, and setRequestProperty replaces an earlier value, so
        // a duplicate name keeps its last value.
        URL realUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
        List<NameValue> headers = request.b();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                NameValue header = headers.get(i);
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }

        // Anything other than GET gets the second method string, but only POST has a body written.
        String method = request.d() == HttpRequest.Method.GET ? HexDecryptUtils.decrypt(new byte[0], 77) : Base64DecryptUtils.decrypt(new byte[0], 209);
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // The body must be written before connect() and before any response is read. Opening the
        // output stream already connects, so connect() then has no further effect.
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(connection, request);
        }

        connection.connect();
        return connection;
    }

    /**
     * Request form-data
     */
    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter writer = null;

        try {
            // Output is enabled before the empty check, so a POST without params still goes out
            // with an empty body.
            connection.setDoOutput(true);
            List<NameValue> params = request.f();
            if (null == params || params.size() <= 0) {
                return;
            }

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < params.size(); ++i) {
                NameValue param = params.get(i);
                // Null entries and entries with an empty name or value are skipped silently.
                // NameValue blocks nulls but not empty strings.
                if (null != param && !TextUtils.isEmpty(param.getName()) && !TextUtils.isEmpty(param.getValue())) {
                    // For pairs (a,1) and (b,2) this builds a, separator, 1, joiner, b, separator,
                    // 2, joiner. Names and values are URL-encoded first.
                    builder.append(URLEncoder.encode(param.getName(), HexDecryptUtils.decrypt(new byte[0], 71)));
                    builder.append(Base64DecryptUtils.decrypt(new byte[0], 231));
                    builder.append(URLEncoder.encode(param.getValue(), Base64DecryptUtils.decrypt(new byte[0], 91)));
                    builder.append(HexDecryptUtils.decrypt(new byte[0], 229));
                }
            }

            // Drops the final character, the joiner after the last pair. If every pair was
            // skipped, the builder is empty and an empty body is written.
            if (builder.length() > 0) {
                builder = builder.deleteCharAt(builder.length() - 1);
            }

            // The writer uses the platform default charset, but it only receives URL-encoded ASCII
            // text.
            writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(builder.toString());
            writer.flush();
        } catch (Exception e) {
        } finally {
            // Errors while building or writing the body are swallowed, so adLoader still connects
            // and the response code decides the result. The writer is still null on the early
            // return.
            app.core.sdk.ad.lib.util.io.StreamUtils.closeQuietly(writer);
        }

    }
}
