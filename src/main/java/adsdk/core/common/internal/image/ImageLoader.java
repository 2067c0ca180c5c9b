package adsdk.core.common.internal.image;

import app.image.core.loader.bitmap.ImageLoadCallback;

public final class ImageLoader {
    private ImageLoader() {
    }

    /** The layer's image-load callback (app.image.core.loader.bitmap) with the full-screen template's failure name. */
    public interface Callback extends ImageLoadCallback {
        void onFailure(String uri, String reason);

        @Override
        default void onImageFailed(String url, String reason) {
            onFailure(url, reason);
        }
    }
}
