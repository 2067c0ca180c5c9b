/*
 * Holds one tracked event entry as plain fields with getters and setters, plus a status code drawn
 * from the three STATE constants. isValid decides whether an entry is usable: name, event id and
 * session id must all be non-empty.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class EventRecord {
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    private static final String TAG = null;
    private String appId;
    private String eventId;
    private String name;
    /**
     * Starts at 0, which equals STATE_IDLE; nothing in this class checks that later values stay
     * within 0 to 2.
     */
    private int status;
    private String sessionId;
    private long timestamp;
    private int type;

    public String getAppId() {
        return this.appId;
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getStatus() {
        return this.status;
    }

    public EventRecord() {
        // The id fields start empty rather than null and name stays null. A freshly built record
        // therefore fails isValid until name, eventId and sessionId are set.
        this.eventId = "";
        this.sessionId = "";
        this.appId = "";
        this.status = 0;
    }

    /**
     * appId, type, status and timestamp play no part in validity. A record with only name, eventId
     * and sessionId filled returns true.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.eventId)) {
                if (!TextUtils.isEmpty(this.sessionId)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 118) + e.getMessage());
            return false;
        }
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }
}
