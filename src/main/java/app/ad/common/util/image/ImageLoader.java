package app.ad.common.util.image;

import android.graphics.Bitmap;

/**
 * The ad views' image loads (carried out by app.image.core.loader.bitmap.ImageLoader).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Hears how an image load ended, on the main thread. */
    public interface ImageLoadCallback {
        void onImageLoaded(String url, Bitmap bitmap);

        void onLoadFailed(String url, String error);
    }
}
