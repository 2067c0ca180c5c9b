/*
 * Fetches an image over HTTP on the shared background executor, decodes it into a Bitmap and posts
 * the outcome through MainHandler. The callback hears either the bitmap or a reason string, never
 * both.
 */
package app.image.core.loader.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import adsdk.core.core.core.core.utils.BackgroundExecutor;
import app.core.sdk.ad.lib.util.NetConfig;
import app.sdk.core.common.util.MainHandler;

/**
 * Loads an ad's image from its address on the background pool and hands the bitmap to the main thread.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once. For each call, one of the callback's two methods runs later, chosen by
     * whether a bitmap was decoded.
     */
    public void loadBitmap(Context context, final String url, final ImageLoadCallback callback) {
        BackgroundExecutor.executor.execute(() -> {
            Bitmap bitmap = null;
            String reason;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Both timeouts use the shared 5000 ms unit, so a stalled server ends the load
                // after about five seconds per phase instead of holding a pool thread.
                connection.setConnectTimeout(NetConfig.BASE_TIMEOUT);
                connection.setReadTimeout(NetConfig.BASE_TIMEOUT);
                // The stream is closed by try-with-resources and the connection is then
                // disconnected in finally, even when decoding throws.
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
                // decodeStream returns null for data it can't decode. That becomes the failure
                // reason, so onImageLoaded never receives a null bitmap.
                reason = bitmap == null ? "not an image" : null;
            } catch (Exception e) {
                // Any exception becomes the reason through its toString, e.g. a bad URL, a
                // timeout, or an IOException from getInputStream on an HTTP error status.
                reason = String.valueOf(e);
            }
            final Bitmap loaded = bitmap;
            final String failure = reason;
            MainHandler.post(() -> {
                if (loaded != null) {
                    callback.onImageLoaded(url, loaded);
                } else {
                    callback.onImageFailed(url, failure);
                }
            });
        });
    }
}
