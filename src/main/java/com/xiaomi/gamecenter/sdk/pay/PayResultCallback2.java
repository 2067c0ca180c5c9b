package com.xiaomi.gamecenter.sdk.pay;

/**
 * The result of a payment made on the SDK's own pay page.
 */
public interface PayResultCallback2 {
    void onPayError(int code, String msg);

    void onPaySuccess(String response);

    /** One result code for both outcomes: 0 is paid, any other code an error. */
    default void onResult(int code, String msg) {
        if (code == 0) {
            onPaySuccess(msg);
        } else {
            onPayError(code, msg);
        }
    }
}
