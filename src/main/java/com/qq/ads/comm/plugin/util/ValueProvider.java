package com.qq.ads.comm.plugin.util;

/** The value a sampled install keeps: when it was sampled. */
public class ValueProvider {
    public static String getCurrentValue() {
        return String.valueOf(System.currentTimeMillis());
    }
}
