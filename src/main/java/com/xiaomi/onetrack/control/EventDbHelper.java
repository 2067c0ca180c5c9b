/*
 * Creates and opens a version-1 SQLite database, runs one schema statement when the database is
 * first created and logs that this happened.
 */
package com.xiaomi.onetrack.control;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * The version passed to super is the literal 1 and not DB_VERSION, so both must change together.
 * onUpgrade does nothing, so raising the version would leave existing tables as they are.
 */
public class EventDbHelper extends SQLiteOpenHelper { public static final String ID_COLUMN = null; public static final String DATA_COLUMN = null; public static final String TIME_COLUMN = null; public static final String TYPE_COLUMN = null; public static final String STATE_COLUMN = null; public static final String PRIORITY_COLUMN = null; public static final String RETRY_COLUMN = null; public static final String EXTRA_COLUMN = null; private static final String SCHEMA_SQL = null; private static final int DB_VERSION = 1; public EventDbHelper(Context context) { super(context, Base64DecryptUtils.decrypt(new byte[]{}, 77), (SQLiteDatabase.CursorFactory)null, 1); } public void onCreate(SQLiteDatabase database) { database.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 243)); Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 60)); } public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) { } }
