/*
 * Looks up a loaded reward ad and its app listener by the long id in the launching Intent, then
 * builds the screen in code: the media, a countdown at top left, an action button at the bottom
 * and a hidden close button at top right. An image ad counts down on the handler; a video ad's
 * reward comes from the video view's callback. Both paths end in reward(), which swaps the
 * countdown for the close button and tells the listener once.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.app.core.engine.impl.cache.AdEvent2;
import adsdk.app.core.engine.impl.reward.loader.ActivityHost;

/**
 * Shows a loaded reward ad full screen: its video, or for an image ad its image for REWARD_SECONDS with the
 * seconds left; once watched, the app's listener gets the reward and a close button shows. A click on the ad
 * opens its landing page.
 */
public class RewardVideoAdActivity extends Activity {
    /** The Intent extra with the ad's id, under the name the reward loader gives it. */
    public static final String EXTRA_AD_ID = Base64DecryptUtils.decrypt(new byte[]{}, 69);
    /**
     * Seconds an image ad stays on screen before the reward.
     */
    static final int REWARD_SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected BaseAdInfo adInfo;
    protected FrameLayout root;
    private RewardVideoAd.RewardVideoInteractionListener listener;
    private TextView countdown;
    private Button close;
    /**
     * Counts down from REWARD_SECONDS to 0, for image ads only.
     */
    private int secondsLeft = REWARD_SECONDS;
    /**
     * Set by the first reward() so the listener hears completion and reward at most once.
     */
    private boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is -1 when the Intent carries none.
        long id = getIntent().getLongExtra(EXTRA_AD_ID, -1);
        adInfo = AdEvent2.get(id);
        listener = ActivityHost.getInstance().adInfo(id);
        // Without the ad there is nothing to show: the listener, if any, hears the failure and the
        // Activity finishes before any view is built, which is why onDestroy checks adInfo.
        if (adInfo == null) {
            if (listener != null) {
                listener.onAdFailed("no loaded ad " + id);
            }
            finish();
            return;
        }
        root = new FrameLayout(this);
        View media = adInfo.isVideoAd() ? playVideo() : showImage();
        media.setOnClickListener(v -> click());
        root.addView(media);
        countdown = new TextView(this);
        root.addView(countdown, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        Button action = new Button(this);
        action.setText(TextUtils.isEmpty(adInfo.getButtonName()) ? "Open" : adInfo.getButtonName());
        action.setOnClickListener(v -> click());
        root.addView(action, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        close = new Button(this);
        close.setText("Close");
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // Video ads skip the timer; their reward comes from the video view's no-argument callback
        // instead.
        if (!adInfo.isVideoAd()) {
            tick();
        }
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    private View showImage() {
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(adInfo.getImgLocalPath())));
        image.setContentDescription(adInfo.getBrand());
        return image;
    }

    private View playVideo() {
        FeedVideoView video = new FeedVideoView(this);
        video.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                reward();
            }

            @Override
            public void a(View view) {
                click();
            }

            @Override
            public void onVideoStart() {
                countdown.setText("");
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }
        });
        video.a(adInfo);
        return video;
    }

    /**
     * Shows the seconds left, then reschedules itself one second later; with REWARD_SECONDS 5 it
     * shows 5, 4, 3, 2, 1, 0 and rewards on showing 0, about five seconds after onCreate.
     */
    private void tick() {
        countdown.setText(String.valueOf(secondsLeft));
        if (secondsLeft == 0) {
            reward();
            return;
        }
        secondsLeft--;
        handler.postDelayed(this::tick, 1000);
    }

    /**
     * The rewarded flag makes repeat calls return at once, so the listener hears onVideoComplete
     * then onReward only once.
     */
    private void reward() {
        if (rewarded) {
            return;
        }
        rewarded = true;
        countdown.setVisibility(View.GONE);
        close.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward();
        }
    }

    /**
     * The listener hears the click before the landing page opens; adInfo cannot be null here,
     * since the views that call this exist only after the null check in onCreate.
     */
    private void click() {
        if (listener != null) {
            listener.onAdClick();
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", adInfo.getLandingPageUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown stops with the Activity.
        handler.removeCallbacksAndMessages(null);
        // onAdDismissed goes out only when an ad was shown; the early-finish path has already
        // reported onAdFailed.
        if (listener != null && adInfo != null) {
            listener.onAdDismissed();
        }
        super.onDestroy();
    }
}
