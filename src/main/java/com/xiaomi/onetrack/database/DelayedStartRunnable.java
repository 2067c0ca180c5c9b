/*
 * Starts a ConnectivityReceiver's retryHandler, then, if NetworkUtils reports a connection, queues
 * one delayed message for each data type 0, 1 and 2 that has none pending. Each delay is
 * TrackController's retry interval for that type. Exceptions after the start call are caught and
 * only logged.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class DelayedStartRunnable implements Runnable {
    public final ConnectivityReceiver receiver;

    public DelayedStartRunnable(ConnectivityReceiver conReceiver) {
        receiver = conReceiver;
    }

    @Override
    public void run() {
        receiver.retryHandler.start();

        try {
            boolean connected = NetworkUtils.isNetworkConnected();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{113, 1, 109, 2, 99, 7, 83, 58, 87, 50, 64}, 36),
                    HexDecryptUtils.decrypt(new byte[]{}, 227) + connected);

            if (connected) {
                // network was connected, we need to start all types of data transmit task.
                int[] all = {0, 1, 2};
                for (int each : all) {
                    int delayInMillis = TrackController.getRetryInterval(each);
                    // A message already pending for a type is kept, so a repeated run neither adds
                    // a duplicate nor pushes that upload later.
                    if (!receiver.retryHandler.hasMessages(each)) {
                        receiver.retryHandler.sendEmptyMessageDelayed(each, delayInMillis);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                    HexDecryptUtils.decrypt(new byte[]{}, 32) + e);
        }
    }
}
