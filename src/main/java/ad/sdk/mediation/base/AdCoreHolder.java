package ad.sdk.mediation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The containers (AssetDownloader) that hold an ad, until each lets go of it.
 */
public final class AdCoreHolder {
    private static final AdCoreHolder INSTANCE = new AdCoreHolder();
    private final List<AssetDownloader> holders = new ArrayList<>();

    public static AdCoreHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void add(AssetDownloader holder) {
        holders.add(holder);
    }

    public synchronized void remove(AssetDownloader holder) {
        holders.remove(holder);
    }
}
