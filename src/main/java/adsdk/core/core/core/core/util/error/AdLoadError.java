package adsdk.core.core.core.core.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import adsdk.app.core.engine.impl.util.error.AdError;

/** A load error: the SDK error's code and message. */
public class AdLoadError extends AdError {
    public AdLoadError(MimoAdError error) {
        super(error);
    }
}
