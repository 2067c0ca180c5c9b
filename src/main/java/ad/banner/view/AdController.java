package ad.banner.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.common.util.log.Logger2;
import ad.sdk.common.util.view.ViewUtils;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;
import app.ad.stats.view.AdMaterial;
import ad.sdk.mediation.view.BannerHost;

public abstract class AdController extends FrameLayout implements AppContext {
    public List<AdItem> adLoader;
    public AdMaterial container;
    public Animator downloadFile;
    public AdItem adTracker;
    public List<AdMaterial> adLayout;
    public CloseListener adListener;
    public BannerHost.CertificationCallback certificationCallback;
    public Bitmap adInfo;
    public boolean countdownSeconds;
    public List<View> exitGameCallback = new ArrayList<>();
    public AdController(@NonNull Context context, AdMaterial BannerContainer) {
        this(context, null, BannerContainer);
    }

    public AdController(@NonNull Context context, @Nullable AttributeSet attrs, AdMaterial BannerContainer) {
        this(context, attrs, 0, BannerContainer);
    }

    public AdController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdMaterial BannerContainer) {
        super(context, attrs, defStyleAttr);
        this.container = BannerContainer;
        if (BannerContainer != null && BannerContainer.getAdItem() != null) {
            this.container = BannerContainer;
            this.adTracker = BannerContainer.getAdItem();
            initCertification();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract void setParentView(BannerHost banner);

    public abstract void loadAd(ActivityBridge activity);

    public abstract boolean isCountdownEnabled();

    public abstract void setImageViewParams(final Bitmap bitmap);

    public abstract void setMediaViewParams(final View adChoicesView);

    public abstract String getAdId();

    public abstract void initCertification();

    public abstract void setAdResources(ActivityBridge activity);

    public abstract void showAd(ActivityBridge activity, String tag);

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.adListener = listener;
    }

    @Override
    public void closeAd() {
        release(1);
    }

    // Views and the bitmap are always released; source 1 also notifies listeners and drops all references.
    public void release(int source) {
        try {
            if (null != downloadFile) {
                downloadFile.cancel();
                downloadFile = null;
            }
        } catch (Exception e) {
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 254), e);
        }
        try {
            removeAllViews();
            ViewUtils.remove(this);
            exitGameCallback.clear();
        } catch (Exception e) {
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 61), e);
        }
        if (null != adInfo && !adInfo.isRecycled()) {
            adInfo = null;
        }
        if (source == 1) {
            try {
                if (null != adListener) {
                    adListener.onClose();
                }
                if (null != adTracker) {
                    if (adTracker.getState() != -1) {
                        adTracker.stop();
                    } else {
                        AdItem.sendEvent(adTracker.buildEvent(HexDecryptUtils.decrypt(new byte[]{}, 100)), AdItem.ReportTarget.PRIMARY, adTracker.getParams());
                        AdItem.sendEvent(adTracker.buildEvent(HexDecryptUtils.decrypt(new byte[]{}, 247)), AdItem.ReportTarget.SECONDARY, adTracker.getParams());
                        AdItem.sendEvent(adTracker.buildEvent(HexDecryptUtils.decrypt(new byte[]{}, 210)), AdItem.ReportTarget.TERTIARY, adTracker.getParams());
                    }
                    adTracker.dispose();
                }
            } catch (Exception e) {
                Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 206), e);
            }
            try {
                if (null != container) {
                    container.closeAd();
                    container = null;
                }
                adListener = null;
                certificationCallback = null;
                adTracker = null;
            } catch (Exception e) {
                Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 55), e);
            }
        }
    }

    @Override
    public void show(final ActivityBridge activity) {
        if (null == adTracker) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 41));
            return;
        }
        if (getParent() != null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                    HexDecryptUtils.decrypt(new byte[]{}, 126) + this);
            adTracker.report(Base64DecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 240), "", "");
        } else {
            loadAd(activity);
        }
    }

    @Override
    public void onClick() {

    }
}
