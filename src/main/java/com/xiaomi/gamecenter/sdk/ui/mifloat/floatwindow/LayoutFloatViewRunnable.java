/*
 * Shows the floating menu beside the floating view. It resets pending handler messages, refreshes
 * the view, puts the menu next to the view on the screen side the view occupies, keeps the menu
 * inside the screen height, and then adds a mask and the menu to the root container. Any exception
 * is printed, and the steps after it are skipped.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 显示悬浮窗菜单：将遮罩和菜单 View 添加到容器中，菜单位置依据悬浮窗所在的一侧计算。
 * 
 */
public class LayoutFloatViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager       manager;
    public final MiFloatView          floatView;
    public final View                 view;

    public LayoutFloatViewRunnable(MiFloatManager manager, MiFloatView floatView, View view) {
        this.manager = manager;
        this.floatView = floatView;
        this.view = view;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], void.class);
        if (proxy.a) {
            return;
        }
        try {
            // Messages 1000, 1012 and 1001 are removed before 1000 is sent again, so only this
            // fresh 1000 is left queued.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);

            int floatViewMenuWidth = MenuConfig.getInstance().getMenuWidth();
            int floatViewMenuHeight = MenuConfig.getInstance().getMenuHeight();
            floatView.refresh();
            floatView.resetState();
            int floatViewX = floatView.getPositionX();
            int floatViewY = floatView.getPositionY();
            int floatViewSize = floatView.getViewWidth();
            floatView.getViewHeight();

            int screenWidthPixels = manager.windowBounds.width;
            int screenHeightPixels = manager.windowBounds.height;

            // 悬浮窗在右半屏时菜单靠右放置，否则紧挨悬浮窗宽度放置
            int menuViewX = floatViewX + (floatViewSize / 2) >= (screenWidthPixels / 2) || floatView.isAtRight() ? screenWidthPixels - floatViewSize - floatViewMenuWidth : floatViewSize;
            // The menu starts at the view's top when it fits. Otherwise it is pulled up to end at
            // the screen bottom: height 1920, y 1700 and a 400 px menu give 1920 - 400 = 1520.
            int menuViewY = screenHeightPixels > floatViewY + floatViewMenuHeight ? floatViewY : screenHeightPixels - floatViewMenuHeight;

            // The menu view may still sit in a container from an earlier showing. Detaching it
            // avoids the exception addView throws for a view that has a parent.
            FloatViewUtils.removeFromParent(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(floatViewMenuWidth, floatViewMenuHeight);
            params.leftMargin = menuViewX;
            params.topMargin = menuViewY;
            Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 75) + menuViewX + Base64DecryptUtils.decrypt(new byte[]{}, 193) + menuViewY);
            // The mask is added before the menu, so the menu is drawn over it.
            MiFloatManager.getRootContainer(manager).addView(MiFloatManager.getMaskView(manager));
            MiFloatManager.getRootContainer(manager).addView(view, params);
            MiFloatManager.setMenuShowing(manager, true);
            // 显示了菜单，上报数据
            MiFloatManager.mFloatView.refresh();
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
