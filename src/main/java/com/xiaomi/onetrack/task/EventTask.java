/*
 * Creates an event payload from string arguments: it fills name, source, category and the current
 * timestamp, parses the last argument as a JSON object for the properties, and looks up the
 * priority in ConfigManager2. Any failure along the way is logged instead of thrown.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.control.ConfigManager2;
import com.xiaomi.onetrack.device.EventPayload;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

/**
 * 事件Task
 */
public class EventTask extends EventPayload {
    private static final String TAG = null;

    /**
     * Argument mapping: category becomes the event name, priority becomes the source, source
     * becomes the category, and eventName is parsed as the properties JSON.
     */
    public EventTask(String category, String source, String priority, String eventName) {
        try {
            setEventName(category);
            setEventSource(priority);
            setEventCategory(source);
            setTimestamp(System.currentTimeMillis());
            // A string that is not valid JSON throws JSONException here. The setters after this
            // point are then skipped, so properties stays null and priority stays 0, and isValid
            // returns false.
            setProperties(new JSONObject(eventName));
            // The priority is read from ConfigManager2 under the first and third arguments and a
            // decoded key, with TYPE_INSTANT (1) as the default value.
            setPriority(ConfigManager2.getInstance().getInt(category, priority,
                    Base64DecryptUtils.decrypt(new byte[]{}, 90),
                    EventPayload.TYPE_INSTANT));
        } catch (Exception e) {
            // The exception is caught and logged, so a half-filled EventTask is still returned to
            // the caller.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 254),
                    HexDecryptUtils.decrypt(new byte[]{}, 154) + e.toString());
        }
    }
}
