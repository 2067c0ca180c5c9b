/*
 * Shows a single banner ad in one of several layout templates and reports its outcome to a
 * listener. setAdInfo picks the template, inflates it into this view and binds the child views,
 * then either reports failure at once or decodes the ad image on a background thread and fills the
 * views on the UI thread. Every clickable child shares a listener that forwards the touch record
 * captured in onInterceptTouchEvent. The template checks need adInfo and templateType, so
 * setAdInfo must run before anything that inspects the layout.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.mobile.ads.lib.common.event.AdEvent;
import sdk.mobile.ads.lib.common.util.theme.ThemeUtils;
import sdk.mobile.ads.lib.common.util.AdBannerView;
import sdk.mobile.ads.lib.common.util.ResourceIds;
import sdk.mobile.ads.lib.common.util.MainThreadUtils;
import sdk.mobile.ads.lib.common.util.AdLog;
import sdk.mobile.ads.lib.common.util.ViewUtils;
import sdk.mobile.ads.lib.common.util.AppContextHolder;
import sdk.mobile.ads.lib.common.util.BackgroundExecutor;

public final class BannerAdView extends FrameLayout {
    public ViewFlipper flipper;
    public ViewGroup adContainer;
    public ViewGroup bannerRoot;
    public ImageView logoView;
    /**
     * Receives every outcome of this view. Each call site checks it for null, so the listener can
     * be set before or after setAdInfo, or not at all.
     */
    public ViewListener viewListener;
    /**
     * Holds the layout resource id returned by AdBannerView.resolveTemplateType. The isXxxTemplate
     * checks compare it with looked-up layout ids, and setAdInfo inflates it.
     */
    public int templateType;
    public TextView summaryView;
    public BaseAdInfo adInfo;

    public Context context;
    /**
     * Starts at -1 as a marker for "not read yet". The first intercepted touch replaces it with
     * the scaled touch slop, because a Context with display metrics is needed.
     */
    public int touchSlop;
    public long clickDownTime;
    /**
     * Rebuilt on every ACTION_DOWN, so values from an earlier gesture never carry into a later
     * one.
     */
    public AdEvent touchInfo;
    public ImageView pictureView;
    public TextView buttonView;
    public ImageView forwardView;
    public ImageView closeView;
    public TextView adMarkView;

    /**
     * Callbacks run on the UI thread. onAdShown or onAdFailed follows setAdInfo; the other two
     * follow user clicks.
     */
    public interface ViewListener {
        void onAdFailed();

        void onAdShown(BannerAdView bannerAdView);

        void onCloseClicked();

        void onBannerClicked(View view, AdEvent adEvent);
    }

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = -1;
        this.touchInfo = new AdEvent();
        this.templateType = 0;
        this.context = context;
    }

    /**
     * Creates a fresh listener on each call. It reads touchInfo when the click happens, not when
     * it is created. A child's click fires on ACTION_UP after this parent has intercepted and
     * recorded that same event, so the listener receives the current gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onBannerClicked(view, touchInfo);
                }
            }
        };
    }

    /**
     * BitmapFactory.decodeFile is file I/O and decoding, so it runs on the background executor.
     * Only the result is posted back, because views may be changed only on the UI thread.
     */
    private void setImage(final String imagePath) {
        BackgroundExecutor.executor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, sdk.mobile.ads.lib.common.util.decode.DecodeOptions.getDecodeOptions());
                MainThreadUtils.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (isFlipTemplate()) {
                            AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 181));
                            pictureView.setImageBitmap(bitmap);
                            adMarkView.setText(adInfo.getAdMark());
                        } else {
                            AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 23));
                            // Clears the flipper first so that a second setAdInfo does not leave
                            // old pages behind.
                            flipper.removeAllViews();
                            // Adds two pages that both show the same bitmap. Each page gets the
                            // shared click listener so a tap on either one reports a banner click.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) ViewUtils.inflateTyped(context, ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 239)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imageView);
                            }
                            // Advances to the next page every 3000 ms until stopAnimations is
                            // called.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            adMarkView.setText(adInfo.getAdMark());
                            summaryView.setTextColor(getResources().getColor(ResourceIds.getColorId(ThemeUtils.isNightMode(BannerAdView.this.getContext()) ? Base64DecryptUtils.decrypt(new byte[]{}, 6) : Base64DecryptUtils.decrypt(new byte[]{}, 162))));
                            summaryView.setText(adInfo.getSummary());
                            updateBannerText();
                            showButtonDelayed();
                            animateButton();
                        }
                        // Runs after both branches, so a non-empty image path always ends in
                        // onAdShown.
                        notifyAdShown();
                    }
                });
            }
        });
    }

    public final void updateBannerText() {
        if (isPictureTemplate()) {
            setBannerText();
        }
    }

    /**
     * Skips null views, because layout lookups can fail to find a child in some templates.
     */
    public final void bindClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final void showButtonDelayed() {
        if (isButtonTemplate()) {
            setBannerText();
            // Restyles the button 1000 ms later. A value of -1 is the ARGB int for opaque white
            // text.
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    buttonView.setTextColor(-1);
                    buttonView.setBackgroundResource(ResourceIds.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 13)));
                }
            }, 1000L);
        }
    }

    public final void animateButton() {
        if (isTextTemplate()) {
            // A value of 8 is View.GONE, so the logo gives up its space while the button animates.
            logoView.setVisibility(8);
            buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceIds.getAnimId(Base64DecryptUtils.decrypt(new byte[]{}, 229))));
        }
    }

    /**
     * Both views can be null if bindViews never ran or took the branch that skips them, hence the
     * checks.
     */
    public void stopAnimations() {
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 230));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (buttonView != null) {
            buttonView.clearAnimation();
        }
    }

    /**
     * Binds only the children the current template has. The flip branch sets pictureView. The
     * other branch sets summaryView, flipper, buttonView and logoView, loading the logo through
     * Glide. Fields from the branch not taken keep their earlier values. Both branches then share
     * the root, ad-mark, close and forward lookups.
     */
    public final void bindViews() {
        ImageView imageView;
        View view;
        if (!isFlipTemplate()) {
            summaryView = (TextView) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 39)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) ViewUtils.findViewByName(adContainer, ResourceIds.getViewName(Base64DecryptUtils.decrypt(new byte[]{}, 8)));
            buttonView = (TextView) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 105)), ClickAreaType.TYPE_BUTTON);
            logoView = (ImageView) ViewUtils.findViewByName(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 45)));
            Glide.with(this.context).load(Integer.valueOf(ResourceIds.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 70)))).into(this.logoView);
            bindClickListener(summaryView, getBannerViewClickListener());
            // The button gets its click listener at the shared bind call below, together with the
            // picture of the other branch.
            view = buttonView;
        } else {
            imageView = (ImageView) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 250)), ClickAreaType.TYPE_PICTURE);
            view = imageView;
            pictureView = imageView;
        }
        bindClickListener(view, getBannerViewClickListener());
        bannerRoot = (ViewGroup) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 111)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 38)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findViewByName(adContainer, ResourceIds.getViewName(Base64DecryptUtils.decrypt(new byte[]{}, 134)));
        forwardView = (ImageView) ViewUtils.findView(adContainer, ResourceIds.getViewName(HexDecryptUtils.decrypt(new byte[]{}, 175)), ClickAreaType.TYPE_FORWARD);
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMarkView, getBannerViewClickListener());
        bindClickListener(forwardView, getBannerViewClickListener());
        // The close control alone reports onCloseClicked instead of a banner click.
        bindClickListener(closeView, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                if (viewListener != null) {
                    viewListener.onCloseClicked();
                }
            }
        });
    }

    public final boolean isFlipTemplate() {
        return templateType == ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 15));
    }

    public final boolean isPictureTemplate() {
        return templateType == ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 4));
    }

    public ViewGroup getBannerRoot() {
        return this.bannerRoot;
    }

    public final boolean isButtonTemplate() {
        return templateType == ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 212));
    }

    /**
     * Unlike the other template checks, this one compares the ad's template string rather than
     * templateType, so it throws if adInfo is null.
     */
    public final boolean isTextTemplate() {
        return adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 156));
    }

    public void notifyAdFailed() {
        AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 141));
        if (viewListener != null) {
            viewListener.onAdFailed();
        }
    }

    public void notifyAdShown() {
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 25));
        // Makes the view visible before notifying, so the listener sees a visible ad.
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onAdShown(this);
        }
    }

    /**
     * Looks the text view up again on each call. It can run from both updateBannerText and
     * showButtonDelayed, which only sets the same text and listener again.
     */
    public final void setBannerText() {
        TextView textView = (TextView) ViewUtils.findView(adContainer, ResourceIds.getViewName(Base64DecryptUtils.decrypt(new byte[]{}, 118)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            ViewUtils.applyStyle(textView);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Reads the slop lazily, once, on the first touch.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // A value of 0 is ACTION_DOWN. It starts a new record with the press time and position.
        if (event.getAction() == 0) {
            this.clickDownTime = System.currentTimeMillis();
            this.touchInfo = new AdEvent();
            this.touchInfo.downX = (int) event.getX();
            this.touchInfo.downY = (int) event.getY();
        } else if (event.getAction() == 1) {
            this.touchInfo.upX = (int) event.getX();
            this.touchInfo.upY = (int) event.getY();
            this.touchInfo.viewWidth = getWidth();
            this.touchInfo.viewHeight = getHeight();
            float f = Math.abs(this.touchInfo.upX - this.touchInfo.downX);
            float f2 = Math.abs(this.touchInfo.upY - this.touchInfo.downY);
            // Takes the absolute value of the elapsed milliseconds and stores it as a float, for
            // comparison with the tap timeout.
            float f3 = Math.abs(System.currentTimeMillis() - this.clickDownTime);
            // a short press that barely moved counts as a tap; record the view's screen position
            if (f < this.touchSlop && f2 < this.touchSlop && f3 < ViewConfiguration.getTapTimeout()) {
                // For example, with a slop of 16 px, a release 5 px right and 3 px down from the
                // press, and a time below the tap timeout, the screen position is stored. A 20 px
                // move leaves screenX and screenY unset by this method.
                int[] iArr = new int[2];
                getLocationOnScreen(iArr);
                this.touchInfo.screenX = iArr[0];
                this.touchInfo.screenY = iArr[1];
            }
        }
        // Returns the superclass result, so touches still reach the children and their click
        // listeners fire.
        return super.onInterceptTouchEvent(event);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // Must run before bindViews and inflate, since both depend on the resolved template id.
        templateType = AdBannerView.resolveTemplateType(adInfo.getTemplateType());
        adContainer = (ViewGroup) ViewUtils.inflate(context, templateType, this);
        bindViews();
        String imgLocalPath = adInfo.getImgLocalPath();
        // Without a local image the ad fails at once, and no background decode starts.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyAdFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
