/*
 * Keeps analytics events in an SQLite database, storing each event's properties as an encrypted
 * blob, then reads them back in size-limited batches and deletes uploaded rows by id. A lazily
 * created singleton owns one DatabaseHelper, and that helper object is also the lock that
 * saveEvent and deleteEvents hold while writing; queryEvents does not take it. Properties are
 * encrypted and decrypted with a password built from KeyProvider's key as a hex string. A
 * successful insert switches TrackController off, and a delete switches it back on once no rows
 * remain. init also registers a shared broadcast receiver on the context it is given.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.security.CipherUtils;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.security.KeyProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SyncTimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDatabase {
    private static final boolean DEBUG = false;

    //DEVELOPER CONFIG
    private static final int MAX_RECORD_COUNT = 300;
    /**
     * The limit applies to the encrypted bytes: an event whose ciphertext is longer than 204800
     * bytes is logged and dropped, not stored.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;                        // 200 kb
    /**
     * Measured in decrypted string characters, not bytes, and checked after a row is added, so the
     * row that crosses 307200 still goes into the batch.
     */
    private static final int MAX_BATCH_SIZE = 300 * 1024;                       // 300 kb
    private static final int DAYS_TO_KEEP = 7;

    /**
     * Created once when the class loads and shared by every registration that registerReceiver
     * makes.
     */
    private static BroadcastReceiver screenReceiver = new CacheService();

    private DatabaseHelper dbHelper;

    private static EventDatabase sInstance;

    /**
     * Reached only through init. It takes its context from AppContext, not from init's argument,
     * and posts the cleanup task before init returns the instance.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        enqueueInit();
    }

    /**
     * Lets code holding an EventDatabase reach its helper, which is also the write lock.
     */
    public static DatabaseHelper getHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * Builds a filter with two actions taken from decoded strings. init calls this every time,
     * including calls where the singleton already exists.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 150));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * The delete has no where clause, so every row goes. Any failure is only printed. queryEvents
     * calls this when a row is too large to read, since the same row would otherwise fail every
     * later query.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(HexDecryptUtils.decrypt(new byte[]{}, 127), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 43));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from queryNumEntries reach the caller. saveEvent calls this only when debug
     * logging is on.
     */
    public long count() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 187));
    }

    public static void insertEvent(EventDatabase db, EventPayload event) {
        db.saveEvent(event);
    }

    /**
     * Creates the singleton on first use. On later calls init is skipped, so the receiver is not
     * registered again from here.
     */
    public static EventDatabase getInstance() {
        if (null == sInstance) {
            init(AppContext.getContext());
        }
        return sInstance;
    }

    //############################PRIVATE Interface
    private void saveEvent(EventPayload event) {
        // Holding the helper's lock keeps this insert from interleaving with deleteEvents.
        synchronized (dbHelper) {
            // An invalid event is logged with its name and discarded before the database is
            // opened.
            if (!event.isValid()) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 222) + event.getEventName());
                return;
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 23), event.getEventSource());
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 143), event.getEventCategory());
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 90), event.getEventName());
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), event.getPriority());
            // The stored time is the wall-clock time of saving, not a time taken from the event.
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 57), System.currentTimeMillis());

            byte[] encryptedData = encrypt(event.getProperties().toString());
            if (encryptedData.length > MAX_BLOB_SIZE) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 118));
                return;
            }
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 197), encryptedData);

            // insert reports failure by returning -1 rather than throwing, and in that case the
            // steps below are skipped.
            long index = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 201), null, values);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 18) + index);
            if (index != -1) {
                if (Logger2.debugEnabled) Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 214) + count());
                long curTimeStamp = System.currentTimeMillis();
                // Only an event whose name matches one decoded string updates the sync timestamp,
                // using the same time as above.
                if (Base64DecryptUtils.decrypt(new byte[]{}, 75).equals(event.getEventName())) {
                    SyncTimeUtils.updateTimestamp(curTimeStamp);
                }
                // Runs after every successful insert; deleteEvents turns tracking back on when the
                // table is emptied.
                TrackController.setEnabled(false);
            }
        }
    }

    /**
     * Creates the instance at most once under the class lock, but the receiver registration after
     * the block runs on every call.
     */
    public static void init(Context context) {
        if (null == sInstance) {
            synchronized (EventDatabase.class) {
                if (null == sInstance) {
                    sInstance = new EventDatabase();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Writes nothing itself: it wraps the event in a task and posts it to WorkerHandler.
     */
    public synchronized void enqueueInsert(EventPayload event) {
        EventUploadTask task = new EventUploadTask(this, event);
        WorkerHandler.post(task);
    }

    /**
     * Only the first row is checked against timeuntil. If its time value is greater, the scan
     * stops and null is returned; otherwise later rows are taken whatever their time. For example,
     * with timeuntil 100, a first row at 90 lets a second row at 150 in. Scanning stops at the end
     * of the rows or at the size limit.
     */
    public EventBatch queryEvents(int timeuntil) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 164), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 204));
            int rawIdIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 42));
            int appIdIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            int priorityIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 81));
            int recordTypeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 228));
            int timeStampIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 229));
            int blobIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 207));
            int timeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 41));
            JSONArray array = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            int recordCount = 0;
            int totalSize = 0;
            boolean checkTimeRange = true;
            while (cursor.moveToNext()) {
                long rowid = cursor.getLong(rawIdIndex);
                long timestamp = cursor.getLong(timeIndex);
                String appId = cursor.getString(appIdIndex);
                byte[] encryptedData = cursor.getBlob(blobIndex);
                String decryptedData = null;
                // A null blob leaves decryptedData null, which fails the JSON parse below and is
                // handled by its catch.
                if (null != encryptedData) {
                    decryptedData = decrypt(encryptedData);
                }

                // This flag drops to false after the first row passes, so no later row is
                // compared.
                if (checkTimeRange) {
                    int eventTime = cursor.getInt(timeStampIndex);
                    if (eventTime > timeuntil) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 1) + timeuntil + Base64DecryptUtils.decrypt(new byte[]{}, 10) + eventTime);
                        break;
                    } else {
                        checkTimeRange = false;
                    }
                }

                try {
                    JSONObject obj = new JSONObject(decryptedData);
                    array.put(obj);
                    // recordCount counts only parsed rows, while ids gets every scanned row, so
                    // recordCount can be smaller than ids.size().
                    recordCount++;
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 148), e);
                }
                // a row that fails to decrypt or parse leaves with the batch
                ids.add(rowid);
                // For example, three rows of 120000 characters give 360000 after the third, which
                // is at least 307200, so the loop stops with all three included.
                totalSize += decryptedData == null ? 0 : decryptedData.length();
                if (totalSize >= MAX_BATCH_SIZE) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 163) + totalSize);
                    break;
                }
            }
            // ids is non-empty only if the first row passed the time check. Then the batch is last
            // either when the scan reached the end, or when it stopped on size and the next row is
            // missing or newer than timeuntil.
            if (ids.size() > 0) {
                boolean isLast = false;
                if (cursor.isAfterLast()) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 143));
                    isLast = true;
                } else if (!cursor.moveToNext() || cursor.getInt(timeStampIndex) > timeuntil) {
                    isLast = true;
                }
                return new EventBatch(array, recordCount, ids, isLast);
            } else {
                return null;
            }
        } catch (SQLiteBlobTooBigException blob) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 119), blob);
            clearAll();
            return null;
        } catch (Exception e) {
            // Any other failure also returns null, the same result as having no rows to send.
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), "", e);
            return null;
        } finally {
            // Closes the cursor on every path, including the early returns above.
            if (null != cursor) {

                cursor.close();
            }
        }
    }


    public void enqueueInit() {
        CacheCleanTask task = new CacheCleanTask(this);
        WorkerHandler.post(task);
    }

    private static final String KEY_A = HexDecryptUtils.decrypt(new byte[]{}, 129);
    private static final String KEY_F = Base64DecryptUtils.decrypt(new byte[]{}, 81);

    /**
     * The where clause is built as two fixed decoded strings, the first id, a separator before
     * each further id, and a closing string. The capacity is only a starting size: for ids 1234, 5
     * and 678 it is (4+1)*3+16=31, and the builder grows if needed.
     */
    public int deleteEvents(ArrayList<Long> ids) {
        synchronized (dbHelper) {
            // A null or empty list returns 0 without opening the database.
            if (ids == null || ids.size() == 0) return 0;
            int deletedItems;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                StringBuilder builder = new StringBuilder((ids.get(0).toString().length() + 1) * ids.size() + 16);
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 154));
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 167));
                builder.append(ids.get(0));
                for (int i = 1, c = ids.size(); i < c; i++) {
                    builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 84)).append(ids.get(i));
                }
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 128));
                deletedItems = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 105), builder.toString(), null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 216) + deletedItems);
                // The count goes through the singleton, and tracking is turned on only when it is
                // zero.
                long count = EventDatabase.getInstance().count();
                TrackController.setEnabled(count == 0);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{118,77,113,118,119,98,88,52,109,102,101,87,56,90,84,109,10}, 249), HexDecryptUtils.decrypt(new byte[]{}, 154)+count);
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 141)+e);
                // A failure returns 0, the same result as deleting nothing.
                return 0;
            }
            return deletedItems;
        }
    }

    /**
     * The password is KeyProvider's key rendered as a hex string, and its bytes are the cipher
     * key. Both this method and decrypt convert with the platform default charset, so the round
     * trip matches on one device.
     */
    public static byte[] encrypt(String content){
        String password = DigestUtils.toHexString(KeyProvider.getKey(), true);
        return CipherUtils.encryptBytes(content.getBytes(), password.getBytes());
    }

    public static String decrypt(byte[] encryptedContent){
        // Returns null when CipherUtils returns null for the blob.
        byte[] contentBytes = CipherUtils.decryptBytes(encryptedContent, DigestUtils.toHexString(KeyProvider.getKey(), true).getBytes());
        return contentBytes == null ? null : new String(contentBytes);
    }

    /**
     * The database name comes from a decoded string, its version is 1, and the schema comes from a
     * single statement in onCreate.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_A = null;
        public static final String COLUMN_B = null;
        public static final String COLUMN_C = null;
        public static final String COLUMN_D = null;
        public static final String COLUMN_E = null;
        public static final String COLUMN_F = null;
        public static final String COLUMN_G = null;
        public static final String COLUMN_H = null;
        public static final String COLUMN_I = null;
        private static final int DB_VERSION = 1;
        private static final String DB_NAME = null;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 196), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs this only when the database file is first created.
            db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 151));
        }

        /**
         * The body is empty, so raising DB_VERSION would leave the existing schema and rows
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
