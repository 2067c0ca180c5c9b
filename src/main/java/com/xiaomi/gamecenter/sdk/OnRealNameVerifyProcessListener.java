package com.xiaomi.gamecenter.sdk;

/**
 * The outcome of a real-name verification.
 */
public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void onFailure();

    /** The verification's progress display may close. */
    void closeProgress();
}
