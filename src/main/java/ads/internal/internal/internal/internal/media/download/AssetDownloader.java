/*
 * Resolves and downloads assets keyed by uuid, keeping a list of uuids whose download is in flight
 * so that each one is requested once until its callback arrives. resolve returns a cached path.
 * For ad assets with no cached path, it first asks a disk cache proxy service and marks the
 * container state on a zero result. startLoad hands the uuid and its target path to adLayout,
 * which reports back through adInfo. That callback clears the in-flight entry, updates the
 * container state and notifies every registered listener.
 */
package ads.internal.internal.internal.internal.media.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import ads.internal.internal.internal.internal.util.AdLog;
import ads.internal.internal.internal.internal.util.AppContextHolder;
import ads.internal.internal.internal.internal.util.TaskExecutorEx;

public class AssetDownloader {
    /**
     * Holds the uuids whose download has started with no callback yet; startLoad adds them and
     * both adInfo callbacks remove them.
     */
    public List<String> adTracker;
    public PayManager container;
    public CopyOnWriteArraySet<Listener> adLoader;
    public AppContext adLayout;
    /**
     * On success, ad assets are also passed to trackAd, and listeners get onLoaded only when the
     * container accepts the state update, otherwise onError.
     */
    public AdEvent2 adInfo = new AdEvent2() {
        @Override
        public void onDownloaded(String uuid, boolean isAdAsset) {
            if (isAdAsset) trackAd(uuid);
            adTracker.remove(uuid);
            if (container.updateState(uuid, true)) {
                notifyLoaded(uuid);
            } else {
                notifyError(uuid);
            }
        }

        @Override
        public void onDownloadFailed(String uuid, int errorNo) {
            adTracker.remove(uuid);
            // The update's result is ignored here because onError is sent either way.
            container.updateState(uuid, false);
            notifyError(uuid);
        }
    };


    public AssetDownloader(PayManager container, AppContext adLayout) {
        this.container = container;
        this.adLayout = adLayout;
        adTracker = new ArrayList<>();
        adLoader = new CopyOnWriteArraySet<>();
        // Registering here lets download callbacks reach adInfo as soon as the object is built.
        adLayout.setCallback(adInfo);
    }


    public interface Listener {
        void onLoaded(String uuid);

        void onError(String uuid);
    }


    /**
     * Returns null for an empty uuid, otherwise the container's cached path, which may still be
     * null after the ad-asset attempt below.
     */
    public String resolve(String uuid, boolean isAdAsset) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        String cachedPath = container.getCachedPath(uuid);
        if (cachedPath != null) {
            AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 210));
            return cachedPath;
        }
        if (isAdAsset) {
            try {
                int errorNo = new MsaDiskLruCacheProxyService(AppContextHolder.getContext()).b(container.getProxyKey(uuid));
                // Zero counts as success; a nonzero code or any Throwable is only logged and falls
                // through to the final lookup.
                if (errorNo == 0) {
                    AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 41));
                    container.getTargetPath(uuid);
                    container.updateState(uuid, true);
                } else {
                    AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 96) + errorNo);
                }
            } catch (Throwable th) {
                AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 190) + th.getMessage());
            }
        }
        // The path is read again so that a state change made above can produce one.
        return container.getCachedPath(uuid);
    }


    public void load(String uuid, boolean isAdAsset) {
        // Plain loads always pass preCache as false.
        startLoad(uuid, isAdAsset, false);
    }

    public void startLoad(String uuid, boolean isAdAsset, boolean preCache) {
        if (TextUtils.isEmpty(uuid)) return;

        // avoid duplicated adTracker
        if (adTracker.contains(uuid)) {
            return;
        }

        // The uuid is added before the download starts, so a repeat call that arrives before its
        // callback is dropped and listeners see one result.
        adTracker.add(uuid);
        AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 208), new Object[]{});
        adLayout.download(uuid, container.getTargetPath(uuid), isAdAsset, preCache);
    }

    public final synchronized void notifyLoaded(String uuid) {
        AdLog.trace(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 121) + uuid);
        // Iterating the CopyOnWriteArraySet walks a snapshot, so a listener added or removed
        // during a callback does not disturb this loop.
        for (Listener listener : adLoader) {
            if (listener != null) listener.onLoaded(uuid);
        }
    }


    public final void trackAd(final String uuid) {
        // This runs on the shared executor. Nonzero results and thrown errors are only logged, so
        // download callbacks are not held up or failed by it.
        TaskExecutorEx.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int errorNo = new MsaDiskLruCacheProxyService(AppContextHolder.getContext()).a(container.getProxyKey(uuid));
                    if (errorNo == 0) {
                        AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 235));
                    } else {
                        AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 95) + errorNo);
                    }
                } catch (Throwable th) {
                    AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 164) + th.getMessage());
                }
            }
        });
    }

    public synchronized void addListener(Listener listener) {
        // Set semantics mean that adding the same listener twice registers it once.
        adLoader.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        adLoader.remove(listener);
    }


    /**
     * Reached both for failed downloads and for finished downloads whose state update the
     * container rejected.
     */
    public final synchronized void notifyError(String uuid) {
        AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 93), new Object[]{});
        for (Listener listener : adLoader) {
            if (listener != null) listener.onError(uuid);
        }
    }
}
