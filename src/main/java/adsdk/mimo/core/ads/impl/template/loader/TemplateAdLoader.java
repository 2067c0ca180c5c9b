/*
 * Requests one template ad for a key through AdRequestManager, keeps the first returned BaseAdInfo
 * in adLoader, and renders it into a ViewGroup through adLayout. In load, the listener is saved in
 * container before the request is sent. The request callback then either passes the DSP weights to
 * that listener, stores the info and calls onAdLoaded, or reports the error. show passes adLoader
 * as it stands, and adLoader stays null until a load succeeds.
 */
package adsdk.mimo.core.ads.impl.template.loader;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.mimo.core.ads.impl.server.AdRequestListener;
import adsdk.mimo.core.ads.impl.server.fetch.AdRequestManager;
import adsdk.mimo.core.ads.impl.server.request.AdRequest;
import adsdk.mimo.core.ads.impl.utils.AdLog;
import adsdk.mimo.core.ads.impl.utils.errors.AdError;

public class TemplateAdLoader {
    public AppContext adLayout = new AppContext();

    public TemplateAd.TemplateAdLoadListener container;
    public BaseAdInfo adLoader;

    /**
     * The listener is saved before sending so that the later callbacks can reach it, and a second
     * load replaces it. The request asks for exactly one ad with request type "0".
     */
    public void load(String key, TemplateAd.TemplateAdLoadListener listener) {
        AdLog.i(
                HexDecryptUtils.decrypt(new byte[]{}, 199),
                HexDecryptUtils.decrypt(new byte[]{}, 18)
        );
        this.container = listener;
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.adKey = key;
        request.requestType = String.valueOf(0);
        request.listener = new AdRequestListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                // A null list, an empty list or a null first element all end in ERROR_2001. Only
                // element 0 is used, and any extra ads are ignored.
                if (adInfos != null && adInfos.size() > 0) {
                    BaseAdInfo info = adInfos.get(0);
                    if (info == null) {
                        reportError(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 169));
                    // Weights are passed on before storeAdInfo, so the listener gets them before
                    // onAdLoaded.
                    applyDspWeight(info);
                    storeAdInfo(info);
                } else {
                    reportError(new AdError(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onFailure(AdError error) {
                // The server's own error is logged by code and then passed unchanged to
                // reportError.
                String log = HexDecryptUtils.decrypt(new byte[]{}, 53) + error.getErrorCode();
                AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 189), log);
                reportError(error);
            }
        };
        AdRequestManager.getInstance().sendRequest(request);
    }

    public final void applyDspWeight(BaseAdInfo ad) {
        // With no weights nothing is invoked. Otherwise a JSONArray-taking method is called on
        // container only if its class string contains the marker. Any reflection failure,
        // including the NullPointerException from a null container, is caught and logged so that
        // loading continues.
        if (ad.getDspWeight() == null) {
            AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 144));
            return;
        }
        // Hand the DSP weights to the load listener via reflection when its class matches
        try {
            if (container.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                Class<?> listenerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 11));
                Method method = listenerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 172), JSONArray.class);
                method.setAccessible(true);
                method.invoke(container, ad.getDspWeight());
            }
        } catch (Exception e) {
            AdLog.e(
                    Base64DecryptUtils.decrypt(new byte[]{}, 134),
                    HexDecryptUtils.decrypt(new byte[]{}, 201),
                    e
            );
        }
    }

    public final void storeAdInfo(BaseAdInfo info) {
        AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 20));
        // adLoader is set before onAdLoaded, so the listener can call show from inside that
        // callback.
        this.adLoader = info;
        if (container != null) {
            container.onAdLoaded();
        }
    }

    public final void reportError(AdError error) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 68) + error.getErrorCode()
                + Base64DecryptUtils.decrypt(new byte[]{}, 224) + error.getErrorMessage();
        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 190), log);
        // With no listener the error is only logged.
        if (container != null) {
            container.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public void show(ViewGroup container, final TemplateAd.TemplateAdInteractionListener listener) {
        AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 48));
        // The container parameter here is the target view and shadows the listener field.
        adLayout.renderAd(adLoader, container, listener);
    }

    public void reset() {
        // Only adLayout is reset; adLoader and the listener field are left as they are.
        AdLog.i(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        if (adLayout != null) {
            adLayout.reset();
        }
    }
}
