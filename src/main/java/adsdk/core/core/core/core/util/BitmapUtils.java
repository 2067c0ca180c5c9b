package adsdk.core.core.core.core.util;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The video frame as the cover: a copy the UI may keep after the retriever is released (null for none). */
    public static Bitmap convert(Bitmap frame) {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }
}
