package com.xiaomi.gamecenter.sdk;

/**
 * The end of a payment: 0 paid; -18003 failed, -18004 cancelled, -18005 refused, -18006 another payment runs.
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
