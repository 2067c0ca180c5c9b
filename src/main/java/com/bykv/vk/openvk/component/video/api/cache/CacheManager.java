package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.CacheItem;

/** The video file cache: four directories under a base directory, pruned by count. */
public interface CacheManager {
    void setCacheDir(String baseDir);

    String getFirstCacheDir();

    String getSecondCacheDir();

    String getThirdCacheDir();

    String getFourthCacheDir();

    void clearExpiredCache();

    long getCachedSize(CacheItem item);

    boolean isCached(CacheItem item);
}
