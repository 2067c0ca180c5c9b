/*
 * Shows a splash ad inside a host ViewGroup, wires its click areas, runs a skip countdown and an
 * auto-dismiss timer, and passes show, click, dismiss and failure events on to a
 * SplashAd.SplashAdListener. show checks its input and stores the ad, container and listener in
 * fields. On the UI thread it then inflates a template layout, fills it from BaseAdInfo, attaches
 * listeners, schedules the per-second countdown, fades in and reports the impression. Clicks pass
 * adLoader.isClickAllowed before being tracked and handled, and every allowed click, skip tap or
 * timer expiry ends in notifyDismissed. Fields set by show (container, adInfo, adLayout) must
 * exist before the click, fade and tracking methods run.
 */
package adsdk.lib.core.internal.impl.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.lib.core.internal.impl.common.ActivityMonitor;
import adsdk.lib.core.internal.impl.common.AdInfoCache;
import adsdk.lib.core.internal.impl.common.PayManager;
import adsdk.lib.core.internal.impl.handler.AdLoader;
import adsdk.lib.core.internal.impl.tracker.AdTracker;
import adsdk.lib.core.internal.impl.utils.AdEvent2;
import adsdk.lib.core.internal.impl.utils.AdLog;
import adsdk.lib.core.internal.impl.utils.AppContextHolder;
import adsdk.lib.core.internal.impl.utils.ResourceIds;
import adsdk.lib.core.internal.impl.utils.ThreadUtils;
import adsdk.lib.core.internal.impl.utils.TimeConstants;
import adsdk.lib.core.internal.impl.utils.ViewUtils;
import adsdk.lib.core.internal.impl.utils.report.AdReporter;
import adsdk.lib.core.internal.impl.utils.task.DismissTask;
import adsdk.lib.core.internal.impl.widget.ButtonAnimator;

/**
 * → 对外统一 API：监听生命周期、广告点击、关闭等
 */
public class AdListener {

    /**
     * 广告容器
     */
    public ViewGroup container;
    /**
     * Holds the System.currentTimeMillis value taken in show and is passed to AdReporter.report by
     * onLoadError and notifyShown; it stays 0 until show gets past its input checks.
     */
    public long certificationCallback;
    /**
     * 广告监听器
     */
    public SplashAd.SplashAdListener adListener;

    /**
     * Both durations are integer multiples or fractions of TimeConstants.BASE_DURATION_MS, so
     * division truncates. For example, a base of 1000 would give a 250 ms fade and a 5000 ms
     * auto-dismiss delay.
     */
    public static final int FADE_DURATION_MS = TimeConstants.BASE_DURATION_MS / 4;
    public static final int AUTO_DISMISS_DELAY_MS = TimeConstants.BASE_DURATION_MS * 5;
    /**
     * Created lazily by bindDownload and reused for later targets rather than replaced.
     */
    public ButtonAnimator downloadFile;

    public EventRecordRelativeLayout adLayout;
    /**
     * Chosen in show from the host activity of the container; its getLayoutId decides which layout
     * the UI-thread block inflates.
     */
    public SplashAdTemplateType exitGameCallback;

    /**
     * 倒计时秒数
     */
    public int countdownSeconds = 5;
    /**
     * Set by show; notifyShown, trackEvent and openWebView dereference it without a null check, so
     * they need show to have passed validation first.
     */
    public BaseAdInfo adInfo;

