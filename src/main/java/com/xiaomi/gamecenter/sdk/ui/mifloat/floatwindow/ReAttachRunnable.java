/*
 * Re-attaches the floating view to the manager's root container at the full window size. It then
 * applies the stored float parameters and schedules message 1008 after a half-second delay.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 重新添加悬浮窗 runnable
 * 
 */
public class ReAttachRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager       manager;

    public ReAttachRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], void.class);
        if (proxy.a) {
            return;
        }
        MiFloatManager.getRootContainer(manager).removeView(MiFloatManager.mFloatView);
        ViewGroup.LayoutParams floatLayout = new ViewGroup.LayoutParams(manager.windowBounds.width, manager.windowBounds.height);
        // The removal above only detaches the view from the root container. A parent found here
        // means another container holds the view; this is logged as an error, and the add below
        // still runs.
        if (MiFloatManager.mFloatView.getParent() != null) {
            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 15));
        }
        MiFloatManager.getRootContainer(manager).addView(MiFloatManager.mFloatView, floatLayout);
        MiFloatManager.mFloatView.applyParams(MiFloatManager.getFloatParams(manager));

        // Removing any pending 1008 first leaves a single delayed message, so re-attaches within
        // 500 ms push it back instead of stacking it.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500L);
    }

}
