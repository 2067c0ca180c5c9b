/*
 * Returns absolute paths of directories in app-specific storage. Each call first creates the
 * directory, and any missing parents, when it does not exist.
 */
package adsdk.core.core.core.core.utils;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class MainHandler {
    public static String getExternalFilesDirPath(Context context) {
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[0], 188));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getFilesDirPath(Context context, String str) {
        // str may hold separators for nested folders, since mkdirs creates every missing level.
        File file = new File(context.getFilesDir(), str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
