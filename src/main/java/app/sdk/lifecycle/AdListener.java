package app.sdk.lifecycle;

import java.util.HashMap;

/**
 * An agent's result: its values (user id, name, token ...) and, for a share, the signature of what was shared.
 */
public class AdListener {
    private final HashMap<String, String> values;
    private final String sign;

    public AdListener(HashMap<String, String> values, String sign) {
        this.values = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        this.sign = sign;
    }

    /** Puts the result's values into the given map and returns it. */
    public HashMap<String, String> setParams(HashMap<String, String> into) {
        into.putAll(values);
        return into;
    }

    public String getSign() {
        return sign;
    }
}
