/*
 * Builds a full-screen ad view. It inflates one of two layouts based on the configured
 * orientation, binds the title, description, media, logo and call-to-action views through a
 * ViewBinder, and fills in the host app's own name, version and icon. buildView must run first: it
 * sets rootView, contentView, ratioContainer and logoLayout, and creates an unstarted four-second
 * CountDownTimer. bindAd then starts that timer, which writes the remaining seconds into
 * contentView and calls destroy when it ends. setImageViewParams or setMediaViewParams places the
 * creative inside ratioContainer and pins logoLayout to its bottom-right corner.
 */
package adsdk.core.internal.view.fullscreen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;
import com.iokife.RippleLoadingView;

import adsdk.core.common.common.view.AdConfig;
import adsdk.core.common.internal.image.ImageLoader;
import adsdk.core.common.internal.log.AdLog;
import ad.sdk.mediation.base.AdHolder;
import adsdk.core.internal.common.AdInfo;
import app.ad.stats.view.AdMaterial;
import adsdk.core.internal.view.binder.ViewBinder;
import adsdk.core.internal.view.view.AdBaseView;

public class PayManager extends AdBaseView {

    /**
     * Close view. Tapping it destroys the ad, and each countdown tick writes the remaining seconds
     * into it.
     */
    public TextView contentView;
    /**
     * Created but not started in buildView, started in bindAd and cancelled in destroy. It stays
     * null if destroy or bindAd runs before buildView.
     */
    public CountDownTimer countDownTimer;
    public RatioFrameLayout ratioContainer;
    public ViewGroup rootView;
    /**
     * Created in buildView and given a parent by whichever placement method runs. A view can have
     * only one parent, so only one of the two placement methods may add it, and only once.
     */
    public LinearLayout logoLayout;

    public PayManager(Context context, AdMaterial rewardedVideoAd) {
        super(context, rewardedVideoAd);
    }

