/*
 * Inflates layouts without a parent, finds child views by id, and asks the asset helper which
 * click area a view belongs to.
 */
package adsdk.core.internal.shared.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.core.core.core.utils.AssetDownloader;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static View inflate(Context context, int layoutId) {
        // With a null root, the layout's root layout parameters are not applied, so the caller
        // must attach the view and give it parameters.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View createView(View root, int id) {
        return root.findViewById(id);
    }

    public static ClickAreaType getClickArea(View view) {
        return AssetDownloader.getClickAreaType(view);
    }
}
