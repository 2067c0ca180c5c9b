/*
 * Tracks when an ad view counts as shown. The tracker is a Runnable that re-posts itself on the
 * given Handler and checks on each run whether at least half of the view's height is on screen.
 * Once the view has stayed visible long enough, it calls ConfigGroup.onAdShow a single time and
 * stops. The caller must post the first run.
 */
package AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import AdLoadCallback2.sdk.core.impl.internal.util.AppContext;

public class ExposureChecker implements Runnable {

    public View adLayout;
    public Handler adTracker;
    /**
     * Holds the time of the first visible check in the current streak, or 0 when no streak is
     * running.
     */
    public long visibleSince = 0;
    public boolean finished = false;
    public ConfigGroup adInfo;
    /**
     * This is the threshold passed to AppContext.container, fixed at half of AppContext.container
     * when the object is built.
     */
    public final int container = AppContext.container / 2;

    public ExposureChecker(Handler adTracker, View openingAd, ConfigGroup adTitle) {
        this.adTracker = adTracker;
        this.adInfo = adTitle;
        this.adLayout = openingAd;
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }
        if (adLayout == null) {
            // Nothing is re-posted in this case, so polling stops until something posts this
            // object again.
            visibleSince = 0;
            return;
        }
        if (isVisible(adLayout, 0.5)) {
            long now = System.currentTimeMillis();
            if (visibleSince == 0) {
                visibleSince = now;
            }
            if (AppContext.container(visibleSince, container)) {
                adTracker.removeCallbacks(this);
                // The finished flag stops any run that is still queued from calling onAdShow a
                // second time.
                finished = true;
                showAd();
            } else {
                adTracker.postDelayed(this, AppContext.container / 10);
            }
        } else {
            adTracker.postDelayed(this, AppContext.container / 10);
            // Resetting the start time means any hidden check restarts the wait, so the visible
            // time has to be unbroken.
            visibleSince = 0;
            finished = false;
        }
    }

    public final void showAd() {
        adInfo.onAdShow();
    }

    public final boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            if (view.getWindowToken() == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    // A view that is not shown in a window or has no visible rect is not visible.
    public final boolean isVisible(View v, double percent) {
        if (v == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (v.getWindowVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
                return false;
            }
        } else if (v.getWindowVisibility() != View.VISIBLE || !isAttached(v)) {
            return false;
        }
        Rect rect = new Rect();
        boolean result = v.getGlobalVisibleRect(rect);
        if (!result) {
            return false;
        }
        int wid = v.getMeasuredWidth();
        int hei = v.getMeasuredHeight();
        // Only the height is compared. For example, with a measured height of 200 and a percent of
        // 0.5, the visible rect must be at least 100 tall. A view measured as 0 by 0 always fails.
        if (hei > 0 && wid > 0 && (rect.bottom - rect.top) >= hei * percent) {
            return true;
        }
        return false;
    }

    public interface ConfigGroup {
        void onAdShow();
    }

}
