package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

/** The file of a cached video, and the temporary file it downloads into. */
public class CacheFileUtils {
    public static File getCacheFile(String dir, String name) {
        return new File(dir, name);
    }

    public static File getTempCacheFile(String dir, String name) {
        return new File(dir, name + ".temp");
    }

    public static long getCachedLength(String dir, String name) {
        File file = getCacheFile(dir, name);
        return file.exists() ? file.length() : getTempCacheFile(dir, name).length();
    }
}
