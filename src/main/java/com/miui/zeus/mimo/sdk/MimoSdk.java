package com.miui.zeus.mimo.sdk;

import android.content.Context;

import adsdk.core.core.core.core.utils.AppContextHolder;
import sdk.core.common.base.util.Logger2;

/** The ad SDK's entry: started once from the Application, before any ad is loaded. */
public final class MimoSdk {
    private MimoSdk() {
    }

    /** Keeps the app's context for the SDK and starts following its Activities. */
    public static void init(Context context) {
        AppContextHolder.init(context);
        Logger2.info("MimoSdk", "ad SDK started for " + context.getPackageName());
    }

    public static void setDebugOn(boolean on) {
        AppContextHolder.setDebugOn(on);
    }
}
