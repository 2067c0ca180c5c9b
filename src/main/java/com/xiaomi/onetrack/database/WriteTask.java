package com.xiaomi.onetrack.database;

/**
 * Writes one record to the offline cache file.
 */
public class WriteTask implements Runnable {
    public final String appId;
    public final String jsonStr;

    public WriteTask(String appId, String jsonStr) {
        this.appId = appId;
        this.jsonStr = jsonStr;
    }

    @Override
    public void run() {
        LogFileStore.saveAsync(appId, jsonStr);
    }
}
