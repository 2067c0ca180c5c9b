package adsdk.app.core.engine.impl.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** A load error: the SDK error's code and message. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(MimoAdError error) {
        errorCode = error.ERROR_CODE;
        errorMessage = error.ERROR_MSG;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
