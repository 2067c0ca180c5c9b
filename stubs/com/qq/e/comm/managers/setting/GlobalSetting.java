package com.qq.e.comm.managers.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the outside ad network SDK's global settings: the extra user data the app gives (none here). */
public class GlobalSetting {
    private static final Map<String, String> EXTRA_USER_DATA = new ConcurrentHashMap<>();

    public static Map<String, String> getExtraUserData() {
        return EXTRA_USER_DATA;
    }
}
