package adsdk.core.impl.internal.ads.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.core.core.core.tracking.AdMonitor;
import adsdk.core.internal.shared.common.click.ClickHandler;

/** The native ad's click handler: a click anywhere on the app's view is a click on the ad's picture. */
public class AdClickHandler<T extends BaseAdInfo> extends ClickHandler<T> {
    public AdClickHandler(Context context, AdMonitor<T> tracker) {
        super(context, tracker);
    }

    public void handleClick(T adInfo) {
        if (canHandle(adInfo, ClickAreaType.TYPE_PICTURE)) {
            onClick(adInfo, ClickAreaType.TYPE_PICTURE);
        }
    }
}
