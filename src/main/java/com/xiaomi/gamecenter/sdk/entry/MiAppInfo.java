package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * The game's registration with the game center: its app id and key.
 */
public class MiAppInfo implements Serializable {
    /** Version code of the game-center service app, once known (0 before). */
    public static int sServiceVerCode;

    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
