/*
 * Looks up an application context and converts dp to pixels by display density.
 */
package adsdk.core.core.core.core.utils.core;

import android.content.Context;

/** Context and size helpers. */
public final class PlaceholderStub {
    private PlaceholderStub() {
    }

    /** The application context behind a context. */
    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app == null ? context : app;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
