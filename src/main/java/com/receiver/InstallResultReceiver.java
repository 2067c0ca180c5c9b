/*
 * Handles a broadcast naming a download by its id extra: looks up that id's file among the
 * download notifications, and only when the file exists starts the package installer on it through
 * a FileProvider URI and cancels the named notification.
 */
package com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ad.splash.core.notify.PlaceholderStub;

/**
 * Takes the tap on a download notification: once the app's file is downloaded, opens its installer and clears
 * the notification; before that, it leaves the download running.
 */
public class InstallResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_ID = "id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(EXTRA_ID);
        PlaceholderStub notifications = PlaceholderStub.getInstance(context);
        // A missing id extra skips the lookup and takes the same early return as an absent file.
        File file = id == null ? null : notifications.getLoadedFile(id);
        if (file == null || !file.exists()) {
            Log.i("InstallResult", "download not finished: " + id);
            return;
        }
        // The authority is the package name plus ".installfiles"; read permission lets the
        // installer open the file, and NEW_TASK is needed because a receiver's context is no
        // activity.
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".installfiles", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
        // A missing notification-id extra cancels id 0.
        notifications.cancelById(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        Log.i("InstallResult", "install " + file + " (type " + intent.getIntExtra(EXTRA_TYPE, 0) + ")");
    }
}
