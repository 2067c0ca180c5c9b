package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/**
 * The device's system. No vendor system is told apart here: every device is plain Android, with the API level
 * as base version and the release as version.
 */
public class OSUtils {
    public enum ROM {
        ANDROID;

        public int getBaseVersion() {
            return Build.VERSION.SDK_INT;
        }

        public String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static ROM getRom() {
        return ROM.ANDROID;
    }
}
