package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * The SDK's message channel as a whole: released when the game's last page goes.
 */
public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    /** Takes the scrolling text away and stops handing messages on. */
    public void release() {
        MiMsgManager.getInstance().clearMarquee();
        MiMsgManager.getInstance().setListener(null);
    }
}
