package AdLoadCallback2.core.core.core.core.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AdLoadCallback2.core.core.core.core.callback.error.AdError;

/** The answer to an ad request: the ads, or why there are none. */
public interface RequestListener {
    void onLoaded(List<BaseAdInfo> ads);

    void onFailed(AdError error);
}
