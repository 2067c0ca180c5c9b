package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui.ExposureChecker;
import misadex.sdk.core.impl.ads.click.AdClickHandler;
import misadex.sdk.core.impl.ads.tracker.AdEventTracker;

/**
 * A loaded native ad on the game's own view: reports its exposure (VIEW) once the view has been seen, and sends
 * each click (at most one a second) through the click engine with a CLICK event.
 */
public class AppContext {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdInfo adInfo;
    public AdEventTracker<BaseAdInfo> tracker;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public ExposureChecker exposureChecker;

    public void prepare(BaseAdInfo adInfo) {
        release();
        Context context = app.internal.launch.AppContextHolder.getAppContext();
        this.adInfo = adInfo;
        tracker = new AdEventTracker<>(context, "native");
        clickHandler = new AdClickHandler<>(context, tracker);
    }

    public void bindView(View view, final NativeAd.NativeAdInteractionListener listener) {
        if (view == null || adInfo == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (clickHandler.isAllowedNow()) {
                tracker.track(AdEvent.CLICK, adInfo);
                clickHandler.handleClick(adInfo, null);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        exposureChecker = new ExposureChecker(handler, view, () -> {
            tracker.track(AdEvent.VIEW, adInfo);
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.post(exposureChecker);
    }

    public void release() {
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
            exposureChecker = null;
        }
        if (clickHandler != null) {
            clickHandler.unregisterAll();
        }
    }
}
