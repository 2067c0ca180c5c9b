/*
 * Reads a native JSON ad object and keeps the whole object, its nested info object and its tracker
 * array. The parsed fields are filled only by parse, so getters return null until it has run.
 * Trackers are handed out only when both info and trackers are present.
 */
package adsdk.core.internal.impl.common.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.internal.impl.common.ad.result.AdCoreHolder;
import adsdk.core.internal.impl.common.util.AdLog;

public class AdListener extends AdCoreHolder {
    public JSONObject adListener;
    public JSONObject adInfo;
    public JSONArray adTracker;

    public static AdListener create(String cacheFile) throws JSONException {
        return new AdListener(cacheFile);
    }

    /**
     * Construction goes to the superclass with the cache file argument, and any JSONException it
     * raises reaches the caller.
     */
    public AdListener(String cacheFile) throws JSONException {
        super(cacheFile);
    }

    @Override
    public void parse(JSONObject nativeObject) {
        try {
            // The caller's object is kept by reference; if it is null the next lookup throws, the
            // catch logs it, and the tracker and info fields keep their earlier values.
            this.adListener = nativeObject;
            this.adListener.optString(HexDecryptUtils.decrypt(new byte[]{}, 42));
            this.adTracker = this.adListener.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 190));
            this.adInfo = this.adListener.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 46));
            this.adListener.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 17));
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 185), e);
        }
    }

    public JSONObject getAdInfo() {
        return this.adInfo;
    }

    public JSONArray getTrackers() {
        // Gives null unless both checks pass, so an empty tracker array also yields null.
        if (hasAdInfo() && hasTrackers()) {
            return this.adTracker;
        }
        return null;
    }

    @Override
    public boolean hasTrackers() {
        // False both for a missing array and for one of length 0.
        return this.adTracker != null && this.adTracker.length() > 0;
    }
}
