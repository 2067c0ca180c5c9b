/*
 * Disconnects the shared SDK connection while holding MiCommplatform.serviceLock, and logs at
 * error level before and after the disconnect. Holding the lock keeps the disconnect from
 * interleaving with other code that synchronizes on the same lock object.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ConnectionCloseTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public ConnectionCloseTask(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, paramTypes, Void.TYPE).isSupported) {
            // Both log lines are inside the lock, so they bracket exactly the disconnect and
            // nothing that runs under the lock elsewhere.
            synchronized (MiCommplatform.serviceLock) {
                String tag = MiCommplatform.TAG;
                Logger.e(tag, HexDecryptUtils.decrypt(new byte[]{}, 80));
                SDKConnection.getInstance().disconnect();
                Logger.e(tag, Base64DecryptUtils.decrypt(new byte[]{}, 26));
            }
        }
    }
}
