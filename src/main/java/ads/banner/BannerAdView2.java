/*
 * Renders one banner ad inside a FrameLayout. bindAd picks a template from the ad info, inflates
 * that template's layout, and has initViews find the child views, fill in their text and attach
 * click handlers. setImage then loads the local image, either into one picture view or into a
 * flipper that rotates two copies of it. Every element click passes the view and the touch data
 * from onInterceptTouchEvent to the listener. onLoadFailed fires synchronously inside bindAd,
 * while onExpose fires later on the UI thread, so the listener should be set before bindAd.
 * release stops the flipper and the download-button controller.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.common.base.impl.cache.AdInfoCache;
import ads.banner.TemplateController;
import adsdk.core.common.base.impl.event.AdEvent2;
import adsdk.core.common.base.impl.util.ActivityUtils;
import ad.sdk.util.ui.DisplayUtils;
import ads.banner.ExecutorHolder;
import ads.banner.Logger2;
import ad.sdk.util.LocationHelper;
import ads.banner.ResourceResolver;
import adsdk.core.common.base.impl.util.UiThreadHelper;
import ads.banner.ViewFinder;

/**
 * Most fields are public and are filled in by bindAd and initViews, so they stay null until an ad
 * is bound.
 */
public final class BannerAdView2 extends FrameLayout {
    public Context context;
    public ViewGroup contentRoot, bannerRoot;

    public ImageView pictureView;
    public ViewFlipper flipper;
    public TextView downloadView;
    public TextView adMarkView;
    public TextView summaryView;
    public ImageView closeView, forwardView;

    public MimoTemplateFiveElementsView fiveElementsView;
    public BannerAdListener listener;
    public BaseAdInfo adInfo;
    public Activity activity;

    public TemplateController controller;

    /**
     * The value -1 means the slop has not been read yet; the first intercepted touch event
     * replaces it with the device's scaled touch slop.
     */
    public int touchSlop = -1;
    public long lastTouchTime;
    /**
     * This object is replaced on every ACTION_DOWN, so a listener that keeps a reference to an
     * earlier event will not see later taps.
     */
    public AdEvent2 touchInfo = new AdEvent2();
    public BannerAdTemplateType templateType;

    public interface BannerAdListener {
        void onExpose(BannerAdView2 bannerAd);

        void onLoadFailed();

        void onClose();

