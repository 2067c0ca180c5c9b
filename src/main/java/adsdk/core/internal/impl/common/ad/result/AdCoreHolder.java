package adsdk.core.internal.impl.common.ad.result;

import org.json.JSONException;
import org.json.JSONObject;

/** A server answer read from its JSON text; the model reads the parts it has. */
public abstract class AdCoreHolder {
    private final JSONObject json;

    public AdCoreHolder(String json) throws JSONException {
        this.json = new JSONObject(json);
        parse(this.json);
    }

    public abstract void parse(JSONObject json);

    /** Whether the answer carries trackers (none here; models that have them say so). */
    public boolean hasTrackers() {
        return false;
    }

    /** Whether the answer carries anything. */
    public boolean hasAdInfo() {
        return json.length() > 0;
    }
}
