/*
 * Runs one banner ad on the main thread, from rendering through exposure, clicks, refresh and
 * close. show() stores the activity, ad and listener, then posts the creation of a BannerAdView2
 * that reports back to this object as its listener. When the view reports exposure, onExpose puts
 * it in the host container, lays an AdShowView over it and tells the listener that rendering
 * succeeded. The AdShowView's shown and hidden callbacks start and stop an ExposureChecker, which
 * in turn triggers the VIEW event. refreshAd binds a second view for a new ad, and because
 * refreshing is then set, its exposure slides it in over the old one.
 */
package AdLoadCallback2.sdk.core.internal.ad.banner.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.banner.BannerAdView2;
import ads.core.base.common.ui.widget.AdShowView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.common.base.impl.event.AdEvent2;
import AdLoadCallback2.sdk.core.internal.ad.analytics.AdEventTracker;
import AdLoadCallback2.sdk.core.internal.ad.click.ClickHandler;
import AdLoadCallback2.sdk.core.internal.ad.exposure.ExposureChecker;
import AdLoadCallback2.sdk.core.internal.ad.utils.AdLog;
import AdLoadCallback2.sdk.core.internal.ad.utils.AssetDownloader;
import AdLoadCallback2.sdk.core.internal.ad.utils.display.DisplayUtils;
import AdLoadCallback2.sdk.core.internal.ad.utils.report.RenderReporter;

/**
 * Drives a banner ad: renders the template view, swaps views when the ad is refreshed
 * and forwards exposure, click and close events to the tracker and the listener.
 */
public class AppContext implements BannerAdView2.BannerAdListener, AdShowView.ShownListener {
    /**
     * The banner view currently shown; set in show's posted task, swapped for the new view when
     * the switch animation ends or is cancelled, and cleared by cleanup. refreshAd does nothing
     * while it is null.
     */
    public BannerAdView2 certificationCallback;
    /**
     * Ad being displayed, read by every tracking and report call, so those calls expect show to
     * have set it non-null; refreshAd replaces it only after the new view bound without throwing.
     */
    public BaseAdInfo adInfo;

    /**
     * Receives the CLOSE, CLICK and VIEW events; the same tracker is handed to the ClickHandler in
     * the constructor.
     */
    public AdEventTracker<BaseAdInfo> countdownSeconds;

    /**
     * Overlay added to the container so that visibility changes reach onViewShown and
     * onViewHidden.
     */
    public AdShowView listeners;
    public Activity adLayout;
    public ClickHandler<BaseAdInfo> apiKey;
    public Context container;
    /**
     * Exposure checker run on the main handler; it stays null until the first onExpose, which is
     * why every removeCallbacks is guarded.
     */
    public ExposureChecker adContainer;
    public Handler baseActivity;
    /**
     * Host container passed to show; its children are replaced on every exposure.
     */
    public ViewGroup backupPath;
    public float scale;
    /**
     * Listener for render, show, click and dismiss events; it is set to null after a dismiss or
     * after notifyRenderFail, so later events are only logged.
     */
    public BannerAd.BannerInteractionListener exitGameCallback;
    /**
     * Set by refreshAd's task; nothing in this class sets it back to false, so after one refresh
     * every exposure takes the slide-in path.
     */
    public boolean refreshing;
    /**
     * Wall-clock time in milliseconds when show was called, sent with both success and failure
     * render reports.
     */
    public long dismissRunnable = 0L;


    /**
     * Keeps the application context rather than the one passed in, so the views created later are
     * built with it.
     */
    public AppContext(Context context, AdEventTracker<BaseAdInfo> ActivityHost) {
        this.container = context.getApplicationContext();
        this.countdownSeconds = ActivityHost;
        baseActivity = new Handler(Looper.getMainLooper());
        apiKey = new ClickHandler<>(container, ActivityHost);
    }

