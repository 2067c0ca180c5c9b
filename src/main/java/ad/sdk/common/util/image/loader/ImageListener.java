/*
 * Routes the image loader's results, unchanged, to the abstract onLoaded and onFailed; the
 * loader's url arrives as the id argument.
 */
package ad.sdk.common.util.image.loader;

import android.graphics.Bitmap;

import app.image.core.loader.bitmap.ImageLoadCallback;

/** The layer's image-load callback (app.image.core.loader.bitmap) under the window template's names. */
public abstract class ImageListener implements ImageLoadCallback {
    public abstract void onLoaded(String id, Bitmap bitmap);

    public abstract void onFailed(String id, String error);

    /**
     * Final, so subclasses can react to results only through onLoaded and onFailed.
     */
    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
        onLoaded(url, bitmap);
    }

    @Override
    public final void onImageFailed(String url, String reason) {
        onFailed(url, reason);
    }
}
