/*
 * A load error built either from an SDK error or from a code and message, read back through
 * getCode and getMessage, which return the base class's fields.
 */
package AdLoadCallback2.core.core.core.core.callback.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** A failed ad load: its code and message. */
public class AdError extends AdLoadCallback2.sdk.ad.core.internal.common.error.AdError {
    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(int code, String message) {
        errorCode = code;
        errorMsg = message;
    }

    public int getCode() {
        return getErrorCode();
    }

    public String getMessage() {
        return getErrorMsg();
    }
}
