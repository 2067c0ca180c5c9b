package com.talletra.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.internal.launch.AppContextHolder;
import app.sdk.task.provider.AdActivityProvider;
import sdk.core.pay.manager.AdListener;

/**
 * A pay channel as the pay core (sdk.core.pay.manager.AdItem) sees it: its pay type, its rank, whether it can
 * take payments, the fee table, and the payment itself. The lifecycle hooks do nothing unless a channel needs them.
 */
public abstract class AdLoader {
    private AdListener feeTable;

    public abstract int getAdType();

    public abstract int getAdPriority();

    /** Sets the channel up on the first call; true when it can take payments. */
    public abstract boolean isAvailable(Context context);

    /** Pays the request's item; the channel gives the request back with its result code. */
    public abstract void showAd(Activity activity, AdActivityProvider request);

    public boolean isEnabled() {
        return isAvailable(AppContextHolder.getAppContext());
    }

    public AdListener getAdProvider() {
        if (feeTable == null) {
            feeTable = AdListener.load(AppContextHolder.getAppContext());
        }
        return feeTable;
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
