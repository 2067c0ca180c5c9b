/*
 * Builds a feed video ad view and follows it through showing, clicks, video events and closing.
 * renderView stores the ad info, inflates the layout through bindLayout, wires the FeedVideoView's
 * callbacks to click handling, event reporting and the host listener, and reports a VIEW event.
 * show stores the host activity, container and listener, registers activity lifecycle callbacks,
 * and posts an AdShowChecker on a main-thread Handler; when it reports the ad as shown,
 * startVideoInternal runs. The close path reports CLOSE and then calls dismiss, which releases the
 * click handler, cancels the pending check and unregisters the callbacks. The ad info in adLoader
 * is read by reporting, clicks and lifecycle code, so renderView or show must set it first.
 */
package adsdk.core.internal.shared.common.template.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import adsdk.core.internal.shared.common.analytics.AdEventTracker;
import adsdk.core.internal.shared.common.click.ClickHandler;
import adsdk.core.internal.shared.common.launch.AdItem;
import adsdk.core.internal.shared.common.utils.AdLog;
import adsdk.core.internal.shared.common.utils.AppContextHolder;
import adsdk.core.internal.shared.common.utils.ResourceIds;
import adsdk.core.internal.shared.common.utils.ViewUtils;
import adsdk.core.internal.shared.common.utils.tracking.AssetDownloader;
import adsdk.core.internal.shared.common.visibility.AdShowChecker;

/**
 * The downloadFile flag is only ever set to true, so registerLifecycle builds and registers
 * callbacks at most once per instance, even after dismiss has unregistered them.
 */
public class AdListener {
    // 是否已注册生命周期回调
    public boolean downloadFile = false,
    // 是否静音
    muted = true;

    /**
     * Frame layout found in the inflated view; its recorded view event info is attached to CLICK
     * reports only.
     */
    public EventRecordFrameLayout adListener;

    // 展示检测任务
    public AdShowChecker autoDismissTask;

    /**
     * Main-looper Handler created in the constructor; it runs the show check and lets dismiss
     * cancel it if it is still queued.
     */
    public Handler exitGameCallback;

    /**
     * Null until bindLayout runs, which is why setMute and the lifecycle callbacks check it first.
     */
    public FeedVideoView adTracker;

    /**
     * Created lazily in registerLifecycle and set back to null by unregisterLifecycle.
     */
    public Application.ActivityLifecycleCallbacks dismissRunnable;

    /**
     * Current ad, assigned by both renderView and show; the later call wins.
     */
    public BaseAdInfo adLoader;

    // 事件上报
    public AdEventTracker<BaseAdInfo> adLayout;

    // 点击处理
    public ClickHandler<BaseAdInfo> container;

    /**
     * Host activity from show; its class name is captured in registerLifecycle, and dismiss clears
     * the field.
     */
    public Activity activity;

    // 交互回调
    public FeedAd.FeedInteractionListener certificationCallback;

    // 容器
    public ViewGroup AUTO_DISMISS_DELAY_MS;

    /**
     * Root view inflated by bindLayout and returned by renderView.
     */
    public View adInfo;

