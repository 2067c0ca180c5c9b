package com.miui.zeus.mimo.sdk.utils.network;

/** The networks an ad may download on, as a bit mask: Wi-Fi 1, 2G 2, 3G 4, 4G 8. */
public class AdNetType {
    public static final int WIFI = 1;
    public static final int MN2G = 2;
    public static final int MN3G = 4;
    public static final int MN4G = 8;

    public static boolean isWifiAllowed(int mask) {
        return (mask & WIFI) != 0;
    }

    public static boolean is2GAllowed(int mask) {
        return (mask & MN2G) != 0;
    }

    public static boolean is3GAllowed(int mask) {
        return (mask & MN3G) != 0;
    }

    public static boolean is4GAllowed(int mask) {
        return (mask & MN4G) != 0;
    }
}
