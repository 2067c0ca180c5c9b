package AdLoadCallback2.sdk.ad.core.internal.common;

import AdLoadCallback2.sdk.core.impl.internal.util.ConfigStore;

/**
 * A named preferences store of text values (the same store as ConfigStore, read as getValue).
 */
public class AdConfigParser extends ConfigStore {
    public AdConfigParser(String storeName) {
        super(storeName);
    }

    public String getValue(String key, String def) {
        return adLoader(key, def);
    }
}
