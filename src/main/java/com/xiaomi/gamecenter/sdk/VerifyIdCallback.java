/*
 * Writes a verification outcome into the caller's one-element array and releases its latch, so a
 * thread waiting on that latch can read verified[0] once either callback has run.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.concurrent.CountDownLatch;

/**
 * Hands the outcome of a real-name verification to the thread that waits for it.
 */
public class VerifyIdCallback implements OnRealNameVerifyProcessListener {
    public final IdVerifyChecker checker;
    private final boolean[] verified;
    private final CountDownLatch latch;

    public VerifyIdCallback(IdVerifyChecker checker, boolean[] verified, CountDownLatch latch) {
        this.checker = checker;
        this.verified = verified;
        this.latch = latch;
    }

    @Override
    public void onSuccess() {
        // The flag is written before countDown, so the waiting thread, once the latch wakes it,
        // sees this answer.
        verified[0] = true;
        latch.countDown();
    }

    @Override
    public void onFailure() {
        verified[0] = false;
        latch.countDown();
    }

    @Override
    public void closeProgress() {
    }
}
