/*
 * Renders an HTML-template ad into a caller-supplied container and relays its lifecycle to a
 * TemplateAd interaction listener. load records the start time, container, ad and listener in
 * fields, then builds and attaches the rendered view on MimoThreadPool. Render success or failure
 * leads to onRendered or notifyFailed, which track, report and notify the listener. Clicks, close,
 * privacy and permission actions come back through the IntCallback made by
 * createInteractionCallback. load must run before those paths, since they read the fields it sets.
 */
package AdLoadCallback2.ads.sdk.internal.core.template.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import c.a.a.a.a.c.g.b;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AdLoadCallback2.ads.sdk.internal.core.manager.AdItem;
import AdLoadCallback2.ads.sdk.internal.core.tracker.AdEventTracker;
import AdLoadCallback2.ads.sdk.internal.core.utils.AdLog;
import AdLoadCallback2.ads.sdk.internal.core.utils.AppContextHolder;
import AdLoadCallback2.ads.sdk.internal.core.utils.AdEvent2;
import AdLoadCallback2.ads.sdk.internal.core.utils.MimoThreadPool;

public class AppContext {
    
    /**
     * Container the rendered view is placed in; it is also used to find the Activity for web
     * pages.
     */
    public ViewGroup adLoader;
    
    /**
     * Current rendered view; it is replaced on each load and set to null when the ad is closed.
     */
    public b bound;
    
    /**
     * Ad currently shown; it is the data for every report, click and web page.
     */
    public BaseAdInfo backupPath;
    
    /**
     * Wall-clock millis when load was called, passed to each AdReporter.report call.
     */
    public long certificationCallback;
    
    public AdLoadCallback2.ads.sdk.internal.core.click.ClickHandler<BaseAdInfo> apiKey;
    
    public AdEventTracker<BaseAdInfo> retryCount;
    
    /**
     * Caller's listener; each use is null-checked, so passing null only mutes callbacks.
     */
    public TemplateAd.TemplateAdInteractionListener adLayout;

