/*
 * Runnable that initialises the float on the singleton manager with this manager's context, then
 * shows it. Any Throwable is logged rather than allowed to escape.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 悬浮球展示任务
 */
public class FloatShowTask implements Runnable {
    public final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FloatShowTask(final MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // initFloat runs before showFloat. Both are called on getInstance(), and the manager
            // field only supplies the context.
            MiFloatManager.getInstance().initFloat(MiFloatManager.getContext(this.manager));
            MiFloatManager.getInstance().showFloat();
        } catch (Throwable throwable) {
            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 58) + Logger.getStackTraceString(throwable));
        }
    }
}
