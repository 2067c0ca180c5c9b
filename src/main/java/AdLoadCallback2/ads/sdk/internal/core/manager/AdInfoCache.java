package AdLoadCallback2.ads.sdk.internal.core.manager;

/** The ads that a landing page was opened for (the click engine's cache). */
public class AdInfoCache extends misadex.sdk.core.impl.ads.cache.AdInfoCache {
}
