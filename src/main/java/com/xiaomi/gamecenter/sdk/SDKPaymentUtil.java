package com.xiaomi.gamecenter.sdk;

/**
 * Keeps one payment at a time and ends it.
 */
public class SDKPaymentUtil {
    private static boolean paying;

    /** Starts a payment; false while another one runs. */
    public static synchronized boolean startPay() {
        if (paying) {
            return false;
        }
        paying = true;
        return true;
    }

    public static synchronized void resetPayState() {
        paying = false;
    }

    /** Ends the payment and tells the game its result on the main thread. */
    public static void finishPay(int code, OnPayProcessListener listener) {
        resetPayState();
        MiCommplatform.MainHandler.post(() -> listener.finishPayProcess(code));
    }
}
