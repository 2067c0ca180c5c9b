package com.qq.ads.comm.plugin.util;

/** Joins two texts with a separator; tells if a text matches one of two patterns. */
public class TextOps {
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static boolean matches(String text, String pattern1, String pattern2) {
        return text != null && (text.matches(pattern1) || text.matches(pattern2));
    }
}
