/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): an ad's error, with the
 * ad SDK's own code as the external code.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The mediation SDK's code for an error that the ad SDK reported. */
    public static final int ERROR_EXTERNAL = -100;
    public int errorCode;
    public int externalErrorCode;
    public String errorMessage;

    public MMAdError(int externalErrorCode, String errorMessage) {
        this.errorCode = ERROR_EXTERNAL;
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + externalErrorCode + ", " + errorMessage + "}";
    }
}
