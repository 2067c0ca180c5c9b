package app.image.core.loader.bitmap;

import android.graphics.Bitmap;

/**
 * Hears how an image load ended, on the main thread.
 */
public interface ImageLoadCallback {
    void onImageLoaded(String url, Bitmap bitmap);

    void onImageFailed(String url, String reason);
}
