package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** An ad request's error, by the SDK's error code. */
public class AdError {
    private final MimoAdError error;

    public AdError(MimoAdError error) {
        this.error = error;
    }

    public int getCode() {
        return error.ERROR_CODE;
    }

    public String getMessage() {
        return error.ERROR_MSG;
    }
}
