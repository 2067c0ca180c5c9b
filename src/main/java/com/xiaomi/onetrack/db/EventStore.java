/*
 * Stores tracking events in a local SQLite table behind one shared store and returns them in
 * bounded batches. Inserts, batch reads, deletes by id, status updates and expiry cleanup each
 * lock on the single database helper, so they run one at a time per store. Building the store
 * hands an OldRecordCleaner to the background executor, and fetchEvents hands over a FetchTask the
 * same way; such tasks reach the private insert and the helper through the static accessors.
 * queryEventBatch uses isRetryAllowed to skip rows that are not due yet, based on each row's
 * stored status value and timestamp.
 */
package com.xiaomi.onetrack.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.thread.BackgroundExecutor;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class EventStore {

    /**
     * Opens the event database at schema version 1 and creates its table when the file is first
     * made; onUpgrade has an empty body, so a higher version would keep the existing table
     * unchanged.
     */
    public static class EventDatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_APP_ID = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_TYPE = null;
        private static final int DATABASE_VERSION = 1;
        private static final String CREATE_TABLE_SQL = null;

        public EventDatabaseHelper(Context context) {
            // A null cursor factory makes SQLite use its default cursors; the last argument, 1, is
            // the version that decides whether onCreate or onUpgrade runs.
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 190), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            // Called once, when the database file does not exist yet.
            sQLiteDatabase.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 194));
        }

        /**
         * Called only when the constructor passes a version above the stored one; the empty body
         * performs no migration.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        }
    }

    private static final int MAX_AGE = 300;
    private static final int MAX_CACHE_SIZE = 200 * 1024;
    private static final int MAX_ITEMS = 7;
    private static final int MAX_QUERY_COUNT = 100;
    private static final int MAX_RETRY_COUNT = 4;
    private static final String TABLE_NAME = null;
    /**
     * Created lazily by initialize and then reused for every later getInstance call.
     */
    private static EventStore instance = null;
    private static final String logTag = null;
    private final EventDatabaseHelper dbHelper;

    /**
     * Private, so instances come only from initialize; the constructor schedules the old-record
     * cleanup at once through init.
     */
    private EventStore() {
        Context applicationContext = AppContext.getContext();
        this.dbHelper = new EventDatabaseHelper(applicationContext);
        init();
    }

    // Lets the background tasks in this package reach the private insert.
    public static long insertEvent(EventStore eventStore, EventRecord eventRecord) {
        return eventStore.insertEventOf(eventRecord);
    }

    /**
     * A null where clause makes delete remove every row; failures are only printed, so callers get
     * no sign of whether the table was emptied.
     */
    private void clearTable() {
        try {
            this.dbHelper.getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 49), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 91));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the rows in the query's order and keeps each row that isRetryAllowed passes for the
     * current time, stopping once 100 are kept. The batch holds the kept count, the records and a
     * flag. For example, 250 due rows stop at 100 with the cursor not past the end, so the flag is
     * false; 30 due rows out of 30 let the loop finish, so it is true. Any exception yields null
     * instead of a batch.
     */
    public EventBatch queryEventBatch() {
        synchronized (this.dbHelper) {
            Cursor query = null;
            try {
                query = this.dbHelper.getReadableDatabase().query(HexDecryptUtils.decrypt(new byte[]{}, 32), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 208));
                int columnIndex = query.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 217));
                query.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 97));
                query.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 153));
                query.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 172));
                int columnIndex3 = query.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 8));
                int columnIndex2 = query.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 62));
                int columnIndex4 = query.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 86));
                ArrayList<EventRecord> arrayList = new ArrayList<>();
                // Read once before the loop so every row is compared against the same moment.
                long currentTimeMillis = System.currentTimeMillis();
                int i = 0;
                while (query.moveToNext()) {
                    int i2 = query.getInt(columnIndex4);
                    long j = query.getLong(columnIndex3);
                    // Rows that are not due are skipped and do not count toward the 100 limit.
                    if (isRetryAllowed(currentTimeMillis, j, i2)) {
                        int i3 = query.getInt(columnIndex);
                        String string = query.getString(columnIndex2);
                        EventRecord eventRecord = new EventRecord();
                        eventRecord.setName(string);
                        eventRecord.setType(i3);
                        eventRecord.setTimestamp(j);
                        eventRecord.setStatus(i2);
                        arrayList.add(eventRecord);
                        i++;
                        // Breaking here leaves the cursor on the last kept row, which is why
                        // isAfterLast below reports false; with exactly 100 due rows this happens
                        // even when no rows remain.
                        if (i >= 100) {
                            break;
                        }
                    }
                }
                // Stays true unless rows were collected and the cursor was not read to its end
                boolean z = true;
                if (arrayList.size() > 0) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{97, 5, 72, 39, 73, 32, 84, 59, 73, 4, 101, 11, 106, 13, 104, 26}, 32), HexDecryptUtils.decrypt(new byte[]{}, 252) + arrayList.size());
                    // isAfterLast is true only after moveToNext has stepped past the final row,
                    // that is, when the loop ran to the end.
                    if (!query.isAfterLast()) {
                        z = false;
                    } else {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 14));
                    }
                }
                return new EventBatch(i, arrayList, z);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 106), e);
                clearTable();
                return null;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 208), "", e);
                return null;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
    }

    public void init() {
        // Hands the cleaner, built around this store, to the background executor.
        BackgroundExecutor.post(new OldRecordCleaner(this));
    }

    /**
     * Deletes the rows that match one where clause bound to the single argument "4", the same
     * value isRetryAllowed treats as the cutoff. The delete runs only when a query with the same
     * clause and argument finds at least one row. Errors are logged at info level and swallowed.
     */
    public void deleteExpired() {
        synchronized (this.dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 208);
                String[] strArr = new String[]{Long.toString(4)};
                cursor = writableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 122), new String[0], decrypt, strArr, null, null, HexDecryptUtils.decrypt(new byte[]{}, 55));
                // An empty result skips the delete; otherwise the number of removed rows is
                // logged.
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 53), decrypt, strArr);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 227) + delete);
                }
                // getCount runs an extra query, so it is done only while debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 79) + getCount());
                }
            } catch (Exception e) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 196) + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * queryNumEntries runs a SELECT COUNT(*) on the table; this method takes no lock itself, but
     * the shown callers already hold the helper lock.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(this.dbHelper.getReadableDatabase(), HexDecryptUtils.decrypt(new byte[]{}, 116));
    }

    // Lets the background tasks in this package reach the database helper.
    public static EventDatabaseHelper getHelper(EventStore eventStore) {
        return eventStore.dbHelper;
    }

    /**
     * The first call creates the store through initialize with the application context from
     * AppContext.
     */
    public static EventStore getInstance() {
        // Lock-free fast path; initialize repeats the check under the class lock before creating
        // anything.
        if (instance == null) {
            initialize(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked creation under the class lock; the constructor takes its context from
     * AppContext.getContext(), not from this argument.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Posts a FetchTask for this store and payload; any Throwable from posting is only logged, so
     * the caller is not told.
     */
    public void fetchEvents(EventPayload eventPayload) {
        try {
            BackgroundExecutor.post(new FetchTask(this, eventPayload));
        } catch (Throwable th) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 170) + th.getMessage());
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the record fails isValid, when
     * insert itself fails (it returns -1 then) or when any Throwable is caught, so -1 is the only
     * failure signal.
     */
    private long insertEventOf(EventRecord eventRecord) {
        synchronized (this.dbHelper) {
            try {
                if (!eventRecord.isValid()) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 15) + eventRecord.getAppId());
                    return -1;
                }
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                // Six values are written: event id, session id, app id, timestamp, status and
                // name, each under its own column key.
                ContentValues contentValues = new ContentValues();
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), eventRecord.getEventId());
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 117), eventRecord.getSessionId());
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 170), eventRecord.getAppId());
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), Long.valueOf(eventRecord.getTimestamp()));
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 221), eventRecord.getStatus());
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 62), eventRecord.getName());
                long insert = writableDatabase.insert(HexDecryptUtils.decrypt(new byte[]{}, 167), null, contentValues);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 183) + insert);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 172) + getCount());
                }
                return insert;
            } catch (Throwable th2) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 7) + th2.getMessage());
                return -1;
            }
        }
    }

    /**
     * Builds a single where clause from all ids and returns how many rows were deleted; null, an
     * empty list or any exception gives 0.
     */
    public int deleteByIds(ArrayList<Integer> arrayList) {
        synchronized (this.dbHelper) {
            if (arrayList == null) {
                return 0;
            }
            int i = 1;
            if (arrayList.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                // Initial capacity is (digits of the first id + 1) times the count plus 16, e.g.
                // ids [12, 345, 6] give (2+1)*3+16 = 25; it is only a starting size, and the
                // builder grows if longer ids follow.
                StringBuilder stringBuilder = new StringBuilder(((Long.toString((long) arrayList.get(0).intValue()).length() + 1) * arrayList.size()) + 16);
                // The first id is written before the loop so separators fall only between ids,
                // which is why i starts at 1.
                stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 41)).append(HexDecryptUtils.decrypt(new byte[]{}, 139)).append(arrayList.get(0));
                int size = arrayList.size();
                while (i < size) {
                    stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 134)).append(arrayList.get(i));
                    i++;
                }
                stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 174));
                // whereArgs is null because the ids are written straight into the clause; as
                // Integers they add only digits and minus signs.
                int delete = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 88), stringBuilder.toString(), null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 223) + delete);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 152) + getCount());
                }
                return delete;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 145) + e);
                return 0;
            }
        }
    }

    /**
     * Runs one formatted execSQL per id inside a single transaction; endTransaction commits only
     * if setTransactionSuccessful was reached, so one failed statement drops every update in the
     * call. The database is closed afterwards on each path. A null or empty list does nothing.
     */
    public void markUploaded(ArrayList<Integer> arrayList) {
        synchronized (this.dbHelper) {
            try {
                if (arrayList != null && arrayList.size() > 0) {
                    HexDecryptUtils.decrypt(new byte[]{}, 70);
                    SQLiteDatabase sQLiteDatabase = null;
                    try {
                        sQLiteDatabase = this.dbHelper.getWritableDatabase();
                        sQLiteDatabase.beginTransaction();
                        for (Integer id : arrayList) {
                            // The format gets four strings and the id, so each id ends up in the
                            // statement text itself.
                            sQLiteDatabase.execSQL(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 85), Integer.valueOf(id.intValue())));
                        }
                        // Must run before endTransaction or none of the updates above are kept.
                        sQLiteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 18) + e.getMessage());
                        if (sQLiteDatabase != null) {
                            try {
                                sQLiteDatabase.endTransaction();
                                sQLiteDatabase.close();
                            } catch (Exception e2) {
                                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 216) + e2.getMessage());
                            }
                        }
                        // Returns after the transaction is ended without success; the outer catch
                        // is not reached on this path.
                        return;
                    } catch (Throwable th) {
                        if (sQLiteDatabase != null) {
                            try {
                                sQLiteDatabase.endTransaction();
                                sQLiteDatabase.close();
                            } catch (Exception e2) {
                                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 79) + e2.getMessage());
                            }
                        }
                        throw th;
                    }
                    // Normal path: ending the transaction here commits, because it was marked
                    // successful.
                    try {
                        sQLiteDatabase.endTransaction();
                        sQLiteDatabase.close();
                    } catch (Exception e3) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{77, 41, 100, 11, 101, 12, 120, 23, 101, 40, 73, 39, 70, 33, 68, 54}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 230) + e3.getMessage());
                    }
                }
            } catch (Throwable th) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 18) + th.getMessage());
            }
        }
    }

    /**
     * j is the current time, j2 the record's timestamp and i its status value. Values of 0 or
     * below are always due and 4 or above never are; otherwise the row is due once the time gap
     * reaches TrackController.getRetryInterval(i - 1), so i = 2 uses the interval at index 1.
     * Math.abs makes a timestamp ahead of now count the same as one behind it.
     */
    public boolean isRetryAllowed(long j, long j2, int i) {
        if (i <= 0) {
            return true;
        }
        if (i >= 4) {
            return false;
        }
        int retryInterval = TrackController.getRetryInterval(i - 1);
        if (Math.abs(j - j2) >= ((long) retryInterval)) {
            return true;
        }
        return false;
    }
}
