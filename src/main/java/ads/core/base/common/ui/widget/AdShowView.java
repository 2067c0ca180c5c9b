package ads.core.base.common.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * An invisible child of an ad's container that tells its listener when the container is shown (attached, or its
 * window shown again) or hidden (detached, or its window hidden).
 */
public class AdShowView extends View {
    public ShownListener listener;

    public interface ShownListener {
        void onViewShown();

        void onViewHidden();
    }

    public AdShowView(ViewGroup parent) {
        super(parent.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(ShownListener listener) {
        this.listener = listener;
    }

    public final void report(boolean shown) {
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onViewShown();
        } else {
            listener.onViewHidden();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        report(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        report(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (isAttachedToWindow()) {
            report(visibility == VISIBLE);
        }
    }
}
