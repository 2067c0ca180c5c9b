/*
 * Deletes stored event rows older than a cut-off date as a Runnable, working on the database
 * behind an EventStore's helper. It computes a timestamp and uses it to count the matching rows.
 * Only if some match does it delete them with the same selection and arguments. All of this
 * happens while holding the helper's monitor. The cursor is closed on every exit path.
 */
package com.xiaomi.onetrack.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class OldRecordCleaner implements Runnable {
    public final EventStore dbHelper;

    public OldRecordCleaner(EventStore eventStore) {
        this.dbHelper = eventStore;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Locking the helper object keeps this cleanup from interleaving with any other code that
        // synchronizes on the same helper.
        synchronized (EventStore.getHelper(this.dbHelper)) {
            Cursor cursor = null;
            try {
                try {
                    SQLiteDatabase writableDatabase = EventStore.getHelper(this.dbHelper).getWritableDatabase();
                    // Cut-off: midnight seven days ago
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis());
                    // Field 6 is DAY_OF_YEAR and the default Calendar is lenient. Day 3 minus 7
                    // gives -4, which normalizes into late December of the previous year instead
                    // of failing. Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND;
                    // milliseconds keep their current value.
                    instance.set(6, instance.get(6) - 7);
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    long timeInMillis = instance.getTimeInMillis();
                    String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 123);
                    String[] strArr = {Long.toString(timeInMillis)};
                    // The query only serves to test whether any row matches, so the delete and its
                    // log are skipped when nothing is old enough.
                    cursor = writableDatabase.query(Base64DecryptUtils.decrypt(new byte[]{}, 211), new String[]{}, decrypt, strArr, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 253));
                    if (cursor.getCount() != 0) {
                        int delete = writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 103), decrypt, strArr);
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 190) + delete);
                    }
                    // The total row count is only fetched and logged when debug logging is on,
                    // which saves an extra database call otherwise.
                    if (Logger2.debugEnabled) {
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 21) + this.dbHelper.getCount());
                    }
                    if (cursor == null) {
                        return;
                    }
                    cursor.close();
                } catch (Exception e) {
                    // Any failure in opening, querying or deleting is logged and swallowed here,
                    // so the runnable returns normally; only non-Exception throwables reach the
                    // outer handler and are rethrown.
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 214) + e);
                    if (cursor == null) {
                        return;
                    }
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }
}
