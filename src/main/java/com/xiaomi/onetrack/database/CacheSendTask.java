/*
 * Delivers the records from LogFileStore.readRecords to the callback one by one, as two string
 * fields of each record, then deletes every cache file and clears the sending flag.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.ResultCallback;
import com.xiaomi.onetrack.util.Logger2;

import java.util.List;

import org.json.JSONObject;

/**
 * Hands the cached records to the callback, then deletes the cache files.
 */
public final class CacheSendTask implements Runnable {
    public final ResultCallback callback;

    public CacheSendTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> msgs = LogFileStore.readRecords();
            if (msgs != null && msgs.size() > 0) {
                for (JSONObject msg : msgs) {
                    String appId = msg.optString(HexDecryptUtils.decrypt(new byte[]{}, 251)); //$NON-NLS-$
                    String content = msg.optString(HexDecryptUtils.decrypt(new byte[]{}, 165)); //$NON-NLS-$
                    // optString yields an empty string for an absent key. If the callback throws,
                    // the remaining records are skipped and the files are not deleted.
                    callback.onResult(appId, content);
                }
            }
            LogFileStore.deleteCacheFiles(true);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 210) + e.toString()); //$NON-NLS-$
        }
        // Runs even after a failure, clearing the flag that sendCachedRecords set so that canSend
        // can pass again.
        LogFileStore.setSending(false);
    }
}
