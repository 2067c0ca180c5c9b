/*
 * Asks the core utils AssetDownloader which click area type a tapped view belongs to.
 */
package adsdk.core.ad.internal.module.util;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public final class AssetDownloader {
    private AssetDownloader() {
    }

    public static ClickAreaType getClickAreaType(View view) {
        return adsdk.core.core.core.core.utils.AssetDownloader.getClickAreaType(view);
    }
}
