package ads.internal.internal.internal.internal.media.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.jzhbwl.KeyCodec;

/**
 * The index of the downloaded ad assets: each asset (by its URL) has a file in the cache folder, kept once its
 * download has ended well.
 */
public class PayManager {
    private final File folder;
    private final Map<String, Boolean> done = new HashMap<>();

    public PayManager(File folder) {
        this.folder = folder;
    }

    /** Records how an asset's download ended; true when the asset's file is in the cache. */
    public synchronized boolean updateState(String uuid, boolean ok) {
        boolean cached = ok && new File(getTargetPath(uuid)).isFile();
        done.put(uuid, cached);
        return cached;
    }

    /** The asset's file, once it is in the cache; else null. */
    public synchronized String getCachedPath(String uuid) {
        String path = getTargetPath(uuid);
        return Boolean.TRUE.equals(done.get(uuid)) && new File(path).isFile() ? path : null;
    }

    /** The asset's key in the ad SDK's disk cache. */
    public String getProxyKey(String uuid) {
        return KeyCodec.encode(uuid);
    }

    public String getTargetPath(String uuid) {
        return new File(folder, KeyCodec.encode(uuid)).getPath();
    }
}
