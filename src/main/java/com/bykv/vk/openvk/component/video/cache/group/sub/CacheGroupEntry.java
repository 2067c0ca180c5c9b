package com.bykv.vk.openvk.component.video.cache.group.sub;

import com.bykv.vk.openvk.component.video.api.model.CacheItem;

/** A cached video in use that the prune keeps. */
public interface CacheGroupEntry {
    CacheItem getCacheItem();
}
