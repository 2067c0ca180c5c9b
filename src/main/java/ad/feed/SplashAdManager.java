/*
 * Loads and shows a splash ad through MMAdSplash on an Activity, passing its click, show, error
 * and dismissal callbacks to a bound AdHolder or, when none is bound, to the static
 * AdHolder.report with the current slot id. Both bind methods store the holder and then call
 * loadAd, which picks an Activity, builds a FrameLayout container, attaches it to the screen and
 * starts the load. The holder, slot id and container live in fields of one shared instance, so a
 * later load replaces them. Each error, dismissal or skip ends in closeSplash, which reports the
 * close and detaches the container.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ad.sdk.core.runtime.state.AdRuntime;
import ad.sdk.core.runtime.view.ViewInflater;
import ad.sdk.core.util.log.Logger2;
import ad.sdk.core.util.view.ViewUtils;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.AdSessionManager;
import ad.sdk.mediation.base.MainHandler;
import ad.sdk.mediation.report.show.ImpressionTracker;

public class SplashAdManager {

    /**
     * Set lazily by getInstance; every caller of getInstance then reads and writes the same fields
     * below.
     */
    public static SplashAdManager instance;
    public View splashView;
    public AdHolder adHolder;
    public String slotId;
    public String logPrefix;
    /**
     * Replaced with a new FrameLayout on each loadAd call that finds an Activity; it stays null
     * until the first such call.
     */
    public FrameLayout adLoader;

    public SplashAdManager() {
        this.logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 109);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) instance = new SplashAdManager();
        return instance;
    }

    /**
     * Passes no bridge, so loadAd takes the Activity from AdRuntime and adds the container through
     * MainHandler.
     */
    public void bindAdHolder(AdHolder holder) {
        this.adHolder = holder;
        loadAd(holder.getSlotId(), null);
    }

    public void attachHolder(AdHolder holder) {
    }

    /**
     * With a bridge, loadAd takes the Activity from it and hands the container to addContainer
     * instead of inflating the splash layout.
     */
    public void bindAdHolderToActivity(AdHolder holder, ActivityBridge host) {
        this.adHolder = holder;
        this.loadAd(holder.getSlotId(), host);
    }

    public final void loadAd(String slotId, ActivityBridge activityHost) {
        // The bridge takes priority over AdRuntime; if the chosen source gives null, nothing is
        // loaded and the error path below runs.
        Activity activity = activityHost != null ? activityHost.getActivity() : AdRuntime.getInstance().getCurrentActivity();
        if (activity == null) {
            // The slotId parameter is stored only in the else branch, so the report here uses
            // whatever slotId an earlier call left, or null.
            if (this.adHolder != null) {
                this.adHolder.notifyError(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 218), "", "");
            } else {
                // No holder to notify, report the failure directly
                AdHolder.AdEvent event = AdHolder.AdEvent.ERROR;
                String slot = this.slotId;
                AdHolder.report(Base64DecryptUtils.decrypt(new byte[]{}, 64), event, slot);
            }

            // No container is created on this path, so closeSplash detaches the adLoader left by
            // an earlier load, or gets null.
            this.closeSplash();
        } else {
            // Stored before the load starts because every callback reads this field when it
            // reports without a holder.
            this.slotId = slotId;
            String info = this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 182) + this.slotId;
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 20), info);
            MMAdSplash ad = new MMAdSplash(activity, this.slotId);
            MMAdConfig adConfig = new MMAdConfig();
            // The config asks for a 1080 wide by 1920 high image, allows deep links, and sets 6000
            // as the splash timeout.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.supportDeeplink = true;
            adConfig.splashAdTimeOut = 6000;
            adConfig.setSplashActivity(activity);
            this.adLoader = new FrameLayout(activity);

            try {
                if (activityHost != null) {
                    activityHost.addContainer(this.adLoader, Base64DecryptUtils.decrypt(new byte[]{}, 70));
                } else {
                    // The inflated splash layout fills the container (-1 is MATCH_PARENT), and the
                    // container then fills the view returned by MainHandler.
                    this.splashView = ViewInflater.getInstance().inflate(AdRuntime.getInstance().getSplashLayout(), false);
                    if (this.splashView != null) {
                        this.adLoader.addView(this.splashView, new FrameLayout.LayoutParams(-1, -1));
                    }

                    MainHandler.getInstance().getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 214)).addView(this.adLoader, new ViewGroup.LayoutParams(-1, -1));
                }

                // Both settings sit inside the try, so if attaching the container throws, the load
                // still starts without a container or slogan color; -1 as an ARGB int is opaque
                // white.
                adConfig.setSplashContainer(this.adLoader);
                adConfig.sloganColor = -1;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            String msg = this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 15);
            Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 171), msg);
            // The listener reads the fields when each callback fires, not when the load starts, so
            // a later bind that replaces adHolder also receives this ad's events.
            ad.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // A click is only reported; the splash stays open.
                    String log = SplashAdManager.this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 59);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 252), log);
                    if (SplashAdManager.this.adHolder != null) {
                        SplashAdManager.this.adHolder.notifyClick();
                    } else {
                        AdHolder.AdEvent event = AdHolder.AdEvent.CLICK;
                        String slot = SplashAdManager.this.slotId;
                        AdHolder.report(HexDecryptUtils.decrypt(new byte[]{}, 111), event, slot);
                    }
                }

                @Override
                public void onError(MMAdError error) {
                    // The holder receives the error code as a string, and the external code joined
                    // with the message as the last argument.
                    String log = SplashAdManager.this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 117) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 120) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 248) + error.errorMessage;
                    Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 31), log);
                    if (SplashAdManager.this.adHolder != null) {
                        SplashAdManager.this.adHolder.notifyError(Base64DecryptUtils.decrypt(new byte[]{}, 20), "", String.valueOf(error.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 123) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 168) + error.errorMessage);
                    } else {
                        AdHolder.AdEvent event = AdHolder.AdEvent.ERROR;
                        String slot = SplashAdManager.this.slotId;
                        AdHolder.report(Base64DecryptUtils.decrypt(new byte[]{}, 237), event, slot);
                    }

                    SplashAdManager.this.closeSplash();
                }

                @Override
                public void onAdDismissed() {
                    // Dismiss and skip are handled alike: notifyDismiss only when a holder is
                    // bound, with no static report otherwise, then closeSplash.
                    String log = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 32);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 236), log);
                    if (SplashAdManager.this.adHolder != null) {
                        SplashAdManager.this.adHolder.notifyDismiss();
                    }

                    SplashAdManager.this.closeSplash();
                }

                @Override
                public void onAdSkip() {
                    String log = SplashAdManager.this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 220);
                    Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 196), log);
                    if (SplashAdManager.this.adHolder != null) {
                        SplashAdManager.this.adHolder.notifyDismiss();
                    }

                    SplashAdManager.this.closeSplash();
                }

                @Override
                public void onAdShow() {
                    String msg = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 120);
                    Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 40), msg);
                    // Called before the null check, so the tracker can receive a null holder.
                    ImpressionTracker.onShow(SplashAdManager.this.adHolder);
                    if (SplashAdManager.this.adHolder != null) {
                        SplashAdManager.this.adHolder.notifyShow();
                        SplashAdManager.this.adHolder.notifyExposure();
                    } else {
                        AdHolder.AdEvent event = AdHolder.AdEvent.SHOW;
                        String slot = SplashAdManager.this.slotId;
                        // Without a holder, show and exposure go out as two separate reports, both
                        // using the current slotId.
                        AdHolder.report(HexDecryptUtils.decrypt(new byte[]{}, 138), event, slot);
                        event = AdHolder.AdEvent.EXPOSURE;
                        slot = SplashAdManager.this.slotId;
                        AdHolder.report(HexDecryptUtils.decrypt(new byte[]{}, 245), event, slot);
                    }

                }
            });
        }
    }

    public final void closeSplash() {
        if (this.adHolder != null) {
            // The holder's request id is removed from the session manager before notifyClose;
            // without a holder, a CLOSE report is sent for slotId instead.
            AdSessionManager.getInstance().remove(this.adHolder.getRequestId());
            this.adHolder.notifyClose();
        } else {
            AdHolder.report(HexDecryptUtils.decrypt(new byte[]{}, 178), AdHolder.AdEvent.CLOSE, this.slotId);
        }

        // Detach the splash container from its parent
        ViewUtils.removeFromParent(this.adLoader);
    }
}
