package lib.ads.sdk.internal.core.widget;

import android.view.ViewGroup;

/** The banner's show watcher: the ad container's show watcher, under the names the banner calls. */
public class AdShowView extends ads.core.base.common.ui.widget.AdShowView {
    /** Hears the container hidden (cancel the exposure check) or shown (schedule it). */
    public interface ShownListener {
        void cancelAutoDismiss();

        void scheduleAutoDismiss();
    }

    public AdShowView(ViewGroup parent) {
        super(parent);
    }

    public void setOnShownListener(final ShownListener listener) {
        super.setOnShownListener(new ads.core.base.common.ui.widget.AdShowView.ShownListener() {
            @Override
            public void onViewShown() {
                listener.scheduleAutoDismiss();
            }

            @Override
            public void onViewHidden() {
                listener.cancelAutoDismiss();
            }
        });
    }
}
