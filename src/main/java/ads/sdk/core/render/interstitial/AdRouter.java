/*
 * Builds a full-screen interstitial ad view. initViews inflates one of two layouts, chosen by the
 * tracker's platform type, fills the title, detail and button text from the ad material, and
 * registers the views with the base class. setImageViewParams or setMediaViewParams then stacks a
 * background, the ad content and a bottom-right ad-label row inside the ratio container. onBind
 * reveals the view that releases the ad, either at once or after a delay, and starts an endless
 * pulse on the button layout. The other methods use fields that initViews assigns, so it has to
 * run first.
 */
package ads.sdk.core.render.interstitial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import ads.sdk.common.core.image.ImageLoader.ImageCallback;
import ads.sdk.common.core.log.Logger2;
import ads.sdk.core.common.ActivityHost;
import ads.sdk.core.common.AdTracker;
import ads.sdk.core.render.AdCallbacks.ActivityBridge;
import app.ad.stats.view.AdMaterial;
import ads.sdk.core.render.WidgetReader;
import ads.sdk.core.render.render.AdBaseView;

/**
 * 插页广告视图实现，支持图片和媒体广告样式。
 * Provides interstitial ad view implementation, supporting both image and media ad styles.
 */
public class AdRouter extends AdBaseView {

    /**
     * Hidden at the end of initViews and shown in onBind. Clicking it calls release.
     */
    public ImageView contentView;
  /**
   * Holds either the RGB_565 copy made in setImageViewParams or the background loaded from a URL.
   * release recycles it and sets it to null.
   */
  public Bitmap bitmap;
  public RatioFrameLayout container;
    public TextView titleView;
    public TextView detailView;
    public TextView buttonText;
    /**
     * Layout resource id that inflateLayout picks: lab for platform 16 and for any unknown
     * platform, gve for 17.
     */
    public int contextInitialized;
    /**
     * Platform type after inflateLayout has forced it to 16 or 17. formatTitle reads it.
     */
    public int getMoreGameCallback;
    /**
     * Row for the ad label. initViews creates it, but it is only attached to the container by
     * setImageViewParams or setMediaViewParams.
     */
    public LinearLayout channelKey;
    /**
     * View with id n0, looked up after inflation. It roots the widget mapping, the layout listener
     * and the lookup of the animated button layout.
     */
    public View dismissRunnable;

    public AdRouter(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        super(context, adMaterial);
    }

