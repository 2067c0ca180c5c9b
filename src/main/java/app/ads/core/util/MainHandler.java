/*
 * A single shared instance hands out the application Context. It reads the Context from
 * AdContainerProvider on each call and does not store it here.
 */
package app.ads.core.util;

import android.content.Context;

import ad.sdk.mediation.base.AdContainerProvider;

/**
 * The placement views' handle on the app.
 */
public final class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public Context getApplication() {
        return AdContainerProvider.getInstance().getApplication();
    }
}
