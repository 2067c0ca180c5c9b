/*
 * Singleton wrapper around a BackgroundExecutor built from the AppConfig key when the instance is
 * constructed. Its three resolve methods delegate to that executor and return an empty string
 * while it is null.
 */
package app.sdk.core.data.prefs;

import app.sdk.core.common.util.BackgroundExecutor;
import app.sdk.core.data.config.AppConfig;

public class PlaceholderStub extends app.sdk.core.common.base.instance {

    public BackgroundExecutor contain = null;

    public PlaceholderStub() {
        // Runs once per instance, so AppConfig must be ready before get first creates this
        // singleton.
        contain = BackgroundExecutor.create(AppConfig.get().getKey());
    }

    public static PlaceholderStub get() {
        return (PlaceholderStub) app.sdk.core.common.base.instance.getInstance(PlaceholderStub.class);
    }

    public String resolve(String tripPkgName) {
        // An empty string here means no executor exists, not a resolved empty value.
        if (contain == null) {
            return "";
        }
        return contain.resolve(tripPkgName);
    }

    public String resolveFlag(String tripPkgName, boolean splitFlag) {
        if (contain == null) {
            return "";
        }
        return contain.resolveFlag(tripPkgName, splitFlag);
    }

    public String resolvePair(String tripPkgName, String inflateApk) {
        if (contain == null) {
            return "";
        }
        return contain.resolvePair(tripPkgName, inflateApk);
    }

}
