/*
 * Removes event rows dated before a cutoff seven days back, then updates TrackController from the
 * number of rows left. The whole run holds the monitor of the helper returned by
 * EventDatabase.getHelper, so it cannot interleave with other code that locks that same helper.
 * Any exception is logged as a warning and swallowed, and the cursor is closed in finally.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.TrackController;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

/**
 * Deletes events older than seven days from the database.
 */
public class CacheCleanTask implements Runnable {
    public final EventDatabase database;

    public CacheCleanTask(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(database)) {
            Cursor c = null;

            try {
                SQLiteDatabase db = EventDatabase.getHelper(database).getWritableDatabase();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a day-of-year below 1 rolls back into the
                // previous year. For example, 10 Jan 15:30 becomes 3 Jan, and the next lines set
                // the time to 00:00:00 of that day.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long before7day = calendar.getTimeInMillis();

                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 45); //$NON-NLS-$
                String[] selectionArgs = new String[]{ Long.toString(before7day) };
                c = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 244), new String[]{},
                        selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 76)); //$NON-NLS-$
                // The delete runs only when the query matched at least one row, and it reuses the
                // same selection and the single cutoff argument.
                if (c.getCount() != 0) {
                    int deleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 153), //$NON-NLS-$
                            selection, selectionArgs);

                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{ 70, 109, 65, 70, 97, 120, 57, 83, 77, 49, 48, 56, 87, 122, 53, 77, 10 }, 83), //$NON-NLS-$
                            Base64DecryptUtils.decrypt(new byte[]{}, 227) + deleted); //$NON-NLS-$
                }

                long count = EventDatabase.getInstance().count();
                // TrackController is enabled only when the count is zero. That count comes from
                // EventDatabase.getInstance(), not necessarily from the instance passed in.
                TrackController.setEnabled(count == 0);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 191) + count); //$NON-NLS-$
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 102) + e); //$NON-NLS-$
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
