/*
 * Formats a byte count as a size string, choosing a megabyte value when the count is above 1048576
 * and a kilobyte value otherwise.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {
    public static String formatSize(long fileSizeInBytes) {
        // The comparison is strict, so exactly 1048576 bytes is formatted as the kilobyte value
        // 1024.0.
        return fileSizeInBytes > 1048576L ? formatMegaBytes(fileSizeInBytes) : formatKiloBytes(fileSizeInBytes);
    }  // formatSize()

    public static String formatKiloBytes(long bytes) {
        float floatValue = bytes / (float) 1024;
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[] {}, 162), floatValue);
    } // formatKiloBytes()

    public static String formatMegaBytes(long bytes) {
        // Divides by 1048576 in float, so 2097152 bytes gives 2.0.
        float floatValue = bytes / (float) (1024 * 1024);
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[] {}, 98), floatValue);
    }
}
