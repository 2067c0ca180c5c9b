/*
 * Shows a non-cancelable exit dialog built from a layout resource looked up by name. It wires two
 * buttons found in that layout to ExitButtonListener, so pressing either one kills the process.
 * Before building the dialog it turns touch off on the MiCommplatform singleton. Because it
 * creates views and a dialog, it has to run on the main thread with a live Activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiCommplatform commplatform;

    public ExitDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.commplatform = miCommplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, paramTypes, Void.TYPE).isSupported) {
            MiCommplatform.getInstance().setTouch(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View view = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 73)), null);
            // Both buttons are looked up by resource name, and findViewById gives null if the
            // layout lacks one, which would make the listener calls below throw.
            Button button = (Button) view.findViewById(ResourceUtils.getViewId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 180)));
            Button button2 = (Button) view.findViewById(ResourceUtils.getViewId(this.activity, Base64DecryptUtils.decrypt(new byte[]{}, 15)));
            AlertDialog dialog = builder.create();
            dialog.show();
            // setContentView comes after show, so the inflated layout replaces the content the
            // dialog installs when it is shown. Moving it before show changes what is displayed.
            dialog.getWindow().setContentView(view);
            // 17 is Gravity.CENTER, which centers the dialog window.
            dialog.getWindow().setGravity(17);
            // Neither the back key nor an outside touch dismisses the dialog, so the only way out
            // is a button, and both buttons end the process.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            button2.setOnClickListener(new ExitButtonListener(this));
            button.setOnClickListener(new ExitButtonListener(this));
        }
    }
}
