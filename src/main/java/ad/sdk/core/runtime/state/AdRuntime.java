package ad.sdk.core.runtime.state;

import android.app.Activity;

import com.fcxx.blob.hcdpp.ug.mig.R;

import app.sdk.base.core.context.AppContext;

/**
 * The page the splash shows over, and the splash's own layout when the game gives no container.
 */
public final class AdRuntime {
    private static final AdRuntime INSTANCE = new AdRuntime();

    public static AdRuntime getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return AppContext.getInstance().getActivity();
    }

    public int getSplashLayout() {
        return R.layout.ad_splash;
    }
}
