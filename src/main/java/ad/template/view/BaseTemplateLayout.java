/*
 * Supplies the shared layout logic for ad template views. Subclasses provide the concrete child
 * views through the abstract getters, and this base sizes, clips and fills those views. When
 * inflation finishes, initViews runs first, and on API 21+ the ad container and app icon are then
 * clipped to rounded outlines. Each measure pass resizes the image/video container to a fixed
 * aspect ratio of its measured width. setScreenOrientation picks the container width and how the
 * video background stretches. The image and video getters share one container, and creating either
 * clears it, so only the one created last stays attached.
 */
package ad.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import ad.sdk.template.core.TemplateView;
import ad.sdk.util.LocationHelper;
import ad.sdk.util.ResourceIds;
import ad.sdk.util.ui.DisplayUtils;

public abstract class BaseTemplateLayout extends RelativeLayout implements TemplateView {

    /**
     * Last value given to setScreenOrientation, a Configuration.ORIENTATION_* constant; it stays 0
     * until that call, and getVideoView copies it into a newly created video view.
     */
    public int orientation;
    /**
     * Created on the first getImageView call that finds a container; reused after that.
     */
    public ImageView imageView;
    /**
     * Created on the first getVideoView call that finds a container; reused after that.
     */
    public TemplateVideoView videoView;

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the clip steps, because they read views through the abstract getters
        // that subclasses fill in here; a getter that still returns null just skips its clip.
        initViews();
        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices keep
        // unclipped corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerClip();
            applyAppIconClip();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the container's measured width is already set; the new
        // params request another layout, where the height takes effect.
        updateImageVideoHeight();
    }

    public void updateImageVideoHeight() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            // With no params yet, this falls back to RelativeLayout params; only width and height
            // are set on them.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int adContainerWidth = imageVideoContainer.getMeasuredWidth();
        layoutParams.width = adContainerWidth;
        // Portrait media is 9:16 (taller than wide), otherwise 16:9
        layoutParams.height = isPortrait() ? adContainerWidth * 16 / 9 : adContainerWidth * 9 / 16;
        imageVideoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Defaults to the 16:9 branch in updateImageVideoHeight; subclasses return true to get 9:16.
     */
    public boolean isPortrait() {
        return false;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Any value other than ORIENTATION_PORTRAIT, including the default 0, takes the landscape
        // width.
        layoutParams.width = this.orientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(layoutParams);
        ImageView bottomBackgroundIv = getVideoBackgroundView();
        if (bottomBackgroundIv != null) {
            ViewGroup.LayoutParams bottomBackgroundLayoutParams = bottomBackgroundIv.getLayoutParams();
            // In landscape the background fills the height at its natural width; otherwise it
            // fills the width at its natural height, matching TemplateVideoView.applyOrientation.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomBackgroundLayoutParams.width = LayoutParams.WRAP_CONTENT;
                bottomBackgroundLayoutParams.height = LayoutParams.MATCH_PARENT;
            } else {
                bottomBackgroundLayoutParams.width = LayoutParams.MATCH_PARENT;
                bottomBackgroundLayoutParams.height = LayoutParams.WRAP_CONTENT;
            }
            bottomBackgroundIv.setLayoutParams(bottomBackgroundLayoutParams);
        }
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    public int getScreenOrientation() {
        return orientation;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp converted to pixels for the current screen density, used as the icon's clip
        // radius.
        return DisplayUtils.dpToPx(getContext(), 13.1f);
    }

    public void applyAppIconClip() {
        ViewFlipper iv = getAppIconView();
        if (iv != null) {
            iv.setOutlineProvider(new LocationHelper(getAppIconRoundingRadius()));
            iv.setClipToOutline(true);
        }
    }

    public void applyAdContainerClip() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            // Radius of 6.54 dp converted to pixels for this density.
            adContainer.setOutlineProvider(new LocationHelper(DisplayUtils.dpToPx(getContext(), 6.54f)));
            adContainer.setClipToOutline(true);
        }
    }

    // Created lazily; replaces whatever the container currently holds
    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tags the image under a ResourceIds key with the picture click-area tag, so it is
            // marked as the picture area.
            imageView.setTag(ResourceIds.resourceId(Base64DecryptUtils.decrypt(new byte[]{}, 69)), ClickAreaType.TYPE_PICTURE.getTag());
            // Clearing first leaves the image as the only child, and any video view already in the
            // container is detached.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return imageView;
    }

    // Created lazily; replaces whatever the container currently holds
    @Override
    public TemplateVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // Only the orientation stored so far reaches the video view; later
            // setScreenOrientation calls do not update it.
            videoView.applyOrientation(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return videoView;
    }

    /**
     * Called from onFinishInflate before clipping; subclasses look up their child views here so
     * the getters below can return them.
     */
    public abstract void initViews();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    /**
     * setScreenOrientation reads this width when the orientation is ORIENTATION_PORTRAIT, and the
     * landscape one below for any other value.
     */
    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public abstract ViewGroup getBottomContentView();

}
