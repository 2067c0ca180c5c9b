package app.remote.config;

import java.util.HashMap;

public class AdCoreHolder {

    public AdCoreHolder(HashMap<String, String> attributeValueMap) {
        // no op
    }
}
