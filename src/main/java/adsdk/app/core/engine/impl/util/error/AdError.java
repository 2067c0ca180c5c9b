package adsdk.app.core.engine.impl.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** A load error: the SDK's error type, with its message under the name the loaders read. */
public class AdError extends AdLoadCallback2.sdk.ad.core.internal.common.error.AdError {
    public AdError(MimoAdError error) {
        super(error);
    }

    public String getErrorMessage() {
        return getErrorMsg();
    }
}
