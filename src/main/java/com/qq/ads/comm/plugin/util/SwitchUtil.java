/*
 * Reads on/off switches from the app config. reportIfEnabled stops if its switch is 0 or the input
 * is empty. Otherwise it passes the context and a config string to a_2.a().b, then sends a GET
 * through UrlReporter for what a_2.a().a returns for the input. The three Off methods each read
 * their own key with default 0, so each returns true while its key is unset.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

public class SwitchUtil {
    public static void reportIfEnabled(String str) {
        // This switch defaults to 1, so reporting runs unless the config sets it to exactly 0.
        if (AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 165), 1) == 0) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        com.tencent.ams.a.a.a.a_2
                .a()
                .b(
                        AppContextHolder.getInstance().getContext(),
                        AppContextHolder.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 207)));
        UrlReporter.requestGet(com
                .tencent.ams
                .a.a.a
                .a_2
                .a().a(str));
    }

    public static boolean isSwitchOff() {
        return AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 190), 0) == 0;
    }
    public static boolean isAltSwitchOff() {
        return AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 245), 0) == 0;
    }
    public static boolean isThirdSwitchOff() {
        return AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 223), 0) == 0;
    }
}