    /**
   * 设置控件监听
   * Sets up widget listeners
   */
  private void setViewListener(TextView buttonText){
    // Setting any click listener makes this view clickable, so taps that reach it are consumed and
    // nothing happens.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    adMaterial.setActivityBridge(new ActivityBridge() {});
    //调整layout的宽高限制
    dismissRunnable.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // On each layout pass this compares the logo view z7m with the n0 view. If the logo is
        // narrower or shorter, the logo gets the n0 size. For example, n0 at 600x400 and logo at
        // 300x400 gives the logo 600x400. Once the logo is at least as large in both dimensions,
        // the listener removes itself. The cast assumes n0 sits inside a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getDetailView(AdRouter.this).getLayoutParams();
        int width = getDetailView(AdRouter.this).getWidth();
        int height = getDetailView(AdRouter.this).getHeight();
        View logoView = getDetailView(AdRouter.this).findViewById(R.id.z7m);
        int logoWidth = logoView.getWidth();
        int logoHeight = logoView.getHeight();
        //大套小
        if (logoWidth <width || logoHeight <height){
          layoutParams.width = width;
          layoutParams.height = height;
          logoView.setLayoutParams(layoutParams);
        }else {
          getDetailView(AdRouter.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });
    // The only release path wired in this class. It stays unreachable until onBind makes the view
    // visible.
    contentView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        release();
      }
    });
  }

    /**
     * Static accessors let the anonymous callbacks below reach fields through AdRouter.this.
     */
    public static AdTracker getAdTracker(AdRouter adRouter) {
        return adRouter.adTracker;
    }

    public static View getDetailView(AdRouter adRouter) {
        return adRouter.dismissRunnable;
    }

    public static ImageView getContentView(AdRouter adRouter) {
        return adRouter.contentView;
    }

    /**
     * Returns the same bitmap, so a caller can store it and use it in one expression.
     */
    public static Bitmap setBitmap(AdRouter adRouter, Bitmap bitmap) {
        adRouter.bitmap = bitmap;
        return bitmap;
    }

    public static AdTracker getTracker(AdRouter adRouter) {
        return adRouter.adTracker;
    }

    /**
     * 插页广告的布局View
     */
    @Override
    public void setImageViewParams(Bitmap adBitmap) {
        // Children are stacked in add order: background layers first, then the FIT_CENTER ad image
        // on top, then the label row last, so the label stays visible above the image.
        ImageView generalImageView = new ImageView(getContext());
        generalImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        generalImageView.setImageBitmap(adBitmap);
        generalImageView.setId(R.id.fze);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The mutable RGB_565 copy has no alpha channel. Only this copy is recycled in release;
        // the caller's bitmap is never recycled here.
        bitmap = adBitmap.copy(Bitmap.Config.RGB_565, true);
        buildBackground(container, bitmap);
        container.addView(generalImageView, params);
        FrameLayout.LayoutParams adIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        container.addView(channelKey,adIconParams);
        setGGLogo(channelKey);//广告标识
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER. The ratio 16/10 equals 1.6.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        container.setRatio(16.0F / 10.0F);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 114) + 16.0F / 10.0F);
        buildBackground(container, adMaterial.getMediaBitmap());
        // A ConstraintLayout media view is added without params. It keeps any params it already
        // has, otherwise it gets the container's defaults. Other media views fill the container
        // and are centered.
        if (mediaView instanceof ConstraintLayout) {
            container.addView(mediaView);
        } else {
            container.addView(mediaView, layoutParams);
        }

        FrameLayout.LayoutParams adIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        container.addView(channelKey,adIconParams);
        setGGLogo(channelKey);//广告标识
    }

    /**
     * The background is chosen in this order: a given bitmap, then an image loaded from
     * getImageUrl, then a plain color. Both image cases put a FIT_XY overlay drawable above the
     * background image.
     */
    public final void buildBackground(RatioFrameLayout container, Bitmap bgBitmap) {

        if (bgBitmap != null) {
            ImageView bgImageView = createImageView(getContext(), bgBitmap);
            container.addView(bgImageView, new FrameLayout.LayoutParams(-1, -1));
            ImageView icView = new ImageView(getContext());
            icView.setScaleType(ImageView.ScaleType.FIT_XY);
            icView.setImageResource(R.drawable.z0f);
            container.addView(icView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String bgImageUrl = getImageUrl();
            if (!TextUtils.isEmpty(bgImageUrl)) {
                // The empty image view is added now so the layer order matches the bitmap case.
                // The loaded bitmap is filled in later by the callback.
                ImageView finalBgImageView = createImageView(getContext(), (Bitmap)null);
                container.addView(finalBgImageView, new FrameLayout.LayoutParams(-1, -1));
                ImageView icView = new ImageView(getContext());
                icView.setScaleType(ImageView.ScaleType.FIT_XY);
                icView.setImageResource(R.drawable.z0f);
                container.addView(icView, new FrameLayout.LayoutParams(-1, -1));
                // Runs asynchronously. Each callback checks that the tracker is still non-null
                // before touching views; if it is null, the callback only logs an error.
                loadImage(bgImageUrl, new ImageCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap loadedBitmap) {
                        if (AdRouter.getTracker(AdRouter.this) == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 8));
                        } else {
                            // A successful load with a null bitmap falls back to a solid
                            // background color, the same as a failed load.
                            if (loadedBitmap == null) {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 158));
                                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 45)));
                            } else {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 47));
                                // Storing the loaded bitmap in the field means release will
                                // recycle it.
                                AdRouter.setBitmap(AdRouter.this, loadedBitmap);
                                finalBgImageView.setImageBitmap(loadedBitmap);
                            }

                        }
                    }

                    @Override
                    public void onLoadFailed(String url, String error) {
                        if (AdRouter.getAdTracker(AdRouter.this) == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 212));
                        } else {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 196) + error);
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 113)));
                        }

                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 80)));
            }

        }


        // Logged on every call, whichever background branch ran.
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 154));
    }

    @Override
    public void release() {
        // The bitmap field is cleared after recycling, and isRecycled is checked first. A repeated
        // release, for example from a second click, therefore does not recycle the bitmap twice.
        super.release();
        if (bitmap!=null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void initViews() {
        /**
         * 构建界面样式，选择样式布局，添加背景样式
         */
        inflateLayout();
        //设置算法中所需的View和它们的id
        WidgetReader.Mapping widgetReaderMapping = new WidgetReader.Mapping(this.dismissRunnable);
        // Maps the widget ids inside n0 for the base class. inflateLayout must already have set
        // dismissRunnable.
        widgetReaderMapping.setButtonTextId(R.id.vaz);
        widgetReaderMapping.setContainerId(R.id.xdw);
        widgetReaderMapping.setChannelId(R.id.me5);
        widgetReaderMapping.setDetailId(R.id.l40);
        widgetReaderMapping.setTitleId(R.id.mnq);
        super.certificationCallback = widgetReaderMapping;
        this.contentView = findViewById(R.id.ixo);

        channelKey = new LinearLayout(getContext());
        this.detailView = findViewById(R.id.l40);
        this.container = findViewById(R.id.xdw);
        this.titleView = findViewById(R.id.mnq);
        this.buttonText = findViewById(R.id.vaz);
        channelKey.setOrientation(LinearLayout.HORIZONTAL);
        channelKey.setId(R.id.me5);

        // These views are collected in a base-class list. The detail view is added further down,
        // and only if the layout contains it.
        super.exitGameCallback.add(this.dismissRunnable);
        super.exitGameCallback.add(this.container);
        super.exitGameCallback.add(this.buttonText);

        String title = "";
        if (!TextUtils.isEmpty(adMaterial.getTitleText())) {
            title = adMaterial.getTitleText();
        }

        // INVISIBLE keeps the title's space in the layout, whereas GONE would collapse it.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        } else {
            this.titleView.setVisibility(View.INVISIBLE);
        }

        // Both the ad's own text and the fallback text go through formatTitle.
        String buttonText = adMaterial.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            buttonText = this.formatTitle(buttonText);
        } else {
            buttonText = this.formatTitle(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        }

        this.buttonText.setText(buttonText);
        // The chosen layout may have no detail view. In that case this whole block is skipped.
        if (this.detailView != null) {
            String detailText;
            if (!TextUtils.isEmpty(adMaterial.getDetailText())) {
                detailText = adMaterial.getDetailText();
            }else {
                detailText = HexDecryptUtils.decrypt(new byte[]{}, 37);
            }

            this.detailView.setText(detailText);
            super.exitGameCallback.add(this.detailView);
        }

        setViewListener(this.buttonText);
        // Stays hidden until onBind decides when to show it.
        this.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBind(ActivityHost cert, String shakeSenstivity) {
        super.onBind(cert, shakeSenstivity);
        // A positive delay is in milliseconds; 3000 shows the view after three seconds. Zero or a
        // negative value shows it at once. new Handler() posts to the calling thread's looper.
        int amount = getAutoDismissDelay(adTracker);
        if (amount > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRouter.getContentView(AdRouter.this).setVisibility(View.VISIBLE);
                }
            }, (long) amount);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
        }

        // Both animators scale the button layout from 1 down to 0.8 and back, repeat count -1
        // makes them loop without end, and each cycle lasts 1000 ms. The set is kept in the
        // base-class field downloadFile.
        View view = dismissRunnable.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 148), 1f, 0.8f, 1f);
        ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 142), 1f, 0.8f, 1f);
        scaleAnimator.setRepeatCount(-1);
        scaleAnimator2.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleAnimator).with(scaleAnimator2);
        this.downloadFile = animatorSet;
        animatorSet.start();
    }

    @Override
    public boolean applyLayout() {
        // Fills the parent, centered. Always returns true.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        this.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public String getType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 148);
    }

    /**
     * Changes only four-character text, and only on platform 16. A fixed string is inserted after
     * the second character: "ABCD" becomes "AB" + s + "CD". Any other text is returned unchanged.
     */
    public final String formatTitle(String buttonText) {
        if (!TextUtils.isEmpty(buttonText) && buttonText.length() == 4 && this.getMoreGameCallback == 16) {
            buttonText = buttonText.substring(0, 2) + HexDecryptUtils.decrypt(new byte[]{}, 132) + buttonText.substring(2);
        }
        return buttonText;
    }

    /**
     * 构建布局
     */
    public final void inflateLayout() {
        //根据platformType选择布局
        this.getMoreGameCallback = adTracker.getPlatformType();
        // An unknown platform is forced to 16 and a config value is written to the tracker. From
        // then on it behaves exactly like platform 16.
        switch (this.getMoreGameCallback){
            case 16:
                contextInitialized = R.layout.lab;
                break;
            case 17:
                contextInitialized = R.layout.gve;
                break;
            default:
                this.getMoreGameCallback = 16;

                adTracker.setConfig(Base64DecryptUtils.decrypt(new byte[]{}, 31),HexDecryptUtils.decrypt(new byte[]{}, 14));
                contextInitialized = R.layout.lab;
                break;
        }

        // Full width, wrapped height, centered vertically. Inflating with a null root ignores the
        // layout's own root params, so these params apply.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        View buildView = LayoutInflater.from(this.getContext()).inflate(this.contextInitialized, null);
        this.addView(buildView, layoutParam);
        this.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2)));
        // The lookup works only after addView, because findViewById searches this view's children.
        this.dismissRunnable = this.findViewById(R.id.n0);
    }
}
