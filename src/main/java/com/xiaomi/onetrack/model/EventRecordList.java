/*
 * Builds an event payload from a name, category, source and JSON text, then expands a string array
 * inside a nested object of that JSON into EventRecord entries. Each entry inherits the payload's
 * name as event id, source as app id, category as session id and creation time as timestamp. After
 * parsing, the array key is removed from the nested object. The constructor never throws: a parse
 * failure leaves the payload partly filled and the records list null.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.ConfigManager2;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventRecordList extends EventPayload {
    private static final String TAG = null;
    /**
     * Stays null unless parsing finds a non-empty array, so callers of getRecords must handle
     * null.
     */
    private List<EventRecord> records = null;

    public EventRecordList(String str, String str2, String str3, String str4) {
        try {
            setEventName(str);
            setEventSource(str3);
            setEventCategory(str2);
            setTimestamp(System.currentTimeMillis());
            // Invalid JSON in str4 throws here, jumping to the warning. Name, source, category and
            // timestamp are already set, but properties, priority and records are not.
            JSONObject jSONObject = new JSONObject(str4);
            JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 221));
            setProperties(jSONObject);
            // Priority is looked up by event name and source, with 0 as the default when the
            // config has no value.
            setPriority(ConfigManager2.getInstance().getInt(str, str3, HexDecryptUtils.decrypt(new byte[]{}, 210), 0));
            // parseRecords must run before removeRecordsField, since it reads the very array that
            // the removal deletes from the nested object.
            parseRecords(optJSONObject);
            removeRecordsField(optJSONObject);
        } catch (Exception e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 159) + e.toString());
        }
    }

    /**
     * A missing nested object or key is a no-op, so this can be called after any parse outcome.
     */
    private void removeRecordsField(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        if (jSONObject.has(EventPayload.EventKeys.extraInfo)) {
            jSONObject.remove(EventPayload.EventKeys.extraInfo);
        }
    }

    public List<EventRecord> getRecords() {
        return this.records;
    }

    public void parseRecords(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            JSONArray optJSONArray2 = jSONObject.optJSONArray(EventPayload.EventKeys.extraInfo);
            // A missing or empty array keeps the previous records value instead of setting an
            // empty list.
            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                ArrayList<EventRecord> arrayList = new ArrayList<>();
                for (int i = 0; i < optJSONArray2.length(); i++) {
                    String optString = optJSONArray2.optString(i);
                    // Blank or missing entries are skipped, so an array like ["", "x"] yields one
                    // record.
                    if (!TextUtils.isEmpty(optString)) {
                        // Entries that contain the first marker but not the second get a random
                        // UUID appended, so otherwise identical names become distinct. Which
                        // separator precedes it depends on whether a third substring is present.
                        if (optString.contains(Base64DecryptUtils.decrypt(new byte[]{}, 56)) && !optString.contains(HexDecryptUtils.decrypt(new byte[]{}, 232))) {
                            if (optString.contains(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
                                optString = optString + Base64DecryptUtils.decrypt(new byte[]{}, 184) + UUID.randomUUID().toString();
                            } else {
                                optString = optString + HexDecryptUtils.decrypt(new byte[]{}, 158) + UUID.randomUUID().toString();
                            }
                        }
                        EventRecord eventRecord = new EventRecord();
                        eventRecord.setEventId(getEventName());
                        eventRecord.setAppId(getEventSource());
                        eventRecord.setTimestamp(getTimestamp());
                        // The category fills sessionId, which EventRecord.isValid requires. An
                        // empty category makes every record from this list invalid.
                        eventRecord.setSessionId(getEventCategory());
                        eventRecord.setName(optString);
                        arrayList.add(eventRecord);
                    }
                }
                this.records = arrayList;
            }
        } catch (Throwable th) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 248) + th.getMessage());
        }
    }
}