    /**
     * The click handler shares the event tracker built just before it, so the tracker must be
     * created first.
     */
    public AppContext() {
        final Context context = AppContextHolder.getContext();
        retryCount = new AdEventTracker<>(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 135));
        apiKey = new AdLoadCallback2.ads.sdk.internal.core.click.ClickHandler<>(context, retryCount);
    }

    /**
     * Returns at once; the rendering itself happens later on the thread pool.
     */
    public void load(BaseAdInfo adInfo, final ViewGroup container, TemplateAd.TemplateAdInteractionListener adLayout) {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 59));

        this.certificationCallback = System.currentTimeMillis();
        this.adLoader = container;
        this.backupPath = adInfo;
        // A null ad is still stored so the background task can report it as failure 3008.
        if (adInfo != null) {
            adInfo.setLaunchActivity(AdItem.getInstance().getLaunchActivity());
        }
        this.adLayout = adLayout;
        final BaseAdInfo adInfo2 = adInfo;
        MimoThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears any earlier ad so repeated loads into one container do not stack
                    // views.
                    adLoader.removeAllViews();
                    
                    bound = new b(AppContextHolder.getContext());
                    // A null ad and an empty template (for example "") both end in ERROR_3008
                    // through notifyFailed.
                    if (adInfo2 == null) {
                    	AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 48));
                    	notifyFailed(MimoAdError.ERROR_3008);
                    	return;
                    }
                    if(TextUtils.isEmpty(adInfo2.getH5Template())) {
                    	AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 94));
                    	notifyFailed(MimoAdError.ERROR_3008);
                    	return;
                    }
                    // The listener is attached before the template is passed in, so the view can
                    // call back as soon as it has content.
                    bound.setTemplateUIControllerAdListener(createInteractionCallback());
                    bound.a(adInfo2.getH5Template());
                    adLoader.addView(bound);
            		// Counted as shown only after the view is added; an exception anywhere above
            		// skips this.
            		onRendered();
                } catch (Exception e) {
                    // Unlike notifyFailed, this path sends no report and uses ERROR_3001.
                    AdLog.e(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 179), e);
                    // 渲染错误
                    if (AppContext.this.adLayout != null) {
                        AppContext.this.adLayout.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }
    
    /**
     * Returns silently on an empty url, no container, or a missing or finishing Activity; other
     * exceptions are logged and swallowed.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            ViewGroup adView = adLoader;
            if (adView == null) {
                return;
            }

            Activity activity = AdEvent2.getActivity(adView);
            if (activity == null || AdEvent2.isFinishing(activity)) {
                return;
            }

            // Caches the ad under its id, the same id put in the intent, so the opened page can
            // look it up.
            AdLoadCallback2.ads.sdk.internal.core.manager.AdInfoCache.put(backupPath.getId(), backupPath);

            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the start succeed whatever kind of Context the activity is.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 88), backupPath.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 198), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 227));
            activity.startActivity(intent);

            AdLog.v(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 184));
        } catch (Exception e) {
            AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 233), e);
        }
    }
    
    /**
     * Logs the code and message, reports the failure, then tells the listener with the same code
     * and message.
     */
    public final void notifyFailed(MimoAdError error) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 33) + error.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 254) + error.ERROR_MSG;
        AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 9), msg);

        // The up-id is read only when an ad exists, so a failure with a null ad can still be
        // reported.
        AdLoadCallback2.ads.sdk.internal.core.utils.report.AdReporter.report(
            backupPath == null ? null : backupPath.getUpId(),
            backupPath,
            Base64DecryptUtils.decrypt(new byte[]{}, 38),
            Base64DecryptUtils.decrypt(new byte[]{}, 239),
            certificationCallback,
            HexDecryptUtils.decrypt(new byte[]{}, 117)
        );

        if (adLayout != null) {
            adLayout.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Releases the click handler and empties the container; the fields and listener stay set.
     */
    public void destroy() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 231));

        if (apiKey != null) {
            apiKey.release();
        }
        
        if (adLoader != null) {
            adLoader.removeAllViews();
        }
    }

    public final void onRendered() {
        AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 165));

        // 渲染完成展示曝光
        trackEvent(AdEvent.VIEW);

        // Reported with the load start time so the show event is tied to this load.
        AdLoadCallback2.ads.sdk.internal.core.utils.report.AdReporter.report(backupPath.getUpId(),
                backupPath,
                HexDecryptUtils.decrypt(new byte[]{}, 143),
                Base64DecryptUtils.decrypt(new byte[]{}, 113),
                certificationCallback, "");

        if (adLayout != null) {
            adLayout.onAdShow();
        }
    }
    
    /**
     * Does nothing if no tracker exists.
     */
    public final void trackEvent(AdEvent event) {
        if (retryCount == null) {
            return;
        }

        // Clicks are reported together with the view's event info
        if (event == AdEvent.CLICK) {
            // This branch reads the current view, so it relies on bound being set.
            retryCount.load(event, backupPath, bound.getViewEventInfo());
        } else {
            retryCount.track(event, backupPath);
        }
    }

    /**
     * Each callback acts on the fields' current values, not on values captured when it was made.
     */
    public final IntCallback createInteractionCallback() {
        return new IntCallback() {
            @Override
            public void onClick(String clickArea) {
                ClickAreaType clickType = ClickAreaType.typeOf(clickArea);
                // Only clicks the handler accepts for this area are tracked and passed to the
                // listener.
                if (!apiKey.canHandleClick(backupPath, clickType)) {
                    return;
                }

                apiKey.handleClick(backupPath, clickType);
                trackEvent(AdEvent.CLICK);
                if (adLayout != null) {
                    adLayout.onAdClick();
                }
            }

            @Override
            public void onClose() {
                // Removal and CLOSE tracking run on the pool, so onAdDismissed below may fire
                // before the view is gone.
                MimoThreadPool.execute(new Runnable() {
											@Override
											public void run() {
												adLoader.removeView(bound);
												bound = null;
												trackEvent(AdEvent.CLOSE);
											}
										});
                // Invoke callback
                if (adLayout != null) {
                    adLayout.onAdDismissed();
                }
            }

            @Override
            public void onPrivacy() {
                // Privacy and permission both open the ad's own URL, and do nothing if it is
                // empty.
                openWebView(backupPath.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebView(backupPath.getAppPermission());
            }
        };
    }
    
    /**
     * Actions from the rendered view: a click carries a raw area string that is mapped to
     * ClickAreaType.
     */
    public interface IntCallback {

        void onClick(String clickArea);

        void onClose();
        
        void onPrivacy();
        
        void onPermission();
    }
}
