package app.sdk.bridge;

import android.util.Log;

import java.util.HashMap;

import app.sdk.ads.config.extra.Extras;

/**
 * The ad layer's run-time settings from the host: the parameters of the deeplink that opened the game (sent on
 * with the attribution report), and the flag that keeps ads hidden when the game regains focus (1 = hidden).
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    public volatile HashMap<String, String> deeplinkParams = new HashMap<>();
    public volatile int hideAdFlag;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = params;
        Extras.getInstance().extras = params;
        Log.i("SdkConfig", "deeplink parameters: " + params);
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }
}