        void onElementClick(View view, AdEvent2 event);
    }

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call returns a new handler. The handler reads listener and touchInfo when the click
     * happens, not when it is created, so it uses the latest listener and the latest touch.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onElementClick(v, touchInfo);
                }
            }
        };
    }

    /**
     * imgUrl is the ad's local image path. The task on the executor only hands the work back to
     * the UI thread, where all view changes run. notifyShown runs once the image request has been
     * queued with Glide, not once the image has actually loaded.
     */
    private void setImage(final String imgUrl) {
        // Hop through the worker executor, then apply the image on the UI thread.
        ExecutorHolder.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();
                            // The same image is added twice so the flipper has two children to
                            // switch between.
                            for (int i = 0; i < 2; i++) {
                                ImageView img = new ImageView(getContext());
                                Glide.with(getContext()).load(imgUrl)
                                        .centerCrop()
                                        .error(ResourceResolver.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 230)))
                                        .placeholder(ResourceResolver.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 34)))
                                        .into(img);
                                flipper.addView(img,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // Outline clipping needs API 21 or later; on older devices the
                            // flipper's image is not clipped to the outline provider's shape.
                            if(Build.VERSION.SDK_INT >= 21){
                                flipper.setOutlineProvider(new LocationHelper(DisplayUtils.dpToPx(getContext(),2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // With a 3000 ms interval and two identical children, the visible
                            // image swaps every three seconds.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // Only the flipper template starts the download-button controller
                            // here; the single-picture branch does not start it.
                            bindDownloadButton();
                        } else {
                            Glide.with(getContext()).load(imgUrl).into(pictureView);
                            pictureView.setOnClickListener(getBannerViewClickListener());
                        }
                        notifyShown();
                    }
                });
            }
        });
    }

    /**
     * Does nothing when the layout has no download view. An existing controller is stopped if it
     * is running and then reused; a new one is created only after release has cleared it.
     */
    public final void bindDownloadButton() {
        if (downloadView != null) {
            if (controller != null && controller.isRunning()) {
                controller.stop();
            }
            if (controller == null) {
                controller = new TemplateController(false);
            }
            controller.bindView(downloadView);
            controller.start();
        }

    }

    public void bindAd(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        // The template type must be set before inflating, because it supplies the layout id.
        // initViews also reads it for the five-elements styling.
        this.templateType = BannerAdTemplateType.typeOf(adInfo);
        this.contentRoot = (ViewGroup) ViewFinder.inflate(context,
                this.templateType.getLayoutId(adInfo.isUseAppElements()),
                this);
        // initViews reads both adInfo and templateType, so it has to run after they are assigned.
        initViews();
        //图片
        String imgUrl = adInfo.getImgLocalPath();
        // An empty or null path skips image loading entirely and reports a load failure instead.
        if (TextUtils.isEmpty(imgUrl)) {
            showFallback();
        } else {
            setImage(imgUrl);
        }
    }

    public final void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Returns without doing anything if the URL is empty or the activity is unavailable. Any
     * exception thrown while building or starting the intent is caught and logged, so callers
     * never see it.
     */
    public final void openLandingPage(String url) {
        try {
            if (TextUtils.isEmpty(url)) return;
            if (ActivityUtils.isUnavailable(activity)) return;
            // The ad info is stored in the cache under the same id that is put into the intent
            // extras.
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The activity is started with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},216), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},123), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},242), HexDecryptUtils.decrypt(new byte[]{-71, -48, -67, -46, -95,
                    -59, -82, -15, -112, -12, -110, -9, -110, -10, -108, -11, -106, -3}, 212));
            activity.startActivity(intent);
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},70),
                    Base64DecryptUtils.decrypt(new byte[]{},109));
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},145),
                    Base64DecryptUtils.decrypt(new byte[]{},158), e);
        }

    }

    /**
     * Every step is guarded by a null check. Clearing controller means a later bindDownloadButton
     * will create a new one instead of reusing the stopped one.
     */
    public void release() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},114),
                Base64DecryptUtils.decrypt(new byte[]{},103));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadView != null) {
            downloadView.clearAnimation();
        }
        if (controller != null) {
            controller.stop();
            controller = null;
        }
    }

    /**
     * Must run after contentRoot is inflated and adInfo is set. Each view found here is
     * null-checked before use, so the template layouts can differ in which elements they contain.
     */
    public final void initViews() {
        summaryView = (TextView) ViewFinder.findView(contentRoot,
                ResourceResolver.getId(Base64DecryptUtils.decrypt(new byte[]{},57)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewFinder.findView(contentRoot, ResourceResolver.getId(HexDecryptUtils.decrypt(new byte[]{},3)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ViewFinder.findView(contentRoot,
                ResourceResolver.getId(HexDecryptUtils.decrypt(new byte[]{},123)), ClickAreaType.TYPE_BUTTON);
        pictureView = (ImageView) ViewFinder.findView(contentRoot, ResourceResolver.getId(HexDecryptUtils.decrypt(new byte[]{},125)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewFinder.findView(contentRoot, ResourceResolver.getId(HexDecryptUtils.decrypt(new byte[]{},252)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewFinder.findView(contentRoot, ResourceResolver.getId(Base64DecryptUtils.decrypt(new byte[]{},92)), ClickAreaType.TYPE_ADMARK);
        // Unlike the other views, the close button is looked up without a click-area type.
        closeView = (ImageView) ViewFinder.findViewById(contentRoot, ResourceResolver.getId(Base64DecryptUtils.decrypt(new byte[]{},5)));
        forwardView = (ImageView) ViewFinder.findView(contentRoot, ResourceResolver.getId(Base64DecryptUtils.decrypt(new byte[]{},231)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewFinder.findView(contentRoot, ResourceResolver.getId(Base64DecryptUtils.decrypt(new byte[]{},45)), ClickAreaType.TYPE_OTHER);

        bindClick(summaryView, getBannerViewClickListener());
        bindClick(downloadView, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkView, getBannerViewClickListener());
        bindClick(forwardView, getBannerViewClickListener());
        // The close button gets its own handler that calls onClose and does not pass touchInfo.
        bindClick(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }
        // The five-elements view is filled with the app's name, developer, version, privacy and
        // permission values, and its text color and shadow setting come from the template type.
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both item callbacks open the URL they are given in the in-app landing page.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openLandingPage(url);
                }

                @Override
                public void b(View view, String url) {
                    openLandingPage(url);
                }
            });
        }
    }

    /**
     * Logs a warning and reports onLoadFailed only if a listener is already set; otherwise the
     * failure is only logged.
     */
    public void showFallback() {
        Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{},43),
                Base64DecryptUtils.decrypt(new byte[]{},2));
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /**
     * The view is made visible before onExpose, so the listener sees a banner that is already
     * showing.
     */
    public void notifyShown() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},214),
                Base64DecryptUtils.decrypt(new byte[]{},21));
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onExpose(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The slop is read lazily here because the view's context is used to look it up.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // Track down/up positions so click callbacks can report where the banner was tapped.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
            touchInfo = new AdEvent2();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.viewWidth = getWidth();
            touchInfo.viewHeight = getHeight();
            // Both distances are measured in this view's local coordinates, as taken from getX and
            // getY.
            float xInterval = Math.abs(touchInfo.upX - touchInfo.downX);
            float yInterval = Math.abs(touchInfo.upY - touchInfo.downY);
            // The duration is measured with wall-clock time from the ACTION_DOWN timestamp.
            float timeInterval = Math.abs(System.currentTimeMillis() - lastTouchTime);
            // Example: with a slop of 16 px and a 100 ms tap timeout, a down at (100,50) and an up
            // at (105,52) after 80 ms gives 5 < 16, 2 < 16 and 80 < 100, so the view's position on
            // screen is recorded. A drag or a long press leaves screenX and screenY unset by this
            // method.
            if (xInterval < touchSlop && yInterval < touchSlop && timeInterval < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                touchInfo.screenX = location[0];
                touchInfo.screenY = location[1];
            }
        }
        // The event is only observed and is never intercepted here; the decision is left to the
        // superclass, so child views still get their clicks.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The new listener replaces any earlier one.
     */
    public void setViewListener(BannerAdListener listener) {
        this.listener = listener;
    }
}
