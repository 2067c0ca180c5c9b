package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import AdLoadCallback2.sdk.core.ad.download.install.AppContext;
import AdLoadCallback2.sdk.core.impl.internal.util.AdLog;
import AdLoadCallback2.sdk.core.impl.internal.util.DebugConfig;
import adsdk.core.core.core.core.utils.AppContextHolder;
import adsdk.lib.core.impl.internal.loader.AdListener;
import adsdk.lib.core.impl.internal.loader.model.AdRequest;
import adsdk.lib.core.impl.internal.utils.error.AdError;
import sdk.core.common.base.util.Logger2;

/** The ad SDK's entry: started once from the Application, before any ad is loaded. */
public final class MimoSdk {
    /** The request queue that the banner, splash and native ads load through. */
    static final AdListener REQUESTS = new AdListener();

    /** Gets a queued request's answer on the main thread: the first ad, or why there is none. */
    interface AdAnswer {
        void onAd(BaseAdInfo adInfo);

        void onNoAd(int errorCode, String errorMsg);
    }

    /** Asks the request queue for one ad of the type for the placement. */
    static void requestAd(String upId, String adType, final AdAnswer answer) {
        AdRequest request = new AdRequest();
        request.paramValue = upId;
        request.adType = adType;
        request.listener = new AdRequest.Listener() {
            @Override
            public void onAdLoaded(final List<BaseAdInfo> ads) {
                AppContextHolder.getMainHandler().post(() -> {
                    if (ads.isEmpty()) {
                        answer.onNoAd(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
                    } else {
                        answer.onAd(ads.get(0));
                    }
                });
            }

            @Override
            public void onAdFailed(final AdError error) {
                AppContextHolder.getMainHandler().post(() -> answer.onNoAd(error.getCode(), error.getMessage()));
            }
        };
        REQUESTS.enqueue(request);
    }

    private MimoSdk() {
    }

    /**
     * Keeps the app's context for the SDK and starts following its Activities; sets the log level from the saved
     * debug switch, and registers the receiver that attributes app installs to the ads that started them.
     */
    public static void init(Context context) {
        AppContextHolder.init(context);
        AdLog.setDebugMode(DebugConfig.adLayout(false));
        IntentFilter installs = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(new AppContext(), installs, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(new AppContext(), installs);
        }
        Logger2.info("MimoSdk", "ad SDK started for " + context.getPackageName());
    }

    public static void setDebugOn(boolean on) {
        AppContextHolder.setDebugOn(on);
    }
}
