/*
 * Runnable that closes the float menu. It detaches the mask and menu views, clears the manager's
 * menu reference and flag, optionally recalculates the ball position, and refreshes the ball if it
 * is still attached.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 悬浮球隐藏任务
 */
public class FloatHideTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean hideAfterRun;
    public final MiFloatManager manager;

    public FloatHideTask(final MiFloatManager manager, boolean hideAfterRun) {
        this.manager = manager;
        this.hideAfterRun = hideAfterRun;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewUtils.removeFromParent(MiFloatManager.getMaskView(this.manager));
            FloatViewUtils.removeFromParent(MiFloatManager.getMenuView(this.manager));
            // Clearing the reference after removal makes later null checks, such as those in
            // FloatEventHandler, see no menu instead of a detached view.
            MiFloatManager.setMenuView(this.manager, null);
            MiFloatManager.setMenuShowing(this.manager, false);
            if (this.hideAfterRun) {
                MiFloatManager.updateFloatPosition(this.manager);
            }
            // Any exception from these view steps is caught and logged with its stack trace, so it
            // never propagates out of run().
            if (MiFloatManager.isFloatAttached(this.manager)) {
                MiFloatManager.mFloatView.refreshState();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 203) + Logger.getStackTraceString(e));
        }
    }
}
