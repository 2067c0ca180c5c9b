package com.xiaomi.onetrack.device;

import android.content.Context;

/**
 * Registers the receiver of {@link ReceiverRegistry} off the caller's thread.
 */
public class RegisterTask implements Runnable {
    public final ReceiverRegistry registry;
    public final Context context;

    public RegisterTask(ReceiverRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistry.register(context);
    }
}
