/*
 * Wraps the inherited player view for feed ads. The constructor installs one OnVideoAdListener
 * that forwards start, pause and resume to the template's f listener, turns both b() and
 * onVideoEnd() into f.a(), and turns a() into f.a(View) with this view. Progress and the remaining
 * callbacks are ignored. The listener field can be set or replaced at any time, and events that
 * arrive while it is null are dropped.
 */
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import c.a.a.a.a.n.a_2;

/** The feed ad's video view: plays the ad's cached video and reports to the feed template. */
public class FeedVideoView extends a_2 {
    /** The feed template's side: a click on the video (a(View)), its end (a()), and the play events. */
    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    private f interactionListener;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed in the constructor, before setInteractionListener can run, so each forward
        // reads the field when the event fires instead of capturing it.
        setOnVideoAdListener(new OnVideoAdListener() {
            @Override
            public void a() {
                if (interactionListener != null) {
                    interactionListener.a(FeedVideoView.this);
                }
            }

            // Position and duration updates stop here; f has no method to receive them.
            @Override
            public void a(int positionMs, int durationMs) {
            }

            // Shares end() with onVideoEnd(), so the template sees either callback as the same end
            // event.
            @Override
            public void b() {
                end();
            }

            @Override
            public void b(boolean muted) {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoEnd() {
                end();
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }
        });
    }

    private void end() {
        if (interactionListener != null) {
            interactionListener.a();
        }
    }

    public void setInteractionListener(f listener) {
        interactionListener = listener;
    }

    public void setVideoMute(boolean muted) {
        setMute(muted);
    }

    /** Plays the ad's cached video. */
    public void a(BaseAdInfo adInfo) {
        // adInfo must be non-null or this throws NullPointerException; only its local video path
        // reaches the inherited a(String).
        a(adInfo.getVideoLocalPath());
    }

    /** Pauses. */
    public void i() {
        k();
    }
}
