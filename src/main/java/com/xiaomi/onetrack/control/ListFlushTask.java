/*
 * Runnable that passes a list of items to ConfigManager2.saveEntries for its owner and logs the
 * list first.
 */
package com.xiaomi.onetrack.control;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

/**
 * The debugEnabled check skips building the log string, which calls the list's toString, when
 * debug logging is off.
 */
public class ListFlushTask implements Runnable { public final ConfigManager2 owner; public final ArrayList items; public ListFlushTask(ConfigManager2 owner, ArrayList items) { this.owner = owner; this.items = items; } public void run() { if (Logger2.debugEnabled) { Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 149) + this.items); } ConfigManager2.saveEntries(this.owner, this.items); } }
