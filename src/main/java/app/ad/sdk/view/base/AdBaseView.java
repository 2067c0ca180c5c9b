/*
 * A base for native ad views: the constructor keeps the material and its holder, then calls
 * initView, where a subclass builds its layout and can fill viewBinder and clickViews.
 * bindMaterial wires those views' clicks to log lines, shows the media, pins the view to the
 * bottom and hands it to the bridge; destroy cancels the animation, empties the click list and
 * detaches the view.
 */
package app.ad.sdk.view.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.mediation.base.AdHolder;
import app.ad.common.util.image.ImageLoader;
import app.ad.sdk.AdCallbacks.ActivityBridge;
import app.ad.sdk.view.AdViewBinders;
import app.ad.stats.view.AdMaterial;

/**
 * A native ad's view over its material: the subclass lays the parts out; binding it shows the material's media
 * (a view or an image) and hands the view to the game for its page (at the bottom).
 */
public abstract class AdBaseView extends FrameLayout {
    public final AdMaterial container;
    public final AdHolder adHolder;
    public AdViewBinders.AdViewBinder viewBinder;
    /**
     * Filled by the subclass; bindMaterial gives each view a click listener that only logs, and
     * destroy empties the list.
     */
    public final List<View> clickViews = new ArrayList<>();
    public AnimatorSet animatorSet;
    public String viewId;

    public AdBaseView(Context context, AdMaterial material) {
        super(context);
        this.container = material;
        this.adHolder = material.getAdHolder();
        // initView runs from the constructor after container and adHolder are set but before any
        // subclass field initialisers, so a subclass must not rely on its own initialised fields
        // there.
        initView();
    }

    public abstract void initView();

    public abstract void setDownloadListener(TextView downloadStatus);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract boolean applyFullWidth();

    public abstract String getAdType();

    /** Shows the material and hands the view to the game, to put over its page (at the bottom). */
    public void bindMaterial(ActivityBridge activityBridge, String viewId) {
        this.viewId = viewId;
        for (View view : clickViews) {
            // Each click logs the ad type and the id passed to this call; a later bindMaterial
            // replaces the listener.
            view.setOnClickListener(v -> Log.i("AdView", getAdType() + " ad clicked: " + viewId));
        }
        // A media view wins over an image; with neither, no media is set.
        if (container.getView() != null) {
            setMediaViewParams(container.getView());
        } else if (container.getImageBitmap() != null) {
            setImageViewParams(container.getImageBitmap());
        }
        applyFullWidth();
        // Gravity changes only when FrameLayout params are already set; otherwise the view keeps
        // whatever placement its parent gives it.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        // Handed over only while the view has no parent, so a second bindMaterial does not add it
        // twice.
        if (activityBridge != null && getParent() == null) {
            activityBridge.addContainer(this, viewId);
        }
    }

    /** Stops the animation and takes the view off the page. */
    public void destroy() {
        // Cancelled and cleared so a second destroy finds nothing to cancel.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        clickViews.clear();
        // Removed from whatever group holds it, so the page no longer shows it.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Adds the "Ad" mark to the row. */
    public void setGGLogo(LinearLayout row) {
        TextView logo = new TextView(getContext());
        logo.setText(R.string.ad_logo);
        // Text size is in sp, and the background is semi-transparent black (0x99 alpha) behind
        // white text.
        logo.setTextSize(10);
        logo.setBackgroundColor(0x99000000);
        logo.setTextColor(0xFFFFFFFF);
        row.addView(logo);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null bitmap leaves an empty image view to fill later.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return view;
    }

    /** The material's first image address, or "". */
    public String getImageUrl() {
        // An empty adLoader list gives "", otherwise only its first address is used.
        return container.adLoader.isEmpty() ? "" : container.adLoader.get(0);
    }

    public void loadImage(String url, final ImageLoader.ImageLoadCallback callback) {
        // Adapts the image library's callback to ImageLoadCallback: a load passes the bitmap on, a
        // failure becomes onLoadFailed with the library's reason, each with the url the library
        // reports.
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(getContext(), url,
                new app.image.core.loader.bitmap.ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String loadedUrl, Bitmap bitmap) {
                        callback.onImageLoaded(loadedUrl, bitmap);
                    }

                    @Override
                    public void onImageFailed(String failedUrl, String reason) {
                        callback.onLoadFailed(failedUrl, reason);
                    }
                });
    }
}
