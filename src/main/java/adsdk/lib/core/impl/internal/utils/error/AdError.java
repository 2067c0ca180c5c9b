package adsdk.lib.core.impl.internal.utils.error;

/** Why a request got no ads: the SDK's error type, under the names the request queue calls. */
public class AdError extends AdLoadCallback2.sdk.ad.core.internal.common.error.AdError {
    public int getCode() {
        return getErrorCode();
    }

    public void setCode(int code) {
        setErrorCode(code);
    }

    public String getMessage() {
        return getErrorMsg();
    }

    public void setMessage(String message) {
        setErrorMsg(message);
    }
}
