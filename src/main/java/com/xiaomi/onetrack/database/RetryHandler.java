/*
 * Drives batch uploads through UploadManager on the given Looper. A message whose what is a data
 * type uploads that type; a failure queues one MSG_RETRY message, which retries type 2 with a
 * delay that doubles up to a cap and resets on success. The constructor ties a
 * ConnectivityReceiver to this handler and registers it, so its broadcasts arrive on this
 * handler's thread. While a retry is pending, scheduleTask queues nothing.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String TAG = null;
    /**
     * Start and reset value of retryDelay, 10 seconds.
     */
    private final int DEFAULT_DELAY = 10000;
    private final int MSG_RETRY = 1000;
    private static final int SHORT_DELAY = 5000;
    private static final int MEDIUM_DELAY = 15000;
    /**
     * 1,200,000 ms is 20 minutes, the upper bound for retryDelay.
     */
    private static final int MAX_RETRY_DELAY = 1200000;
    private final int maxRetryDelay = MAX_RETRY_DELAY;
    /**
     * Read and written only while handling messages, so only on the looper's thread.
     */
    private int retryDelay = DEFAULT_DELAY;
    private BroadcastReceiver receiver;
    /**
     * getRegistered hands this flag to other code; this class only creates it.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    public RetryHandler(Looper looper) {
        super(looper);
        receiver = new ConnectivityReceiver(this);
        // Must follow the line above, because registration needs the receiver to exist.
        registerReceiver(AppContext.getContext());
    }

    /**
     * Example: from 10000, failures give 20000, 40000 and so on up to 640000; the next doubling,
     * 1280000, is cut to 1200000. Because doubling comes before sending, the first retry queued
     * here waits 20 s.
     */
    private void scheduleRetry() {
        boolean result = UploadManager.getInstance().uploadBatch(2);
        if (!result) {
            // try again later.
            removeMessages(MSG_RETRY);
            // limit the retry countdown into 20 mins.
            retryDelay *= 2;
            if (retryDelay > maxRetryDelay) {
                retryDelay = maxRetryDelay;
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 62),
                    Base64DecryptUtils.decrypt(new byte[]{}, 59) + retryDelay);
            // Replaces any pending retry, so only one MSG_RETRY is ever queued from here.
            sendEmptyMessageDelayed(MSG_RETRY, retryDelay);
        } else {
            // upload task is finished. reset the delay.
            retryDelay = DEFAULT_DELAY;
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 245),
                    Base64DecryptUtils.decrypt(new byte[]{}, 222));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The message is dropped and nothing is rescheduled unless shouldReport and
        // isTrackingAllowed are true and isEnabled is false. The three values are logged.
        if (!TrackController.shouldReport() || !TrackController.isTrackingAllowed() || TrackController.isEnabled()) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 217),
                    HexDecryptUtils.decrypt(new byte[]{}, 89) + TrackController.shouldReport()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 161) + TrackController.isTrackingAllowed()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 113) + TrackController.isEnabled());
            return;
        }

        int dataType = msg.what;
        // 1000 shares the what space with data types, so a data type of 1000 would be treated as a
        // retry.
        if (dataType == MSG_RETRY) {
            scheduleRetry();
            return;
        }

        boolean result = UploadManager.getInstance().uploadBatch(dataType);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 182),
                Base64DecryptUtils.decrypt(new byte[]{}, 74) + result
                        + Base64DecryptUtils.decrypt(new byte[]{}, 215) + dataType);

        if (!result) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 96),
                    HexDecryptUtils.decrypt(new byte[]{}, 34));

            // Uses the current retryDelay without doubling it. At most one retry is queued; later
            // failures leave it unchanged.
            if (!hasMessages(MSG_RETRY)) {
                sendEmptyMessageDelayed(MSG_RETRY, retryDelay);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 224),
                        Base64DecryptUtils.decrypt(new byte[]{}, 12) + retryDelay);
            }
        }
    }

    /**
     * Scheduling the data transmit task.
     *
     * @param dataType         message type of the task to schedule.
     * @param isNetworkChanged true will cancel old msg.
     */
    public void scheduleTask(int dataType, boolean isNetworkChanged) {
        // The pending retry stands in for new tasks, so nothing is queued until it runs.
        if (hasMessages(MSG_RETRY)) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 167),
                    HexDecryptUtils.decrypt(new byte[]{}, 220) + dataType);
            return;
        }

        // On a network change, a pending message is removed so that it is sent again with delay 0
        // instead of waiting.
        if (isNetworkChanged) {
            removeMessages(dataType);
        }

        if (hasMessages(dataType)) {
            return;
        }

        long delay = isNetworkChanged ? 0 : TrackController.getRetryInterval(dataType);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11),
                HexDecryptUtils.decrypt(new byte[]{}, 253) + dataType
                        + Base64DecryptUtils.decrypt(new byte[]{}, 202) + delay);

        scheduleDelayed(dataType, delay);
    }

    private void registerReceiver(Context context) {
        // With a null context the receiver is never registered, and nothing reports it.
        if (context == null) return;
        try {
            IntentFilter myFilter = new IntentFilter();
            myFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 184));
            // Passing this handler makes the receiver run on its looper; the null permission means
            // the broadcaster needs no permission.
            context.registerReceiver(receiver, myFilter, null, this);
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 229),
                    Base64DecryptUtils.decrypt(new byte[]{}, 223) + e);
        }
    }

    /**
     * Removing before sending keeps at most one pending message per type on this path.
     */
    private void scheduleDelayed(int dataType, long delayInMillis) {
        // clear the pending message of this type.
        removeMessages(dataType);

        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 230),
                HexDecryptUtils.decrypt(new byte[]{}, 146) + dataType
                        + Base64DecryptUtils.decrypt(new byte[]{}, 80) + delayInMillis);
        sendEmptyMessageDelayed(dataType, delayInMillis);
    }

    public void start() {
        // Only hands a RegisterReceiverTask for this handler to BackgroundHandler.post; it does no
        // work itself.
        BackgroundHandler.post(new RegisterReceiverTask(this));
    }

    public static AtomicBoolean getRegistered(RetryHandler handler) {
        return handler.registered;
    }
}
