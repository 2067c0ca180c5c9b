package c.a.a.a.a.n;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The ad SDK's base video view: plays the ad's local video file, tells its listener when it starts, pauses,
 * resumes, ends or fails, and posts the play position each second.
 */
public class a_2 extends FrameLayout {
    private static final long PROGRESS_INTERVAL_MS = 1000;

    /** The video's events: progress a(position, duration), end, pause, resume, failure b(), mute b(boolean). */
    public interface OnVideoAdListener {
        /** The video view was clicked. */
        void a();

        void a(int positionMs, int durationMs);

        /** The video can't play. */
        void b();

        /** The sound was switched off (true) or on. */
        void b(boolean muted);

        /** The video is buffering. */
        void d();

        /** The first frame shows. */
        void e();

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();
    }

    /** Whether the sound is off. */
    public boolean f;
    protected final VideoView videoView;
    private MediaPlayer player;
    private boolean started;
    private OnVideoAdListener listener;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null && videoView.isPlaying()) {
                listener.a(videoView.getCurrentPosition(), videoView.getDuration());
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public a_2(Context context) {
        this(context, null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            applyMute();
            if (listener != null) {
                listener.e();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(progress);
            started = false;
            if (listener != null) {
                listener.onVideoEnd();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(progress);
            if (listener != null) {
                listener.b();
            }
            return true;
        });
        setOnClickListener(v -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.listener = listener;
    }

    /** Plays the video file from its start. */
    public void a(String path) {
        videoView.setVideoPath(path);
        videoView.start();
        started = true;
        post(progress);
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void setMute(boolean muted) {
        f = muted;
        applyMute();
        if (listener != null) {
            listener.b(muted);
        }
    }

    private void applyMute() {
        if (player != null) {
            float volume = f ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** Pauses the video. */
    public void k() {
        if (started && videoView.isPlaying()) {
            videoView.pause();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    /** Resumes a paused video. */
    public void l() {
        if (started && !videoView.isPlaying()) {
            videoView.start();
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    /** Stops the video and lets go of its player. */
    public void p() {
        removeCallbacks(progress);
        videoView.stopPlayback();
        started = false;
        player = null;
    }
}
