/*
 * The view wraps a VideoView that fills the frame. play only sets the path; the prepared callback
 * stores the MediaPlayer, reapplies the mute flag and starts playback. The progress runnable
 * reposts itself on the main handler. start and re-attachment remove it before posting, while
 * completion, error and detachment only remove it, so these paths never leave two copies queued.
 */
package ads.base.media.player.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Plays an ad's video and tells its listener how it goes: prepared, start, progress (position and length in ms,
 * every half second), end, error, click. Mute is the player's volume.
 */
public class VideoAdView extends FrameLayout {
    public static final long PROGRESS_INTERVAL_MS = 500L;
    public final VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdInfo adInfo;
    public OnVideoAdListener listener;
    public MediaPlayer player;
    public boolean muted;

    public interface OnVideoAdListener {
        void onVideoReplay();

        void onVideoStart();

        void onVideoPause();

        void onVideoEnd();

        void onMuteChanged(boolean muted);

        void onVideoResume();

        void onVideoError();

        void onVideoProgress(int positionMs, int durationMs);

        void onVideoPrepared();

        void onVideoClick();
    }

    /**
     * Keeps ticking while paused but reports only while playing, so resuming needs no new post.
     */
    public final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null && videoView.isPlaying()) {
                listener.onVideoProgress(videoView.getCurrentPosition(), videoView.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking only if playback survived detachment; removing first avoids a second
        // queued copy.
        if (videoView.isPlaying()) {
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick loop so no ticks run while the view is off-window.
        handler.removeCallbacks(progress);
        super.onDetachedFromWindow();
    }

    public VideoAdView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoClick();
            }
        });
        videoView.setOnPreparedListener(mp -> {
            // The player exists only after preparation, so a mute set earlier is only stored until
            // this point and applied here.
            player = mp;
            setMute(muted);
            if (listener != null) {
                listener.onVideoPrepared();
            }
            // Playback starts automatically once the video is prepared, since play itself never
            // starts it.
            start();
        });
        videoView.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onVideoEnd();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onVideoError();
            }
            // Returning true marks the error handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.listener = listener;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    /** Loads the ad's video; it starts once prepared. */
    public void play(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        videoView.setVideoPath(adInfo.getVideoUrl());
    }

    public void start() {
        videoView.start();
        // Removing before posting keeps a single progress loop even when start is called twice.
        handler.removeCallbacks(progress);
        handler.post(progress);
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (player != null) {
            // Volume 0 on both channels silences the player and 1 restores full volume; before
            // preparation only the flag changes.
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }
}
