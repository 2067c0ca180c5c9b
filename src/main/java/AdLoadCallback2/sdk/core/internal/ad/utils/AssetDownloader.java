package AdLoadCallback2.sdk.core.internal.ad.utils;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** The click area that an ad view's tag names (TYPE_OTHER when it names none). */
public final class AssetDownloader {
    public static ClickAreaType getClickAreaType(View view) {
        Object tag = view == null ? null : view.getTag();
        return ClickAreaType.typeOf(tag instanceof String ? (String) tag : null);
    }
}
