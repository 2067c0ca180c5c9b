package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.qq.e.comm.plugin.core.AppContextHolder;

/** The Wi-Fi network the device is on: its name and its access point's BSSID, or null off Wi-Fi. */
public class WifiInfoUtil {
    public static Pair<String, String> getWifiInfo() {
        try {
            WifiManager manager = (WifiManager) AppContextHolder.getInstance().getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            return info == null || info.getNetworkId() == -1 ? null : new Pair<>(info.getSSID(), info.getBSSID());
        } catch (RuntimeException e) {
            Logger2.error("wifi info", e);
            return null;
        }
    }
}