    public AdListener() {
        Context context = AppContextHolder.getContext();
        // The same tracker is handed to the ClickHandler below, so clicks and direct reports go
        // through one instance.
        adLayout = new AdEventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 156));
        container = new ClickHandler<>(context, adLayout);
        // Bound to the main looper, so the show check runs on the UI thread whatever thread builds
        // this object.
        exitGameCallback = new Handler(Looper.getMainLooper());
    }

    // 获取广告信息拼装的布局view
    public View renderView(BaseAdInfo adInfo) {
        // A null ad logs, notifies render failure and returns null without inflating anything.
        if (adInfo == null) {
            AdLog.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 66));
            onRenderFailed();
            return null;
        }
        try {
            // adLoader must be set before bindLayout, which passes it to the video view and reads
            // it in click callbacks.
            this.adLoader = adInfo;
            adInfo.setLaunchActivity(AdItem.getInstance().getLaunchActivity());
            bindLayout();

            reportEvent(AdEvent.VIEW);
        } catch (Exception e) {
            AdLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 217), e);
            onRenderFailed();
        }
        return this.adInfo;
    }

    /**
     * Reached through startVideo from the AdShowChecker callback; it notifies onAdShow, then
     * passes the up id, the ad, the current time and an empty final string to AssetDownloader.
     */
    public final void startVideoInternal() {
        AdLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 154));
        if (this.certificationCallback != null) {
            this.certificationCallback.onAdShow();
        }
        String upId = adLoader.getUpId();
        BaseAdInfo adInfo = this.adLoader;
        long currentTimeMillis = System.currentTimeMillis();
        AssetDownloader.startDownload(upId, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 106), currentTimeMillis, "");
    }


    public final void reportEvent(AdEvent adEvent) {
        Object[] args = {};
        AdLog.reportInfo(HexDecryptUtils.decrypt(new byte[]{}, 230), args);
        // CLICK reports need adListener, so they require bindLayout to have run; every other event
        // reports the ad info alone.
        if (adEvent == AdEvent.CLICK) {
            adLayout.reportWithViewInfo(adEvent, adLoader, this.adListener.getViewEventInfo());
        } else {
            adLayout.report(adEvent, adLoader);
        }
    }


    public void setMute(boolean z) {
        if (adTracker != null) {
            adTracker.setVideoMute(z);
        }
        // The flag is kept so a view created later gets it; for example, setMute(false) before
        // renderView makes bindLayout call setVideoMute(false).
        muted = z;
    }


    public final void registerLifecycle() {
        if (!downloadFile) {
            BaseAdInfo baseAdInfo = adLoader;
            // Only a null ad or a video ad registers; for other ads the flag stays false, so a
            // later call checks again.
            if (baseAdInfo == null || baseAdInfo.isVideoAd()) {
                downloadFile = true;

                Application context = AppContextHolder.getApplication();
                if (context == null) {
                    // The flag is already true at this point, so a missing Application is never
                    // retried.
                    AdLog.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 100));
                    return;
                }
                // Callbacks compare canonical class names, so any activity of the same class
                // matches, not only the instance passed to show.
                String className =activity.getClass().getCanonicalName();

                if (this.dismissRunnable == null) {
                    this.dismissRunnable = new Application.ActivityLifecycleCallbacks() {

                        @Override
                        public void onActivityStarted(Activity activity) {

                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            // Acts only when the video view exists, the ad is a video ad and the
                            // activity class matches.
                            if (AdListener.getAdTracker(AdListener.this) != null) {
                                if (AdListener.getAdLoader(AdListener.this).isVideoAd()) {
                                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                                        AdListener.getAdTracker(AdListener.this).l();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            if (AdListener.getAdTracker(AdListener.this) != null) {
                                if (AdListener.getAdLoader(AdListener.this).isVideoAd()) {
                                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                                        AdListener.getAdTracker(AdListener.this).i();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                        }

                        @Override
                        public void onActivityStopped(Activity activity) {

                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            // Destroying a matching activity runs dismiss, which also unregisters
                            // this callback set.
                            if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                                dismiss();
                            }
                        }
                    };
                }
                context.registerActivityLifecycleCallbacks(this.dismissRunnable);
            }
        }
    }


    /**
     * Releases the click handler, then removes the show check if it has not run yet, then
     * unregisters callbacks; adLoader and the views are left in place.
     */
    public void dismiss() {
        // 销毁
        if (this.container != null) {
            this.container.release();
        }
        // 移除handler回调
        if (autoDismissTask != null) {
            exitGameCallback.removeCallbacks(autoDismissTask);
        }

        unregisterLifecycle();
        activity = null;
    }

    // 装配layout
    public final void bindLayout() {
        // Inflated with the application context rather than the host activity.
        adInfo = ViewUtils.inflate(AppContextHolder.getContext(), ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 28)));
        adListener = (EventRecordFrameLayout) ViewUtils.createView(this.adInfo, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 240)));

        // The casts assume these ids resolve to the expected view types; a mismatch throws inside
        // renderView's try block.
        adTracker = (FeedVideoView) ViewUtils.createView(this.adInfo, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 10)));
        adTracker.setVideoMute(this.muted);
        adTracker.a(adLoader);
        adTracker.setInteractionListener(new FeedVideoView.f() {

            @Override
            public void a() {
                onClickActivity();
            }

            @Override
            public void a(View view) {
                ClickAreaType type = ViewUtils.getClickArea(view);
                // If the handler cannot handle this click area for the ad, the click is dropped
                // with no report and no listener call.
                if (!AdListener.getContainer(AdListener.this).canHandle(adLoader, type)) {
                    return;
                }
                AdLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 212));
                // The order is: the handler acts, CLICK is reported, and then the listener hears
                // onAdClick.
                AdListener.getContainer(AdListener.this).onClick(adLoader, type);
                reportEvent(AdEvent.CLICK);
                if (AdListener.getCallback(AdListener.this) != null) {
                    AdListener.getCallback(AdListener.this).onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                // Video events are forwarded only when a listener is set; otherwise they are
                // ignored.
                if (AdListener.getCallback(AdListener.this) != null) {
                    AdListener.getCallback(AdListener.this).onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (AdListener.getCallback(AdListener.this) != null) {
                    AdListener.getCallback(AdListener.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (AdListener.getCallback(AdListener.this) != null) {
                    AdListener.getCallback(AdListener.this).onVideoResume();
                }
            }
        });
    }


    // 显示广告
    public void show(Activity activity, ViewGroup viewGroup, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener feedInteractionListener) {

        // When the ad is null, an empty string is logged in place of the up id.
        AdLog.reportInfo(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 188), baseAdInfo == null ? "" : baseAdInfo.getUpId());

        this.adLoader = baseAdInfo;
        this.activity = activity;
        this.AUTO_DISMISS_DELAY_MS = viewGroup;
        // If renderView fails before show has set this listener, onRenderFailed can only log.
        this.certificationCallback = feedInteractionListener;

        // Must follow the activity assignment, because registration reads the activity's class
        // name.
        registerLifecycle();

        // A new checker is created on every show; once it finds the ad shown in viewGroup, it
        // starts the video path.
        autoDismissTask = new AdShowChecker(exitGameCallback, viewGroup, new AdShowChecker.AdRenderCallback() {
            @Override
            public void onAdShow() {
                AdListener.startVideo(AdListener.this);
            }
        });
        exitGameCallback.removeCallbacks(autoDismissTask);
        exitGameCallback.post(autoDismissTask);
    }

    public final void onRenderFailed() {
        AdLog.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 45));
        if (this.certificationCallback != null) {
            // Failures always report the ERROR_3001 code and message.
            this.certificationCallback.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }


    public void unregisterLifecycle() {
        Application application = AppContextHolder.getApplication();
        if (application == null) {
            AdLog.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 244));
            return;
        }
        if (dismissRunnable != null) {
            application.unregisterActivityLifecycleCallbacks(dismissRunnable);
            // Clearing the field makes a later registration build a fresh callback object.
            dismissRunnable = null;
        }
    }

    public final void onClickActivity() {
        AdLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 118));
        if (this.certificationCallback != null) {
            // The listener is told first; then every child of the container is removed, not only
            // this ad's view.
            this.certificationCallback.onAdClosed();
        }
        if (AUTO_DISMISS_DELAY_MS != null) {
            AUTO_DISMISS_DELAY_MS.removeAllViews();
        }
        // CLOSE is reported before dismiss runs, while adLoader is still set.
        reportEvent(AdEvent.CLOSE);
        dismiss();
    }

    /**
     * Static accessors through which the anonymous callbacks reach instance state and methods.
     */
    public static ClickHandler getContainer(AdListener adBaseImpl) {
        return adBaseImpl.container;
    }

    public static void reportEvent(AdListener adBaseImpl, AdEvent adEvent) {
        adBaseImpl.reportEvent(adEvent);
    }

    public static BaseAdInfo getAdLoader(AdListener adBaseImpl) {
        return adBaseImpl.adLoader;
    }

    public static FeedVideoView getAdTracker(AdListener adBaseImpl) {
        return adBaseImpl.adTracker;
    }

    public static void startVideo(AdListener adBaseImpl) {
        adBaseImpl.startVideoInternal();
    }

    public static void onClickClose(AdListener adBaseImpl) {
        adBaseImpl.onClickActivity();
    }

    public static FeedAd.FeedInteractionListener getCallback(AdListener adBaseImpl) {
        return adBaseImpl.certificationCallback;
    }
}
