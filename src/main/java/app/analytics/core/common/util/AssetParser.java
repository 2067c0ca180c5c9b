package app.analytics.core.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks one ad type's data out of the ad data (a JSON object by type); "" when it has none.
 */
public final class AssetParser {
    private AssetParser() {
    }

    public static String parse(String json, String type) throws JSONException {
        return new JSONObject(json).optString(type, "");
    }
}
