/*
 * Reads cellular state from Android system services and follows HTTP redirects by hand.
 * getNetworkTypeName reports the mobile network type as text. For type 13 on API 29 and later it
 * may replace that with the code from getSignalErrorCode, which checks the ServiceState of the
 * default data subscription (from getDefaultDataSubId) with containsKeyword. followRedirects
 * reconnects to each redirect target with the original timeouts and request properties, up to a
 * configured limit, and reports the outcome through ReportManager. isNetworkConnected is a
 * separate check of the active network.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil
{
    /**
     * Returns 10013 only when phone-state access is allowed and the service-state text matches
     * containsKeyword; in every other case, including any thrown error, errorCode comes back
     * unchanged.
     */
    public static int getSignalErrorCode(Context context, int errorCode)
    {
        if (AppContextHolder.getInstance().getPrivacyConfig().isPhoneStateAllowed())
        {
            try
            {
                ServiceState serviceStateByIndex;
                // The TelephonyManager comes from a service name decrypted at run time; a failed
                // lookup or cast falls into the outer catch and returns errorCode.
                TelephonyManager systemService = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 110));
                int defaultDataSubId = getDefaultDataSubId();
                ServiceState serviceState = null;

                // Without a default data subscription only the plain service state is read
                if (defaultDataSubId != -1)
                {
                    try
                    {
                        // The per-subscription getter is found by reflection with one int
                        // parameter; if it is missing, throws or returns null, the plain
                        // getServiceState below is used instead.
                        Method serviceStateGetter = TelephonyManager.class.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 1), Integer.TYPE);
                        serviceStateGetter.setAccessible(true);
                        serviceStateByIndex = (ServiceState) serviceStateGetter.invoke(systemService, defaultDataSubId);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                        serviceStateByIndex = null;
                    }
                    if (serviceStateByIndex != null)
                    {
                        serviceState = serviceStateByIndex;
                    }
                    else
                    {
                        serviceState = systemService.getServiceState();
                    }
                }
                else
                {
                    serviceState = systemService.getServiceState();
                }
                // The keyword test runs on ServiceState.toString(), so it depends on the text form
                // the platform gives that object.
                if (serviceState != null && containsKeyword(serviceState.toString()))
                {
                    return 10013;
                }
            }
            catch (Throwable th)
            {
                th.printStackTrace();
                return errorCode;
            }
        }
        return errorCode;
    }

    public static String getNetworkTypeName()
    {
        Context applicationContext = AppContextHolder.getInstance().getContext();
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) applicationContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 93))).getActiveNetworkInfo();
            // Only mobile networks (ConnectivityManager.TYPE_MOBILE is 0) get a type; no active
            // network or any other transport gives null.
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
                return null;
            }
            int networkType = ((TelephonyManager) applicationContext.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 68))).getNetworkType();
            // 0 is TelephonyManager.NETWORK_TYPE_UNKNOWN, so the subtype of the active NetworkInfo
            // is tried; 13 below is NETWORK_TYPE_LTE.
            if (networkType == 0) {
                networkType = activeNetworkInfo.getSubtype();
            }
            if (networkType == 13) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // The config switch defaults to 1. Example: type 13 on API 29 with the default
                    // gives "10013" when the keyword check hits, else "13".
                    if (AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 85), 1) == 1) {
                        return String.valueOf(getSignalErrorCode(applicationContext, networkType));
                    }
                }
            }
            // Every other type is returned as its decimal text, e.g. 3 becomes "3"; any exception
            // above gives null.
            return "" + networkType;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for null input; otherwise returns a connected connection whose response code is
     * not a redirect, or throws IOException.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException
    {
        if (conn == null)
        {
            return null;
        }
        // With the default of 3, three redirects are followed; a fourth redirect response ends the
        // loop with dstCount 4 and leads to the exception below.
        int maxRedirects = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 73), 3);
        int dstCount = 0;
        int connectTimeout = conn.getConnectTimeout();
        int readTimeout = conn.getReadTimeout();
        // Timeouts and request properties are captured from the original connection before
        // connect, since HttpURLConnection rejects reading request properties once connected.
        Map<String, List<String>> requestProperties = conn.getRequestProperties();
        HttpURLConnection finalConn = conn;
        while (true) {
            if (dstCount > maxRedirects) {
                break;
            }
            finalConn.connect();
            int responseCode;
            try {
                responseCode = finalConn.getResponseCode();
            } catch (IndexOutOfBoundsException e) {
                IOException iO = new IOException(e.getMessage());
                throw iO;
            }
            if (!isRedirectCode(responseCode)) {
                break;
            }
            String newUrl = finalConn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 138));
            finalConn.disconnect();
            // Each hop disconnects the previous connection, then opens a fresh one and copies the
            // timeouts and every value of every original request property.
            finalConn = (HttpURLConnection) new URL(newUrl).openConnection();
            finalConn.setConnectTimeout(connectTimeout);
            finalConn.setReadTimeout(readTimeout);
            if (requestProperties != null) {
                for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    if (value != null && !value.isEmpty()) {
                        for (String item : value) {
                            finalConn.addRequestProperty(key, item);
                        }
                    }
                }
            }
            dstCount++;
        }

        // Reports event 100322 with the limit and throws; the message names the URL of the last
        // connection opened, which was never connected.
        if (dstCount > maxRedirects) {
            ReportManager.report(100322, null, Integer.valueOf(maxRedirects));
            StringBuilder message = new StringBuilder();
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 185));
            message.append(maxRedirects);
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            message.append(finalConn.getURL());
            throw new IOException(message.toString());
        } else {
            // Only when at least one redirect happened is event 100342 sent, with the hop count
            // and the starting and final URLs.
            if (dstCount > 0) {
                ReportParams reportParams = new ReportParams();
                String beforeUrl = conn.getURL().toString();
                reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 95), beforeUrl);
                String finalUrl = finalConn.getURL().toString();
                reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 7), finalUrl);
                ReportManager.report(100342, null, Integer.valueOf(dstCount), reportParams);
            }
            return finalConn;
        }
    }



    public static int getDefaultDataSubId() {
        // Below API 24 SubscriptionManager.getDefaultDataSubscriptionId does not exist, so -1 is
        // returned, which getSignalErrorCode treats as having no subscription.
        if (Build.VERSION.SDK_INT < 24) {
            return -1;
        }
        int defaultId = SubscriptionManager.getDefaultDataSubscriptionId();
        return defaultId;
    }

    public static boolean containsKeyword(String str)
    {
        // Null or empty text never matches; otherwise either of the two decrypted substrings is
        // enough.
        return !TextUtils.isEmpty(str) && (str.contains(Base64DecryptUtils.decrypt(new byte[]{}, 81)) || str.contains(Base64DecryptUtils.decrypt(new byte[]{}, 237)));
    }

    public static boolean isRedirectCode(int responseCode)
    {
        // Only 302, 301 and 303 count as redirects; 307 and 308 responses are returned as final.
        return responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }

    public static boolean isNetworkConnected(Context context)
    {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 20));
            if (cm != null) {
                try {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // Requires both isConnected and state CONNECTED; a null context, a missing
                    // service or any thrown error gives false.
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                    }
                } catch (Throwable th) {
                }
            }
        }
        return isConnected;
    }
}
