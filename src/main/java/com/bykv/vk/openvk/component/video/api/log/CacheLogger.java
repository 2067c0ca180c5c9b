/*
 * Writes the video cache's debug lines to logcat under the tag VideoCache.
 */
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

/** The video cache's log. */
public class CacheLogger {
    public static void debug(String msg) {
        Log.d("VideoCache", String.valueOf(msg));
    }
}
