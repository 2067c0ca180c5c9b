package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfo;

/**
 * Gives the report header the device values that are known only after the SDK start (network, advertising id).
 */
public class HeaderProvider implements DataSDK.IHeader {
    @Override
    public void updateHeader(HBean header) {
        header.setNetwork(AppInfo.networkType);
        header.setOaid(AppInfo.pendingToken);
    }
}
