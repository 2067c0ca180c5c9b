package com.xiaomi.onetrack.api;

/**
 * Receives the records replayed from the offline cache, one call a record.
 */
public interface ResultCallback {
    void onResult(String appId, String content);
}
