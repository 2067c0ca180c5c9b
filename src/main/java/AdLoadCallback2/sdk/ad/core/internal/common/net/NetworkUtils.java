/*
 * Classifies the device's current connection and offers helpers built on that result.
 * getNetworkType reads the connectivity and telephony services into an int, and toNetState maps
 * that int to a NetState. getNetState, isWifi, getNetStateName and isAllowed all build on that
 * pair, and isAllowed checks the state against netType through AdNetType. Separate methods read
 * the first non-loopback IPv4 address, optionally Base64-encoded, and the first five characters of
 * the subscriber id.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {

    // Looks up the state but always reports true.
    public static boolean checkNetState(Context context) {
        // The looked-up state is discarded. Failures inside getNetworkType already yield 0 rather
        // than an exception, so the method returns true in every case.
        getNetState(context);
        return true;
    }

    public static NetState getNetState(Context context) {
        return toNetState(getNetworkType(context));
    }

    public static String getNetStateName(Context context) {
        NetState netState = getNetState(context);
        return netState.name();
    }

    /**
     * With NONE the answer is false whatever netType holds. The other states defer to the matching
     * AdNetType check.
     */
    public static boolean isAllowed(Context context, int netType) {
        NetState netState = getNetState(context);
        if (netState == NetState.NONE) {
            return false;
        }
        if (netState == NetState.WIFI) {
            return AdNetType.isWifiAllowed(netType);
        }
        if (netState == NetState.MN2G) {
            return AdNetType.is2GAllowed(netType);
        }
        if (netState == NetState.MN3G) {
            return AdNetType.is3GAllowed(netType);
        }
        if (netState == NetState.MN4G) {
            return AdNetType.is4GAllowed(netType);
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        NetState netState = getNetState(context);
        return NetState.WIFI.equals(netState);
    }

    /**
     * Maps -1 from getNetworkType to WIFI and groups the listed telephony network-type codes into
     * 2G, 3G and 4G. Any other value, such as 0 or 20, gives NONE.
     */
    public static NetState toNetState(int netState) {
        switch (netState) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetState.MN3G;
            case 13:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    // Returns -1 for an unmetered connection, 0 when not connected, else the telephony network type.
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 254));
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            // A missing active network, or one that is neither connected nor connecting, gives 0,
            // which toNetState turns into NONE.
            if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // From API 16 on, any unmetered network counts as Wi-Fi. Older versions instead
            // compare getType() with 1, the value of ConnectivityManager.TYPE_WIFI.
            if (Build.VERSION.SDK_INT >= 16) {
                if (!manager.isActiveNetworkMetered()) {
                    return -1;
                }
            } else if (netInfo.getType() == 1) {
                return -1;
            }
            // Reached for metered connections, so a metered Wi-Fi network is classified by the
            // telephony network type.
            return ((TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 130))).getNetworkType();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getLocalIp() {
        String ip = null;
        try {
            // Returns the first non-loopback IPv4 address in enumeration order, or null if there
            // is none. An exception, including a null interface enumeration, also gives null.
            Iterator nifaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (nifaces.hasNext()) {
                for (InetAddress address : Collections.list(((NetworkInterface) nifaces.next()).getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        ip = address.getHostAddress();
                        return ip;
                    }
                }
            }
            return ip;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLocalIpBase64() {
        String ip = getLocalIp();
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        String result = "";
        try {
            // Flag 2 is Base64.NO_WRAP, so there is no trailing newline. The bytes use the
            // platform default charset.
            return Base64.encodeToString(ip.getBytes(), 2);
        } catch (Exception e) {
            return result;
        }
    }

    public static String getMccMnc(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 193))).getSubscriberId();
            // Ids that are empty or shorter than five characters give null, and so does any
            // exception, such as a missing permission.
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 5) {
                return imsi.substring(0, 5);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
