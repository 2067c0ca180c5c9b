/*
 * Shows a banner ad inside a caller-supplied container and relays its lifecycle to the caller's
 * interaction listener and the event reporter. show() records the start time and stores the ad,
 * container and listener, then builds and binds the first BannerAdView2 on the main thread with
 * this object as its listener. When the view reports onExpose, it is placed into the container, an
 * AdShowView and an auto-dismiss runnable are attached, and render success is signalled.
 * renderAd() later swaps in a new banner with a slide animation, clicks go through the AdLoader,
 * and onClose tears everything down through destroy().
 */
package adsdk.core.ad.internal.module.banner.impl;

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

import ads.banner.BannerAdView2;
import lib.ads.sdk.internal.core.widget.AdShowView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.ad.internal.module.display.AutoDismissRunnable;
import adsdk.core.common.base.impl.event.AdEvent2;
import adsdk.core.ad.internal.module.event.EventReporter;
import adsdk.core.ad.internal.module.loader.AdLoader;
import adsdk.core.ad.internal.module.util.AdLog;
import adsdk.core.ad.internal.module.util.AssetDownloader;
import adsdk.core.ad.internal.module.util.device.DeviceUtils;
import adsdk.core.ad.internal.module.util.stats.RenderTracker;

/**
 * 广告监听类
 * 1.处理广告展示和关闭
 */
public class AdListener implements BannerAdView2.BannerAdListener, AdShowView.ShownListener {
    /**
     * Scale applied to the banner root on both axes; addBannerView clamps this field in place
     * before using it.
     */
    public float scale;

    public BaseAdInfo adInfo;
    public AdLoader<BaseAdInfo> adLoader;
    public Context context;
    public Handler mainHandler;
    /**
     * Caller's listener, set by show(). notifyRenderFail and notifyAdDismiss null it after one
     * call, so later events are no longer delivered to it.
     */
    public BannerAd.BannerInteractionListener certificationCallback;
    public ViewGroup adContainer;
    public EventReporter<BaseAdInfo> eventReporter;
    /**
     * Recreated on every onExpose; its onAdShow callback is the only shown path into
     * notifyAdShown.
     */
    public AutoDismissRunnable dismissRunnable;
    public AdShowView showView;
    /**
     * False until renderAd sets it, and no shown code resets it, so after the first renderAd every
     * later expose takes the slide-in branch of addBannerView.
     */
    public boolean slideIn;
    /**
     * Banner currently on screen. show() sets it directly, while banners from renderAd replace it
     * only when the slide animation ends or is cancelled.
     */
    public BannerAdView2 bannerView;
    /**
     * Wall-clock milliseconds taken at show(), passed to RenderTracker as the render start on both
     * success and failure.
     */
    public long startTime=0;

    /**
     * Only the application context is kept, so the listener does not hold the Activity. The
     * Handler on the main looper lets view creation and container changes happen on the UI thread
     * even when show() or renderAd() is called from another thread.
     */
    public AdListener(Context context, EventReporter<BaseAdInfo> eventReporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        mainHandler = new Handler(Looper.getMainLooper());
        adLoader = new AdLoader<>(this.context, eventReporter);
    }

