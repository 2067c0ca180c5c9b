package adsdk.core.core.core.core.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** A load error: the SDK error's code and message. */
public class AdLoadError {
    private final int errorCode;
    private final String errorMessage;

    public AdLoadError(MimoAdError error) {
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
