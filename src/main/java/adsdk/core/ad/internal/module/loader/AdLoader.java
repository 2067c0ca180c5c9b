/*
 * Wraps ClickHandler for the banner and keeps the generic ad type. Its checks appear under banner
 * names: canHandleClick forwards to canHandle, and destroy forwards to release.
 */
package adsdk.core.ad.internal.module.loader;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.core.core.core.tracking.AdMonitor;
import adsdk.core.internal.shared.common.click.ClickHandler;

/** The banner's click handler. */
public class AdLoader<T extends BaseAdInfo> extends ClickHandler<T> {
    public AdLoader(Context context, AdMonitor<T> tracker) {
        super(context, tracker);
    }

    public boolean canHandleClick(T adInfo, ClickAreaType area) {
        return canHandle(adInfo, area);
    }

    public void destroy() {
        release();
    }
}
