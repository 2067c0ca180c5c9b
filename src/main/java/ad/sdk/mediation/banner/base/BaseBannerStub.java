package ad.sdk.mediation.banner.base;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ad.banner.view.AdController;
import ad.sdk.common.lib.net.image.DownloadCallback;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.model.AdItem;
import ad.sdk.mediation.view.BannerHost;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the native banner view (ad.sdk.mediation.banner.placeholder): the template views' base under the native
 * banner's names. Its show step (onDetach) lays it out, then shows it (onShow) over the game.
 */
public abstract class BaseBannerStub extends AdController {
    public AdMaterial alriLia;
    public AdHolder certificationCallback;
    public List<View> activeViews;
    public Animator scaleAnimator;
    public boolean hasShown;
    private ActivityBridge page;

    public BaseBannerStub(Context context, AdMaterial material) {
        super(context, material);
    }

    public abstract void setupViews();

    public abstract boolean applyLayout();

    public abstract String getAdType();

    public abstract void onDetach(AdItem adItem);

    public void onShow(AdItem adItem, String adType) {
        showAd(page, adType);
    }

    /** A style with a close button shows at once; its close button closes it. */
    public void dismiss(AdItem adItem) {
        onShow(adItem, getAdType());
    }

    /** A style without one: its button is a click view. */
    public void exitGameCallback(BannerHost.CertificationCallback parts) {
        View button = parts.find("button");
        if (button != null) {
            exitGameCallback.add(button);
        }
    }

    /** Closes the view. */
    public void container() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        closeAd();
    }

    public void downloadFile(String url, DownloadCallback callback) {
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(getContext(), url, callback);
    }

    @Override
    public void initCertification() {
        alriLia = container;
        activeViews = new ArrayList<>();
        setupViews();
    }

    /** A close-only style shows the material's view as its icon, and no picture. */
    @Override
    public void setAdResources(ActivityBridge activity) {
        if (!hasShown) {
            super.setAdResources(activity);
        }
    }

    @Override
    public void loadAd(ActivityBridge activity) {
        page = activity;
        onDetach(adTracker);
    }

    @Override
    public String getAdId() {
        return getAdType();
    }
}
