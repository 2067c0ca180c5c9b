package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * What the game-center service tells the floating ball.
 */
public interface MiMsgListener {
    void onFloatStart();

    void onMsgReceived(MiMsgEntity entity);

    void onFloatClosed();

    void onFloatPaused();
}
