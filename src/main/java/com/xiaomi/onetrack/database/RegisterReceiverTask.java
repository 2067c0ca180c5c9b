package com.xiaomi.onetrack.database;

/**
 * Marks the retry handler's connectivity receiver as registered.
 */
public class RegisterReceiverTask implements Runnable {
    public final RetryHandler handler;

    public RegisterReceiverTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        RetryHandler.getRegistered(handler).set(true);
    }
}
