/*
 * Checks whether a path exists by delegating to FileChecker.exists and returning its result.
 */
package adsdk.core.core.core.core.util.file;

import adsdk.app.core.engine.impl.util.file.FileChecker;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return FileChecker.exists(path);
    }
}
