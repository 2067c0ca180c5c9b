/*
 * Reads and writes one string value through a static AdConfigParser, with reads passing "" as the
 * default.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.service;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import AdLoadCallback2.sdk.ad.core.internal.common.AdConfigParser;

public class PlaceholderStub {

    /**
     * Created once when the class loads and shared by all callers.
     */
    public static AdConfigParser container = new AdConfigParser(Base64DecryptUtils.decrypt(new byte[]{}, 141));

    public static String getConfigValue() {
        return container.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 44), "");
    }

    public static void setConfigValue(String value) {
        container.setValue(Base64DecryptUtils.decrypt(new byte[]{}, 129), value);
    }
}
