package com.xiaomi.gamecenter.sdk;

/**
 * The player's answer to the exit question: 10001 leave the game, -18004 stay.
 */
public interface OnExitListner {
    void onExit(int code);
}
