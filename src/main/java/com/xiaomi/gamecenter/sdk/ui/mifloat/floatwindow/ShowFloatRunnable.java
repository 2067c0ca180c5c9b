/*
 * Runnable that shows the shared float view at a given MiFloatPosition and resets the view fully
 * on each show. It detaches the view, drops three pending message codes from the manager's
 * handler, resets its state, makes it visible and clears its animation. Next it tracks page-view
 * events and adds the view to the root container. It then moves the view to the stored
 * coordinates, notifies the manager, logs the position, sets the showing flag and reports the
 * show. The view is moved only once it sits in the container, and the showing flag is set after it
 * is attached and positioned.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class ShowFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * Read only when run executes, so the view lands at whatever X and Y this position holds at
     * that moment.
     */
    public final MiFloatPosition position;

    public ShowFloatRunnable(MiFloatManager miFloatManager, MiFloatPosition miFloatPosition) {
        this.manager = miFloatManager;
        this.position = miFloatPosition;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
        // Removing these queued messages stops any of them from being delivered to the manager's
        // handler after this show.
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        MiFloatManager.getHandler(this.manager).removeMessages(1012);
        MiFloatManager.mFloatView.resetState();
        // 0 is View.VISIBLE; this undoes any earlier hide that was done through visibility.
        MiFloatManager.mFloatView.setVisibility(0);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 124)).curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 222)).curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 195)).build());
        if (MiFloatManager.getRootContainer(this.manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 62)).curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 40)).curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 153)).build());
        }
        // The earlier removeFromParent is what allows this addView; Android throws if the child
        // still has a parent.
        MiFloatManager.getRootContainer(this.manager).addView(MiFloatManager.mFloatView);
        MiFloatManager.mFloatView.moveTo(this.position.getX(), this.position.getY());
        MiFloatManager.onFloatViewAttached(this.manager);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 238) + this.position);
        MiFloatManager.setShowing(this.manager, true);
        MiFloatDataReport.reportShow();
    }
}
