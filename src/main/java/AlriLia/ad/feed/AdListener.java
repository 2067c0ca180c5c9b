/*
 * Loads and shows one mediated banner ad per AdHolder, keyed by the holder's ad id. init sets the
 * width bound, load prepares the holder, and postLoad schedules loadAd. loadAd builds a
 * bottom-anchored container in the host activity, requests a banner and, once one arrives for a
 * prepared holder, passes the first result to showBanner. All these methods share three
 * SparseArrays that map ad ids to the banner loader, its container view, and holders queued by
 * removeHolder; clearLayouts, removeHolder and releaseHolder remove these entries. Outcomes go
 * back to the holder through its notify, reportError and release calls.
 */
package AlriLia.ad.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import AlriLia.sdk.AdBaseView.AdCallbacks.util.AdSdkInitializer;
import ad.sdk.core.common.utils.Scheduler;
import ad.sdk.core.util.view.ViewUtils;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.report.show.ImpressionTracker;
import app.internal.launch.AppContextHolder;
import sdk.core.common.base.util.Logger2;

public class AdListener {

    /**
     * Banner loader for each ad id, stored once loadAd has issued its request; a second loadAd
     * with the same id overwrites the entry.
     */
    public SparseArray<MMAdBanner> adLayout = new SparseArray();

    /**
     * Container view added to the host for each ad id, kept so it can be detached later.
     */
    public SparseArray<FrameLayout> adLoader = new SparseArray<>();

    /**
     * Holders recorded by removeHolder; the next onAdShow removes those matching the shown ad id
     * and then empties the whole map.
     */
    public SparseArray<AdHolder> adTracker = new SparseArray<>();

    /**
     * Delay passed to Scheduler.postDelayed by postLoad; zero unless set from outside.
     */
    public int adInfo = 0;

    /**
     * Width bound handed to AdSdkInitializer.getAdWidth; init sets it, so init should run before
     * loadAd.
     */
    public int container;


