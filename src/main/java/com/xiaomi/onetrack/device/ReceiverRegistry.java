/*
 * Registers the shared ActionReceiver with a filter for two decoded actions. init creates the
 * single registry once and posts a RegisterTask to BackgroundHandler with the application context,
 * while register performs the registration directly on the caller's thread with the given context.
 */
package com.xiaomi.onetrack.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.BackgroundHandler;

public class ReceiverRegistry {
    private static ReceiverRegistry instance;
    /**
     * One receiver instance is shared by every registration call.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{},
            120);

    /**
     * The application context is passed on so that the posted task does not hold a shorter-lived
     * context such as an Activity.
     */
    private ReceiverRegistry(Context context) {
        Context applicationContext = context.getApplicationContext();
        BackgroundHandler.post(new RegisterTask(this, applicationContext));
    }

    public static void init(Context context) {
        // Later calls to init do nothing once the instance exists, so the task is posted at most
        // once through init.
        if (instance == null) {
            instance = new ReceiverRegistry(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 90));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 176));
        // Calling this more than once registers the same receiver again with the given context.
        context.registerReceiver(receiver, filter);
    }
}
