/*
 * Adapts the SDK's click engine to the names feed templates call: canHandle, onClick and release
 * forward to shouldHandleClick, handleClick and unregisterAll.
 */
package adsdk.core.internal.shared.common.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.core.core.core.tracking.AdMonitor;
import misadex.sdk.core.impl.ads.click.AdClickHandler;
import misadex.sdk.core.impl.ads.tracker.AdEventTracker;

/** The feed template's click handler: the SDK's click engine, under the names the template calls. */
public class ClickHandler<T extends BaseAdInfo> extends AdClickHandler<T> {
    public ClickHandler(Context context, AdMonitor<T> tracker) {
        // Builds a separate event tracker from the given monitor's config key instead of passing
        // the monitor itself, so clicks are tracked under the same key.
        super(context, new AdEventTracker<>(context, tracker.configKey));
    }

    public boolean canHandle(T adInfo, ClickAreaType area) {
        return shouldHandleClick(adInfo, area);
    }

    public void onClick(T adInfo, ClickAreaType area) {
        handleClick(adInfo, area);
    }

    public void release() {
        unregisterAll();
    }
}
