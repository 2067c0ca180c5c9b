/*
 * Forwards a click on the floating view to the view's callback, but only after logging it and
 * passing two gates: the view must not be locked, and its status must not be NOTHING_CAN_DO.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 悬浮窗 click监听器
 * 
 */
public class FloatViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView         floatView;

    public FloatViewClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // When the returned result's a flag is set, the whole body is skipped.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, void.class);
        if (proxy.a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 244) + MiFloatView.getCallback(floatView));
        // ViewLockAnimationListener sets this lock while an animation runs, so clicks made during
        // the animation are dropped.
        if (MiFloatView.isLocked(floatView)) {
            return;
        }
        if (floatView.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
            return;
        }
        if (MiFloatView.getCallback(floatView) != null) {
            MiFloatView.getCallback(floatView).onFloatViewClick();
        }
    }

}
