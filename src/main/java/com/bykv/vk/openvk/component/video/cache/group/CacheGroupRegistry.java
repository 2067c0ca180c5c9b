package com.bykv.vk.openvk.component.video.cache.group;

import com.bykv.vk.openvk.component.video.api.model.CacheItem;

/** The cached videos in use, which the cache prune keeps: the one playing. */
public interface CacheGroupRegistry {
    CacheItem getCacheItem();

    enum CacheGroupType implements CacheGroupRegistry {
        PLAYING;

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
