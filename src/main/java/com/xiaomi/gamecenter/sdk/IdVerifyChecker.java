/*
 * Answers the anti-state callback's question of whether the user's identity is verified. It turns
 * the asynchronous VerifyID.verify call into a blocking one. A one-element array carries the
 * answer out of VerifyIdCallback, and a CountDownLatch of count 1 holds the calling thread until
 * that callback counts down.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

public class IdVerifyChecker implements AppAntiStateChangeListener.AntiStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public IdVerifyChecker(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Override
    public boolean checkIdVerified() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The result is an array rather than a plain boolean, so VerifyIdCallback writes into the
        // same storage that this method reads after the wait.
        final boolean[] verified = {false};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), Base64DecryptUtils.decrypt(new byte[]{}, 217), 404, new VerifyIdCallback(this, verified, countDownLatch));
        // Blocks until the callback has stored the result and counted down the latch
        try {
            countDownLatch.await();
        } catch (InterruptedException unused) {
        }
        // An interrupt ends the wait early. The method then returns whatever verified[0] holds,
        // which is false unless the callback has already set it.
        return verified[0];
    }
}
