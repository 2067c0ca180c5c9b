package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** A native ad as the load listener gets it: the public NativeAd holding the loaded ad's material. */
public class LoadedNativeAd extends NativeAd {
    public BaseAdInfo adInfo;

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }
}
