/*
 * Keeps no state. Its nested callback turns the image layer's onImageLoaded and onImageFailed into
 * onLoadSuccess and onLoadFailed, passing the same URL and bitmap or reason.
 */
package ads.sdk.common.core.image;

import android.graphics.Bitmap;

import app.image.core.loader.bitmap.ImageLoadCallback;

public final class ImageLoader {
    private ImageLoader() {
    }

    /** The layer's image-load callback (app.image.core.loader.bitmap) under the interstitial template's names. */
    public abstract static class ImageCallback implements ImageLoadCallback {
        public abstract void onLoadSuccess(String url, Bitmap bitmap);

        public abstract void onLoadFailed(String url, String error);

        /**
         * These are final, so a subclass can only take results through the two abstract methods.
         */
        @Override
        public final void onImageLoaded(String url, Bitmap bitmap) {
            onLoadSuccess(url, bitmap);
        }

        @Override
        public final void onImageFailed(String url, String reason) {
            onLoadFailed(url, reason);
        }
    }
}
