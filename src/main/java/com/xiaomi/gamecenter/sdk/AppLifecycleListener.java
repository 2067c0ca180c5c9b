/*
 * Responds to activity and app lifecycle events delivered through WatcherCallback on behalf of the
 * given MiCommplatform. On resume it attaches the floating window and message managers to the
 * activity, stores it as the platform's foreground activity, and may open a blocking intercept
 * screen. On pause it dismisses the connection dialog and pauses the connection and floating
 * window. On app exit it clears MiAntiSDK's foreground activity and releases the message, float
 * and menu state. Each handler first offers the call to PatchProxy and runs its own body only when
 * the proxy does not take it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.WatcherCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

public class AppLifecycleListener implements WatcherCallback {
    /**
     * Read by every PatchProxy.proxy call in this class, and each method passes its own constant
     * (197, 198, 199) with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public AppLifecycleListener(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            ConnectionDialogHandler.getInstance().dismissDialog();
            SDKConnection.getInstance().pause();
            MiFloatManager.getInstance().pause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            MiFloatManager.getInstance().attach(activity);
            MiMsgManager.getInstance().attach(activity);
            // A WeakReference keeps this field from holding the activity in memory after the
            // system destroys it.
            MiCommplatform.foregroundActivity = new WeakReference<>(activity);
            // An activity whose local class name equals the decoded constant is never intercepted.
            // Any other activity is sent to ForceInterceptActivity on every resume while a stored
            // crash notice has status 1.
            if (!activity.getLocalClassName().equals(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
                if (MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getStatus() == 1) {
                    MiCommplatform.startInterceptActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
                }
            }
        }
    }

    @Override
    public void onAppExit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE).isSupported) {
            MiAntiSDK.setForegroundActivity((Activity) null);
            SDKMessageManager.getInstance().release();
            MiFloatManager.getInstance().detach();
            MenuConfig.getInstance().release();
        }
    }

    /**
     * WatcherCallback requires both string event callbacks, and this class ignores them.
     */
    @Override
    public void onStringEvent(String str) {
    }

    @Override
    public void onStringEventEnd(String str) {
    }
}
