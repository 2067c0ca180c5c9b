/*
 * Drives the countdown overlay of a video ad: attach() inflates the overlay once, wires the
 * countdown text and mute icon, and registers itself for player callbacks. Progress callbacks
 * store the latest timings and redraw the elapsed-seconds text, adding a skip suffix once the ad
 * info allows it. Start and end callbacks toggle the flag that isExitAllowed() reads, and tapping
 * the mute icon flips the player's mute state.
 */
package renbezo.lib.core.ui.common.video.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.base.media.player.video.view.VideoAdView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.lib.core.ui.common.util.ResourceIds;
import renbezo.lib.core.ui.common.util.AssetDownloader;

public class VideoCountdownController implements View.OnClickListener, VideoAdView.OnVideoAdListener {
    /**
     * This field and the next hold the total and time-left values from the latest progress
     * callback; both stay 0 until the first callback arrives.
     */
    public long certificationCallback;
    public long adListener;
    public Context container;
    public View adLayout;
    public VideoAdView adInfo;
    public TextView adLoader;
    public ImageView adTracker;
    public boolean exitGameCallback;

    public VideoCountdownController(Context context, VideoAdView info) {
        this.container = context;
        adInfo = info;
    }

    @Override
    public void onVideoReplay() {
    }

    @Override
    public void onVideoStart() {
        exitGameCallback = false;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoEnd() {
        exitGameCallback = true;
    }

    @Override
    public void onMuteChanged(boolean muted) {
        toggleMute(muted);
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoError() {
        if (adTracker != null) {
            adTracker.setVisibility(View.GONE);
        }
    }

    public void setLoaderClickListener(View.OnClickListener listener) {
        if (adLoader != null) {
            adLoader.setOnClickListener(listener);
        }
    }

    public boolean isExitAllowed() {
        // True once the video has ended, or while the last reported time-left is at least 30000
        // ms.
        return exitGameCallback || adListener >= 30 * 1000;
    }

    @Override
    public void onVideoProgress(int timeLeft, int totalDuration) {
        adListener = timeLeft;
        certificationCallback = totalDuration;
        // Elapsed time is total minus time-left, clamped at 0; for example, a total of 15000 with
        // 3400 left gives 11600 ms, which rounds to 12 seconds. attach() must run before progress
        // arrives, because adLoader is only set there.
        int duration = Math.max(totalDuration - timeLeft, 0);
        long seconds = Math.round((double) Math.round(duration / 1000.0));
        String countdownText = seconds + HexDecryptUtils.decrypt(new byte[]{}, 13);
        String skipText = canShowSkip() ? countdownText + Base64DecryptUtils.decrypt(new byte[]{}, 152) : countdownText;
        adLoader.setText(skipText);
    }

    public void attach(ViewGroup host) {
        if (adLayout == null) {
            adLayout = AssetDownloader.inflate(container, ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 61)), host);
            adLoader = (TextView) AssetDownloader.findClickableView(adLayout, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 77)), ClickAreaType.TYPE_COUNTDOWN);
            adTracker = (ImageView) AssetDownloader.findView(adLayout, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
            adTracker.setOnClickListener(this);
            adInfo.setOnVideoAdListener(this);
        }
    }

    public void toggleMute(boolean mute) {
        adInfo.setMute(mute);
        // The icon is selected while sound is on, so its state is the inverse of mute.
        adTracker.setSelected(!mute);
    }

    public boolean canShowSkip() {
        if (adInfo == null) {
            return false;
        }
        BaseAdInfo baseAdInfo = adInfo.getAdInfo();
        // Passes the stored timings and two thresholds of 30 to the ad info, which makes the
        // decision; with no ad info, the skip suffix is never shown.
        return baseAdInfo != null && baseAdInfo.isShowSkipButton(adListener, certificationCallback, 30, 30, false);
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoClick() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
            toggleMute(!adInfo.muted);
        }
    }

}
