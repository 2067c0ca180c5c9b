package AdLoadCallback2.ads.sdk.internal.core.manager;

import android.app.Activity;

/**
 * The Activity in front, as the start's activity tracker (registered on the Application) follows it.
 */
public final class AdItem {
    public static final AdItem INSTANCE = new AdItem();

    public static AdItem getInstance() {
        return INSTANCE;
    }

    public Activity getLaunchActivity() {
        return sdk.core.platform.service.common.lifecycle.AdItem.getInstance().getCurrentActivity();
    }
}
