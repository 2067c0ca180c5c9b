/*
 * Holds one splash at a time in its view and dismiss fields. destroy cancels the pending dismissal
 * and detaches the image. The timed dismissal calls destroy before it tells the listener.
 */
package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.AppContext.image;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Shows a loaded splash ad: its cached image fills the container, a tap reports a click, and the splash
 * dismisses itself after {@link #SHOW_MILLIS}.
 */
public class AdListener {
    public static final long SHOW_MILLIS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ImageView view;
    private Runnable dismiss;

    public void notifyLoaded(BaseAdInfo info, final ViewGroup container, final SplashAd.SplashAdListener listener) {
        view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // BitmapFactory.decodeFile returns null for a path it cannot read. The image then stays
        // empty while show and dismissal still run.
        view.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        // destroy runs first, so the view is gone and the runnable cleared before onAdDismissed. A
        // destroy call made before the delay removes this runnable, and the listener then hears no
        // dismissal.
        dismiss = () -> {
            destroy();
            listener.onAdDismissed();
        };
        main.postDelayed(dismiss, SHOW_MILLIS);
    }

    public void destroy() {
        if (dismiss != null) {
            main.removeCallbacks(dismiss);
            dismiss = null;
        }
        // The parent check lets destroy run twice, or before any show, without failing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
