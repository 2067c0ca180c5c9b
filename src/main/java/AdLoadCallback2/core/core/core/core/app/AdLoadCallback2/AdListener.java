/*
 * Loads one native ad through AdRequestManager and reports the outcome to a NativeAdLoadListener.
 * load stores the listener and sends a request whose callbacks are reposted through Poster to the
 * static handlers, which forward to onAdsLoaded or notifyLoadFailed. On success the first ad goes
 * through applyDspWeight and appContext.prepare, then is wrapped in LoadedNativeAd and delivered.
 * bindView and release act on that same appContext.
 */
package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AdLoadCallback2.core.core.core.core.callback.AdLog;
import AdLoadCallback2.core.core.core.core.callback.Poster;
import AdLoadCallback2.core.core.core.core.callback.error.AdError;
import AdLoadCallback2.core.core.core.core.loader.RequestListener;
import AdLoadCallback2.core.core.core.core.loader.manager.AdRequestManager;
import AdLoadCallback2.core.core.core.core.loader.request.AdRequest;

public class AdListener {
    public NativeAd.NativeAdLoadListener loadListener;
    public AppContext appContext = new AppContext();

    public void load(String placementId, NativeAd.NativeAdLoadListener container) {
        // The listener is kept in a field because results arrive later; calling load again
        // replaces it, so any earlier pending request reports to the newest listener.
        loadListener = container;
        AdRequest data = new AdRequest();
        data.adType = 1;
        data.placementId = placementId;
        // count is sent as a string; one ad is asked for, and only the first entry of the result
        // is used.
        data.count = String.valueOf(1);
        data.requestListener = new RequestListener() {
            @Override
            public void onLoaded(final List<BaseAdInfo> ads) {
                // Poster.post wraps the handling in a Runnable, so the listener is not called
                // directly from inside the request callback.
                Poster.post(new Runnable() {
                    @Override
                    public void run() {
                        handleAds(AdListener.this,ads);
                    }
                });
            }

            @Override
            public void onFailed(final AdError error) {
                Poster.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFailure(AdListener.this,error);
                    }
                });
            }
        };
        AdRequestManager.getInstance().loadAd(data);
    }

    public final void onAdsLoaded(List<BaseAdInfo> ads) {
        // Both an empty or null list and a list whose first entry is null end in ERROR_2001.
        if(ads != null && ads.size() > 0){
            BaseAdInfo ad = ads.get(0);
            if(ad != null){
                // The weights are handed over before prepare and before onAdLoadSuccess, so the
                // listener receives them first.
                applyDspWeight(ad);
                appContext.prepare(ad);
                LoadedNativeAd data = new LoadedNativeAd();
                data.setAdInfo(ad);
                // With no listener the ad is still prepared, but no one is told it loaded.
                if(loadListener != null){
                    loadListener.onAdLoadSuccess(data);
                }
                return;
            }
            notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
            return;
        }
        AdError p = new AdError(MimoAdError.ERROR_2001);
        notifyLoadFailed(p);
    }

    public static void handleAds(AdListener adListener, List ads) {
        adListener.onAdsLoaded(ads);
    }

    public final void notifyLoadFailed(AdError error) {
        // With no listener a failure is dropped without any log.
        if(loadListener != null){
            loadListener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public static void handleFailure(AdListener adListener, AdError error) {
        adListener.notifyLoadFailed(error);
    }

    public void bindView(View nativeAdContainer, NativeAd.NativeAdInteractionListener adInteractListener){
        appContext.bindView(nativeAdContainer, adInteractListener);
    }

    public void release(){
        // appContext is created with the object, so this check only matters if the field was later
        // set to null.
        if(appContext != null){
            appContext.release();
        }
    }

    // Hands the DSP weights to the load listener by reflection
    public final void applyDspWeight(BaseAdInfo baseAdInfo){
        // Without DSP weights the method only logs and returns.
        if(baseAdInfo.getDspWeight() != null){
            try {
                // The reflective call is made only when the listener's class name contains the
                // given text; otherwise the method returns quietly.
                if(loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 127)) == false){
                    return;
                }
                Class<?> aClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 126));
                // getMethod finds only public methods that take exactly one JSONArray.
                Method method = aClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 167), JSONArray.class);
                method.setAccessible(true);
                method.invoke(loadListener, baseAdInfo.getDspWeight());
            } catch (Exception e) {
                AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 134), e);
            }
        }else{
            AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 109));
        }
    }

}
