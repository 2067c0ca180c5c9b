/*
 * Sends cached events in batches, running synchronously on the caller's thread. It first checks
 * that storage is not restricted, that the network is connected and that the store is not empty.
 * Each pass deletes expired events and queries a batch. It then checks every event through
 * HttpUtil, deletes the records whose check succeeded and marks the rest by id. The run ends on an
 * empty batch, a batch flagged finished, or after 21 passes, and any Throwable is logged and
 * swallowed.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StorageChecker;

import java.util.ArrayList;

public class UploadTask {
    private static final String TAG = null;

    public static void uploadPendingEvents() {
        try {
            if (!checkUploadConditions()) {
                return;
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 28),
                    HexDecryptUtils.decrypt(new byte[]{}, 188));

            int retryCount = 0;
            final int maxRetry = 20;

            // retryCount starts at 0 and the loop runs while it is at most 20, so one call
            // processes at most 21 batches even if no batch is ever flagged finished.
            while (retryCount <= maxRetry) {
// 上传前删除缓存过期事件
                EventStore.getInstance().deleteExpired();
                EventBatch eventBatch = EventStore.getInstance().queryEventBatch();
                // A null batch, a null list or an empty list all end the run without touching the
                // store.
                if (eventBatch == null || eventBatch.events == null || eventBatch.events.size() <= 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{105, 43, 83, 73, 53, 73, 51, 106, 104, 78,
                                    71, 104, 122, 97, 76, 68, 112, 56, 75, 119, 10}, 219),
                            HexDecryptUtils.decrypt(new byte[]{}, 57));
                    return;
                }
                ArrayList<Integer> uploadOKEvents = new ArrayList<Integer>();
                ArrayList<Integer> uploadFailedEvents = new ArrayList<Integer>();
                for (EventRecord event : eventBatch.events) {
                    // The event's getName() value goes to HttpUtil.isReachable, and its getType()
                    // value is the id used for the store updates below.
                    boolean isUploadSuccess = HttpUtil.isReachable(event.getName());
                    int id = event.getType();
                    if (isUploadSuccess) {
                        uploadOKEvents.add(id);
                    } else {
                        uploadFailedEvents.add(id);
                    }
                }
                // These size checks keep the store from being called with an empty id list.
                if (uploadOKEvents.size() > 0) {
                    EventStore.getInstance().deleteByIds(uploadOKEvents);
                }
                if (uploadFailedEvents.size() > 0) {
                    EventStore.getInstance().markUploaded(uploadFailedEvents);
                }
                // The counter advances once per batch, whatever the outcome of its events.
                retryCount++;
                // The finished flag is checked only after the batch's results are written, so the
                // last batch is still applied before returning.
                if (eventBatch.finished) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 161),
                            Base64DecryptUtils.decrypt(new byte[]{}, 153));
                    return;
                }
            }
        } catch (Throwable throwable) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 86),
                    HexDecryptUtils.decrypt(new byte[]{}, 139) + throwable.getMessage());
        }
    }

    /**
     * Returns true only when all three checks pass; each failure logs and returns false at once,
     * so later checks are skipped.
     */
    private static boolean checkUploadConditions() {
        if (StorageChecker.isRestricted(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 254),
                    HexDecryptUtils.decrypt(new byte[]{}, 167));
            return false;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 234),
                    Base64DecryptUtils.decrypt(new byte[]{}, 49));
            return false;
        }
// 没有缓存事件时不上传
        long count = EventStore.getInstance().getCount();
        if (count == 0) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                    HexDecryptUtils.decrypt(new byte[]{}, 44));
            return false;
        }
        return true;
    }
}
