package adsdk.core.core.core.core.server.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.common.shared.internal.net.download.AdCoreHolder;
import adsdk.core.common.shared.internal.net.download.DownloadListener;
import adsdk.core.core.core.core.utils.CommandSender;
import adsdk.core.core.core.core.utils.MainHandler;

/**
 * The ad asset cache: each asset URL is downloaded once into the app's files, under the digest of its URL, and
 * the listeners hear when it is cached or could not be. (The system's shared ad cache is not used: the device
 * has none.)
 */
public class AssetDownloader implements DownloadListener {
    /** Hears that an asset is cached (onDownloadSuccess) or could not be downloaded. */
    public interface CacheCallback {
        void onDownloadSuccess(String url);

        void onDownloadFailed(String url);
    }

    private static final String DIR = "mimo_assets";
    private final Context context;
    private final File dir;
    private final AdCoreHolder downloader;
    private final List<CacheCallback> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, CacheCallback> adapters = new ConcurrentHashMap<>();

    public AssetDownloader(Context context) {
        this.context = context;
        dir = new File(MainHandler.getFilesDirPath(context, DIR));
        downloader = new AdCoreHolder(context);
        downloader.setContainer(this);
    }

    /** The context the cache was made for. */
    public Context getContext() {
        return context;
    }

    private File fileFor(String url) {
        return new File(dir, CommandSender.hash(url));
    }

    /** The cached file of the asset, or null when it is not cached. */
    public String getCachedPath(String url, boolean useMsa) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = fileFor(url);
        return file.exists() ? file.getPath() : null;
    }

    public void addListener(CacheCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CacheCallback listener) {
        listeners.remove(listener);
    }

    /** Follows the cache for a caller whose callback has another shape, through an adapter kept under it. */
    protected void addListener(Object owner, CacheCallback adapter) {
        removeListener(adapters.put(owner, adapter));
        addListener(adapter);
    }

    protected void removeListenerOf(Object owner) {
        if (owner != null) {
            removeListener(adapters.remove(owner));
        }
    }

    /** Downloads the asset in the background (once at a time per URL) into a part file, then caches it. */
    public void download(String url, boolean useMsa) {
        downloader.load(url, fileFor(url).getPath() + ".part", false, false);
    }

    @Override
    public void onDownloadSuccess(String url, boolean preload) {
        File part = new File(fileFor(url).getPath() + ".part");
        if (part.renameTo(fileFor(url))) {
            for (CacheCallback listener : listeners) {
                listener.onDownloadSuccess(url);
            }
        } else {
            onDownloadFailed(url, -1);
        }
    }

    @Override
    public void onDownloadFailed(String url, int code) {
        new File(fileFor(url).getPath() + ".part").delete();
        for (CacheCallback listener : listeners) {
            listener.onDownloadFailed(url);
        }
    }
}
