package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/**
 * What the SDK does as the game's pages come and go.
 */
public interface WatcherCallback {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    /** The game's last page has gone. */
    void onAppExit();

    void onStringEvent(String event);

    void onStringEventEnd(String event);
}
