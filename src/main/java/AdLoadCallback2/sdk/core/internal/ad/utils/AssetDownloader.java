package AdLoadCallback2.sdk.core.internal.ad.utils;

import android.view.View;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** The click area that an ad view was tagged with (null when it has none). */
public final class AssetDownloader {
    public static ClickAreaType getClickAreaType(View view) {
        Object tag = view == null ? null : view.getTag(R.id.mimo_click_area);
        return tag instanceof ClickAreaType ? (ClickAreaType) tag : null;
    }
}
