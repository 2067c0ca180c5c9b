/*
 * Posted to the main handler when the float window starts, this task shows a toast with a string
 * resource looked up by name through the callback's context. Any exception, such as a missing
 * resource, is logged instead of thrown, so the main thread is not brought down.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class FloatToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatMessageCallback callback;

    public FloatToastTask(MiFloatMessageCallback miFloatMessageCallback) {
        this.callback = miFloatMessageCallback;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, paramTypes, Void.TYPE).isSupported) {
            try {
                // The context comes from the callback that posted this task, so the toast uses
                // that context's resources.
                UiUtils.showToast(this.callback.context, ResourceUtils.getString(this.callback.context, HexDecryptUtils.decrypt(new byte[]{}, 209)), 1);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }
}
