/*
 * Builds a banner ad view anchored to the bottom of its parent from an ad material. initView
 * inflates the layout, finds the title, button, description and media container, registers them
 * with a view binder and a click list, sizes the container to a 16:9 width, and fills the texts
 * from the material or fallback strings. setImageViewParams or setMediaViewParams then puts the
 * creative into adContainer over the background and overlay laid down by fillContainer, and adds
 * the logo row. bindMaterial starts a looping sway on the title, and destroy recycles the bitmap
 * the view keeps.
 */
package app.ad.sdk.view.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import app.ad.common.util.image.ImageLoader;
import sdk.core.common.base.util.Logger2;
import app.ad.common.util.screen.ScreenUtils;
import app.ad.sdk.AdCallbacks.ActivityBridge;
import app.ad.stats.view.AdController;
import app.ad.stats.view.AdMaterial;
import app.ad.sdk.view.AdViewBinders;
import app.ad.sdk.view.base.AdBaseView;

public class AdBannerView extends AdBaseView {

    /**
     * Root row of the inflated layout. The logo row is added into it, and it is also registered as
     * a clickable view.
     */
    public RelativeLayout dismissRunnable;
    /**
     * Title text view. It gets the title text and the looping animation from bindMaterial, and it
     * is passed to setDownloadListener.
     */
    public TextView FADE_DURATION_MS;
    /**
     * Horizontal row built in code and aligned to the right of dismissRunnable. setGGLogo fills it
     * after the creative is placed.
     */
    public LinearLayout AUTO_DISMISS_DELAY_MS;
    public ViewGroup contentView;
    public RatioFrameLayout adContainer;
    /**
     * Bitmap kept so destroy can recycle it. It is set by setImageViewParams or by a finished
     * asynchronous image load.
     */
    public Bitmap bitmap;
    /**
     * Static, so every instance shares one value. It feeds ScreenUtils.computeSize for both the
     * container width and the full-width height.
     */
    public static int currentPayType = 100;

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 52);
    }

    public AdBannerView(@NonNull Context context, AdMaterial adMaterial) {
        super(context, adMaterial);
    }

    @Override
    public void setDownloadListener(TextView downloadStatus) {
        container.setCallback(new AdController.Callback() {
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.fze);

        // Only a square bitmap with a side under 150 keeps its own pixel size. For example,
        // 100x100 is drawn at 100x100 and centered, while 100x200 or 300x300 fill the container.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
               FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // 小尺寸的方形图按原始大小显示
        if (w == h && (w < 150 || h < 150)) {
            lp.width = w;
            lp.height = h;
        }
        // The RGB_565 mutable copy goes into the field and into the background. The imageView
        // still shows the original bitmap passed in.
        bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        this.bitmap = bitmap;
        // fillContainer adds the background and overlay first, so the imageView added next draws
        // on top of them.
        fillContainer(adContainer, bitmap);
        adContainer.addView(imageView, lp);
        setGGLogo(AUTO_DISMISS_DELAY_MS);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // If the material has no bitmap, fillContainer falls back to loading getImageUrl() for the
        // background.
        fillContainer(adContainer, container.getImageBitmap());
        adContainer.addView(mediaView, lp);
        setGGLogo(AUTO_DISMISS_DELAY_MS);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The field is nulled after recycling, so a second call, such as from the close icon after
        // a teardown, does not recycle the bitmap twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void initView() {
        // Inflated without a root; its layout params come from the bottom-gravity params used when
        // it is added.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bei, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(contentView, layoutParams);
        dismissRunnable = (RelativeLayout) findViewById(R.id.n0);
        FADE_DURATION_MS = (TextView) findViewById(R.id.vaz);
        TextView btnCTA = (TextView) findViewById(R.id.l40);
        TextView tvGGLogo = (TextView) findViewById(R.id.mnq);
        adContainer = (RatioFrameLayout) findViewById(R.id.xdw);
        ImageView ivClose = (ImageView) findViewById(R.id.ixo);
        // The row gets id R.id.me5 so that binder.bindLayout can find it by that id like the
        // inflated views.
        AUTO_DISMISS_DELAY_MS = new LinearLayout(getContext());
        AUTO_DISMISS_DELAY_MS.setOrientation(LinearLayout.HORIZONTAL);
        AUTO_DISMISS_DELAY_MS.setId(R.id.me5);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.addRule(12);
        dismissRunnable.addView(AUTO_DISMISS_DELAY_MS, layoutParams1);
        // Binder ids must match the ids of the views looked up above, including the row created in
        // code.
        AdViewBinders.AdViewBinder binder = new AdViewBinders.AdViewBinder(contentView);
        binder.bindTitle(R.id.vaz);
        binder.bindContainer(R.id.xdw);
        binder.bindLayout(R.id.me5);
        binder.bindDesc(R.id.l40);
        binder.bindSub(R.id.mnq);
        this.viewBinder = binder;

        // 容器宽度按 16:9 计算
        android.view.ViewGroup.LayoutParams lParams = adContainer.getLayoutParams();
        // Integer math multiplies before dividing. A computed size of 90 gives 90*16/9 = 160,
        // whereas dividing first would give 90.
        lParams.width = ScreenUtils.computeSize(getContext(), currentPayType) * 16 / 9;
        adContainer.setLayoutParams(lParams);
        // ivClose and tvGGLogo stay out of this list; the close icon has its own listener below.
        clickViews.add(dismissRunnable);
        clickViews.add(adContainer);
        clickViews.add(FADE_DURATION_MS);
        clickViews.add(btnCTA);


        String desc = "";
        if (!TextUtils.isEmpty(container.getDescription())) {
            desc = container.getDescription();
        }
        // An empty description leaves the view INVISIBLE rather than GONE, so its space in the
        // layout stays reserved.
        if (!TextUtils.isEmpty(desc)) {
            tvGGLogo.setText(desc);
        } else {
            tvGGLogo.setVisibility(View.INVISIBLE);
        }
        String title = container.getTitle();
        if (!TextUtils.isEmpty(title)) {
            FADE_DURATION_MS.setText(title);
        } else {
            // Fallback title used when the material has none.
            FADE_DURATION_MS.setText(Base64DecryptUtils.decrypt(new byte[]{}, 126));
        }
        String CTA;
        if (!TextUtils.isEmpty(container.getButtonText())) {
            CTA = container.getButtonText();
        } else {
            // Fallback button text used when the material has none.
            CTA = Base64DecryptUtils.decrypt(new byte[]{}, 41);
        }
        btnCTA.setText(CTA);
        // 消费点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through destroy, which also releases the kept bitmap.
                destroy();
            }
        });
        setDownloadListener(FADE_DURATION_MS);
    }

    @Override
    public void bindMaterial(ActivityBridge activityBridge, String viewId) {
        super.bindMaterial(activityBridge, viewId);
        AnimatorSet translationUp = new AnimatorSet();
        // The values go 0, 15, 0, -15 and back, so the title sways both ways and ends at 0. The
        // 1000 ms duration set on the AnimatorSet applies to this animator, and a repeat count of
        // -1 loops it until it is stopped. The set is stored in the inherited animatorSet field.
        ObjectAnimator ff = ObjectAnimator.ofFloat(FADE_DURATION_MS, HexDecryptUtils.decrypt(new byte[]{}, 64), 0,15,0,-15,0,15,0,-15,0,15,0,-15,0);
        ff.setRepeatCount(-1);
        translationUp.setDuration(1000);
        translationUp.play(ff);
        animatorSet = translationUp;
        translationUp.start();
    }

    /**
     * 填充容器
     *
     * @param container 目标容器
     * @param src       位图；为 null 时改用 getImageUrl() 加载
     */
    public final void fillContainer(FrameLayout container, Bitmap src) {
        // With a bitmap, the background image and the z0f overlay stretched with FIT_XY are added
        // at once; -1 equals MATCH_PARENT.
        if (src != null) {
            container.addView(createImageView(getContext(), src), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView ivFgImg = new ImageView(getContext());
            ivFgImg.setScaleType(ImageView.ScaleType.FIT_XY);
            ivFgImg.setImageResource(R.drawable.z0f);
            container.addView(ivFgImg, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // Without a bitmap, an empty background view and the overlay are added right away, and
            // the image is filled in when the asynchronous load finishes.
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                final ImageView ivBgImg = createImageView(getContext(), null);
                container.addView(ivBgImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView ivFgImg = new ImageView(getContext());
                ivFgImg.setScaleType(ImageView.ScaleType.FIT_XY);
                ivFgImg.setImageResource(R.drawable.z0f);
                container.addView(ivFgImg, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imgUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String imgUrl, final Bitmap bitmap) {
                        // If adHolder is null when the load finishes, the result is logged and
                        // dropped without touching any view.
                        if(adHolder == null){
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 227));
                            return;
                        }

                        // A successful load with no bitmap falls back to a solid background color.
                        if (bitmap == null) {
                            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 133));
                            container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 218)));
                            return;
                        }
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 223));
                        // Stored in the field so destroy recycles the loaded bitmap as well.
                        AdBannerView.this.bitmap = bitmap;
                        ivBgImg.setImageBitmap(AdBannerView.this.bitmap);
                    }

                    @Override
                    public void onLoadFailed(String imgUrl, String errorMessage) {
                        if(adHolder == null){
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 204));
                            return;
                        }
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 63) + errorMessage);
                        // A failed load also falls back to a solid background color, and the error
                        // message is logged.
                        container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 74)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, only a solid background color is set.
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 164)));
            }
        }
        // Runs on every branch, before any asynchronous load has finished.
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 82));

    }

    @Override
    public boolean applyFullWidth() {
        // Full width with a height from computeSize. It always reports true.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.computeSize(getContext(), currentPayType));
        this.setLayoutParams(params);
        return true;
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 222);
    }



}
