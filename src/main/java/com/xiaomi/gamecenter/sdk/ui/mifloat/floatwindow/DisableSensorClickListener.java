/*
 * Handles a click that turns the sensor feature off. It stores false under a key in the manager's
 * preferences, unregisters the manager's sensor listener, dismisses the dialog and then notifies
 * the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Dialog dialog;
    public final MiFloatManager manager;
    public final MiFloatManager.FloatDismissCallback callback;

    public DisableSensorClickListener(final MiFloatManager manager, final Dialog dialog, MiFloatManager.FloatDismissCallback floatDismissCallback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = floatDismissCallback;
    }

    @Override
    public void onClick(View view) {
        // When a patch redirect reports the call as supported, the patched code has handled the
        // click and none of the steps below run.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background, so the listener is
        // removed without waiting for the flag to reach disk.
        SharedPreferences.Editor edit = MiFloatManager.getContext(this.manager).getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 49), 0).edit();
        edit.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 156), false);
        edit.apply();
        MiFloatManager.getSensorManager(this.manager).unregisterListener(MiFloatManager.getSensorListener(this.manager));
        this.dialog.dismiss();
        // The callback may be null, and in that case only the notification is skipped.
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
