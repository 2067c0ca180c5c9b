/*
 * Stand-in for an outside payment service behind one of the pay core's channels (the pay types 10 and 11 that
 * the pay-failed dialog offers). The real service takes the money in its own app; this one answers every
 * payment, a moment later, as not paid.
 */
package com.paysdk.channel;

import android.app.Activity;
import android.content.Context;

import com.ads.network.AbstractAdLoader;

import app.internal.launch.AppContextHolder;
import app.sdk.task.provider.AdActivityProvider;

public abstract class OutsidePayChannel extends AbstractAdLoader {
    @Override
    public String getAdUnitId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isAvailable(Context context) {
        if (!isInitialized() && checkConfigValid(context)) {
            markInitialized();
        }
        return isInitialized();
    }

    @Override
    public void showAd(Activity activity, final AdActivityProvider request) {
        AppContextHolder.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.setResultCode(1);
                request.setMessage("not paid");
                onResult(request);
            }
        }, 500);
    }
}
