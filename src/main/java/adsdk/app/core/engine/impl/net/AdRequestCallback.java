/*
 * Receives a request's outcome: either the loaded ads as a list or an AdError.
 */
package adsdk.app.core.engine.impl.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.app.core.engine.impl.util.error.AdError;

public interface AdRequestCallback {
    void onAdLoaded(List<BaseAdInfo> ads);

    void onAdError(AdError error);
}
