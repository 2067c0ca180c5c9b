/*
 * Stores one event and then requests an upload at that event's priority. It inserts the event into
 * the database, passes it to EventStore.fetchEvents, logs its source and properties, and enqueues
 * the upload.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.util.Logger2;

public class EventUploadTask implements Runnable {
    public final EventDatabase database;
    public final EventPayload event;

    public EventUploadTask(EventDatabase database, EventPayload event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventDatabase.insertEvent(database, event);
            EventStore.getInstance().fetchEvents(event);

            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 130), //$NON-NLS-$
                    HexDecryptUtils.decrypt(new byte[]{}, 80) + event.getEventSource() + Base64DecryptUtils.decrypt(new byte[]{}, 233) + event.getProperties().toString()); //$NON-NLS-$

            int priority = event.getPriority();

            UploadManager.getInstance().enqueueUpload(priority, false);

        } catch (Exception e) {
            // A failure at any step is logged and swallowed, and the steps after it are skipped.
            // If insertion throws, no upload is enqueued.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 119), e); //$NON-NLS-$
        }
    }

}
