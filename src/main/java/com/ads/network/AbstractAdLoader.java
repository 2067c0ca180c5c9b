package com.ads.network;

import android.content.Context;

import com.paysdk.PaySdk;
import com.talletra.loader.AdLoader;

import app.sdk.task.provider.AdActivityProvider;

/**
 * Base of the pay channel plug-ins that the pay core loads by class name (resource array pay_channels): keeps
 * whether the channel is set up, and gives each finished pay request back to the pay core.
 */
public abstract class AbstractAdLoader extends AdLoader {
    private boolean initialized;

    /** The channel's app id with its service; the channels name it in their code. */
    public abstract String getAdUnitId();

    public boolean isInitialized() {
        return initialized;
    }

    public void markInitialized() {
        initialized = true;
    }

    /** The channel can be set up when the app runs and the channel has its app id. */
    public boolean checkConfigValid(Context context) {
        return context != null && getAdUnitId() != null;
    }

    public void onResult(AdActivityProvider request) {
        PaySdk.onChannelResult(request);
    }
}
