/*
 * Holds an ad's layout, loader name, container and optional extra JSON, and turns them into a JSON
 * string when printed.
 */
package adsdk.core.internal.impl.common.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONObject;

import adsdk.core.internal.impl.common.util.AdLog;

public class AdInfo {
    /**
     * Layout defaults to 1 until a caller sets it.
     */
    public int adLayout = 1;
    public String adLoader;
    public adsdk.core.internal.impl.common.ad.AdData adInfo;
    public String container;
    public JSONObject extra;

    @Override
    public String toString() {
        JSONObject jSONObject = this.extra;
        // When extra is set it wins outright, so the container, layout and loader fields are
        // ignored.
        if (jSONObject != null) {
            return jSONObject.toString();
        }
        // No extra object set: build the JSON from the fields instead
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), this.container);
            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 240), this.adLayout);
            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), this.adLoader);
            return jSONObject2.toString();
        } catch (Exception e2) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 47), e2);
            return null;
        }
    }
}
