/*
 * Deletes the rows that match one key from a table in the database opened through the owner's
 * ConfigManager2 helper.
 */
package com.xiaomi.onetrack.control;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * The key is bound as the selection argument instead of being joined into the SQL text, and any
 * exception, including a failure to open the database, is printed and not rethrown.
 */
public class DeleteByKeyTask implements Runnable { public final ConfigManager2 owner; public final String key; public DeleteByKeyTask(ConfigManager2 owner, String key) { this.owner = owner; this.key = key; } public void run() { try { SQLiteDatabase database = ConfigManager2.getDbHelper(this.owner).getWritableDatabase(); String whereClause = Base64DecryptUtils.decrypt(new byte[]{}, 70); database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 35), whereClause, new String[]{this.key}); } catch (Exception exception) { exception.printStackTrace(); } } }
