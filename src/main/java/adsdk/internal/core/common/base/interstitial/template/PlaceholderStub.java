/*
 * Drives the controls laid over an interstitial video ad: it inflates a template layout, wires its
 * views to click handlers, fills them from the ad info and reacts to playback callbacks from the
 * video view. Progress arrives through a(int, int), which stores position and duration in
 * FADE_DURATION_MS and AUTO_DISMISS_DELAY_MS and refreshes the countdown text; isSkipButtonVisible
 * later decides from those two fields. Clicks and playback events are forwarded to adContainer,
 * which each handler reads when it fires, so it may be set or left null at any time. initView
 * registers this object as the video listener and must run before bindAdInfo, which dereferences
 * the views it assigns.
 */
package adsdk.internal.core.common.base.interstitial.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import adsdk.internal.core.common.base.tracker.AdEventTracker;
import adsdk.internal.core.common.base.utils.AdBannerView;
import adsdk.internal.core.common.base.utils.ResourceIds;
import adsdk.internal.core.common.base.utils.AdCoreHolder;
import adsdk.internal.core.common.base.utils.display.AdEvent2;
import adsdk.internal.core.common.base.utils.AssetDownloader;

public class PlaceholderStub implements a_2.OnVideoAdListener {
    /**
     * These eight view fields stay null until initView looks them up; adLoader shows the countdown
     * and doubles as the skip control, adTracker is the mute toggle and contentView the close
     * control.
     */
    public TextView adListener;
    public TextView certificationCallback;
    public TextView exitGameCallback;
    public TextView countdownSeconds;
    public ImageView downloadFile;
    public ImageView contentView;
    public ImageView adTracker;
    public TextView adLoader;

    public View adLayout;
    public ViewGroup dismissRunnable;

    /**
     * Records analytics events for the ad; here only the skip event is sent through it.
     */
    public AdEventTracker<BaseAdInfo> bitmap;
    public InterstitialVideoView.d_2 adContainer;
    public Context container;
    public InterstitialVideoView adInfo;
    public BaseAdInfo currentPayType;
    /**
     * Holds the latest playback position in milliseconds from a(int, int), and is reset to 0 when
     * playback starts.
     */
    public long FADE_DURATION_MS;
    /**
     * Holds the total video duration in milliseconds reported by a(int, int).
     */
    public long AUTO_DISMISS_DELAY_MS;

    public PlaceholderStub(Context context, InterstitialVideoView videoView, BaseAdInfo baseAdInfo) {
        this.container = context;
        this.adInfo = videoView;
        this.currentPayType = baseAdInfo;
        this.bitmap = new AdEventTracker<>(
                context,
                Base64DecryptUtils.decrypt(
                        new byte[]{}
                        ,
                        0x83
                )
        );
    }

    @Override
    public void b() {
        // Ends playback through finishVideo directly, bypassing the skip-mode check that skipVideo
        // applies.
        finishVideo();
    }

