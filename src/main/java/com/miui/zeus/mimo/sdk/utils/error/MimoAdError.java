/*
 * Fixed SDK error codes, each pairing a numeric code with an English message in two public final
 * fields that callers read directly.
 */
package com.miui.zeus.mimo.sdk.utils.error;

/** The SDK's error codes with their messages. */
public enum MimoAdError {
    ERROR_2001(2001, "no ad returned"),
    ERROR_2002(2002, "ad request failed"),
    ERROR_3000(3000, "ad asset download failed"),
    ERROR_3001(3001, "ad render failed"),
    ERROR_3008(3008, "ad template empty");

    /**
     * Each code is unique among the five constants, so a code maps back to exactly one constant.
     */
    public final int ERROR_CODE;
    public final String ERROR_MSG;

    MimoAdError(int code, String message) {
        ERROR_CODE = code;
        ERROR_MSG = message;
    }
}
