/*
 * Turns an ad's creative into on-screen content and reports show and failure events through the
 * tracker. setAdResources picks a ready media view, then a cached bitmap, then the first usable
 * image URL, which ImageLoader fetches asynchronously. Once content is ready it sets isSuccess and
 * the layout hooks; the async path also attaches content to the certification callback's layout
 * and calls showAd, which marks the tracker and notifies the given listener or the global
 * dispatcher. showAgain repeats the attach-and-show steps only after a successful load. container,
 * adTracker, isSuccess and contentView are inherited state shared by all these steps.
 */
package adsdk.core.ad.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.List;

import adsdk.core.ad.data.AdEventDispatcher;
import adsdk.core.ad.data.AdShowListener;
import adsdk.core.ad.data.AdTracker;
import adsdk.core.ad.view.AdContainer;
import adsdk.core.ad.view.AdLayout;
import app.ad.stats.view.AdMaterial;
import adsdk.core.common.util.display.DisplayUtils;
import adsdk.core.common.util.image.ImageLoader;
import adsdk.core.common.util.log.LogUtils;

public abstract class PlaceholderStub extends AdListener {

    public PlaceholderStub(@NonNull Context context, AdMaterial adMaterial) {
        this(context, null, adMaterial);
    }

    public PlaceholderStub(@NonNull Context context, @Nullable AttributeSet attrs, AdMaterial adMaterial) {
        this(context, attrs, 0, adMaterial);
    }

    public PlaceholderStub(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdMaterial adMaterial) {
        super(context, attrs, defStyleAttr, adMaterial);
        // Resources are loaded during construction only when shouldLoadResources agrees; a null
        // listener here makes any later showAd fall back to AdEventDispatcher.
        if (shouldLoadResources()) {
            setAdResources(null);
        }
    }

