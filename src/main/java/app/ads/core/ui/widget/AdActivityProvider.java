/*
 * Builds and sizes an ad view inside the AdBaseView framework. initViews builds one of two view
 * trees. It picks either a bare white FrameLayout holding a RatioFrameLayout or an inflated layout
 * with close icons and a framed container, then wraps the root in an AdMaterial and registers
 * clickable views. layoutAd reads size and position values from adTracker and adjusts layout
 * params by placement, ad id, channel and orientation, writing the final geometry back to the
 * tracker. setImageViewParams and setMediaViewParams add the creative into the RatioFrameLayout,
 * so initViews must run before them and before layoutAd.
 */
package app.ads.core.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import app.ads.core.ui.AdMaterialHolder.AdMaterial;
import app.ads.core.ui.ui.AdBaseView;
import app.ads.core.util.MainHandler;
import app.ads.core.widget.MediaViewHelper;
import app.ads.util.core.common.AdSdkInitializer;
import app.ads.util.core.common.Logger2;
import app.ads.util.core.common.SdkConfigProvider;
import app.ads.util.core.display.DensityUtils;
import app.ads.util.core.display.ScreenUtils;
import ad.sdk.mediation.base.AdContainerProvider;
import app.ads.util.util.ui.AdStyleConfig;

public class AdActivityProvider extends AdBaseView {
    public RelativeLayout channelKey;
    public ImageView certificationCallback;
    public RatioFrameLayout getMoreGameCallback;
    public ImageView FADE_DURATION_MS;
    public ImageView AUTO_DISMISS_DELAY_MS;
    public ImageView adContainer;
    public ImageView bitmap;
    public ViewGroup dismissRunnable;
    /**
     * Holds the placement read in initViews; layoutAd may overwrite it in its fallback branch, and
     * onClick compares against whatever value it last held.
     */
    public String contextInitialized;
    /**
     * Used as the log tag for most Logger2 calls in this class.
     */
    public String contentView = Base64DecryptUtils.decrypt(new byte[]{}, 177);

    public AdActivityProvider(@NonNull Context context, app.ad.stats.view.AdMaterial decoratorFactory) {
        super(context, decoratorFactory);
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams params;
        AdMaterial container;

        // Read first because it decides which view tree is built below.
        contextInitialized = adTracker.getPlacement();
        // For this placement only the white root and RatioFrameLayout are created; channelKey and
        // the close icons stay null, and bindClickListeners skips null views.
        if (TextUtils.equals(contextInitialized, Base64DecryptUtils.decrypt(new byte[] {}, 155))) {
            dismissRunnable = new FrameLayout(getContext());
            dismissRunnable.setBackgroundColor(Color.WHITE);
            getMoreGameCallback = new RatioFrameLayout(getContext());
            dismissRunnable.addView(getMoreGameCallback);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated without a parent, so the root has no layout params until addView at the end
            // of this method attaches it with FrameLayout params; layoutAd later casts the root's
            // params to FrameLayout.LayoutParams and relies on this.
            dismissRunnable = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.kz_, null);
            channelKey = dismissRunnable.findViewById(R.id.n0);
            getMoreGameCallback = dismissRunnable.findViewById(R.id.xdw);
            FADE_DURATION_MS = dismissRunnable.findViewById(R.id.ixo);
            AUTO_DISMISS_DELAY_MS = dismissRunnable.findViewById(R.id.jj0);
            adContainer = dismissRunnable.findViewById(R.id.ofg);
            bitmap = dismissRunnable.findViewById(R.id.k_6);
            certificationCallback = dismissRunnable.findViewById(R.id.b71);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The root is wrapped and stored as adMaterial; the findViewById result here is not kept.
        container = new AdMaterial(dismissRunnable);
        container.findViewById(R.id.xdw);
        adMaterial = container;
        // Must follow the lookups above so that listeners attach to the views just found.
        bindClickListeners();
        exitGameCallback.add(channelKey);
        exitGameCallback.add(getMoreGameCallback);
        params.gravity = Gravity.CENTER;
        addView(dismissRunnable, params);
    }