    /**
     * Drives the one-second countdown ticks scheduled in show; dismissAd cancels it when the
     * fade-out ends.
     */
    public PayManager payManager = new PayManager();
    /**
     * A single instance is kept so that cancelDismissTimer can remove exactly what
     * startDismissTimer posted; when it fires, it takes the same notifyDismissed path as a skip
     * tap.
     */
    public Runnable dismissRunnable = new DismissTask(Base64DecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 213)) {
        @Override
        public void execute() throws Exception {
            notifyDismissed();
        }
    };

    /**
     * Shared with adLoader, which receives this same tracker in the constructor.
     */
    public AdTracker<BaseAdInfo> adTracker;
    public AdLoader<BaseAdInfo> adLoader;

    /**
     * Both helpers are built from the application context held by AppContextHolder rather than
     * from the container's context, so they exist before show supplies a container.
     */
    public AdListener() {
        Context context = AppContextHolder.getContext();
        adTracker = new AdTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 137));
        adLoader = new AdLoader<>(context, adTracker);
    }

    /**
     * 安全设置点击监听
     */
    public final void setClickListenerSafe(View view, View.OnClickListener listener) {
        // Lets show bind listeners to every optional view, since a template may lack some of them
        // and the lookups can return null.
        if (view != null) view.setOnClickListener(listener);
    }

    /**
     * 启动自动关闭定时器
     */
    public final void startDismissTimer() {
        // Each call posts another run of dismissRunnable; removeCallbacks in cancelDismissTimer
        // clears every pending post of it.
        AppContextHolder.getMainHandler().postDelayed(dismissRunnable, AUTO_DISMISS_DELAY_MS);
    }

    /**
     * 为交互按钮启动动画
     */
    public final void bindDownload(View view) {
        if (view != null) {
            // A running animation is stopped before the animator is retargeted, so the one reused
            // animator drives only the newest view.
            if (downloadFile != null && downloadFile.isRunning()) {
                downloadFile.stop();
            }
            if (downloadFile == null) downloadFile = new ButtonAnimator(false);
            downloadFile.setTarget(view);
            downloadFile.start();
        }
    }

    /**
     * 动画关闭广告
     */
    public final void dismissAd() {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 166));
        // Cancelling first stops a pending auto-dismiss from firing after a manual dismiss and
        // calling notifyDismissed a second time.
        cancelDismissTimer();
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION_MS);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are removed only when the fade ends so the animation stays visible;
                // cancelling payManager then stops further countdown ticks.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                payManager.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on container, so calling dismissAd before show has set it throws a
        // NullPointerException.
        container.startAnimation(animation);
    }

    /**
     * 广告点击事件统一处理
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click area type comes from the tapped view; if the loader rejects the click
                // for this ad and area, nothing is tracked and the ad stays up.
                ClickAreaType clickAreaType = ViewUtils.getClickAreaType(view);
                boolean handled = adLoader.isClickAllowed(adInfo, clickAreaType);
                if (!handled) return;

                AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 116));
                // CLICK is tracked before the loader handles the click, and notifyClick then tells
                // the listener and dismisses the ad.
                trackEvent(AdEvent.CLICK);
                adLoader.handleClick(adInfo, clickAreaType);
                notifyClick();
            }
        };
    }

    /**
     * 加载失败
     */
    public final void onLoadError(MimoAdError error) {
        String errorStr = Base64DecryptUtils.decrypt(new byte[]{}, 221) + error.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 8) + error.ERROR_MSG;
        AdLog.error(HexDecryptUtils.decrypt(new byte[]{}, 239), errorStr);
        // The report needs adInfo, which show sets only after its own input checks pass, so errors
        // raised before that point are logged but not reported.
        if (adInfo != null) {
            AdReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 230), certificationCallback, Base64DecryptUtils.decrypt(new byte[]{}, 198));
        }
        if (adListener != null) adListener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
    }

    /**
     * 广告关闭
     */
    public final void notifyDismissed() {
        // The fade-out starts before the listener is told, so onAdDismissed arrives while the
        // container is still animating out.
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 94));
        dismissAd();
        if (adListener != null) adListener.onAdDismissed();
    }

    /**
     * 动画显示广告
     */
    public final void fadeIn(View view) {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 118));
        // Arms the auto-dismiss timer, so the ad closes after AUTO_DISMISS_DELAY_MS unless a click
        // or skip dismisses it earlier.
        startDismissTimer();
        // The container is made visible before the view fades from alpha 0 to 1; show passes the
        // container itself as the view.
        container.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION_MS);
        view.startAnimation(animation);
    }

    /**
     * 广告显示
     */
    public final void notifyShown() {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 128));
        // The report carries the start timestamp from show and an empty final argument, unlike the
        // error report in onLoadError.
        AdReporter.report(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 171), certificationCallback, "");
        if (adListener != null) adListener.onAdShow();
    }

    /**
     * 事件上报
     */
    public final void trackEvent(AdEvent event) {
        AdLog.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 127), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 124), event.name(), HexDecryptUtils.decrypt(new byte[]{}, 133), event.value()});
        // Only clicks carry the event info recorded by the inflated layout, so a CLICK needs
        // adLayout to exist; other events go through trackEvent with the ad alone.
        if (event == AdEvent.CLICK) {
            adTracker.trackClick(event, adInfo, adLayout.getViewEventInfo());
        } else {
            adTracker.trackEvent(event, adInfo);
        }
    }

    /**
     * 广告点击
     */
    public final void notifyClick() {
        // The listener hears onAdClick first, then notifyDismissed closes the ad and sends
        // onAdDismissed.
        AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 100));
        if (adListener != null) adListener.onAdClick();

        notifyDismissed();
    }

    public final void cancelDismissTimer() {
        AppContextHolder.getMainHandler().removeCallbacks(dismissRunnable);
    }

    /**
     * Null checks let this run before show has set a container; it releases the loader, empties
     * the container and clears the pending auto-dismiss.
     */
    public void release() {
        if (adLoader != null) adLoader.release();
        if (container != null) container.removeAllViews();
        cancelDismissTimer();
    }

    /**
     * 跳转到WebView组件和页面
     */
    public final void openWebView(String url) {
        // Any exception while building or starting the intent is logged here and not thrown to the
        // caller.
        try {
            // Nothing opens if the url is empty, there is no container, or the container's
            // activity is missing or finishing.
            if (TextUtils.isEmpty(url)) return;
            if (container == null) return;
            Activity activity = AdEvent2.getActivity(container);
            if (activity == null || AdEvent2.isFinishing(activity)) return;
            // The ad object goes into AdInfoCache under its id, while the intent itself carries
            // only that id, the url and a fixed extra.
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK is set on the intent before it is started from the container's activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 193), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 113), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 215));
            activity.startActivity(intent);
            AdLog.info(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 178));
        } catch (Exception e) {
            AdLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 57), e);
        }
    }

    /**
     * 显示开屏广告
     */
    public void show(BaseAdInfo info, ViewGroup group, SplashAd.SplashAdListener listener) {
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 232));
        // A missing ad or container fails with ERROR_3001, and the log records which of the two
        // was null.
        if (info == null || group == null) {
            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 89), new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 33)).append(info == null).append(Base64DecryptUtils.decrypt(new byte[]{}, 175)).append(group == null).toString());
            onLoadError(MimoAdError.ERROR_3001);
            return;
        }

        String filePath = info.getImgLocalPath();
        // The image is loaded later from this local path, so an ad without one fails with
        // ERROR_3000 before any state is stored.
        if (TextUtils.isEmpty(filePath)) {
            onLoadError(MimoAdError.ERROR_3000);
            return;
        }

        // All fields are assigned before the UI-thread block runs, because that block and every
        // listener it creates read them.
        this.certificationCallback = System.currentTimeMillis();
        this.adListener = listener;
        this.exitGameCallback = SplashAdTemplateType.typeOf(AdEvent2.getActivity(group));
        this.container = group;
        this.adInfo = info;
        this.adInfo.setLaunchActivity(ActivityMonitor.getInstance().getLaunchActivity());
        // All view work is posted to the UI thread, so show may be called from another thread.
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The template's layout is inflated with the container's context and added to
                    // the container before any child lookup.
                    adLayout = (EventRecordRelativeLayout) ViewUtils.inflate(container.getContext(), exitGameCallback.getLayoutId());
                    container.addView(adLayout);

                    // Each view is looked up together with its ClickAreaType, and any lookup may
                    // return null; the later null checks allow for that.
                    ImageView ivImage = (ImageView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{108, 118, 43, 83, 47, 97, 76, 82, 111, 99, 50, 115, 51, 55, 102, 111, 105, 117, 117, 73, 52, 52, 84, 50, 109, 101, 121, 67, 53, 103, 61, 61, 10}, 251)), ClickAreaType.TYPE_PICTURE);

                    TextView tvMark = (TextView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 8)), ClickAreaType.TYPE_ADMARK);//广告标记
                    TextView tvBrand = (TextView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 20)), ClickAreaType.TYPE_BRAND);//广告品牌
                    TextView tvSummary = (TextView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 114)), ClickAreaType.TYPE_SUMMARY);//广告描述文字
                    ViewGroup vgNonActionArea = (ViewGroup) ViewUtils.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 204)), ClickAreaType.TYPE_OTHER);//广纯展示区
                    TextView tvButton = (TextView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 89)), ClickAreaType.TYPE_BUTTON);//广告交互按钮
                    MimoTemplateFiveElementsView elementsView = (MimoTemplateFiveElementsView) ViewUtils.findView(adLayout, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 39)));
                    SplashSkipCountDownView skipView = (SplashSkipCountDownView) ViewUtils.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 161)), ClickAreaType.TYPE_COUNTDOWN);

                    // Glide loads the local file path checked at the start of show.
                    if (ivImage != null)
                        Glide.with(container.getContext()).load(filePath).into(ivImage);
                    if (tvMark != null) tvMark.setText(adInfo.getAdMarkSpannable());
                    if (tvBrand != null) tvBrand.setText(adInfo.getTemplateAppName());
                    if (tvSummary != null) tvSummary.setText(adInfo.getSummary());
                    if (tvButton != null) {
                        tvButton.setText(adInfo.getButtonName());
                        bindDownload(tvButton);
                    }
                    // The skip view first shows the starting value, 5 on a fresh instance.
                    if (skipView != null) skipView.setCountDown(String.valueOf(countdownSeconds));

                    if (elementsView != null) {
                        // Color.parseColor throws on a malformed string; the catch below turns
                        // that into a render failure.
                        elementsView.setTextColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 74)));
                        elementsView.a(null, adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, true);
                        // The five-elements view is filled either way but stays hidden unless the
                        // ad sets isUseAppElements.
                        elementsView.setVisibility(!adInfo.isUseAppElements() ? View.GONE : View.VISIBLE);
                        // Both item callbacks open the given url through openWebView.
                        elementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                                                                @Override
                                                                public void a(View view, String url) {
                                                                    openWebView(url);
                                                                }

                                                                @Override
                                                                public void b(View view, String url) {
                                                                    openWebView(url);
                                                                }
                                                            });
                    }

                    // Each view gets its own listener instance, but all of them run the same
                    // allowed-click, track, handle and dismiss sequence.
                    setClickListenerSafe(ivImage, createClickListener());
                    setClickListenerSafe(tvMark, createClickListener());
                    setClickListenerSafe(tvBrand, createClickListener());
                    setClickListenerSafe(tvSummary, createClickListener());
                    setClickListenerSafe(vgNonActionArea, createClickListener());
                    setClickListenerSafe(tvButton, createClickListener());

                    // The skip view bypasses isClickAllowed: it tracks CLOSE and then dismisses.
                    setClickListenerSafe(skipView,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    trackEvent(AdEvent.CLOSE);
                                    notifyDismissed();
                                }
                            }
                    );
                    // The first tick comes after 1000 ms and later ticks every 1000 ms. Starting
                    // from 5, the ticks show 5, 4, 3, 2, 1, then 0. After that the value drops to
                    // -1 and is clamped back to 0 before display, so the view stays at 0.
                    payManager.schedule(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (countdownSeconds <= 0) countdownSeconds = 0;
                            if (skipView != null) skipView.setCountDown(String.valueOf(countdownSeconds));
                            countdownSeconds--;
                        }
                    });
                    // fadeIn also arms the auto-dismiss timer, then the VIEW event is tracked and
                    // the impression reported, in that order.
                    fadeIn(container);
                    trackEvent(AdEvent.VIEW);
                    notifyShown();
                } catch (Exception e) {
                    AdLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 67), e);
                    // On any render exception the listener receives onAdLoadFailed through
                    // onLoadError, followed by onAdRenderFailed.
                    onLoadError(MimoAdError.ERROR_3001);

                    if (adListener != null)
                        adListener.onAdRenderFailed();
                }
            }
        });
    }

}
