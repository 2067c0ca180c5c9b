/*
 * Builds and shows the guide over the floating window's root container: a full-screen cover that
 * takes touches, the guide layout on top of it, and listeners for the guide's checkbox, close
 * button and submit button. The guide view is inflated once and cached on the manager, while a new
 * cover is made on each run. The run ends by starting the guide animation and clearing two pending
 * handler messages.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 初始化并显示悬浮窗引导界面：全屏遮罩、复选框、关闭与确认按钮及引导动画
 * 
 */
public class InitFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager       manager;

    public InitFloatViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], void.class);
        if (proxy.a) {
            return;
        }
        // Inflation is lazy, so later runs reuse the cached guide view and its widget state
        // carries over from the last showing.
        if (MiFloatManager.getGuideView(manager) == null) {
            MiFloatManager.setGuideView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(
                    ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 193)), null));
        }
        // An Android view that still has a parent cannot be added again, so a guide left in a
        // container by an earlier run is detached first.
        FloatViewUtils.removeFromParent(MiFloatManager.getGuideView(manager));
        View fullScreenCover = new View(MiFloatManager.getContext(manager));
        fullScreenCover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenCover.setBackgroundResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 203)));

        fullScreenCover.setOnTouchListener(new GuideCoverTouchListener(this));

        // The cover is added before the guide, so the guide sits above the cover in the container.
        MiFloatManager.getRootContainer(manager).addView(fullScreenCover);
        MiFloatManager.getRootContainer(manager).addView(MiFloatManager.getGuideView(manager));

        int checkboxResid = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 125));
        CheckBox mfCheckbox = (CheckBox) MiFloatManager.getGuideView(manager).findViewById(checkboxResid);
        // The cached guide can still hold a checked box from a previous showing, so every run
        // starts with it unchecked.
        mfCheckbox.setChecked(false);

        mfCheckbox.setOnClickListener(new GuideCheckBoxClickListener(this));
        int closeBtnResid = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 118));
        View closeBtn = MiFloatManager.getGuideView(manager).findViewById(closeBtnResid);
        // The close and submit listeners get this run's cover instance, and the submit listener
        // also gets the checkbox.
        closeBtn.setOnClickListener(new GuideCloseClickListener(this, fullScreenCover));

        int submitBtnResid = ResourceUtils.getViewId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 254));
        View submitBtn = MiFloatManager.getGuideView(manager).findViewById(submitBtnResid);
        submitBtn.setOnClickListener(new GuideSubmitClickListener(this, fullScreenCover, mfCheckbox));

        ImageView mfGuide = (ImageView) MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 33)));
        mfGuide.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 212)));
        // This cast needs the named drawable to be an AnimationDrawable; any other drawable type
        // throws ClassCastException here.
        AnimationDrawable backgroundGif = (AnimationDrawable) mfGuide.getDrawable();
        backgroundGif.start();

        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
