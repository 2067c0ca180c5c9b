/*
 * Keeps one process-wide scheduler that owns a background HandlerThread and an UploadHandler bound
 * to its looper, and registers a broadcast receiver against the app context when it is first
 * created. Callers ask for an upload through requestUpload. That call queues message 0 after the
 * interval that TrackController.getRetryInterval gives for 0. The handler runs
 * UploadTask.uploadPendingEvents for any message except MSG_CHECK_NETWORK, which only re-queues
 * message 0 when the network is connected. Message what values double as retry counts, so each
 * count has at most one pending message.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class UploadScheduler {
    private static final String TAG = null;
    private static final int MSG_CHECK_NETWORK = 10;

    private BroadcastReceiver uploadReceiver = new UploadReceiver(this);

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile UploadScheduler instance = null;
    private UploadHandler handler;

    /**
     * A static accessor that exposes the private handler of the given scheduler.
     */
    public static UploadHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    public void requestUpload() {
        // If a message 0 is already queued, schedule only logs, so repeated requests do not stack
        // up uploads.
        handler.schedule(0);
    }

    private UploadScheduler() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 144));
        // start() must come before getLooper(), which returns null for a thread that was never
        // started.
        handlerThread.start();
        handler = new UploadHandler(handlerThread.getLooper());
        // Registration happens only here, once per instance; with a null context no receiver is
        // registered and uploads come only from explicit requests.
        registerUploadReceiver(AppContext.getContext());
    }

    public static UploadScheduler getInstance() {
        // The first check skips locking once the instance exists; the second stops two racing
        // threads from both constructing it.
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private void registerUploadReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 147));
            // Any exception from registration is logged and swallowed, so construction still
            // finishes and the scheduler stays usable.
            context.registerReceiver(uploadReceiver, intentFilter);
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 100),
                    Base64DecryptUtils.decrypt(new byte[]{}, 161) + e);
        }
    }

public static final class UploadHandler extends Handler {

    public UploadHandler(Looper looper) {
        super(looper);
    }

    /**
     * For example, schedule(2) only logs when message 2 is already queued; otherwise it posts
     * message 2 after getRetryInterval(2) milliseconds.
     */
    public void schedule(int retryCount) {
        if (!hasMessages(retryCount)) {
            long delay = TrackController.getRetryInterval(retryCount);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                    Base64DecryptUtils.decrypt(new byte[]{}, 70) + retryCount
                    + Base64DecryptUtils.decrypt(new byte[]{}, 186) + delay);
            scheduleDelayed(retryCount, delay);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 199),
                    Base64DecryptUtils.decrypt(new byte[]{}, 97) + retryCount);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110),
                Base64DecryptUtils.decrypt(new byte[]{}, 192) + msg.what);
        // The network-check message never uploads itself; when connected it hands off to message 0
        // one second later.
        if (msg.what == MSG_CHECK_NETWORK) {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 103),
                    Base64DecryptUtils.decrypt(new byte[]{}, 75) + isNetworkConnected);
            if (isNetworkConnected) {
                scheduleDelayed(0, 1000L);
            }
            return;
        }
        // 其他消息直接上传缓存事件
        UploadTask.uploadPendingEvents();
}

    public void cancelAll() {
        // A null token matches every pending message and callback, so all scheduled uploads and
        // checks are dropped.
        removeCallbacksAndMessages(null);
    }

    private void scheduleDelayed(int retryCount, long delay) {
        // Removing first means a pending message with the same what is replaced, and its delay
        // restarts from now.
        removeMessages(retryCount);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                Base64DecryptUtils.decrypt(new byte[]{}, 9) + retryCount
                + HexDecryptUtils.decrypt(new byte[]{}, 199) + delay);
        sendEmptyMessageDelayed(retryCount, delay);
    }
}

}
