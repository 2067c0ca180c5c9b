package renbezo.core.base.internal.common.util.sign;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.core.sdk.ad.lib.net.http.NameValue;

/**
 * Signs a request: an HMAC-SHA256, with the caller's key, over its method, path and sorted form parameters, as
 * lower-case hex ("" when it can't be made, e.g. with no key).
 */
public final class RequestSigner {
    public static String sign(String method, String path, List<NameValue> params, String key) {
        List<String> pairs = new ArrayList<>();
        for (NameValue param : params) {
            pairs.add(param.first + "=" + param.second);
        }
        Collections.sort(pairs);
        String text = method + "&" + path + "&" + String.join("&", pairs);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
