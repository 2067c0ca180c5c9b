/*
 * A click listener that kills the current process on any click, unless PatchProxy reports the call
 * as supported.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ExitButtonListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExitDialogTask dialogTask;

    public ExitButtonListener(ExitDialogTask exitDialogTask) {
        this.dialogTask = exitDialogTask;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 177, new Class[]{View.class}, Void.TYPE).isSupported) {
            // killProcess on the app's own pid ends the process at once, so nothing after the
            // click runs and the dialog is never dismissed.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
