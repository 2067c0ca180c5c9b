/*
 * An abstract frame layout that puts one ad's material over an activity and takes it down again. A
 * subclass supplies loadAd, initCertification and the two set...Params methods. The constructor
 * takes the tracker from the material and, when one is present, calls initCertification. show
 * hands control to loadAd unless the view already has a parent. showAd attaches the view, fills it
 * through setAdResources, wires its click views and reports a show. release frees views and the
 * animator; with source 1, which closeAd passes, it also notifies the close listener, ends the
 * tracker, closes the material and drops its references.
 */
package ad.banner.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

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
    /**
     * The material this view presents; it is set by the constructor even when null, and release(1)
     * closes it and then clears it.
     */
    public AdMaterial container;
    /**
     * An animator that release cancels and clears before it detaches any views.
     */
    public Animator downloadFile;
    /**
     * The material's ad item, set only when both the material and its item are non-null; show does
     * nothing without it, and it receives the click and show reports.
     */
    public AdItem adTracker;
    public List<AdMaterial> adLayout;
    /**
     * Set through setOnCloseListener and told onClose during release(1).
     */
    public CloseListener adListener;
    public BannerHost.CertificationCallback certificationCallback;
    public Bitmap adInfo;
    /**
     * Returned by isCountdownEnabled; nothing in this class sets it, so it stays false unless a
     * subclass or caller changes it.
     */
    public boolean countdownSeconds;
    /**
     * Views whose clicks showAd turns into a "click" report followed by onClick;
     * setDownloadListener adds to this list, release clears it, and null entries are skipped.
     */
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
        // Without an item, adTracker stays null and initCertification is not called, so a later
        // show only logs an error.
        if (BannerContainer != null && BannerContainer.getAdItem() != null) {
            this.container = BannerContainer;
            this.adTracker = BannerContainer.getAdItem();
            // This runs during the superclass constructor chain, so a subclass's own field
            // initializers have not run yet when it executes.
            initCertification();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setParentView(BannerHost banner) {
        banner.addView(this);
    }

    /**
     * Called by show only when this view has no parent yet.
     */
    public abstract void loadAd(ActivityBridge activity);

    public boolean isCountdownEnabled() {
        return countdownSeconds;
    }

    public abstract void setImageViewParams(final Bitmap bitmap);

    public abstract void setMediaViewParams(final View adChoicesView);

    public abstract String getAdId();

    public abstract void initCertification();

    // The material's picture goes in when it has one, else its media view.
    public void setAdResources(ActivityBridge activity) {
        adInfo = container.getBitmap();
        // For example, a material with both a bitmap and a view gets only the image, and one with
        // neither gets nothing.
        if (adInfo != null) {
            setImageViewParams(adInfo);
        } else if (container.getView() != null) {
            setMediaViewParams(container.getView());
        }
    }

    /**
     * Puts the laid-out view over the game under its tag with the material in it; its click views report clicks,
     * then onClick() runs.
     */
    public void showAd(ActivityBridge activity, String tag) {
        // Detaching first lets addContainer place the view even if it still sits in an earlier
        // parent.
        ViewUtils.remove(this);
        activity.addContainer(this, tag);
        setAdResources(activity);
        // Only the views in the list at this point get a listener, so click views added after
        // showAd stay unwired.
        for (View view : exitGameCallback) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    adTracker.report("click");
                    onClick();
                });
            }
        }
        adTracker.report("show");
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.adListener = listener;
    }

    @Override
    public void closeAd() {
        // Source 1 is the full close path; any other value only frees the views, the animator and
        // the bitmap reference.
        release(1);
    }

    // Views and the bitmap are always released; source 1 also notifies listeners and drops all references.
    public void release(int source) {
        // Each cleanup step has its own try, so a failure in one step still lets the later steps
        // run.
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
                    // The listener hears about the close before the tracker and the material are
                    // torn down.
                    adListener.onClose();
                }
                if (null != adTracker) {
                    // A state other than -1 is stopped normally; at -1, three events are sent
                    // instead, one to each report target with the tracker's params. Either way,
                    // the tracker is disposed afterwards.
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
                // These are cleared even if container was already null, so a second release(1)
                // finds no listener, tracker or material to act on.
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
        // With no tracker, because the material had no item or release(1) has already run, the
        // call only logs.
        if (null == adTracker) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 41));
            return;
        }
        // An attached view is not loaded again; the call logs and sends a report through the
        // tracker instead.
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

    /** The ad mark in its corner box. */
    public void setGGLogo(LinearLayout box) {
        TextView mark = new TextView(getContext());
        mark.setText(R.string.ad_logo);
        mark.setTextSize(8);
        mark.setTextColor(Color.WHITE);
        // As ARGB, 0x99 is 153 of 255 alpha, about 60% opaque black behind white 8sp text.
        mark.setBackgroundColor(0x99000000);
        box.addView(mark);
    }

    /** The CTA reports a click like the other click views. */
    public void setDownloadListener(TextView button) {
        // The button must be added before showAd runs, or it gets no listener.
        exitGameCallback.add(button);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView image = new ImageView(context);
        // CENTER_CROP fills the view and trims the bitmap's overflow while keeping its aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        return image;
    }

    /** The material's first picture address, when it has no picture yet. */
    public String getImageUrl() {
        // The URL list must be non-null because it is read twice; an empty list gives null rather
        // than an index error.
        return container == null || container.getImageUrls().isEmpty() ? null : container.getImageUrls().get(0);
    }
}
