/*
 * Callback interface that receives a single AdInfo value.
 */
package adsdk.core.internal.impl.common.ad.callback;

import adsdk.core.internal.impl.common.ad.model.AdInfo;

public interface AdInfoCallback {
    void onAdInfo(AdInfo adInfo);
}