    @Override
    public void b(boolean z) {
        // Routes the mute change through setMuted so the toggle's selected state stays in step
        // with the player.
        setMuted(z);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // Hides the mute toggle; the null check covers a call before initView has assigned it.
        ImageView imageView = this.adTracker;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(int i, int i2) {
        // Excluded ads store no progress and show no countdown, consistent with
        // isSkipButtonVisible returning false for them.
        if (AdCoreHolder.isExcluded(this.currentPayType)) {
            return;
        }

        long currentTime = (long) i;
        this.FADE_DURATION_MS = currentTime;
        this.AUTO_DISMISS_DELAY_MS = (long) i2;

        // Remaining whole seconds of the video
        long div = Math.round((double) Math.round(Math.max(i2 - i, 0) / 1000.0));
        // Example: i=3200, i2=15000 gives max(11800, 0)/1000.0 = 11.8, which rounds to 12; a
        // position past the duration gives 0, never a negative count.
        String string = String.valueOf(div);

        // A suffix is appended to the seconds only while skipping is allowed; otherwise the bare
        // number shows.
        String skipText = isSkipButtonVisible() ? string + HexDecryptUtils.decrypt(new byte[]{}, 231) : string;

        this.adLoader.setText(skipText);
    }

    @Override
    public void onVideoStart() {
        // Resetting keeps a skip check made before the first progress callback from using the
        // previous run's position.
        this.FADE_DURATION_MS = 0;
        InterstitialVideoView.d_2 d2Var = this.adContainer;
        if (d2Var != null) {
            d2Var.onVideoStart();
        }
    }

    @Override
    public void onVideoEnd() {
        // A natural end goes through skipVideo so the ad's skip mode decides between a full finish
        // and only hiding the video.
        skipVideo();
    }

    @Override
    public void onVideoPause() {
        InterstitialVideoView.d_2 d2Var = this.adContainer;
        if (d2Var != null) {
            d2Var.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        InterstitialVideoView.d_2 d2Var = this.adContainer;
        if (d2Var != null) {
            d2Var.onVideoResume();
        }
    }

    /**
     * Order matters: the container hears the end first, then the player is stopped and released (k
     * then p), and for ads with rewardAutoSkip the container's a(View) receives null, the same
     * callback clicks use.
     */
    public final void finishVideo() {
        InterstitialVideoView.d_2 d2Var = this.adContainer;
        if (d2Var != null) {
            d2Var.onVideoEnd();
        }
        releaseVideo();
        if (this.currentPayType.rewardAutoSkip()) {
            InterstitialVideoView.d_2 d2Var2 = this.adContainer;
            if (d2Var2 != null) {
                d2Var2.a(null);
            }
        }
    }

    public void setMuted(boolean z) {
        // Selected is the inverse of muted, so the toggle appears selected while sound is on.
        this.adInfo.setMute(z);
        this.adTracker.setSelected(!z);
    }

    public void setAdContainer(InterstitialVideoView.d_2 d2Var) {
        // Safe to call before or after initView because every handler reads this field at the
        // moment it fires.
        this.adContainer = d2Var;
    }

    public void initView(ViewGroup viewGroup) {
        // The guard makes initView run once; a later call with another parent keeps the first
        // layout.
        if (this.adLayout == null) {
            this.adLayout = AssetDownloader.inflate(
                    this.container,
                    AdBannerView.getLayoutId(this.currentPayType.getTemplateType()),
                    viewGroup
            );

            this.dismissRunnable = (ViewGroup) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 126)),
                    ClickAreaType.TYPE_OTHER
            );

            this.adLoader = (TextView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x50)),
                    ClickAreaType.TYPE_COUNTDOWN
            );

            this.adTracker = (ImageView) AssetDownloader.findImageView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x85))
            );

            this.adListener = (TextView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x82)),
                    ClickAreaType.TYPE_BRAND
            );

            this.certificationCallback = (TextView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x8E)),
                    ClickAreaType.TYPE_SUMMARY
            );

            this.exitGameCallback = (TextView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0xd8)),
                    ClickAreaType.TYPE_ADMARK
            );

            this.countdownSeconds = (TextView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0xFA)),
                    ClickAreaType.TYPE_BUTTON
            );

            this.downloadFile = (ImageView) AssetDownloader.findClickView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x96)),
                    ClickAreaType.TYPE_ICON
            );

            this.contentView = (ImageView) AssetDownloader.findImageView(
                    this.adLayout,
                    ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 0x8d))
            );

            // Toggles the mute state of the video
            this.adTracker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the video view's f field as the current mute state and flips it.
                    PlaceholderStub.this.setMuted(!PlaceholderStub.this.adInfo.f);
                }
            });

            // Skips the video when allowed, otherwise counts as an ad click
            this.adLoader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Decided at click time from the stored position and duration, so the same
                    // view acts as an ad click early on and as a skip control later.
                    if (PlaceholderStub.this.isSkipButtonVisible()) {
                        PlaceholderStub.this.skipVideo();
                        PlaceholderStub.this.bitmap.trackEvent(
                                AdEvent.SKIP,
                                PlaceholderStub.this.currentPayType
                        );
                    } else if (PlaceholderStub.this.adContainer != null) {
                        PlaceholderStub.this.adContainer.a(view);
                    }
                }
            });

            this.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops the video with k, hides it and calls the container's a(), like
                    // skipVideo's mode-zero path but without tracking a skip.
                    PlaceholderStub.this.adInfo.k();
                    PlaceholderStub.this.adInfo.setVisibility(View.GONE);
                    if (PlaceholderStub.this.adContainer != null) {
                        PlaceholderStub.this.adContainer.a();
                    }
                }
            });

            // Registered only after every view is assigned, so callbacks such as e and b(boolean)
            // find non-null views.
            this.adInfo.setOnVideoAdListener(this);

            // Each of these six views gets its own listener instance that forwards the clicked
            // view; a null view is skipped by setClickListener.
            setClickListener(this.dismissRunnable, createClickListener());
            setClickListener(this.adListener, createClickListener());
            setClickListener(this.certificationCallback, createClickListener());
            setClickListener(this.exitGameCallback, createClickListener());
            setClickListener(this.countdownSeconds, createClickListener());
            setClickListener(this.downloadFile, createClickListener());
        }
    }

    public final boolean isSkipButtonVisible() {
        boolean isExcluded = AdCoreHolder.isExcluded(this.currentPayType);
        if (isExcluded) {
            return false;
        }

        boolean z = false;
        BaseAdInfo baseAdInfo = this.currentPayType;
        if (baseAdInfo != null) {
            long j = this.FADE_DURATION_MS;
            // Passes position, duration, 5 and whether the position exceeds 5000 ms; at 6000 ms
            // the flag is true, at 4000 ms false.
            return baseAdInfo.isShowSkipButton(
                    j,
                    this.AUTO_DISMISS_DELAY_MS,
                    5,
                    j > 5000
            );
        }

        return z;
    }

    public final void releaseVideo() {
        // Excluded ads leave the player running and unreleased.
        if (this.adInfo == null || AdCoreHolder.isExcluded(this.currentPayType)) {
            return;
        }
        this.adInfo.k();
        this.adInfo.p();
    }

    @Override
    public void a() {
    }

    public final void setClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void bindAdInfo(BaseAdInfo baseAdInfo) {
        // Needs initView first, since these views are assigned there; the button is styled after
        // its text is set.
        this.adListener.setText(baseAdInfo.getBrand());
        this.certificationCallback.setText(baseAdInfo.getSummary());
        this.countdownSeconds.setText(baseAdInfo.getButtonName());
        this.exitGameCallback.setText(baseAdInfo.getAdMark());
        AssetDownloader.styleButton(this.countdownSeconds);

        String iconLocalPath = baseAdInfo.getIconLocalPath();
        // With an empty or null icon path the icon view keeps whatever image it already had.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            // Decodes the file with options from AdEvent2, then BitmapUtil processes it against 30
            // dp converted to pixels for this context.
            Bitmap bmp = BitmapUtil.a(
                    BitmapFactory.decodeFile(iconLocalPath, AdEvent2.createOptions()),
                    AdEvent2.dpToPx(this.container, 30),
                    BitmapUtil.HalfType.ALL
            );

            this.downloadFile.setImageBitmap(bmp);
        }
    }

    public final View.OnClickListener createClickListener() {
        // A fresh listener per call; passing the clicked view lets the container tell which area
        // was tapped.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PlaceholderStub.this.adContainer != null) {
                    PlaceholderStub.this.adContainer.a(view);
                }
            }
        };
    }

    public final void skipVideo() {
        // With 5 as the second argument, any nonzero skip mode or an excluded ad finishes fully;
        // mode 0 only stops and hides the video and notifies the container's a(), leaving the
        // player unreleased.
        int skipMode = BaseAdInfo.getSkipMode(this.currentPayType, 5);
        if (skipMode != 0 || AdCoreHolder.isExcluded(this.currentPayType)) {
            finishVideo();
            return;
        }

        a_2 videoView = this.adInfo;
        if (videoView != null) {
            videoView.k();
            this.adInfo.setVisibility(View.GONE);
        }

        InterstitialVideoView.d_2 d2Var = this.adContainer;
        if (d2Var != null) {
            d2Var.a();
        }
    }
}
