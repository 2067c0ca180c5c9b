/*
 * Reads an array of entries from the held JSON config and, for each entry with a non-empty key,
 * compares the entry's remote integer with the value ConfigManager2 stores locally for that key. A
 * key is scheduled only when the remote value is positive and greater than the local one,
 * ConfigSync.needsSync returns true, and ConfigSync's status map does not hold true for the key.
 * Scheduling posts a message (what 0, obj the key) to ConfigSync's handler after a random delay
 * and then puts true in the map. The shared status map is what stops the same key from being
 * posted twice.
 */
package com.xiaomi.onetrack.control;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A null or non-object entry gives an empty key and is skipped, and a missing remote field reads
 * as 0, which also skips the entry. The delay is Math.random() times 1,800,000 ms, so it falls
 * between 0 and just under 1,800,000. Example: local 3, remote 5, sync needed and not yet
 * scheduled posts one message; a second run posts nothing while the map still holds true for that
 * key.
 */
public final class DelayedSendTask implements Runnable { public final JSONObject config; public DelayedSendTask(JSONObject config) { this.config = config; } public void run() { Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 150)); JSONArray entries = this.config.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 202)); if (entries != null) { for(int index = 0; index < entries.length(); ++index) { String key; check: { JSONObject entry = entries.optJSONObject(index); if (entry == null) { key = ""; } else { key = entry.optString(HexDecryptUtils.decrypt(new byte[]{}, 160)); } Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 24) + key); if (!TextUtils.isEmpty(key)) { int remoteValue; if (entry == null) { remoteValue = 0; } else { remoteValue = entry.optInt(HexDecryptUtils.decrypt(new byte[]{}, 207)); } int localValue = ConfigManager2.getInstance().getIntValue(key); boolean enabled = ConfigSync.needsSync(key); boolean scheduled = false; if (ConfigSync.getStatusMap().containsKey(key)) { if ((Boolean)ConfigSync.getStatusMap().get(key)) { scheduled = true; } else { scheduled = false; } } Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 208) + localValue + Base64DecryptUtils.decrypt(new byte[]{}, 138) + remoteValue + Base64DecryptUtils.decrypt(new byte[]{}, 232) + enabled + Base64DecryptUtils.decrypt(new byte[]{}, 105) + scheduled); if (remoteValue <= 0) { break check; } if (remoteValue <= localValue) { break check; } if (!enabled) { break check; } if (!scheduled) { Message message = Message.obtain(); message.what = 0; message.obj = key; /* random delay of up to 30 minutes */ long delay = (long)(Math.random() * 1800000.0D); Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 183) + delay + Base64DecryptUtils.decrypt(new byte[]{}, 245)); ConfigSync.getHandler().sendMessageDelayed(message, delay); ConfigSync.getStatusMap().put(key, true); break check; } } continue; } continue; } } } }
