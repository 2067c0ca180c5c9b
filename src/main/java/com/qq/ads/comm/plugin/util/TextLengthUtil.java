/*
 * Appends a second string to a first through TextOps.join, but only when their combined length
 * stays within a config limit that defaults to 2000. When the limit is exceeded, it logs, reports
 * an event code and returns the first string unchanged. The two append variants differ only in
 * config key, joining piece and report code (100022 or 100162). isValidText delegates a pattern
 * check to TextOps.matches.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.report.ReportManager;

@SuppressWarnings("ALL")
public class TextLengthUtil {


    public static String appendBounded(String str1, String str2)
    {
        // If either side is null or empty, str1 is returned as is, so a null str1 gives null.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2))
        {
            return str1;
        }
        int i = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 83), 2000);
        // The limit counts only the two inputs, not the joining piece. With 2000, lengths 1500 and
        // 500 pass, while 1500 and 501 fall through to the report branch.
        if (str1.length() + str2.length() <= i)
        {
            return TextOps.join(str1, Base64DecryptUtils.decrypt(new byte[]{}, 108), str2);
        } else
        {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 173), new Object[] {
                str1, str2
            });
            ReportManager.report(100022, null);
            return str1;
        }
    }

    public static boolean isValidText(String s)
    {
        return TextOps.matches(s, Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 14));
    }

    public static String appendBoundedSecondary(String str, String appendStr)
    {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(appendStr))
        {
            return str;
        }
        int i = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 239), 2000);
        // Same rule as appendBounded: the joined piece is not counted against the limit i.
        if (str.length() + appendStr.length() <= i)
        {
            return TextOps.join(str, Base64DecryptUtils.decrypt(new byte[]{}, 228), appendStr);
        } else
        {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 143), new Object[] {
                str, appendStr
            });
            ReportManager.report(100162, null);
            return str;
        }
    }
}
