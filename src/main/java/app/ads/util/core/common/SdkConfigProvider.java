/*
 * Each call builds a new AdSdkInitializer from the given context's resources; nothing is cached
 * between calls.
 */
package app.ads.util.core.common;

import android.content.Context;

public final class SdkConfigProvider {
    private SdkConfigProvider() {
    }

    public static AdSdkInitializer getConfig(Context context) {
        return new AdSdkInitializer(context);
    }
}
