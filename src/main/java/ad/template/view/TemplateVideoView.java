/*
 * Wraps a texture-based video surface together with a background image, both taken from a layout
 * that initVideoView inflates. Taps on either view and mute changes go to one optional
 * TemplateVideoListener. applyOrientation stretches the background along the height in landscape
 * and along the width otherwise.
 */
package ad.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import ad.sdk.click.ClickBinder;
import ad.sdk.util.AssetDownloader;
import ad.sdk.util.ResourceIds;
import ad.video.BaseVideoView;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoView {

    public View contentView;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;
    /**
     * Only one listener is held, and setting a new one replaces the old; it is null until set, and
     * the callbacks do nothing while it is null.
     */
    public TemplateVideoListener videoListener;

    public interface TemplateVideoListener {

        void onClick2(View v);

        void onMuteChanged(boolean mute);

    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // The mute state is applied before the listener is told, so the listener sees it already
        // in effect.
        setMute(mute);
        if (videoListener != null) {
            videoListener.onMuteChanged(mute);
        }
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void applyOrientation(int orientation) {
        super.applyOrientation(orientation);
        // Requires initVideoView to have set backgroundImageView, and casts its params to
        // FrameLayout params; a null view or another params type throws here.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(params);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void initVideoView(Context context) {
        // Inflates the template layout with this view passed as parent, then looks up the video
        // surface and background image in it.
        contentView = AssetDownloader.inflateView(context,
                ResourceIds.layoutId(HexDecryptUtils.decrypt(new byte[]{}, 237)), this);
        // Each lookup also passes a click-area type, video for the surface and picture for the
        // background.
        textureVideoView = (TextureVideoView) AssetDownloader.findView(
                contentView,
                ResourceIds.resourceId(Base64DecryptUtils.decrypt(new byte[]{}, 136)),
                ClickAreaType.TYPE_VIDEO
        );
        backgroundImageView = (ImageView) AssetDownloader.findView(
                contentView,
                ResourceIds.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 209)),
                ClickAreaType.TYPE_PICTURE
        );
        // Both surfaces forward the tapped view itself, so a listener can tell the background from
        // the video by the argument.
        ClickBinder.bindClick(backgroundImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onClick2(v);
                }
            }
        });
        ClickBinder.bindClick(textureVideoView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onClick2(v);
                }
            }
        });
    }

}
