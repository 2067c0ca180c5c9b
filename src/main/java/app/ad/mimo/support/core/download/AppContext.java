/*
 * Keeps one shared registry that maps each ad info object to the AdEvent2 that tracks it, so
 * repeated loads of the same ad reuse one tracker. Callers get the registry through getInstance
 * and then call load, which creates the tracker on first use, attaches the caller's listener
 * inside a logging wrapper, and starts the request only while the tracker is not yet marked as
 * requested. The wrapper logs every callback before any forwarding.
 */
package app.ad.mimo.support.core.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import app.ad.mimo.support.core.util.AdLog;

public class AppContext<T extends BaseAdInfo> {
    public Map<T, AdEvent2> container = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static AppContext adLayout;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance; the raw type means callers pick the ad type themselves.
     */
    public static AppContext getInstance() {
        if (adLayout == null) {
            synchronized (AppContext.class) {
                if (adLayout == null) {
                    adLayout = new AppContext();
                }
            }
        }
        return adLayout;
    }

    /**
     * The result is the same AdEvent2 for any ad equal to an earlier one, because the map lookup
     * uses the ad type's equals and hashCode.
     */
    public AdEvent2 load(Context context,
                         T ad,
                         AdListener adListener) {
        // A null listener gives no wrapper, so the tracker keeps whatever listener it already had;
        // this also means a wrapper never holds a null delegate.
        ListenerWrapper wrapper = adListener != null ? new ListenerWrapper(adListener) : null;
        AdEvent2 adEvent2 = container.get(ad);
        if (adEvent2 == null) {
            adEvent2 = new AdEvent2(context);
            container.put(ad, adEvent2);
        }
        // A later load with a new listener replaces the listener on the shared tracker, so only
        // the most recent caller gets its callbacks.
        if (wrapper != null) {
            adEvent2.setListener(wrapper);
        }
        // Checking the flag keeps a second load of the same ad from sending the request again.
        if (!adEvent2.requested) {
            adEvent2.request(ad.getActionUrl(), ad.getPackageName());
        }
        return adEvent2;
    }


    // Logs every callback; only the callbacks carrying an event are passed on to the wrapped listener.
    public static class ListenerWrapper implements AdListener {
        public AdListener delegate;

        public ListenerWrapper(AdListener  adListener) {
            this.delegate =  adListener;
        }

        @Override
        public void onAdLoaded(AdEvent2 adEvent) {
            AdLog.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 32),HexDecryptUtils.decrypt(new byte[]{}, 154));
            delegate.onAdLoaded(adEvent);
        }

        @Override
        public void onAdSuccess() {
            AdLog.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 23));
        }

        @Override
        public void onAdFailed(int error) {
            // The numeric error code is added to the end of the message text.
            String log = Base64DecryptUtils.decrypt(new byte[]{}, 88) + error;
            AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 8),log);
        }


        @Override
        public void onInstallStart() {
            AdLog.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 71));
        }

        @Override
        public void onAdClick(AdEvent2 adEvent, String url) {
            AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 68), new Object[]{});
            delegate.onAdClick(adEvent, url);
        }

        @Override
        public void onAdClose(AdEvent2 adEvent) {
            AdLog.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 122));
            delegate.onAdClose(adEvent);
        }

        @Override
        public void onAdStatus(AdEvent2 adEvent, int i) {
            AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 54), new Object[]{});
            delegate.onAdStatus(adEvent, i);
        }


        @Override
        public void onInstallSuccess() {
            AdLog.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 198),Base64DecryptUtils.decrypt(new byte[]{}, 5));
        }

        @Override
        public void onAdProgress(AdEvent2 adEvent, int i) {
            AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 171), new Object[]{});
            delegate.onAdProgress(adEvent, i);
        }
    }
}
