/*
 * Holds the server's parsed JSON answer and reads fields on demand: success means "code" is 0,
 * content means a non-empty "adInfos" array, and the message is the "message" string.
 */
package AdLoadCallback2.sdk.ad.internal.core.request.model;

import org.json.JSONException;
import org.json.JSONObject;

import renbezo.core.base.internal.common.server.request.AdCoreHolder;

/**
 * The ad server's answer: its code (0 = taken), message and the ads it holds.
 */
public class AdResponse extends AdCoreHolder {
    public final JSONObject json;

    public AdResponse(JSONObject json) {
        this.json = json;
    }

    /**
     * Throws JSONException when the text is not a JSON object, so a parse failure never yields a
     * response object.
     */
    public static AdResponse fromJson(String text) throws JSONException {
        return new AdResponse(new JSONObject(text));
    }

    public boolean hasResponse() {
        return json != null;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCode() {
        // A missing or non-numeric code reads as -1, so it never counts as success.
        return json.optInt("code", -1);
    }

    @Override
    public boolean isSuccess() {
        return getCode() == 0;
    }

    @Override
    public boolean hasContent() {
        return json.optJSONArray("adInfos") != null && json.optJSONArray("adInfos").length() > 0;
    }

    @Override
    public String message() {
        return json.optString("message");
    }
}
