/*
 * Uploads stored events to the server in batches and applies the configuration the server returns.
 * Callers go through the singleton's enqueueUpload, which passes the scene and real-time flag to a
 * RetryHandler running on its own HandlerThread. uploadBatch repeatedly takes one batch from
 * EventDatabase, gzips and encrypts it, posts it with HttpUtil and deletes those rows only after
 * parseResponse reports success. The only shared state is that handler, created once in the
 * private constructor.
 */
package com.xiaomi.onetrack.database;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.ConfigSync;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.security.CipherUtils;
import com.xiaomi.onetrack.security.DeviceIdProvider;
import com.xiaomi.onetrack.security.KeyProvider;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Upload manager
 * 
 *  - Batch loop: query events → gzip → encrypt → post → delete.
 *  - Applies the configuration returned by the server.
 */
public class UploadManager {
    public static final String KEY_STATUS = null;
    public static final String KEY_RESULT = null;
    public static final String KEY_PAYLOAD = null;

    private static final String TAG = null;
    private static final String TAG_ERROR = null;
    private static final String TAG_WARN = null;

    /**
     * Lazy holder idiom: JVM class initialization builds sInstance exactly once, on the first
     * getInstance call, without explicit locking.
     */
    public static class InstanceHolder {
        private static final UploadManager sInstance = new UploadManager();

        private InstanceHolder() {}

        public static UploadManager getInstance() {
            return sInstance;
        }
    }

    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private RetryHandler handler;

    private UploadManager() {
        initHandler();
    }

    private void initHandler() {
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper; the handler then runs its messages on that thread.
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 174));
        handlerThread.start();
        this.handler = new RetryHandler(handlerThread.getLooper());
    }

    /**
     * Enqueue one upload trigger.
     */
    public synchronized void enqueueUpload(int scene, boolean isRealTime) {
        // Synchronized on the singleton, so concurrent triggers reach the handler one at a time;
        // without a handler the trigger is only logged and dropped.
        if (handler != null) {
            handler.scheduleTask(scene, isRealTime);
        } else {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 19));
        }
    }

    /**
     * Parse server response.
     */
    private boolean parseResponse(String result) {
        // Only status 0 yields true, and optInt returns 0 when the key is absent, so a JSON object
        // without a status field also counts as success; text that is not JSON is caught and
        // yields false.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 83));
            if (status == 0) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 152));
                // Sync configuration on success.
                ConfigSync.submitConfig(jsonObject);
                isSuccess = true;
            } else if (status == -3) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 108));
                DeviceIdProvider.getInstance().fetchConfig();
            } else {
                byte[] tmp = {66, 88, 85, 90, 100, 104, 100, 122, 70, 109, 81, 104, 84, 121, 104, 66, 76, 48, 111, 61, 10};
                Logger2.error(Base64DecryptUtils.decrypt(tmp, 80), HexDecryptUtils.decrypt(new byte[]{}, 239) + status);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 154), e);
        }
        return isSuccess;
    }

    /**
     * Batch consume events for one scene using query→send→delete loop.
     */
    public boolean uploadBatch(int scene) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 250));
        // Each pass handles one batch; a null batch means nothing is left, so the call returns
        // true, while a failed upload returns false at once with that batch's rows still stored
        // for a later attempt.
        while (true) {
            EventBatch batch = EventDatabase.getInstance().queryEvents(scene);
            if (batch == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 238) + scene);
                return true;
            }
            ArrayList<Long> ids = batch.ids;
            boolean ok = uploadEvents(batch.events);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 93) + ok);
            if (!ok) return false;
            // Rows are deleted only after the server accepted them, so a failed post never loses
            // events.
            int deleted = EventDatabase.getInstance().deleteEvents(ids);
            // If nothing was deleted, the loop stops instead of querying the same rows again and
            // uploading them endlessly.
            if (deleted == 0) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 49), new Throwable());
                return true;
            }
            // isLast ends the loop once the final batch has been sent and deleted, so no further
            // empty query is needed.
            if (batch.isLast) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 212) + scene);
                return true;
            }
        }
    }

    /**
     * Post one encrypted batch and parse the response.
     */
    private boolean uploadEvents(JSONArray events) {
        // Any exception from compression, encryption or the post is caught and reported as false,
        // and a null or empty response also gives false, so uploadBatch keeps the events.
        boolean isSuccess = false;
        try {
            String serverUrl = DeviceInfo.getInstance().getServerUrl();
            String eventsStr = events.toString();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 57) + eventsStr);

            // Payload processing: gzip → encrypt.
            byte[] compressed = gzipCompress(eventsStr);
            byte[] body = encryptBody(compressed);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 214) + eventsStr.length() + Base64DecryptUtils.decrypt(new byte[]{}, 248) + body.length);

            // Send and read response.
            String result = HttpUtil.postBytes(serverUrl, body);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 216) + result);
            if (!TextUtils.isEmpty(result)) {
                isSuccess = parseResponse(result);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 38), e);
        }
        return isSuccess;
    }

    /**
     * gzip compress.
     */
    private static byte[] gzipCompress(String data) {
        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzipOut = null;
        try {
            // The buffer starts at the uncompressed byte length, so it rarely has to grow; e.g.
            // 10,000 bytes of JSON get a 10,000-byte buffer for a usually much smaller gzip
            // result.
            byteOut = new ByteArrayOutputStream(data.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 91)).length);
            gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(data.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 36)));
            // finish writes the remaining deflate data and the gzip trailer; reading the buffer
            // before it would give a truncated stream.
            gzipOut.finish();
            return byteOut.toByteArray();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 55) + e.toString());
        } finally {
            IoUtils.closeQuietly(byteOut);
            IoUtils.closeQuietly(gzipOut);
        }
        // Reached only after an exception, so callers receive null instead of compressed data.
        return null;
    }

    /**
     * AES encrypt.
     */
    private byte[] encryptBody(byte[] data) {
        // A null from a failed gzipCompress stops here with null and is not passed on to
        // CipherUtils.
        if (data == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 218));
            return null;
        }
        // The key is derived from the first element of the ids array returned by DeviceIdProvider.
        return CipherUtils.encryptBytes(data, KeyProvider.getKey(DeviceIdProvider.getInstance().getIds()[0]));
    }
}
