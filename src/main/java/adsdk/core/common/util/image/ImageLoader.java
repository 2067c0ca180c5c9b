package adsdk.core.common.util.image;

import android.content.Context;

import ad.sdk.common.util.image.loader.ImageListener;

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

    /** The window template's image callback (same two methods). */
    public abstract static class Callback extends ImageListener {
    }
}
