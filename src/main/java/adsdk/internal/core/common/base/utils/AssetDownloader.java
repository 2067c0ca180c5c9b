package adsdk.internal.core.common.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** The interstitial template's view helpers (the SDK's view helpers). */
public final class AssetDownloader {
    private AssetDownloader() {
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return adsdk.core.core.core.core.utils.AssetDownloader.inflateView(context, layoutId, root);
    }

    public static View findClickView(View root, int id, ClickAreaType area) {
        return adsdk.core.core.core.core.utils.AssetDownloader.findView(root, id, area);
    }

    public static View findImageView(View root, int id) {
        return adsdk.core.core.core.core.utils.AssetDownloader.findView(root, id);
    }

    /** Shortens the button's text when it does not fit, once the button is laid out. */
    public static void styleButton(TextView button) {
        adsdk.core.core.core.core.utils.AssetDownloader.fitTextOnLayout(button);
    }
}