    @Override
    public void onLoadFailed() {
        // Unlike notifyRenderFail, this keeps certificationCallback, so a later success or dismiss
        // can still reach the caller.
        AdLog.error(HexDecryptUtils.decrypt(new byte[] { }, 179), HexDecryptUtils.decrypt(new byte[] { }, 215));
        RenderTracker.trackRender(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[] { }, 174), HexDecryptUtils.decrypt(new byte[] { }, 148), startTime, HexDecryptUtils.decrypt(new byte[] { }, 19));
        if (certificationCallback != null) {
            certificationCallback.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[] { }, 198), HexDecryptUtils.decrypt(new byte[] { }, 85));
        // The close is reported before the callback is dismissed and before destroy() clears the
        // container.
        eventReporter.reportEvent(AdEvent.CLOSE, adInfo, null);
        notifyAdDismiss();
        destroy();
    }

    @Override
    public void cancelAutoDismiss() {
        // Removing the pending runnable stops an auto-dismiss that was scheduled but has not yet
        // run.
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 173), HexDecryptUtils.decrypt(new byte[] { }, 143));
        if (dismissRunnable != null) {
            mainHandler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    public void scheduleAutoDismiss() {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[] { }, 133), HexDecryptUtils.decrypt(new byte[] { }, 200));
        // Removing first leaves at most one queued copy of the runnable. It is posted without a
        // delay, so it runs on the next main-loop pass.
        if (dismissRunnable != null) {
            mainHandler.removeCallbacks(dismissRunnable);
            mainHandler.post(dismissRunnable);
        }
    }

    public final void notifyAdShown() {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 148), Base64DecryptUtils.decrypt(new byte[] { }, 27));
        eventReporter.reportSimpleEvent(AdEvent.VIEW, adInfo);
        if (certificationCallback != null) {
            certificationCallback.onAdShow();
        }
    }

    @Override
    public void onElementClick(View sourceView, AdEvent2 queryEvent) {
        // The click area comes from the view that was touched, and the loader uses it both to
        // decide whether the click counts and to handle it.
        ClickAreaType clickAreaType = AssetDownloader.getClickAreaType(sourceView);
        // Ignore clicks the loader does not accept
        if (adLoader.canHandleClick(adInfo, clickAreaType) == false) {
            return;
        }
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 89), HexDecryptUtils.decrypt(new byte[] { }, 76));
        // Order matters: the click is reported and handled by the loader before the caller's
        // onAdClick is fired.
        eventReporter.reportEvent(AdEvent.CLICK, adInfo, queryEvent);
        adLoader.handleClick(adInfo, clickAreaType);
        notifyAdClick();
    }

    public final void notifyRenderFail(int errorCode, String errorMsg) {
        // The code and message are joined into one log line before the caller receives them as
        // separate values.
        String logMsg = Base64DecryptUtils.decrypt(new byte[] { }, 158) + errorCode + Base64DecryptUtils.decrypt(new byte[] { }, 32) + errorMsg;
        AdLog.error(HexDecryptUtils.decrypt(new byte[] { }, 123), logMsg);
        if (certificationCallback != null) {
            certificationCallback.onRenderFail(errorCode, errorMsg);
            certificationCallback = null;
        }
    }

    /**
     * Scans only the direct children of the target and returns the first AdShowView, or null if
     * there is none or the group is empty.
     */
    public AdShowView findShowView(ViewGroup target) {
        for (int i = 0, n = target.getChildCount(); i < n; i++) {
            View child = target.getChildAt(i);
            if (child instanceof AdShowView) {
                return (AdShowView) child;
            }
        }
        return null;
    }

    public final void notifyAdClick() {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 206), HexDecryptUtils.decrypt(new byte[] { }, 165));
        if (certificationCallback != null) {
            certificationCallback.onAdClick();
        }
    }

    /**
     * Requires an earlier show(), because bannerView, adContainer and the argument must all be
     * non-null. Otherwise it only logs which of the three was null.
     */
    public void renderAd(BaseAdInfo adInfo) {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 159), Base64DecryptUtils.decrypt(new byte[] { }, 30));
        if (adContainer == null || adInfo == null || bannerView == null) {
            AdLog.error(Base64DecryptUtils.decrypt(new byte[] { }, 91), Base64DecryptUtils.decrypt(new byte[] { }, 169) + (adContainer == null) + HexDecryptUtils.decrypt(new byte[] { }, 75) + (adInfo == null) + HexDecryptUtils.decrypt(new byte[] { }, 45) + (bannerView == null));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Setting slideIn before binding makes the coming onExpose animate the new
                    // banner over the old one instead of simply replacing it.
                    slideIn = true;
                    BannerAdView2 bannerAdView = new BannerAdView2(context);
                    BannerAdView2 banner = bannerAdView;
                    banner.setViewListener(AdListener.this);
                    banner.bindAd(adInfo.getLaunchActivity(), adInfo);
                    // The field is updated only after bindAd returns without throwing. If binding
                    // fails, onLoadFailed still sees the previous ad.
                    AdListener.this.adInfo = adInfo;
                } catch (Exception e) {
                    AdLog.logException(Base64DecryptUtils.decrypt(new byte[] { }, 129), Base64DecryptUtils.decrypt(new byte[] { }, 177), e);
                    onLoadFailed();
                }
            }
        });
    }
    @Override
    public void onExpose(final BannerAdView2 bannerAdView) {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 228), Base64DecryptUtils.decrypt(new byte[] { }, 124));
        // A successful render is tracked with the same start time as the failure path, so the
        // duration spans from show() to expose.
        RenderTracker.trackRender(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[] { }, 241), HexDecryptUtils.decrypt(new byte[] { }, 92), startTime, "");
        if (adContainer != null) {
            addBannerView(bannerAdView);
            // Any earlier AdShowView is removed so that only one is attached, and the new one is
            // added after the banner view.
            showView = findShowView(adContainer);
            if (showView != null) {
                adContainer.removeView(showView);
            }
            showView = new AdShowView(adContainer);
            dismissRunnable = new AutoDismissRunnable(mainHandler, adContainer, new AutoDismissRunnable.DismissListener() {
                @Override
                public void onAdShow() {
                    notifyAdShown();
                }
            });
            showView.setOnShownListener(this);
            adContainer.addView(showView);
        }
        // Render success is signalled even when adContainer is null and nothing was attached.
        if (certificationCallback != null) {
            certificationCallback.onRenderSuccess();
        }

    }
    // Slides the current banner out to the left while the new one slides in from the right
    public final void animateSlideIn(final BannerAdView2 bannerAdView) {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 13), Base64DecryptUtils.decrypt(new byte[] { }, 33));
        if (bannerView == null) {
            AdLog.error(Base64DecryptUtils.decrypt(new byte[] { }, 5), Base64DecryptUtils.decrypt(new byte[] { }, 216));
            return;
        }
        // With a 1080-pixel-wide screen, the old banner moves from its current offset to -1080
        // while the new one moves from 1080 to 0, and both run at the same time.
        int translation = DeviceUtils.getScreenWidth(context);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bannerView, Base64DecryptUtils.decrypt(new byte[] { }, 223), new float[] { bannerView.getTranslationX(), (float) -translation });
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bannerAdView, Base64DecryptUtils.decrypt(new byte[] { }, 189), new float[] { (float) translation, 0.0f });
        AnimatorSet set = new android.animation.AnimatorSet();
        set.playTogether(new Animator[] { animator, animator2 });
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The outgoing banner is released only on a normal end. On cancel, the new banner
                // is adopted without releasing the old one.
                if (AdListener.this.bannerView != null) {
                    AdListener.this.bannerView.release();
                }
                AdListener.this.bannerView = bannerAdView;
            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AdListener.this.bannerView = bannerAdView;
            }
        });
        set.start();
    }

    public final void notifyAdDismiss() {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 53), Base64DecryptUtils.decrypt(new byte[] { }, 151));
        // The callback is cleared after one dismiss, so a second close or destroy does not notify
        // the caller again.
        if (certificationCallback != null) {
            certificationCallback.onAdDismiss();
            certificationCallback = null;
        }
    }

    public void show(final Activity activity, final BaseAdInfo adInfo, ViewGroup adContainer, float scale, BannerAd.BannerInteractionListener listener) {
        startTime=System.currentTimeMillis();
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 195), HexDecryptUtils.decrypt(new byte[] { }, 205));
        this.adInfo = adInfo;
        this.certificationCallback = listener;
        // A null ad fails at once with error 2001. Because notifyRenderFail clears the callback it
        // was just given, no further events reach this listener.
        if (adInfo == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            AdLog.error(HexDecryptUtils.decrypt(new byte[] { }, 152), Base64DecryptUtils.decrypt(new byte[] { }, 183));
            return;
        }
        // The Activity is stored on the ad itself, and renderAd later reads it back through
        // getLaunchActivity.
        adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.adContainer = adContainer;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    AdLog.debug(Base64DecryptUtils.decrypt(new byte[] { }, 7), HexDecryptUtils.decrypt(new byte[] { }, 49));
                    BannerAdView2 bannerAdView = new BannerAdView2(context);
                    // Unlike renderAd, the first banner becomes bannerView at once, so renderAd's
                    // null check passes after show() has run.
                    bannerView = bannerAdView;
                    bannerView.setViewListener(AdListener.this);
                    bannerView.bindAd(activity, adInfo);
                } catch (Exception e) {
                    AdLog.logException(HexDecryptUtils.decrypt(new byte[] { }, 47), HexDecryptUtils.decrypt(new byte[] { }, 103), e);
                    onLoadFailed();
                }
            }
        });

    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    /**
     * Leaves adContainer, adInfo and certificationCallback in place, so the same container can be
     * given to a later show().
     */
    public void destroy() {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 154), HexDecryptUtils.decrypt(new byte[] { }, 85));
        if (dismissRunnable != null) {
            mainHandler.removeCallbacks(dismissRunnable);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adLoader.destroy();
        bannerView = null;
    }

    public final void addBannerView(BannerAdView2 view) {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[] { }, 163), HexDecryptUtils.decrypt(new byte[] { }, 185));
        // Both -1 values are MATCH_PARENT, so the banner fills the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (!slideIn) {
            adContainer.removeAllViews();
            adContainer.addView(view, layoutParams);
        } else {
            // The banner starts one screen width to the right so that animateSlideIn can move it
            // to 0. Removing all views drops the old banner from the container while the animator
            // still holds it.
            view.setTranslationX((float) DeviceUtils.getScreenWidth(context));
            adContainer.removeAllViews();
            adContainer.addView(view, layoutParams);
            animateSlideIn(view);
        }
        // Keep the scale within (0, 1]
        if (BigDecimal.valueOf((double) scale).compareTo(BigDecimal.valueOf(0.0d)) < 0) {
            // A negative scale becomes 0.01, a value above 1 becomes 1, and exactly 0 is left
            // unchanged. For example, -0.2 becomes 0.01 and 1.5 becomes 1.0.
            scale = 0.01f;
        }
        if (BigDecimal.valueOf((double) scale).compareTo(BigDecimal.valueOf(1.0d)) > 0) {
            scale = 1.0f;
        }
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }
}
