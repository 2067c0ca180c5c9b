package sdk.core.platform.service.common.util.info;

import android.content.Context;

import sdk.core.platform.service.common.util.app.AppInfo;

public final class SdkInfo {
    private SdkInfo() {
    }

    /** The add-on layer ships inside the app, so its version is the app's. */
    public static String getSdkVersion(Context context) {
        return AppInfo.getVersionName(context);
    }
}
