/*
 * Given an EventPayload that is an EventRecordList with records, inserts each record into the
 * given store and then makes one upload request to the UploadScheduler singleton.
 */
package com.xiaomi.onetrack.db;

import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.model.EventRecordList;
import com.xiaomi.onetrack.scheduler.UploadScheduler;

import java.util.List;

/**
 * Stores the URLs that an event asks to ping, then asks for them to be pinged.
 */
public class FetchTask implements Runnable {
    public final EventStore store;
    public final EventPayload event;

    public FetchTask(EventStore store, EventPayload event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        // Any other payload type, a null list or an empty list returns early, so no upload is
        // requested when nothing was stored.
        if (!(event instanceof EventRecordList)) {
            return;
        }
        List<EventRecord> records = ((EventRecordList) event).getRecords();
        if (records == null || records.isEmpty()) {
            return;
        }
        for (EventRecord record : records) {
            EventStore.insertEvent(store, record);
        }
        UploadScheduler.getInstance().requestUpload();
    }
}