    /**
     * Shows a loaded banner and forwards the SDK's show, click, render-failure and dismiss events
     * to the holder.
     */
    public final void showBanner(final AdHolder holder, MMBannerAd mmBannerAd) {

        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                holder.notifyShow();
                ImpressionTracker.onShow(holder);
                // removeHolder puts the holder back under the same key, so the map's size and keys
                // do not change while this loop runs.
                for (int i = 0; i < adTracker.size(); i++) {
                    int key = adTracker.keyAt(i);
                    AdHolder adHolder = adTracker.get(key);
                    if (adHolder.getAdId() == holder.getAdId()) {
                        String filter = Base64DecryptUtils.decrypt(new byte[]{}, 99) + key;
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 106), filter);
                        removeHolder(adHolder);
                    }
                }
                // Clearing after the loop drops every queued holder, including those whose ad id
                // did not match and were not removed.
                adTracker.clear();
                holder.notifyExposure();
            }

            @Override
            public void onAdClicked() {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 167));
                holder.notifyClick();
            }

            @Override
            public void onAdRenderFail(int i, String s) {

                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 154));
                // The SDK's render-failure code and message are passed into the report as strings.
                holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 179), "", i + "", s);
                holder.release();

            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 177));
                // Dismissal only releases the holder; the banner and container stay in the maps
                // until clearLayouts, removeHolder or releaseHolder runs.
                holder.release();

            }
        });

    }

    /**
     * Sets container to the smaller of the initializer's min and max sizes, so 400 and 320 give
     * 320; params is ignored and the result is always true.
     */
    public boolean init(String... params) {
        AdSdkInitializer adSdkInitializer = AdSdkInitializer.getInstance(AppContextHolder.getAppContext());

        container = adSdkInitializer.getMinSize();
        int maxAdWidth = adSdkInitializer.getMaxSize();
        if (container > maxAdWidth) {
            container = maxAdWidth;
        }
        return true;
    }

    public void load(AdHolder holder) {
        holder.prepare();
    }

    /**
     * Runs loadAd through the scheduler after adInfo instead of calling it directly.
     */
    public void postLoad(final AdHolder holder, final ActivityBridge host) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 177));
        Scheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd(holder, host);
            }
        }, adInfo);
    }

    public void loadAd(
            final AdHolder holder,
            final ActivityBridge host
    ) {

        Activity activity = host.getActivity();
        // Without an activity no view can be built, so an error is reported and nothing is stored
        // in the maps.
        if (activity == null) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            holder.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 111), "", "");
            return;
        }

        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 163));

        MMAdConfig mmAdConfig = new MMAdConfig();
        final FrameLayout adContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Full width, content height and bottom-centre gravity pin the banner to the bottom of the
        // host layout.
        fl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.setLayoutParams(fl);
        host.addContainer(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 202));

        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 100;
        // Banner height keeps a 54:360 ratio to its width
        mmAdConfig.viewWidth = AdSdkInitializer.getAdWidth(activity, container);
        // Integer division truncates, so a width of 700 gives 54 * 700 / 360 = 105.
        mmAdConfig.viewHeight = 54 * mmAdConfig.viewWidth / 360;
        mmAdConfig.setBannerContainer(adContainer);
        mmAdConfig.setBannerActivity(activity);

        MMAdBanner MMBannerAd = new MMAdBanner(activity, holder.getPlacementId());
        MMBannerAd.onCreate();

        MMBannerAd.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                holder.notifyLoaded();
                // A holder that is no longer prepared gets an error instead of an ad; only the
                // first banner in the list is shown.
                if (holder.isPrepared()) {
                    if (adList != null && adList.size() > 0) {
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 6));
                        showBanner(holder, adList.get(0));
                    } else {
                        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 25));
                        holder.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 96), "", "");
                    }
                } else {
                    holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 152), "", "");
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                String f = HexDecryptUtils.decrypt(new byte[]{}, 21) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 92) + mmAdError.externalErrorCode+ Base64DecryptUtils.decrypt(new byte[]{}, 99) + mmAdError.errorMessage;
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 43), f);
                holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 71), "", mmAdError.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 39) + mmAdError.externalErrorCode+ Base64DecryptUtils.decrypt(new byte[]{}, 251) + mmAdError.errorMessage);
            }
        });

        // These entries are written after load is called, keyed by the holder's ad id, so the
        // teardown methods can find them.
        adLayout.put(holder.getAdId(), MMBannerAd);
        adLoader.put(holder.getAdId(), adContainer);

    }

    /**
     * Detaches and forgets every stored banner and its container; queued holders in adTracker are
     * left alone, and containers whose id has no banner entry are kept.
     */
    public void clearLayouts() {

        // Walk backwards so removals do not shift the entries still to visit
        for (int i = adLayout.size() - 1; i >= 0; i--) {

            int key = adLayout.keyAt(i);

            adLayout.remove(key);

            FrameLayout adLoadContainer = adLoader.get(key);

            if (adLoadContainer != null) {
                ViewUtils.removeFromParent(adLoadContainer);
                adLoader.remove(key);
            }
        }
    }

    public void removeHolder(AdHolder holder) {

        // A null holder is ignored.
        if (holder != null) {

            MMAdBanner MMAdBanner = adLayout.get(holder.getAdId());

            // The container is detached only when a banner entry exists for the id; the holder is
            // queued and released either way.
            if (MMAdBanner != null) {
                adLayout.remove(holder.getAdId());
                ViewUtils.removeFromParent(adLoader.get(holder.getAdId()));
                adLoader.remove(holder.getAdId());
            }

            adTracker.put(holder.getAdId(), holder);
            holder.release();
        }
    }

    /**
     * Drops all three map entries for the holder's id without releasing the holder; any exception,
     * such as one from a null holder, is swallowed.
     */
    public void releaseHolder(AdHolder holder) {
        try {
            int holderId = holder.getAdId();
            adLayout.remove(holderId);
            FrameLayout adLoadContainer = adLoader.get(holderId);
            if (adLoadContainer != null) {
                ViewUtils.removeFromParent(adLoadContainer);
                adLoader.remove(holderId);
            }
            adTracker.remove(holderId);
        } catch (Exception e) {
        }
    }


}
