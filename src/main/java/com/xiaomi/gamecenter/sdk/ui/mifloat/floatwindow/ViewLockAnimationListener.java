/*
 * Locks a floating view for the length of an animation and unlocks it afterwards. At the start it
 * sets the locked flag and DISABLE status and turns off enabled and clickable. At the end it
 * clears the lock, restores enabled and NORMAL status, tells the view's callback the animation is
 * done and clears the background. FloatViewClickListener drops clicks while the lock is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 动画期间锁定 view 的监听器，防止多次触发点击事件
 * 
 */
public class ViewLockAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView          floatView;

    public ViewLockAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, void.class);
        if (proxy.a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 246));

        // 解除锁定
        floatView.setEnabled(true);
        MiFloatView.setLocked(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        // 通知动画结束
        MiFloatView.getCallback(floatView).onAnimationFinish();
        floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, void.class);
        if (proxy.a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 127));

        MiFloatView.setLocked(floatView, true);
        // DISABLE is not NOTHING_CAN_DO, so during the animation the click gate relies on the lock
        // flag, not on the status.
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }
}
