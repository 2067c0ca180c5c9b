package app.analytics.core.common.util;

import android.content.Context;

/**
 * Whether the app ships an asset (see app.ad.splash.core.helper.AdRouter).
 */
public final class AdRouter {
    private AdRouter() {
    }

    public static boolean checkAsset(String name, Context context) {
        return app.ad.splash.core.helper.AdRouter.assetExists(name, context);
    }
}
