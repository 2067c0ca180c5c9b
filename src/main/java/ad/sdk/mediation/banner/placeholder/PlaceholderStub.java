/*
 * Builds a banner ad view on top of BaseBannerStub. setupViews reads the style from adTracker.
 * Styles 9, 10 and 11 get a code-built layout holding the ad's icon view and a close icon; every
 * other style inflates a layout with title, description, button text and logo. Media reaches the
 * view through setMediaViewParams or setImageViewParams, which fill the ratio frame and add
 * overlay layers through setGGLogo. applyLayout turns the style into a height and a close-button
 * flag that onDetach acts on, and container recycles the bitmap this view owns.
 */
package ad.sdk.mediation.banner.placeholder;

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

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import ad.sdk.common.lib.log.Logger2;
import ad.sdk.common.lib.net.image.DownloadCallback;
import ad.sdk.common.lib.ui.display.DisplayUtils;
import ad.sdk.mediation.banner.base.BaseBannerStub;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.model.AdItem;
import app.ad.stats.view.AdMaterial;

public class PlaceholderStub extends BaseBannerStub {
    /**
     * Holds the bitmap this view owns: the RGB_565 copy made in setImageViewParams or the image
     * downloaded in setGGLogo. container recycles it and clears the field.
     */
    public Bitmap bitmap;
    // banner style read from the ad data
    public int channelKey;
    /**
     * Root wrapped by the AdHolder: the inflated layout in initViews, or a plain FrameLayout in
     * setupCloseButton.
     */
    public ViewGroup adContainer;
    // banner height in pixels
    public int getMoreGameCallback;
    /**
     * The layout's t99 view in initViews, or a new close icon in setupCloseButton; bindListeners
     * makes a tap on it call container.
     */
    public ImageView iconImage;
    /**
     * Ratio frame that receives the media view or image plus the overlay layers; it is only
     * assigned in initViews.
     */
    public RatioFrameLayout adRoot;
    /**
     * Description line, which falls back to fixed text when the ad has none.
     */
    public TextView contentView;
    /**
     * Shows the ad's button text and is hidden when that text is empty; applyLayout sets its line
     * count.
     */
    public TextView dismissRunnable;
    /**
     * Logo container, registered on the AdHolder and passed to the one-argument setGGLogo after
     * media is added.
     */
    public LinearLayout currentPayType;
    // call-to-action button
    public TextView FADE_DURATION_MS;

    /**
     * Only passes through to the base constructor; the views are built later by setupViews.
     */
    public PlaceholderStub(Context context, AdMaterial adView) {
        super(context, adView);
        HexDecryptUtils.decrypt(new byte[]{}, 240);
    }

