/*
 * Tracks a floating view's right-hide animation. The status becomes RIGHT_HIDE when the animation
 * starts. When it ends, a visible icon is given a drawable looked up by name, and then the end is
 * logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 悬浮窗右隐藏动画 监听器
 * 
 */
public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView          floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult proxy = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, void.class);
        if (proxy.a) {
            return;
        }
        // Only a visible icon has its image swapped; a hidden icon keeps its current image.
        if (MiFloatView.getIconView(floatView).getVisibility() == View.VISIBLE) {
            // The drawable id is resolved by name through the view's context on each end event,
            // not cached.
            int floatViewRigntHideRes = ResourceUtils.getDrawableId(floatView.getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 55));
            MiFloatView.getIconView(floatView).setImageResource(floatViewRigntHideRes);
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 151));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status is set at the start and without a redirect check, so it reads RIGHT_HIDE for
        // the whole animation.
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

}
