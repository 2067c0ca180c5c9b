package ads.sdk.sdk.sdk.sdk.util;

import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

/**
 * Whether an app may use the landing page's script bridge: it has a key and the landing-page SDK was started.
 */
public final class PayManager {
    private PayManager() {
    }

    public static boolean appCreated(String appKey) {
        return !TextUtils.isEmpty(appKey) && LandingPageSDK.getApplication() != null;
    }
}
