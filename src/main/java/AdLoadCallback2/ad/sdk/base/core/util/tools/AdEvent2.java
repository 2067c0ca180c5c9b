/*
 * Converts dp to pixels and lazily builds one shared bitmap decoding options object.
 */
package AdLoadCallback2.ad.sdk.base.core.util.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class AdEvent2 {
    public static int container(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * scale);
    }

    public static BitmapFactory.Options container;

    public static BitmapFactory.Options getOptions() {
        if (container == null) {
            container = new BitmapFactory.Options();
            container.inPreferredConfig = Bitmap.Config.RGB_565;
            // On API 19 and below, images decode at half width and height, on top of RGB_565's 2
            // bytes per pixel.
            if (Build.VERSION.SDK_INT <= 19) {
                container.inSampleSize = 2;
            }
        }
        return container;
    }
}
