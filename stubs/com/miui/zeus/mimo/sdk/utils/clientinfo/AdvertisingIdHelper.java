/*
 * Stand-in for the device's advertising-id service as the ad SDK reads it: this machine has none, so the id is
 * empty.
 */
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    /** The advertising id: "" (no id service). */
    public String c() {
        return "";
    }
}
