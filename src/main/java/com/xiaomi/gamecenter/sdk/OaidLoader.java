/*
 * Fills the shared AppInfo.pendingToken with a device identifier. It tries DeviceIdProvider first
 * when that reports support, and otherwise falls back to OaidUtil. On every path, including any
 * Throwable, the field ends as a non-null string, and an empty string means no identifier was
 * found.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.device.DeviceIdProvider;
import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class OaidLoader implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context appContext;

    public OaidLoader(Context context) {
        this.appContext = context;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        // Skipped when a hot-fix patch has taken over this method.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, paramTypes, Void.TYPE).isSupported) {
            try {
                if (DeviceIdProvider.isSupported()) {
                    // If the provider is unsupported, pendingToken keeps whatever value it had
                    // before, and that value decides whether the fallback below runs.
                    AppInfo.pendingToken = new DeviceIdProvider().getDeviceId(this.appContext);
                }
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 147) + AppInfo.pendingToken);
                // Fall back to the bundled OAID helper when the first source gave nothing.
                if (TextUtils.isEmpty(AppInfo.pendingToken)) {
                    AppInfo.pendingToken = OaidUtil.getInstance().getOaid(this.appContext);
                    Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 52) + AppInfo.pendingToken);
                }
                // Turns a null result into an empty string, so readers of pendingToken need no
                // null check.
                if (TextUtils.isEmpty(AppInfo.pendingToken)) {
                    AppInfo.pendingToken = "";
                }
            } catch (Throwable e) {
                AppInfo.pendingToken = "";
            }
        }
    }
}
