/*
 * Builds one ad entry from a JSON string. The constructor reads type, title and weight under keys
 * decoded at run time, falling back to -1, empty and 0 when a key is absent. It then passes the
 * same object to the subclass's fill. isReady holds only when type is 0.
 */
package app.core.sdk.ad.lib.net.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdItem {
    public String title;
    public int type = -1;
    public int weight = 0;

    /**
     * 填充广告业务，具体个不同业务执行自定义逻辑
     */
    public abstract void fill(JSONObject jsonObject);

    public final int getWeight() {
        return weight;
    }
    public final String getTitle() {
        return title;
    }

    public final boolean isReady() {
        return type == 0;
    }

    /**
     * A malformed string throws JSONException before any field is set. fill runs inside this
     * constructor, so subclass field initializers run after it and can overwrite what fill
     * assigned.
     */
    public AdItem(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        type = json.optInt(Base64DecryptUtils.decrypt(new byte[0], 37), -1);
        title = json.optString(HexDecryptUtils.decrypt(new byte[0], 53), "");
        weight = json.optInt(Base64DecryptUtils.decrypt(new byte[0], 227), 0);
        fill(json);
    }

    public abstract boolean isValid();
}
