/*
 * Routes the image loader's success and failure callbacks, unchanged, to the abstract onSuccess
 * and onError that subclasses implement.
 */
package ad.sdk.common.lib.net.image;

import android.graphics.Bitmap;

import app.image.core.loader.bitmap.ImageLoadCallback;

/** The layer's image-load callback (app.image.core.loader.bitmap) under the native banner view's names. */
public abstract class DownloadCallback implements ImageLoadCallback {
    public abstract void onSuccess(String url, Bitmap bitmap);

    public abstract void onError(String url, String error);

    /**
     * Final, so subclasses can react to results only through onSuccess and onError.
     */
    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
        onSuccess(url, bitmap);
    }

    @Override
    public final void onImageFailed(String url, String reason) {
        onError(url, reason);
    }
}
