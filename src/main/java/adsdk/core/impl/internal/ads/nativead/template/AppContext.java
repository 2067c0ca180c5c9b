/*
 * Binds one native ad to a host view, wiring click handling, a visibility check and event
 * reporting around it. The constructor builds an event tracker, a click handler that shares that
 * tracker, and a Handler on the main looper, so all three exist before any binding. bindView
 * stores the view and listener, attaches the click listener, then posts a ViewVisibilityChecker
 * whose callback reports VIEW and notifies the listener. The click path and event reports pass
 * apiKey as is, so it stays null unless setApiKey ran first.
 */
package adsdk.core.impl.internal.ads.nativead.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.impl.internal.ads.action.AdClickHandler;
import adsdk.core.impl.internal.ads.analytics.AdEventTracker;
import adsdk.core.impl.internal.ads.lifecycle.AdItem;
import adsdk.core.impl.internal.ads.util.AdLog;
import adsdk.core.impl.internal.ads.util.AppContextHolder;
import adsdk.core.impl.internal.ads.view.ViewVisibilityChecker;

public class AppContext {

    public BaseAdInfo apiKey;

    public NativeAd.NativeAdInteractionListener adInfo;

    public View bound;

    public ViewVisibilityChecker certificationCallback;

    public AdClickHandler<BaseAdInfo> adLayout;

    public AdEventTracker<BaseAdInfo> adLoader;

    public Handler adListener;

    /**
     * These static accessors give the anonymous inner classes below a route to the outer
     * instance's fields and methods.
     */
    public static BaseAdInfo accessApiKey(AppContext appContext) {
        return appContext.apiKey;
    }

    public static NativeAd.NativeAdInteractionListener accessAdInfo(AppContext appContext) {
        return appContext.adInfo;
    }

    public static AdClickHandler<BaseAdInfo> accessAdLayout(AppContext appContext) {
        return appContext.adLayout;
    }

    public static void accessShowView(AppContext appContext) {
        appContext.showView();
    }

    public static void accessReportEvent(AppContext appContext, AdEvent event) {
        appContext.reportEvent(event);
    }

    /**
     * adLoader is assigned in the constructor, so the event always goes to the same tracker,
     * paired with whatever apiKey holds at call time.
     */
    public final void reportEvent(AdEvent event) {
        AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 212), new Object[]{});
        adLoader.reportEvent(event, apiKey);
    }

    public AppContext() {
        Context app = AppContextHolder.getContext();
        adLoader = new AdEventTracker<>(app, HexDecryptUtils.decrypt(new byte[]{}, 254));
        adLayout = new AdClickHandler<>(app, adLoader);
        adListener = new Handler(Looper.getMainLooper());
    }

    /**
     * certificationCallback is null until bindView runs; removing it keeps a queued visibility
     * check from calling showView after cleanup.
     */
    public void clearCallbacks() {
        if (adLayout != null) {
            adLayout.release();
        }
        if (certificationCallback != null) {
            adListener.removeCallbacks(certificationCallback);
        }
    }

    /**
     * The VIEW event is reported even when no interaction listener was supplied.
     */
    public final void showView() {
        reportEvent(AdEvent.VIEW);
        if (adInfo != null) {
            adInfo.onAdShow();
        }
    }

    /**
     * Without a bound view there is nothing to attach to. A click reports CLICK, then hands apiKey
     * to the click handler, then notifies the listener if present.
     */
    public final void bindClick() {
        if (bound == null) {
            return;
        }
        bound.requestFocus();
        bound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accessReportEvent(AppContext.this, AdEvent.CLICK);
                accessAdLayout(AppContext.this).handleClick(accessApiKey(AppContext.this));
                if (accessAdInfo(AppContext.this) != null) {
                    accessAdInfo(AppContext.this).onAdClick();
                }
            }
        });
    }

    public void bindView(View view, NativeAd.NativeAdInteractionListener adInfo) {
        this.bound = view;
        this.adInfo = adInfo;
        bindClick();
        // Reports the view event once the checker finds the view shown
        certificationCallback = new ViewVisibilityChecker(adListener, view,
                new ViewVisibilityChecker.ShowCallback() {
                    @Override
                    public void onAdShow() {
                        // The launch activity is read from the AdItem singleton at show time, not
                        // at bind time.
                        if (accessApiKey(AppContext.this) != null) {
                            accessApiKey(AppContext.this).setLaunchActivity(AdItem.getInstance().getLaunchActivity());
                        }
                        accessShowView(AppContext.this);
                    }
                });
        adListener.removeCallbacks(certificationCallback);
        // Posting to the main-looper Handler makes the checker's first run happen on the main
        // thread.
        adListener.post(certificationCallback);
    }

    public void setApiKey(BaseAdInfo apiKey) {
        this.apiKey = apiKey;
    }
}
