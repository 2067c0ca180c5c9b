package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcasts that trigger an upload of the queued events, and handles them off the main thread.
 */
public class CacheService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BackgroundHandler.post(new IntentHandler(this, intent));
    }
}
