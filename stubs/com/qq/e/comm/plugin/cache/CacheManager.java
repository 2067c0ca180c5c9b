package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.ad.ProductInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the outside ad engine's material cache: keeps what it is given by cache key. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void putCache(ProductInfo info, Object material) {
        cache.put(info.getCacheKey(), material);
    }

    public Object getCache(ProductInfo info) {
        return info == null ? null : cache.get(info.getCacheKey());
    }
}
