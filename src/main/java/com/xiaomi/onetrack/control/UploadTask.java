package com.xiaomi.onetrack.control;

/**
 * Syncs the per-event config of one event when its cached copy is missing or stale.
 */
public class UploadTask implements Runnable {
    public final String id;

    public UploadTask(String id) {
        this.id = id;
    }

    @Override
    public void run() {
        ConfigSync.uploadId(id);
    }
}
