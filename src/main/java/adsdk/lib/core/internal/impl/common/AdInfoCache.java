package adsdk.lib.core.internal.impl.common;

/** Keeps a shown ad by id for the SDK's pages (the landing page) to find: the SDK's ad cache. */
public final class AdInfoCache extends misadex.sdk.core.impl.ads.cache.AdInfoCache {
}
