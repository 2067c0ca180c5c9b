package ad.sdk.lifecycle;

import java.util.HashMap;

/**
 * The agent contract's name for an agent's result (see app.sdk.lifecycle.AdListener).
 */
public class AdListener extends app.sdk.lifecycle.AdListener {
    public AdListener(HashMap<String, String> values, String sign) {
        super(values, sign);
    }
}
