/*
 * Supplies the host-side answers that ServiceClient.Client asks for: the host app's version code,
 * an activity to treat as foreground, a way to close all activities tracked by
 * SDKActivityLifeCycleManager, and a hook that forwards actions to FloatWindowUtils. The
 * foreground lookup prefers the activity held by MiAntiSDK. If that activity is finishing or
 * destroyed, it falls back to the platform's stored login activity. Every method first lets
 * PatchProxy take over the call.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.SDKActivityLifeCycleManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class ClientCallbackImpl implements ServiceClient.Client {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public ClientCallbackImpl(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Override
    public long getServiceVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return AppInfo.getHostVersionCode(MiCommplatform.getApplicationContext());
    }

    @Override
    public Activity getForeGroundActivity() {
        boolean z;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // A missing activity returns null at once, so the login-activity fallback below covers
        // only a stale activity and never a missing one.
        Activity activity = MiAntiSDK.getForegroundActivity();
        if (activity == null) {
            return null;
        }
        // Activity.isDestroyed exists only from API level 17. On older devices a destroyed
        // activity is caught here only if isFinishing also reports true.
        if (Build.VERSION.SDK_INT >= 17) {
            z = activity.isDestroyed();
        } else {
            z = false;
        }
        // A finishing or destroyed activity is not returned for showing UI; the caller receives
        // MiCommplatform.sLoginActivity instead.
        if (activity == null || activity.isFinishing() || z) {
            return MiCommplatform.sLoginActivity;
        }
        return activity;
    }

    @Override
    public void finishAllActivities() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 202, new Class[0], Void.TYPE).isSupported) {
            SDKActivityLifeCycleManager.getInstance().finishAllActivities();
        }
    }

    @Override
    public void action(Context context, String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{context, str, str2}, this, changeQuickRedirect, false, 203, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            FloatWindowUtils.handleAction(context, str, str2);
        }
    }
}
