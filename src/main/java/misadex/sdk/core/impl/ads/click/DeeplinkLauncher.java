package misadex.sdk.core.impl.ads.click;

import android.text.TextUtils;

import AdLoadCallback2.core.core.core.core.deeplink.AppContext;
import misadex.sdk.core.impl.ads.util.LaunchEnvironment;

/**
 * Opens an ad's deep link in the ad's app through the SDK's deep-link handler; false when there is no deep link
 * or nothing handles it.
 */
public class DeeplinkLauncher {
    public final LaunchEnvironment environment;

    public DeeplinkLauncher(LaunchEnvironment environment) {
        this.environment = environment;
    }

    public boolean launch(String validationInfo, String packageName, String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        return AppContext.createHandler().handleDeepLink(environment.getContext(), deeplink, packageName);
    }
}
