/*
 * Forwards requests for app info, device info and byte-array transforms to gdtadv.getobjresult.
 * Each request uses its own integer code from 0x104 to 0x108, with 1 as the second argument, and
 * the Object that comes back is cast to String or byte[]. A static initializer also builds three
 * string constants when the class is first used.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

@SuppressWarnings("ALL")
public class NativeCryptoBridge {

    public static String queryAppInfo()
    {
        // The cast throws ClassCastException if the result is not a String, and a null result is
        // returned as null. The same holds for the other casts in this class.
        return (String)gdtadv.getobjresult(0x104, 1);
    }

    public static String queryAppInfoByKey(String key)
    {
        return (String)gdtadv.getobjresult(0x105, 1, key);
    }

    public static byte[] encryptNative(byte data[])
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        return (byte[])gdtadv.getobjresult(0x106, 1, new Object[]{data});
    }

    public static String queryDeviceInfoByKey(String key)
    {

        return (String)gdtadv.getobjresult(0x107, 1, key);
    }

    public static byte[] decryptNative(byte data[])
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        return (byte[])gdtadv.getobjresult(0x108, 1, new Object[]{data});
    }

    public static final String formatTemplate;

    public static final String configValue;

    public static final String configValueOrDefault;

    /**
     * This runs once, on first use of any member, including the query methods. The
     * AppContextHolder config must therefore be available before this class is first touched.
     */
    static
    {
        // The decoded format string gets one argument, a second decoded string.
        formatTemplate = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 0x19), new Object[]{
            HexDecryptUtils.decrypt(new byte[]{}, 0x99)
        });
        configValue = AppContextHolder.getInstance().getConfig().getString(HexDecryptUtils
                .decrypt(new byte[]{}, 0x27));
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the decoded
        // default, and configValueOrDefault is never empty because of a missing config entry.
        configValueOrDefault = TextUtils.isEmpty(configValue) ?  Base64DecryptUtils.decrypt(new byte[]{}, 0x8e) : configValue;
    }
}
