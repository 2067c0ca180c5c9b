/*
 * Singleton holding the menu's size in pixels and the last marquee text from a service message.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/**
 * The floating ball's menu: its size, and the latest service message it shows.
 */
public class MenuConfig {
    private static final MenuConfig INSTANCE = new MenuConfig();
    private volatile String message;

    public static MenuConfig getInstance() {
        return INSTANCE;
    }

    public int getMenuWidth() {
        return dp(200);
    }

    public int getMenuHeight() {
        return dp(120);
    }

    /** The latest message, or null. */
    public String getMessage() {
        return message;
    }

    public void update(MiMsgEntity entity) {
        if (entity.getMarqueeMsg() != null) {
            // An entity without marquee text keeps the earlier message; only release empties it.
            message = entity.getMarqueeMsg();
        }
    }

    public void release() {
        message = null;
    }

    private static int dp(int value) {
        // Density is read on each call, so dp(200) at density 2.75 gives 550 px.
        return Math.round(value * MiCommplatform.getApplicationContext().getResources().getDisplayMetrics().density);
    }
}
