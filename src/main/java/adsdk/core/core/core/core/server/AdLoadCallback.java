/*
 * Receives the outcome of an ad load: an AdLoadError, or the list of loaded ads.
 */
package adsdk.core.core.core.core.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.core.core.core.util.error.AdLoadError;

public interface AdLoadCallback {
    void onFailure(AdLoadError error);

    void onSuccess(List<BaseAdInfo> ads);
}
