package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * "Exit" on the service-unreachable dialog: closes it and the game's page, and ends the game.
 */
public class ConnectFailedExitClickListener implements View.OnClickListener {
    public final ConnectionDialogHandler handler;
    public final Activity activity;
    public final AlertDialog dialog;

    public ConnectFailedExitClickListener(ConnectionDialogHandler handler, Activity activity, AlertDialog dialog) {
        this.handler = handler;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
