/*
 * toJson writes the seven EventParams values and one constant pair into the caller's map, using
 * keys from the decrypt helpers; mapToJson then copies every map entry into a new JSONObject.
 */
package app.analytics.event.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class PlaceholderStub {

    public static JSONObject toJson(EventParams params, Map<String, String> map) {
        // The long values become strings by concatenation; the b, c_2 and a_2 values each give the
        // string returned by their a() method.
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 24), params.getTimestamp() + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 159), params.getLabel());
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 2), params.getSource().a());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), params.getNetwork().a());
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 4), params.getAction().a());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), params.getCategory());
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 118), params.getDuration() + "");
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                Base64DecryptUtils.decrypt(new byte[]{}, 39));
        return mapToJson(map);
    }

    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        // If one put fails, the exception is printed and the loop ends, so the result holds only
        // the entries copied before it.
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
