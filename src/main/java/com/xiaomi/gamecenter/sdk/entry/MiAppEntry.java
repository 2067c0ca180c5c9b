package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * The game as the SDK's requests and pages name it.
 */
public class MiAppEntry implements Serializable {
    private final MiAppInfo appInfo;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }
}
