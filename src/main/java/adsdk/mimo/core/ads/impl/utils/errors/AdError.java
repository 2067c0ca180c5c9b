package adsdk.mimo.core.ads.impl.utils.errors;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** A load error: the SDK error's code and message. */
public class AdError extends adsdk.app.core.engine.impl.util.error.AdError {
    public AdError(MimoAdError error) {
        super(error);
    }
}
