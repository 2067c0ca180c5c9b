/*
 * Shows a short toast on the init task's context. SdkInitTask posts it to the main handler when
 * the init reply code is 1549, so the toast is created on the main thread and not on the thread
 * running init.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkInitTask initTask;

    public InitFailToastTask(SdkInitTask sdkInitTask) {
        this.initTask = sdkInitTask;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, paramTypes, Void.TYPE).isSupported) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.initTask.context, Base64DecryptUtils.decrypt(new byte[]{}, 122), 0).show();
        }
    }
}
