/*
 * Builds a canonical string from request parameters and signs it. toSignContent sorts the pairs by
 * key and joins them, and signParams runs that string through HMAC-SHA1 keyed with the secret's
 * UTF-8 bytes, returning the digest as lowercase hex.
 */
package app.task;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters: the pairs sorted by name as "k=v&k=v", with an HMAC-SHA1 of that under the secret.
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static String toSignContent(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy sorts keys in natural order and leaves the caller's map untouched; for
        // example {b=2, a=1} gives "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    public static String signParams(Map<String, String> params, String secret) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(toSignContent(params).getBytes(StandardCharsets.UTF_8))) {
            // %02x turns a negative byte into two digits as well (-1 becomes ff), so the 20-byte
            // digest always yields 40 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
