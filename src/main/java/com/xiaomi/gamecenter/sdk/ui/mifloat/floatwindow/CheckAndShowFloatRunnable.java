/*
 * Runnable that re-attaches the manager's shared float view only when
 * FloatWindowUtils.canShowFloatView accepts the root container's context, and records a page-view
 * event in either case. On the allowed path, the view is detached from any old parent. One event
 * is tracked, or two when the context is a NativeActivity, and then the view is added to the root
 * container. When showing is not allowed, one different event is tracked and the view is not
 * touched. Unlike ShowFloatRunnable, this runnable does not move the view or set the manager's
 * showing flag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class CheckAndShowFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public CheckAndShowFloatRunnable(MiFloatManager miFloatManager) {
        this.manager = miFloatManager;
    }

    @Override
    public void run() {
        // When PatchProxy reports this call as supported, run returns at once and none of the
        // steps below happen.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (FloatWindowUtils.canShowFloatView(MiFloatManager.getRootContainer(this.manager).getContext())) {
            // Android refuses to add a view that already has a parent, so the float view is
            // detached before addView below.
            FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
            if (MiFloatManager.getRootContainer(this.manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 40)).curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 80)).curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 41)).build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 67)).curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 30)).curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 6)).build());
            MiFloatManager.getRootContainer(this.manager).addView(MiFloatManager.mFloatView);
            return;
        }
        // Reached only when showing is refused; the float view keeps whatever parent it had.
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 229)).curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 19)).curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 136)).build());
    }
}
