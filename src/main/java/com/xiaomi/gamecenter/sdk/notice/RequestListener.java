package com.xiaomi.gamecenter.sdk.notice;

/**
 * Follows a request for the game's notices.
 */
public abstract class RequestListener {
    public void onRequestStarted() {
    }

    public void onRequestFailed(String reason) {
    }
}
