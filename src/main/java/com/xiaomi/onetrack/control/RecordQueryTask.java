/*
 * Looks up one event record by key in a database reached through ConfigManager2, and is wrapped as
 * a Callable so it can be handed to an executor. call delegates to queryRecord. queryRecord runs a
 * query bound to the key and maps the first matching row into an EventRecord. It returns null when
 * no row matches or when any step throws. The cursor is closed on every path, and a stage number
 * records which path was taken so that a failure to close logs a message specific to that path.
 */
package com.xiaomi.onetrack.control;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class RecordQueryTask implements Callable {
    public final ConfigManager2 helper;
    public final String key;

    public RecordQueryTask(ConfigManager2 helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    /**
     * Only the first row is read, even if several rows match the key. Exceptions from the query,
     * the column reads or the JSON parsing are logged and swallowed, so a caller gets null both
     * for "not found" and for "error".
     */
    public EventRecord queryRecord() throws Exception {
        Cursor cursor = null;
        // Selects which messages are logged if closing the cursor fails
        int closeStage = 0;
        try {
            String where = Base64DecryptUtils.decrypt(new byte[]{}, 186);
            // The key goes in as a selection argument, not into the where text. The null
            // projection selects every column.
            cursor = ConfigManager2.getDbHelper(this.helper).getWritableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 239), null, where, new String[]{this.key}, null, null, null);

            // Column indices are resolved once, before the row is read. getColumnIndex yields -1
            // for a column that the result does not contain.
            int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 5));
            int extrasIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 194));
            int contentIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 21));
            int timestampIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 199));
            if (cursor.moveToNext()) {
                EventRecord record = new EventRecord();

                record.key = cursor.getString(keyIndex);
                String extrasJson = cursor.getString(extrasIndex);
                // A null or empty extras string leaves extras null instead of reaching the JSON
                // parser. Malformed JSON throws, and the whole lookup then returns null.
                if (!TextUtils.isEmpty(extrasJson)) {
                    record.extras = new JSONObject(extrasJson);
                }

                record.sampleRate = ConfigManager2.getSampleRate(record.extras);

                record.content = cursor.getString(contentIndex);
                record.timestamp = cursor.getLong(timestampIndex);

                // The stage is set before returning because the finally block runs after the
                // return value is computed and uses the stage to recognise the success path.
                closeStage = 1;
                return record;
            }
            closeStage = 2;
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 72), e.getMessage());
            closeStage = 3;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    // A close failure never propagates and is only logged. The message depends on
                    // how the try ended: 1 means a row was found, 2 means no row, 3 means an
                    // exception was caught, and 0 means none of these was reached.
                    switch (closeStage) {
                        case 1:
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 55));
                            break;
                        case 2:
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 195));
                            break;
                        case 3:
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 220));
                            break;
                        default:
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 24));
                            break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This is a raw Callable, so the result arrives typed as Object and must be cast to
     * EventRecord.
     */
    @Override
    public Object call() throws Exception {
        return queryRecord();
    }
}
