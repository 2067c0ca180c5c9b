package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On its broadcast, asks the scheduler to check the network and then ping the pending URLs.
 */
public class UploadReceiver extends BroadcastReceiver {
    private static final int MSG_CHECK_NETWORK = 10;

    public final UploadScheduler scheduler;

    public UploadReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.getHandler(scheduler).sendEmptyMessage(MSG_CHECK_NETWORK);
    }
}