    @Override
    public boolean layoutAd() {
        AdSdkInitializer util = SdkConfigProvider.getConfig(MainHandler.getInstance().getApplication());
        // Integer.parseInt sits outside the try below, so a missing or non-numeric config value
        // throws out of layoutAd instead of returning false.
        int width = Integer.parseInt(adTracker.getConfig(Base64DecryptUtils.decrypt(new byte[] {}, 227)));
        int height = Integer.parseInt(adTracker.getConfig(Base64DecryptUtils.decrypt(new byte[] {}, 142)));
        int contentRight = Integer.parseInt(adTracker.getConfig(Base64DecryptUtils.decrypt(new byte[] {}, 3)));
        int contentTop = Integer.parseInt(adTracker.getConfig(HexDecryptUtils.decrypt(new byte[] {}, 24)));
        FrameLayout.LayoutParams params;
        // Two placement keys get wrap-content params; every other key gets full-width,
        // wrap-content params.
        if (adTracker.getPlacementKey().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 67)) || adTracker.getPlacementKey().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 75))) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Logger2.i(contentView, Base64DecryptUtils.decrypt(new byte[] {}, 120) + adTracker.getAdType());
        try {
            // Lower-cased, and empty when no id is set, so the equality checks below do not depend
            // on case and never compare against null.
            String adPosId = TextUtils.isEmpty(adTracker.getAdId()) ? "" : adTracker.getAdId().toLowerCase();
            if (contextInitialized.equals(HexDecryptUtils.decrypt(new byte[] {}, 228))) {
                int padding = DensityUtils.dp(getContext(), 10f);
                Logger2.i(Base64DecryptUtils.decrypt(new byte[] {}, 170), Base64DecryptUtils.decrypt(new byte[] {}, 1) + adTracker.getPlacementKey());
                if (adTracker.getPlacementKey().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 117)) || adTracker.getPlacementKey().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 240))) {
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER;
                } else {
                    // Keys other than the two centred ones get a parsed background colour and a
                    // full-height ad.
                    setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 45)));
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                if (TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 72))) {
                    // This ad id makes the framed container a square as wide as the screen.
                    ViewGroup.LayoutParams landscapeParams = channelKey.getLayoutParams();
                    landscapeParams.height = landscapeParams.width = util.getScreenWidth();
                    channelKey.setLayoutParams(landscapeParams);
                }
                String channel = adTracker.getChannel();
                int orientation = AdContainerProvider.getInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 226)) && channel.contains(HexDecryptUtils.decrypt(new byte[] {}, 79))
                        && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams carouselLandScapedParams = channelKey.getLayoutParams();
                    // Three quarters of the screen width with a 4:3 box; for a 1080 wide screen
                    // this gives width 810 and height 2430 / 4 = 607 after integer division.
                    carouselLandScapedParams.width = util.getScreenWidth() * 3 / 4;
                    carouselLandScapedParams.height = carouselLandScapedParams.width * 3 / 4;
                    channelKey.setLayoutParams(carouselLandScapedParams);
                }
                if (TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 117)) || TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 161))
                        || TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 156))) {
                    channelKey.setPadding(padding, padding, padding, padding);
                    channelKey.setBackgroundResource(R.drawable.p8w);
                    // Style 0 shows one close icon; any other style shows a separate view together
                    // with FADE_DURATION_MS.
                    if (AdStyleConfig.getInstance().getAdStyle() == 0) {
                        AUTO_DISMISS_DELAY_MS.setVisibility(VISIBLE);
                    } else {
                        dismissRunnable.findViewById(R.id.ya6).setVisibility(VISIBLE);
                        FADE_DURATION_MS.setVisibility(VISIBLE);
                    }
                }

                if (TextUtils.equals(adPosId, Base64DecryptUtils.decrypt(new byte[] {}, 152))) {
                    // A positive value shows the close views and is clamped into 10..20 before
                    // being used as the close icon size in dp: 5 becomes 10, 15 stays 15 and 30
                    // becomes 20. Zero or negative leaves them hidden.
                    int dismissTime = adTracker.getIntValue(Base64DecryptUtils.decrypt(new byte[] {}, 221));
                    Logger2.log(contentView, HexDecryptUtils.decrypt(new byte[] {}, 55) + dismissTime);
                    if (dismissTime > 0) {
                        adContainer.setVisibility(VISIBLE);
                        bitmap.setVisibility(VISIBLE);
                        certificationCallback.setVisibility(VISIBLE);
                        if (dismissTime < 10) {
                            dismissTime = 10;
                        }
                        if (dismissTime >= 20) {
                            dismissTime = 20;
                        }
                        setMiColseClick(dismissTime);
                    }
                }
            } else if (contextInitialized.equals(Base64DecryptUtils.decrypt(new byte[] {}, 172))) {
                // Replaces the params chosen before the try, so that earlier width choice does not
                // apply to this placement.
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
            } else {
                // This branch stores a fixed value in contextInitialized, which is what onClick
                // later compares.
                contextInitialized = HexDecryptUtils.decrypt(new byte[] {}, 167);
                // If the box runs past the bottom, the width shrinks to the space left and the
                // left margin recentres it. For example, with a screen 1920 high and 1080 wide,
                // top 1500 and height 600: 2100 exceeds 1920, so width = 420 and left = (1080 -
                // 420) / 2 = 330. Height is not changed.
                if (contentTop + height > util.getScreenHeight()) {
                    width = util.getScreenHeight() - contentTop;
                    contentRight = (util.getScreenWidth() - width) / 2;
                } else if (contentTop > util.getScreenHeight()) {
                    adTracker.reportError(Base64DecryptUtils.decrypt(new byte[] {}, 200), HexDecryptUtils.decrypt(new byte[] {}, 115), "", "");
                    return false;
                }
                // For this ad id, anything narrower than 240dp becomes a 240dp square.
                if (TextUtils.equals(adPosId, HexDecryptUtils.decrypt(new byte[] {}, 66)) && width < DensityUtils.dp(AdContainerProvider.getInstance().getPayType(), 240f)) {
                    height = DensityUtils.dp(AdContainerProvider.getInstance().getPayType(), 240f);
                    width = height;
                }
                params.width = width;
                params.height = height;
                params.topMargin = contentTop;
                params.leftMargin = contentRight;
                // Height becomes 90% of width and is copied onto the root view as well; width 800
                // gives height 720.
                if (TextUtils.equals(adPosId, HexDecryptUtils.decrypt(new byte[] {}, 175))) {
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) dismissRunnable.getLayoutParams();
                    params.height = (int) (width * 0.9);
                    params1.height = params.height;

                    dismissRunnable.setLayoutParams(params1);
                }
                // The final geometry is written back so later readers of the tracker see the
                // adjusted values.
                adTracker.setConfig(Base64DecryptUtils.decrypt(new byte[] {}, 54), width + "");
                adTracker.setConfig(HexDecryptUtils.decrypt(new byte[] {}, 116), height + "");
                adTracker.setConfig(HexDecryptUtils.decrypt(new byte[] {}, 196), contentRight + "");
                adTracker.setConfig(Base64DecryptUtils.decrypt(new byte[] {}, 142), contentTop + "");
                if (TextUtils.equals(adPosId, HexDecryptUtils.decrypt(new byte[] {}, 224))
                        || TextUtils.equals(adPosId, HexDecryptUtils.decrypt(new byte[] {}, 18))) {
                    int paddingSize = DensityUtils.dp(getContext(), 5f);

                    channelKey.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                    channelKey.setBackgroundResource(R.drawable.p8w);
                    AUTO_DISMISS_DELAY_MS.setVisibility(VISIBLE);
                }

                ViewGroup.LayoutParams landscapeParams = getMoreGameCallback.getLayoutParams();
                // Both branches give the container full width; only when ScreenUtils.dp returns
                // false is the ratio set to 1 and the orientation to 0.
                if (!ScreenUtils.dp(AdContainerProvider.getInstance().getActivity())) {
                    landscapeParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    getMoreGameCallback.setRatio(1f);
                    getMoreGameCallback.setScreenOrientation(0);
                } else {
                    landscapeParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                getMoreGameCallback.setLayoutParams(landscapeParams);
            }
            // Applies whichever params the branch above left in place.
            setLayoutParams(params);
 
        } catch (Exception e) {
            // Any exception inside the try is reported, logged with the ad type and turns into a
            // false result.
            adTracker.reportError(HexDecryptUtils.decrypt(new byte[] {}, 216), Base64DecryptUtils.decrypt(new byte[] {}, 118), "", "");
            Logger2.e(contentView, Base64DecryptUtils.decrypt(new byte[] {}, 109) + adTracker.getAdType() + Base64DecryptUtils.decrypt(new byte[] {}, 164), e);
            return false;
        }
        return true;
    }

    @Override
    public void onClick() {
        // When both the lower-cased ad id and the current contextInitialized match fixed values, a
        // click enlarges the close icon to 20dp. Because 20 is above 10, its margins are left as
        // they are.
        if (TextUtils.equals(!TextUtils.isEmpty(adTracker.getAdId()) ? adTracker.getAdId().toLowerCase() : "",
                HexDecryptUtils.decrypt(new byte[] {}, 229))
                && HexDecryptUtils.decrypt(new byte[] {}, 145).equals(contextInitialized)) {
            Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[] {}, 171));
            setMiColseClick(20f);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The bitmap fills the container width, keeps its aspect with FIT_CENTER and is centred.
        ImageView guideBtn = new ImageView(getContext());
        guideBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        guideBtn.setImageBitmap(bitmap);
        FrameLayout.LayoutParams chLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        chLayoutParams.gravity = Gravity.CENTER;
        getMoreGameCallback.addView(guideBtn, chLayoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams chLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        chLayoutParams.gravity = Gravity.CENTER;
        // The media view keeps its own size and is centred; MediaViewHelper is then given the view
        // after it is attached.
        getMoreGameCallback.addView(view, chLayoutParams);
        MediaViewHelper.primaryHost(view);

    }

    /**
     * Each listener is attached only when its view exists, which matters because the white-root
     * branch of initViews finds none of these views.
     */
    public final void bindClickListeners() {
        if (FADE_DURATION_MS != null) {
            FADE_DURATION_MS.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdActivityProvider.this.closeAd();
                }
            });
        }

        if (AUTO_DISMISS_DELAY_MS != null) {
            AUTO_DISMISS_DELAY_MS.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdActivityProvider.this.closeAd();
                }
            });
        }
        if (adContainer != null) {
            // Returning true consumes every touch on this view after logging it, so it never
            // reaches views underneath.
            adContainer.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[] {}, 43));
                    return true;
                }
            });
        }
        if (certificationCallback != null) {
            // Logs first, then closes the ad like the other close icons.
            certificationCallback.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[] {}, 232));
                    AdActivityProvider.this.closeAd();
                }
            });
        }
        // Swallow clicks on the ad background
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public String getAdChannel() {
        // Returns the tracker's placement directly, not contextInitialized, which layoutAd may
        // have replaced.
        return adTracker.getPlacement();
    }

    /**
     * Sizes the close icon to scale dp square. At 10 or below it also swaps in new RelativeLayout
     * params copied from the current ones, with 22 pixel top and left margins; those margins are
     * raw pixels, not dp.
     */
    private void setMiColseClick(float scale) {
        if (scale <= 10f) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(certificationCallback.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            certificationCallback.setLayoutParams(layoutParams);
        }
        certificationCallback.getLayoutParams().width = DensityUtils.dp(AdContainerProvider.getInstance().getApplication(), scale);
        certificationCallback.getLayoutParams().height = DensityUtils.dp(AdContainerProvider.getInstance().getApplication(), scale);
        // Needed because width and height are changed on the existing params object rather than
        // set through setLayoutParams.
        certificationCallback.requestLayout();
    }
}
