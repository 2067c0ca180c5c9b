package adsdk.lib.core.impl.internal.loader.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** The ad server's answer: a code (0 when it has ads), a message, the ads and the refresh config. */
public class AdResponse {
    private final JSONObject json;

    public AdResponse(JSONObject json) {
        this.json = json;
    }

    /** Whether the answer has ads. */
    public boolean isValid() {
        return getErrorCode() == 0 && getAdInfos() != null;
    }

    public JSONArray getAdInfos() {
        return json.optJSONArray("adInfos");
    }

    public JSONObject getConfig() {
        return json.optJSONObject("config");
    }

    public int getErrorCode() {
        return json.optInt("code", -1);
    }

    public String getErrorMessage() {
        return json.optString("message");
    }
}
