/*
 * Builds a banner ad view. certificationCallback creates an outer frame that holds a ratio content
 * area and a horizontal logo row. setImageViewParams or setMediaViewParams puts the ad's image or
 * video into that content area. bindLayout fills the frame with the content, the logo row, a
 * full-size GIF border and a close button, then sizes and places the whole view from four integers
 * read through adTracker. certificationCallback must run before the other methods, because they
 * dereference the fields it creates.
 */
package ads.sdk.core.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import app.ad.stats.view.AdMaterial;
import ads.sdk.core.banner.banner.AdBaseView;
import ads.sdk.core.banner.host.ActivityHost;
import ads.sdk.util.core.display.DisplayUtils;

import pl.droidsonroids.gif.GifImageView;

public class AdEvent2 extends AdBaseView {

    public LinearLayout dismissRunnable;

    public RatioFrameLayout contentView;

    public FrameLayout FADE_DURATION_MS;

    public AdEvent2(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        super(context, adMaterial);
    }

    @Override
    public void certificationCallback() {
        FADE_DURATION_MS = new FrameLayout(getContext());
        contentView = new RatioFrameLayout(getContext());
        dismissRunnable = new LinearLayout(getContext());
        dismissRunnable.setOrientation(LinearLayout.HORIZONTAL);
        // These ids are the same ones given to ActivityHost below, so the host finds the content
        // area and logo row by id.
        FADE_DURATION_MS.setId(R.id.n0);
        contentView.setId(R.id.xdw);
        dismissRunnable.setId(R.id.me5);
        addView(FADE_DURATION_MS);
        // The outer frame is also recorded in exitGameCallback, a collection this class inherits
        // from AdBaseView.
        exitGameCallback.add(FADE_DURATION_MS);
        ActivityHost activityHost = new ActivityHost(FADE_DURATION_MS);
        activityHost.setContentId(R.id.xdw);
        activityHost.setLogoId(R.id.me5);
        // The host goes into the inherited certificationCallback field, which shares its name with
        // this method.
        certificationCallback = activityHost;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Each call adds another child, and FIT_CENTER keeps the bitmap's aspect ratio inside the
        // full-size content area.
        contentView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View videoView) {
        contentView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getCloseTag() {
        // The tag is built at runtime by HexDecryptUtils from a byte array and an integer
        // argument.
        return HexDecryptUtils.decrypt(new byte[]{}, 2);
    }

    @Override
    public boolean bindLayout() {
        // Position and size of the ad are read from the configuration values
        int with = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 54)));
        // Each value goes through Integer.parseInt, so a non-numeric value makes bindLayout throw
        // NumberFormatException instead of returning.
        int top = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 46)));
        int width = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 36)));
        int height = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 201)));
        // Sizes are converted from dp, so on a density-2.0 screen 2dp becomes 4px and 15dp becomes
        // 30px.
        int padding = DisplayUtils.dpToPx(getContext(), 2.0F);
        int contentSize = DisplayUtils.dpToPx(getContext(), 15.0F);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(width, width * 6 / 5);
        contentParams.gravity = Gravity.CENTER;
        contentParams.setMargins(padding, padding, padding, padding);
        FADE_DURATION_MS.addView(contentView);
        FrameLayout.LayoutParams dismissParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dismissParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        FADE_DURATION_MS.addView(dismissRunnable, dismissParams);
        setGGLogo(dismissRunnable);

        // This full-size GIF view is added after the content and logo row, so it is drawn over
        // them, with its background drawable acting as the border.
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        FADE_DURATION_MS.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The close button is the last child, so FrameLayout draws it above the GIF in the
        // top-right corner, and a tap calls closeAd on this view.
        ImageView closeImageView = new ImageView(getContext());
        closeImageView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(contentSize, contentSize);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.setMargins(padding, padding, padding, padding);
        FADE_DURATION_MS.addView(closeImageView, closeParams);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEvent2.this.closeAd();
            }
        });

        // The view takes width and height as its size and is offset by top and by the value held
        // in with. For example, with=20 and top=100 place it 20px right and 100px down from the
        // parent's top-left.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = with;
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }
}
