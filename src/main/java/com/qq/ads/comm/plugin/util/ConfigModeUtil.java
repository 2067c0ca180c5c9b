/*
 * Reads an integer mode from the app config once, keeps it in cachedMode, and answers whether it
 * lies in {2, 3} or in {1, 2}.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

@SuppressWarnings("ALL")
public class ConfigModeUtil {

    public static volatile Integer cachedMode;

    public static int getMode()
    {
        if (cachedMode == null)
        {
            // When the key is absent the mode is 1, so isModeTwoOrOne returns true and
            // isModeTwoOrThree returns false.
            cachedMode = AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 2), 1);
        }
        return cachedMode;
    }

    public static boolean isModeTwoOrThree()
    {
        int i = getMode();
        return i == 2 || i == 3;
    }

    public static boolean isModeTwoOrOne()
    {
        int i = getMode();
        return i == 2 || i == 1;
    }
}
