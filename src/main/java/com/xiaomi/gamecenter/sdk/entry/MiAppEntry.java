package com.xiaomi.gamecenter.sdk.entry;

import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.Serializable;

/**
 * The game as the SDK's requests and pages name it: its registration and the channel it was installed from.
 */
public class MiAppEntry implements Serializable {
    private final MiAppInfo appInfo;
    private final String channelId;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
        this.channelId = AppInfo.getChannelId(MiCommplatform.getApplicationContext());
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public String getChannelId() {
        return channelId;
    }
}