    @Override
    public void onLoadFailed() {
        // Also reached from the catch blocks of the posted tasks; reports error 3000 but, unlike
        // notifyRenderFail, keeps the listener, and it reads adInfo, so it must not run before
        // show sets it.
        AdLog.e(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 213));
        RenderReporter.report(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 106), dismissRunnable, Base64DecryptUtils.decrypt(new byte[]{}, 195));
        if (exitGameCallback != null) {
            exitGameCallback.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 15));
        // Tracking comes before notifyDismiss because that call clears the listener; cleanup then
        // stops exposure checks and empties the container.
        countdownSeconds.trackEvent(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        cleanup();
    }

    @Override
    public void onViewHidden() {
        // Cancels any queued exposure check so a hidden banner is not counted as shown.
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 19));
        if (adContainer != null) {
            baseActivity.removeCallbacks(adContainer);
        }
    }

    @Override
    public void onViewShown() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 201));
        if (adContainer != null) {
            // restart the exposure check
            baseActivity.removeCallbacks(adContainer);
            baseActivity.post(adContainer);
        }
    }

    public final void notifyClick() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 37));
        if (exitGameCallback != null) {
            exitGameCallback.onAdClick();
        }
    }

    @Override
    public void onElementClick(View view, AdEvent2 clickInfo) {
        // The click area is derived from the tapped view; if the ClickHandler rejects this ad and
        // area, nothing is tracked or handled and the listener hears nothing.
        ClickAreaType type = AssetDownloader.getClickAreaType(view);
        if (!apiKey.isClickAllowed(adInfo, type)) {
            return;
        }
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 92));
        countdownSeconds.trackEvent(AdEvent.CLICK, adInfo, clickInfo);
        apiKey.handleClick(adInfo, type);
        notifyClick();
    }

    /**
     * Builds a log message from the code and text, then forwards them to the listener once;
     * because the listener is cleared, a second failure is only logged.
     */
    public final void notifyRenderFail(int code, String msg) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 166) + code
                + Base64DecryptUtils.decrypt(new byte[]{}, 145) + msg;
        AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 70), message);
        if (exitGameCallback != null) {
            exitGameCallback.onRenderFail(code, msg);
            exitGameCallback = null;
        }
    }

    /**
     * Looks only at direct children and returns the first AdShowView, or null when there is none;
     * nested groups are not searched.
     */
    public AdShowView findShowView(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof AdShowView) {
                return (AdShowView) childAt;
            }
        }
        return null;
    }

    /**
     * Stops exposure checks, removes every child of the container, releases the click handler and
     * drops the current view; the listener itself is left as it is.
     */
    public void cleanup() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 185));
        if (adContainer != null) {
            baseActivity.removeCallbacks(adContainer);
        }
        if (backupPath != null) {
            backupPath.removeAllViews();
        }
        apiKey.release();
        certificationCallback = null;
    }

    /**
     * Needs a container, a new ad and a current view, and otherwise only logs which of the three
     * were null. The new view enters the container later, in onExpose, not here.
     */
    public void refreshAd(BaseAdInfo newAdInfo) {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 4));
        if (backupPath != null && newAdInfo != null && certificationCallback != null) {
            baseActivity.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // the new view slides in once it has rendered
                        refreshing = true;
                        BannerAdView2 bannerView = new BannerAdView2(container);
                        bannerView.setViewListener(AppContext.this);
                        bannerView.bindAd(adLayout, newAdInfo);
                        adInfo = newAdInfo;
                    } catch (Exception e) {
                        AdLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 251), e);
                        AppContext.this.onLoadFailed();
                    }
                }
            });
            return;
        }
        AdLog.e(HexDecryptUtils.decrypt(new byte[]{}, 27),
                new StringBuilder()
                .append(HexDecryptUtils.decrypt(new byte[]{}, 161)).append(backupPath == null)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 14)).append(newAdInfo == null)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 15))
                .append(certificationCallback == null).toString());
    }

    /**
     * Both the first render and each refresh arrive here. The render report is sent first, then
     * the view is placed and a fresh AdShowView and ExposureChecker are built, and the listener
     * hears of success even when there is no container.
     */
    @Override
    public void onExpose(BannerAdView2 bannerView) {
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 228));
        RenderReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 69), dismissRunnable, "");
        if (backupPath != null) {
            addBannerView(bannerView);
            // replace any show-tracking view left from a previous ad
            AdShowView oldShowView = findShowView(backupPath);
            listeners = oldShowView;
            if (oldShowView != null) {
                backupPath.removeView(oldShowView);
            }
            listeners = new AdShowView(backupPath);
            // The checker is not posted here; it first runs when the new AdShowView reports being
            // shown through onViewShown.
            adContainer = new ExposureChecker(baseActivity, backupPath, new ExposureChecker.OnShowListener() {
                @Override
                public void onAdShow() {
                    notifyShow();
                }
            });
            listeners.setOnShownListener(this);
            backupPath.addView(listeners);
        }
        if (exitGameCallback != null) {
            exitGameCallback.onRenderSuccess();
        }
    }

    /**
     * Delivers onAdDismiss at most once per listener, since it is cleared right after.
     */
    public final void notifyDismiss() {
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 97));
        if (exitGameCallback != null) {
            exitGameCallback.onAdDismiss();
            exitGameCallback = null;
        }
    }

    /**
     * Applies only to templates other than TEMPLATE_1 while the activity is in landscape
     * (orientation 2). The view is made invisible (4) and the work posted so that getWidth returns
     * a measured width; it is made visible (0) again at the end.
     */
    public final void adjustLandscapeLayout(BannerAdView2 bannerView) {
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1
                && adLayout.getResources().getConfiguration().orientation == 2) {
            bannerView.setVisibility(4);
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    // width bounds in landscape, scaled from a 2340px wide screen
                    int maxWidth = DisplayUtils.getScreenWidth(adLayout) * 1560 / 2340;
                    int minWidth = DisplayUtils.getScreenWidth(adLayout) * 1080 / 2340;
                    TextView downLoadView = bannerView.getDownLoadView();
                    if (downLoadView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                        // The left margin grows linearly from dp(7.3) at minWidth to dp(12.4) at
                        // maxWidth. On a 2340px screen the bounds are 1560 and 1080, so a 1320px
                        // banner gets dp(5.1)*240/480 + dp(7.3). Multiplying before dividing keeps
                        // the integer result from collapsing to zero.
                        layoutParams.leftMargin = DisplayUtils.dp2px(bannerView.getContext(), 5.1F)
                                * (bannerView.getWidth() - minWidth) / (maxWidth - minWidth)
                                + DisplayUtils.dp2px(bannerView.getContext(), 7.3F);
                        layoutParams.rightMargin = DisplayUtils.dp2px(bannerView.getContext(), 10.9F);
                        downLoadView.setLayoutParams(layoutParams);
                    }
                    ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
                    // With the same 2340px screen, a 1700px banner is set to 1560 and a 900px one
                    // to 1080; widths in between keep their measured value.
                    if (bannerView.getWidth() > maxWidth) {
                        layoutParams.width = maxWidth;
                    } else if (bannerView.getWidth() < minWidth) {
                        layoutParams.width = minWidth;
                    }
                    bannerView.setLayoutParams(layoutParams);
                    bannerView.setVisibility(0);
                }
            });
        }
    }

    public ViewGroup getContainerView() {
        return backupPath;
    }

    /**
     * A null ad fails at once with error 2001 through notifyRenderFail, which clears the listener,
     * and the container is never stored. Otherwise the activity becomes the ad's launch activity,
     * and the view is created and bound on the main thread, where any exception becomes
     * onLoadFailed.
     */
    public void show(Activity activity, BaseAdInfo info, ViewGroup group, float scaleValue,
            BannerAd.BannerInteractionListener listener) {
        dismissRunnable = System.currentTimeMillis();
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 237));
        adInfo = info;
        this.adLayout = activity;
        exitGameCallback = listener;
        if (info == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            notifyRenderFail(error.ERROR_CODE, error.ERROR_MSG);
            AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        info.setLaunchActivity(activity);
        scale = scaleValue;
        backupPath = group;
        baseActivity.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 70));
                    certificationCallback = new BannerAdView2(container);
                    certificationCallback.setViewListener(AppContext.this);
                    certificationCallback.bindAd(activity, info);
                } catch (Exception e) {
                    AdLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 111), e);
                    AppContext.this.onLoadFailed();
                }
            }
        });
    }

    /**
     * Needs a current view; without one it only logs and the new view stays at its offset
     * position. The old view moves from its present translation to minus the screen width while
     * the new one moves from plus the screen width to 0.
     */
    public final void playSwitchAnimation(BannerAdView2 newView) {
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 93));
        if (certificationCallback == null) {
            AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 5));
            return;
        }
        int width = DisplayUtils.getScreenWidth(this.container);
        // old view slides out to the left while the new one slides in from the right
        FrameLayout layout = certificationCallback;
        float[] outValues = {layout.getTranslationX(), -width};
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(layout, HexDecryptUtils.decrypt(new byte[]{}, 101), outValues);
        float[] inValues = {width, 0.0F};
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(newView, HexDecryptUtils.decrypt(new byte[]{}, 63), inValues);
        AnimatorSet set = new AnimatorSet();
        // Both animations run together, so the views move side by side.
        set.playTogether(outAnimator, inAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                certificationCallback = newView;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (certificationCallback != null) {
                    certificationCallback.release();
                }
                certificationCallback = newView;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        set.start();
    }

    /**
     * Called by the ExposureChecker once it judges the ad visible; VIEW is tracked before the
     * listener hears onAdShow.
     */
    public final void notifyShow() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 118));
        countdownSeconds.trackSimpleEvent(AdEvent.VIEW, adInfo);
        if (exitGameCallback != null) {
            exitGameCallback.onAdShow();
        }
    }

    /**
     * Parameters -1, -1 are MATCH_PARENT in both directions and gravity 1 centres the view
     * horizontally. On a first render the container is cleared and the view added. During a
     * refresh the view starts one screen width to the right, and the switch animation slides it to
     * 0.
     */
    public final void addBannerView(BannerAdView2 bannerView) {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 230));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 1;
        if (!refreshing) {
            backupPath.removeAllViews();
            backupPath.addView(bannerView, params);
        } else {
            bannerView.setTranslationX(DisplayUtils.getScreenWidth(container));
            backupPath.removeAllViews();
            backupPath.addView(bannerView, params);
            playSwitchAnimation(bannerView);
        }
        adjustLandscapeLayout(bannerView);
        // keep the scale within (0, 1]
        BigDecimal value = BigDecimal.valueOf(scale);
        BigDecimal lower = BigDecimal.valueOf(0.0);
        BigDecimal upper = BigDecimal.valueOf(1.0);
        if (value.compareTo(lower) < 0) {
            scale = 0.01F;
        }
        if (value.compareTo(upper) > 0) {
            scale = 1.0F;
        }
        // The clamped scale is applied to the banner root on both axes, and only when the view has
        // a root.
        if (bannerView.getBannerRoot() != null) {
            bannerView.getBannerRoot().setScaleX(scale);
            bannerView.getBannerRoot().setScaleY(scale);
        }
    }
}
