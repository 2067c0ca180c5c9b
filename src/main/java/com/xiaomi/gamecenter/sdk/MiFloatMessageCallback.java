/*
 * Receives float-window events and messages and turns them into float UI actions. Start posts a
 * toast to the main thread, a message updates the marquee, red point and menu config, pause hides
 * the float, and close removes it. One paused flag is shared between events: onFloatPaused sets
 * it, onFloatClosed clears it, and onMsgReceived reads it to hold back marquees while paused. The
 * message, pause and close handlers catch and log exceptions, so float UI failures do not reach
 * whoever delivers the events.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class MiFloatMessageCallback implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final MiCommplatform commplatform;
    /**
     * True from onFloatPaused until the next onFloatClosed. No other method here resets it, so
     * marquees stay suppressed until a close.
     */
    private boolean paused;

    public MiFloatMessageCallback(MiCommplatform miCommplatform, Context context) {
        this.commplatform = miCommplatform;
        this.context = context;
        this.paused = false;
    }

    @Override
    public void onFloatStart() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, paramTypes, Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 144));
            // Posting to the main handler means the toast is shown on the main thread whatever
            // thread delivers this callback.
            MiCommplatform.MainHandler.post(new FloatToastTask(this));
        }
    }

    @Override
    public void onMsgReceived(MiMsgEntity miMsgEntity) {
        if (!PatchProxy.proxy(new Object[]{miMsgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186) + miMsgEntity);
            // A null message is still logged, since concatenation prints it as null, and is then
            // ignored.
            if (miMsgEntity != null) {
                try {
                    // The marquee is only shown while the float window is not paused.
                    if (!(miMsgEntity.getMarqueeMsg() == null || this.paused)) {
                        // Clearing first means a new marquee replaces any one still showing,
                        // instead of queuing behind it.
                        MiMsgManager.getInstance().clearMarquee();
                        MiMsgManager.getInstance().showMarquee(miMsgEntity.getMarqueeMsg());
                    }
                    // The red point follows each message, so a message without the flag hides a
                    // point shown by an earlier one.
                    if (miMsgEntity.isMifloatPoint()) {
                        MiFloatManager.getInstance().showRedPoint();
                    } else {
                        MiFloatManager.getInstance().hideRedPoint();
                    }
                    // The menu config is updated for every non-null message, even when the marquee
                    // was suppressed. An exception in the earlier steps skips this update.
                    MenuConfig.getInstance().update(miMsgEntity);
                } catch (Exception e) {
                    Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 101) + Logger.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    public void onFloatClosed() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, paramTypes, Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 64));
            try {
                // Clearing the flag on close lets marquees show again once a float is started
                // afresh.
                this.paused = false;
                MiFloatManager.getInstance().removeFloat();
                FloatWindowUtils.reset(MiCommplatform.sApplication);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onFloatPaused() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, paramTypes, Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 88));
            try {
                // The flag is set before the UI calls, so later messages still skip the marquee
                // even if stopping or hiding throws.
                this.paused = true;
                MiFloatManager.getInstance().stopMarquee();
                MiFloatManager.getInstance().hideFloat();
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }
}
