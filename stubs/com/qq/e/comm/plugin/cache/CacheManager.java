package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.ad.ProductInfo;

/** Stand-in for the outside ad engine's material cache: no ad material downloads here, so none is cached. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Object getCache(ProductInfo info) {
        return null;
    }
}
