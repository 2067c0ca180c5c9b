/*
 * Serves per-key configuration records from an in-memory map, loading a record from the local
 * database when it is absent or marked stale. Reads go through getEntry or findItem. Both call
 * load, which posts a RecordQueryTask to WorkerHandler, waits up to five seconds, caches the
 * result and clears the key's refresh flag. Writes run through insertOrUpdate, an upsert that sets
 * each written key's refresh flag so the next read reloads it. The typed getters return the
 * caller's default when a record or item is missing or any exception occurs.
 */
package com.xiaomi.onetrack.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.WorkerHandler;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Caches configuration records per key, backed by the local database.
 */
public class ConfigManager2 {
    private static final String TAG = null;
    /**
     * Rate returned by getSampleValue when there is no event id, no record or no value;
     * parseSampleRate uses the same literal 100.
     */
    private static final int DEFAULT_RATE = 100;

    private EventDbHelper dbHelper;

    /**
     * Cache of records by key. A missing entry triggers a database load on the next read, and load
     * replaces an entry only with a non-null result.
     */
    private ConcurrentHashMap<String, EventRecord> entries = new ConcurrentHashMap<>();
    /**
     * Per-key stale marker: insertOrUpdate sets it to true after writing a key, and load sets it
     * to false after caching. A true value forces the next getEntry or findItem to reload even
     * though a record is cached; a key with no flag counts as fresh.
     */
    private ConcurrentHashMap<String, Boolean> refreshFlags = new ConcurrentHashMap<>();

    /**
     * Runs once, when InstanceHolder is first initialized, and takes its context from AppContext
     * at that moment.
     */
    private ConfigManager2() {
        Context context = AppContext.getContext();
        dbHelper = new EventDbHelper(context);
    }

    /**
     * Exposes the private helper through the given instance.
     */
    public static EventDbHelper getDbHelper(ConfigManager2 manager) {
        return manager.dbHelper;
    }

    /**
     * Runs the upsert on the calling thread, whereas saveAsync posts the work to WorkerHandler.
     */
    public static void saveEntries(ConfigManager2 manager, ArrayList list) {
        manager.insertOrUpdate(list);
    }

    public static int getSampleRate(JSONObject obj) {
        return parseSampleRate(obj);
    }

