package adsdk.core.internal.shared.common.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.core.core.core.tracking.AdMonitor;

/**
 * Handles a click on an ad: areas that take no click (ClickEventType.CLICK_DISABLE) are ignored; otherwise the
 * ad's landing page opens.
 */
public class ClickHandler<T extends BaseAdInfo> {
    private Context context;

    public ClickHandler(Context context, AdMonitor<T> tracker) {
        this.context = context.getApplicationContext();
    }

    public boolean canHandle(T adInfo, ClickAreaType area) {
        return context != null && adInfo != null && ClickEventType.typeOf(area, adInfo) != ClickEventType.CLICK_DISABLE;
    }

    public void onClick(T adInfo, ClickAreaType area) {
        adInfo.setClickEventType(ClickEventType.typeOf(area, adInfo));
        if (TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", adInfo.getLandingPageUrl());
        context.startActivity(intent);
    }

    /** Lets go of the context: later clicks are not handled. */
    public void release() {
        context = null;
    }
}
