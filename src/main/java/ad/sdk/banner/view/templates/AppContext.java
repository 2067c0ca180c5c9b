/*
 * Shows an inflated banner with a ratio-constrained frame, a close button and an animated
 * background image. bindAdData sizes the banner as a 6:1 strip chosen by a style value from
 * adTracker. It also widens a tag-located container when the strip is wider, saving the old width
 * in pendingWidth. Clicking the close button calls adjustContainerWidth, which writes that saved
 * width back before delegating to the base class. initViews must run before bindAdData, which
 * reads closeButton and gifImage.
 */
package ad.sdk.banner.view.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import ad.sdk.mediation.base.AdContainerProvider;
import ad.sdk.banner.view.AdViews;
import ad.sdk.banner.view.base.AdBaseView;
import ad.sdk.common.util.display.DensityUtils;
import app.ad.stats.view.AdMaterial;

public class AppContext extends AdBaseView {
    /**
     * A value of 0 means there is nothing to restore; it is set only when bindAdData widens the
     * container.
     */
    public int pendingWidth;
    public RatioFrameLayout contentView;
    public ImageView closeButton;
    public ImageView gifImage;
    public View rootView;

    public AppContext(@NonNull Context context, AdMaterial materials) {
        super(context, materials);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView m_img_bg = new ImageView(getContext());
        // The image is as wide as its content and as tall as the frame.
        m_img_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_img_bg.setImageBitmap(bitmap);
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(m_img_bg, ll);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        contentView.addView(mediaView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void adjustContainerWidth() {
        AdContainerProvider provider = AdContainerProvider.getInstance();
        ViewGroup bottomFrameLayout = provider.findViewByTag(HexDecryptUtils.decrypt(new byte[]{}, 74));
        // The saved width is never cleared, so every call writes the same value back.
        if (bottomFrameLayout != null && pendingWidth != 0) {
            ViewGroup.LayoutParams ll = bottomFrameLayout.getLayoutParams();
            ll.width = pendingWidth;
            bottomFrameLayout.setLayoutParams(ll);
        }
        super.adjustContainerWidth();
    }

    @Override
    public void initViews() {
        // Inflating with a null parent drops the root's XML layout params, so addView gives it
        // default ones.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lda, null);
        addView(rootView);
        contentView = rootView.findViewById(R.id.xdw);
        closeButton = rootView.findViewById(R.id.ixo);
        LinearLayout adContainer = rootView.findViewById(R.id.me5);
        gifImage = rootView.findViewById(R.id.s44);
        AdViews.ViewHolder viewHolder = new AdViews.ViewHolder(rootView);
        viewHolder.setFrameId(R.id.xdw);
        viewHolder.setAdContainerId(R.id.me5);
        certificationCallback = viewHolder;
        contentView.setRatio(1.6f);
        contentView.setScreenOrientation(0);
        // Glide loads the drawable into gifImage.
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifImage);
        setGGLogo(adContainer);
        exitGameCallback.add(rootView);
        exitGameCallback.add(contentView);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this class a close click only restores the container width and runs the base
                // adjustment.
                adjustContainerWidth();
            }
        });
    }

    @Override
    public boolean bindAdData() {
        // Default height is 50dp. Styles 7 and 8 use 80dp and 100dp and shrink the close button to
        // a quarter or a fifth of that, which is 20dp in both cases; other styles keep the XML
        // close size.
        int screenHeight = DensityUtils.dpToPx(getContext(), 50.0F);
        int screenStyle = adTracker.getScreenWidth();
        ViewGroup.LayoutParams closeParams = closeButton.getLayoutParams();
        switch (screenStyle) {
            case 7:
                screenHeight = DensityUtils.dpToPx(getContext(), 80.0F);
                closeParams.height = screenHeight / 4;
                closeButton.setLayoutParams(closeParams);
                break;
            case 8:
                screenHeight = DensityUtils.dpToPx(getContext(), 100.0F);
                closeParams.height = screenHeight / 5;
                closeButton.setLayoutParams(closeParams);
                break;
        }
        // Example: 50dp height gives a 300dp-wide strip.
        int screenWidth = screenHeight * 6;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                screenWidth,
                screenHeight
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        ViewGroup.LayoutParams ll = gifImage.getLayoutParams();
        ll.width = screenWidth;
        ll.height = screenHeight;
        gifImage.setLayoutParams(ll);

        // Widen the container when the banner is wider; the old width is kept in pendingWidth
        AdContainerProvider provider = AdContainerProvider.getInstance();
        ViewGroup bottomFrameLayout = provider.findViewByTag(Base64DecryptUtils.decrypt(new byte[]{}, 198));
        if (bottomFrameLayout != null) {
            ViewGroup.LayoutParams ll1 = bottomFrameLayout.getLayoutParams();
            int bottomFrameWidth = ll1.width;
            // The container is only widened, never narrowed. Example: 250px with a 300px strip
            // saves 250 and sets 300. A MATCH_PARENT or WRAP_CONTENT width is negative, so it is
            // always exceeded and saved as a non-zero value that later gets restored.
            if (screenWidth > bottomFrameWidth) {
                this.pendingWidth = bottomFrameWidth;
                ll1.width = screenWidth;
                bottomFrameLayout.setLayoutParams(ll1);
            }
        }
        // Always returns true.
        return true;
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 124);
    }

}
