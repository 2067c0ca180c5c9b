package renbezo.lib.core.ui.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * Inflates an ad overlay into its host and finds its views; a clickable view is tagged with the click area it
 * stands for.
 */
public final class AssetDownloader {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findClickableView(View root, int id, ClickAreaType clickArea) {
        View view = findView(root, id);
        if (view != null) {
            view.setTag(clickArea.getTag());
        }
        return view;
    }
}
