/*
 * Adapts an ad network to AdBannerView by forwarding load, open, close and timeout requests for ad
 * items to the RequestManager singleton. Its name, log tag and log text are built by
 * HexDecryptUtils or Base64DecryptUtils from byte arrays and an integer argument. Loading an ad
 * source also sets the static isAcBackOpen flag from a RemoteConfig value and initializes
 * AppContext, so that flag reflects configuration only after loadAdSource has run.
 */
package com.belledor.adapter;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.hosceo.RemoteConfig;

import ad.feed.RequestManager;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdBannerView;
import ad.sdk.mediation.base.AdCardView;
import ad.sdk.mediation.base.AdItem;
import ad.sdk.mediation.base.MainHandler;
import ad.sdk.mediation.session.core.AppContext;
import sdk.core.common.base.util.Logger2;

public class AdNetworkAdapter extends AdBannerView {
    /**
     * Built once when the class loads; like TAG, it is static and shared by every instance.
     */
    public static final String adapterName = HexDecryptUtils.decrypt(new byte[]{}
    ,19);
    public boolean isinitBH = false;
    /**
     * Static, so it is shared by all adapter instances and keeps the result of the latest
     * loadAdSource call; it is false until then.
     */
    public static boolean isAcBackOpen;

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}
    ,72);


    @Override
    public boolean init(Activity activity) {
        // Base initialization runs first and a log entry follows; this override returns true
        // whatever the base call did.
        super.init(activity);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}
        ,109),HexDecryptUtils.decrypt(new byte[]{}
        ,187));
        return true;
    }

    @Override
    public String getName() {
        return HexDecryptUtils.decrypt(new byte[]{}
        ,241);
    }

    @Override
    public void onDestroy() {
        // Detaches the shared main-thread handler from RequestManager, then lets the base class
        // finish its own teardown.
        RequestManager.getInstance().unregister(MainHandler.getInstance().getHandler());
        super.onDestroy();
    }

    @Override
    public void loadAdSource(AdCardView cardView) {
        // Only the card's primary source is passed on, and the flag and AppContext are set after
        // this call returns.
        RequestManager.getInstance().loadSource(cardView.getPrimary());
        // set when the configured value matches the expected one
        AdNetworkAdapter.isAcBackOpen = RemoteConfig.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}
        ,247)).equals(Base64DecryptUtils.decrypt(new byte[]{}
        ,96));
        AppContext.initialize();
    }

    /**
     * An extra overload, not an override: it passes the item and parent view group name to
     * RequestManager unchanged.
     */
    public void openSplash(AdItem item, String parentViewGroup) {
        RequestManager.getInstance().openItemSplashAd(item,parentViewGroup);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged through Logger2's error channel after the base pause handling.
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}
        ,142),Base64DecryptUtils.decrypt(new byte[]{}
        ,119));
    }

    @Override
    public void openSplash(String sourceId, String screen, String action, String fallbackId) {
        RequestManager.getInstance().openSplashAd(sourceId, screen, action,fallbackId);
    }

    /**
     * Empty override, so checking an item has no effect for this adapter.
     */
    @Override
    public void checkAD(AdItem item) {

    }

    @Override
    public void loadAD(AdItem item) {
        RequestManager.getInstance().loadAd(item);
    }

    @Override
    public void openAD(AdItem item, ActivityBridge host) {
        RequestManager.getInstance().openAd(item,host);
    }

    @Override
    public void closeAD(AdItem item) {
        RequestManager.getInstance().close(item);
    }

    @Override
    public void clearTimeOutAd(AdItem item) {
        // Cancels the timeout RequestManager keeps for this item.
        RequestManager.getInstance().cancelTimeout(item);

    }
}
