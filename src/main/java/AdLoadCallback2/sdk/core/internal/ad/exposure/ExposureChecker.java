package AdLoadCallback2.sdk.core.internal.ad.exposure;

import android.os.Handler;
import android.view.View;

/** The banner's exposure check: the SDK's check that a view was at least half seen for half a second. */
public class ExposureChecker extends AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui.ExposureChecker {
    public interface OnShowListener extends ConfigGroup {
    }

    public ExposureChecker(Handler handler, View view, OnShowListener listener) {
        super(handler, view, listener);
    }
}