    /**
     * Gives the whole view an empty click listener, which makes it clickable. Taps that miss every
     * child view are consumed here instead of reaching views behind the full-screen ad.
     */
    private void setListener(RippleLoadingView buttonViewText) {
        // Swallow clicks on the ad background
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                destroy();
            }
        });
        // The download listener goes on the inner button of the RippleLoadingView, whose id
        // buildView reassigned to the call-to-action id.
        setDownloadListener(buttonViewText.getButtonView());
    }

    // Accessors used by the anonymous callbacks
    public static AdHolder getAdHolder(PayManager view) {
        // Lets the image callback in addCoverImage skip its work when adTracker is null.
        return view.adTracker;
    }

    public static TextView getContentView(PayManager view) {
        return view.contentView;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A null bitmap is reported through the callback when a callback id is set (not -1),
        // otherwise as a RENDER_FAIL report. Nothing is added to the container, so the logo is not
        // placed either.
        if (bitmap == null) {
            AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 29));
            if (adTracker.getCallbackId() != -1) {
                adTracker.notifyFailure(HexDecryptUtils.decrypt(new byte[]{}, 52), "");
            } else {
                AdHolder.sendReport(adTracker.createReport(Base64DecryptUtils.decrypt(new byte[]{}, 220)),
                        AdHolder.ReportType.RENDER_FAIL,
                        adTracker.getReportExtra());
            }
            imageLoaded = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.fze);

        int imageViewW = bitmap.getWidth();
        int imageViewH = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Bitmaps under 150 px on either side keep their natural pixel size, centered, instead of
        // filling the container; a 120x300 bitmap gets 120x300 params.
        if (imageViewW < 150 || imageViewH < 150) {
            layoutParams.width = imageViewW;
            layoutParams.height = imageViewH;
        }
        // Only landscape bitmaps change the ratio; a 1200x628 bitmap gives 1200 / 628 ≈ 1.91.
        // Square or portrait bitmaps keep the container's existing ratio.
        if (imageViewW > imageViewH) {
            ratioContainer.setRatio(imageViewW * 1.0f / imageViewH);
        }
        ratioContainer.addView(imageView, layoutParams);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the image, so the FrameLayout draws the logo on top of it.
        ratioContainer.addView(logoLayout, layoutParams2);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Media always gets a fixed 4:3 ratio; the logged float 1.3333334 is that same value.
        ratioContainer.setRatio(4.0f / 3.0f);
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 191) + 1.3333334F);
        // Passing no bitmap makes addCoverImage load the cover from the ad's image URL. The cover
        // and overlay are added before mediaView, so the media draws above them.
        addCoverImage(ratioContainer, null);

        ratioContainer.addView(mediaView, layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ratioContainer.addView(logoLayout, layoutParams2);
        setGGLogo(logoLayout);
    }

    @Override
    public void destroy() {
        // The timer is cancelled before teardown so no later tick writes into views that are being
        // destroyed. The null check covers destroy running before buildView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.destroy();
    }

    @Override
    public void buildView() {

        // Orientation 0 selects the wtc layout and any other value selects mr. The same value sets
        // ratioContainer's screen orientation further down.
        int mim = AdConfig.getInstance().getOrientation();
        if (mim == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.wtc, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.mr, null);
        }
        TextView countdownMessage = rootView.findViewById(R.id.l40);
        contentView = rootView.findViewById(R.id.ixo);
        ratioContainer = rootView.findViewById(R.id.xdw);
        TextView message = rootView.findViewById(R.id.mnq);
        RippleLoadingView buttonViewText = rootView.findViewById(R.id.d_6);
        // The inner button's id is reassigned so the binder's call-to-action id points at the real
        // button, not the ripple wrapper.
        buttonViewText.getButtonView().setId(R.id.vaz);
        logoLayout = new LinearLayout(getContext());
        // 0 is LinearLayout.HORIZONTAL.
        logoLayout.setOrientation(0);
        logoLayout.setId(R.id.me5);
        ViewBinder activityHost = new ViewBinder(rootView);
        activityHost.setCallToActionId(R.id.vaz);
        activityHost.setTitleId(R.id.l40);
        activityHost.setDescriptionId(R.id.mnq);
        activityHost.setMediaId(R.id.xdw);
        activityHost.setLogoId(R.id.me5);
        // Stored in the inherited activityHost field, mapping each layout id to its ad role.
        this.activityHost = activityHost;

        if (mim == 0) {
            ratioContainer.setScreenOrientation(0);
        } else {
            ratioContainer.setScreenOrientation(1);
        }

        // Closes the ad after four seconds, showing the remaining time on the close view
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long t) {
                // Integer division: t = 3950 gives ts = 3 and the label shows 4, while t = 950
                // gives 0 and shows 1. A tick at 4000 ms or more is skipped, so the label never
                // reads 5.
                long ts = t / 1000;
                if (getContentView(PayManager.this) != null && ts < 4) {
                    getContentView(PayManager.this).setVisibility(VISIBLE);
                    getContentView(PayManager.this).setText(HexDecryptUtils.decrypt(new byte[]{}, 3) + (ts + 1) + HexDecryptUtils.decrypt(new byte[]{}, 170));
                }
            }

            @Override
            public void onFinish() {
                destroy();
            }
        };
        View content = rootView.findViewById(R.id.n0);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(0, 0, 0, 0);
        // This cast requires the n0 view's parent to be a FrameLayout in both layouts, or it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        content.setLayoutParams(layoutParams);
        // Registered as clickable before the material check, so it is clickable even when no
        // material exists.
        clickViews.add(content);

        // Without material, buildView stops here: rootView is never added to this view and no
        // listeners are set. The timer still exists and bindAd still starts it.
        if (material == null) {
            return;
        }

        if (buttonViewText != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            buttonViewText.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 216)));
            buttonViewText.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 82)));
        }

        String countdownDES;
        if (!TextUtils.isEmpty(material.getCertificationCallback())) {
            countdownDES = material.getCertificationCallback();
        } else {
            countdownDES = "";
        }
        String countdownSeconds;
        if (!TextUtils.isEmpty(material.getCountdownSeconds())) {
            countdownSeconds = material.getCountdownSeconds();
        } else {
            // Because this fallback fills countdownSeconds when the material gives none,
            // countdownSeconds is normally non-empty.
            countdownSeconds = HexDecryptUtils.decrypt(new byte[]{}, 67);
        }
        String exitGameCallback;
        if (!TextUtils.isEmpty(material.getExitGameCallback())) {
            exitGameCallback = material.getExitGameCallback();
        } else {
            exitGameCallback = Base64DecryptUtils.decrypt(new byte[]{}, 8);
        }

        if (countdownMessage != null && !TextUtils.isEmpty(countdownSeconds)) {
            countdownMessage.setText(countdownSeconds);
        }

        // The message shows countdownDES, or countdownSeconds when that is empty. If the
        // certification text is empty and countdownSeconds is "X", both the title and the message
        // read "X".
        if (!TextUtils.isEmpty(countdownDES) || !TextUtils.isEmpty(countdownSeconds)) {
            if (TextUtils.isEmpty(countdownDES)) {
                countdownDES = countdownSeconds;
            }
            message.setVisibility(VISIBLE);
            message.setText(countdownDES);
        }

        clickViews.add(ratioContainer);
        // Unlike the colour step above, this and the next line use buttonViewText without a null
        // check.
        clickViews.add(buttonViewText);
        buttonViewText.getButtonView().setText(exitGameCallback);
        // Must run after inflation, since it looks up its views in rootView.
        fillAppInfo();
        setListener(buttonViewText);
        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 109));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The inflated tree is attached last, after every child is configured.
        addView(rootView, layoutParams1);

    }

    @Override
    public void bindAd(AdInfo ad, String option) {
        super.bindAd(ad, option);
        if (countDownTimer != null) {
            // Starts the countdown only after the base class binds the ad, so the close timer
            // begins when the ad is shown, not when it is built.
            countDownTimer.start();
        }
    }

    @Override
    public boolean applyFullScreen() {
        FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fLayoutParams.gravity = Gravity.CENTER;
        setLayoutParams(fLayoutParams);
        return true;
    }

    @Override
    public String getTitle() {
        return HexDecryptUtils.decrypt(new byte[]{}, 203);
    }

    /**
     * A given bitmap is shown right away under the z0f overlay. Without one, the same two views
     * are added and the cover is filled later from the image URL. An empty URL adds nothing.
     */
    public final void addCoverImage(RatioFrameLayout container, Bitmap imageBitmap) {
        if (imageBitmap != null) {
            container.addView(createCoverView(getContext(), imageBitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView blurImg = new ImageView(getContext());
            blurImg.setScaleType(ImageView.ScaleType.FIT_XY);
            blurImg.setImageResource(R.drawable.z0f);
            container.addView(blurImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                // Captured by the callback so the loaded bitmap lands in the cover already placed
                // under the overlay.
                final ImageView imageView = createCoverView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView blurImg = new ImageView(getContext());
                blurImg.setScaleType(ImageView.ScaleType.FIT_XY);
                blurImg.setImageResource(R.drawable.z0f);
                container.addView(blurImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageLoader.Callback() {
                    @Override
                    public void onFailure(String imageUri, String failReason) {
                        AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 169) + failReason);
                    }

                    @Override
                    public void onImageLoaded(String imageUri, Bitmap loadedImage) {
                        // When adTracker is null the bitmap is dropped and an error is logged.
                        if (getAdHolder(PayManager.this) == null) {
                            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 247));
                            return;
                        }
                        if (loadedImage == null) {
                            AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 10));
                            return;
                        }
                        AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 165));
                        imageView.setImageBitmap(loadedImage);
                    }
                });
            }

        }
        AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 72));

    }


    /**
     * Reads the host app's own package, so the lookup normally succeeds. The checked exception
     * still has to be caught, and on failure the three views keep their layout defaults.
     */
    public final void fillAppInfo() {
        TextView textViewName = rootView.findViewById(R.id.mbz);
        TextView textViewVersion = rootView.findViewById(R.id.t72);
        ImageView imageView = rootView.findViewById(R.id.a2q);
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            textViewName.setText(info.applicationInfo.loadLabel(packageManager));
            textViewVersion.setText(info.versionName);
            imageView.setImageDrawable(info.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
