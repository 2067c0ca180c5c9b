/*
 * Keeps the manager's windowBounds and the ball in step with layout and orientation changes.
 * Height changes take the screen height, minus the navigation bar height when not full screen.
 * Width changes take the root container's measured width, falling back to the screen width. A
 * configuration change refreshes the screen size, replaces pending handler messages, posts an edge
 * message for a docked ball, recalculates its position and refreshes an open menu.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.DisplayUtils;

public class FloatLayoutObserver implements FloatLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final MiFloatManager manager;

    public FloatLayoutObserver(final MiFloatManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onHeightChanged(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 8));
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 175) + size);
        int screenWidth = DisplayUtils.getScreenWidth(this.context);
        // The size argument is only logged. It is then overwritten with the screen height, which
        // the bounds are computed from.
        size = DisplayUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 105) + screenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 48) + size);
        // Both results are discarded. Only the navigation bar height and the full-screen check
        // affect windowBounds.height.
        DisplayUtils.isNotchScreen(this.context);
        DisplayUtils.hasNavigationBar(this.context);
        int navigationBarHeight = DisplayUtils.getNavigationBarHeight(this.context);
        // Example: a screen height of 2400 with a navigation bar of 130 gives 2270 when not full
        // screen, and 2400 in full screen.
        if (!DisplayUtils.isFullScreen(this.context)) {
            this.manager.windowBounds.height = size - navigationBarHeight;
        } else {
            this.manager.windowBounds.height = size;
        }
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 155) + this.manager.windowBounds);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{},
                93));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // 横竖屏切换
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // The screen size is refreshed before the position is recalculated at the end of the
        // attached branch.
        MiFloatManager.updateScreenSize(this.manager, this.context);
        if (MiFloatManager.isFloatAttached(this.manager)) {
            // Pending 1000, 1012, 1003 and 1001 are dropped, 1002 is sent at once, and the
            // animation is cancelled, so work queued for the old orientation does not run after
            // rotation.
            MiFloatManager.getHandler(this.manager).removeMessages(1000);
            MiFloatManager.getHandler(this.manager).removeMessages(1012);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            MiFloatManager.mFloatView.cancelAnimation();
            // A ball on the left edge posts 1009, one on the right posts 1010, and a ball on
            // neither edge posts nothing.
            if (MiFloatManager.mFloatView.isOnLeftEdge()) {
                MiFloatManager.getHandler(this.manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isOnRightEdge()) {
                MiFloatManager.getHandler(this.manager).sendEmptyMessage(1010);
            }
            MiFloatManager.updateFloatPosition(this.manager);
        }
        // The menu is refreshed whether or not the ball is attached.
        if (MiFloatManager.isMenuShowing(this.manager)) {
            MiFloatManager.refreshMenu(this.manager);
        }
    }

    @Override
    public void onWidthChanged(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect,
                false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 96));
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 173) + size);
        int screenWidth = DisplayUtils.getScreenWidth(this.context);
        int screenHeight = DisplayUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 239) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 72) + screenHeight);
        boolean notchScreen = DisplayUtils.isNotchScreen(this.context);
        boolean navigationBar = DisplayUtils.hasNavigationBar(this.context);
        // The status bar, notch and navigation bar heights are computed and discarded, so the
        // width depends only on the root container and the screen width.
        DisplayUtils.getStatusBarHeight(this.context);
        if (notchScreen || navigationBar) {
            DisplayUtils.getNavigationBarHeight(this.context);
        }
        DisplayUtils.getNotchHeight(this.context);

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 61) + MiFloatManager.getRootContainer(this.manager).getMeasuredHeight());
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 203) + MiFloatManager.getRootContainer(this.manager).getMeasuredWidth());
        // Example: a measured width of 0, or a null container, falls back to the screen width,
        // such as 1080. A measured width of 2340 is used as is.
        size = MiFloatManager.getRootContainer(this.manager) == null ? 0 : MiFloatManager.getRootContainer(this.manager).getMeasuredWidth();
        this.manager.windowBounds.width = size > 0 ? size : screenWidth;
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 46) + this.manager.windowBounds);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 33));
    }
}
