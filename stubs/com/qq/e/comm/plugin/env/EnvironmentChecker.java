package com.qq.e.comm.plugin.env;

/** Stand-in for the outside ad engine's environment check: no feature of its own runtime is on here. */
public class EnvironmentChecker {
    public static boolean isSupported(android.content.Context context) {
        return false;
    }
}
