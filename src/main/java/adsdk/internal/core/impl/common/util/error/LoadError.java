package adsdk.internal.core.impl.common.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import adsdk.app.core.engine.impl.util.error.AdError;

/** A load error: the SDK error's code and message. */
public class LoadError extends AdError {
    public LoadError(MimoAdError error) {
        super(error);
    }
}
