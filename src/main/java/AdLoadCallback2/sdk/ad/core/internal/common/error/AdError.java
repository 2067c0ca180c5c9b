/*
 * Carries an integer error code and message for ad failures, either left at the defaults or copied
 * from the ERROR_CODE and ERROR_MSG fields of a MimoAdError.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {

    /**
     * Stays -1 unless the MimoAdError constructor or setErrorCode supplies a code.
     */
    public int errorCode = -1;
    public String errorMsg = "";

    public AdError() {

    }

    public AdError(MimoAdError mimoAdError) {
        this.errorCode = mimoAdError.ERROR_CODE;
        this.errorMsg = mimoAdError.ERROR_MSG;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
