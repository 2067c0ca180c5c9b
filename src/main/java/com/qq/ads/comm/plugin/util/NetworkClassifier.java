/*
 * Reads an integer network-type code from the app config under a caller-given key, and builds a
 * name lookup and yes/no checks on top of it. Every predicate and getNetworkName call goes through
 * getNetworkType, which also stores its latest result in cachedNetworkType.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.setting.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class NetworkClassifier {

    /**
     * Rewritten on each getNetworkType call; after a second ConfigManager lookup it holds that
     * second value, not the first one read.
     */
    public static Integer cachedNetworkType;
    public static Map<Integer, String> typeNames;

    public static boolean isBetweenZeroAndOne(double v) {
        return v > 0d && v < 1d;
    }

    public static boolean isZero(double v) {
        return v == 0d;
    }

    public static boolean isFourG(String p) {
        // Example: a code of 4 gives true, while 0, 2 or 3 give false.
        return getNetworkType(p) == 4;
    }
    public static boolean isUnknownOrOther(String p) {
        int type = getNetworkType(p);
        // Example: codes 0 and 2 give false; 3, 4 or 10013 give true.
        return type != 0   && type != 2;
    }

    public static String getNetworkName(String p2) {
        // The name table is filled on first use only; codes other than 2, 3 and 4 have no entry,
        // so get returns null for them.
        if (typeNames == null) {
            HashMap<Integer, String> map = new HashMap<>();
            typeNames = map;
            map.put(2, HexDecryptUtils.decrypt(new byte[]{-70, -5}, 251));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 209));
            typeNames.put(4, Base64DecryptUtils.decrypt(new byte[]{}, 53));
        }
        return typeNames.get(Integer.valueOf(getNetworkType(p2)));
    }
    // Values of 10000 and above are looked up again in ConfigManager
    public static int getNetworkType(String p) {
        Integer num = AppContextHolder.getInstance().getConfig().getInt(p, 0);
        cachedNetworkType = num;
        if (num >= 10000) {
            num = ConfigManager.getInstance().getInt(String.valueOf(num), 0);
            cachedNetworkType = num;
            return num;
        }
        return num;
    }

}
