/*
 * Builds and sizes a native ad view from one of seven inflated layout templates chosen by the
 * tracker's channel index. bindViews runs channelDispatcher to pick the template, records the
 * screen size, inflates the layout, fills title, description and button text, registers view ids
 * with a ViewBinder and wires clicks. layoutAdView reads width and margin config values, clamps
 * them to the screen and resizes text and button per template. setImageViewParams or
 * setMediaViewParams place the creative over a background built by initChannels, and showContent
 * reveals contentView after the close delay. Template index, screen size and the computed box live
 * in int fields shared by these steps, so layoutAdView depends on bindViews having run first.
 */
package ad.sdk.mediation.banner.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.mellalio.RatioFrameLayout;

import ad.sdk.common.util.display.DensityUtils;
import ad.sdk.common.util.image.loader.ImageListener;
import ad.sdk.common.util.log.Logger2;
import ad.sdk.mediation.banner.AdSurface;
import ad.sdk.mediation.banner.base.AdBaseView;
import ad.sdk.mediation.base.AdHolder;
import app.ad.stats.view.AdMaterial;

/**
 * Renders a native ad layout picked by the template index.
 * Applies dynamic sizing, image loading, and click binding rules.
 */
public class AssetDownloader extends AdBaseView {
    /**
     * Layout resource id picked by channelDispatcher and inflated by bindViews.
     */
    public int channelsLoaded;
    /**
     * Screen width in pixels, read in bindViews; layoutAdView uses it to center a clamped box and
     * as the full width for template 1.
     */
    public int channelDispatcher;
    /**
     * Screen height in pixels, read in bindViews; layoutAdView uses it as the bound for top margin
     * plus width.
     */
    public int mapPayType;
    /**
     * Button text view (R.id.vaz); optional, so every use is null-checked except the template 4 to
     * 6 sizing branch.
     */
    public TextView dismissRunnable;
    /**
     * Description text view (R.id.mnq), shown only when there is description or title text.
     */
    public TextView FADE_DURATION_MS;
    /**
     * View R.id.ixo: hidden in bindViews, made visible by showContent, and clicking it calls
     * release().
     */
    public ImageView contentView;
    /**
     * View R.id.nkx; when present it receives the ad's icon image loaded from getIconUrl.
     */
    public ImageView closeIcon;
    public TextView channelKey;
    public LinearLayout currentPayType;
    /**
     * Root of the inflated template, added to this view at the end of bindViews.
     */
    public ViewGroup bitmap;
    /**
     * Container R.id.xdw that holds the background layers and the creative; used without null
     * checks, so each template must contain it.
     */
    public RatioFrameLayout adContainer;

    /**
     * Template index from channelDispatcher, 0 to 6; layoutAdView switches on it.
     */
    public int contextInitialized;
    /**
     * Top margin of the ad box in pixels, parsed from config in layoutAdView.
     */
    public int getExitGameCallback;
    /**
     * Left margin of the ad box in pixels, recomputed to center the box when it is clamped.
     */
    public int channelListener;
    /**
     * Ad box width in pixels, parsed from config and possibly clamped.
     */
    public int initChannels;
    /**
     * Ad box height in pixels; starts equal to the width and is changed by templates 1 and 3.
     */
    public int isChannelAvailable;

    /**
     * Bitmap held by this view so release() can recycle it; set from the RGB_565 copy or from an
     * asynchronously loaded image.
     */
    public Bitmap getMoreGameCallback;


