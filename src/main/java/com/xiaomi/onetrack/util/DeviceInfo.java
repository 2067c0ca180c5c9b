package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics server's endpoints. They start on the host that the system property {@code onetrack.server}
 * names (this machine by default), and the global config that the server sends may move each of them.
 */
public class DeviceInfo {
    private static final String CONFIG = "config_url";
    private static final String EVENT_CONFIG = "event_config_url";
    private static final String UPLOAD = "upload_url";
    private static final String DEVICE_ID = "device_id_url";

    private static final DeviceInfo instance = new DeviceInfo();

    private final Map<String, String> urls = new HashMap<>();

    private DeviceInfo() {
        String server = System.getProperty("onetrack.server", "http://localhost:8080");
        urls.put(CONFIG, server + "/config");
        urls.put(EVENT_CONFIG, server + "/event-config");
        urls.put(UPLOAD, server + "/upload");
        urls.put(DEVICE_ID, server + "/device-id");
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    /** Takes each endpoint that the server's config names. */
    public synchronized void updateConfig(JSONObject config) {
        for (String key : urls.keySet()) {
            String url = config.optString(key);
            if (!TextUtils.isEmpty(url)) {
                urls.put(key, url);
            }
        }
    }

    public synchronized String getConfigUrl() {
        return urls.get(CONFIG);
    }

    /** The endpoint of the per-event config. */
    public synchronized String getDeviceId() {
        return urls.get(EVENT_CONFIG);
    }

    public synchronized String getServerUrl() {
        return urls.get(UPLOAD);
    }

    public synchronized String getDeviceIdUrl() {
        return urls.get(DEVICE_ID);
    }
}