    @Override
    public void setAdResources(AdShowListener adElement) {
        View mediaView = container.getMediaView();
        if (null != mediaView) { // 视频广告
            // Android refuses to add a view that already has a parent, so the media view is
            // detached before setMediaViewParams places it again.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            isSuccess = true;
            setMediaViewParams(mediaView);
        } else { // 图片广告
            String url = getImageUrl();
            // A bitmap cached on the container by an earlier successful load skips the network
            // fetch entirely.
            if (container.getImageBitmap() != null) {
                isSuccess = true;
                setImageViewParams(container.getImageBitmap());
            } else {
                // With no usable URL there is nothing to load, so a failure is reported and the
                // method returns without setting isSuccess.
                if (TextUtils.isEmpty(url)) {
                    // A track id of -1 means no tracked instance, so the failure goes through the
                    // static report keyed by slot id instead of reportError.
                    if (adTracker.getTrackId() != -1) {
                        adTracker.reportError(
                                Base64DecryptUtils.decrypt(new byte[]{}, 87),
                                HexDecryptUtils.decrypt(new byte[]{}, 214),
                                "",
                                ""
                        );
                    } else {
                        AdTracker.report(
                                adTracker.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 41)),
                                AdTracker.Event.FAILED,
                                adTracker.getSlotId()
                        );
                    }
                    return;
                }
                loadImage(url, new ImageLoader.Callback() {
                    @Override
                    public void onFailed(String url, String error) {
                        // The callback runs after the load finishes, so a tracker that is absent
                        // at that point only produces a warning and the result is dropped.
                        if (adTracker == null) {
                            LogUtils.w(
                                    HexDecryptUtils.decrypt(new byte[]{}, 61),
                                    HexDecryptUtils.decrypt(new byte[]{}, 210)
                            );
                            return;
                        }

                        if (adTracker.getTrackId() != -1) {
                            // The loader's own error text is forwarded as the failure detail.
                            adTracker.reportError(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 80),
                                    error,
                                    "",
                                    ""
                            );
                        } else {
                            AdTracker.report(
                                    adTracker.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 128)),
                                    AdTracker.Event.FAILED,
                                    adTracker.getSlotId()
                            );
                        }
                    }

                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        if (adTracker == null) {
                            LogUtils.w(
                                    HexDecryptUtils.decrypt(new byte[]{}, 144),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 116)
                            );
                            return;
                        }

                        // A null or recycled bitmap cannot be drawn, so each is reported as its
                        // own error and nothing is shown.
                        if (bitmap == null) {
                            adTracker.reportError(
                                    HexDecryptUtils.decrypt(new byte[]{}, 229),
                                    HexDecryptUtils.decrypt(new byte[]{}, 124),
                                    "",
                                    ""
                            );
                            return;
                        }

                        if (bitmap.isRecycled()) {
                            adTracker.reportError(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 116),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 253),
                                    "",
                                    ""
                            );
                            return;
                        }

                        // Caching the bitmap on the container lets later calls take the
                        // cached-bitmap branch instead of reloading.
                        container.setImageBitmap(bitmap);
                        // isSuccess must be set before showing, because showAgain checks it to
                        // decide whether to replay.
                        isSuccess = true;
                        setImageViewParams(bitmap);
                        if (certificationCallback != null) {
                            exitGameCallback(certificationCallback.getLayout());
                        }
                        showAd(adElement, getAdType());
                    }
                });
            }
        }
    }

    /**
     * Results arrive on the given callback; the view's context is passed to the shared ImageLoader
     * instance.
     */
    public void loadImage(String url, ImageLoader.Callback callBack) {
        ImageLoader
                .getInstance()
                .load(getContext(), url, callBack);
    }

    /**
     * Returns the first non-empty entry of the container's image list, else the default URL; for
     * example ["", null, "b"] gives "b", and an all-empty list gives getDefaultImageUrl(). With no
     * container the result is null.
     */
    public String getImageUrl() {
        String url = null;
        if (null != container) {
            List<String> urls = container.getImageUrls();
            if (null != urls && urls.size() > 0) {
                for (String u : urls) {
                    if (!TextUtils.isEmpty(u)) {
                        url = u;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = container.getDefaultImageUrl();
            }
        }

        return url;
    }

    @Override
    public void showAd(AdShowListener adView, String adType) {
        if (null != adTracker) {
            // Shown and exposed are marked before any report is sent, whatever path the report
            // takes.
            adTracker.markShown();
            adTracker.markExposed();
            if (adTracker.getTrackId() != -1) {
                // With a track id, the show report is skipped when the tracker parameter equals
                // the fixed value, compared ignoring case.
                if (!HexDecryptUtils.decrypt(new byte[]{}, 69).equalsIgnoreCase(adTracker.getParam(HexDecryptUtils.decrypt(new byte[]{}, 81)))) {
                    adTracker.reportShow();
                }
            } else {
                AdTracker.report(
                        adTracker.getParam(HexDecryptUtils.decrypt(new byte[]{}, 1)),
                        AdTracker.Event.SHOW,
                        adTracker.getSlotId()
                );
            }
        }

        // Listener exceptions are caught and logged so they never reach the caller of showAd.
        try {
            if (null != adView) {
                adView.onShow(this, adType);
            } else {
                AdEventDispatcher.getInstance().onShow(this, adType);
            }
        } catch (Exception e) {
            LogUtils.e(
                    Base64DecryptUtils.decrypt(new byte[]{}, 123),
                    HexDecryptUtils.decrypt(new byte[]{}, 100),
                    e);
        }
    }

    @Override
    public void exitGameCallback(AdLayout callback) {
        // Attaching and binding sit in separate try blocks so a failure in one, such as a
        // ClassCastException from the FrameLayout.LayoutParams cast or a null view, does not stop
        // the other.
        try {
            container.addContent(
                    callback,
                    contentView,
                    (FrameLayout.LayoutParams) callback.getView().getLayoutParams()
            );
        } catch (Exception e) {
            LogUtils.e(
                    HexDecryptUtils.decrypt(new byte[]{}, 215),
                    HexDecryptUtils.decrypt(new byte[]{}, 2),
                    e);
        }

        try {
            container.bindContent(
                    (ViewGroup) callback.getView(),
                    contentView,
                    callback.getView().getLayoutParams()
            );
        } catch (Exception e) {
            LogUtils.e(
                    HexDecryptUtils.decrypt(new byte[]{}, 207),
                    HexDecryptUtils.decrypt(new byte[]{}, 102),
                    e);
        }
    }

    public int getDuration(AdTracker holder) {
        // For example, a stored value of -1 yields 1000, while 0 and 5000 are returned unchanged.
        int value = holder.getIntParam(HexDecryptUtils.decrypt(new byte[]{}, 103));
        // falls back to 1000 when the value is missing or negative
        return value < 0 ? 1000 : value;
    }

    public void setDownloadListener(final TextView textView) {
        container.setDownloadListener(new AdContainer.DownloadListener() {

        });
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView iv = new ImageView(context);
        // CENTER_CROP fills the view's bounds and crops whatever overflows, keeping the bitmap's
        // proportions.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The tag lets other code find this image view by tag rather than by id.
        iv.setTag(HexDecryptUtils.decrypt(new byte[]{}, 16));
        if (null != bitmap) {
            iv.setImageBitmap(bitmap);
        } else {
            iv.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 73)));
        }
        return iv;
    }

    @Override
    public void showAgain(AdShowListener adView) {
        // Nothing is reloaded here; content is re-attached and the show reported again only if an
        // earlier load succeeded.
        if (isSuccess) {
            if (certificationCallback != null) {
                exitGameCallback(certificationCallback.getLayout());
            }
            showAd(adView, getAdType());
        }
    }

    /**
     * The parameter shadows the field: the LinearLayout is where views are added, while
     * this.container is the ad container supplying source text and logo.
     */
    public void setGGLogo(LinearLayout container) {
        if (null == this.container) {
            return;
        }

        // The source label is added before the logo, so in the LinearLayout it appears first.
        if (!TextUtils.isEmpty(this.container.getSource())) {
            TextView textView = new TextView(getContext());
            textView.setId(R.id.tv_source);
            textView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 211)));
            textView.setText(this.container.getSource());
            textView.setPadding(DisplayUtils.dp2px(getContext(), 5), 0, DisplayUtils.dp2px(getContext(), 5), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10);
            textView.setText(this.container.getSource());
            container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int scaleHeight = DisplayUtils.dp2px(getContext(), 15);

        ImageView ivU_U = new ImageView(getContext());
        int scaleWidth;
        if (this.container.getLogoBitmap() != null) {
            // keep the logo's aspect ratio at the fixed height
            scaleWidth = this.container.getLogoBitmap().getWidth() * scaleHeight / this.container.getLogoBitmap().getHeight();
            ivU_U.setImageBitmap(this.container.getLogoBitmap());
        } else {
            // Without a logo bitmap a bundled drawable is used at a fixed 30dp width.
            scaleWidth = DisplayUtils.dp2px(getContext(), 30);
            ivU_U.setImageResource(R.drawable.lsz);
        }
        ivU_U.setId(R.id.u_u);
        // The height is the same 15dp as scaleHeight, so the computed width matches it.
        LinearLayout.LayoutParams layoutParamsU_U = new LinearLayout.LayoutParams(scaleWidth, DisplayUtils.dp2px(getContext(), 15));
        layoutParamsU_U.leftMargin = DisplayUtils.dp2px(getContext(), 10);
        container.addView(ivU_U, layoutParamsU_U);
    }
}