    /**
     * Reads one integer field and falls back to 100 when the field is absent or not numeric; an
     * out-of-range value such as 150 or -5 also leaves 100. Any exception, such as a null obj, is
     * logged and 100 is returned.
     */
    private static int parseSampleRate(JSONObject obj) {
        int sampleRate = 100;
        try {
            int value = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 253), 100);
            // only values within 0..100 are accepted
            if (value >= 0 && value <= 100) {
                sampleRate = value;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage());
        }
        return sampleRate;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the single manager, only on the
     * first getInstance call, and class initialization makes that construction thread-safe.
     */
    private static class InstanceHolder {
        private static final ConfigManager2 INSTANCE = new ConfigManager2();

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Copies the list (not its records) before posting, so later changes to the caller's list
     * don't affect the queued write. It returns without waiting for the write.
     */
    public void saveAsync(List<EventRecord> entries) {
        WorkerHandler.post(new ListFlushTask(this, new ArrayList<>(entries)));
    }

    /**
     * Posts a DeleteByKeyTask for the id and blocks the caller until it finishes, with no timeout.
     * The FutureTask result is always null, and failures are only printed.
     */
    public void reload(String eventId) {
        FutureTask task = new FutureTask<String>(new DeleteByKeyTask(this, eventId), null);
        WorkerHandler.post(task);
        try {
            task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one string field of the record's extras. It returns an empty string when the record
     * or its extras are missing, and optString also gives an empty string when the field is
     * absent.
     */
    public String getJsonString(String key) {
        EventRecord item = getEntry(key);
        if (item != null) {
            JSONObject extras = item.extras;
            if (extras != null) {
                return extras.optString(HexDecryptUtils.decrypt(new byte[]{}, 94));
            }
        }
        return "";
    }

    /**
     * Returns the cached record, first loading it when none is cached or its refresh flag is true.
     * A failed or timed-out load leaves any older cached record in place, so a stale record can
     * still be returned; an empty id returns null.
     */
    public EventRecord getEntry(String eventId) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 39) + eventId);
        if (TextUtils.isEmpty(eventId)) {
            return null;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 43) + refreshFlags + Base64DecryptUtils.decrypt(new byte[]{}, 228) + String.valueOf(entries.get(eventId)));
        try {
            if (entries.get(eventId) == null || (refreshFlags.containsKey(eventId) && refreshFlags.get(eventId).booleanValue())) {
                load(eventId);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 242) + e.getMessage());
        }
        return entries.get(eventId);
    }

    /**
     * Queries the database on the WorkerHandler thread and waits at most five seconds. Only a
     * non-null result is cached and marks the key fresh. A null result, timeout or error keeps the
     * previous entry and flag, so the next read tries again if the flag was true or no entry
     * exists.
     */
    public void load(String eventId) {
        FutureTask task = new FutureTask<>(new RecordQueryTask(this, eventId));
        WorkerHandler.post(task);
        try {
            EventRecord record = (EventRecord) task.get(5L, TimeUnit.SECONDS);
            if (record != null) {
                entries.put(eventId, record);
                refreshFlags.put(eventId, Boolean.FALSE);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{51, 76, 80, 100, 117, 57, 75, 49, 56, 90, 80, 101, 118, 57, 71, 119, 49, 55, 76, 65, 10}, 159), HexDecryptUtils.decrypt(new byte[]{}, 63) + eventId + HexDecryptUtils.decrypt(new byte[]{}, 190) + record.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 113) + e.toString());
        }
    }

    /**
     * Upserts every record in one transaction: it counts the rows matching the key, updates them
     * if any exist and inserts a row otherwise. Extras and content are put only when non-null, so
     * an update keeps the stored column value for a null field. An exception stops the loop and
     * skips setTransactionSuccessful, so endTransaction rolls back the whole batch.
     */
    private void insertOrUpdate(ArrayList<EventRecord> entities) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            String where = Base64DecryptUtils.decrypt(new byte[]{}, 81);
            for (EventRecord item : entities) {
                ContentValues cv = new ContentValues();
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 219), item.key);
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 31), Long.valueOf(item.timestamp));
                if (item.extras != null) {
                    cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), item.extras.toString());
                }
                if (item.content != null) {
                    cv.put(HexDecryptUtils.decrypt(new byte[]{}, 29), item.content);
                }
                long count = DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[]{}, 111), where, new String[]{item.key});
                if (count > 0) {
                    String whereClause = where;
                    String[] whereArgs = new String[1];
                    whereArgs[0] = item.key;
                    int num = db.update(Base64DecryptUtils.decrypt(new byte[]{}, 115), cv, whereClause, whereArgs);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 207) + num);
                } else {
                    long num2 = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 183), null, cv);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 232) + num2);
                }
                // Set per item inside the loop, so if a later item fails and the batch rolls back,
                // flags already set for earlier items stay true and only cause an extra reload.
                refreshFlags.put(item.key, Boolean.TRUE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 223), e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 28) + e);
                }
            }
        }
    }

    /**
     * Finds the first object in a JSON array in the record's extras whose identifying string field
     * equals item, loading the record the same way getEntry does. It returns null for an empty key
     * or item, a missing record, extras or array, no match, or any JSON error, such as an array
     * element that is not an object.
     */
    private JSONObject findItem(String key, String item) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item)) {
            try {
                if (entries.get(key) == null || (refreshFlags.containsKey(key) && refreshFlags.get(key).booleanValue())) {
                    load(key);
                }
                EventRecord record = entries.get(key);
                if (record == null || record.extras == null) {
                    return null;
                } else {
                    JSONArray arr = record.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                    if (arr == null) {
                        return null;
                    } else {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            if (TextUtils.equals(item, obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 163)))) {
                                if (Logger2.debugEnabled) {
                                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 216) + (obj != null ? obj.toString() : ""));
                                }
                                return obj;
                            }
                        }
                        return null;
                    }
                }
            } catch (Exception e) {
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 63) + e.toString());
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The typed getters share one pattern. They return the default when findItem finds nothing,
     * and also when subKey is missing or can't be converted, because JSONObject's get methods
     * throw and the catch falls through to the default.
     */
    public boolean getBoolean(String key, String item, String subKey, boolean defaultValue) {
        try {
            JSONObject obj = findItem(key, item);
            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 132));
                return defaultValue;
            }
            return obj.getBoolean(subKey);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 172) + e.toString());
        }
        return defaultValue;
    }

    public String getString(String key, String item, String subKey, String defaultValue) {
        try {
            JSONObject obj = findItem(key, item);
            if (obj == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 188));
                return defaultValue;
            }
            return obj.getString(subKey);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 62) + e.toString());
        }
        return defaultValue;
    }

    /**
     * Follows JSONObject.getInt, so numeric strings are accepted and doubles are truncated.
     * getSampleValue passes -1 here as its not-found marker.
     */
    public int getInt(String key, String item, String subKey, int defaultValue) {
        try {
            JSONObject obj = findItem(key, item);
            if (obj == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 193));
                return defaultValue;
            }
            return obj.getInt(subKey);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 118) + e.toString());
        }
        return defaultValue;
    }

    public long getLong(String key, String item, String subKey, long defaultValue) {
        try {
            JSONObject obj = findItem(key, item);
            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 8));
                return defaultValue;
            }
            return obj.getLong(subKey);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 113) + e.toString());
        }
        return defaultValue;
    }

    public double getDouble(String key, String item, String subKey, double defaultValue) {
        try {
            JSONObject obj = findItem(key, item);
            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 240));
                return defaultValue;
            }
            return obj.getDouble(subKey);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 193) + e.toString());
        }
        return defaultValue;
    }

    /**
     * Returns false unless the extras hold the flag. optBoolean then gives true only for a boolean
     * true or the string true in any letter case, so other stored values also give false.
     */
    public boolean getFlag(String key, String flag) {
        try {
            EventRecord record = getEntry(key);
            if (record != null && record.extras != null && record.extras.has(flag)) {
                return record.extras.optBoolean(flag);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 33) + e.toString());
        }
        return false;
    }

    /**
     * Returns the record's content, which may be null for a cached record; the empty string is
     * returned only when no record is found.
     */
    public String getText(String key) {
        EventRecord record = getEntry(key);
        if (record != null) {
            return record.content;
        }
        return "";
    }

    /**
     * Returns 0 both for a missing record and for a missing or non-numeric field, so callers can't
     * tell the two apart.
     */
    public int getIntValue(String key) {
        EventRecord record = getEntry(key);
        if (record != null && record.extras != null) {
            return record.extras.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        }
        return 0;
    }

    /**
     * Resolves a rate in three steps: the item's own field via getInt, then the record's
     * sampleRate, then 100. It loads only when nothing is cached, but findItem inside getInt still
     * reloads a stale key. Example: if the item lacks the field, getInt returns -1 and the
     * record's sampleRate, say 30, is returned; with no record at all, 100 is returned.
     */
    public long getSampleValue(String eventId, String key) {
        if (TextUtils.isEmpty(eventId)) {
            return DEFAULT_RATE;
        }
        try {
            if (entries.get(eventId) == null) {
                load(eventId);
            }
            EventRecord record = entries.get(eventId);
            if (record != null) {
                int priority = getInt(eventId, key, Base64DecryptUtils.decrypt(new byte[]{}, 231), -1);
                // fall back to the record's own value when the item has none
                if (priority == -1) {
                    // The record is read again because findItem may have replaced the cached entry
                    // during a reload.
                    record = entries.get(eventId);
                    if (record != null) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 23) + record.sampleRate);
                        return record.sampleRate;
                    }
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 142) + priority);
                return priority;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 173) + e.toString());
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 180));
        return DEFAULT_RATE;
    }
}
