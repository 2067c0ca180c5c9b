/*
 * Splash view helpers that hand each call to AssetDownloader: inflating a layout by id, finding a
 * view by id, finding one tagged with its click area, and reading a view's click area.
 */
package adsdk.lib.core.internal.impl.utils;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.core.core.core.utils.AssetDownloader;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static ClickAreaType getClickAreaType(View view) {
        return AssetDownloader.getClickAreaType(view);
    }

    public static View inflate(Context context, int layoutId) {
        return AssetDownloader.inflateView(context, layoutId);
    }

    /** The view with the id, tagged with the click area it is. */
    public static View findClickableView(View root, int id, ClickAreaType area) {
        return AssetDownloader.findView(root, id, area);
    }

    public static View findView(View root, int id) {
        return AssetDownloader.findView(root, id);
    }
}
