package sdk.ad.core.base.common.util.device;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, which apps reach only by reflection).
 */
public final class AdEvent2 {
    private AdEvent2() {
    }

    /** The property's value, or null when it is unset or can't be read. */
    public static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPropertyOrDefault(String key, String def) {
        String value = getProperty(key);
        return value == null ? def : value;
    }
}
