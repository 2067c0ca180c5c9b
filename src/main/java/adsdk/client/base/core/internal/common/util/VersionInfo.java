/*
 * Reads the host app's version code by passing the given context to AppInfo.getVersionCode.
 */
package adsdk.client.base.core.internal.common.util;

import android.content.Context;

import sdk.core.platform.service.common.util.app.AppInfo;

public final class VersionInfo {
    private VersionInfo() {
    }

    public static int getVersionCode(Context context) {
        return AppInfo.getVersionCode(context);
    }
}