    /**
     * Reads channelKey, so setupViews must assign the style before calling this. The holder
     * records the body id xdw and the logo id me5, and it becomes certificationCallback.
     */
    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.maf, null);
        adContainer=(ViewGroup) rootView;
        addView(rootView, new FrameLayout.LayoutParams(-1,-1));
        contentView = findViewById(R.id.krs);
        dismissRunnable = findViewById(R.id.tzg);
        iconImage = findViewById(R.id.t99);
        currentPayType = findViewById(R.id.me5);
        adRoot = findViewById(R.id.xdw);
        View btnGroup=findViewById(R.id.jqg);
        AdHolder holder = new AdHolder(adContainer);
        holder.setId(R.id.xdw);
        holder.setLogoId(R.id.me5);
        certificationCallback = holder;

        // Default title, replaced by the ad's title when that is non-empty.
        String title = HexDecryptUtils.decrypt(new byte[]{}, 59);
        if (!TextUtils.isEmpty(alriLia.getTitle())) {
            title = alriLia.getTitle();
        }
        if (!TextUtils.isEmpty(alriLia.getDescription())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(alriLia.getDescription());
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(alriLia.getButtonText())) {
            dismissRunnable.setVisibility(View.VISIBLE);
            dismissRunnable.setText(alriLia.getButtonText());
        } else {
            dismissRunnable.setVisibility(View.GONE);
        }

        // Re-checks the description after the branch above, so an empty description shows fallback
        // text instead of staying hidden. The net effect is that contentView always ends up
        // visible.
        if (TextUtils.isEmpty(alriLia.getDescription())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(HexDecryptUtils.decrypt(new byte[]{}, 239));
        }

        ViewGroup.LayoutParams params=btnGroup.getLayoutParams();

        // Style 4 uses the u7x view at full width (-1 is MATCH_PARENT); every other style uses vaz
        // with -2 (WRAP_CONTENT). Whichever view is chosen shows the title and becomes the
        // holder's target.
        if (channelKey == 4) {
            FADE_DURATION_MS = findViewById(R.id.u7x);
            certificationCallback.setTarget(R.id.u7x);
            params.width=-1;
        } else {
            FADE_DURATION_MS = findViewById(R.id.vaz);
            certificationCallback.setTarget(R.id.vaz);
            params.width=-2;
        }
        FADE_DURATION_MS.setVisibility(View.VISIBLE);
        FADE_DURATION_MS.setText(title);
        btnGroup.setLayoutParams(params);

        String adUrl=adTracker.getAdUrl();
        // The icon is moved to the right edge of its RelativeLayout parent only when the ad URL
        // equals one fixed value.
        if(!TextUtils.isEmpty(adUrl)&&HexDecryptUtils.decrypt(new byte[]{}, 164).equals(adUrl)){
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) iconImage.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,iconImage.getId());
        }

    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Uses a fixed 1.6 ratio rather than one taken from the media.
        adRoot.setRatio(1.6F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.rightMargin = DisplayUtils.dp(getContext(), 4.0F);
        layoutParams.gravity = Gravity.CENTER;
        // The overlay layers are added before the media view, so the media view is drawn above
        // them, because a FrameLayout draws later children on top.
        setGGLogo(adRoot, alriLia.getImageBitmap());
        adRoot.addView(mediaView, layoutParams);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 136));
        // Then hands the logo container to the base class's one-argument setGGLogo.
        setGGLogo(currentPayType);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The frame ratio comes from the bitmap, so a 600x300 image gives 2.0. A height of 0
        // yields Infinity, or NaN when the width is also 0, because float division does not throw.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.fze);
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        adRoot.setRatio(ratio);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        // The mutable RGB_565 copy goes into the field and is used for the overlay; it is the one
        // that container later recycles. The caller's bitmap is only shown by imageView.
        this.bitmap=bitmap.copy(Bitmap.Config.RGB_565,true);
        setGGLogo(adRoot,this.bitmap);

        // Added after the overlay layers, so the image covers them.
        adRoot.addView(imageView, params);
        int childCount=adRoot.getChildCount();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 103)+childCount);

        setGGLogo(currentPayType);
    }


    /**
     * With a bitmap, adds a full-size center-cropped image and then the z0f drawable stretched
     * over it. Without one, it tries getImageUrl: an empty image view and the overlay are added at
     * once, and the image is filled in when the download ends. With no URL at all, only a
     * background color is set.
     */
    public final void setGGLogo(RatioFrameLayout adRoot, Bitmap image) {
        if (image != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 70));
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            ImageView imageView = createImageView(getContext(),image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            adRoot.addView(imageView, params);

            ImageView brLogo = new ImageView(getContext());
            brLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            brLogo.setImageResource(R.drawable.z0f);
            adRoot.addView(brLogo, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 240));
                final ImageView imageView = createImageView(getContext(),null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = Gravity.CENTER;
                adRoot.addView(imageView, params);

                ImageView brLogo = new ImageView(getContext());
                brLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                brLogo.setImageResource(R.drawable.z0f);
                adRoot.addView(brLogo, new FrameLayout.LayoutParams(-1, -1));

                // Both callbacks check adTracker first. When it is null they only log and leave
                // the views untouched; an error or a null bitmap falls back to a background color.
                downloadFile(imageUrl, new DownloadCallback() {
                    @Override
                    public void onError(String imageUrl, String error) {
                        if (PlaceholderStub.this.adTracker == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 116));
                        } else {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 209) + error);
                            adRoot.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 252)));
                        }
                    }

                    @Override
                    public void onSuccess(String imageUrl, Bitmap bitmap) {
                        if (PlaceholderStub.this.adTracker == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 180));
                        } else if (bitmap == null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 244));
                            adRoot.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 142)));
                        } else {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 251));
                            // Keeps the downloaded bitmap in the field so that container recycles
                            // it.
                            PlaceholderStub.this.bitmap = bitmap;
                            imageView.setImageBitmap(PlaceholderStub.this.bitmap);
                        }
                    }
                });
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 230));
                adRoot.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 140)));
            }
        }
        // Runs on every branch, including before a started download has finished.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 212));
    }

    /**
     * Runs the base teardown first, then recycles the owned bitmap. Clearing the field together
     * with the isRecycled check makes a repeated call do nothing.
     */
    @Override
    public void container() {
        super.container();
        if (bitmap!= null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Needs adTracker set beforehand. This view is added to activeViews before listeners are
     * bound, and bindListeners relies on whichever layout path was chosen having set iconImage and
     * FADE_DURATION_MS.
     */
    @Override
    public void setupViews() {
        channelKey = adTracker.getStyle();
        if(channelKey == 9 || channelKey == 10 || channelKey == 11){
            setupCloseButton();
        } else {
            initViews();
        }
        activeViews.add(this);
        bindListeners();
    }

    /**
     * The title view is null in styles 9 to 11 because setupCloseButton never sets it, so those
     * styles get no animation. Two animators each run 1.0, 0.8, 1.0 with a repeat count of -1
     * (INFINITE) on two properties named by decrypted strings. The set's 1000 ms duration applies
     * to both, and the set is kept in scaleAnimator.
     */
    @Override
    public void onShow(AdItem adItem, String adType) {
        super.onShow(adItem, adType);
        if (FADE_DURATION_MS == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator firstPulse = ObjectAnimator.ofFloat(this.FADE_DURATION_MS, Base64DecryptUtils.decrypt(new byte[]{}, 245), new float[]{1.0F, 0.8F, 1.0F});
        ObjectAnimator secondPulse = ObjectAnimator.ofFloat(this.FADE_DURATION_MS, Base64DecryptUtils.decrypt(new byte[]{}, 189), new float[]{1.0F, 0.8F, 1.0F});
        firstPulse.setRepeatCount(-1);
        secondPulse.setRepeatCount(-1);
        animatorSet.setDuration(1000L);
        animatorSet.play(firstPulse).with(secondPulse);
        this.scaleAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Maps the style to a dp height and a close-button flag. Styles 1 to 4 return true at 80, 100,
     * 120 and 150 dp with 2 or 3 button lines. Styles 9 to 11 return false and touch no text
     * views, which matters because initViews never ran for them. Any other style returns true at
     * 50 dp with single lines. For example, style 3 sets getMoreGameCallback to dp(120) and makes
     * that the view's height.
     */
    @Override
    public boolean applyLayout() {
        boolean needShowCloseBtn = false;
        int viewHeight = 50;

        switch (channelKey) {
            case 1: {
                needShowCloseBtn = true;
                viewHeight = 80;
                dismissRunnable.setLines(2);
            }
            break;
            case 2: {
                needShowCloseBtn = true;
                viewHeight = 100;
                dismissRunnable.setLines(2);
            }
            break;
            case 3: {
                needShowCloseBtn = true;
                viewHeight = 120;
                dismissRunnable.setLines(3);
            }
            break;
            case 4: {
                needShowCloseBtn = true;
                viewHeight = 150;
                dismissRunnable.setLines(3);
            }
            break;
            case 9: {
                viewHeight = 50;
            }
            break;
            case 10: {
                viewHeight = 80;
            }
            break;
            case 11: {
                viewHeight = 100;
            }
            break;
            default: {
                needShowCloseBtn = true;
                viewHeight = 50;
                contentView.setLines(1);
                dismissRunnable.setLines(1);
            }
            break;
        }

        this.getMoreGameCallback = DisplayUtils.dp(getContext(), viewHeight);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.getMoreGameCallback);
        this.setLayoutParams(layoutParams);

        return needShowCloseBtn;
    }

    /**
     * While still attached to a parent, this only logs and reports through the tracker. Otherwise
     * applyLayout runs, and it resizes the view even on this path. A true result dismisses the ad;
     * false, which happens for styles 9 to 11, marks it shown, passes the holder's tracker to
     * exitGameCallback and starts onShow.
     */
    @Override
    public void onDetach(AdItem adItem) {
        if (getParent() != null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 20) + this);
            adTracker.trackClick(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 135), "", "");
        } else if (applyLayout()) {
            dismiss(adItem);
        } else {
            hasShown = true;
            if (certificationCallback != null) {
                exitGameCallback(certificationCallback.getAdTracker());
            }
            onShow(adItem, getAdType());
        }
    }

    /**
     * The type string is decrypted on each call.
     */
    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 20);
    }

    /**
     * A tap on the icon tears the view down through container. Giving the stub itself a listener
     * that does nothing makes it clickable, so taps on the banner are consumed there.
     */
    public final void bindListeners() {
        if (iconImage != null) {
            iconImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    container();
                }
            });
        }

        // swallow clicks on the banner body
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The title view is passed to setDownloadListener only when one was chosen, which is never
        // the case in styles 9 to 11.
        if (FADE_DURATION_MS != null) {
            setDownloadListener(FADE_DURATION_MS);
        }
    }

    /**
     * Builds the layout for styles 9 to 11 in code. The holder's body id is xdw, and the icon
     * wrapper reuses that id. The wrapper is inset by half the close-button size, so if dp gives
     * 36 px the margins are 18 px and the close icon overlaps the wrapper's top-left corner. The
     * close icon is added last, so it is drawn on top.
     */
    public final void setupCloseButton() {
        adContainer = new FrameLayout(getContext());
        addView(adContainer, new FrameLayout.LayoutParams(-1, -1));

        AdHolder holder = new AdHolder(adContainer);
        holder.setId(R.id.xdw);

        certificationCallback = holder;
        int closeButtonSize = DisplayUtils.dp(getContext(), 18.0F);
        if (alriLia.getIconView() != null) {
            View icon=alriLia.getIconView();
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the icon is detached from any previous parent first. Failures here are only
            // printed.
            try{
                if(icon.getParent()!=null){
                    ((ViewGroup)(icon.getParent())).removeView(icon);
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
            FrameLayout.LayoutParams layoutParams;

            FrameLayout iconView = new FrameLayout(getContext());
            iconView.setId(R.id.xdw);
            int iconSize = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.topMargin = layoutParams.leftMargin = closeButtonSize / 2;
            iconView.addView(icon);
            adContainer.addView(iconView, layoutParams);

        }

        iconImage = new ImageView(getContext());
        iconImage.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeBtnParams = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeBtnParams.gravity = Gravity.LEFT | Gravity.TOP;
        adContainer.addView(iconImage, closeBtnParams);
    }

}
