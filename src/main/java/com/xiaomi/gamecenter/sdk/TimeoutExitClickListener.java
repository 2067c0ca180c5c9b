/*
 * Handles the exit choice on a dialog: it dismisses the dialog, then ends the whole app process.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * "Exit" on the service-timeout dialog: closes it and ends the game.
 */
public class TimeoutExitClickListener implements View.OnClickListener {
    public final ConnectionDialogHandler handler;
    public final AlertDialog dialog;

    public TimeoutExitClickListener(ConnectionDialogHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, before killProcess on the app's own pid ends the game
        // outright.
        dialog.dismiss();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
