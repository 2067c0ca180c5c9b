/*
 * Sends HTTP requests with a 10 s connect timeout and a 15 s read timeout, and returns the
 * response body as a String, or null when the request fails. postBytes writes a raw byte body and
 * sets headers that carry a device id, the current time, the network type and app info. postParams
 * and get go through doRequest, which turns a parameter map into an encoded query with buildQuery
 * and can append a digest from signParams. isReachable probes a URL and follows redirects by hand.
 * Every method is static, and the only state they share is constant strings such as TAG.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.security.DeviceIdProvider;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {
    private static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 124);
    /**
     * The request code passes the literal 10000 rather than this constant, so changing the
     * constant alone leaves the real timeout unchanged.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    private static final String HEADER_NAME_I = HexDecryptUtils.decrypt(new byte[]{}, 214);
    private static final String HEADER_NAME_J = HexDecryptUtils.decrypt(new byte[]{}, 239);
    private static final String HEADER_NAME_K = Base64DecryptUtils.decrypt(new byte[]{}, 183);
    private static final String HEADER_NAME_L = HexDecryptUtils.decrypt(new byte[]{}, 227);
    private static final String HEADER_NAME_M = Base64DecryptUtils.decrypt(new byte[]{}, 109);
    private static final String HEADER_NAME_N = HexDecryptUtils.decrypt(new byte[]{}, 244);
    /**
     * isReachable uses the literal 3 as its hop limit, so this constant does not drive that loop.
     */
    private static final int MAX_REDIRECTS = 3;
    public static final int READ_TIMEOUT = 15000;
    public static final String CONST_C = HexDecryptUtils.decrypt(new byte[]{}, 11);
    public static final String CONST_D = HexDecryptUtils.decrypt(new byte[]{}, 137);
    public static final String CONST_E = Base64DecryptUtils.decrypt(new byte[]{}, 208);
    public static final String CONST_F = HexDecryptUtils.decrypt(new byte[]{}, 198);
    public static final String CONST_G = Base64DecryptUtils.decrypt(new byte[]{}, 119);

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private HttpUtil() {
    }

    /**
     * The response is decoded with a fixed charset and the status code is only logged. A null data
     * array throws before the try block; any other IOException, including a malformed URL or an
     * error status, is logged and gives null.
     */
    public static String postBytes(String url, byte[] data) throws IOException {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 236) + url + Base64DecryptUtils.decrypt(new byte[]{}, 29) + data.length);
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 127));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 205));
            // The second element of getIds() is the id sent in a header, and it is also written to
            // the debug log below.
            String deviceId = DeviceIdProvider.getInstance().getIds()[1];
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 69), deviceId);
            // The timestamp is milliseconds since the epoch, taken when the request is built.
            httpURLConnection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 232), Long.toString(System.currentTimeMillis()));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 8), NetworkUtils.getNetType(AppContext.getContext()).toString());
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 151), AppContext.getAppInfo());
            httpURLConnection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 22));
            StringBuilder sb = new StringBuilder();
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 157));
            sb.append(deviceId);
            Logger2.debug(TAG, sb.toString());
            // getOutputStream opens the connection, so every setRequestProperty call must come
            // before it, or HttpURLConnection throws IllegalStateException.
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data, 0, data.length);
            outputStream.flush();
            int responseCode = httpURLConnection.getResponseCode();
            // For status codes of 400 and above, HttpURLConnection throws from getInputStream, so
            // those responses reach the catch block and return null.
            inputStream = httpURLConnection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(inputStream);
            Logger2.debug(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 138), new Object[]{url, Integer.valueOf(responseCode)}));
            return new String(responseBytes, HexDecryptUtils.decrypt(new byte[]{}, 3));
        } catch (IOException e) {
            Logger2.error(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 188), new Object[]{url, e.getMessage()}));
            return null;
        } finally {
            // This runs on both the success path and the null-returning error path: streams are
            // closed before the connection is dropped.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnect(httpURLConnection);
        }
    }

    public static String postParams(String url, Map<String, String> params) throws IOException {
        // Signing is on by default.
        return postParams(url, params, true);
    }

    public static String postParams(String url, Map<String, String> params, boolean sign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 110), url, params, sign);
    }

    /**
     * An empty or null URL returns true without any network call.
     */
    public static boolean isReachable(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 169));
            return true;
        }
        // These locals carry state across loop passes: the URL to try next, the last connection
        // (needed to read the redirect target) and the last status code.
        String currentUrl = url;
        HttpURLConnection httpURLConnection = null;
        boolean reachable = false;
        int redirectCount = 0;
        int responseCode = 0;
        try {
            // Redirects are followed by hand, at most three hops; a 5xx answer counts as unreachable.
            while (true) {
                // The check comes before the next hop. Four 3xx answers in a row cost four
                // requests, and the fifth pass returns true without a fifth request.
                if (redirectCount >= 3) {
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 124));
                    reachable = true;
                    break;
                }
                // On the first pass responseCode is still 0, so this is skipped. Later passes read
                // the next URL from a header of the previous 3xx connection. If that header is
                // missing, new URL(null) throws MalformedURLException, which the generic catch
                // turns into false.
                if (responseCode / 100 == 3) {
                    redirectCount++;
                    currentUrl = httpURLConnection.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 147));
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 87) + currentUrl);
                }
                httpURLConnection = (HttpURLConnection) new URL(currentUrl).openConnection();
                // Automatic redirects are switched off so each 3xx reaches this loop and counts
                // toward the hop limit.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 91));
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(15000);
                responseCode = httpURLConnection.getResponseCode();
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 42) + currentUrl + Base64DecryptUtils.decrypt(new byte[]{}, 251) + responseCode);
                // Any status other than 3xx or 5xx counts as reachable. For example, 200 or 404
                // gives true, while 503 falls through to the break below with false.
                if (responseCode / 100 != 5 && responseCode / 100 != 3) {
                    reachable = true;
                    break;
                }
                if (responseCode / 100 != 3) {
                    break;
                }
            }
        } catch (ProtocolException e) {
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 152))) {
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 103));
                reachable = true;
            }
        } catch (Exception e2) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 250) + e2.getMessage());
        } finally {
            try {
                // Only the most recent connection is disconnected here.
                IoUtils.disconnect(httpURLConnection);
            } catch (Exception ignored) {
            }
        }
        return reachable;
    }

    public static String get(String url) throws IOException {
        // With null params no query is built, so the URL is sent unchanged.
        return get(url, (Map<String, String>) null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        // Signing is on by default when params are given.
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 138), url, params, sign);
    }

    /**
     * The method argument is compared against constant strings, not handed straight to
     * HttpURLConnection. If no branch matches, the connection keeps its default method, GET.
     * Returns null on any exception, including runtime ones.
     */
    private static String doRequest(String method, String url, Map<String, String> params, boolean sign) {
        String requestUrl = url;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // With null params, query stays null, so neither the URL branch nor the body branch
            // below uses it.
            String query = params == null ? null : buildQuery(params, sign);
            if (Base64DecryptUtils.decrypt(new byte[]{}, 180).equals(method)) {
                if (query != null) {
                    // For this method value the query goes into the URL after a separator, and no
                    // body is written.
                    requestUrl = url + Base64DecryptUtils.decrypt(new byte[]{}, 68) + query;
                }
            }
            httpURLConnection = (HttpURLConnection) new URL(requestUrl).openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(15000);
            if (Base64DecryptUtils.decrypt(new byte[]{}, 115).equals(method)) {
                httpURLConnection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 46));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 177).equals(method) && query != null) {
                httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 7));
                httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 200));
                // setDoOutput must be set before getOutputStream, or writing the body fails.
                httpURLConnection.setDoOutput(true);
                byte[] bytes = query.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 190));
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            inputStream = httpURLConnection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(inputStream);
            // The original url is logged rather than requestUrl, so query values stay out of the
            // log.
            Logger2.debug(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 158), new Object[]{url, Integer.valueOf(responseCode)}));
            return new String(responseBytes, HexDecryptUtils.decrypt(new byte[]{}, 54));
        } catch (Exception e) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 35), e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnect(httpURLConnection);
        }
    }

    /**
     * Entries with a null or empty key are skipped, and a null value is replaced by a constant
     * string before encoding. Pairs follow the map's own iteration order; this does not change the
     * signature, because signParams sorts the keys itself.
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (sb.length() > 0) {
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 95));
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 187)));
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 48));
                    sb.append(URLEncoder.encode(entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 168) : entry.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 175)));
                }
            }
            // The signature is computed from the raw, unencoded values and added as one more
            // encoded pair.
            if (sign) {
                String signature = signParams(params);
                // The separator is added only if an earlier pair exists, so an empty map yields
                // just the signature pair.
                if (sb.length() > 0) {
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 50));
                }
                sb.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 234)));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 19));
                sb.append(URLEncoder.encode(signature, HexDecryptUtils.decrypt(new byte[]{}, 59)));
            }
        } catch (UnsupportedEncodingException ignored) {
            Logger2.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 198));
        }
        return sb.toString();
    }

    /**
     * Keys are sorted in natural String order and each key is followed directly by its value, with
     * no separator. Empty keys are skipped, and a null value appends "null", unlike buildQuery's
     * substitute. A fixed suffix is added, then the whole string is hex-digested. For example,
     * {b=2, a=1} digests "a1b2" plus the suffix; null params digest the suffix alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            ArrayList keys = new ArrayList(params.keySet());
            // A null key makes this sort throw NullPointerException; called from doRequest, that
            // ends as a null result.
            Collections.sort(keys);
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (!TextUtils.isEmpty(key)) {
                    sb.append(key);
                    sb.append(params.get(key));
                }
            }
        }
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 186));
        return DigestUtils.digestStringToHex(sb.toString());
    }
}
