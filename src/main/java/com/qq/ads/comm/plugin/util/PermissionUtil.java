/*
 * Checks whether the calling process or this app holds one permission, whose name comes from a
 * decryption call; true only when it is granted.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class PermissionUtil {
    public static boolean hasCallingPermission(Context context) {
        return context.checkCallingOrSelfPermission(Base64DecryptUtils.decrypt(new byte[]{},
                141)) == PackageManager.PERMISSION_GRANTED;
    }
}
