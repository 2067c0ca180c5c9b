/*
 * Holds one ad's texts, images, view and callbacks for template views: setters store values in
 * inherited fields and getters hand them back, often under a second name. Several getters only
 * forward to another, so getTitleText and getCountdownSeconds both give what setTitle stored, and
 * getIconView and getMediaView both give what setAdContainer stored. bindContent attaches a
 * content view to a template's layout only when that view has no parent yet.
 */
package app.ad.stats.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ad.sdk.mediation.base.AdHolder;

public class AdMaterial extends AdListener {
    public AdMaterial(Context context, AdHolder adHolder) {
        super(context, adHolder);
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return adListener;
    }

    public void setCertification(String value) {
        certificationCallback = value;
    }

    @Override
    public String getDescription() {
        return adLayout;
    }

    @Override
    public View getView() {
        return adContainer;
    }

    public void setDownloadListener(AdLayoutListener listener) {
        downloadFile = listener;
    }

    public void setContainerId(String value) {
        container = value;
    }

    public VideoAdListener getVideoAdListener() {
        return dismissRunnable;
    }

    public void setDescription(String value) {
        adLayout = value;
    }

    public AdHolder getAdHolder() {
        return AUTO_DISMISS_DELAY_MS;
    }

    public void setTitle(String value) {
        adListener = value;
    }

    public void setAdContainer(View view) {
        adContainer = view;
    }

    public void setLayoutCallback(LayoutCallback callback) {
        countdownSeconds = callback;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public void setBitmapPath(String path) {
        bitmap = path;
    }

    public void setBitmap(Bitmap image) {
        adTracker = image;
    }

    public void addLoaderItems(List<String> items) {
        // Appends rather than replaces, so repeated calls accumulate items.
        adLoader.addAll(items);
    }

    @Override
    public String getDismissTag() {
        return container;
    }

    // What the template views (ad.banner.view.AdController and its bases) read of their material.
    public ad.sdk.mediation.base.AdItem getAdItem() {
        // Gives null when there is no holder instead of throwing.
        return getAdHolder() == null ? null : getAdHolder().getAdItem();
    }

    /** The ad's view closed: the material lets go of its picture and view. */
    public void closeAd() {
        adTracker = null;
        // getView, and getIconView and getMediaView through it, return null after this.
        adContainer = null;
    }

    public String getTitleText() {
        return getTitle();
    }

    public String getDetailText() {
        return getDescription();
    }

    public String getIconUrl() {
        // The first image URL stands for the icon; an empty list gives null instead of an index
        // error.
        return getImageUrls().isEmpty() ? null : getImageUrls().get(0);
    }

    public View getIconView() {
        return getView();
    }

    public Bitmap getMediaBitmap() {
        return getBitmap();
    }

    /** Handed in by the interstitial template once its views listen. */
    public ads.sdk.core.render.AdCallbacks.ActivityBridge activityBridge;

    public void setActivityBridge(ads.sdk.core.render.AdCallbacks.ActivityBridge bridge) {
        activityBridge = bridge;
    }

    /** The full-screen template's description, title and button texts. */
    public String getCertificationCallback() {
        return certificationCallback;
    }

    public String getCountdownSeconds() {
        return getTitle();
    }

    public String getExitGameCallback() {
        return getButtonText();
    }

    // What the SDK's template views (adsdk.core.ad.view.template) read of their material and put into it.
    public Bitmap logoBitmap;

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public String getSource() {
        return getSourceId();
    }

    public View getMediaView() {
        return getView();
    }

    public void setImageBitmap(Bitmap image) {
        // Goes through setBitmap, so it fills the same field as a direct setBitmap call.
        setBitmap(image);
    }

    public String getDefaultImageUrl() {
        return getSourceUrl();
    }

    /** Puts a content view into a template's laid-out parts, once. */
    public void addContent(adsdk.core.ad.view.AdLayout layout, View content, android.widget.FrameLayout.LayoutParams params) {
        // The layout's view must be a ViewGroup, or the cast throws ClassCastException.
        bindContent((android.view.ViewGroup) layout.getView(), content, params);
    }

    public void bindContent(android.view.ViewGroup group, View content, android.view.ViewGroup.LayoutParams params) {
        // Skipping a null or already parented view keeps a second call from adding it again;
        // Android's addView throws IllegalStateException for a child that already has a parent.
        if (content != null && content.getParent() == null) {
            group.addView(content, params);
        }
    }
}
