/*
 * exists is false for a null or empty path. Otherwise it returns whatever File.exists reports, for
 * a file or a folder.
 */
package adsdk.app.core.engine.impl.util.file;

import android.text.TextUtils;

import java.io.File;

public final class FileChecker {
    private FileChecker() {
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
