/*
 * Supplies bitmap decoding options and a dp-to-pixel conversion for ad icons; with the shared
 * density helper, 24 dp at density 3 gives 72 pixels.
 */
package adsdk.internal.core.common.base.utils.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import adsdk.core.core.core.core.utils.core.PlaceholderStub;

public final class AdEvent2 {
    private AdEvent2() {
    }

    /** Decoding options for an ad's icon: full colour. */
    public static BitmapFactory.Options createOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps alpha and eight bits for each channel, at four bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        return PlaceholderStub.dp2px(context, dp);
    }
}
