/*
 * Defines an abstract base for an ad component that answers state queries, runs ad requests
 * through ParamsCallback, and receives host activity lifecycle events. Subclasses must supply the
 * ad state, loading, dispatch, cleanup and result-handling methods. Every other hook has an empty
 * body, so a subclass overrides only the events it cares about.
 */
package com.ads.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import ad.sdk.lifecycle.AdListener;
import app.lifecycle.ParamsCallback;

public abstract class AdLifecycleListener {

    public abstract boolean hasPendingAd();

    public abstract void initAd(HashMap<String, String> params, ParamsCallback callback);

    public abstract boolean isReady();

    public abstract void updateState(ParamsCallback callback, int state);

    public abstract AdListener getSourceId();

    /**
     * Does nothing by default, so opening with a config map has no effect unless a subclass
     * overrides it.
     */
    public void openAdWithConfig(HashMap<String, String> map, ParamsCallback params) {
    }

    public void clearCache() {
    }

    public void logError(String tag, String message, ParamsCallback paramsCallback) {
    }

    /**
     * This hook and each later non-abstract hook up to onCreateActivity has an empty body, so
     * forwarding an activity event to a subclass that does not override it is silently ignored.
     */
    public void onActivityConfigurationChanged(Activity activity, Configuration configuration) {
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public abstract void onCleanup();

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void setPriority(int priority, ParamsCallback paramsCallback) {
    }

    public void trackEvent(String event, String value) {
    }

    public void updateConfig(HashMap<String, String> hashMap) {
    }

    public void onBackPressed(Activity activity) {
    }

    /**
     * The default neither runs nor schedules the runnable, so a caller relying on the task running
     * needs a subclass that overrides this.
     */
    public void postTask(Context context, Runnable runnable) {
    }

    public void onCreateActivity(Activity activity, Bundle bundle) {
    }

    public abstract boolean isLoaded();

    public abstract int getAdCount();

    public abstract void handleAdLoaded(ParamsCallback callback);

    public abstract void dispatchAd(ParamsCallback callback);

    public abstract AdListener getAdManager();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void handlePermissionResult(int requestCode, String[] permissions, String label, String detail, ParamsCallback paramsCallback);

    /**
     * Reports false unless overridden; because the return type is a boxed Boolean, an override may
     * also return null, which callers that unbox it should expect.
     */
    public Boolean isSupported() {
        return false;
    }
}
