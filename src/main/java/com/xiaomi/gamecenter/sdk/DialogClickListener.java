/*
 * Handles the positive button of ConfirmDialogTask's dialog: it opens a page through
 * FloatWindowUtils using the task's activity, then dismisses the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConfirmDialogTask parentTask;

    public DialogClickListener(ConfirmDialogTask confirmDialogTask) {
        this.parentTask = confirmDialogTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The which argument is not checked, so any button wired to this listener takes this same
        // path. The page is opened before the dialog is dismissed.
        FloatWindowUtils.openPage(this.parentTask.activity, Base64DecryptUtils.decrypt(new byte[]{}, 113), "");
        dialogInterface.dismiss();
    }
}
