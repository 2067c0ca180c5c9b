/*
 * Turns touch events on the floating ball into actions on the shared MiFloatManager state and its
 * static mFloatView. Drags hide the menu and save positions, and a drop in the hide area hides the
 * ball or asks for confirmation. A click toggles the menu or wakes a ball that is not NORMAL or
 * DISABLE, and touch up schedules message 1003. Each callback first cancels pending handler
 * messages that would conflict with it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 悬浮球交互事件实现
 */
public class FloatEventHandler implements FloatEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatEventHandler(final MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDragStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check comes first because FloatHideTask sets the menu view to null after
        // removing it.
        if (MiFloatManager.getMenuView(this.manager) != null && MiFloatManager.getMenuView(this.manager).isShown()) {
            this.manager.hideMenu();
        }
        MiFloatManager.resetFloatState(this.manager);
        MiFloatManager.updateFloatPosition(this.manager);
        // The ball is made visible again, and pending messages 1003 and 1001 and any running
        // animation are cancelled, so nothing queued before the drag alters the ball while it
        // moves.
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        MiFloatManager.mFloatView.cancelAnimation();
    }

    @Override
    public void onPositionChanged(int x, int y) {
        // 保存位置
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this,
                changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every reported position is written through FloatPositionUtils.savePosition, so the last
        // coordinates reported are the ones that stay stored.
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 173) + x + HexDecryptUtils.decrypt(new byte[]{}, 80) + y);
        MiFloatPosition miFloatPosition = new MiFloatPosition();
        miFloatPosition.setX(x);
        miFloatPosition.setY(y);
        FloatPositionUtils.savePosition(MiFloatManager.getContext(this.manager), miFloatPosition);
    }

    @Override
    public void onShowFromEdge() {
        // 左右贴边显示
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        // Only LEFT_HIDE and RIGHT_HIDE slide the ball back in. Any other status is left as is,
        // apart from message 1001 being removed above.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.cancelAnimation();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.cancelAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.resetTouchState(this.manager);
        // A ball in any status other than NORMAL or DISABLE does not open the menu. Instead,
        // pending 1002 is cancelled, 1011 is posted, and the method returns.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(this.manager).removeMessages(1002);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1011);
            return;
        }
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        if (MiFloatManager.getMenuView(this.manager) != null && MiFloatManager.getMenuView(this.manager).isShown()) {
            this.manager.hideMenu();
        } else {
            MiFloatManager.showMenu(this.manager);
        }
    }

    @Override
    public void onDragEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 17));
        MiFloatManager.updateFloatPosition(this.manager);
        MiFloatManager.resetTouchState(this.manager);
        // If the drop lands in the hide area and hiding was confirmed earlier, the ball is hidden
        // at once. Otherwise it is made unclickable and disabled, and set to NOTHING_CAN_DO,
        // before the confirmation dialog is shown.
        if (MiFloatManager.isInHideArea(this.manager)) {
            if (FloatPositionUtils.isHideConfirmed(MiFloatManager.getContext(this.manager))) {
                MiFloatManager.hideFloat(this.manager);
                return;
            }
            MiFloatManager.mFloatView.setClickable(false);
            MiFloatManager.mFloatView.setEnabled(false);
            MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
            MiFloatManager.showHideConfirmDialog(this.manager);
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no menu on screen, the pending 1003 is removed before a new one is posted 3000 ms
        // later. Repeated touches therefore restart the delay instead of queuing several messages.
        if (MiFloatManager.getMenuView(this.manager) == null || !MiFloatManager.getMenuView(this.manager).isShown()) {
            MiFloatManager.getHandler(this.manager).removeMessages(1003);
            MiFloatManager.getHandler(this.manager).sendEmptyMessageDelayed(1003, 3000);
        }
    }
}
