package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * A loaded native ad on the game's own view: the SDK's native binder (exposure check, VIEW and CLICK events,
 * clicks through the click engine), under the names the native loader calls.
 */
public class AppContext extends adsdk.core.impl.internal.ads.nativead.template.AppContext {
    public void prepare(BaseAdInfo adInfo) {
        setApiKey(adInfo);
    }

    public void release() {
        clearCallbacks();
    }
}
