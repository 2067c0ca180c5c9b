/*
 * Checks an in-memory cache on the calling thread; on a miss it downloads on one background
 * thread, decodes the bytes, caches the bitmap and posts it to the view on the main thread.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.qq.ads.comm.plugin.util.Logger2;
import com.qq.e.comm.plugin.net.NetworkClientImpl;
import com.qq.e.comm.plugin.net.http.DefaultRequest;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads an image once, keeps it in memory and sets it on an ImageView on the main thread. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * sizeOf is not overridden, so the limit counts entries: at most 16 bitmaps, with the least
     * recently used dropped first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);
    /**
     * A single thread, so downloads run one at a time in the order requested.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageView imageView) {
        if (url == null || url.isEmpty() || imageView == null) {
            return;
        }
        // A cache hit sets the bitmap at once on the caller's thread, so the caller must already
        // be on the main thread.
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        worker.execute(() -> {
            try {
                Response response = NetworkClientImpl.execute(new DefaultRequest(url, Request.Method.GET, null));
                byte[] body = response.getBody();
                // An error response's body is decoded as well; bytes that are not an image give a
                // null bitmap, and the view is left as it was.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                    main.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Logger2.error("image " + url, e);
            }
        });
    }
}
