package adsdk.internal.core.impl.common.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.internal.core.impl.common.util.error.LoadError;

/** Gets a feed ad request's ads, or why there are none. */
public interface AdListener {
    void onLoaded(List<BaseAdInfo> ads);

    void onError(LoadError error);
}
