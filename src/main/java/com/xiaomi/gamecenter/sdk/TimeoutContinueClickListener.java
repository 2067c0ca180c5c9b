package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * "Continue" on the service-timeout dialog: closes it and keeps waiting for the service.
 */
public class TimeoutContinueClickListener implements View.OnClickListener {
    public final ConnectionDialogHandler handler;
    public final AlertDialog dialog;

    public TimeoutContinueClickListener(ConnectionDialogHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MiCommplatform.getInstance().setTouch(true);
    }
}
