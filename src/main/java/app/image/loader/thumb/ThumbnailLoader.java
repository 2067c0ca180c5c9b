/*
 * Makes sure the ad controller tied to an ad holder has a bitmap, and records that bitmap's width
 * and height in the holder's extras. The controller is found through AdContainerProvider. If it
 * has image URLs, only the first is loaded asynchronously and the result is applied in the
 * callback. Otherwise a bitmap the controller already holds is measured directly. Load failures
 * and a missing controller are reported back on the holder that was passed in.
 */
package app.image.loader.thumb;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.image.core.loader.bitmap.ImageLoadCallback;
import app.image.core.loader.bitmap.ImageLoader;
import sdk.core.common.base.util.Logger2;
import ad.sdk.mediation.base.AdContainerProvider;
import ad.sdk.mediation.base.AdHolder;
import app.ad.stats.view.AdController;

public class ThumbnailLoader {

    public static void loadThumbnail(AdHolder mAdHolder) {
        // A null holder is ignored silently, since it is also the target for any failure report.
        if (mAdHolder == null) {
            return;
        }

        AdController container = AdContainerProvider.getInstance().findController(mAdHolder);
        // With no controller there is nothing to fill, so a load failure is reported on the holder
        // and the method stops.
        if (container == null) {
            mAdHolder.reportLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 43), "", "");
            return;
        }

        if (container.getImageUrls() != null && container.getImageUrls().size() > 0) {
            // Only the first URL is used; for a list of three URLs the other two are never
            // fetched.
            String url = container.getImageUrls().get(0);
            ImageLoader.getInstance().loadBitmap(AdContainerProvider.getInstance().getApplication(), url, new ImageLoadCallback() {
                @Override
                public void onImageLoaded(String url, Bitmap bitmap) {
                    // The bitmap is kept only if the controller has none yet, so an earlier bitmap
                    // is never replaced and a null result changes nothing.
                    if (bitmap != null && container.getBitmap() == null) {
                        container.setBitmap(bitmap);
                        AdHolder adHolder = container.getHolder();
                        if (adHolder != null) {
                            // Extras come from the controller's holder, not the passed-in one,
                            // though the log message below uses the passed-in holder's ad unit id
                            // and format.
                            HashMap<String, String> extras = adHolder.getExtras();
                            if (extras != null) {
                                // Dimensions are stored as decimal strings, e.g. a 320 by 50
                                // bitmap stores "320" and "50".
                                String width = String.valueOf(bitmap.getWidth());
                                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), width);
                                String height = String.valueOf(bitmap.getHeight());
                                extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 64), height);
                                String message = Base64DecryptUtils.decrypt(new byte[]{}, 80) + mAdHolder.getAdUnitId() + Base64DecryptUtils.decrypt(new byte[]{}, 57) + mAdHolder.getFormat();
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 112), message);
                                String message2 = HexDecryptUtils.decrypt(new byte[]{}, 84) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 116) + bitmap.getHeight();
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 13), message2);
                            }
                        }
                    }
                }

                @Override
                public void onImageFailed(String url, String failReason) {
                    String format = Base64DecryptUtils.decrypt(new byte[]{}, 224) + url + Base64DecryptUtils.decrypt(new byte[]{}, 175) + failReason;
                    // Failures are reported on the passed-in holder with the URL and the loader's
                    // reason in the message, and the controller's bitmap is left as it was.
                    mAdHolder.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 15), format, "", "");
                }
            });
        } else if (container.getBitmap() != null) {
            // With no URLs, a bitmap already on the controller is measured and its size written to
            // the holder's extras, without loading anything.
            AdHolder adHolder = container.getHolder();
            if (adHolder != null) {
                HashMap<String, String> extras = adHolder.getExtras();
                if (extras != null) {
                    String width = String.valueOf(container.getBitmap().getWidth());
                    extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 204), width);
                    String height = String.valueOf(container.getBitmap().getHeight());
                    extras.put(HexDecryptUtils.decrypt(new byte[]{}, 106), height);
                }
            }

        } else if (TextUtils.isEmpty(container.getSourceUrl()) && container.getError() == null && !TextUtils.equals(container.getSourceId(), HexDecryptUtils.decrypt(new byte[]{}, 72))) {
            // Reached only with no URLs, no bitmap, an empty source URL, no recorded error and a
            // source id that differs from the given constant.
            mAdHolder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 1), "", "");
        }
    }
}