    public AssetDownloader(@NonNull Context context, @NonNull AdMaterial activityHost) {
        super(context, activityHost);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The creative gets its own image view; it is added after initChannels so it draws above
        // the background layers.
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setImageBitmap(bitmap);
        imgView.setId(R.id.fze);
        int _width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        // Small images keep their native size instead of being stretched: a 120x300 bitmap fails
        // the 150 check on width, so lp becomes 120x300 centered; a 400x300 bitmap keeps
        // MATCH_PARENT on both sides.
        if (_width < 150.0f || height < 150.0f) {
            lp.width = _width;
            lp.height = height;
        }
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},134), Base64DecryptUtils.decrypt(new byte[]{},145) + contextInitialized + Base64DecryptUtils.decrypt(new byte[]{},219) + adContainer.getRatio());
        // A mutable RGB_565 copy becomes the background image and is owned by this view, so
        // release() can recycle it without touching the caller's bitmap.
        getMoreGameCallback = bitmap.copy(Bitmap.Config.RGB_565, true);
        initChannels(adContainer, getMoreGameCallback);
        adContainer.addView(imgView, lp);
        setGGLogo(currentPayType);
    }

    @Override
    public void setMediaViewParams(View nativeAdView) {
        // The media view fills the width and wraps its height, centered in the container.
        FrameLayout.LayoutParams mrecParams = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER);
        // A null bitmap from adMaterial makes initChannels fall back to loading getImageUrl
        // asynchronously.
        initChannels(adContainer, adMaterial.getBitmap());
        adContainer.addView(nativeAdView, mrecParams);
        setGGLogo(currentPayType);
    }

    @Override
    public void release() {
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},149),HexDecryptUtils.decrypt(new byte[]{},102) + adTracker.getAdId());
        // The parent release runs first, then the held bitmap is recycled once and the field
        // cleared so a second call skips it.
        super.release();
        if (getMoreGameCallback != null && !getMoreGameCallback.isRecycled()) {
            getMoreGameCallback.recycle();
            getMoreGameCallback = null;
        }
    }

    // Picks the layout template from the channel index; unknown indexes fall back to template 0.
    public final void channelDispatcher() {
        // Negative indexes and any index above 6 also land in the default branch.
        contextInitialized = adTracker.getChannelIndex();

        if (contextInitialized != 0 && contextInitialized != 1) {
            switch (contextInitialized) {
                case 2:
                    channelsLoaded = R.layout.s62;
                    break;
                case 3:
                    channelsLoaded = R.layout.pk7;
                    break;
                case 4:
                    channelsLoaded = R.layout.j0d;
                    break;
                case 5:
                    channelsLoaded = R.layout.n6u;
                    break;
                case 6:
                    channelsLoaded = R.layout.pmz;
                    break;
                default:
                    // Resetting the index to 0 matters because layoutAdView switches on
                    // contextInitialized and treats 0 with its default sizing branch.
                    contextInitialized = 0;
                    channelsLoaded = R.layout.n8t;
                    break;
            }
        } else {
            // Index 1 has its own layout; index 0 uses the same layout as the fallback.
            channelsLoaded = contextInitialized == 1 ? R.layout.b_p : R.layout.n8t;
        }

    }

    
    @Override
    public void bindViews() {
        // Must run before inflate below, which reads channelsLoaded.
        channelDispatcher();
        // The service name comes from HexDecryptUtils at runtime and the result is cast to
        // WindowManager to read the default display size.
        WindowManager wmSce = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{},225));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wmSce.getDefaultDisplay().getMetrics(outMetrics);
        channelDispatcher = outMetrics.widthPixels;
        mapPayType = outMetrics.heightPixels;
        
        // Inflating with a null parent ignores the root's XML layout params; the root is later
        // added with MATCH_PARENT on both sides.
        bitmap = (ViewGroup) LayoutInflater.from(getContext()).inflate(channelsLoaded, null);
        contentView = bitmap.findViewById(R.id.ixo);
        adContainer = bitmap.findViewById(R.id.xdw);

        FADE_DURATION_MS = bitmap.findViewById(R.id.mnq);
        dismissRunnable = bitmap.findViewById(R.id.vaz);
        closeIcon = bitmap.findViewById(R.id.nkx);
        channelKey = bitmap.findViewById(R.id.l40);

        currentPayType = bitmap.findViewById(R.id.me5);
        View interactionAreaView = bitmap.findViewById(R.id.n0);
        AdSurface.ViewBinder map = new AdSurface.ViewBinder(bitmap);
        map.setAdContainerId(R.id.xdw);
        map.setPayTypeViewId(R.id.me5);
        // certificationCallback is set here before the text bindings below call setChannelKeyId,
        // setFadeId and setDismissId on it.
        certificationCallback = map;

        if (closeIcon != null) {
            map.setCloseIconId(closeIcon.getId());
        }
        // The container is fixed to portrait whatever the device orientation.
        adContainer.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // interactionAreaView and adContainer join exitGameCallback, the same list that
        // dismissRunnable is added to further down.
        exitGameCallback.add(interactionAreaView);
        exitGameCallback.add(adContainer);

        String title;
        if (closeIcon != null && !TextUtils.isEmpty(adMaterial.getIconUrl())) {
            loadImage(adMaterial.getIconUrl(), new ImageListener() {
                @Override
                public void onLoaded(String id, Bitmap icon) {
                    // When adTracker is null the callback logs and returns without touching the
                    // icon view.
                    if (adTracker == null) {
                        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},88),HexDecryptUtils.decrypt(new byte[]{},90));
                        return;
                    }
                    previewBitmap = icon;
                    closeIcon.setImageBitmap(previewBitmap);
                }

                @Override
                public void onFailed(String id,String error) {

                }


            });
        }

        if (!TextUtils.isEmpty(adMaterial.getTitle())) {
            title = adMaterial.getTitle();
        } else {
            // A missing title is replaced by a fixed default string, so the title view never
            // receives an empty value from this branch.
            title = Base64DecryptUtils.decrypt(new byte[]{},220);
        }

        String explain = TextUtils.isEmpty(adMaterial.getDescription()) ? "" : adMaterial.getDescription();

        // The button text falls back to a fixed default string when the ad gives none.
        String cta = TextUtils.isEmpty(adMaterial.getButtonText()) ? Base64DecryptUtils.decrypt(new byte[]{},254) : adMaterial.getButtonText();

        if (channelKey != null) {
            channelKey.setText(title);
            certificationCallback.setChannelKeyId(channelKey.getId());
        }
        if (!TextUtils.isEmpty(explain) || !TextUtils.isEmpty(title)) {
            // The description is preferred; the title is shown in its place only when the
            // description is empty.
            String fade = TextUtils.isEmpty(explain) ? title : explain;

            if (FADE_DURATION_MS != null) {
                FADE_DURATION_MS.setVisibility(View.VISIBLE);
                FADE_DURATION_MS.setText(fade);
                certificationCallback.setFadeId(FADE_DURATION_MS.getId());
            }
        }
        if (dismissRunnable != null) {
            exitGameCallback.add(dismissRunnable);
            dismissRunnable.setText(cta);
            certificationCallback.setDismissId(R.id.vaz);
        }

        // Kept invisible until showContent runs, so the view that calls release() cannot be tapped
        // before the close delay.
        contentView.setVisibility(View.INVISIBLE);

        // Click wiring needs contentView and dismissRunnable, so it runs after both are looked up.
        mapPayType();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        addView(bitmap, lp);
    }

    
    @Override
    public void showContent(AdHolder activitySish, String cloaking) {
        super.showContent(activitySish, cloaking);
        // A delay of 3000 posts the reveal 3 seconds later; zero or a negative delay reveals
        // immediately.
        int delay = getCloseDelay(adTracker);
        if (delay > 0) {
            // new Handler() binds to the calling thread's Looper, so showContent must run on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentView.setVisibility(View.VISIBLE);
                }
            }, (long) delay);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    
    @Override
    public boolean layoutAdView() {
        try {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},80),Base64DecryptUtils.decrypt(new byte[]{},84)+adTracker.getAdId());

            // Three config values set the box: width, left margin and top margin; a missing or
            // non-numeric value throws and is handled by the catch below.
            initChannels = Integer.parseInt(adTracker.getConfigValue(HexDecryptUtils.decrypt(new byte[]{},1)));
            channelListener = Integer.parseInt(adTracker.getConfigValue(HexDecryptUtils.decrypt(new byte[]{},184)));
            getExitGameCallback = Integer.parseInt(adTracker.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{},70)));
            
            int _adHeight = getExitGameCallback;
            int _adWith = initChannels;
            // When top margin plus width exceeds screen height, the width shrinks to fit and the
            // box is centered horizontally; on a 1080x1920 screen with top 1000 and width 1000,
            // the sum 2000 exceeds 1920, so width becomes 920 and left margin (1080 - 920) / 2 =
            // 80.
            if (_adHeight + _adWith > mapPayType) {

                initChannels = mapPayType - getExitGameCallback;
                channelListener = (channelDispatcher - initChannels) / 2;

            } else {
                // A top margin below the screen bottom makes the layout fail: an event is reported
                // and layoutAdView is marked false.
                if (_adHeight > mapPayType) {
                    adTracker.reportEvent(HexDecryptUtils.decrypt(new byte[]{},93), HexDecryptUtils.decrypt(new byte[]{},70), "", "");
                    layoutAdView = false;
                    return false;
                }
            }

            // The box starts square; templates 1 and 3 change the height afterwards.
            isChannelAvailable = initChannels;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(initChannels, isChannelAvailable);
            layoutParams.topMargin = getExitGameCallback;
            layoutParams.leftMargin = channelListener;


            // Templates 4, 5 and 6 size the button relative to the box; dismissRunnable is
            // dereferenced without a null check, so these templates must contain it.
            if (contextInitialized > 3 && contextInitialized < 7) {


                ViewGroup.LayoutParams params = dismissRunnable.getLayoutParams();
                int ctaWidth = params.width;
                int ctaHeigh = params.height;
                switch (contextInitialized) {
                    case 4:
                        // With width 700, the button is 700 * 3 / 7 = 300 px wide and 300 * 4 / 9
                        // = 133 px tall.
                        ctaWidth = initChannels * 3 / 7;
                        ctaHeigh = ctaWidth * 4 / 9;
                        break;
                    case 5:
                        // Template 5 sets only the height, to a sixth of the box height, and keeps
                        // the XML width.
                        ctaHeigh = isChannelAvailable / 6;
                        break;
                    case 6:
                        try {
                            // The cast works only when the container sits in a RelativeLayout; a
                            // failure is caught and printed so the button sizing still runs.
                            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                            rlp.topMargin = isChannelAvailable / 20;
                            adContainer.setLayoutParams(rlp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ctaWidth = initChannels * 3 / 7;
                        ctaHeigh = ctaWidth * 4 / 9;
                        break;
                }
                // The height can only shrink: a computed height larger than the XML height is
                // ignored.
                if (params.height > ctaHeigh) {
                    params.height = ctaHeigh;
                }
                params.width = ctaWidth;
                // Text size is px2dp of two fifths of the button height; the button text is capped
                // at 18 while the description uses the uncapped value and the title adds 5.
                float textSize = (float) DensityUtils.px2dp(getContext(), params.height * 2 / 5);
                dismissRunnable.setTextSize(textSize > 18 ? 18 : textSize);
                dismissRunnable.setLayoutParams(params);


                FADE_DURATION_MS.setTextSize(textSize);
                TextView title = bitmap.findViewById(R.id.l40);
                if (title != null) {
                    title.setTextSize(textSize + 5);
                }


            } else {
                // Only indexes 0 to 3 reach this switch because channelDispatcher resets unknown
                // indexes to 0, so the default branch serves template 0.
                switch (contextInitialized) {
                    default:
                        if (channelKey != null) {
                            // Text sizes scale from a 720 px reference width: at width 720 the
                            // title is 30 px and the description 33 px, at 360 they are 15 and 16.
                            channelKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, initChannels * 30 / 720);

                        }
                        if (FADE_DURATION_MS != null) {
                            FADE_DURATION_MS.setTextSize(TypedValue.COMPLEX_UNIT_PX, initChannels * 33 / 720);
                        }
                        if (closeIcon != null) {
                            int closeImgSize = initChannels * 18;
                            ViewGroup.LayoutParams params = closeIcon.getLayoutParams();
                            // The close image side is width * 54 / 720, so 54 px at width 720.
                            params.width = params.height = closeImgSize * 3 / 720;
                            closeIcon.setLayoutParams(params);
                        }
                        if (dismissRunnable != null) {
                            ViewGroup.LayoutParams params = dismissRunnable.getLayoutParams();
                            params.width = initChannels / 2;
                            // The button height scales from a 598 px reference: at width 598 it is
                            // 110 px, with width 299; its text size is 40% of px2dp of that
                            // height.
                            params.height = initChannels * 110 / 598;
                            float textSize = (float) DensityUtils.px2dp(getContext(), initChannels * 110.0F / 598.0F);
                            dismissRunnable.setTextSize(textSize * 4 / 10);
                            dismissRunnable.setLayoutParams(params);
                        }
                        ImageView main = bitmap.findViewById(R.id.cvh);
                        // The animated border drawable is loaded by Glide into R.id.cvh.
                        Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(main);
                        break;
                    case 1:
                        // Template 1 fills the parent with no margins, and the reported size and
                        // margins are overwritten with the full screen size and zero.
                        layoutParams.width = -1;
                        layoutParams.height = -1;
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = 0;
                        initChannels = channelDispatcher;
                        isChannelAvailable = mapPayType;
                        channelListener = 0;
                        getExitGameCallback = 0;
                        // The container keeps a 16:9 aspect ratio in this template.
                        adContainer.setRatio((float) 16 / 9);
                        break;
                    case 2:
                        // Template 2 keeps the square box unchanged.
                        break;
                    case 3:
                        // layoutParams.width still equals initChannels here, so width 720 gives a
                        // 540 px tall box, and that height is also stored in isChannelAvailable.
                        layoutParams.height = isChannelAvailable = layoutParams.width * 3 / 4;
                        if (channelKey != null) {
                            channelKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, initChannels * 40 / 720);

                        }
                        if (FADE_DURATION_MS != null) {
                            FADE_DURATION_MS.setTextSize(TypedValue.COMPLEX_UNIT_PX, initChannels * 33 / 720);
                        }
                        if (dismissRunnable != null) {
                            ViewGroup.LayoutParams params = dismissRunnable.getLayoutParams();
                            params.width = initChannels / 2;
                            params.height = initChannels * 110 / 598;
                            float textSize = (float) DensityUtils.px2dp(getContext(), initChannels * 110.0F / 598.0F);
                            dismissRunnable.setTextSize(textSize * 4 / 10);
                            dismissRunnable.setLayoutParams(params);
                        }
                        main = bitmap.findViewById(R.id.cvh);
                        Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(main);
                        break;
                }
            }


            setLayoutParams(layoutParams);
            // The final width, height, left and top values are stored on the tracker as strings
            // after any clamping or template override.
            adTracker.putParam(Base64DecryptUtils.decrypt(new byte[]{},69), initChannels+"");
            adTracker.putParam(HexDecryptUtils.decrypt(new byte[]{},159), isChannelAvailable+"");
            adTracker.putParam(Base64DecryptUtils.decrypt(new byte[]{},221), channelListener+"");
            adTracker.putParam(Base64DecryptUtils.decrypt(new byte[]{},16), getExitGameCallback+"");
            return true;
        } catch (Exception e) {
            // Any exception in parsing or sizing is reported and the method returns false instead
            // of throwing.
            adTracker.reportEvent(HexDecryptUtils.decrypt(new byte[]{},185), HexDecryptUtils.decrypt(new byte[]{},247), "", "");
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{},250),HexDecryptUtils.decrypt(new byte[]{},63)+adTracker.getAdId()+HexDecryptUtils.decrypt(new byte[]{},190),e);
            return false;
        }
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{},195);
    }


    /**
     * The parameter contentView shadows the field of the same name, so every use inside this
     * method, callbacks included, refers to the passed container.
     */
    public final void initChannels(RatioFrameLayout contentView, Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ImageView adLayout = createImageView(getContext(), bitmap);
            // The bitmap fills the container by center-crop, and the z0f drawable is added next so
            // it is drawn over it, stretched with FIT_XY.
            adLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
            contentView.addView(adLayout, new FrameLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.z0f);
            contentView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

        } else {
            String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // An empty image view is placed first so the overlay sits above it before the
                // image arrives; the load later fills it in place.
                ImageView adLayout = createImageView(getContext(), null);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
                contentView.addView(adLayout, lp);

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.z0f);
                contentView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));


                loadImage(iconUrl, new ImageListener() {

                    @Override
                    public void onFailed(String id,String error) {
                        if (adTracker == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},179),Base64DecryptUtils.decrypt(new byte[]{},70));
                            return;
                        }
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},29),HexDecryptUtils.decrypt(new byte[]{},192) + error);
                        // A failed load leaves the image view empty and paints the container with
                        // a fixed color string parsed by Color.parseColor.
                        contentView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},179)));
                    }

                    @Override
                    public void onLoaded(String id, Bitmap previewBitmap) {
                        if (adTracker == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},114),HexDecryptUtils.decrypt(new byte[]{},24));
                            return;
                        }
                        if (previewBitmap == null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},241),Base64DecryptUtils.decrypt(new byte[]{},43));
                            contentView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},183)));
                            return;
                        }
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},205),HexDecryptUtils.decrypt(new byte[]{},97));
                        // The loaded image becomes the bitmap that release() recycles.
                        getMoreGameCallback = previewBitmap;
                        adLayout.setImageBitmap(getMoreGameCallback);
                    }


                });


            } else {
                // With neither a bitmap nor an image URL, only a background color is set.
                contentView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},81)));

            }
        }

        // This log runs on every path, before any asynchronous load has completed.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},5),HexDecryptUtils.decrypt(new byte[]{},137));
    }




    public final void mapPayType() {
        // Setting any click listener makes the root view clickable, so taps on it are consumed
        // here and do nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping contentView tears the ad down through release().
                release();
            }
        });
        if (dismissRunnable != null) {
            setDownloadListener(dismissRunnable);
        }
    }

}
