package ad.video;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * A video ad's view: the video's texture over a background image. Subclasses build their views in
 * {@link #initVideoView}, which the constructor runs.
 */
public abstract class BaseVideoView extends FrameLayout {
    private boolean mute = true;

    public BaseVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    public abstract void initVideoView(Context context);

    public void onMuteChanged(boolean mute) {
        setMute(mute);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Fits the video to the screen's orientation: full width in portrait, full height in landscape. */
    public void applyOrientation(int orientation) {
        TextureVideoView video = getTextureVideoView();
        if (video == null || !(video.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams params = (LayoutParams) video.getLayoutParams();
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        params.width = landscape ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
        params.height = landscape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        video.setLayoutParams(params);
    }
}
