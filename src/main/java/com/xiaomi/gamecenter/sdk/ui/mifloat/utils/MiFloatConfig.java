package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The floating ball's settings from the server: whether it shows at all, and whether its guide shows first.
 * Without settings the ball shows and the guide doesn't.
 */
public class MiFloatConfig {
    private static final MiFloatConfig INSTANCE = new MiFloatConfig();
    private volatile boolean enabled = true;
    private volatile boolean guideEnabled;

    public static MiFloatConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(String json) {
        try {
            JSONObject config = new JSONObject(json);
            enabled = config.optBoolean("enabled", true);
            guideEnabled = config.optBoolean("guide", false);
        } catch (JSONException e) {
            enabled = true;
            guideEnabled = false;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }
}
