package adsdk.core.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.core.loader.bitmap.ImageLoadCallback;

/**
 * The layer's image loader (app.image.core.loader.bitmap) under the template view's names.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, Callback callback) {
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(context, url, callback);
    }

    public abstract static class Callback implements ImageLoadCallback {
        public abstract void onLoaded(String url, Bitmap bitmap);

        public abstract void onFailed(String url, String error);

        @Override
        public final void onImageLoaded(String url, Bitmap bitmap) {
            onLoaded(url, bitmap);
        }

        @Override
        public final void onImageFailed(String url, String reason) {
            onFailed(url, reason);
        }
    }
}
