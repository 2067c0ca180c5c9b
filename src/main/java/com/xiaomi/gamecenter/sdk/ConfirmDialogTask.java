/*
 * When run, shows an alert dialog on the stored activity with a title, a message and a single
 * positive button. The button's DialogClickListener receives this task so it can reach the same
 * activity. Because run builds and shows UI, it must execute on the main thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiCommplatform platform;

    public ConfirmDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.platform = miCommplatform;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 216));
        builder.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 158));
        // Only a positive button is set. setCancelable is not called, so the dialog stays
        // cancelable by back press, as AlertDialog allows by default.
        builder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 52), new DialogClickListener(this));
        builder.create().show();
    }
}
