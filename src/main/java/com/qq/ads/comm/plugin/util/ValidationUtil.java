/*
 * Small string and status checks. hasPrefix needs non-null input or it throws
 * NullPointerException. isValidLength accepts 1 to 12 characters, and isStatusOk accepts only
 * status 100.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.data.entity.StatusData;

public class ValidationUtil {
    public static boolean hasPrefix(String str) {
        return str.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 185));
    }
    public static boolean isStatusOk(StatusData dVar) {
        return dVar.getStatus() == 100;
    }
    public static boolean isValidLength(String s) {
        return !TextUtils.isEmpty(s) && s.length() <= 12;
    }
}
