package adsdk.mimo.core.ads.impl.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.mimo.core.ads.impl.utils.errors.AdError;

/** Gets a template ad request's ads, or why there are none. */
public interface AdRequestListener {
    void onSuccess(List<BaseAdInfo> ads);

    void onFailure(AdError error);
}
