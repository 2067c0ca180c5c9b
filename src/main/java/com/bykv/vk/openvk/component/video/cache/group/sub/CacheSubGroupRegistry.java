package com.bykv.vk.openvk.component.video.cache.group.sub;

import com.bykv.vk.openvk.component.video.api.model.CacheItem;

/** The cached videos being loaded ahead, which the cache prune keeps. */
public class CacheSubGroupRegistry {
    public enum CacheSubGroupType implements CacheGroupEntry {
        PRELOADING;

        private volatile CacheItem item;

        public void setCacheItem(CacheItem item) {
            this.item = item;
        }

        @Override
        public CacheItem getCacheItem() {
            return item;
        }
    }
}
