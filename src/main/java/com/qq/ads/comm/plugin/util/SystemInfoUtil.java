/*
 * Reads two device values, each guarded by a cached reflective probe. isProbeSuccessful loads a
 * class by name, calls one of its no-argument methods and compares the result with an expected
 * string. getValue calls a one-String-argument method of another class loaded by name and caches
 * the result. getSecureSettingInt reads an integer from Settings.Secure. When the probe fails,
 * getValue caches "" and getSecureSettingInt returns -1.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.lang.reflect.Method;

@SuppressWarnings("ALL")

public class SystemInfoUtil {


    public static String cachedValue;


    public static Boolean cachedProbeResult;

    public static String getValue()
    {
        // "" is cached on probe failure, so the work is done once. If the reflected call returns
        // null, cachedValue stays null and the lookup repeats on the next call.
        if (cachedValue == null)
        {
            if (isProbeSuccessful())
            {
                cachedValue = invokeStaticStringMethod(
                        HexDecryptUtils.decrypt(new byte[]{}, 65),
                        HexDecryptUtils.decrypt(new byte[]{}, 34)
                );
            }else{
                cachedValue = "";
            }
        }
        return cachedValue;
    }

    /**
     * Returns fallback unchanged if propertyName is null or empty, or if any step throws, since
     * every Throwable is caught and logged.
     */
    public static String invokeStaticStringMethod(String propertyName, String fallback)
    {
        if (!TextUtils.isEmpty(propertyName))
        {
            try
            {
                Class<?> sysPropClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 238));
                String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 36);
                Method getMethod = sysPropClass.getDeclaredMethod(methodName, new Class[] {String.class});
                // The receiver argument is ignored for a static method. A non-static method makes
                // invoke throw, which keeps fallback. A null result replaces fallback.
                fallback = (String) getMethod.invoke(sysPropClass, new Object[] {propertyName});
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 29) + fallback);
            }
            catch (Throwable th)
            {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 121) + th.getMessage());
            }
        }
        return fallback;
    }


    public static int getSecureSettingInt()
    {
        int i = -1;
        // -1 is returned both when the probe fails and when the setting is absent, so callers
        // cannot tell the two apart.
        if (!isProbeSuccessful())
        {
            return i;
        }
        else
        {
            i = Settings.Secure.getInt(
                    AppContextHolder.getInstance().getContext().getContentResolver(),
                    HexDecryptUtils.decrypt(new byte[]{}, 21),
                    -1
            );
            return i;
        }
    }

    public static boolean isProbeSuccessful()
    {
        if (cachedProbeResult == null)
        {
            try
            {

                Class<?> hookClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 41));
                String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 195);
                Method findMethod = hookClass.getMethod(methodName);
                findMethod.setAccessible(true);
                String expectedValue = HexDecryptUtils.decrypt(new byte[]{}, 163);
                // equals is false when the invoked method returns null or a non-String value.
                cachedProbeResult = expectedValue.equals(findMethod.invoke(hookClass));
            }
            catch (Exception e)
            {
                // Any exception, such as a missing class or method or a failed call, caches false,
                // so the probe is not retried.
                cachedProbeResult = false;
            }
        }
        return cachedProbeResult;
    }

}
