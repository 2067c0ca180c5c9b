/*
 * Loads one bitmap from the assets when it is built and draws it stretched to the bounds. When
 * loading failed, it fills the bounds with a solid color in the same paint instead. Alpha and
 * color filter go through that paint, so they apply to both paths. The intrinsic size comes from
 * the bitmap, or is -1 without one.
 */
package game.feature.util.graphics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A banner image from the app's assets, drawn to fill its bounds; a plain band where the asset is missing.
 */
public class BannerDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public BannerDrawable(Activity activity, String assetName) {
        try (InputStream in = activity.getAssets().open(assetName)) {
            // decodeStream returns null for data it cannot decode, so bitmap is null in that case
            // as well as when the asset is missing.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        paint.setColor(0xFF2E7D32);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bitmap != null) {
            // A null source rect takes the whole bitmap, scaled to the bounds without keeping its
            // aspect ratio.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 means no intrinsic size, so the view sizes the drawable from its own layout.
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the bitmap may have transparent pixels and setAlpha can lower the
        // opacity.
        return PixelFormat.TRANSLUCENT;
    }
}
